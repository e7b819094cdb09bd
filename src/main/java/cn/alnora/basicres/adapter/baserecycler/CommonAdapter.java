/*
 * Single-layout RecyclerView adapter. The constructor registers one delegate that accepts every
 * item and inflates the given layout, and subclasses bind the rows in convert. As the first
 * delegate added, it gets view type 0.
 */
package cn.alnora.basicres.adapter.baserecycler;

import android.content.Context;

import java.util.List;

/**
 * RecyclerView adapter with a single layout: one delegate takes every item and forwards binding
 * to convert.
 */
public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    protected int mLayoutId;

    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        mLayoutId = layoutId;
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                // Returns the constructor argument rather than mLayoutId, so changing the field
                // later does not change the inflated layout.
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                return true;
            }

            @Override
            public void convert(ViewHolder holder, T t, int position) {
                CommonAdapter.this.convert(holder, t, position);
            }
        });
    }

    @Override
    protected abstract void convert(ViewHolder holder, T item, int position);
}
