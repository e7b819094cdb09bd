/*
 * Wraps BottomSheetBehavior to add a debug log line under TAG for each nested-scroll, fling and
 * touch callback. Every call is then handed to the parent with the same arguments, and its result
 * is returned unchanged. Unlike CommonBottomNoSheetBehavior, it forwards onNestedScroll and
 * onNestedPreScroll. The parent therefore decides, as usual, whether scrolling content inside the
 * sheet also moves the sheet.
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

public class CommonBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    private final static String TAG = "CommonBottomSheetBehavior";
    /**
     * Used when the behavior is attached in code.
     */
    public  CommonBottomSheetBehavior(){
        super();
    }

    /**
     * Used when a CoordinatorLayout creates the behavior from a layout_behavior attribute.
     */
    public  CommonBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /**
     * Returning the parent's answer keeps the parent in charge of which gestures this behavior
     * joins.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, V child, View directTargetChild,
                                       View target, int axes, int type) {
        L.d(TAG, "onStartNestedScroll");
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes,
                type);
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
        // Forwarding lets the parent finish any drag started by nested scrolling.
        L.d(TAG, "onStopNestedScroll");
        super.onStopNestedScroll(coordinatorLayout, child, target, type);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dxConsumed,
                               int dyConsumed, int dxUnconsumed, int dyUnconsumed,
                               int type, @NonNull int[] consumed) {
        // Forwarding passes on both consumed and unconsumed distances, along with the consumed
        // array the parent may fill.
        L.d(TAG, "onNestedScroll");
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed, type, consumed);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, V child, View target, int dx,
                                  int dy, @NonNull int[] consumed, int type) {
        L.d(TAG, "onNestedPreScroll");
        // The parent may write into consumed to take part of the delta before the scrolling child
        // gets the rest.
        super.onNestedPreScroll(coordinatorLayout, child, target, dx, dy, consumed, type);
    }

    @Override
    public boolean onNestedFling(CoordinatorLayout coordinatorLayout, V child, View target, float velocityX,
                                 float velocityY, boolean consumed) {
        L.d(TAG, "onNestedFling");
        // Fling handling and the result returned to the scrolling child come from the parent.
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
        // Drags that start on the sheet itself are handled by the parent, which reports whether it
        // consumed the event.
        L.d(TAG, "onTouchEvent");
        return super.onTouchEvent(coordinatorLayout, child, event);
    }
}
