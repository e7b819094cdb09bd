/*
 * Builds an alert dialog that lists filter groups taken from a FilterAdapter and returns the
 * chosen items on confirm. For each group, initViews adds the adapter's title view and a wrapping
 * row of item views, tags each item view with its IFilterItem, and records the item views in
 * viewTitles under their title view. Clicking an item only toggles view selection; confirm copies
 * the view states into the IFilterItem objects and hands the selected ones to the listener. show()
 * copies the IFilterItem states back into the views, so changes left unconfirmed are discarded the
 * next time the dialog is shown.
 */
package cn.alnora.cloud.commonsdk.weight;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.StringRes;
import androidx.core.widget.NestedScrollView;

import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.cloud.commonsdk.R;
import cn.alnora.cloud.commonsdk.utils.CommScreenUtils;
import cn.alnora.cloud.commonsdk.weight.filter.FilterAdapter;
import cn.alnora.cloud.commonsdk.weight.filter.IFilterItem;
import cn.alnora.cloud.commonsdk.weight.filter.IFilterTitle;

import com.google.android.flexbox.FlexboxLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommonAlertFilterDialog extends Dialog {
    private Context context;
    private TextView tvTitle;
    private TextView tvContent;
    private Button btnCancel;
    private Button btnConfirm;
    private CommonNumberProgressBar cpbProgress;
    private FrameLayout flContainer;
    private NestedScrollView nscContainer;
    private LinearLayout llFilterContainer;
    private ImageView ivClose;
    private boolean isAutoDismiss;
    /**
     * Maps each group's title view to its item views in adapter order; it is the only record used
     * to read or restore the selection.
     */
    private HashMap<View, List<View>> viewTitles;
    private FilterAdapter adapter;
    /**
     * Called by both the cancel button and the close icon.
     */
    private OnCancelClickListener cancelListener;
    private OnConfirmClickListener confirmListener;

    public CommonAlertFilterDialog(Context context, FilterAdapter filterAdapter) {
        this(context, filterAdapter, R.style.comm_dialog_style);
    }

    /**
     * The adapter is read during construction, so it must be non-null and already hold its data;
     * later adapter changes do not rebuild the views.
     */
    public CommonAlertFilterDialog(Context context, FilterAdapter filterAdapter, int themesID) {
        super(context, themesID);
        this.context = context;
        adapter = filterAdapter;
        setContentView(R.layout.comm_alert_dialog);
        initViews();
    }

    /**
     * 设置Dialog
     */
    private void initViews() {
        isAutoDismiss = true;
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = UIUtils.getScreenWidth() - UIUtils.dip2px(48);
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (context instanceof Activity) {
            if (CommScreenUtils.isFullScreen((Activity) context)) {
                window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        window.setAttributes(lp);

        tvTitle = findViewById(R.id.tv_title);
        tvTitle.setVisibility(View.GONE);
        tvContent = findViewById(R.id.tv_content);
        flContainer = findViewById(R.id.fl_container);
        nscContainer = findViewById(R.id.nsc_container);
        llFilterContainer = findViewById(R.id.ll_filter_container);
        cpbProgress = findViewById(R.id.cpb_progress);
        btnCancel = findViewById(R.id.bt_cancel);
        ivClose = findViewById(R.id.iv_close);

        // An adapter with no titles leaves the filter area empty; the buttons are still wired.
        int titlesCount = adapter.getTitleCount();

        viewTitles = new HashMap<>();
        for (int i = 0; i < titlesCount; i++) {
            IFilterTitle filterTitle = adapter.getTitle(i);
            // Title and item views are added to containers here, so the adapter must return views
            // without a parent, since addView throws otherwise.
            View titleView = adapter.getTitleView(i, llFilterContainer);
            // The title view is tagged with its IFilterTitle; the selection code reads only the
            // item views' tags.
            titleView.setTag(filterTitle);
            List<View> viewItems = new ArrayList<>();
            viewTitles.put(titleView, viewItems);
            //进行多选 单选的处理
            View row = LayoutInflater.from(context).inflate(R.layout.comm_dialog_filter_item, llFilterContainer, false);
            FlexboxLayout fblItemContainer = row.findViewById(R.id.fbl_item_container);
            int itemCount = adapter.getItemCount(i);
            for (int j = 0; j < itemCount; j++) {
                IFilterItem item = adapter.getItem(i, j);
                View itemView = adapter.getItemView(i, j, fblItemContainer);
                // The tag links the view back to its IFilterItem for getSelectItem and
                // resetAllSelectItem.
                itemView.setTag(item);
                viewItems.add(itemView);

                // Each lambda captures its own group's title, view and list, so selection changes
                // stay within that group.
                itemView.setOnClickListener(v -> {
                    if (filterTitle.isMultiple()) { //多选
                        itemView.setSelected(!itemView.isSelected());
                    } else {
                        // Single choice clears every other item in the group and then toggles the
                        // clicked one, so clicking the selected item leaves none selected; with B
                        // selected among A, B and C, tapping C leaves only C selected, and tapping
                        // C again leaves none.
                        resetSelectItem(viewItems, v);
                        itemView.setSelected(!itemView.isSelected());
                    }
                });
                fblItemContainer.addView(itemView);
            }
            llFilterContainer.addView(titleView);
            llFilterContainer.addView(row);
        }

        //取消button
        btnCancel.setOnClickListener(v -> {
            dismiss();
            // Cancel does not write the view states back into the items, so the next show()
            // restores the last confirmed selection.
            if (cancelListener != null) cancelListener.onCancel(this, v);
        });

        //Close
        ivClose.setOnClickListener(view -> {
            dismiss();
            if (cancelListener != null) cancelListener.onCancel(this, view);
        });

        //Confirm
        btnConfirm = findViewById(R.id.bt_confirm);
        btnConfirm.setOnClickListener(v -> {
            //获取选中后的数据
            List<IFilterItem> items = getSelectItem(viewTitles);
            // The listener runs while the dialog is still showing, and getSelectItem has already
            // updated the items' select flags.
            if (confirmListener != null) confirmListener.onConfirm(this, v, items);
            // With auto-dismiss off, the dialog stays open and the listener must dismiss it.
            if (isAutoDismiss) dismiss();
        });

        // Outside touches cancel without calling cancelListener, and the selection is likewise not
        // saved.
        setCanceledOnTouchOutside(true);
        setCancelable(true);
    }

    public CommonAlertFilterDialog title(String title) {
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(title);
        }
        return this;
    }

    public CommonAlertFilterDialog title(@StringRes int title) {
        return title(context.getString(title));
    }

    public CommonAlertFilterDialog content(@StringRes int content) {
        return content(context.getString(content));
    }

    public CommonAlertFilterDialog content(String content) {
        return content(content, false);
    }

    public CommonAlertFilterDialog content(@StringRes int content, boolean isWeight) {
        return content(context.getString(content), isWeight);
    }

    public CommonAlertFilterDialog content(String content, boolean isWeight) {
        if (content == null) content = "";
        tvContent.setText(content);

        // Content narrower as one unwrapped line than the window width less 38dp is centred.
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

    public CommonAlertFilterDialog cancel(@StringRes int text) {
        return cancel(context.getString(text));
    }

    public CommonAlertFilterDialog cancel(String text) {
        btnCancel.setText(text == null ? context.getString(R.string.comm_cancel) : text);
        return this;
    }

    public CommonAlertFilterDialog confirm(@StringRes int text) {
        return confirm(context.getString(text));
    }

    public CommonAlertFilterDialog confirm(String text) {
        btnConfirm.setText(text == null ? context.getString(R.string.comm_confirm) : text);
        return this;
    }

    public CommonAlertFilterDialog contentView(View contentView) {
        flContainer.addView(contentView);
        return this;
    }

    /**
     * Sets the scroll area's height in pixels, which fixes how much of the filter list is visible.
     */
    public CommonAlertFilterDialog setHeight(int height) {
        ViewGroup.LayoutParams lp = nscContainer.getLayoutParams();
        lp.height = height;
        nscContainer.setLayoutParams(lp);
        return this;
    }

    public CommonAlertFilterDialog progress(int value) {
        tvContent.setVisibility(View.GONE);
        cpbProgress.setVisibility(View.VISIBLE);
        cpbProgress.setProgress(value);
        return this;
    }

    public CommonAlertFilterDialog autoDismiss(boolean isAutoDismiss) {
        this.isAutoDismiss = isAutoDismiss;
        return this;
    }

    public CommonAlertFilterDialog notCancelable() {
        setCancelable(false);
        return this;
    }

    public CommonAlertFilterDialog hideCancelButton() {
        btnCancel.setVisibility(View.GONE);
        return this;
    }

    public CommonAlertFilterDialog hideConfirmButton() {
        btnConfirm.setVisibility(View.GONE);
        return this;
    }

    public CommonAlertFilterDialog hideProgressBar() {
        cpbProgress.setVisibility(View.GONE);
        return this;
    }

    public CommonAlertFilterDialog showClose() {
        ivClose.setVisibility(View.VISIBLE);
        return this;
    }

    //可以根据返回值 做相对应处理
    public TextView getTitleView() {
        return tvTitle;
    }

    public TextView getContentView() {
        return tvContent;
    }

    public CommonNumberProgressBar getProgressBar() {
        return cpbProgress;
    }

    @Override
    public void show() {
        // Restores each item view from its IFilterItem's select flag before showing.
        resetAllSelectItem(viewTitles, false);
        super.show();
    }

    public CommonAlertFilterDialog setOnConfirmClickListener(OnConfirmClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public CommonAlertFilterDialog setOnCancelClickListener(OnCancelClickListener listener) {
        cancelListener = listener;
        return this;
    }

    //遍历整个筛选栏, 获取IFilterItem对象
    private List<IFilterItem> getSelectItem(HashMap<View, List<View>> items) {
        // Returns null only for a null map; otherwise it returns a new list, which is empty when
        // nothing is selected.
        if (items == null) return null;

        List<IFilterItem> filterList = new ArrayList<>();
        // Items within a group keep adapter order, but groups come in HashMap iteration order,
        // which need not match the adapter's title order.
        for (List<View> viewList : items.values()) {
            for (View view : viewList) {
                Object tag = view.getTag();
                if (tag instanceof IFilterItem) {
                    IFilterItem item = (IFilterItem) tag;
                    boolean isSelect = view.isSelected();
                    // Writes every item's flag, selected or not, so deselected items are cleared
                    // in the data too.
                    item.setSelect(isSelect);
                    if (isSelect) {
                        filterList.add(item);
                    }
                }
            }
        }
        return filterList;
    }

    private void resetSelectItem(List<View> items, View flexItem) {
        if (items == null) return;

        for (int i = 0; i < items.size(); i++) {
            View childItem = items.get(i);
            // The clicked view is skipped by identity so that it keeps its state for the toggle
            // that follows.
            if (flexItem == childItem) continue;
            childItem.setSelected(false);
        }
    }

    //清空选中状态, 或按IFilterItem恢复选中状态
    private void resetAllSelectItem(HashMap<View, List<View>> filterItemHashMap, boolean reset) {
        // With reset true, every view is cleared; with false, each view takes its IFilterItem's
        // flag, and views without such a tag are left as they are.
        if (filterItemHashMap == null) return;
        for (List<View> viewList : filterItemHashMap.values()) {
            for (View view : viewList) {
                if (reset) {
                    view.setSelected(false);
                } else {
                    Object tag = view.getTag();
                    if (!(tag instanceof IFilterItem)) continue;
                    view.setSelected(((IFilterItem) tag).getSelect());
                }
            }
        }
    }

    public interface OnConfirmClickListener {
        /**
         * items is a fresh list of the selected items from all groups, built on each confirm
         * click.
         */
        void onConfirm(Dialog dialog, View childview, List<IFilterItem> items);
    }

    public interface OnCancelClickListener {
        /**
         * childview is the cancel button or the close icon that was clicked.
         */
        void onCancel(Dialog dialog, View childview);
    }
}
