/*
 * Builds the agreement and privacy dialog. A builder collects a context and the confirm and cancel
 * listeners. build() turns a localized string into styled text with two clickable ranges, each
 * opening the shared web-view activity. It then installs that text and the listeners on a
 * CommonAlertDialog. context must be set before build(), because the dialog and both link clicks
 * use it.
 */
package cn.alnora.cloud.commonsdk.weight;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import cn.alnora.appboot.commonsdk.common.CommonConstant;
import cn.alnora.appboot.commonsdk.mvvm.view.activity.CommonWebViewActivity;
import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.cloud.commonsdk.R;

public class AgreementDialog {

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Each setter stores one value and returns the same builder so calls can chain; nothing is
     * checked until build().
     */
    public static class Builder {

        private Context context;
        private View.OnClickListener onConfirmListener;
        private View.OnClickListener onCancelListener;

        public Builder context(Context context) {
            this.context = context;
            return this;
        }

        public Builder confirm(View.OnClickListener onConfirmListener) {
            this.onConfirmListener = onConfirmListener;
            return this;
        }

        public Builder cancel(View.OnClickListener onCancelListener) {
            this.onCancelListener = onCancelListener;
            return this;
        }

        public Dialog build() {
            SpannableStringBuilder sp = new SpannableStringBuilder();
            sp.append(UIUtils.getString(R.string.comm_user_agreement_content));

            // The link is drawn in the primary color with no underline. A click starts the
            // web-view activity with a fixed URL and the localized user-protocol title, using the
            // builder's context as it is at click time.
            ClickableSpan userAgreement = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(UIUtils.getColor(R.color.comm_primary));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent(context, CommonWebViewActivity.class);
                    intent.putExtra(CommonConstant.WEB_VIEW_URL,  "https://app.example/aioral/ai-user.html");
                    intent.putExtra(CommonConstant.WEB_VIEW_TITLE, UIUtils.getString( R.string.comm_user_protocol));
                    context.startActivity(intent);
                }
            };

            // Styled the same as the agreement link; the intent is targeted with setClass instead
            // of the constructor, which has the same effect.
            ClickableSpan privacy = new ClickableSpan() {
                @Override
                public void updateDrawState(TextPaint ds) {
                    super.updateDrawState(ds);
                    ds.setColor(UIUtils.getColor(R.color.comm_primary));
                    ds.setUnderlineText(false);
                }

                @Override
                public void onClick(View widget) {
                    Intent intent = new Intent();
                    intent.putExtra(CommonConstant.WEB_VIEW_URL, "https://app.example/aioral/ai-privacy.html");
                    intent.putExtra(CommonConstant.WEB_VIEW_TITLE, UIUtils.getString(R.string.comm_user_secret));
                    intent.setClass(context, CommonWebViewActivity.class);
                    context.startActivity(intent);
                }
            };
            // The offsets are fixed character indices into the localized text, end exclusive, so
            // the string must be at least 53 characters long or setSpan throws.
            // EXCLUSIVE_INCLUSIVE lets text inserted at a span's end join that link.
            sp.setSpan(userAgreement, 40, 46, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
            sp.setSpan(privacy, 47, 53, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);

            CommonAlertDialog dialog = new CommonAlertDialog(context, R.layout.comm_alert_agreement_dialog)
                    .title(R.string.comm_user_agreement_privacy_policy)
                    .notCancelable();
            dialog.onConfirmClick(onConfirmListener);
            dialog.onCancelClick(onCancelListener);

            TextView contentView = dialog.getContentView();
            contentView.setTextSize(14);
            contentView.setText(sp);
            contentView.setGravity(Gravity.START);
            // LinkMovementMethod routes taps on the text to the ClickableSpans; the transparent
            // highlight suppresses the tint a tapped link would otherwise show.
            contentView.setMovementMethod(LinkMovementMethod.getInstance());
            contentView.setHighlightColor(Color.TRANSPARENT);
            return dialog;
        }
    }

}
