/*
 * A text view whose layout requests can be switched off: while the flag is set, requestLayout does
 * nothing.
 */
package cn.alnora.cloud.commonsdk.weight;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

public class CommonScaleTabTexView extends AppCompatTextView {

    //是否跳过请求布局
    private boolean skipRequestLayout;

    public CommonScaleTabTexView(@NonNull Context context) {
        super(context);
    }

    public CommonScaleTabTexView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonScaleTabTexView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 重写requestLayout，跳过请求布局
     */
    @Override
    public void requestLayout() {
        // Skipped requests are not queued, so after the flag is cleared requestLayout must be
        // called again for skipped changes to be measured.
        if (!skipRequestLayout) {
            super.requestLayout();
        }
    }

    /**
     * 控制请求布局的标识
     */
    public void setSkipRequestLayout(boolean skipRequestLayout) {
        this.skipRequestLayout = skipRequestLayout;
    }
}
