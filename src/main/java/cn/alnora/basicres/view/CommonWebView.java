/*
 * Extends WebView so that every constructor passes its Context through getFixedContext before
 * reaching the matching super constructor; that hook returns the Context unchanged.
 */
package cn.alnora.basicres.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 通用 WebView
 */

public class CommonWebView extends WebView {
    public CommonWebView(Context context) {
        super(getFixedContext(context));
    }

    public CommonWebView(Context context, AttributeSet attrs) {
        super(getFixedContext(context), attrs);
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(getFixedContext(context), attrs, defStyleAttr);
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // This four-argument WebView constructor exists from API 21.
        super(getFixedContext(context), attrs, defStyleAttr, defStyleRes);
    }

    public CommonWebView(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        // Maps to WebView's privateBrowsing overload, which the platform marks deprecated.
        super(getFixedContext(context), attrs, defStyleAttr, privateBrowsing);
    }

    //直接返回传入的 Context
    private static Context getFixedContext(Context context) {
        return context;
    }

}
