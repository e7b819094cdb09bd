/*
 * Builds a fragment base screen by inflating one shared layout and wiring its title bar,
 * collapsing app bar, pull-to-refresh frame and full-screen mask around a content view that
 * subclasses supply. onCreateView runs baseInitTitleBar, then the initArguments and initCommHead
 * hooks, then inserts getContentView into the content container. The many title bar setters only
 * act once those views are bound. The fragment also acts as the refresh handler and the app bar
 * offset listener. The last offset it records both gates pull-to-refresh and drives the title bar
 * fade when a full collapsing header is in use.
 */
package cn.alnora.basicres.ui;

import android.animation.ObjectAnimator;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import cn.alnora.basicres.R;
import cn.alnora.basicres.mvvm.IViewModel;
import cn.alnora.basicres.utils.EasyPermission;
import cn.alnora.basicres.utils.GlobalUtils;
import cn.alnora.basicres.utils.StatusBarUtils;
import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.basicres.view.CommonTitleBar;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Implements PtrHandler so the pull-to-refresh frame asks this fragment whether a pull may start,
 * and implements OnOffsetChangedListener so app bar scrolling reaches onOffsetChanged. The host
 * activity must be an AppCompatActivity, because baseInitTitleBar casts getActivity() to it.
 */
public abstract class BaseFragment<VM extends IViewModel> extends BaseAppCompatFragment<VM> implements PtrHandler, AppBarLayout.OnOffsetChangedListener {

    private final String TAG = getClass().getName();

    private View baseView;                                    //根布局view
    protected static final int LOAD_MODE_NORMAL = 0X00065;   //正常加载的标志
    protected static final int LOAD_MODE_REFRESH = 0X00066; //刷新加载的标志
    protected static final int LOAD_MODE_MORE = 0X00067;    //加载更多的标志
    private FrameLayout baseFlContainer;                     //根布局内容容器
    private CommonTitleBar baseCommTitleBar;                 //根布局标题栏
    private TextView baseTvCenterTitle;                      //中间标题
    private TextView baseTvCenterSubTitle;                   //中间子标题
    private View baseRightCustomLayout;                      //右上角自定义布局
    private View baseLeftCustomLayout;                       //左边自定义布局
    private TextView baseTvCustomTitleLeft;                  //自定义左边标题
    private FrameLayout baseFlCustomTitleRightOne;           //自定义右边第一个布局
    private FrameLayout baseFlCustomTitleRightTwo;           //自定义右边第二个布局
    private Drawable titleBarLeftDrawable;                   //默认title图标
    private int leftIconTintColor;                           //默认title图标颜色
    private TextView baseTvCustomTitleRightOne;              //自定义右边第一个标题
    private TextView baseTvCustomTitleRightTwo;              //自定义右边第二个标题
    private ImageView baseIvCustomTitleRightOne;             //自定义右边第一个按钮
    private ImageView baseIvCustomTitleRightTwo;             //自定义右边第二个按钮
    private TextView baseTvCustomTitleRightMsgNum;           //自定义右边第二个提示数字
    private CoordinatorLayout baseClParentContainer;         //根布局父容器
    private PtrClassicFrameLayout baseCommPtRefresh;         //刷新控件
    private CollapsingToolbarLayout baseCtContainer;          //属性动画容器
    private AppBarLayout baseAppBar;                         //动画Appbar
    private FrameLayout baseFlToolbarHeader;                 //自定义header
    private FrameLayout baseFlTopFixedContainer;             //固定在顶部的自定义header
    private int baseCommTitleBarTotalHeight;                 //根布局标题栏总高度
    private int statusBarHeight;                             //状态栏高度
    private FrameLayout baseRootFlContainer;                 //根布局父容器
    private Toolbar baseToolbar;                             //滚动header的父容器
    private EasyPermission.PermissionCallBackM basePermissionCallBack;      //权限回调M
    private int basePermissionRequestCode;                   //权限申请码
    /**
     * Set by addTitleBarCommHeader; when true, onOffsetChanged fades the title bar background and
     * center title as the app bar collapses, and when false it returns right after storing the
     * offset.
     */
    private boolean baseCommHeaderIsFull;                    //全属性动画header
    private View baseViewMask;                               //全屏蒙版View
    /**
     * Kept in a field so that showMask can remove a pending hide before it runs.
     */
    private Runnable baseMaskGone;
    private ObjectAnimator baseAlpha;                        //蒙版透明动画
    /**
     * Last offset reported by the app bar: 0 when fully expanded and negative while collapsing;
     * checkCanDoRefresh allows a pull only at 0.
     */
    private int baseAppBarVerticalOffset;                    //滚动的offset

    /**
     * 初始化参数
     *
     * @param savedInstanceState 数据源
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化baseview
     *
     * @param inflater           LayoutInflater
     * @param container          ViewGroup
     * @param savedInstanceState savedInstanceState
     * @return 返回view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent and returned as the fragment's root, so every base view
        // lookup below runs against this tree.
        baseView = LayoutInflater.from(getActivity()).inflate(R.layout.base_activity, null);
        // Order matters here: baseInitTitleBar binds all title bar fields first, so that the
        // initArguments and initCommHead hooks can already call the setters, and the content view
        // is added last so getContentView may rely on whatever those hooks prepared.
        baseInitView(savedInstanceState, baseView);
        return baseView;
    }

    /**
     * 初始化view
     *
     * @param savedInstanceState savedInstanceState
     */
    protected void baseInitView(Bundle savedInstanceState, View baseView) {
        baseInitTitleBar(baseView);
        initArguments(savedInstanceState, baseView);
        initCommHead(baseView);
        baseInitContentView(baseView);
    }

