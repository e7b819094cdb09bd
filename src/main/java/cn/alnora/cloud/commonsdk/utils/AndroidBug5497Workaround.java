/*
 * Resizes an Activity's first content child so that it fits above the soft keyboard. A
 * global-layout listener calls possiblyResizeChildOfContent on every layout pass. That method
 * compares the visible height with the last recorded value and, when the value changes, sets the
 * child's height and requests a new layout.
 */
package cn.alnora.cloud.commonsdk.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class AndroidBug5497Workaround {

    // To use this class, simply invoke assistActivity() on an Activity that already has its content view set.

    public static void assistActivity (Activity activity) {
        // The new instance stays reachable only through the listener it registers on the view
        // tree.
        new AndroidBug5497Workaround(activity);
    }

    private View mChildOfContent;
    /**
     * This starts at 0, so the first layout pass with a nonzero height triggers a resize.
     */
    private int usableHeightPrevious;
    private FrameLayout.LayoutParams frameLayoutParams;
    private Activity activity;

    private AndroidBug5497Workaround(Activity activity) {
        this.activity = activity;
        FrameLayout content = activity.findViewById(android.R.id.content);
        // setContentView must already have run; otherwise getChildAt(0) returns null and the
        // listener registration below throws.
        mChildOfContent = content.getChildAt(0);


        mChildOfContent.getViewTreeObserver().addOnGlobalLayoutListener(
          new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
        frameLayoutParams = (FrameLayout.LayoutParams) mChildOfContent.getLayoutParams();
    }



    private void possiblyResizeChildOfContent() {
        int usableHeightNow = computeUsableHeight();
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = mChildOfContent.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // Example: with a root of 2000 and a usable height of 1200, the difference is 800,
            // which exceeds 500, so the height becomes 1200; with a usable height of 1900 the
            // difference is 100, so the height becomes 2000.
            if (heightDifference > (usableHeightSansKeyboard / 4)) {
                // keyboard probably just became visible
                frameLayoutParams.height = usableHeightSansKeyboard - heightDifference;
            } else {
                // keyboard probably just became hidden
                frameLayoutParams.height = usableHeightSansKeyboard;
            }
            mChildOfContent.requestLayout();
            // Recording the value after resizing makes later passes with the same height skip the
            // work, which keeps requestLayout from looping.
            usableHeightPrevious = usableHeightNow;
        }
    }

    private int getStatusBarHeight()
    {
        Rect r = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
        // The top edge of the visible frame serves as the status bar height.
        return r.top;
    }

    private int computeUsableHeight() {
        //获取状态栏高度
        int y = this.getStatusBarHeight();
        Rect r = new Rect();
        mChildOfContent.getWindowVisibleDisplayFrame(r);
        // Adding the top offset back makes this count from the screen top, matching the root view
        // height it is compared with.
        return (r.bottom - r.top) + y;
    }
}
