/*
 * Serves RecyclerView rows from a data list, with each row's view type, layout and binding chosen
 * by the delegates in its ItemViewDelegateManager. getItemViewType asks the manager which delegate
 * takes a row. onCreateViewHolder inflates that delegate's layout and wires the clicks, and
 * onBindViewHolder hands the row to convert, which the manager passes to the matching delegate.
 * getDatas returns the live list, which HeaderAndFooterWrapper edits in place before it notifies.
 */
package cn.alnora.basicres.adapter.baserecycler;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows are drawn by ItemViewDelegates. HeaderAndFooterWrapper and
 * LoadMoreWrapper decorate it and change its data.
 */
public class MultiItemTypeAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context mContext;
    /**
     * The list passed to the constructor is kept, not copied, so the caller and the wrappers edit
     * the same list and must notify after changing it.
     */
    protected List<T> mDatas;
    protected ItemViewDelegateManager<T> mItemViewDelegateManager;
    protected OnItemClickListener mOnItemClickListener;

    public MultiItemTypeAdapter(Context context, List<T> datas) {
        mContext = context;
        // A null list becomes an empty one, so the data can always be added to.
        mDatas = datas == null ? new ArrayList<T>() : datas;
        mItemViewDelegateManager = new ItemViewDelegateManager<>();
    }

    @Override
    public int getItemViewType(int position) {
        if (mItemViewDelegateManager.getItemViewDelegateCount() == 0) {
            // With no delegates, the platform's default view type is returned instead of letting
            // the manager throw.
            return super.getItemViewType(position);
        }
        return mItemViewDelegateManager.getItemViewType(mDatas.get(position), position);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layoutId = mItemViewDelegateManager.getItemViewDelegate(viewType).getItemViewLayoutId();
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, layoutId);
        setListener(holder);
        return holder;
    }

    protected void setListener(final ViewHolder holder) {
        // The position is read at click time through getAdapterPosition, so it follows inserts and
        // moves made after the holder was created.
        holder.getConvertView().setOnClickListener(v -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, holder, holder.getAdapterPosition());
            }
        });
        // With no listener, the long click returns false and is not consumed.
        holder.getConvertView().setOnLongClickListener(v ->
                mOnItemClickListener != null && mOnItemClickListener.onItemLongClick(v, holder, holder.getAdapterPosition()));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, mDatas.get(position), position);
    }

    protected void convert(ViewHolder holder, T item, int position) {
        mItemViewDelegateManager.convert(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    /**
     * Number of data rows; LoadMoreWrapper compares it with the page size.
     */
    public int getValidSize() {
        return mDatas.size();
    }

    /**
     * Number of data rows in a page that is about to be added.
     */
    public int getValidSize(List<?> data) {
        return data == null ? 0 : data.size();
    }

    public List<T> getDatas() {
        return mDatas;
    }

    public MultiItemTypeAdapter<T> addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(itemViewDelegate);
        return this;
    }

    /**
     * HeaderAndFooterWrapper checks its own header types (from 100000) and footer types (from
     * 200000) before this adapter's, so an explicit type equal to one of those keys is created as
     * that header or footer row.
     */
    public MultiItemTypeAdapter<T> addItemViewDelegate(int viewType, ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(viewType, itemViewDelegate);
        return this;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }
}
