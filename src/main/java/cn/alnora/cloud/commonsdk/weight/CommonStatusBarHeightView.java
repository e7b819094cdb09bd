/*
 * Measures to the status bar height, with a floor of 20dp, to reserve that space at the top of a
 * layout; the width follows the normal View rules.
 */
package cn.alnora.cloud.commonsdk.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.alnora.basicres.utils.StatusBarUtils;
import cn.alnora.basicres.utils.UIUtils;

/**
 * @Description: 状态栏高度占位
 */
public class CommonStatusBarHeightView extends View {
    public CommonStatusBarHeightView(Context context) {
        super(context);
    }

    public CommonStatusBarHeightView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonStatusBarHeightView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        //获取状态栏高度
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(getContext());
        // A reported height below 20dp, including 0, is raised to dip2px(20).
        if (statusBarHeight < UIUtils.dip2px(20)) {
            statusBarHeight = UIUtils.dip2px(20);
        }
        //将状态栏高度设置给视图
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(statusBarHeight, MeasureSpec.EXACTLY);
        // The EXACTLY spec makes this height override the height given in the layout params.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
