/*
 * A modal waiting dialog with two alternative bodies, one with a logo and one without, each with
 * its own copy of the same tip text. The constructor fixes the style and content, sizes the window
 * and finds the views. setTips fills or hides both tips together, and showWaitingDialog picks
 * which body is visible before showing the dialog.
 */
package cn.alnora.basicres.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cn.alnora.basicres.R;
import cn.alnora.basicres.utils.UIUtils;

public class WaitingDialog extends Dialog {

    private Context mContext;
    private TextView tvLogoTip;
    private TextView tvNoLogoTip;

    private View llLogoWaiting;
    private View llNoLogoWaiting;

    public WaitingDialog(Context context) {
        this(context, R.style.CustomProgressDialog);
    }

    /**
     * Private so every dialog uses the CustomProgressDialog style.
     */
    private WaitingDialog(Context context, int theme) {
        super(context, theme);
        mContext = context;
        this.setContentView(R.layout.base_dialog_waiting);
        init();
    }

    private WaitingDialog init(){
        Window window = getWindow();
        // The edited attributes only take effect once passed back through setAttributes.
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.width = UIUtils.getScreenWidth() - UIUtils.dip2px(80);
        wl.height = WindowManager.LayoutParams.WRAP_CONTENT;// 这里用的wrap_content
        // 设置全屏属性
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setAttributes(wl);

        tvLogoTip = findViewById(R.id.tv_logo_tip);
        tvNoLogoTip = findViewById(R.id.tv_no_logo_tip);

        llLogoWaiting = findViewById(R.id.ll_logo_waiting);
        llNoLogoWaiting = findViewById(R.id.ll_no_logo_waiting);

        // An outside touch never closes the dialog; the back key does only when the screen's
        // showProgressDialog makes it cancelable.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        return this;
    }

    public void setTips(String tips){
        // Both null and empty tips hide the tip text in both bodies.
        if (TextUtils.isEmpty(tips)){
            tvLogoTip.setVisibility(View.GONE);
            tvNoLogoTip.setVisibility(View.GONE);
        }else {
            tvLogoTip.setText(tips);
            tvNoLogoTip.setText(tips);
            tvLogoTip.setVisibility(View.VISIBLE);
            tvNoLogoTip.setVisibility(View.VISIBLE);
        }
    }

    public void showWaitingDialog(boolean showLogo){
        // A dialog that is already showing is dismissed first, so calling this again restarts it
        // with the chosen body.
        if (isShowing()){
            dismiss();
        }
        if (showLogo){
            llLogoWaiting.setVisibility(View.VISIBLE);
            llNoLogoWaiting.setVisibility(View.GONE);
        }else {
            llLogoWaiting.setVisibility(View.GONE);
            llNoLogoWaiting.setVisibility(View.VISIBLE);
        }

        show();
    }

    public void showWaitingDialog(){
        // The default shows the logo body.
        showWaitingDialog(true);
    }

}
