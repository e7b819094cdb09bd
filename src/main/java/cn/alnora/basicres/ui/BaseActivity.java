/*
 * Base activity that puts every screen into one shared layout: a coordinator with a collapsing app
 * bar, a pull-to-refresh frame, a custom title bar, a header area and a fading mask, with the
 * subclass's content view placed in a container inside it. onCreate sets that layout and then runs
 * baseInitView, either at once or only after a permission grant. baseInitView binds the title bar
 * views, asks initIntent whether to go on, calls the initCommHead hook and then adds the content
 * view. The many title-bar setters write straight to the bound views and do nothing while those
 * views are still null. The last app bar offset is shared by the title-bar fade and the
 * pull-to-refresh check, and one stored callback receives every permission result.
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

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.WindowDecorActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.content.ContextCompat;

import cn.alnora.basicres.R;
import cn.alnora.basicres.mvvm.BaseViewModel;
import cn.alnora.basicres.utils.EasyPermission;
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
 * Subclasses must supply getContentView and may override initIntent, initCommHead,
 * isCheckMustPermission, isNeedCommRefresh, onCommRefresh, onAppBarOffsetChanged and the three
 * title-bar click hooks. The activity registers itself as the app bar offset listener, the
 * pull-to-refresh handler and the permission callback, so those interface methods below are called
 * by the widgets and the library rather than by subclasses.
 */
