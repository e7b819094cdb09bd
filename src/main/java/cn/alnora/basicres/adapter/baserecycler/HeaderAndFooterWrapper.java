package cn.alnora.basicres.adapter.baserecycler;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.alnora.basicres.adapter.diff.BaseAdapterListUpdateCallback;
import cn.alnora.basicres.adapter.diff.BaseDiffCallback;

import java.util.ArrayList;
import java.util.List;

/**
 * Adds header rows before and footer rows after the rows of a MultiItemTypeAdapter, and changes
 * that adapter's data (append, insert, replace, diff). Header and footer views must be added
 * before the wrapper is set on the RecyclerView.
 */
public class HeaderAndFooterWrapper extends RecyclerView.Adapter<ViewHolder> {
    private static final int BASE_ITEM_TYPE_HEADER = 100000;
    private static final int BASE_ITEM_TYPE_FOOTER = 200000;

    private final SparseArray<View> mHeaderViews = new SparseArray<>();
    private final SparseArray<View> mFootViews = new SparseArray<>();

    protected MultiItemTypeAdapter mInnerAdapter;
    private OnDataChangeListener mDataChangeListener;

    /**
     * Called after the wrapper changed the inner data.
     */
    public interface OnDataChangeListener {
        void onDataChange();
    }

    public HeaderAndFooterWrapper(MultiItemTypeAdapter adapter) {
        mInnerAdapter = adapter;
        // Changes that the inner adapter announces itself reach the RecyclerView through the wrapper.
        mInnerAdapter.registerAdapterDataObserver(new ChangeForwarder(this));
    }

    /**
     * Turns every change notice of an adapter into notifyDataSetChanged of another one, for
     * adapters that show a second adapter's rows.
     */
    public static class ChangeForwarder extends RecyclerView.AdapterDataObserver {
        private final RecyclerView.Adapter<?> mTarget;

        public ChangeForwarder(RecyclerView.Adapter<?> target) {
            mTarget = target;
        }

        @Override
        public void onChanged() {
            mTarget.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            onChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            onChanged();
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mHeaderViews.get(viewType) != null) {
            return ViewHolder.createViewHolder(parent.getContext(), mHeaderViews.get(viewType));
        } else if (mFootViews.get(viewType) != null) {
            return ViewHolder.createViewHolder(parent.getContext(), mFootViews.get(viewType));
        }
        return (ViewHolder) mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderViewPos(position)) {
            return mHeaderViews.keyAt(position);
        } else if (isFooterViewPos(position)) {
            return mFootViews.keyAt(position - getHeadersCount() - getRealItemCount());
        }
        return mInnerAdapter.getItemViewType(position - getHeadersCount());
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (isHeaderViewPos(position) || isFooterViewPos(position)) {
            return;
        }
        mInnerAdapter.onBindViewHolder(holder, position - getHeadersCount());
    }

    @Override
    public int getItemCount() {
        return getHeadersCount() + getFootersCount() + getRealItemCount();
    }

    private int getRealItemCount() {
        return mInnerAdapter.getItemCount();
    }

    public boolean isHeaderViewPos(int position) {
        return position < getHeadersCount();
    }

    public boolean isFooterViewPos(int position) {
        return position >= getHeadersCount() + getRealItemCount();
    }

    public void addHeaderView(View view) {
        mHeaderViews.put(mHeaderViews.size() + BASE_ITEM_TYPE_HEADER, view);
    }

    public void addFootView(View view) {
        mFootViews.put(mFootViews.size() + BASE_ITEM_TYPE_FOOTER, view);
    }

    public int getHeadersCount() {
        return mHeaderViews.size();
    }

    public int getFootersCount() {
        return mFootViews.size();
    }

    public void setDataChangeListener(OnDataChangeListener listener) {
        mDataChangeListener = listener;
    }

    public List getInnerData() {
        return mInnerAdapter.getDatas();
    }

    /**
     * Appends a page to the inner data.
     */
    @SuppressWarnings("unchecked")
    public void addData(List data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        getInnerData().addAll(data);
        notifyDataChanged();
    }

    /**
     * Inserts rows at a data position (0 puts new rows ahead of the old ones).
     */
    @SuppressWarnings("unchecked")
    public void addData(int position, List data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        getInnerData().addAll(Math.max(0, Math.min(position, getInnerData().size())), data);
        notifyDataChanged();
    }

    /**
     * Replaces all rows (null clears them).
     */
    @SuppressWarnings("unchecked")
    public void replaceData(List data) {
        List copy = data == null ? new ArrayList() : new ArrayList(data);
        getInnerData().clear();
        getInnerData().addAll(copy);
        notifyDataChanged();
    }

    /**
     * Replaces the rows with the callback's new list and announces only what changed, offset by
     * the header rows.
     */
    @SuppressWarnings("unchecked")
    public void setNewDiffData(BaseDiffCallback diffCallback) {
        diffCallback.setOldList(new ArrayList(getInnerData()));
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(diffCallback);
        List newList = new ArrayList(diffCallback.getNewList());
        getInnerData().clear();
        getInnerData().addAll(newList);
        result.dispatchUpdatesTo(new BaseAdapterListUpdateCallback(this));
        if (mDataChangeListener != null) {
            mDataChangeListener.onDataChange();
        }
    }

    private void notifyDataChanged() {
        notifyDataSetChanged();
        if (mDataChangeListener != null) {
            mDataChangeListener.onDataChange();
        }
    }
}
