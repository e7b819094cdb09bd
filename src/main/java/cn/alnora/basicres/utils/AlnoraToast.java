/*
 * Shows short toasts through one shared static Toast, cancelling the previous one first when the
 * same non-empty text is shown again; a null context or empty text does nothing.
 */
package cn.alnora.basicres.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

public class AlnoraToast {
    private static Toast mToast;
    private static String lastToastText;

    /**
     * 定制toast，相同文本再次显示时先取消上一个
     *
     * @param context 上下文
     * @param text    显示的文本
     */
    public static synchronized void show(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        // A different text leaves the earlier toast on screen while mToast is replaced.
        if(!TextUtils.isEmpty(lastToastText)&&lastToastText.equals(text)){
            if(null!=mToast){
                mToast.cancel();
            }
        }
        mToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
        mToast.show();
        lastToastText = text;
    }

}
