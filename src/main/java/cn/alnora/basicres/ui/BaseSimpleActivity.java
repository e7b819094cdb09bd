/*
 * Hosts a subclass's content view inside a shared layout that has a common title bar, a fading
 * mask and permission handling. onCreate sets base_activity_simple as the layout. It then runs
 * baseInitView directly, or, when isCheckMustPermission returns true, only after the fixed
 * permission set is granted. baseInitView stores the title bar views in fields, asks initIntent
 * whether to continue, and then moves getContentView's view into the container. The title-bar
 * setters read those fields and return early while they are still null, so calls made before
 * initialization, or after a denied permission request, have no effect.
 */
package cn.alnora.basicres.ui;

import android.Manifest;
import android.animation.ObjectAnimator;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import cn.alnora.basicres.R;
import cn.alnora.basicres.mvvm.IViewModel;
import cn.alnora.basicres.utils.EasyPermission;
import cn.alnora.basicres.utils.GlobalUtils;
import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.basicres.view.CommonTitleBar;

/**
 * Subclasses supply getContentView and may override initIntent, isCheckMustPermission and the
 * title-bar click hooks. VM is passed on to BaseAppCompatActivity unchanged. Right-menu clicks
 * arrive through onClick and the left click through onTitleBarLeftClick.
 */
