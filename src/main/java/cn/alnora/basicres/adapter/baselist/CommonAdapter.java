/*
 * Single-layout list adapter: it registers one delegate that claims every item, inflates layoutId
 * and forwards binding to the subclass's convert.
 */
package cn.alnora.basicres.adapter.baselist;

import android.content.Context;

import java.util.List;

public abstract class CommonAdapter<T> extends MultiItemTypeAdapter<T> {
    public CommonAdapter(Context context, final int layoutId, List<T> datas) {
        super(context, datas);
        addItemViewDelegate(new ItemViewDelegate<T>() {
            @Override
            public int getItemViewLayoutId() {
                return layoutId;
            }

            @Override
            public boolean isForViewType(T item, int position) {
                // Claiming every item gives one layout and one view type for the whole list.
                return true;
            }

            @Override
            public void convert(cn.alnora.basicres.adapter.baselist.ViewHolder holder, T o, int position) {
                CommonAdapter.this.convert(holder, o, position);
            }
        });
    }

    @Override
    protected abstract void convert(cn.alnora.basicres.adapter.baselist.ViewHolder holder, T item, int position);

}