    /**
     * Empty hook, called after the title bar is bound and before the content view is added;
     * subclasses read arguments or state here.
     */
    protected void initArguments(Bundle savedInstanceState, View baseView) {

    }

    /**
     * Empty hook, called right after initArguments, where a subclass can add headers with
     * addTitleBarCommHeader or addTitleBarCommFixedHeader.
     */
    protected void initCommHead(View baseView) {

    }

    /*初始化内容布局*/

    protected void baseInitContentView(View baseView) {
        baseFlContainer = baseView.findViewById(R.id.base_fl_container);
        View contentView = getContentView();
        // The content view is detached from any earlier parent first, because addView throws if
        // the child already has one, for example when a subclass returns the same cached view on a
        // second onCreateView.
        UIUtils.removeSelfFromParent(contentView);
        baseFlContainer.addView(contentView);
    }

    //--- 基础标题栏设置 ---//

    /*内容布局*/
    protected abstract View getContentView();

    /*标题栏背景颜色资源id*/
    private int baseTitleBarBackgroundColor;

    /*主题中左侧图标及其着色的属性*/
    private int[] ids = {R.attr.base_title_bar_left_icon, R.attr.base_title_bar_left_icon_tint};

    /**
     * 初始化title
     */
    protected void baseInitTitleBar(View baseView) {
        // Binds every base view from the inflated layout. Most setters in this class null-check
        // one of these fields, so before this runs they do nothing.
        baseRootFlContainer = baseView.findViewById(R.id.base_root_fl_container);
        baseClParentContainer = baseView.findViewById(R.id.base_cl_parent_container);
        baseAppBar = baseView.findViewById(R.id.base_app_bar);
        baseToolbar = baseView.findViewById(R.id.base_toolbar);
        baseCtContainer = baseView.findViewById(R.id.base_ct_container);
        baseCommPtRefresh = baseView.findViewById(R.id.base_comm_pt_refresh);
        baseFlToolbarHeader = baseView.findViewById(R.id.base_fl_toolbar_header);
        baseFlTopFixedContainer = baseView.findViewById(R.id.base_fl_top_fixed_container);
        baseViewMask = baseView.findViewById(R.id.base_view_mask);//全屏蒙版
        baseCommTitleBar = baseView.findViewById(R.id.base_comm_title_bar);
        // The center, left and right views come from CommonTitleBar accessors, and the left and
        // right custom views are then searched for their inner widgets by id.
        baseTvCenterTitle = baseCommTitleBar.getCenterTextView();
        baseTvCenterSubTitle = baseCommTitleBar.getCenterSubTextView();
        baseLeftCustomLayout = baseCommTitleBar.getLeftCustomView();
        baseTvCustomTitleLeft = baseLeftCustomLayout.findViewById(R.id.base_tv_custom_title_left);
        baseRightCustomLayout = baseCommTitleBar.getRightCustomView();
        baseFlCustomTitleRightOne = baseRightCustomLayout.findViewById(R.id.base_fl_custom_title_right_one);
        baseFlCustomTitleRightTwo = baseRightCustomLayout.findViewById(R.id.base_fl_custom_title_right_two);
        baseTvCustomTitleRightOne = baseRightCustomLayout.findViewById(R.id.base_tv_custom_title_right_one);
        baseTvCustomTitleRightTwo = baseRightCustomLayout.findViewById(R.id.base_tv_custom_title_right_two);
        baseIvCustomTitleRightOne = baseRightCustomLayout.findViewById(R.id.base_iv_custom_title_right_one);
        baseIvCustomTitleRightTwo = baseRightCustomLayout.findViewById(R.id.base_iv_custom_title_right_two);
        baseTvCustomTitleRightMsgNum = baseRightCustomLayout.findViewById(R.id.base_tv_custom_title_right_msg_num);
        //折叠布局监听
        baseAppBar.addOnOffsetChangedListener(this);
        //下拉刷新
        baseCommPtRefresh.setLastUpdateTimeRelateObject(this);
        // Horizontal drags are ignored by the refresh frame, and this fragment becomes its
        // handler, so checkCanDoRefresh and onRefreshBegin are called back here.
        baseCommPtRefresh.disableWhenHorizontalMove(true);
        baseCommPtRefresh.setPtrHandler(this);
        //点击事件
        baseFlCustomTitleRightOne.setOnClickListener(this::onTitleBarRightOneClick);
        // The two right slots and the left layout route clicks to overridable methods; by default
        // only the left one acts, going back.
        baseFlCustomTitleRightTwo.setOnClickListener(this::onTitleBarRightTwoClick);
        baseLeftCustomLayout.setOnClickListener(this::onTitleBarLeftClick);
        //替换标题栏
        ActionBar supportActionBar = ((AppCompatActivity) getActivity()).getSupportActionBar();
        // If the activity's current action bar is not a window-decor one (for example it is null),
        // the base toolbar is installed as the support action bar; otherwise the existing decor
        // bar is hidden. Either way the title is blanked so only the CommonTitleBar text shows.
        if (!(supportActionBar instanceof WindowDecorActionBar)) {
            ((AppCompatActivity) getActivity()).setSupportActionBar(baseToolbar);
        } else {
            supportActionBar.hide();
        }
        ((AppCompatActivity) getActivity()).getSupportActionBar().setTitle("");
        //根据状态栏和标题栏的高度设置头部高度
        statusBarHeight = StatusBarUtils.getStatusBarHeight(getActivity());
        // The header height is the title bar height plus the status bar height, e.g. 147 px + 63
        // px = 210 px. That sum sizes the hidden toolbar and becomes the refresh frame's top
        // margin, so content starts below the overlaid title bar.
        baseCommTitleBarTotalHeight = baseCommTitleBar.getTitleBarHeight() + statusBarHeight;
        CollapsingToolbarLayout.LayoutParams layoutParams = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, baseCommTitleBarTotalHeight);
        baseToolbar.setLayoutParams(layoutParams);
        // The toolbar stays GONE until addTitleBarCommHeader asks for a full header.
        baseToolbar.setVisibility(View.GONE);
        //设置pt布局头部
        setCommPtRefreshParams(baseCommTitleBarTotalHeight);
        //获取主题左侧自定义图标和颜色
        TypedArray typedArray = baseContext.obtainStyledAttributes(ids);
        // Index 0 and 1 follow the order of the ids array: the left icon attribute, then its tint
        // attribute.
        titleBarLeftDrawable = typedArray.getDrawable(0);
        // The default Color.WHITE is returned when the theme has no tint. The check below skips tinting for
        // both 0 and Color.WHITE, so a theme tint of opaque white or fully transparent is never applied.
        leftIconTintColor = typedArray.getColor(1, Color.WHITE);
        typedArray.recycle();
        // When the theme defines no left icon, the left slot keeps whatever the layout gave it,
        // and setTitleBarLeftIconColor later falls back to base_icon_back_normal.
        if (titleBarLeftDrawable == null) {
            return;
        }
        // The drawable is mutated before tinting so the tint stays on this instance and does not
        // change other users of the same drawable state.
        if (leftIconTintColor != 0 && leftIconTintColor != Color.WHITE) {
            titleBarLeftDrawable.mutate();
            titleBarLeftDrawable.setTint(leftIconTintColor);
        }
        setTitleBarLeftIcon(titleBarLeftDrawable);
    }

    private void setCommPtRefreshParams(int height) {
        // Called with one of three heights: the full title bar height, the status bar height
        // alone, or 0 when content should reach the top.
        if (baseCommPtRefresh == null) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The top margin is what keeps content out from under the title bar; the width and height
        // always fill the parent.
        layoutParams.topMargin = height;
        baseCommPtRefresh.setLayoutParams(layoutParams);
    }

    private void setCommToolbarParams(int height) {
        // Used only by addTitleBarCommHeader to collapse the toolbar to 0 height when the title
        // bar is hidden.
        if (baseToolbar == null) {
            return;
        }
        CollapsingToolbarLayout.LayoutParams layoutParams = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        baseToolbar.setLayoutParams(layoutParams);
    }

    /**
     * 设置根布局背景
     *
     * @param background 根布局背景
     */
    public void setRootLayoutBackground(int background) {
        // Sets the background of the content container only, not of the title bar or the whole
        // root.
        if (baseFlContainer != null) {
            baseFlContainer.setBackgroundResource(background);
        }
    }

    /**
     * 添加自定义header
     *
     * @param commHeader header
     */
    public void addTitleBarCommHeader(View commHeader) {
        // Defaults to a full header, which enables the title bar fade in onOffsetChanged.
        addTitleBarCommHeader(commHeader, true);
    }

    public void addTitleBarCommHeader(View commHeader, boolean isFullProperty) {
        // Does nothing if called before onCreateView has bound the views.
        if (baseFlToolbarHeader != null) {
            baseCommHeaderIsFull = isFullProperty;
            // For a full header the refresh frame's top margin drops to 0 so the header reaches
            // the top under the title bar, and the visible toolbar keeps the title bar's height of
            // space in the collapsing area. For a non-full header the margin stays at the full
            // title bar height and the toolbar stays hidden.
            setCommPtRefreshParams(isFullProperty ? 0 : baseCommTitleBarTotalHeight);
            baseToolbar.setVisibility(baseCommHeaderIsFull ? View.VISIBLE : View.GONE);
            // Reads isShowTitleBar at call time, so showTitleBar(false) must come first to get the
            // 0-height toolbar. A later showTitleBar call resets the refresh frame margin from its
            // own flags and overrides the value set just above.
            if (!isShowTitleBar) setCommToolbarParams(0);
            baseFlToolbarHeader.addView(commHeader);
        }
    }

    /**
     * 添加固定在顶部title下面的的header
     *
     * @param topHeader header
     */
    public void addTitleBarCommFixedHeader(View topHeader) {
        // The guard checks the scrolling header container while the view is added to the fixed
        // container; both are bound together in baseInitTitleBar, so the guard only tells whether
        // the views exist yet.
        if (baseFlToolbarHeader != null) {
            baseFlTopFixedContainer.addView(topHeader);
        }
    }

    /**
     * 设置中间标题
     *
     * @param title 对应string
     */
    public void setTitleBarCenterTitle(String title) {
        // A null title is passed straight to setText; the view stays visible either way.
        if (baseTvCenterTitle != null) {
            baseTvCenterTitle.setText(title);
        }
    }

    public void setTitleBarCenterTitle(int title) {
        // A resource id of 0 is mapped to an empty string instead of being passed to getString,
        // which would fail for id 0. The same mapping is used by the other int overloads in this
        // class.
        setTitleBarCenterTitle(title == 0 ? "" : getString(title));
    }

    /**
     * 设置中间标题字体
     *
     * @param typeface 字体
     */
    public void setTitleBarCenterTitleTypeface(Typeface typeface) {
        if (baseTvCenterTitle != null) {
            baseTvCenterTitle.setTypeface(typeface);
        }
    }

    /**
     * 设置中间标题颜色
     *
     * @param resIdColor 颜色id
     */
    public void setTitleBarCenterTitleColor(int resIdColor) {
        if (baseTvCenterTitle != null) {
            baseTvCenterTitle.setTextColor(ContextCompat.getColor(getActivity(), resIdColor));
        }
    }

    /**
     * 设置中间标题字体大小
     *
     * @param size sp单位
     */
    public void setTitleBarCenterTitleSize(int size) {
        if (baseTvCenterTitle != null) {
            // The int overload of setTextSize treats the value as sp; e.g. 18 means 18 sp.
            baseTvCenterTitle.setTextSize(size);
        }
    }

    /**
     * 设置中间标题对齐方式
     *
     * @param gravity gravity
     */
    public void setTitleBarCenterTitleGravity(int gravity) {
        setTitleBarCenterTitleGravity(gravity, 0, 0, 0, 0);
    }

    /**
     * 设置中间标题对齐方式
     *
     * @param gravity gravity
     * @param left    left margin
     * @param top     top margin
     * @param right   right margin
     * @param bottom  bottom margin
     */
    public void setTitleBarCenterTitleGravity(int gravity, int left, int top, int right, int bottom) {
        // Unlike most setters here, this one has no null check on the title bar, so it must only
        // run after onCreateView.
        LinearLayout centerLayout = baseCommTitleBar.getCenterLayout();
        // The center layout's existing params are replaced by new MATCH_PARENT RelativeLayout
        // params. Rules from the layout file do not carry over; the margins are raw pixels and the
        // gravity positions the title views inside the full-width center area.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        params.leftMargin = left;
        params.topMargin = top;
        params.rightMargin = right;
        params.bottomMargin = bottom;
        centerLayout.setLayoutParams(params);
        centerLayout.setGravity(gravity);
    }

    /**
     * 设置中间副标题
     *
     * @param subTitle 对应string
     */
    public void setTitleBarCenterSubTitle(String subTitle) {
        if (baseTvCenterSubTitle != null) {
            // TextUtils.isEmpty covers both null and "", so either hides the subtitle completely
            // instead of leaving an empty gap.
            baseTvCenterSubTitle.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
            baseTvCenterSubTitle.setText(subTitle);
        }
    }

    public void setTitleBarCenterSubTitle(int title) {
        setTitleBarCenterSubTitle(title == 0 ? "" : getString(title));
    }

    /**
     * 设置中间副标题颜色
     *
     * @param resIdColor 颜色id
     */
    public void setTitleBarCenterSubTitleColor(int resIdColor) {
        if (baseTvCenterSubTitle != null) {
            baseTvCenterSubTitle.setTextColor(ContextCompat.getColor(getActivity(), resIdColor));
        }
    }

    /**
     * 设置副中间标题字体大小
     *
     * @param size sp单位
     */
    public void setTitleBarCenterSubTitleSize(int size) {
        if (baseTvCenterSubTitle != null) {
            baseTvCenterSubTitle.setTextSize(size);
        }
    }

    /**
     * 显示标题栏进度
     *
     * @param isShow 是否显示
     */
    public void showTitleBarProgress(boolean isShow) {
        // Showing and hiding the center progress indicator is left entirely to CommonTitleBar.
        if (baseCommTitleBar == null) {
            return;
        }
        if (isShow) {
            baseCommTitleBar.showCenterProgress();
        } else {
            baseCommTitleBar.dismissCenterProgress();
        }
    }

    /**
     * 设置标题跑马灯效果
     */
    public void setTitleBarCenterTitleTextMarquee(boolean marquee) {
        if (baseCommTitleBar == null) {
            return;
        }
        baseCommTitleBar.setTextMarquee(marquee);
    }

    /**
     * Both flags default to true and are stored by showTitleBar even when the views are not bound
     * yet, so that addTitleBarCommHeader can read isShowTitleBar later.
     */
    private boolean isShowTitleBar = true;
    private boolean isShowStatusBar = true;

    /**
     * 显示标题栏
     *
     * @param isShow 是否显示
     */
    public void showTitleBar(boolean isShow) {
        showTitleBar(isShow, true);
    }

    public void showTitleBar(boolean isShowTitleBar, boolean isShowStatusBar) {
        this.isShowTitleBar = isShowTitleBar;
        this.isShowStatusBar = isShowStatusBar;
        // The flags were saved above, so an early call still affects a later
        // addTitleBarCommHeader, but the layout is not changed here.
        if (baseCommTitleBar == null) {
            return;
        }
        // The refresh frame's top margin follows what is visible. With the title bar shown it is
        // the full height, e.g. 210 px. With only the status bar it is e.g. 63 px, and with
        // neither it is 0.
        setCommPtRefreshParams(isShowTitleBar ? baseCommTitleBarTotalHeight : isShowStatusBar ? statusBarHeight : 0);
        baseCommTitleBar.showTitleBar(isShowTitleBar);
        baseCommTitleBar.showStatusBar(isShowStatusBar);
        // Hiding the title bar also hides its bottom line; showing it again does not turn the line
        // back on.
        if (!isShowTitleBar) showTitleBarBottomLine(false);
    }

    /**
     * 设置状态栏背景颜色
     *
     * @param resIdColorRes 资源id
     */
    public void setTitleBarStatusBarColor(int resIdColorRes) {
        if (baseCommTitleBar == null) {
            return;
        }
        baseCommTitleBar.setStatusBarColor(ContextCompat.getColor(getActivity(), resIdColorRes));
    }

    /**
     * 设置标题栏是否显示状态色
     *
     * @param isShowStatusBar 是否显示状态栏色块
     */
    public void showTitleBarStatusBar(boolean isShowStatusBar) {
        if (baseCommTitleBar == null) {
            return;
        }
        baseCommTitleBar.showStatusBar(isShowStatusBar);
    }

    /**
     * 显示标题栏下部的线
     *
     * @param isShowBottomLine 是否显示
     */
    public void showTitleBarBottomLine(boolean isShowBottomLine) {
        if (baseCommTitleBar == null) {
            return;
        }
        baseCommTitleBar.showBottomLine(isShowBottomLine);
    }

    /**
     * 设置标题栏背景
     *
     * @param resIdColorRes 资源颜色id
     */
    public void setTitleBarBackgroundColor(int resIdColorRes) {
        if (baseCommTitleBar != null) {
            // The resource id is remembered so onOffsetChanged fades this color rather than the
            // default white. It is stored only when the title bar exists.
            baseTitleBarBackgroundColor = resIdColorRes;
            baseCommTitleBar.setBackgroundColor(ContextCompat.getColor(getActivity(), resIdColorRes));
        }
    }

    /**
     * 设置左边icon
     *
     * @param resIdDrawable 资源Drawable id
     */
    public void setTitleBarLeftIcon(int resIdDrawable) {
        // Id 0 becomes a null drawable, which hides the left icon text view and disables the left
        // click.
        setTitleBarLeftIcon(resIdDrawable == 0 ? null : ContextCompat.getDrawable(getActivity(), resIdDrawable));
    }

    public void setTitleBarLeftIcon(Drawable drawable) {
        if (baseTvCustomTitleLeft == null) {
            return;
        }
        // A null drawable hides the left text view and disables the left layout, so no back action
        // can fire from an invisible slot.
        baseTvCustomTitleLeft.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
        baseLeftCustomLayout.setEnabled(drawable != null);
        if (drawable == null) {
            return;
        }
        // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set here
        // from its minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        baseTvCustomTitleLeft.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 设置左边icon和颜色
     *
     * @param resIdDrawable 资源Drawable id
     * @param resIdColor    资源Color id
     */
    public void setTitleBarLeftIconAndColor(int resIdDrawable, int resIdColor) {
        Drawable drawable = getResources().getDrawable(resIdDrawable);
        // Mutated before tinting so that other users of the same drawable resource keep their
        // original color.
        drawable.mutate();
        drawable.setTint(getResources().getColor(resIdColor));
        setTitleBarLeftIcon(drawable);
    }

    /**
     * 设置左边icon颜色，仅限叠加颜色
     *
     * @param resIdColor 资源Color id
     */
    public void setTitleBarLeftIconColor(int resIdColor) {
        // Falls back to the library's back icon when the theme gave no left icon. Otherwise the
        // stored theme drawable itself is tinted, so repeated calls retint that same instance.
        Drawable drawable = titleBarLeftDrawable == null ? getResources().getDrawable(R.drawable.base_icon_back_normal) : titleBarLeftDrawable;
        drawable.mutate();
        drawable.setTint(getResources().getColor(resIdColor));
        setTitleBarLeftIcon(drawable);
    }

    /**
     * 设置左边文字
     *
     * @param resId res
     */
    public void setTitleBarLeftText(int resId) {
        setTitleBarLeftText(resId == 0 ? "" : getString(resId));
    }

    /**
     * 设置左边文字
     *
     * @param text 文本
     */
    public void setTitleBarLeftText(String text) {
        if (baseTvCustomTitleLeft != null) {
            baseTvCustomTitleLeft.setText(text);
        }
    }

    /**
     * 设置左边文字颜色
     *
     * @param resIdColor Color id
     */
    public void setTitleBarLeftTextColor(int resIdColor) {
        if (baseTvCustomTitleLeft != null) {
            baseTvCustomTitleLeft.setTextColor(ContextCompat.getColor(getActivity(), resIdColor));
        }
    }

    public void setTitleBarLeftTextSize(int size) {
        if (baseTvCustomTitleLeft != null) {
            baseTvCustomTitleLeft.setTextSize(size);
        }
    }

    protected void onTitleBarLeftClick(View view) {
        // Default left action: the host activity's back handling. Subclasses override to change
        // it.
        getActivity().onBackPressed();
    }

    /**
     * 设置右边第一个按钮是否可点击
     *
     * @param enable 是否可点
     */
    public void setTitleBarRightMenuOneEnable(boolean enable) {
        if (baseFlCustomTitleRightOne == null) {
            return;
        }
        // The inner text view is disabled along with its container so its enabled state matches
        // the clickable area.
        baseFlCustomTitleRightOne.setEnabled(enable);
        baseTvCustomTitleRightOne.setEnabled(enable);
    }

    /**
     * 设置右边按钮字体颜色
     *
     * @param resIdColor Color id
     */
    public void setTitleBarRightMenuOneTextColor(int resIdColor) {
        if (baseTvCustomTitleRightOne == null) {
            return;
        }
        baseTvCustomTitleRightOne.setTextColor(ContextCompat.getColor(getActivity(), resIdColor));
    }

    public void setTitleBarRightMenuOneTextSize(int size) {
        if (baseTvCustomTitleRightOne == null) {
            return;
        }
        baseTvCustomTitleRightOne.setTextSize(size);
    }

    protected void onTitleBarRightOneClick(View view) {

    }

    /**
     * 设置右边第一个按钮文字
     *
     * @param text 文本
     */
    public void setTitleBarRightMenuOne(String text) {
        if (baseTvCustomTitleRightOne == null) {
            return;
        }
        // The text and icon forms share one slot: setting text hides the icon, and an empty or
        // null text hides the slot's text as well.
        baseIvCustomTitleRightOne.setVisibility(View.GONE);
        baseTvCustomTitleRightOne.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        baseTvCustomTitleRightOne.setText(text);
        resetRightMenuWidth();
    }

    /**
     * 设置右边第一个按钮图标
     *
     * @param resId 资源id
     */
    public void setTitleBarRightMenuOne(int resId) {
        setTitleBarRightMenuOne(resId == 0 ? null : ContextCompat.getDrawable(getActivity(), resId));
    }

    /**
     * 设置右边第一个按钮图标
     *
     * @param drawable 图标
     */
    public void setTitleBarRightMenuOne(Drawable drawable) {
        // Showing an icon hides the slot's text. A null drawable hides both and returns before the
        // width is recalculated.
        if (baseTvCustomTitleRightOne == null) {
            return;
        }
        baseTvCustomTitleRightOne.setVisibility(View.GONE);
        baseIvCustomTitleRightOne.setVisibility(drawable != null ? View.VISIBLE : View.GONE);
        // The same reset happens for the second slot in setTitleBarRightMenuTwo(Drawable).
        if (drawable == null) {
            return;
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        baseIvCustomTitleRightOne.setImageDrawable(drawable);
        resetRightMenuWidth();
    }

    /**
     * 设置右边第一个按钮文字和上方图标
     *
     * @param text     文本
     * @param drawable 图标
     */
    public void setTitleBarRightMenuOne(String text, Drawable drawable) {
        // Shows text with an icon above it. The image view is hidden because the icon is drawn as
        // the text view's top compound drawable.
        if (baseTvCustomTitleRightOne == null) {
            return;
        }
        baseIvCustomTitleRightOne.setVisibility(View.GONE);
        baseTvCustomTitleRightOne.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        baseTvCustomTitleRightOne.setText(text);
        // With a null drawable only the text is updated. The text size, padding, any earlier top
        // icon and the slot widths are left as they were.
        if (drawable == null) {
            return;
        }
        // The icon-above-text form uses a 4-pixel-dimension gap and a small pixel text size
        // (font_size_8, applied as COMPLEX_UNIT_PX) so both fit in the title bar height.
        baseTvCustomTitleRightOne.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.pixels_4));
        baseTvCustomTitleRightOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_8));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        baseTvCustomTitleRightOne.setCompoundDrawables(null, drawable, null, null);
        resetRightMenuWidth();
    }

    /**
     * 设置右边第一个按钮文字和上方图标
     *
     * @param text  文本
     * @param resId 资源id
     */
    public void setTitleBarRightMenuOne(String text, int resId) {
        // Resource id 0 becomes a null drawable, which sets the text only.
        setTitleBarRightMenuOne(text, resId == 0 ? null : ContextCompat.getDrawable(getActivity(), resId));
    }

    /**
     * 设置右边第二个按钮是否可点击
     *
     * @param enable 是否可点
     */
    public void setTitleBarRightMenuTwoEnable(boolean enable) {
        if (baseFlCustomTitleRightTwo == null) {
            return;
        }
        // Same pairing as for the first slot: the container and its text view are enabled or
        // disabled together.
        baseFlCustomTitleRightTwo.setEnabled(enable);
        baseTvCustomTitleRightTwo.setEnabled(enable);
    }

    /**
     * 设置右边按钮字体颜色
     *
     * @param resIdColor Color id
     */
    public void setTitleBarRightMenuTwoTextColor(int resIdColor) {
        if (baseTvCustomTitleRightTwo == null) {
            return;
        }
        baseTvCustomTitleRightTwo.setTextColor(ContextCompat.getColor(getActivity(), resIdColor));
    }

    public void setTitleBarRightMenuTwoTextSize(int size) {
        if (baseTvCustomTitleRightTwo == null) {
            return;
        }
        baseTvCustomTitleRightTwo.setTextSize(size);
    }

    protected void onTitleBarRightTwoClick(View view) {
    }

    /**
     * 设置右边第二个按钮文字
     *
     * @param text 文本
     */
    public void setTitleBarRightMenuTwo(String text) {
        if (baseTvCustomTitleRightTwo == null) {
            return;
        }
        baseIvCustomTitleRightTwo.setVisibility(View.GONE);
        baseTvCustomTitleRightTwo.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        baseTvCustomTitleRightTwo.setText(text);
        resetRightMenuWidth();
    }

    /**
     * 设置右边第二个按钮图标
     *
     * @param resId 资源id
     */
    public void setTitleBarRightMenuTwo(int resId) {
        setTitleBarRightMenuTwo(resId == 0 ? null : ContextCompat.getDrawable(getActivity(), resId));
    }

    /**
     * 设置右边第二个按钮图标
     *
     * @param drawable 图标
     */
    public void setTitleBarRightMenuTwo(Drawable drawable) {
        if (baseTvCustomTitleRightTwo == null) {
            return;
        }
        // Mirrors setTitleBarRightMenuOne(Drawable) for the second slot, including the early
        // return on null that skips the width reset.
        baseTvCustomTitleRightTwo.setVisibility(View.GONE);
        baseIvCustomTitleRightTwo.setVisibility(drawable != null ? View.VISIBLE : View.GONE);
        if (drawable == null) {
            return;
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        baseIvCustomTitleRightTwo.setImageDrawable(drawable);
        resetRightMenuWidth();
    }

    /**
     * 设置右边第二个按钮文字和上方图标
     *
     * @param text  文本
     * @param resId 资源id
     */
    public void setTitleBarRightMenuTwo(String text, int resId) {
        setTitleBarRightMenuTwo(text, resId == 0 ? null : ContextCompat.getDrawable(getActivity(), resId));
    }

    /**
     * 设置右边第二个按钮文字和上方图标
     *
     * @param text     文本
     * @param drawable 图标
     */
    public void setTitleBarRightMenuTwo(String text, Drawable drawable) {
        // Mirrors the first slot's text-plus-top-icon form, with the same dimensions and the same
        // early return on a null drawable.
        if (baseTvCustomTitleRightTwo == null) {
            return;
        }
        baseIvCustomTitleRightTwo.setVisibility(View.GONE);
        baseTvCustomTitleRightTwo.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        baseTvCustomTitleRightTwo.setText(text);
        if (drawable == null) {
            return;
        }
        baseTvCustomTitleRightTwo.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.pixels_4));
        baseTvCustomTitleRightTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_8));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        baseTvCustomTitleRightTwo.setCompoundDrawables(null, drawable, null, null);
        resetRightMenuWidth();
    }

    private void resetRightMenuWidth() {
        // A slot counts as shown when either its text view or its image view is VISIBLE.
        boolean rightOneVisibility = baseTvCustomTitleRightOne.getVisibility() == View.VISIBLE || baseIvCustomTitleRightOne.getVisibility() == View.VISIBLE;
        boolean rightTwoVisibility = baseTvCustomTitleRightTwo.getVisibility() == View.VISIBLE || baseIvCustomTitleRightTwo.getVisibility() == View.VISIBLE;

        // Only when both right slots are shown are their containers fixed at 30 dp wide each, e.g.
        // 90 px at density 3, and their backgrounds removed so both fit side by side. Nothing here
        // restores the earlier width or background when a slot is hidden again.
        if (rightOneVisibility && rightTwoVisibility) {
            baseFlCustomTitleRightOne.setLayoutParams(new LinearLayout.LayoutParams(GlobalUtils.dip2px(getActivity(), 30), ViewGroup.LayoutParams.MATCH_PARENT));
            baseFlCustomTitleRightTwo.setLayoutParams(new LinearLayout.LayoutParams(GlobalUtils.dip2px(getActivity(), 30), ViewGroup.LayoutParams.MATCH_PARENT));
            baseFlCustomTitleRightOne.setBackground(null);
            baseFlCustomTitleRightTwo.setBackground(null);
        }
    }

    /**
     * 设置第二个提示数字
     *
     * @param num 字符串数字
     */
    public void setTitleBarRightMenuTwoNum(String num) {
        if (baseTvCustomTitleRightMsgNum == null) {
            return;
        }
        // The badge beside the second right slot shows whatever string is given and hides for null
        // or empty.
        baseTvCustomTitleRightMsgNum.setVisibility(TextUtils.isEmpty(num) ? View.GONE : View.VISIBLE);
        baseTvCustomTitleRightMsgNum.setText(num);
    }

    /**
     * 设置titlebar左边view
     *
     * @param view 自定义view
     */
    public void setTitleBarLeftView(View view) {
        if (baseCommTitleBar == null) {
            return;
        }
        // The custom view is handed to CommonTitleBar; the bound left text view and click wiring
        // above still refer to the original left layout.
        baseCommTitleBar.setLeftView(view);
    }

    /**
     * 设置titlebar中间view
     *
     * @param view 自定义view
     */
    public void setTitleBarCenterView(View view) {
        if (baseCommTitleBar == null) {
            return;
        }
        baseCommTitleBar.setCenterView(view);
    }

    /**
     * 设置titlebar右边view
     *
     * @param view 自定义view
     */
    public void setTitleBarRightView(View view) {
        if (baseCommTitleBar == null) {
            return;
        }
        baseCommTitleBar.setRightView(view);
    }

    //--- 根布局刷新 ---//

    /*是否需要刷新*/
    protected boolean isNeedCommRefresh() {
        // Pull-to-refresh is off unless a subclass overrides this to return true.
        return false;
    }

    public int getAppBarVerticalOffset() {
        // Returns the last offset stored by onOffsetChanged; 0 means fully expanded.
        return baseAppBarVerticalOffset;
    }

    public void refreshCommComplete() {
        // Ends the refresh header started by onRefreshBegin or autoCommRefresh. There is no null
        // check, so it must run while the view exists.
        baseCommPtRefresh.refreshComplete();
    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull may start only when three conditions all hold: the subclass opted in, the app bar
        // is fully expanded, and the library's default check finds the content scrolled to its
        // top. If any fails, the drag goes to the content instead.
        return isNeedCommRefresh() && (baseAppBarVerticalOffset == 0) && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Forwards the refresh to the subclass hook. The subclass must later call
        // refreshCommComplete, or the header stays open.
        onCommRefresh();
    }

    protected void onCommRefresh() {

    }

    protected void autoCommRefresh() {
        if (baseCommPtRefresh != null) {
            // Starts a refresh from code instead of from a pull; nothing happens if the view is
            // not created.
            baseCommPtRefresh.autoRefresh();
        }
    }

    //--- 其他 ---//

    /*是否需要检测权限*/
    public boolean isCheckMustPermission() {
        // Returns true by default; subclasses override it to return false.
        return true;
    }

    //--- 动画 ---//

    /**
     * 抖动
     *
     * @param time 抖动循环次数
     */
    @Override
    public Animation shakeAnimation(int time) {
        // Moves the view along X between its position and 10 px; no Y movement.
        Animation animation = new TranslateAnimation(0, 10, 0, 0);
        // CycleInterpolator repeats a sine wave the given number of times inside the 500 ms
        // duration, so the offset swings between -10 and +10 px. For example, time 5 gives five
        // back-and-forth swings of 100 ms each.
        animation.setInterpolator(new CycleInterpolator(time));
        animation.setDuration(500);
        return animation;
    }

    /**
     * 蒙版显示
     *
     * @param isShow 是否显示
     */
    public void showMask(boolean isShow) {
        // A pending GONE of an earlier hide is dropped first.
        baseViewMask.removeCallbacks(baseMaskGone);
        // Showing makes the mask visible at once so the fade-in can be seen; hiding keeps it
        // visible until the 200 ms fade-out ends.
        if (isShow) {
            baseViewMask.setVisibility(View.VISIBLE);
        } else {
            // The 200 ms delay matches the animator duration, so the mask becomes GONE only after
            // it has faded to fully transparent.
            baseViewMask.postDelayed(baseMaskGone = new Runnable() {
                @Override
                public void run() {
                    baseViewMask.setVisibility(View.GONE);
                }
            }, 200);
        }
        // A running fade is cancelled so two animators never drive the mask's alpha at once.
        if (baseAlpha != null && baseAlpha.isRunning()) baseAlpha.cancel();
        // Each fade starts from a fixed value (0 when showing, 1 when hiding), so reversing
        // mid-fade jumps to that value first.
        baseAlpha = ObjectAnimator.ofFloat(baseViewMask, "alpha", isShow ? 0 : 1, isShow ? 1 : 0);
        baseAlpha.setDuration(200);
        baseAlpha.start();
    }

    //--- 动画 ---//

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The subclass hook runs before the field update, so inside the hook
        // getAppBarVerticalOffset still returns the previous offset.
        onAppBarOffsetChanged(appBarLayout, verticalOffset);
        baseAppBarVerticalOffset = verticalOffset;
        // Without a full header, only the offset is recorded.
        if (!baseCommHeaderIsFull) return;
        // The collapse fraction is the absolute offset over the total scroll range. For example,
        // offset -100 with range 400 gives 0.25: 0 when expanded and 1 when fully collapsed.
        float alpha = (float) Math.abs(verticalOffset) / appBarLayout.getTotalScrollRange();
        // The fraction is scaled to an alpha byte, e.g. 0.25 × 255 = 63 after truncation. It is
        // applied to the background set with setTitleBarBackgroundColor, or to base_white when
        // none was set (stored id 0).
        int fadedColor = UIUtils.getAlphaColor((int) (alpha * 255), ContextCompat.getColor(getActivity(), this.baseTitleBarBackgroundColor == 0 ? R.color.base_white : this.baseTitleBarBackgroundColor));
        baseCommTitleBar.setBackgroundColor(fadedColor);
        baseTvCenterTitle.setAlpha(alpha);
    }

    /**
     * Empty hook called on every app bar offset change, before the base class records the offset
     * and applies its fade.
     */
    protected void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }

    //--- GetterAndSetter ---//

    public FrameLayout getBaseRootFlContainer() {
        // These getters return the views bound in baseInitTitleBar and are null until onCreateView
        // has run.
        return baseRootFlContainer;
    }

    public CollapsingToolbarLayout getBaseCtContainer() {
        return baseCtContainer;
    }

    public PtrClassicFrameLayout getBaseCommPtRefresh() {
        return baseCommPtRefresh;
    }

    public CoordinatorLayout getBaseClParentContainer() {
        return baseClParentContainer;
    }

    public Toolbar getBaseToolbar() {
        return baseToolbar;
    }

    public FrameLayout getBaseFlContainer() {
        return baseFlContainer;
    }

    protected CommonTitleBar getBaseCommTitleBar() {
        return baseCommTitleBar;
    }
}