public abstract class BaseSimpleActivity<VM extends IViewModel> extends BaseAppCompatActivity<VM>
        implements EasyPermission.PermissionCallback, View.OnClickListener {
    protected static final String TAG = "BaseSimpleActivity";
    //正常加载
    protected static final int LOAD_MODE_NORMAL = 101;
    //下拉刷新
    protected static final int LOAD_MODE_REFRESH = 102;
    //加载更多
    protected static final int LOAD_MODE_MORE = 103;
    /**
     * 标题栏
     **/
    private CommonTitleBar baseCommTitleBar;
    /**
     * The center title and subtitle views are taken from the title bar itself in baseInitTitleBar.
     * Every view field from here down to baseRlParentContainer stays null until that method has
     * run.
     */
    private TextView baseTvCenterTitle;
    private TextView baseTvCenterSubTitle;
    private View baseLeftCustomLayout;
    private TextView baseTvCustomTitleLeft;
    private View baseRightCustomLayout;
    private FrameLayout baseFlContainer;
    /**
     * Only the callback of the most recent requestPermission call is kept here; each call replaces
     * it, so results always go to the latest callback.
     */
    private EasyPermission.PermissionCallBackM basePermissionCallBack;
    /**
     * 存放权限请求码
     */
    private int basePermissionRequestCode;
    /**
     * 标题栏右侧菜单1
     **/
    private FrameLayout baseFlCustomTitleRightOne;
    private ImageView baseIvCustomTitleRightOne;
    private TextView baseTvCustomTitleRightOne;
    /**
     * 标题栏右侧菜单2
     **/
    private FrameLayout baseFlCustomTitleRightTwo;
    private ImageView baseIvCustomTitleRightTwo;
    private TextView baseTvCustomTitleRightTwo;
    /**
     * The mask is faded in and out by showMask and is set GONE once a fade-out ends.
     */
    private View baseViewMask;
    /**
     * Runnable that showMask posts to set the mask GONE after a fade-out; it is kept so a later
     * showMask can cancel it.
     */
    private Runnable baseMaskGone;
    /**
     * Alpha animator of the mask; it is replaced on each showMask call, and a running one is
     * cancelled first.
     */
    private ObjectAnimator baseAlpha;
    /**
     * Badge text over right menu two, filled by setTitleBarRightMenuTwoNum.
     */
    private TextView baseTvCustomTitleRightMsgNum;
    private RelativeLayout baseRlParentContainer;

    /**
     * Permission set that checkMustPermission requests on every creation while
     * isCheckMustPermission returns true.
     */
    private String[] perms = new String[]{Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The base layout must be set before any findViewById in baseInitTitleBar or
        // baseInitContentView.
        setContentView(R.layout.base_activity_simple);
        // With the default of true, no title bar or content is set up until the grant callback
        // arrives. On denial the screen stays without its content view.
        if (isCheckMustPermission()) {
            checkMustPermission(savedInstanceState);
        } else {
            baseInitView(savedInstanceState);
        }
    }

    /**
     * 请求必须的权限
     *
     * @param savedInstanceState
     */
    protected void checkMustPermission(final Bundle savedInstanceState) {
        // The rationale is null. The anonymous callback is stored in basePermissionCallBack and
        // reached from onEasyPermissionGranted or onEasyPermissionDenied. It captures
        // savedInstanceState, so the delayed init receives the same bundle.
        requestPermission(REQUEST_CODE_ONE, perms, null, new EasyPermission.PermissionCallBackM() {
            @Override
            public void onPermissionGrantedM(int requestCode, String... perms) {
                baseInitView(savedInstanceState);
            }

            @Override
            public void onPermissionDeniedM(int requestCode, String... perms) {
                // On denial only a toast is shown; baseInitView is not called.
                showToast(getString(R.string.base_permission_message_permission_failed));
            }
        });
    }

    /**
     * The title bar is set up first, so an initIntent override can already use the title-bar
     * setters. When initIntent returns false the activity finishes and the content view is never
     * attached.
     */
    protected void baseInitView(Bundle savedInstanceState) {
        baseInitTitleBar();
        if (!initIntent(savedInstanceState)) {
            finish();
            return;
        }
        baseInitContentView();
    }

    protected void baseInitContentView() {
        //设置内容布局
        baseFlContainer = findViewById(R.id.base_fl_container);
        // getContentView is called once per baseInitView run.
        View contentView = getContentView();
        // Detaches the view from any earlier parent first, since ViewGroup.addView throws
        // IllegalStateException for a view that already has one.
        UIUtils.removeSelfFromParent(contentView);
        baseFlContainer.addView(contentView);
    }

    /**
     * 初始化标题栏设置
     */
    @CallSuper
    protected void baseInitTitleBar() {
        // Visibility is forced on here, after any permission wait has ended.
        baseRlParentContainer = findViewById(R.id.base_ll_parent_container);
        baseRlParentContainer.setVisibility(View.VISIBLE);
        baseViewMask = findViewById(R.id.base_view_mask);
        //标题栏
        baseCommTitleBar = findViewById(R.id.base_comm_title_bar);
        // The center views come from CommonTitleBar's getters rather than from a findViewById on
        // the activity.
        baseTvCenterTitle = baseCommTitleBar.getCenterTextView();
        baseTvCenterSubTitle = baseCommTitleBar.getCenterSubTextView();
        //标题栏左边
        baseLeftCustomLayout = baseCommTitleBar.getLeftCustomView();
        // The text view is looked up inside the left custom layout. The whole layout, not just the
        // text, receives the left click.
        baseTvCustomTitleLeft = baseLeftCustomLayout.findViewById(R.id.base_tv_custom_title_left);
        //标题栏右侧菜单
        baseRightCustomLayout = baseCommTitleBar.getRightCustomView();
        baseFlCustomTitleRightOne = baseRightCustomLayout.findViewById(R.id.base_fl_custom_title_right_one);
        baseFlCustomTitleRightTwo = baseRightCustomLayout.findViewById(R.id.base_fl_custom_title_right_two);
        baseTvCustomTitleRightOne = baseRightCustomLayout.findViewById(R.id.base_tv_custom_title_right_one);
        baseTvCustomTitleRightTwo = baseRightCustomLayout.findViewById(R.id.base_tv_custom_title_right_two);
        baseIvCustomTitleRightOne = baseRightCustomLayout.findViewById(R.id.base_iv_custom_title_right_one);
        baseIvCustomTitleRightTwo = baseRightCustomLayout.findViewById(R.id.base_iv_custom_title_right_two);
        baseTvCustomTitleRightMsgNum = baseRightCustomLayout.findViewById(R.id.base_tv_custom_title_right_msg_num);
        //事件监听
        baseFlCustomTitleRightOne.setOnClickListener(this);
        baseFlCustomTitleRightTwo.setOnClickListener(this);
        // Left clicks go to onTitleBarLeftClick, whose default calls onBackPressed.
        baseLeftCustomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onTitleBarLeftClick(view);
            }
        });
    }

    /**
     * 获取内容布局
     *
     * @return
     */
    @NonNull
    protected abstract View getContentView();

    /**
     * 初始化信息
     *
     * @param savedInstanceState
     * @return true 初始化信息成功
     */
    protected boolean initIntent(Bundle savedInstanceState) {
        // The default accepts every launch. Returning false finishes the activity before the
        // content view is added.
        return true;
    }

    //region 标题栏相关设置

    /**
     * 设置背景
     *
     * @param resid
     */
    public void setRootLayoutBackground(@DrawableRes int resid) {
        // baseFlContainer is null until baseInitContentView has run, so a background set before
        // that is dropped.
        if (baseFlContainer != null) {
            baseFlContainer.setBackgroundResource(resid);
        }
    }

    /**
     * 标题栏添加并设置标题
     *
     * @param title
     */
    public void setTitleBarCenterTitle(String title) {
        if (baseTvCenterTitle != null) {
            baseTvCenterTitle.setText(title);
        }
    }

    /**
     * 标题栏添加并设置标题
     *
     * @param title
     */
    public void setTitleBarCenterTitle(@StringRes int title) {
        // Resource id 0 maps to an empty string instead of reaching getString, which throws
        // Resources.NotFoundException for id 0.
        setTitleBarCenterTitle(title == 0 ? "" : getString(title));
    }

    /**
     * 标题栏添加并设置标题颜色
     *
     * @param color
     */
    public void setTitleBarCenterTitleColor(@ColorRes int color) {
        if (baseTvCenterTitle != null) {
            baseTvCenterTitle.setTextColor(ContextCompat.getColor(this, color));
        }
    }

    /**
     * 标题栏添加并设置标题大小
     *
     * @param size
     */
    public void setTitleBarCenterTitleSize(int size) {
        // TextView.setTextSize(float) reads the value as sp, so 16 means 16sp.
        if (baseTvCenterTitle != null) {
            baseTvCenterTitle.setTextSize(size);
        }
    }

    /**
     * 设置中间副标题
     *
     * @param subTitle
     */
    public void setTitleBarCenterSubTitle(String subTitle) {
        if (baseTvCenterSubTitle != null) {
            // An empty or null subtitle sets the view GONE so it takes no room; any non-empty text
            // makes it visible.
            baseTvCenterSubTitle.setVisibility(TextUtils.isEmpty(subTitle) ? View.GONE : View.VISIBLE);
            baseTvCenterSubTitle.setText(subTitle);
        }
    }

    /**
     * 设置中间副标题
     *
     * @param subTitle
     */
    public void setTitleBarCenterSubTitle(@StringRes int subTitle) {
        setTitleBarCenterSubTitle(subTitle == 0 ? "" : getString(subTitle));
    }

    /**
     * 设置中间副标题颜色
     *
     * @param color
     */
    public void setTitleBarCenterSubTitleColor(@ColorRes int color) {
        if (baseTvCenterSubTitle != null) {
            baseTvCenterSubTitle.setTextColor(ContextCompat.getColor(this, color));
        }
    }

    /**
     * 设置中间副标题文字大小
     *
     * @param size
     */
    public void setTitleBarCenterSubTitleSize(int size) {
        if (baseTvCenterSubTitle != null) {
            baseTvCenterSubTitle.setTextSize(size);
        }
    }

    /**
     * 标题栏是否显示进度条
     *
     * @param show true 显示
     */
    public void showTitleBarProgress(boolean show) {
        // Showing and hiding the progress is left to CommonTitleBar.
        if (baseCommTitleBar == null) return;
        if (show) {
            baseCommTitleBar.showCenterProgress();
        } else {
            baseCommTitleBar.dismissCenterProgress();
        }
    }

    /**
     * 标题栏设置文本跑马灯
     *
     * @param enable
     */
    public void setTitleBarCenterTitleTextMarquee(boolean enable) {
        if (baseCommTitleBar == null) return;
        baseCommTitleBar.setTextMarquee(enable);
    }

    /**
     * 是否显示标题栏
     *
     * @param show false 不显示标题栏
     */
    public void showTitleBar(boolean show) {
        if (baseCommTitleBar == null) return;
        baseCommTitleBar.showTitleBar(show);
    }

    /**
     * 设置状态栏颜色
     *
     * @param color
     */
    public void setTitleBarStatusBarColor(@ColorRes int color) {
        if (baseCommTitleBar == null) return;
        baseCommTitleBar.setStatusBarColor(ContextCompat.getColor(this, color));
    }

    /**
     * 是否显示状态栏
     *
     * @param show false 不显示状态栏
     */
    public void showTitleBarStatusBar(boolean show) {
        if (baseCommTitleBar == null) return;
        baseCommTitleBar.showStatusBar(show);
    }

    /**
     * 设置标题栏背景颜色
     *
     * @param color
     */
    public void setTitleBarBackgroundColor(@ColorRes int color) {
        if (baseCommTitleBar == null) return;
        baseCommTitleBar.setBackgroundColor(ContextCompat.getColor(this, color));
    }

    /**
     * 设置左边的Icon
     *
     * @param resid
     */
    public void setTitleBarLeftIcon(@DrawableRes int resid) {
        // Id 0 becomes a null drawable, which hides the left text view.
        setTitleBarLeftIcon(resid == 0 ? null : ContextCompat.getDrawable(this, resid));
    }

    /**
     * 设置左边的Icon
     *
     * @param icon
     */
    public void setTitleBarLeftIcon(Drawable icon) {
        if (baseTvCustomTitleLeft == null) return;
        // A null icon hides the whole left text view, including any text set earlier.
        baseTvCustomTitleLeft.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        if (icon == null) return;
        // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
        // drawable's minimum size. For example, a drawable of 24x24 px gets bounds (0, 0, 24, 24).
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        baseTvCustomTitleLeft.setCompoundDrawables(icon, null, null, null);
    }

    /**
     * 设置左边的文本
     *
     * @param resid
     */
    public void setTitleBarLeftText(@StringRes int resid) {
        setTitleBarLeftText(resid == 0 ? "" : getString(resid));
    }

    /**
     * 设置左边的文本
     *
     * @param text
     */
    public void setTitleBarLeftText(String text) {
        if (baseTvCustomTitleLeft == null) return;
        baseTvCustomTitleLeft.setText(text);
    }

    /**
     * 设置左边的文本颜色
     *
     * @param color
     */
    public void setTitleBarLeftTextColor(@ColorRes int color) {
        if (baseTvCustomTitleLeft == null) return;
        baseTvCustomTitleLeft.setTextColor(ContextCompat.getColor(this, color));
    }

    /**
     * 设置左边的文本大小
     *
     * @param size
     */
    public void setTitleBarLeftTextSize(int size) {
        if (baseTvCustomTitleLeft == null) return;
        baseTvCustomTitleLeft.setTextSize(size);
    }

    /**
     * 设置右侧菜单一是否可以点击
     *
     * @param enable
     */
    public void setTitleBarRightMenuOneEnable(boolean enable) {
        if (baseFlCustomTitleRightOne == null) return;
        baseFlCustomTitleRightOne.setEnabled(enable);
        baseTvCustomTitleRightOne.setEnabled(enable);
    }

    /**
     * 设置右侧菜单一的字体颜色
     *
     * @param color
     */
    public void setTitleBarRightMenuOneTextColor(@ColorRes int color) {
        if (baseTvCustomTitleRightOne == null) return;
        baseTvCustomTitleRightOne.setTextColor(ContextCompat.getColor(this, color));
    }

    /**
     * 设置右侧菜单一的字体大小
     *
     * @param size
     */
    public void setTitleBarRightMenuOneTextSize(int size) {
        if (baseTvCustomTitleRightOne == null) return;
        baseTvCustomTitleRightOne.setTextSize(size);
    }

    /**
     * 标题栏右侧第一个文本
     */
    public void setTitleBarRightMenuOne(String text) {
        if (baseTvCustomTitleRightOne == null) return;
        baseIvCustomTitleRightOne.setVisibility(View.GONE);
        // The text and icon variants exclude each other: this hides the image view. An empty text
        // hides the text view as well, leaving menu one blank.
        baseTvCustomTitleRightOne.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        baseTvCustomTitleRightOne.setText(text);
        resetRightMenuWidth();

    }

    /**
     * 标题栏右侧第一个icon
     */
    public void setTitleBarRightMenuOne(@DrawableRes int resid) {
        setTitleBarRightMenuOne(resid == 0 ? null : ContextCompat.getDrawable(this, resid));
    }

    /**
     * 标题栏右侧第一个icon
     */
    public void setTitleBarRightMenuOne(Drawable icon) {
        if (baseTvCustomTitleRightOne == null) return;
        // Showing an icon hides the text view. A null icon hides both views and returns before
        // resetRightMenuWidth.
        baseTvCustomTitleRightOne.setVisibility(View.GONE);
        baseIvCustomTitleRightOne.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        if (icon == null) return;
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        baseIvCustomTitleRightOne.setImageDrawable(icon);
        resetRightMenuWidth();
    }

    /**
     * 标题栏右侧第一个
     */
    public void setTitleBarRightMenuOne(String text, Drawable icon) {
        // In this variant the icon is drawn inside the text view, and the separate image view
        // stays hidden.
        if (baseTvCustomTitleRightOne == null) return;
        baseIvCustomTitleRightOne.setVisibility(View.GONE);
        baseTvCustomTitleRightOne.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        baseTvCustomTitleRightOne.setText(text);
        // Without an icon this behaves like the text-only setter but returns before
        // resetRightMenuWidth.
        if (icon == null) return;
        // The padding and size come from dimension resources in pixels. COMPLEX_UNIT_PX keeps
        // getDimension's pixel value from being scaled again as sp.
        baseTvCustomTitleRightOne.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.pixels_4));
        baseTvCustomTitleRightOne.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_8));
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        // The icon goes in the top slot, above the text.
        baseTvCustomTitleRightOne.setCompoundDrawables(null, icon, null, null);
        resetRightMenuWidth();
    }

    /**
     * 标题栏右侧第一个
     */
    public void setTitleBarRightMenuOne(String text, @DrawableRes int resid) {
        setTitleBarRightMenuOne(text, resid == 0 ? null : ContextCompat.getDrawable(this, resid));
    }

    /**
     * 设置右侧菜单二是否可以点击
     *
     * @param enable
     */
    public void setTitleBarRightMenuTwoEnable(boolean enable) {
        // Menu two's setters mirror menu one's, using menu two's frame, text and image views.
        if (baseFlCustomTitleRightTwo == null) return;
        baseFlCustomTitleRightTwo.setEnabled(enable);
        baseTvCustomTitleRightTwo.setEnabled(enable);
    }

    /**
     * 设置右侧菜单二的字体颜色
     *
     * @param color
     */
    public void setTitleBarRightMenuTwoTextColor(@ColorRes int color) {
        if (baseTvCustomTitleRightTwo == null) return;
        baseTvCustomTitleRightTwo.setTextColor(ContextCompat.getColor(this, color));
    }

    /**
     * 设置右侧菜单二的字体大小
     *
     * @param size
     */
    public void setTitleBarRightMenuTwoTextSize(int size) {
        if (baseTvCustomTitleRightTwo == null) return;
        baseTvCustomTitleRightTwo.setTextSize(size);
    }

    /**
     * 是否显示标题正右侧第二个文本
     */
    public void setTitleBarRightMenuTwo(String text) {
        if (baseTvCustomTitleRightTwo == null) return;
        baseIvCustomTitleRightTwo.setVisibility(View.GONE);
        baseTvCustomTitleRightTwo.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        baseTvCustomTitleRightTwo.setText(text);
        resetRightMenuWidth();
    }

    /**
     * 是否显示标题正右侧第二个图片
     */
    public void setTitleBarRightMenuTwo(@DrawableRes int resid) {
        setTitleBarRightMenuTwo(resid == 0 ? null : ContextCompat.getDrawable(this, resid));
    }

    /**
     * 是否显示标题正右侧第二个图片
     */
    public void setTitleBarRightMenuTwo(Drawable icon) {
        if (baseTvCustomTitleRightTwo == null) return;
        baseTvCustomTitleRightTwo.setVisibility(View.GONE);
        baseIvCustomTitleRightTwo.setVisibility(icon == null ? View.GONE : View.VISIBLE);
        if (icon == null) return;
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        baseIvCustomTitleRightTwo.setImageDrawable(icon);
        resetRightMenuWidth();
    }

    /**
     * 标题栏右侧第二个
     */
    public void setTitleBarRightMenuTwo(String text, @DrawableRes int resid) {
        setTitleBarRightMenuTwo(text, resid == 0 ? null : ContextCompat.getDrawable(this, resid));
    }

    /**
     * 是否显示标题正右侧第二个
     */
    public void setTitleBarRightMenuTwo(String text, Drawable icon) {
        if (baseTvCustomTitleRightTwo == null) return;
        baseIvCustomTitleRightTwo.setVisibility(View.GONE);
        baseTvCustomTitleRightTwo.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        baseTvCustomTitleRightTwo.setText(text);
        // As with menu one, a null icon leaves the text shown and returns before the width reset.
        if (icon == null) return;
        baseTvCustomTitleRightTwo.setCompoundDrawablePadding((int) getResources().getDimension(R.dimen.pixels_4));
        baseTvCustomTitleRightTwo.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.font_size_8));
        icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
        baseTvCustomTitleRightTwo.setCompoundDrawables(null, icon, null, null);
        resetRightMenuWidth();
    }

    /**
     * 重新设置右侧宽度
     */
    private void resetRightMenuWidth() {
        // Acts only when both menus show something, either text or an image. Each frame then gets
        // the width returned by GlobalUtils.dip2px(this, 30), full parent height and no
        // background. With only one menu visible, nothing changes.
        if ((baseTvCustomTitleRightOne.getVisibility() == View.VISIBLE || baseIvCustomTitleRightOne.getVisibility() == View.VISIBLE)
                && (baseTvCustomTitleRightTwo.getVisibility() == View.VISIBLE || baseIvCustomTitleRightTwo.getVisibility() == View.VISIBLE)) {
            baseFlCustomTitleRightOne.setLayoutParams(new LinearLayout.LayoutParams(GlobalUtils.dip2px(this, 30), LinearLayout.LayoutParams.MATCH_PARENT));
            baseFlCustomTitleRightTwo.setLayoutParams(new LinearLayout.LayoutParams(GlobalUtils.dip2px(this, 30), LinearLayout.LayoutParams.MATCH_PARENT));
            baseFlCustomTitleRightOne.setBackground(null);
            baseFlCustomTitleRightTwo.setBackground(null);
        }
    }

    /**
     * 标题栏右侧第二个消息数
     */
    public void setTitleBarRightMenuTwoNum(String num) {
        // An empty or null count hides the badge; any other string is shown as given.
        if (baseTvCustomTitleRightMsgNum == null) return;
        baseTvCustomTitleRightMsgNum.setVisibility(TextUtils.isEmpty(num) ? View.GONE : View.VISIBLE);
        baseTvCustomTitleRightMsgNum.setText(num);
    }

    /**
     * 设置左侧自定义View
     *
     * @param leftView 左侧自定义View view
     */
    public void setTitleBarLeftView(View leftView) {
        if (baseCommTitleBar == null) {
            return;
        }
        baseCommTitleBar.setLeftView(leftView);
    }

    /**
     * 设置标题栏自定义View
     *
     * @param titleView 标题栏自定义View
     */
    public void setTitleBarCenterView(View titleView) {
        if (baseCommTitleBar == null) {
            return;
        }
        baseCommTitleBar.setCenterView(titleView);
    }

    /**
     * 设置右侧自定义View
     *
     * @param rightView 右侧自定义view
     */
    public void setTitleBarRightView(View rightView) {
        if (baseCommTitleBar == null) {
            return;
        }
        baseCommTitleBar.setRightView(rightView);
    }

    /**
     * Gives subclasses direct access to the title bar for settings not wrapped here. It is null
     * before baseInitTitleBar.
     */
    protected CommonTitleBar getBaseCommTitleBar() {
        return baseCommTitleBar;
    }

    //endregion 标题栏相关设置

    @Override
    public void onClick(View v) {
        // Dispatch is by id, so only the two right frames reach a hook; any other view using this
        // listener does nothing.
        int id = v.getId();
        if (id == R.id.base_fl_custom_title_right_one) {
            onTitleBarRightOneClick(v);
        } else if (id == R.id.base_fl_custom_title_right_two) {
            onTitleBarRightTwoClick(v);
        }
    }

    /**
     * 主动调用默认实现会执行
     */
    @CallSuper
    protected void onTitleBarLeftClick(View view) {
        // Overrides must call super, as CallSuper requires, to keep the back behavior.
        onBackPressed();
    }

    /**
     * 标题栏右侧第一个按钮点击事件
     *
     * @param view
     */
    protected void onTitleBarRightOneClick(View view) {
    }

    /**
     * 标题栏右侧第二个按钮点击事件
     *
     * @param view
     */
    protected void onTitleBarRightTwoClick(View view) {
    }

    /**
     * 显示遮罩
     *
     * @param isshow
     */
    public void showMask(final boolean isshow) {
        // A pending GONE of an earlier hide is dropped first, so it cannot hide a mask shown again.
        baseViewMask.removeCallbacks(baseMaskGone);
        // Showing sets VISIBLE at once so the fade-in can be seen. Hiding keeps the mask visible
        // for the fade-out and posts the GONE 200 ms later, matching the animator's duration.
        if (isshow) {
            baseViewMask.setVisibility(View.VISIBLE);
        } else {
            baseViewMask.postDelayed(baseMaskGone = new Runnable() {//延迟半拍,让透明渐变结束后自动GONE
                @Override
                public void run() {
                    baseViewMask.setVisibility(View.GONE);
                }
            }, 200L);
        }
        // A running fade is cancelled so it does not compete with the new one over alpha.
        if (baseAlpha != null && baseAlpha.isRunning()) {
            baseAlpha.cancel();
        }
        // Each fade starts from its full start value: a show goes from 0 to 1 and a hide from 1 to
        // 0, over 200 ms. This holds even if a cancelled fade left the mask halfway.
        baseAlpha = ObjectAnimator.ofFloat(baseViewMask, "alpha", isshow ? 0f : 1f, isshow ? 1f : 0f);
        baseAlpha.setDuration(200L);
        baseAlpha.start();
    }


    /**
     * 抖动效果
     *
     * @return
     */
    public Animation shakeAnimation(int counts) {
        // The offset is 10 px on x. CycleInterpolator multiplies it by sin(2π·counts·t), so the
        // view swings between -10 and +10 px and returns to 0.
        Animation translateAnimation = new TranslateAnimation(0, 10, 0, 0);
        // counts sets the number of full swings. For example, with 3 each swing takes about 167 ms
        // of the 500 ms.
        translateAnimation.setInterpolator(new CycleInterpolator(counts));
        // The animation is only built here; the caller must start it on a view.
        translateAnimation.setDuration(500);
        return translateAnimation;
    }

    /**
     * 权限请求
     *
     * @param requestCode      请求码
     * @param perms            权限
     * @param rationale        提示消息
     * @param permissionResult 权限结果
     */
    protected void requestPermission(int requestCode, String[] perms, String rationale,
                                     EasyPermission.PermissionCallBackM permissionResult) {
        //保存请求
        basePermissionRequestCode = requestCode;
        // Every call replaces the stored callback, so results are reported to whichever request
        // came last.
        basePermissionCallBack = permissionResult;
        // The builder takes the request code, the permissions and the rationale, then issues the
        // request. The system result comes back through onRequestPermissionsResult.
        EasyPermission.with(this).addRequestCode(requestCode).permissions(perms).rationale(rationale).request();
    }

    @Override
    public void onEasyPermissionGranted(int requestCode, String... perms) {
        // The null check covers a result arriving while no request has gone through
        // requestPermission, when the field is still null.
        if (basePermissionCallBack != null) {
            basePermissionCallBack.onPermissionGrantedM(requestCode, perms);
        }
    }

    @Override
    public void onEasyPermissionDenied(int requestCode, String... perms) {
        // This helper runs before the subclass callback, with the base title and message resources
        // and the denied permissions.
        EasyPermission.checkDeniedPermissionsNeverAskAgain(this, R.string.base_permission_title_permission_failed,
                R.string.base_permission_message_permission_failed, perms);
        if (basePermissionCallBack != null) {
            basePermissionCallBack.onPermissionDeniedM(requestCode, perms);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // super runs first; then the raw result is passed to EasyPermission together with this
        // activity, which implements its PermissionCallback.
        EasyPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
    }

    /**
     * Override this to return false to skip the permission request and build the screen at once in
     * onCreate.
     */
    public boolean isCheckMustPermission() {
        return true;
    }
}
