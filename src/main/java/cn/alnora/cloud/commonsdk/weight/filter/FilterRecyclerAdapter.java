package cn.alnora.cloud.commonsdk.weight.filter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import cn.alnora.basicres.adapter.baserecycler.ViewHolder;

/**
 * Data source of CommonFilterLayout: like FilterAdapter, but the items of a title are rows of a
 * horizontal list, inflated from getItemViewLayout and bound by bindItemView.
 */
public interface FilterRecyclerAdapter {

    int getTitleCount();

    IFilterTitle getTitle(int position);

    View getTitleView(int position, ViewGroup parent);

    int getItemCount(int titlePosition);

    IFilterItem getItem(int titlePosition, int itemPosition);

    @LayoutRes
    int getItemViewLayout(ViewGroup parent);

    void bindItemView(int titlePosition, int itemPosition, ViewHolder holder);
}
