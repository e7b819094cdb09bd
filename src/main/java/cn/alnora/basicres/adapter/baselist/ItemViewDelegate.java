/*
 * Contract for one row type: its layout, which items it claims, and how it binds them.
 */
package cn.alnora.basicres.adapter.baselist;

public interface ItemViewDelegate<T> {
    int getItemViewLayoutId();

    boolean isForViewType(T item, int position);

    void convert(cn.alnora.basicres.adapter.baselist.ViewHolder holder, T t, int position);
}
