/*
 * A CoordinatorLayout that can also act as a nested-scrolling child. Every NestedScrollingChild3
 * call is forwarded to a NestedScrollingChildHelper, so the scroll distances this view dispatches
 * reach a nested-scrolling ancestor. As a parent, it accepts nested scrolls from its own
 * descendants only after setNestedScroll(true); the flag starts false, so onStartNestedScroll
 * refuses them until then. The scroll, start, stop and parent-check methods log their name through
 * L.d before delegating.
 */
package cn.alnora.cloud.commonsdk.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.NestedScrollingChild3;
import androidx.core.view.NestedScrollingChildHelper;

import cn.alnora.basicres.utils.L;

/**
 * 公共CoordinatorLayout，支持NestedScrolling2
 */
public class CommonCoordinatorLayout extends CoordinatorLayout implements NestedScrollingChild3 {
    private final static String TAG = "CommonCoordinatorLayout";

    public CommonCoordinatorLayout(@NonNull Context context) {
        super(context);
        init(context);
    }

    public CommonCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CommonCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs,
                                 int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Created in init, which every constructor calls; all the child-side methods below depend on
     * it being set.
     */
    private NestedScrollingChildHelper helper;
    private void init(Context context) {
        helper = new NestedScrollingChildHelper(this);
        // The helper starts disabled; without this it starts and dispatches nothing.
        helper.setNestedScrollingEnabled(true);
    }

    /**
     * NestedScrollingChild3 form: the helper adds the distances the parent used into consumed and
     * returns nothing.
     */
    @Override
    public void dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type, @NonNull int[] consumed) {
        L.d(TAG, "dispatchNestedScroll");
        helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type, consumed);
    }

    /**
     * Returns true only if the helper found a cooperating parent for these axes and this type;
     * later dispatch calls for that type reach a parent only after this has succeeded.
     */
    @Override
    public boolean startNestedScroll(int axes, int type) {
        L.d(TAG, "startNestedScroll");
        return helper.startNestedScroll(axes, type);
    }

    @Override
    public void stopNestedScroll(int type) {
        L.d(TAG, "stopNestedScroll");
        helper.stopNestedScroll(type);
    }

    @Override
    public boolean hasNestedScrollingParent(int type) {
        L.d(TAG, "hasNestedScrollingParent");
        return helper.hasNestedScrollingParent(type);
    }

    /**
     * NestedScrollingChild2 form; returns whether a parent received the scroll.
     */
    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, @Nullable int[] offsetInWindow, int type) {
        L.d(TAG, "dispatchNestedScroll");
        return helper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow, type);
    }

    /**
     * The parent gets the first claim on dx and dy before this view scrolls, and consumed receives
     * what it took.
     */
    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, @Nullable int[] consumed, @Nullable int[] offsetInWindow, int type) {
        L.d(TAG, "dispatchNestedPreScroll");
        return helper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow, type);
    }

    /**
     * Fling calls are forwarded without logging.
     */
    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return helper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return helper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    /**
     * Both this flag and CoordinatorLayout's own check, which asks its children's behaviors, must
     * agree. Because of the short-circuit, super is not consulted at all while nestedScroll is
     * false.
     */
    @Override
    public boolean onStartNestedScroll(@NonNull View child, @NonNull View target, int nestedScrollAxes, int type) {
        // 判断嵌入的元素，是否支持Nested
        L.d(TAG, "onStartNestedScroll : " + nestedScrollAxes + " type : " + type);

        return nestedScroll && super.onStartNestedScroll(child, target, nestedScrollAxes, type);
    }

    /**
     * Defaults to false, so nested scrolls from descendants are refused until
     * setNestedScroll(true) is called.
     */
    private boolean nestedScroll;
    public void setNestedScroll(boolean nestedScroll) {
        this.nestedScroll = nestedScroll;
    }
}
