package cn.alnora.basicres.adapter.baserecycler;

/**
 * Describes one row type of a RecyclerView adapter: its layout, which items it takes, and how it
 * binds them.
 */
public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(ViewHolder holder, T t, int position);
}
