package cn.alnora.cloud.commonsdk.utils;

import android.app.Activity;
import android.view.WindowManager;

public final class CommScreenUtils {

    /**
     * Whether the activity's window hides the status bar (FLAG_FULLSCREEN).
     */
    public static boolean isFullScreen(Activity activity) {
        return (activity.getWindow().getAttributes().flags
                & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0;
    }
}
