/*
 * Shows or hides the soft keyboard for a view, using the InputMethodManager taken from the view's
 * own context. Both methods do nothing if that service is missing.
 */
package cn.alnora.appboot.commonsdk.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * 软键盘工具
 */
public class KeyboardUtils {

    private KeyboardUtils() {
    }

    public static void showSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // SHOW_IMPLICIT marks the request as not made directly by the user, so the system may
        // decline to show the keyboard.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public static void hideSoftInput(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        // Hiding needs only the window token, so any view attached to the window works; flags 0
        // means no extra conditions.
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
