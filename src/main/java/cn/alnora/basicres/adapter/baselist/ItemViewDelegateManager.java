/*
 * Keeps the row types of a ListView adapter in a SparseArray keyed 0, 1, 2, ... in the order they
 * were added. getItemViewType asks the delegates for a match, newest first. getItemViewDelegate
 * and convert reuse that lookup to pick the delegate that binds a row.
 */
package cn.alnora.basicres.adapter.baselist;

import android.util.SparseArray;

/**
 * Row types of a ListView MultiItemTypeAdapter: view type i is the i-th delegate added, so the
 * types stay below getItemViewDelegateCount() as BaseAdapter requires.
 */
public class ItemViewDelegateManager<T> {
    private final SparseArray<ItemViewDelegate<T>> delegates = new SparseArray<>();

    public int getItemViewDelegateCount() {
        return delegates.size();
    }

    public ItemViewDelegateManager<T> addDelegate(ItemViewDelegate<T> delegate) {
        if (delegate != null) {
            // Null delegates are skipped, so the keys stay contiguous: the third delegate accepted
            // gets key 2.
            delegates.put(delegates.size(), delegate);
        }
        return this;
    }

    public int getItemViewType(T item, int position) {
        for (int i = delegates.size() - 1; i >= 0; i--) {
            if (delegates.valueAt(i).isForViewType(item, position)) {
                return delegates.keyAt(i);
            }
        }
        throw new IllegalArgumentException("No ItemViewDelegate added that matches position=" + position + " in data source");
    }

    public ItemViewDelegate<T> getItemViewDelegate(T item, int position) {
        return delegates.get(getItemViewType(item, position));
    }

    public void convert(ViewHolder holder, T item, int position) {
        getItemViewDelegate(item, position).convert(holder, item, position);
    }
}
