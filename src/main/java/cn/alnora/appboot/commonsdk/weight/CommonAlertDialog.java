/*
 * Builder-style alert dialog with a title, message text or custom view, a progress bar and cancel
 * and confirm buttons. The constructor sets the style and layout, then initViews sizes the window
 * and finds each view once; every chained setter after that works on those stored references and
 * returns this. Each button dismisses the dialog first and then calls its listener, if one is set.
 * The layout must hold every id looked up in initViews, since no setter checks for null.
 */
package cn.alnora.appboot.commonsdk.weight;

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

import cn.alnora.appboot.commonsdk.R;
import cn.alnora.basicres.utils.UIUtils;

public class CommonAlertDialog extends Dialog {

    private TextView tvTitle;
    private TextView tvContent;
    private Button btnCancel;
    private Button btnConfirm;
    private FrameLayout flContainer;
    private CommonNumberProgressBar cpbProgress;

    private View.OnClickListener onCancelListener;
    private View.OnClickListener onConfirmListener;

    private Context context;

    public CommonAlertDialog(Context context) {
        super(context, R.style.comm_boot_dialog_style);
        this.context = context;
        setContentView(R.layout.comm_boot_alert_dialog);
        initViews();
    }

    private void initViews() {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // 宽度为屏幕宽度减去两侧边距
        params.width = UIUtils.getScreenWidth() - UIUtils.dip2px(80);
        // 高度自适应
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        // FLAG_FULLSCREEN hides the status bar while this dialog's window is shown.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // Changes to the params object take effect only once they are handed back through
        // setAttributes.
        window.setAttributes(params);


        setCanceledOnTouchOutside(true);

        tvTitle = findViewById(R.id.tv_title);
        // The title stays hidden until title() gets non-empty text.
        tvTitle.setVisibility(View.GONE);

        tvContent = findViewById(R.id.tv_content);
        flContainer = findViewById(R.id.fl_container);
        cpbProgress = findViewById(R.id.cpb_progress);

        btnCancel = findViewById(R.id.bt_cancel);
        btnCancel.setOnClickListener(v -> {
            // Dismissal happens whether or not a listener is set, and it runs before the listener.
            this.dismiss();
            if (onCancelListener != null)
                onCancelListener.onClick(v);
        });
        btnConfirm = findViewById(R.id.bt_confirm);
        btnConfirm.setOnClickListener(v -> {
            this.dismiss();
            if (onConfirmListener != null)
                onConfirmListener.onClick(v);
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

    public CommonAlertDialog title(int title) {
        // Each int overload resolves a string resource through context.getString and delegates to
        // the String version.
        return title(context.getString(title));
    }

    public CommonAlertDialog content(int content) {
        return content(context.getString(content));
    }

    public CommonAlertDialog content(String content) {
        return content(content, false);
    }

    public CommonAlertDialog content(int content, boolean isBold) {
        return content(context.getString(content), isBold);
    }

    public CommonAlertDialog content(String content, boolean isBold) {
        // Null becomes "" so setText and measureText get a value.
        if (content == null) {
            content = "";
        }
        tvContent.setText(content);
        float size = tvContent.getPaint().measureText(content);
        // Text is centred only if its one-line width fits in the window width minus 38dp, e.g.
        // 840px - 114px = 726px at density 3; otherwise the layout's own gravity stays.
        if (size < (getWindow().getAttributes().width - UIUtils.dip2px(38))) {
            tvContent.setGravity(Gravity.CENTER);
        }
        if (isBold) {
            tvContent.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            tvContent.setTypeface(Typeface.DEFAULT);
        }
        return this;
    }

    public CommonAlertDialog cancel(int resid) {
        return cancel(context.getString(resid));
    }

    public CommonAlertDialog cancel(String text) {
        // Only null falls back to the default label; an empty string leaves the button blank.
        if (text == null) {
            text = context.getString(R.string.comm_boot_cancel);
        }
        btnCancel.setText(text);
        return this;
    }

    public CommonAlertDialog confirm(int resid) {
        return confirm(context.getString(resid));
    }

    public CommonAlertDialog confirm(String text) {
        if (text == null) {
            text = context.getString(R.string.comm_boot_confirm);
        }
        btnConfirm.setText(text);
        return this;
    }

    public CommonAlertDialog contentView(View view) {
        // Each call adds another child; adding a view that already has a parent throws
        // IllegalStateException.
        flContainer.addView(view);
        return this;
    }

    public CommonAlertDialog progress(int value) {
        // Showing progress hides the message text; hideProgressBar later hides only the bar and
        // does not bring the text back.
        tvContent.setVisibility(View.GONE);
        cpbProgress.setVisibility(View.VISIBLE);
        cpbProgress.setProgress(value);
        return this;
    }

    public CommonAlertDialog onConfirmClick(View.OnClickListener onConfirmListener) {
        this.onConfirmListener = onConfirmListener;
        return this;
    }

    public CommonAlertDialog onCancelClick(View.OnClickListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public CommonAlertDialog notCancelable() {
        // With cancelable off, neither the back key nor an outside tap cancels the dialog, even
        // though initViews allowed outside-tap cancel.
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

    /**
     * These getters expose the views for changes the chained setters don't cover.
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
