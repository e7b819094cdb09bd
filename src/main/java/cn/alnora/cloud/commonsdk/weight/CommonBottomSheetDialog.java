/*
 * Builds a dialog anchored at the bottom of the screen from options collected on a Builder. The
 * Builder's setters store values either in its own fields (content views, cancel and shadow flags)
 * or in a Params object. create() reads all of them to construct a fresh dialog, sizes its window
 * to full width at the bottom, and then either uses the caller's content view or fills the default
 * layout. The dialog itself only keeps a reference to the cancel TextView. create() sets that
 * reference only when the default layout is used, so getBtnCancel returns null for dialogs built
 * with setContentView.
 */
package cn.alnora.cloud.commonsdk.weight;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;

import cn.alnora.cloud.commonsdk.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * 公共底部弹窗
 */
public class CommonBottomSheetDialog extends BottomSheetDialog {

    /**
     * Cancel button from the default layout; assigned by create() through setBtnCancel and
     * otherwise null.
     */
    private TextView btnCancel;

    /**
     * theme is a style resource; create() passes comm_bottom_dialog or comm_bottom_no_title_dialog
     * depending on the shadow flag.
     */
    public CommonBottomSheetDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    public TextView getBtnCancel() {
        return btnCancel;
    }

    public void setBtnCancel(TextView btnCancel) {
        this.btnCancel = btnCancel;
    }

    /**
     * Collects options and builds a new dialog on each create(). The title and cancel settings in
     * Params apply to the default comm_dialog_bottom_sheet layout.
     */
    public static class Builder {

        /**
         * When non-null, this view replaces the whole default layout in create().
         */
        private View setContent;
        /**
         * Placed inside lay_container of the default layout; only one view is kept, so a second
         * addContentView call replaces the first.
         */
        private View addContent;
        /**
         * Starts true; hideCancel only ever sets it to false.
         */
        private boolean showCancel = true;
        /**
         * Applied in create() to both outside-touch cancellation and setCancelable.
         */
        private boolean canCancel = true;
        /**
         * Chooses the dialog theme in create(): true selects comm_bottom_dialog, false selects
         * comm_bottom_no_title_dialog.
         */
        private boolean shadow = true;

        private final Params params;

        public Builder(Context context) {
            params = new Params();
            params.context = context;
        }

        public Builder setCanCancel(boolean canCancel) {
            this.canCancel = canCancel;
            return this;
        }

        public Builder hideCancel() {
            showCancel = false;
            return this;
        }

        public Builder setShadow(boolean shadow) {
            this.shadow = shadow;
            return this;
        }

        public Builder setTitle(String title) {
            params.menuTitle = title;
            return this;
        }

        public Builder setContentView(View content) {
            setContent = content;
            return this;
        }

        public Builder addContentView(View content) {
            addContent = content;
            return this;
        }

        public Builder setCancelListener(View.OnClickListener cancelListener) {
            params.cancelListener = cancelListener;
            return this;
        }


        /**
         * Resolves the string at once with the builder's context; this overload and the String
         * overload write the same field, so the later call wins.
         */
        public Builder setCancelText(@StringRes int cancelText) {
            params.cancelText = params.context.getString(cancelText);
            return this;
        }

        public Builder setCancelText(String cancelText) {
            params.cancelText = cancelText;
            return this;
        }

        public Builder setCancelTextColor(@ColorInt int textColor) {
            params.textColor = textColor;
            return this;
        }

        /**
         * Passed to TextView.setTextSize, which reads it as scaled pixels; 0 or a negative value
         * leaves the layout's size.
         */
        public Builder setCancelTextSize(int textSize) {
            params.textSize = textSize;
            return this;
        }

        public Builder setCancelTextBackgroundResource(int resId) {
            params.bgRes = resId;
            return this;
        }

        /**
         * Each call constructs a new dialog and applies the window settings before any content is
         * set.
         */
        public CommonBottomSheetDialog create() {
            CommonBottomSheetDialog sheetDialog = new CommonBottomSheetDialog(params.context, shadow ? R.style.comm_bottom_dialog : R.style.comm_bottom_no_title_dialog);
            Window window = sheetDialog.getWindow();
            window.setWindowAnimations(R.style.comm_bottom_dialog_animation);
            // Clearing the decor padding, together with the MATCH_PARENT width below, lets the
            // content reach the screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
            window.setGravity(Gravity.BOTTOM);

            // A view given to setContentView is used as it is, and any addContentView view, the
            // title and the cancel settings are then ignored. Only the default
            // comm_dialog_bottom_sheet layout receives addContent, inside lay_container; that
            // layout is inflated for each dialog and not kept in the builder.
            View setContent = this.setContent;
            if (setContent == null) {
                setContent = LayoutInflater.from(params.context).inflate(R.layout.comm_dialog_bottom_sheet, null);
                ViewGroup layContainer = setContent.findViewById(R.id.lay_container);
                if (addContent != null) {
                    layContainer.addView(addContent);
                }
                TextView tvTitle = setContent.findViewById(R.id.tv_title);
                // The title keeps the layout's own visibility unless a non-empty title was set.
                if (!TextUtils.isEmpty(params.menuTitle)) {
                    tvTitle.setText(params.menuTitle);
                    tvTitle.setVisibility(View.VISIBLE);
                }
                TextView btnCancel = setContent.findViewById(R.id.btn_cancel);
                sheetDialog.setBtnCancel(btnCancel);
                // 0 means unset: the layout's text size, colour and background stay.
                if (!TextUtils.isEmpty(params.cancelText)) btnCancel.setText(params.cancelText);
                if (params.textSize > 0) btnCancel.setTextSize(params.textSize);
                if (params.textColor != 0) btnCancel.setTextColor(params.textColor);
                if (params.bgRes != 0) btnCancel.setBackgroundResource(params.bgRes);
                if (!showCancel) btnCancel.setVisibility(View.GONE);
                // The dialog is dismissed first, and only then is the optional cancelListener
                // called with the button view.
                btnCancel.setOnClickListener(v -> {
                    sheetDialog.dismiss();
                    if (params.cancelListener != null) params.cancelListener.onClick(v);
                });
            }
            sheetDialog.setContentView(setContent);

            // With canCancel false, neither an outside touch nor the back key cancels the dialog.
            sheetDialog.setCanceledOnTouchOutside(canCancel);
            sheetDialog.setCancelable(canCancel);

            return sheetDialog;
        }
    }

    /**
     * Holder for the title and cancel-button options; the Builder fills it and create() reads it.
     * textColor, textSize and bgRes use 0 to mean not set.
     */
    public static class Params {
        private int textColor;
        private View.OnClickListener cancelListener;
        private String menuTitle;
        private String cancelText;
        private int textSize;
        private int bgRes;
        private Context context;

    }
}
