package cn.alnora.basicres.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.alnora.basicres.R;
import cn.alnora.basicres.utils.StatusBarUtils;

/**
 * The base screens' title bar: a status-bar spacer, then a bar with a left view (back), a centre
 * title and subtitle (with an optional progress wheel) and a right view with two menu slots, then
 * a bottom line. Its height is the status bar height plus {@link #getTitleBarHeight()}.
 */
public class CommonTitleBar extends LinearLayout {
    private View mStatusBar;
    private RelativeLayout mTitleBar;
    private FrameLayout mLeftContainer;
    private FrameLayout mRightContainer;
    private LinearLayout mCenterLayout;
    private ProgressBar mCenterProgress;
    private TextView mCenterTextView;
    private TextView mCenterSubTextView;
    private View mBottomLine;
    private View mLeftCustomView;
    private View mRightCustomView;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.base_view_title_bar, this);
        mStatusBar = findViewById(R.id.base_view_title_bar_status);
        mTitleBar = findViewById(R.id.base_rl_title_bar);
        mLeftContainer = findViewById(R.id.base_fl_title_bar_left);
        mRightContainer = findViewById(R.id.base_fl_title_bar_right);
        mCenterLayout = findViewById(R.id.base_ll_title_bar_center);
        mCenterProgress = findViewById(R.id.base_pb_title_bar_center);
        mCenterTextView = findViewById(R.id.base_tv_title_bar_center);
        mCenterSubTextView = findViewById(R.id.base_tv_title_bar_sub);
        mBottomLine = findViewById(R.id.base_view_title_bar_line);
        mLeftCustomView = inflater.inflate(R.layout.base_title_bar_left, mLeftContainer, false);
        mLeftContainer.addView(mLeftCustomView);
        mRightCustomView = inflater.inflate(R.layout.base_title_bar_right, mRightContainer, false);
        mRightContainer.addView(mRightCustomView);
        ViewGroup.LayoutParams params = mStatusBar.getLayoutParams();
        params.height = StatusBarUtils.getStatusBarHeight(context);
        mStatusBar.setLayoutParams(params);
    }

    public TextView getCenterTextView() {
        return mCenterTextView;
    }

    public TextView getCenterSubTextView() {
        return mCenterSubTextView;
    }

    /**
     * The default left view holds base_tv_custom_title_left.
     */
    public View getLeftCustomView() {
        return mLeftCustomView;
    }

    /**
     * The default right view holds the two menu slots base_fl_custom_title_right_one/two.
     */
    public View getRightCustomView() {
        return mRightCustomView;
    }

    /**
     * The centre part; its parent is a RelativeLayout.
     */
    public LinearLayout getCenterLayout() {
        return mCenterLayout;
    }

    /**
     * Height in px of the bar without the status-bar spacer.
     */
    public int getTitleBarHeight() {
        return getResources().getDimensionPixelSize(R.dimen.base_title_bar_height);
    }

    public void showCenterProgress() {
        mCenterProgress.setVisibility(VISIBLE);
    }

    public void dismissCenterProgress() {
        mCenterProgress.setVisibility(GONE);
    }

    public void setTextMarquee(boolean isMarquee) {
        mCenterTextView.setEllipsize(isMarquee ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        mCenterTextView.setMarqueeRepeatLimit(isMarquee ? -1 : 0);
        mCenterTextView.setSelected(isMarquee);
    }

    public void showTitleBar(boolean isShow) {
        mTitleBar.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void showStatusBar(boolean isShow) {
        mStatusBar.setVisibility(isShow ? VISIBLE : GONE);
    }

    public void setStatusBarColor(int color) {
        mStatusBar.setBackgroundColor(color);
    }

    public void showBottomLine(boolean isShow) {
        mBottomLine.setVisibility(isShow ? VISIBLE : GONE);
    }

    /**
     * Replaces the left view (the default back view keeps its click handling in the screens).
     */
    public void setLeftView(View view) {
        replace(mLeftContainer, view);
    }

    public void setCenterView(View view) {
        replace(mCenterLayout, view);
    }

    public void setRightView(View view) {
        replace(mRightContainer, view);
    }

    private static void replace(ViewGroup container, View view) {
        container.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            container.addView(view);
        }
    }
}
