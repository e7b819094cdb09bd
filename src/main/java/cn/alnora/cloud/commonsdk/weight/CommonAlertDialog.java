/*
 * Builds a modal alert dialog with a title, text content, a progress bar, an extra view container,
 * a close icon and cancel/confirm buttons, set up through chained setters that each return the
 * same instance. The constructor sets the content layout and then runs initViews, which sizes the
 * window, looks up the views and wires the click handlers, so every setter can rely on those view
 * fields. The listeners and the auto-dismiss flag are read only when a button is clicked, so they
 * can be set in any order, before or after show().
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
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.StringRes;

import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.cloud.commonsdk.R;
import cn.alnora.cloud.commonsdk.utils.CommScreenUtils;

public class CommonAlertDialog extends Dialog {
    private Context context;
    private TextView tvTitle;
    private TextView tvContent;
    private Button btnCancel;
    private Button btnConfirm;
    private CommonNumberProgressBar cpbProgress;
    private FrameLayout flContainer;
    private View.OnClickListener onConfirmListener;
    private View.OnClickListener onCancelListener;
    private ImageView ivClose;
    /**
     * Read by the confirm handler on each click; initViews sets it to true and
     * autoDismiss(boolean) changes it.
     */
    private boolean isAutoDismiss;

    public CommonAlertDialog(Context context) {
        this(context, R.layout.comm_alert_dialog);
    }

    //提供子布局接入
    public CommonAlertDialog(Context context, int layoutResId) {
        super(context, R.style.comm_dialog_style);
        this.context = context;
        // A custom layout must hold views with the ids looked up in initViews; tv_title,
        // bt_cancel, iv_close and bt_confirm are used right away, so a layout lacking one of them
        // fails during construction.
        setContentView(layoutResId);
        initViews();
    }

    private void initViews() {
        isAutoDismiss = true;
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dialog width is the screen width minus a 48dp margin, and the height follows the
        // content; for example, a 1080px screen where dip2px(48) yields 144 gives a 936px window.
        lp.width = UIUtils.getScreenWidth() - UIUtils.dip2px(48);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The full-screen flag is copied only when the dialog belongs to an Activity that is
        // itself full screen; other contexts keep the theme's window flags.
        if (context instanceof Activity) {
            if (CommScreenUtils.isFullScreen((Activity) context)) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        // The edited attributes take effect only once they are written back to the window.
        window.setAttributes(lp);

        setCanceledOnTouchOutside(true);

        tvTitle = findViewById(R.id.tv_title);
        // The title stays hidden until title() receives non-empty text.
        tvTitle.setVisibility(View.GONE);
        tvContent = findViewById(R.id.tv_content);
        flContainer = findViewById(R.id.fl_container);
        cpbProgress = findViewById(R.id.cpb_progress);
        btnCancel = findViewById(R.id.bt_cancel);
        ivClose = findViewById(R.id.iv_close);
        // The dialog closes before the cancel listener runs, so the listener sees it already
        // dismissed. The close X does the same as cancel.
        View.OnClickListener cancelClick = v -> {
            dismiss();
            if (onCancelListener != null) onCancelListener.onClick(v);
        };
        btnCancel.setOnClickListener(cancelClick);
        ivClose.setOnClickListener(cancelClick);

        btnConfirm = findViewById(R.id.bt_confirm);
        btnConfirm.setOnClickListener(v -> {
            // With auto-dismiss off, the dialog stays open after confirm and the listener decides
            // when to dismiss it.
            if (isAutoDismiss) dismiss();
            if (onConfirmListener != null) onConfirmListener.onClick(v);
        });
    }

    public CommonAlertDialog title(String title) {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        return this;
    }

    public CommonAlertDialog title(@StringRes int title) {
        return title(context.getString(title));
    }

    public CommonAlertDialog content(@StringRes int content) {
        return content(context.getString(content));
    }

    public CommonAlertDialog content(String content) {
        return content(content, false);
    }

    public CommonAlertDialog content(@StringRes int content, boolean isWeight) {
        return content(context.getString(content), isWeight);
    }

    public CommonAlertDialog content(String content, boolean isWeight) {
        // Null becomes an empty string so that setText and measureText always receive a string.
        if (content == null) content = "";
        tvContent.setText(content);

        // measureText gives the width of the text as one unwrapped line; text that fits within the
        // window width less 38dp is centred, so with a 936px window and dip2px(38) at 114, any
        // text narrower than 822px is centred, while wider text keeps its current gravity.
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

    public CommonAlertDialog cancel(@StringRes int text) {
        return cancel(context.getString(text));
    }

    public CommonAlertDialog cancel(String text) {
        // Null falls back to the shared cancel string; an empty string is shown as it is.
        btnCancel.setText(text == null ? context.getString(R.string.comm_cancel) : text);
        return this;
    }

    public CommonAlertDialog confirm(@StringRes int text) {
        return confirm(context.getString(text));
    }

    public CommonAlertDialog confirm(String text) {
        btnConfirm.setText(text == null ? context.getString(R.string.comm_confirm) : text);
        return this;
    }

    public CommonAlertDialog contentView(View contentView) {
        // Each call adds another child to the container; earlier ones are not removed.
        flContainer.addView(contentView);
        return this;
    }

    public CommonAlertDialog progress(int value) {
        // Progress mode replaces the text content with the bar, and a later content() call does
        // not make the text visible again.
        tvContent.setVisibility(View.GONE);
        cpbProgress.setVisibility(View.VISIBLE);
        cpbProgress.setProgress(value);
        return this;
    }

    public CommonAlertDialog onConfirmClick(View.OnClickListener onClickListener) {
        this.onConfirmListener = onClickListener;
        return this;
    }

    public CommonAlertDialog onCancelClick(View.OnClickListener onClickListener) {
        this.onCancelListener = onClickListener;
        return this;
    }

    public CommonAlertDialog notCancelable() {
        // Stops the back key from cancelling the dialog; the buttons still dismiss it through
        // their own handlers.
        setCancelable(false);
        return this;
    }

    public CommonAlertDialog hideCancelButton() {
        btnCancel.setVisibility(View.GONE);
        return this;
    }

    public CommonAlertDialog hideConfirmButton() {
        btnConfirm.setVisibility(View.GONE);
        return this;
    }

    public CommonAlertDialog hideProgressBar() {
        cpbProgress.setVisibility(View.GONE);
        return this;
    }

    public CommonAlertDialog showClose() {
        // The close icon runs the same handler as the cancel button.
        ivClose.setVisibility(View.VISIBLE);
        return this;
    }

    public CommonAlertDialog autoDismiss(boolean isAutoDismiss){
        this.isAutoDismiss = isAutoDismiss;
        return this;
    }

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
