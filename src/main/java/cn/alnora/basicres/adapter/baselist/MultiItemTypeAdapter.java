/*
 * ListView adapter that chooses a row layout per item through ItemViewDelegates held by an
 * ItemViewDelegateManager. getView asks the manager for the delegate that claims the item and
 * inflates that delegate's layout when no convertView is given. Otherwise it reuses the ViewHolder
 * stored as the view's tag. convert then lets the manager bind the row. ListView reads
 * getViewTypeCount when the adapter is attached, so delegates are added before that point.
 */
package cn.alnora.basicres.adapter.baselist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class MultiItemTypeAdapter<T> extends BaseAdapter {

    protected Context mContext;
    protected List<T> mDatas;

    private ItemViewDelegateManager mItemViewDelegateManager;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        // A null list becomes a new empty list so getCount and getItem work; a non-null list is
        // shared with the caller.
        this.mDatas = datas == null ? new ArrayList<T>() : datas;
        mItemViewDelegateManager = new ItemViewDelegateManager();
    }

    public MultiItemTypeAdapter addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(itemViewDelegate);
        // Returns this so several delegates can be chained.
        return this;
    }

    private boolean useItemViewDelegateManager() {
        return mItemViewDelegateManager.getItemViewDelegateCount() > 0;
    }

    @Override
    public int getViewTypeCount() {
        if (useItemViewDelegateManager()) {
            // One view type per registered delegate.
            return mItemViewDelegateManager.getItemViewDelegateCount();
        } else {
            return super.getViewTypeCount();
        }

    }

    @Override
    public int getItemViewType(int position) {
        if (useItemViewDelegateManager()) {
            return mItemViewDelegateManager.getItemViewType(mDatas.get(position), position);
        } else {
            return super.getItemViewType(position);
        }
    }

    @Override
    public View getView(final int mPosition, View convertView, ViewGroup parent) {
        // The layout comes from the delegate that claims this item at this position.
        final int itemViewLayoutId = mItemViewDelegateManager.getItemViewDelegate(mDatas.get(mPosition), mPosition).getItemViewLayoutId();
        ViewHolder holder;
        if (convertView == null) {
            View itemView = LayoutInflater.from(mContext).inflate(itemViewLayoutId, parent, false);
            holder = new ViewHolder(mContext, itemView, parent, mPosition);
            holder.mLayoutId = itemViewLayoutId;
            onViewHolderCreated(holder, holder.getConvertView());

        } else {
            // A reused row's tag is read as its ViewHolder, and only its position is refreshed.
            holder = (ViewHolder) convertView.getTag();
            holder.mPosition = mPosition;
        }
        convert(holder, getItem(mPosition), mPosition);
        return holder.getConvertView();
    }

    /**
     * Hook run once per newly inflated row, not on reuse, so one-time setup such as listeners
     * belongs here.
     */
    public void onViewHolderCreated(ViewHolder holder, View itemView) {

    }

    protected void convert(ViewHolder holder, T item, int position) {
        mItemViewDelegateManager.convert(holder, item, position);
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public T getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * 追加数据
     *
     * @param datas
     */
    public void addData(List<T> datas) {
        // An empty list is ignored as well, so no redraw happens for it.
        if (mDatas == null || datas == null || datas.size() <= 0) {
            return;
        }
        this.mDatas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * 刷新数据
     *
     * @param datas
     */
    public void refreshData(List<T> datas) {
        // Replaces the contents in place without notifying, so rows update only once the caller
        // calls notifyDataSetChanged.
        if (mDatas != null) {
            this.mDatas.clear();
            if (datas != null) {
                this.mDatas.addAll(datas);
            }
        }
    }
}
