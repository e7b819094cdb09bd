/*
 * Adapts DiffUtil's position-based callback to item comparisons. The positional overrides fetch
 * the items from the old and new lists and hand them to the abstract Object overloads. The new
 * list is fixed in the constructor, and the old list is set through setOldList before
 * calculateDiff runs.
 */
package cn.alnora.basicres.adapter.diff;

import androidx.recyclerview.widget.DiffUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Item-level diff for HeaderAndFooterWrapper.setNewDiffData: subclasses compare two items, the
 * wrapper supplies the old list.
 */
public abstract class BaseDiffCallback extends DiffUtil.Callback {
    /**
     * Until setOldList is called the old list is empty, so a diff reports every new item as
     * inserted.
     */
    private List mOldList = new ArrayList();
    private final List mNewList;

    public BaseDiffCallback(List newList) {
        mNewList = newList == null ? new ArrayList() : newList;
    }

    public void setOldList(List oldList) {
        mOldList = oldList == null ? new ArrayList() : oldList;
    }

    public List getNewList() {
        return mNewList;
    }

    @Override
    public int getOldListSize() {
        return mOldList.size();
    }

    @Override
    public int getNewListSize() {
        return mNewList.size();
    }

    @Override
    public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        // The raw lists return Object, so this call resolves to the Object overload rather than
        // recursing into the int one.
        return areItemsTheSame(mOldList.get(oldItemPosition), mNewList.get(newItemPosition));
    }

    @Override
    public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        return areContentsTheSame(mOldList.get(oldItemPosition), mNewList.get(newItemPosition));
    }

    @Override
    public Object getChangePayload(int oldItemPosition, int newItemPosition) {
        return getChangePayload(mOldList.get(oldItemPosition), mNewList.get(newItemPosition));
    }

    protected abstract boolean areItemsTheSame(Object oldItem, Object newItem);

    protected abstract boolean areContentsTheSame(Object oldItem, Object newItem);

    /**
     * A null payload makes RecyclerView rebind a changed item in full.
     */
    protected Object getChangePayload(Object oldItem, Object newItem) {
        return null;
    }
}
