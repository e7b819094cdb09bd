/*
 * Backs an ExpandableListView with a list of group items. Group rows are inflated from
 * mParentLayout and child rows from mChildLayout through the baselist ViewHolder. Each holder is
 * then handed to the convertParent or convertChild hook, which a subclass overrides to fill the
 * row. Group count and lookup come from mDatas, while child count and child lookup are left to
 * subclasses.
 */
package cn.alnora.basicres.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;

import cn.alnora.basicres.adapter.baselist.ViewHolder;

import java.util.List;

/**
 * 带展开折叠的适配器
 *
 * @param <T>
 */
public abstract class BaseExpandableAdapter<T> extends BaseExpandableListAdapter {
    protected Context mContext;
    protected List<T> mDatas;
    protected int mParentLayout;
    protected int mChildLayout;

    /**
     * Leaves both layout ids at 0; getGroupView and getChildView inflate from these fields, so
     * they need values before rows are drawn.
     */
    public BaseExpandableAdapter(Context context, List<T> mDatas) {
        this.mContext = context;
        this.mDatas = mDatas;
    }

    public BaseExpandableAdapter(Context context, List<T> mDatas, int mParentLayout, int mChildLayout) {
        this.mContext = context;
        this.mDatas = mDatas;
        this.mParentLayout = mParentLayout;
        this.mChildLayout = mChildLayout;
    }

    @Override
    public int getGroupCount() {
        // A null list yields zero groups, so the list shows nothing instead of failing.
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mDatas == null ? null : mDatas.get(groupPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions; since hasStableIds returns false the list does not rely on them
        // surviving data changes.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // The holder is keyed by groupPosition here, while child rows below pass childPosition, so
        // a child holder carries only its index within its group.
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mParentLayout, groupPosition);
        convertParent(holder, groupPosition, isExpanded);
        return holder.getConvertView();
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(mContext, convertView, parent, mChildLayout, childPosition);
        // The framework's fourth argument is the is-last-child flag despite its name here, and it
        // reaches convertChild as isLastChild.
        convertChild(holder, groupPosition, childPosition, isExpanded);
        return holder.getConvertView();
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Returning false makes every child row unselectable.
        return false;
    }

    /**
     * 追加数据
     *
     * @param datas
     */
    public void addData(List<T> datas) {
        // mDatas is the caller's list itself, so appending also changes the list passed to the
        // constructor.
        if (mDatas == null || datas == null) {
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
        // Unlike addData this does not call notifyDataSetChanged, so rows update only once the
        // caller notifies.
        if (mDatas != null) {
            this.mDatas.clear();
            if (datas != null) {
                this.mDatas.addAll(datas);
            }
        }
    }

    /**
     * 自定义item样式
     *
     * @param holder
     * @param groupPosition
     * @param childPosition
     * @param isLastChild
     */
    public void convertChild(ViewHolder holder, int groupPosition, int childPosition, boolean isLastChild) {
    }

    /**
     * 自定义第一层样式
     *
     * @param holder
     * @param groupPosition
     * @param isExpanded
     */
    public void convertParent(ViewHolder holder, int groupPosition, boolean isExpanded) {
    }
}
