package cn.alnora.basicres.adapter.diff;

import androidx.recyclerview.widget.ListUpdateCallback;

import cn.alnora.basicres.adapter.baserecycler.HeaderAndFooterWrapper;

/**
 * 基础适配器列表更新回调
 */
public final class BaseAdapterListUpdateCallback implements ListUpdateCallback {

    /**
     * Adapter positions are data positions plus the wrapper's header count. With 2 headers, an
     * insert at data position 0 is announced at adapter position 2.
     */
    private final HeaderAndFooterWrapper mAdapter;

    public BaseAdapterListUpdateCallback(HeaderAndFooterWrapper adapter) {
        this.mAdapter = adapter;
    }

    /**
     * Called when {@code count} number of items are inserted at the given position.
     *
     * @param position The position of the new item.
     * @param count    The number of items that have been added.
     */
    @Override
    public void onInserted(int position, int count) {
        // The header count is read on each call, so it must already match the wrapper's current
        // headers when the diff is dispatched.
        mAdapter.notifyItemRangeInserted(position + mAdapter.getHeadersCount(), count);
    }

    /**
     * Called when {@code count} number of items are removed from the given position.
     *
     * @param position The position of the item which has been removed.
     * @param count    The number of items which have been removed.
     */
    @Override
    public void onRemoved(int position, int count) {
        mAdapter.notifyItemRangeRemoved(position + mAdapter.getHeadersCount(), count);
    }

    /**
     * Called when an item changes its position in the list.
     *
     * @param fromPosition The previous position of the item before the move.
     * @param toPosition   The new position of the item.
     */
    @Override
    public void onMoved(int fromPosition, int toPosition) {
        // Both ends shift by the same header count, so a move between data rows never lands on a
        // header row.
        mAdapter.notifyItemMoved(fromPosition + mAdapter.getHeadersCount(), toPosition + mAdapter.getHeadersCount());
    }

    /**
     * Called when {@code count} number of items are updated at the given position.
     *
     * @param position The position of the item which has been updated.
     * @param count    The number of items which has changed.
     * @param payload  The payload for the changed items.
     */
    @Override
    public void onChanged(int position, int count, Object payload) {
        mAdapter.notifyItemRangeChanged(position + mAdapter.getHeadersCount(), count, payload);
    }
}
