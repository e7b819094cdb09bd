/*
 * Provides a PagedListAdapter whose rows are built by ItemViewDelegates held in an
 * ItemViewDelegateManager. The delegates choose each row's view type, layout and binding. The
 * DiffUtil callback passed to the constructor decides how submitList compares an old PagedList
 * with a new one. Click and long-click listeners are attached once to each new holder. They look
 * up the listener and the row position only when a tap happens.
 */
package cn.alnora.basicres.paging;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import cn.alnora.basicres.adapter.baserecycler.ItemViewDelegate;
import cn.alnora.basicres.adapter.baserecycler.ItemViewDelegateManager;
import cn.alnora.basicres.adapter.baserecycler.ViewHolder;

/**
 * 运用paging库对拼接适配器进行修改
 *
 */
public class MultiItemTypePreAdapter<T> extends PagedListAdapter<T, ViewHolder> {
    public static final String TAG = "MultiItemTypePreAdapter";
    protected Context mContext;
    protected OnItemClickListener mOnItemClickListener;
    protected ItemViewDelegateManager mItemViewDelegateManager;

    public MultiItemTypePreAdapter(Context mContext,
                                   DiffUtil.ItemCallback<T> diffCallback) {
        super(diffCallback);
        this.mContext = mContext;
        mItemViewDelegateManager = new ItemViewDelegateManager<>();
    }

    @Override
    public int getItemViewType(int position) {
        // With no delegates registered, this falls back to RecyclerView's default type, 0.
        if (!useItemViewDelegateManager()) return super.getItemViewType(position);
        return mItemViewDelegateManager.getItemViewType(getItem(position), position);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout comes from the delegate registered for viewType. onViewHolderCreated and
        // setListener run once per new holder, not on each bind.
        int layoutId = mItemViewDelegateManager.getItemViewDelegate(viewType).getItemViewLayoutId();
        ViewHolder holder = ViewHolder.createViewHolder(mContext, parent, layoutId);
        onViewHolderCreated(holder, holder.getConvertView());
        setListener(parent, holder, viewType);
        return holder;
    }

    public void onViewHolderCreated(ViewHolder holder, View itemView) {
    }

    public void convert(ViewHolder holder, T t) {
        mItemViewDelegateManager.convert(holder, t, holder.getAdapterPosition());
    }

    protected void setListener(final ViewGroup parent, final ViewHolder viewHolder, int viewType) {

        // isEnabled returns true unless overridden; a subclass can return false to leave some view
        // types without click handling.
        if (!isEnabled(viewType)) return;
        viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // The position is read at click time, so it follows later inserts and
                    // removals; it can be RecyclerView.NO_POSITION (-1) while a layout is pending.
                    int position = viewHolder.getAdapterPosition();
                    mOnItemClickListener.onItemClick(v, viewHolder, position);
                }
            }
        });

        viewHolder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    int position = viewHolder.getAdapterPosition();
                    return mOnItemClickListener.onItemLongClick(v, viewHolder, position);
                }
                return false;
            }
        });

    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // PagedListAdapter.getItem also tells the PagedList which position is in use, and that
        // prompts it to load the next page as the user scrolls.
        T item = getItem(position);
        convert(holder, item);
    }

    /**
     * Returns this so calls can be chained. Register delegates before rows are shown, because
     * getItemViewType checks the delegate count on each call.
     */
    public MultiItemTypePreAdapter addItemViewDelegate(ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(itemViewDelegate);
        return this;
    }

    public MultiItemTypePreAdapter addItemViewDelegate(int viewType, ItemViewDelegate<T> itemViewDelegate) {
        mItemViewDelegateManager.addDelegate(viewType, itemViewDelegate);
        return this;
    }

    protected boolean useItemViewDelegateManager() {
        return mItemViewDelegateManager.getItemViewDelegateCount() > 0;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, RecyclerView.ViewHolder holder, int position);

        boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    protected boolean isEnabled(int viewType) {
        return true;
    }

}
