/*
 * Pairs a LinearLayout with a partner so each touch event it receives is also replayed on the
 * partner. The partner gets the event first, through its base dispatch only, and then this layout
 * handles it normally.
 */
package cn.alnora.cloud.commonsdk.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class CommonViewPagerLayout extends LinearLayout {



    /**
     * Partner that receives the replayed events; while null, events are handled here only.
     */
    private CommonViewPagerLayout otherLinearLayout;



    public CommonViewPagerLayout(Context context) {
        super(context);

    }

    public CommonViewPagerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    public CommonViewPagerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

    }

    public CommonViewPagerLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

    }






    /**
     * Returns the partner as a plain LinearLayout, so callers must cast it to reach
     * fakeTouchEvent.
     */
    public LinearLayout getOtherLinearLayout() {
        return otherLinearLayout;
    }

    /**
     * Linking is one-way; to mirror both directions, call this on each layout.
     */
    public void setOtherLinearLayout(CommonViewPagerLayout otherLinearLayout) {
        this.otherLinearLayout = otherLinearLayout;
    }

    // Mirrors every touch event to the linked layout before handling it here.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if(otherLinearLayout!=null){
            otherLinearLayout.fakeTouchEvent(ev);
        }
        // The result reflects only this layout's handling, since the partner's dispatch result is
        // discarded.
        return  super.dispatchTouchEvent(ev);
    }



    // Dispatches the event without forwarding it again, so linked layouts don't loop.
    public void fakeTouchEvent(MotionEvent ev) {
        super.dispatchTouchEvent(ev);
    }

    /**
     * Defers to LinearLayout unchanged, as does the interception override below.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return super.onInterceptTouchEvent(ev);
    }
}
