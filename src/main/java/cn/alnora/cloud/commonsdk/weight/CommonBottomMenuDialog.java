/*
 * Builds a bottom sheet dialog of menu rows. Builder collects the title, menu entries,
 * cancel-button text and style, and the cancel listener into a Params object. create() then makes
 * a full-width dialog pinned to the bottom of the window. With the default layout, create adds an
 * optional title, then either one added view or one 48dp row per menu item, and wires both the
 * cancel button and the close area to dismiss and then notify. The dialog itself keeps only the
 * cancel TextView, reachable through getBtnCancel. Cancelability is applied last on every path.
 */
package cn.alnora.cloud.commonsdk.weight;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.cloud.commonsdk.R;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class CommonBottomMenuDialog extends BottomSheetDialog {

    /**
     * Set by create only when the default layout is used. It stays null after setContentView.
     */
    private TextView btnCancel;



    public TextView getBtnCancel() {
        return btnCancel;
    }

    public void setBtnCancel(TextView btnCancel) {
        this.btnCancel = btnCancel;
    }

    public CommonBottomMenuDialog(@NonNull Context context, int theme) {
        super(context, theme);
    }

    /**
     * One menu row. colorId is a color resource id, resolved to a color only when create builds
     * the row.
     */
    private static class BottomMenu {

        public String name;

        public int colorId;

        public View.OnClickListener listener;

        public BottomMenu(String name, View.OnClickListener listener) {
            this(name, R.color.comm_text_h1_blank, listener);
        }

        public BottomMenu(String name, int colorId, View.OnClickListener listener) {
            this.name = name;
            this.colorId = colorId;
            this.listener = listener;
        }
    }


    /**
     * A builder holds one Params. Calling create again makes another dialog from the same
     * accumulated menu list, title and listeners.
     */
    public static class Builder {

        private View setContent;

        private View addContent;

        /**
         * Hides only the cancel button. The close area still dismisses and calls the cancel
         * listener.
         */
        private boolean showCancel = true;

        /**
         * Applies to both the back key and touches outside the sheet.
         */
        private boolean canCancel = true;

        /**
         * Picks the dialog theme: comm_bottom_dialog when true, comm_bottom_no_title_dialog when
         * false.
         */
        private boolean shadow = true;

        private final Params p = new Params();

        public Builder(@NonNull Context context) {
            p.context = context;
        }

        public Builder setCanCancel(boolean canCancel) {
            this.canCancel = canCancel;
            return this;
        }

        public Builder hideCancel() {
            this.showCancel = false;
            return this;
        }

        public Builder setShadow(boolean shadow){
            this.shadow = shadow;
            return this;
        }

        public Builder setTitle(String title) {
            p.menuTitle = title;
            return this;
        }

        /**
         * 重设置菜单，此时菜单和取消键的设置均无效
         */
        public Builder setContentView(View contentView) {
            this.setContent = contentView;
            return this;
        }

        /**
         * Replaces the menu rows but keeps the title and cancel button. Only the last view passed
         * is kept.
         */
        public Builder addContentView(View contentView){
            this.addContent = contentView;
            return this;
        }

        public Builder addMenu(String menuName, View.OnClickListener listener) {
            return addMenu(menuName, R.color.comm_text_h1_blank, listener);
        }

        public Builder addMenu(@StringRes int menuNameId, @ColorRes int colorId, View.OnClickListener listener) {
            // The string is resolved immediately through the builder's context.
            return addMenu(p.context.getString(menuNameId), colorId, listener);
        }

        public Builder addMenu(String menuName, @ColorRes int colorId, View.OnClickListener listener) {
            // The listener is attached to the row as given. A menu click does not dismiss the
            // dialog unless the listener does so.
            p.menuList.add(new BottomMenu(menuName, colorId, listener));
            return this;
        }

        public Builder addMenu(@StringRes int menuNameId, View.OnClickListener listener) {
            return addMenu(p.context.getString(menuNameId), listener);
        }

        /**
         * Runs after dismiss, from the cancel button or the close area only. It does not run on
         * the back key or an outside touch.
         */
        public Builder setCancelListener(View.OnClickListener cancelListener) {
            p.cancelListener = cancelListener;
            return this;
        }

        public Builder setCancelText(@StringRes int cancelTextId) {
            p.cancelText = p.context.getString(cancelTextId);
            return this;
        }

        public Builder setCancelText(String cancelText) {
            p.cancelText = cancelText;
            return this;
        }

        /**
         * A color resource id. Zero leaves the layout's color.
         */
        public Builder setCancelTextColor(@ColorRes int textColor) {
            p.textColor = textColor;
            return this;
        }

        /**
         * Passed to TextView.setTextSize, so the value is in sp. Zero or below leaves the layout's
         * size.
         */
        public Builder setCancelTextSize(int textSize) {
            p.textSize = textSize;
            return this;
        }

        public Builder setCancelTextBackgroundResource(@DrawableRes int bgRes) {
            p.bgRes = bgRes;
            return this;
        }

        public CommonBottomMenuDialog create() {
            // The theme must be chosen here because it is fixed when the dialog is constructed.
            CommonBottomMenuDialog dialog = new CommonBottomMenuDialog(p.context, shadow ? R.style.comm_bottom_dialog : R.style.comm_bottom_no_title_dialog);
            Window window = dialog.getWindow();
            window.setWindowAnimations(R.style.comm_bottom_dialog_animation);
            // Clearing the decor padding together with MATCH_PARENT width lets the sheet reach
            // both screen edges.
            window.getDecorView().setPadding(0, 0, 0, 0);
                /*展示效果填充屏幕*/
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
            //在底部
            window.setGravity(Gravity.BOTTOM);
            // Everything in this branch is skipped when setContentView was used. That includes the
            // title, addContentView, menus, cancel styling and both close listeners. The default
            // layout is inflated for each dialog and not kept in the builder.
            View setContent = this.setContent;
            if (setContent == null) {
                setContent = LayoutInflater.from(p.context).inflate(R.layout.comm_dialog_bottom_menu, null);
                FrameLayout flClose = setContent.findViewById(R.id.fl_close);
                TextView btnCancel = setContent.findViewById(R.id.btn_cancel);
                ViewGroup container = setContent.findViewById(R.id.lay_container);
                // All title and menu rows share this one 48dp-high params object.
                ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dip2px(48));

                TypedValue outValue = new TypedValue();
                // Resolves the theme's selectableItemBackground so each menu row shows touch
                // feedback. Its resourceId is applied to every row.
                p.context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);

                dialog.setBtnCancel(btnCancel);

                // The title is added only when non-empty, at 16sp, followed by its own divider.
                if (!TextUtils.isEmpty(p.menuTitle)) {
                    TextView title = new TextView(p.context);
                    title.setLayoutParams(params);
                    title.setGravity(Gravity.CENTER);
                    title.setTextColor(ContextCompat.getColor(p.context, R.color.comm_text_h1_blank));
                    title.setText(p.menuTitle);
                    title.setTextSize(16);
                    container.addView(title);
                    addDivider(container);
                }
                if(addContent != null){
                    container.addView(addContent);
                }else {
                    // Every menu row, including the last, is followed by a divider.
                    for (int i = 0; i < p.menuList.size(); i++) {
                        BottomMenu bottomMenu = p.menuList.get(i);
                        TextView menu = new TextView(p.context);
                        menu.setLayoutParams(params);
                        menu.setGravity(Gravity.CENTER);
                        menu.setText(bottomMenu.name);
                        menu.setTextColor(ContextCompat.getColor(p.context, bottomMenu.colorId));
                        menu.setTextSize(14);
                        menu.setOnClickListener(bottomMenu.listener);
                        menu.setBackgroundResource(outValue.resourceId);
                        container.addView(menu);
                        addDivider(container);
                    }
                }


                // Each cancel-button override applies only when set. An empty text or a zero value
                // keeps what the layout defines.
                if (!TextUtils.isEmpty(p.cancelText)) {
                    btnCancel.setText(p.cancelText);
                }
                if (p.textSize > 0) {
                    btnCancel.setTextSize(p.textSize);
                }
                if (p.textColor != 0) {
                    btnCancel.setTextColor(ContextCompat.getColor(p.context, p.textColor));
                }
                if (p.bgRes != 0) {
                    btnCancel.setBackgroundResource(p.bgRes);
                }
                if (!showCancel) {
                    btnCancel.setVisibility(View.GONE);
                }
                // Dismisses before notifying, so the listener runs with the dialog already
                // closing.
                btnCancel.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (p.cancelListener != null) {
                        p.cancelListener.onClick(v);
                    }
                });
                flClose.setOnClickListener(v -> {
                    dialog.dismiss();
                    if (p.cancelListener != null) {
                        p.cancelListener.onClick(v);
                    }
                });

            }

            // Either the caller's view or the filled default layout. Cancelability is set on both
            // paths.
            dialog.setContentView(setContent);
            dialog.setCanceledOnTouchOutside(canCancel);
            dialog.setCancelable(canCancel);
            return dialog;
        }
    }

    /**
     * Adds a 1px divider line with 16dp inset on each side, sized through margin layout params.
     */
    private static void addDivider(ViewGroup container) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1);
        params.leftMargin = UIUtils.dip2px(16);
        params.rightMargin = UIUtils.dip2px(16);
        View view = new View(container.getContext());
        view.setLayoutParams(params);
        view.setBackgroundColor(ContextCompat.getColor(container.getContext(), R.color.comm_text_h5_blank));
        container.addView(view);
    }

    /**
     * Zero in textColor, bgRes and textSize means "not set", and create skips the matching
     * override.
     */
    public static class Params {
        private Context context;
        private final List<BottomMenu> menuList = new ArrayList<>();
        private String menuTitle;
        private String cancelText;
        private View.OnClickListener cancelListener;
        private int textColor = 0;
        private int bgRes = 0;
        private int textSize = 0;
    }
}
