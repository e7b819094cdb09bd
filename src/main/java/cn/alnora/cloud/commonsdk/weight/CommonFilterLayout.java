/*
 * Lays out a vertical list of filter groups from a FilterRecyclerAdapter. For each title it adds
 * the adapter's title view, followed by a row holding a horizontal RecyclerView of that title's
 * items. Nothing is built until setAdapter is called, and nothing is added when the adapter is
 * null or has no titles. Clicking an item updates the IFilterItem select flags of its group,
 * rebinds that group's list, and passes the group's selected items to the listener set with
 * setOnConfirmClickListener. The shared selectItem list is cleared and refilled on each click, so
 * the listener receives the same list instance every time.
 */
package cn.alnora.cloud.commonsdk.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.alnora.basicres.adapter.baserecycler.ViewHolder;
import cn.alnora.cloud.commonsdk.R;
import cn.alnora.cloud.commonsdk.weight.filter.FilterRecyclerAdapter;
import cn.alnora.cloud.commonsdk.weight.filter.IFilterItem;
import cn.alnora.cloud.commonsdk.weight.filter.IFilterTitle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CommonFilterLayout extends LinearLayout {

    /**
     * Maps each title view to a list of views; initViews puts a new empty ArrayList for each
     * title.
     */
    private HashMap<View, List<View>> viewTitles;
    private FilterRecyclerAdapter adapter;

    public CommonFilterLayout(Context context) {
        this(context, null);
    }

    public CommonFilterLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonFilterLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public CommonFilterLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Builds the views immediately, so the adapter must already hold its titles and items.
     */
    public void setAdapter(FilterRecyclerAdapter adapter) {
        this.adapter = adapter;
        initViews();
    }


    private void initViews() {
        if (adapter == null) return;
        int titleCount = adapter.getTitleCount();
        if (titleCount == 0) return;
        // The orientation is only set once at least one title exists.
        setOrientation(VERTICAL);
        viewTitles = new HashMap<>();
        for (int i = 0; i < titleCount; i++) {
            IFilterTitle filterTitle = adapter.getTitle(i);
            View title = adapter.getTitleView(i, this);
            // The title view carries its IFilterTitle as its tag.
            title.setTag(filterTitle);
            ArrayList<View> itemViews = new ArrayList<>();
            viewTitles.put(title, itemViews);

            // Read once while building; this row's getItemCount returns this captured value.
            int itemCount = adapter.getItemCount(i);

            // Inflated with attachToRoot false and added after the title below, so each title sits
            // directly above its items.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.comm_item_filter_layout, this, false);
            LinearLayout fblContainer = row.findViewById(R.id.fbl_item_container);
            RecyclerView recyclerView = row.findViewById(R.id.rl_container);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            // Final copy of i for use in the anonymous adapter and the click lambda.
            int titlePosition = i;
            recyclerView.setAdapter(new RecyclerView.Adapter() {
                @NonNull
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                    // Every item in every group uses the single layout from getItemViewLayout;
                    // viewType is not consulted.
                    View view = LayoutInflater.from(getContext()).inflate(adapter.getItemViewLayout(parent), parent, false);
                    return ViewHolder.createViewHolder(getContext(), view);
                }

                @Override
                public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                    adapter.bindItemView(titlePosition, position, (ViewHolder) holder);
                    // A click recomputes selection for this title's items only. In multiple mode
                    // the clicked item toggles; in single mode only the clicked position is selected.
                    holder.itemView.setOnClickListener(v -> {
                        if (selectItem == null) selectItem = new ArrayList<>();
                        selectItem.clear();
                        // Example in single mode with three items and a click on position 1: items
                        // 0 and 2 become unselected, item 1 becomes selected, and selectItem ends
                        // as [item1]. In multiple mode with item 0 already selected, the same
                        // click keeps item 0 and turns on item 1, giving [item0, item1].
                        for (int j = 0; j < getItemCount(); j++) {
                            IFilterItem item = adapter.getItem(titlePosition, j);
                            if (filterTitle.isMultiple()) {
                                if (j == position) item.setSelect(!item.getSelect());
                            } else item.setSelect(j == position);
                            if (item.getSelect()) selectItem.add(item);
                        }
                        // Rebinds only this row's list, so bindItemView can show the new select
                        // flags.
                        notifyDataSetChanged();
                        if (confirmListener != null) confirmListener.onClick(v, selectItem);
                    });
                }

                @Override
                public int getItemCount() {
                    return itemCount;
                }

                // Defers to the default, which gives RecyclerView.NO_ID because stable ids are not
                // enabled here.
                @Override
                public long getItemId(int position) {
                    return super.getItemId(position);
                }
            });

            addView(title);
            addView(row);
        }
    }

    private List<IFilterItem> selectItem;

    /**
     * Reads selection from view state rather than from the item flags. For each view tagged with
     * an IFilterItem, it copies isSelected into the item and collects the selected ones; it
     * returns null when the map has not been built.
     */
    private List<IFilterItem> getSelectItem(HashMap<View, List<View>> viewTitles) {
        if (viewTitles == null) return null;
        List<IFilterItem> selectedItems = new ArrayList<>();

        for (List<View> viewValues : viewTitles.values()) {
            for (View view : viewValues) {
                Object tag = view.getTag();
                if (tag instanceof IFilterItem) {
                    IFilterItem item = (IFilterItem) tag;
                    boolean isSelect = view.isSelected();
                    item.setSelect(isSelect);
                    if (isSelect) {
                        selectedItems.add(item);
                    }
                }
            }
        }
        return selectedItems;
    }

    /**
     * Deselects every view in the list except onlySelectedView, which keeps its state; passing
     * null deselects all of them.
     */
    private void resetSelectItem(List<View> views, View onlySelectedView) {
        if (views == null) return;
        for (int i = 0; i < views.size(); i++) {
            View view = views.get(i);
            if (onlySelectedView != view) {
                view.setSelected(false);
            }
        }
    }

    /**
     * With isClear true, every view is deselected. Otherwise each view tagged with an IFilterItem
     * takes that item's select flag, and untagged views are left as they are.
     */
    private void resetAllSelectItem(HashMap<View, List<View>> viewTitles, boolean isClear) {
        if (viewTitles == null) return;

        for (List<View> value : viewTitles.values()) {
            for (View view : value) {
                if (isClear) {
                    view.setSelected(false);
                    continue;
                }

                Object tag = view.getTag();
                if (tag instanceof IFilterItem) {
                    view.setSelected(((IFilterItem) tag).getSelect());
                }
            }
        }
    }

    /**
     * Receives the clicked item view and the selected items of the clicked group only.
     */
    public interface OnItemClickListener {
        void onClick(View v, List<IFilterItem> selectItem);
    }

    private OnItemClickListener confirmListener;

    public CommonFilterLayout setOnConfirmClickListener(OnItemClickListener confirmListener) {
        this.confirmListener = confirmListener;
        return this;
    }
}
