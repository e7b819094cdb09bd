/*
 * Builds the same chained-setter alert dialog as CommonAlertDialog from the comm_alert_dialog
 * layout, with two differences in this code: the window is given an 80dp margin, and there is no
 * close icon and no auto-dismiss switch. The constructor runs initViews before any setter can be
 * called, so the view fields are set by the time the setters use them. Both buttons always dismiss
 * the dialog first and then call their listener, which is read from its field at click time.
 */
package cn.alnora.cloud.commonsdk.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;

import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.cloud.commonsdk.R;
import cn.alnora.cloud.commonsdk.utils.CommScreenUtils;

public class CommonAlertDialogBak extends Dialog {
    private Context context;
    private TextView tvTitle;
    private TextView tvContent;
    private Button btnCancel;
    private Button btnConfirm;
    private CommonNumberProgressBar cpbProgress;
    private FrameLayout flContainer;
    private View.OnClickListener onConfirmListener;
    private View.OnClickListener onCancelListener;

    public CommonAlertDialogBak(Context context) {
        super(context, R.style.comm_dialog_style);
        this.context = context;
        setContentView(R.layout.comm_alert_dialog);
        initViews();
    }

    private void initViews() {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // For example, a 1080px screen where dip2px(80) yields 240 gives an 840px window, and the
        // height follows the content.
        lp.width = UIUtils.getScreenWidth() - UIUtils.dip2px(80);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Full screen is applied only for an Activity context whose own window is full screen.
        if (context instanceof Activity) {
            if (CommScreenUtils.isFullScreen((Activity) context)) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        window.setAttributes(lp);

        setCanceledOnTouchOutside(true);

        tvTitle = findViewById(R.id.tv_title);
        // Hidden until title() is given non-empty text.
        tvTitle.setVisibility(View.GONE);
        tvContent = findViewById(R.id.tv_content);
        flContainer = findViewById(R.id.fl_container);
        cpbProgress = findViewById(R.id.cpb_progress);
        btnCancel = findViewById(R.id.bt_cancel);
        btnCancel.setOnClickListener(v -> {
            // Dismissal happens before the listener runs, so the listener sees a dismissed dialog;
            // neither button can keep the dialog open.
            dismiss();
            if (onCancelListener != null) onCancelListener.onClick(v);
        });

        btnConfirm = findViewById(R.id.bt_confirm);
        btnConfirm.setOnClickListener(v -> {
            dismiss();
            if (onConfirmListener != null) onConfirmListener.onClick(v);
        });
    }

    public CommonAlertDialogBak title(String title) {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        return this;
    }

    public CommonAlertDialogBak title(@StringRes int title) {
        return title(context.getString(title));
    }

    public CommonAlertDialogBak content(@StringRes int content) {
        return content(context.getString(content));
    }

    public CommonAlertDialogBak content(String content) {
        return content(content, false);
    }

    public CommonAlertDialogBak content(@StringRes int content, boolean isWeight) {
        return content(context.getString(content), isWeight);
    }

    public CommonAlertDialogBak content(String content, boolean isWeight) {
        // Null becomes empty so that measureText always gets a string.
        if (content == null) content = "";
        tvContent.setText(content);

        // Text narrower as one unwrapped line than the window width less 38dp is centred; with an
        // 840px window and dip2px(38) at 114, the limit is 726px.
        float contentWidth = tvContent.getPaint().measureText(content);
        float dialogWidth = getWindow().getAttributes().width - UIUtils.dip2px(38);

        if (contentWidth < dialogWidth) {
            tvContent.setGravity(Gravity.CENTER);
        }

        if (isWeight) {
            tvContent.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tvContent.setTypeface(Typeface.DEFAULT);
        }
        return this;
    }

    public CommonAlertDialogBak cancel(@StringRes int text) {
        return cancel(context.getString(text));
    }

    public CommonAlertDialogBak cancel(String text) {
        // Null uses the shared cancel label from resources.
        btnCancel.setText(text == null ? context.getString(R.string.comm_cancel) : text);
        return this;
    }

    public CommonAlertDialogBak confirm(@StringRes int text) {
        return confirm(context.getString(text));
    }

    public CommonAlertDialogBak confirm(String text) {
        btnConfirm.setText(text == null ? context.getString(R.string.comm_confirm) : text);
        return this;
    }

    public CommonAlertDialogBak contentView(View contentView) {
        // Each call appends another child to the container.
        flContainer.addView(contentView);
        return this;
    }

    public CommonAlertDialogBak progress(int value) {
        // Hides the text content while the bar is shown; content() does not make the text visible
        // again.
        tvContent.setVisibility(View.GONE);
        cpbProgress.setVisibility(View.VISIBLE);
        cpbProgress.setProgress(value);
        return this;
    }

    public CommonAlertDialogBak onConfirmClick(View.OnClickListener onClickListener) {
        this.onConfirmListener = onClickListener;
        return this;
    }

    public CommonAlertDialogBak onCancelClick(View.OnClickListener onClickListener) {
        this.onCancelListener = onClickListener;
        return this;
    }

    public CommonAlertDialogBak notCancelable() {
        // The back key no longer cancels the dialog; the buttons still dismiss it.
        setCancelable(false);
        return this;
    }

    public CommonAlertDialogBak hideCancelButton() {
        btnCancel.setVisibility(View.GONE);
        return this;
    }

    public CommonAlertDialogBak hideConfirmButton() {
        btnConfirm.setVisibility(View.GONE);
        return this;
    }

    public CommonAlertDialogBak hideProgressBar() {
        cpbProgress.setVisibility(View.GONE);
        return this;
    }

    /**
     * Returns the live view so callers can style it directly.
     */
    public TextView getTitleView() {
        return tvTitle;
    }

    public TextView getContentView() {
        return tvContent;
    }

    public CommonNumberProgressBar getProgressBar() {
        return cpbProgress;
    }
}