public abstract class BaseActivity<VM extends BaseViewModel> extends BaseAppCompatActivity<VM> implements
        EasyPermission.PermissionCallback, PtrHandler, AppBarLayout.OnOffsetChangedListener {

    protected static final String TAG = "BaseActivity";
    protected static final int LOAD_MODE_NORMAL = 101;            // 普通加载，一进来时加载或手动代码加载
    protected static final int LOAD_MODE_REFRESH = 102;           // 刷新加载，下拉加载
    protected static final int LOAD_MODE_MORE = 103;              // 加载更多，上拉加载

    private AppBarLayout baseAppBar;

    private Toolbar baseToolbar;
    private CollapsingToolbarLayout baseCtContainer;
    private FrameLayout baseRootFlContainer;
    private FrameLayout baseFlContainer;
    private PtrClassicFrameLayout baseCommPtRefresh;
    private CoordinatorLayout baseClParentContainer;
    private CommonTitleBar baseCommTitleBar;
    private View baseLeftCustomLayout;
    private View baseRightCustomLayout;
    private FrameLayout baseFlToolbarHeader;
    private FrameLayout baseFlTopFixedContainer;
    private FrameLayout baseFlCustomTitleRightOne;
    private FrameLayout baseFlCustomTitleRightTwo;
    private TextView baseTvCustomTitleLeft;
    private TextView baseTvCustomTitleRightOne;
    private TextView baseTvCustomTitleRightTwo;
    private ImageView baseIvCustomTitleRightOne;
    private ImageView baseIvCustomTitleRightTwo;
    private TextView baseTvCustomTitleRightMsgNum;
    private TextView baseTvCenterTitle;
    private TextView baseTvCenterSubTitle;
    /**
     * The mask fade currently in progress, kept so that a later showMask call can cancel it before
     * starting its own fade.
     */
    private ObjectAnimator baseAlpha;
    private View baseViewMask;
    /**
     * Pending task that sets the mask to GONE, kept so that a following showMask call can remove
     * it before it fires.
     */
    private Runnable baseMaskGone;

    /**
     * Set once in baseInitTitleBar to the title bar height plus the status bar height; it serves
     * as the refresh frame's top margin and as the toolbar height.
     */
    private int baseCommTitleBarTotalHeight;    // 公共部分顶部高度
    /**
     * Set by addTitleBarCommHeader; only while this is true does onOffsetChanged fade the title
     * bar background and title with scrolling.
     */
    private boolean baseCommHeaderIsFull;
    /**
     * Last offset reported by the app bar: 0 when fully expanded and negative while collapsing;
     * checkCanDoRefresh allows a pull only at 0.
     */
    private int baseAppBarVerticalOffset;
    /**
     * Holds a color resource id, not a color value; 0 makes the scroll fade fall back to
     * base_white.
     */
    private int baseTitleBarBackgroundColor;

    private String[] perms = {};                // 权限申请（只有调用isCheckMustPermission才会判断）
    private int basePermissionRequestCode;
    private EasyPermission.PermissionCallBackM basePermissionCallBack;
    /**
     * The order fixes the TypedArray indexes read in baseInitTitleBar: index 0 is the left icon
     * drawable and index 1 is its tint.
     */
    private int[] ids = {R.attr.base_title_bar_left_icon, R.attr.base_title_bar_left_icon_tint};
    /**
     * Left icon taken from the theme, kept so setTitleBarLeftIconColor can tint that same drawable
     * again later.
     */
    private Drawable titleBarLeftDrawable;
    private int leftIconTintColor;

    // Both bars show until showTitleBar says otherwise (as in BaseFragment).
    private boolean isShowTitleBar = true;
    private boolean isShowStatusBar = true;
    private int statusBarHeight;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout must be set before any findViewById in baseInitTitleBar; the subclass
        // content is only added to its container later.
        setContentView(R.layout.base_activity);
        // When the gate is on, no view is bound until permission is granted, so until then every
        // null-checked setter below does nothing.
        if (isCheckMustPermission()) {
            checkMustPermission(savedInstanceState);
        } else {
            baseInitView(savedInstanceState);
        }
    }

    /**
     * activity启动前需要先判断权限（比如设备信息）
     *
     * @param savedInstanceState
     */
    protected void checkMustPermission(Bundle savedInstanceState) {
        // The anonymous callback replaces any stored permission callback; a null message is passed
        // as the rationale.
        requestPermission(REQUEST_CODE_ONE, perms, null, new EasyPermission.PermissionCallBackM() {
            @Override
            public void onPermissionGrantedM(int requestCode, String... perms) {
                // On grant the normal start-up continues with the saved state captured from
                // checkMustPermission.
                baseInitView(savedInstanceState);
            }

            @Override
            public void onPermissionDeniedM(int requestCode, String... perms) {
                // On denial only a toast is shown; baseInitView never runs, so the activity keeps
                // the bare base layout with no content.
                showToast(getString(R.string.base_permission_message_permission_failed));
            }
        });
    }

    protected void baseInitView(Bundle savedInstanceState) {
        // 初始化titlebar
        baseInitTitleBar();
        // 初始化intent
        if (!initIntent(savedInstanceState)) {
            // The title bar is already bound at this point, but initCommHead and the content view
            // are skipped because the activity is finishing.
            finish();
            return;
        }
        // 初始化公共头（页面加载图标，title下面的公共部分如tab等可在这里加载）
        initCommHead(baseFlToolbarHeader);
        // 初始化子类的view
        baseInitContentView();
    }

    /**
     * 获取app绘制的布局
     *
     * @return
     */
    protected abstract View getContentView();

    protected void baseInitContentView() {
        // This container is bound here and not in baseInitTitleBar, so setRootLayoutBackground
        // does nothing until the content has been set up.
        baseFlContainer = findViewById(R.id.base_fl_container);
        View contentView = getContentView();
        // ViewGroup.addView throws IllegalStateException for a child that already has a parent, so
        // the view is detached first; this lets a subclass return a view that is inflated into a
        // parent or reused.
        UIUtils.removeSelfFromParent(contentView);
        baseFlContainer.addView(contentView);
    }

    /**
     * Called after the title bar is bound, so title setters work here; returning false finishes
     * the activity before any content is added.
     */
    protected boolean initIntent(Bundle savedInstanceState) {
        return true;
    }

    /**
     * Returning true routes onCreate through checkMustPermission, delaying all view set-up until
     * the grant.
     */
    public boolean isCheckMustPermission() {
        return false;
    }

    protected void baseInitTitleBar() {
        baseRootFlContainer = findViewById(R.id.base_root_fl_container);
        baseClParentContainer = findViewById(R.id.base_cl_parent_container);
        baseAppBar = findViewById(R.id.base_app_bar);
        baseToolbar = findViewById(R.id.base_toolbar);
        baseCtContainer = findViewById(R.id.base_ct_container);
        baseCommPtRefresh = findViewById(R.id.base_comm_pt_refresh);
        baseFlToolbarHeader = findViewById(R.id.base_fl_toolbar_header);
        baseFlTopFixedContainer = findViewById(R.id.base_fl_top_fixed_container);
        baseViewMask = findViewById(R.id.base_view_mask);

        baseCommTitleBar = findViewById(R.id.base_comm_title_bar);
        // The title and subtitle views belong to the title bar, so all the centre-title setters go
        // through these references.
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

        // Registering here makes onOffsetChanged keep baseAppBarVerticalOffset current for both
        // the fade and the refresh check.
        baseAppBar.addOnOffsetChangedListener(this);
        baseCommPtRefresh.setLastUpdateTimeRelateObject(this);
        baseCommPtRefresh.disableWhenHorizontalMove(true);
        // With this activity as handler, checkCanDoRefresh decides whether a pull may start and
        // onRefreshBegin forwards to onCommRefresh.
        baseCommPtRefresh.setPtrHandler(this);
        // Each click goes through an overridable hook; the right-side hooks do nothing by default
        // and the left one goes back.
        baseFlCustomTitleRightOne.setOnClickListener(v -> onTitleBarRightOneClick(v));
        baseFlCustomTitleRightTwo.setOnClickListener(v -> onTitleBarRightTwoClick(v));
        baseLeftCustomLayout.setOnClickListener(v -> onTitleBarLeftClick(v));

        ActionBar actionBar = getSupportActionBar();
        // AppCompat's setSupportActionBar throws IllegalStateException when the window decor
        // already supplies an action bar, so in that case the decor bar is hidden instead; a null
        // action bar takes the first branch.
        if (!(actionBar instanceof WindowDecorActionBar)) {
            setSupportActionBar(baseToolbar);
        } else {
            actionBar.hide();
        }
        // The title is blanked in either branch because the custom title bar shows the title text.
        getSupportActionBar().setTitle("");

        statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // Example: a title bar height of 144 and a status bar height of 72 give 216, used for the
        // toolbar height and the refresh frame's top margin.
        baseCommTitleBarTotalHeight = baseCommTitleBar.getTitleBarHeight() + statusBarHeight;
        CollapsingToolbarLayout.LayoutParams layoutParams
                = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, baseCommTitleBarTotalHeight);
        baseToolbar.setLayoutParams(layoutParams);
        // The toolbar stays GONE; only addTitleBarCommHeader with isFull shows it.
        baseToolbar.setVisibility(View.GONE);
        // Starts the content below the title bar and status bar; showTitleBar and
        // addTitleBarCommHeader change this margin later.
        setCommPtRefreshParams(baseCommTitleBarTotalHeight);

        // Attributes are read from the activity's theme; recycle must follow once both values are
        // read.
        TypedArray typedArray = obtainStyledAttributes(ids);
        titleBarLeftDrawable = typedArray.getDrawable(0);
        // A missing tint attribute reads as white, which the check below treats as no tint.
        leftIconTintColor = typedArray.getColor(1, Color.WHITE);
        typedArray.recycle();
        if (titleBarLeftDrawable == null) {
            // Without a theme icon the left area keeps whatever the layout defines, and no tint is
            // applied.
            return;
        }
        // Only a real, non-white color tints the icon; mutate gives the drawable its own state so
        // the tint does not spread to other users of the same drawable resource.
        if (leftIconTintColor != 0 && leftIconTintColor != Color.WHITE) {
            titleBarLeftDrawable.mutate();
            titleBarLeftDrawable.setTint(leftIconTintColor);
        }
        setTitleBarLeftIcon(titleBarLeftDrawable);
    }

    /**
     * 公共部分根布局设置margin
     */
    private void setCommPtRefreshParams(int marginTop) {
        if (baseCommPtRefresh == null) {
            return;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // New params replace the old ones completely, so any earlier margins are dropped; the
        // height stays MATCH_PARENT.
        params.topMargin = marginTop;
        baseCommPtRefresh.setLayoutParams(params);
    }

    /**
     * 设置头部高度
     *
     * @param height
     */
    private void setCommToolbarParams(int height) {
        if (baseToolbar == null) {
            return;
        }

        // The toolbar height inside the collapsing layout is replaced; the caller passes the full
        // title height or only the status bar height.
        CollapsingToolbarLayout.LayoutParams layoutParams
                = new CollapsingToolbarLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        baseToolbar.setLayoutParams(layoutParams);
    }

    /**
     * 设置根布局背景色
     *
     * @param resId
     */
    public void setRootLayoutBackground(int resId) {
        if (baseFlContainer != null) {
            baseFlContainer.setBackgroundResource(resId);
        }
    }

    /**
     * Hook called once after initIntent with the header frame; views given to
     * addTitleBarCommHeader are added to the same frame.
     */
    protected void initCommHead(FrameLayout flToolbarHeader) {
    }

    public void addTitleBarCommHeader(View headView) {
        addTitleBarCommHeader(headView, true);
    }

    /**
     * With isFull the header reaches up under the title bar: the refresh frame loses its top
     * margin and the toolbar becomes visible, and from then on the title bar fades in as the app
     * bar collapses.
     */
    public void addTitleBarCommHeader(View headView, boolean isFull) {
        if (baseFlToolbarHeader == null) {
            return;
        }
        baseCommHeaderIsFull = isFull;
        // Example: isFull true gives a margin of 0, while false keeps the title bar plus status
        // bar total, such as 216.
        setCommPtRefreshParams(baseCommHeaderIsFull ? 0 : baseCommTitleBarTotalHeight);
        baseToolbar.setVisibility(baseCommHeaderIsFull ? View.VISIBLE : View.GONE);
        if (!isShowTitleBar) {
            // When the title bar is hidden, the visible toolbar is shrunk to the status bar
            // height, read again here instead of from the statusBarHeight field.
            setCommToolbarParams(StatusBarUtils.getStatusBarHeight(UIUtils.getContext()));
        }
        baseFlToolbarHeader.addView(headView);
    }

    public void addTitleBarCommFixedHeader(View headView) {
        if (baseFlToolbarHeader == null) {
            return;
        }
        // The view goes into the fixed top container, not the header frame that
        // addTitleBarCommHeader fills.
        baseFlTopFixedContainer.addView(headView);
    }

    /**
     * 设置标题栏主标题内容
     *
     * @param text
     */
    public void setTitleBarCenterTitle(String text) {
        if (baseTvCenterTitle == null) {
            return;
        }
        baseTvCenterTitle.setText(text);
    }

    /**
     * 设置标题栏主标题内容
     *
     * @param resId
     */
    public void setTitleBarCenterTitle(int resId) {
        // getString(0) would throw Resources.NotFoundException, so an id of 0 is turned into an
        // empty title.
        setTitleBarCenterTitle(resId == 0 ? "" : getString(resId));
    }

    /**
     * 设置主标题字体
     */
    public void setTitleBarCenterTitleTypeface(Typeface typeface) {
        if (baseTvCenterTitle == null) {
            return;
        }
        baseTvCenterTitle.setTypeface(typeface);
    }

    /**
     * 设置主标题字体颜色
     *
     * @param resId
     */
    public void setTitleBarCenterTitleColor(int resId) {
        if (baseTvCenterTitle == null) {
            return;
        }
        // The argument is a color resource id, resolved through ContextCompat, not a color value.
        baseTvCenterTitle.setTextColor(ContextCompat.getColor(this, resId));
    }

    /**
     * 设置主标题字体大小
     *
     * @param size
     */
    public void setTitleBarCenterTitleSize(int size) {
        if (baseTvCenterTitle == null) {
            return;
        }
        // TextView.setTextSize(float) reads the value in scaled pixels (sp).
        baseTvCenterTitle.setTextSize(size);
    }

    /**
     * 设置标题栏主标题内容对齐方式
     *
     * @param gravity
     */
    public void setTitleBarCenterTitleGravity(int gravity) {
        setTitleBarCenterTitleGravity(gravity, 0, 0, 0, 0);
    }

    /**
     * 设置标题栏主标题内容对齐方式
     *
     * @param gravity
     * @param leftMargin
     * @param topMargin
     * @param rightMargin
     * @param bottomMargin
     */
    public void setTitleBarCenterTitleGravity(int gravity, int leftMargin, int topMargin, int rightMargin, int bottomMargin) {
        // This overload has no null check, so it may only run after baseInitTitleBar has bound the
        // title bar.
        LinearLayout centerLayout = baseCommTitleBar.getCenterLayout();
        // The new params carry no RelativeLayout rules, so any rules from the layout are replaced
        // and the centre layout fills its parent; gravity then positions the title inside it, for
        // example START with a leftMargin of 16.
        RelativeLayout.LayoutParams centerParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        centerParams.leftMargin = leftMargin;
        centerParams.topMargin = topMargin;
        centerParams.rightMargin = rightMargin;
        centerParams.bottomMargin = bottomMargin;
        centerLayout.setLayoutParams(centerParams);
        centerLayout.setGravity(gravity);
    }

    /**
     * 设置标题栏副标题内容
     *
     * @param text
     */
    public void setTitleBarCenterSubTitle(String text) {
        if (baseTvCenterSubTitle == null) {
            return;
        }
        // A null or empty text hides the subtitle so that it takes no room.
        baseTvCenterSubTitle.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        baseTvCenterSubTitle.setText(text);
    }

    /**
     * 设置标题栏副标题内容
     *
     * @param resId
     */
    public void setTitleBarCenterSubTitle(int resId) {
        setTitleBarCenterSubTitle(resId == 0 ? "" : getString(resId));
    }

    /**
     * 设置副标题字体颜色
     *
     * @param resId
     */
    public void setTitleBarCenterSubTitleColor(int resId) {
        if (baseTvCenterSubTitle == null) {
            return;
        }
        baseTvCenterSubTitle.setTextColor(ContextCompat.getColor(this, resId));
    }

    /**
     * 设置副标题字体大小
     *
     * @param size
     */
    public void setTitleBarCenterSubTitleSize(int size) {
        if (baseTvCenterSubTitle == null) {
            return;
        }
        baseTvCenterSubTitle.setTextSize(size);
    }

    /**
     * 显示或隐藏主标题左侧进度
     *
     * @param isShow
     */
    public void showTitleBarProgress(boolean isShow) {
        if (baseCommTitleBar == null) {
            return;
        }

        // The progress indicator is drawn by the title bar itself; this only switches it on or
        // off.
        if (isShow) {
            baseCommTitleBar.showCenterProgress();
        } else {
            baseCommTitleBar.dismissCenterProgress();
        }
    }

    /**
     * 设置主标题跑马灯效果
     *
     * @param isMarquee
     */
    public void setTitleBarCenterTitleTextMarquee(boolean isMarquee) {
        if (baseCommTitleBar == null) {
            return;
        }
        baseCommTitleBar.setTextMarquee(isMarquee);
    }

    /**
     * 显示或隐藏标题栏
     *
     * @param isShow
     */
    public void showTitleBar(boolean isShow) {
        showTitleBar(isShow, true);
    }

    /**
     * 显示或隐藏标题栏
     *
     * @param isShowTitleBar   是否显示标题栏
     * @param isShowStatusBar  是否显示状态栏
     */
    public void showTitleBar(boolean isShowTitleBar, boolean isShowStatusBar) {
        // The flags are stored before the null check, so a call made before the views exist is
        // still seen by addTitleBarCommHeader, which reads isShowTitleBar.
        this.isShowTitleBar = isShowTitleBar;
        this.isShowStatusBar = isShowStatusBar;
        if (baseCommTitleBar == null) {
            return;
        }
        // Example: title shown gives the full total (216 with the numbers above); title hidden but
        // status bar shown gives the status bar height (72); both hidden gives 0.
        setCommPtRefreshParams(isShowTitleBar ? baseCommTitleBarTotalHeight : isShowStatusBar ? statusBarHeight : 0);
        baseCommTitleBar.showTitleBar(isShowTitleBar);
        baseCommTitleBar.showStatusBar(isShowStatusBar);
        if (!isShowTitleBar) {
            // Hiding the title also hides its bottom line; showing the title again does not bring
            // the line back.
            showTitleBarBottomLine(false);
        }
    }

    /**
     * 设置状态栏颜色
     *
     * @param color
     */
    public void setTitleBarStatusBarColor(int color) {
        if (baseCommTitleBar == null) {
            return;
        }
        // The argument is a color resource id resolved here.
        baseCommTitleBar.setStatusBarColor(ContextCompat.getColor(this, color));
    }

    /**
     * 显示或隐藏状态栏
     * @param isShow
     */
    public void showTitleBarStatusBar(boolean isShow) {
        if (baseCommTitleBar == null) {
            return;
        }
        // Unlike showTitleBar, this leaves the refresh frame's top margin unchanged.
        baseCommTitleBar.showStatusBar(isShow);
    }

    /**
     * 显示或隐藏标题栏底部线条
     */
    public void showTitleBarBottomLine(boolean isShow) {
        if (baseCommTitleBar == null) {
            return;
        }
        baseCommTitleBar.showBottomLine(isShow);
    }

    /**
     * 设置标题栏背景色
     *
     * @param resId
     */
    public void setTitleBarBackgroundColor(int resId) {
        if (baseCommTitleBar != null) {
            // The id is stored only when the title bar exists, so the scroll fade in
            // onOffsetChanged tints with the same color.
            baseTitleBarBackgroundColor = resId;
            baseCommTitleBar.setBackgroundColor(ContextCompat.getColor(this, resId));
        }
    }

    /**
     * 设置标题栏背景
     *
     * @param resId
     */
    public void setTitleBarBackgroundResource(int resId) {
        if (baseCommTitleBar != null) {
            // A drawable background has no color to fade, so the stored id is reset and the fade
            // falls back to base_white.
            baseTitleBarBackgroundColor = 0;
            baseCommTitleBar.setBackgroundResource(resId);
        }
    }

    /**
     * 设置左边图标
     *
     * @param resId
     */
    public void setTitleBarLeftIcon(int resId) {
        // 0 becomes null, which hides the left icon and disables its click.
        setTitleBarLeftIcon(resId == 0 ? null : ContextCompat.getDrawable(this, resId));
    }

    /**
     * 设置左边图标
     *
     * @param drawable
     */
    public void setTitleBarLeftIcon(Drawable drawable) {
        if (baseTvCustomTitleLeft == null) {
            return;
        }
        baseTvCustomTitleLeft.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
        // A null drawable also disables the left area, so tapping the empty space no longer calls
        // onTitleBarLeftClick.
        baseLeftCustomLayout.setEnabled(drawable == null ? false : true);
        if (drawable == null) {
            return;
        }
        // setCompoundDrawables draws the drawable within its own bounds, so they are set to its
        // minimum size first; left empty, the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        baseTvCustomTitleLeft.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * 设置左边图标
     *
     * @param resId
     * @param colorId
     */
    public void setTitleBarLeftIconAndColor(int resId, int colorId) {
        // -1 for either id means skip, leaving the current icon unchanged.
        if (resId == -1 || colorId == -1) {
            return;
        }

        Drawable drawable = getResources().getDrawable(resId);
        // mutate keeps the tint from changing other users of the same drawable resource.
        drawable.mutate();
        drawable.setTint(getResources().getColor(colorId));
        setTitleBarLeftIcon(drawable);
    }

    /**
     * 设置左边图标颜色
     *
     * @param resId
     */
    public void setTitleBarLeftIconColor(int resId) {
        // Falls back to the library back icon when the theme supplied none.
        Drawable drawable = titleBarLeftDrawable == null ? getResources().getDrawable(R.drawable.base_icon_back_normal) : titleBarLeftDrawable;
        drawable.mutate();
        // The theme drawable is tinted in place, so later uses of titleBarLeftDrawable keep this
        // color.
        drawable.setTint(getResources().getColor(resId));
        setTitleBarLeftIcon(drawable);
    }

    /**
     * 设置标题栏左边内容
     *
     * @param resId
     */
    public void setTitleBarLeftText(int resId) {
        setTitleBarLeftText(resId == 0 ? "" : getString(resId));
    }

    /**
     * 设置标题栏左边内容
     *
     * @param text
     */
    public void setTitleBarLeftText(String text) {
        if (baseTvCustomTitleLeft == null) {
            return;
        }
        baseTvCustomTitleLeft.setText(text);
    }

    /**
     * 设置左边内容字体颜色
     *
     * @param resId
     */
    public void setTitleBarLeftTextColor(int resId) {
        if (baseTvCustomTitleLeft == null) {
            return;
        }
        baseTvCustomTitleLeft.setTextColor(ContextCompat.getColor(this, resId));
    }

    /**
     * 设置左边内容字体大小
     *
     * @param size
     */
    public void setTitleBarLeftTextSize(int size) {
        if (baseTvCustomTitleLeft == null) {
            return;
        }
        baseTvCustomTitleLeft.setTextSize(size);
    }

    /**
     * 设置标题栏右侧第一个菜单项是否可点击（激活）
     *
     * @param activated
     */
    public void setTitleBarRightMenuOneEnable(boolean activated) {
        if (baseFlCustomTitleRightOne == null) {
            return;
        }
        // The frame and its text are toggled together so that the click target and the text's
        // enabled look stay in step.
        baseFlCustomTitleRightOne.setEnabled(activated);
        baseTvCustomTitleRightOne.setEnabled(activated);
    }

    /**
     * 设置右侧第一个菜单项文字颜色
     *
     * @param colorId
     */
    public void setTitleBarRightMenuOneTextColor(int colorId) {
        if (baseTvCustomTitleRightOne == null) {
            return;
        }
        baseTvCustomTitleRightOne.setTextColor(ContextCompat.getColor(this, colorId));
    }

    /**
     * 设置右侧第一个菜单项文字大小
     *
     * @param size
     */
    public void setTitleBarRightMenuOneTextSize(int size) {
        if (baseTvCustomTitleRightOne == null) {
            return;
        }
        baseTvCustomTitleRightOne.setTextSize(size);
    }

    /**
     * 设置标题栏右侧第一个菜单项内容
     *
     * @param text
     */
    public void setTitleBarRightMenuOne(String text) {
        if (baseTvCustomTitleRightOne == null) {
            return;
        }
        // The text and the icon of a menu item are shown one at a time: setting text hides the
        // icon, and setting a drawable hides the text.
        baseIvCustomTitleRightOne.setVisibility(View.GONE);
        baseTvCustomTitleRightOne.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        baseTvCustomTitleRightOne.setText(text);
        resetRightMenuWidth();
    }

    /**
     * 设置右侧第一个菜单项图标
     *
     * @param resId
     */
    public void setTitleBarRightMenuOne(int resId) {
        // 0 becomes null, which hides both the text and the icon of the first item.
        setTitleBarRightMenuOne(resId == 0 ? null : ContextCompat.getDrawable(this, resId));
    }

    /**
     * 设置右侧第一个菜单项图标
     *
     * @param drawable
     */
    public void setTitleBarRightMenuOne(Drawable drawable) {
        if (baseTvCustomTitleRightOne == null) {
            return;
        }
        baseTvCustomTitleRightOne.setVisibility(View.GONE);
        // A null drawable leaves the item with neither text nor icon showing.
        baseIvCustomTitleRightOne.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
        if (drawable == null) {
            return;
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        baseIvCustomTitleRightOne.setImageDrawable(drawable);
        resetRightMenuWidth();
    }

    /**
     * Shows the icon above the text inside the text view, with smaller text and a small gap, while
     * the separate icon view stays hidden.
     */
    public void setTitleBarRightMenuOne(String text, Drawable drawable) {
        if (baseTvCustomTitleRightOne == null) {
            return;
        }
        baseIvCustomTitleRightOne.setVisibility(View.GONE);
        baseTvCustomTitleRightOne.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        baseTvCustomTitleRightOne.setText(text);
        // With no drawable only the text changes; an earlier top drawable, padding and text size
        // set by this method stay as they were.
        if (drawable == null) {
            return;
        }
        baseTvCustomTitleRightOne.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.pixels_4));
        // The dimension is already in pixels, so the size is set with COMPLEX_UNIT_PX instead of
        // the default sp.
        baseTvCustomTitleRightOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_8));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        // The drawable goes in the top slot, which places it above the text.
        baseTvCustomTitleRightOne.setCompoundDrawables(null, drawable, null, null);
        resetRightMenuWidth();
    }

    public void setTitleBarRightMenuOne(String text, int resId) {
        // 0 becomes null, so only the text is updated.
        setTitleBarRightMenuOne(text, resId == 0 ? null : ContextCompat.getDrawable(this, resId));
    }

    /**
     * 设置标题栏右侧第二个菜单项是否可点击（激活）
     *
     * @param activated
     */
    public void setTitleBarRightMenuTwoEnable(boolean activated) {
        if (baseFlCustomTitleRightTwo == null) {
            return;
        }
        baseFlCustomTitleRightTwo.setEnabled(activated);
        // Same pairing of frame and text as for the first item.
        baseTvCustomTitleRightTwo.setEnabled(activated);
    }

    /**
     * 设置右侧第二个菜单项文字颜色
     *
     * @param colorId
     */
    public void setTitleBarRightMenuTwoTextColor(int colorId) {
        if (baseTvCustomTitleRightTwo == null) {
            return;
        }
        baseTvCustomTitleRightTwo.setTextColor(ContextCompat.getColor(this, colorId));
    }

    /**
     * 设置右侧第二个菜单项文字大小
     *
     * @param size
     */
    public void setTitleBarRightMenuTwoTextSize(int size) {
        if (baseTvCustomTitleRightTwo == null) {
            return;
        }
        baseTvCustomTitleRightTwo.setTextSize(size);
    }

    /**
     * 设置标题栏右侧第二个菜单项内容
     *
     * @param text
     */
    public void setTitleBarRightMenuTwo(String text) {
        if (baseTvCustomTitleRightTwo == null) {
            return;
        }
        baseIvCustomTitleRightTwo.setVisibility(View.GONE);
        // A null or empty text hides the second item's text.
        baseTvCustomTitleRightTwo.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        baseTvCustomTitleRightTwo.setText(text);
        resetRightMenuWidth();
    }

    /**
     * 设置右侧第二个菜单项图标
     *
     * @param resId
     */
    public void setTitleBarRightMenuTwo(int resId) {
        setTitleBarRightMenuTwo(resId == 0 ? null : ContextCompat.getDrawable(this, resId));
    }

    /**
     * 设置右侧第二个菜单项图标
     *
     * @param drawable
     */
    public void setTitleBarRightMenuTwo(Drawable drawable) {
        if (baseTvCustomTitleRightTwo == null) {
            return;
        }
        baseTvCustomTitleRightTwo.setVisibility(View.GONE);
        // The second item shows either text or icon, never both through these views.
        baseIvCustomTitleRightTwo.setVisibility(drawable == null ? View.GONE : View.VISIBLE);
        if (drawable == null) {
            return;
        }
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        baseIvCustomTitleRightTwo.setImageDrawable(drawable);
        resetRightMenuWidth();
    }

    public void setTitleBarRightMenuTwo(String text, int resId) {
        // 0 becomes null, so only the text is updated.
        setTitleBarRightMenuTwo(text, resId == 0 ? null : ContextCompat.getDrawable(this, resId));
    }

    public void setTitleBarRightMenuTwo(String text, Drawable drawable) {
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
        // The dimension is already in pixels, hence COMPLEX_UNIT_PX.
        baseTvCustomTitleRightTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_8));
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        baseTvCustomTitleRightTwo.setCompoundDrawables(null, drawable, null, null);
        resetRightMenuWidth();
    }

    /**
     * 设置标题栏右侧第二个菜单项消息数
     */
    public void setTitleBarRightMenuTwoNum(String text) {
        if (baseTvCustomTitleRightMsgNum == null) {
            return;
        }
        // A null or empty count hides the badge on the second item.
        baseTvCustomTitleRightMsgNum.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        baseTvCustomTitleRightMsgNum.setText(text);
    }

    /**
     * 自定义标题栏左侧View
     *
     * @param view 自定义的view
     */
    public void setTitleBarLeftView(View view) {
        if (baseCommTitleBar == null) {
            return;
        }
        // Replacing the left side is done by the title bar; the bound left icon and text views are
        // not updated here.
        baseCommTitleBar.setLeftView(view);
    }

    /**
     * 自定义标题栏中间View
     *
     * @param view 自定义的view
     */
    public void setTitleBarCenterView(View view) {
        if (baseCommTitleBar == null) {
            return;
        }
        baseCommTitleBar.setCenterView(view);
    }

    /**
     * 自定义标题栏右侧View
     *
     * @param view 自定义的view
     */
    public void setTitleBarRightView(View view) {
        if (baseCommTitleBar == null) {
            return;
        }
        baseCommTitleBar.setRightView(view);
    }

    /**
     * 下拉控件完成刷新
     */
    public void refreshCommComplete() {
        // Has no null check, so it must run after the title bar is bound; it ends the refresh
        // started through onCommRefresh or autoCommRefresh.
        baseCommPtRefresh.refreshComplete();
    }

    // 播放左右抖动动画
    public Animation shakeAnimation(int CycleTimes) {
        // CycleInterpolator runs a full sine wave per cycle, so the 10-pixel shift swings between
        // -10 and +10. Example: with 3 cycles over 500 ms, each swing back and forth takes about
        // 167 ms.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        translateAnimation.setInterpolator(new CycleInterpolator(CycleTimes));
        translateAnimation.setDuration(500);
        return translateAnimation;
    }

    /**
     * 权限请求
     *
     * @param requestCode
     * @param perms
     * @param message
     * @param permissionCallBackM
     */
    protected void requestPermission(
            int requestCode, @NonNull String[] perms, String message, @NonNull EasyPermission.PermissionCallBackM permissionCallBackM) {
        // Only one callback is kept, so a new request replaces the callback of one that is still
        // pending.
        basePermissionRequestCode = requestCode;
        basePermissionCallBack = permissionCallBackM;
        // The message becomes the rationale, and the activity is passed as the callback host.
        EasyPermission.with(this).addRequestCode(requestCode).permissions(perms).rationale(message).request();
    }

    /**
     * 显示或隐藏蒙层
     */
    public void showMask(boolean isShow) {
        // Showing makes the mask visible at once, then fades it in. Hiding fades it out and sets
        // it GONE after 200 ms, matching the animation length. A pending GONE of an earlier hide
        // is dropped first.
        baseViewMask.removeCallbacks(baseMaskGone);
        if (isShow) {
            baseViewMask.setVisibility(View.VISIBLE);
        } else {
            // Assigning inside the call stores the runnable so that the next showMask call can
            // remove it.
            baseViewMask.postDelayed(baseMaskGone = new Runnable() {
                @Override
                public void run() {
                    baseViewMask.setVisibility(View.GONE);
                }
            }, 200);
        }

        // A running fade is cancelled so that two animators never drive the mask's alpha at the
        // same time.
        if (baseAlpha != null && baseAlpha.isRunning()) {
            baseAlpha.cancel();
        }
        // Each fade starts from a fixed end value, so reversing half way makes the alpha jump to 0
        // or 1 before fading.
        baseAlpha = ObjectAnimator.ofFloat(baseViewMask, "alpha", isShow ? 0f : 1f, isShow ? 1f : 0f);
        baseAlpha.setDuration(200);
        baseAlpha.start();
    }

    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // The hook runs first and before the isFull check, so subclasses get every offset even
        // when no full header is set.
        onAppBarOffsetChanged(appBarLayout, verticalOffset);
        baseAppBarVerticalOffset = verticalOffset;
        if (!baseCommHeaderIsFull) {
            return;
        }
        // Example: an offset of -50 with a scroll range of 100 gives 0.5, so alpha is (int) 127.5
        // = 127 and the title is half visible.
        float alphaPercent = Math.abs((float) verticalOffset) / appBarLayout.getTotalScrollRange();
        int alpha = (int) (alphaPercent * 255);
        // A stored id of 0 means a drawable background or none was set, so white is used as the
        // base color.
        int cutColor = ContextCompat.getColor(this, baseTitleBarBackgroundColor == 0 ? R.color.base_white : baseTitleBarBackgroundColor);
        cutColor = UIUtils.getAlphaColor(alpha, cutColor);
        baseCommTitleBar.setBackgroundColor(cutColor);
        // The title fades in together with the background, so it is invisible at offset 0 when the
        // header is full.
        baseTvCenterTitle.setAlpha(alphaPercent);
    }

    protected void onAppBarOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

    }

    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // A pull may start only when the subclass opts in, the app bar is fully expanded and the
        // content is scrolled to its top.
        return isNeedCommRefresh() && baseAppBarVerticalOffset == 0
                && PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
    }

    /**
     * Returning true allows pull-to-refresh; onCommRefresh then runs each time a pull starts.
     */
    protected boolean isNeedCommRefresh() {
        return false;
    }

    @Override
    public void onRefreshBegin(PtrFrameLayout frame) {
        // Forwarded so that subclasses override only onCommRefresh; they end it with
        // refreshCommComplete.
        onCommRefresh();
    }

    /**
     * 下拉刷新回调（isNeedCommRefresh返回true时生效）
     */
    protected void onCommRefresh() {

    }

    /**
     * 获取AppBarLayout偏移高度
     */
    public int getAppBarVerticalOffset() {
        // 0 means fully expanded; the value becomes more negative as the app bar collapses.
        return baseAppBarVerticalOffset;
    }

    /**
     * 自动调起下拉刷新
     */
    protected void autoCommRefresh() {
        if (baseCommPtRefresh != null) {
            // Does nothing before the title bar is bound.
            baseCommPtRefresh.autoRefresh();
        }
    }

    /**
     * 获取标题
     */
    protected CommonTitleBar getBaseCommTitleBar() {
        return baseCommTitleBar;
    }

    public Toolbar getBaseToolbar() {
        return baseToolbar;
    }

    public FrameLayout getBaseFlContainer() {
        return baseFlContainer;
    }

    public AppBarLayout getBaseAppBar() {
        return baseAppBar;
    }

    public FrameLayout getBaseRootFlContainer() {
        return baseRootFlContainer;
    }

    public PtrClassicFrameLayout getBaseCommPtRefresh() {
        return baseCommPtRefresh;
    }

    public CollapsingToolbarLayout getBaseCtContainer() {
        return baseCtContainer;
    }

    public CoordinatorLayout getBaseClParentContainer() {
        return baseClParentContainer;
    }

    private void resetRightMenuWidth() {
    }

    /**
     * 标题栏左侧点击事件
     *
     * @param view
     */
    protected void onTitleBarLeftClick(View view) {
        // By default a tap on the left icon behaves like the back key.
        onBackPressed();
    }

    /**
     * 标题栏右侧第一个菜单项点击事件
     *
     * @param view
     */
    protected void onTitleBarRightOneClick(View view) {

    }

    /**
     * 标题栏右侧第二个菜单项点击事件
     *
     * @param view
     */
    protected void onTitleBarRightTwoClick(View view) {

    }

    /**************************** 权限相关回调 start ****************************/
    @Override
    public void onEasyPermissionGranted(int permissionRequestCode, String... perms) {
        if (basePermissionCallBack != null) {
            // Routed to the stored callback whatever the request code, so the last request's
            // callback receives it.
            basePermissionCallBack.onPermissionGrantedM(permissionRequestCode, perms);
        }
    }

    @Override
    public void onEasyPermissionDenied(int permissionRequestCode, String... perms) {
        // The denial is first passed to the library with the failure title and message resources
        // and the denied permissions, and only then to the stored callback.
        EasyPermission.checkDeniedPermissionsNeverAskAgain(this,
                R.string.base_permission_title_permission_failed, R.string.base_permission_message_permission_failed, perms);
        if (basePermissionCallBack != null) {
            basePermissionCallBack.onPermissionDeniedM(permissionRequestCode, perms);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // The activity itself is passed, since it implements the library's callback interface.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // EasyPermissions handles the request result.
        EasyPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }
    /**************************** 权限相关回调 end ****************************/

}
