package cn.alnora.cloud.commonsdk.weight;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The numeric progress bar of the cloud dialogs (id cpb_progress): the app-boot one, under the
 * package the cloud dialogs use.
 */
public class CommonNumberProgressBar extends cn.alnora.appboot.commonsdk.weight.CommonNumberProgressBar {

    public CommonNumberProgressBar(Context context) {
        super(context);
    }

    public CommonNumberProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonNumberProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
