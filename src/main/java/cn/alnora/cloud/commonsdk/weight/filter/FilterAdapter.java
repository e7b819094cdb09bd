package cn.alnora.cloud.commonsdk.weight.filter;

import android.view.View;
import android.view.ViewGroup;

/**
 * Data source of CommonAlertFilterDialog: titles, the items of each title, and a view for each.
 */
public interface FilterAdapter {

    int getTitleCount();

    IFilterTitle getTitle(int position);

    int getItemCount(int titlePosition);

    IFilterItem getItem(int titlePosition, int itemPosition);

    View getTitleView(int position, ViewGroup parent);

    View getItemView(int titlePosition, int itemPosition, ViewGroup parent);
}
