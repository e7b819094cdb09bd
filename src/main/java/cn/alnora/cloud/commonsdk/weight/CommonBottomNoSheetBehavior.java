/*
 * Wraps BottomSheetBehavior to log each nested-scroll, fling and touch callback under TAG. Most
 * callbacks pass on to the parent with the same arguments and result. The two scroll-delta
 * callbacks are only logged, so the parent never sees scroll distances. Direct touches on the
 * sheet and the fling callbacks still reach the parent.
 */
package cn.alnora.cloud.commonsdk.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import cn.alnora.basicres.utils.L;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class CommonBottomNoSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    private final static String TAG = "CommonBottomNoSheetBehavior";
    /**
     * Used when the behavior is attached in code.
     */
    public  CommonBottomNoSheetBehavior(){
        super();
    }

    /**
     * Used when a CoordinatorLayout creates the behavior from a layout_behavior attribute.
     */
    public  CommonBottomNoSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * The parent's answer decides whether the later nested callbacks for this gesture reach this
     * behavior at all.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild,
                                       View target, int axes, int type) {
        L.d(TAG, "onStartNestedScroll");
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    @Override
    public void onNestedScrollAccepted(CoordinatorLayout coordinatorLayout, V child, View directTargetChild,
                                       View target, int axes, int type) {
        L.d(TAG, "onNestedScrollAccepted");
        super.onNestedScrollAccepted(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    @Override
    public void onStopNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target,
                                   int type) {
        L.d(TAG, "onStopNestedScroll");
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }

    // Nested scrolls are not passed on, so scrolling content does not drag the sheet
    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed,
                               int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                               int type, @NonNull int[] consumed) {
        L.d(TAG, "onNestedScroll");
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx,
                                  int dy, @NonNull int[] consumed, int type) {
        // consumed is left unchanged, so the scrolling child keeps the whole delta.
        L.d(TAG, "onNestedPreScroll");
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX,
                                 float velocityY, boolean consumed) {
        L.d(TAG, "onNestedFling");
        // Fling handling is left to the parent, which receives velocities even though it never saw
        // the scroll distances.
        return super.onNestedFling(coordinatorLayout, child, target, velocityX, velocityY, consumed);
    }

    @Override
    public boolean onNestedPreFling(CoordinatorLayout coordinatorLayout, V child, View target,
                                    float velocityX, float velocityY) {
        L.d(TAG, "onNestedPreFling");
        return super.onNestedPreFling(coordinatorLayout, child, target, velocityX, velocityY);
    }

    @Override
    public boolean onTouchEvent(CoordinatorLayout coordinatorLayout, V child, MotionEvent event) {
        // Drags that start on the sheet itself still go through the parent's touch handling.
        L.d(TAG, "onTouchEvent");
        return super.onTouchEvent(coordinatorLayout, child, event);
    }
}
