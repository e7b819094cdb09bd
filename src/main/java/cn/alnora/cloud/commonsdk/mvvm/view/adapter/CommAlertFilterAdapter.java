/*
 * Feeds a filter dialog from a list of FilterTitle groups: each group becomes a title row, and its
 * items become fixed-width button cells. Callers ask for counts first, then request titles and
 * items by position. The constructor's list is the live data source, and each item's isSelect flag
 * decides how its button is drawn. Every view call inflates a fresh view; nothing is reused.
 */
package cn.alnora.cloud.commonsdk.mvvm.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.alnora.basicres.adapter.baserecycler.ViewHolder;
import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.cloud.commonsdk.R;
import cn.alnora.cloud.commonsdk.entity.FilterItem;
import cn.alnora.cloud.commonsdk.entity.FilterTitle;
import cn.alnora.cloud.commonsdk.weight.filter.FilterAdapter;
import cn.alnora.cloud.commonsdk.weight.filter.IFilterItem;
import cn.alnora.cloud.commonsdk.weight.filter.IFilterTitle;

import java.util.List;

/**
 * 按钮选择 筛选
 */
public class CommAlertFilterAdapter<T extends FilterTitle> implements FilterAdapter {
    private static final String TAG = "CommAlertFilterAdapter";

    protected Context mContext;

    protected List<T> mData;

    public CommAlertFilterAdapter(Context context, List<T> data) {
        this.mContext = context;
        this.mData = data;
    }

    @Override
    public int getTitleCount() {
        // A null list reports no titles, so callers that respect the count never reach the
        // unguarded methods below.
        if (mData == null) {
            return 0;
        }
        return mData.size();
    }

    @Override
    public IFilterTitle getTitle(int position) {
        if (mData == null) {
            return null;
        }
        return mData.get(position);
    }

    @Override
    public int getItemCount(int titlePosition) {
        // Precondition: mData and this title's items are non-null, and titlePosition is below
        // getTitleCount.
        List<? extends IFilterItem> items = mData.get(titlePosition).items;
        return items.size();
    }

    @Override
    public IFilterItem getItem(int titlePosition, int itemPosition) {
        List<? extends IFilterItem> items = mData.get(titlePosition).items;
        return items.get(itemPosition);
    }

    @Override
    public View getTitleView(int position, ViewGroup parent) {
        T title = mData.get(position);
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, R.layout.comm_dialog_filter_title);
        // 主标题
        holder.setText(R.id.tv_item_title, title.name);
        return holder.getConvertView();
    }

    @Override
    public View getItemView(int titlePosition, int itemPosition, ViewGroup parent) {
        // Three buttons share the screen width left after subtracting dip2px(16+112), and integer
        // division drops any remainder. For example, if the screen is 1080 px and dip2px(128) is
        // 384, each button is (1080 - 384) / 3 = 232 px wide.
        int itemWidth = (UIUtils.getScreenWidth() - UIUtils.dip2px(16+112))/3;
        FilterItem item = mData.get(titlePosition).items.get(itemPosition);
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, R.layout.comm_dialog_filter_item_button);
        TextView itemTextView = holder.getView(R.id.tv_item);
        ViewGroup.LayoutParams layoutParams = itemTextView.getLayoutParams();
        layoutParams.width = itemWidth;
        itemTextView.setLayoutParams(layoutParams);
        itemTextView.setText(item.name);
        // The selected look comes straight from isSelect, so a changed flag shows only once this
        // view is requested again.
        itemTextView.setSelected(item.isSelect);
        return holder.getConvertView();
    }
}
