/*
 * One option in the filter widget, carrying display data and an arbitrary tag object, and keeping
 * its selected state for the IFilterItem methods.
 */
package cn.alnora.cloud.commonsdk.entity;

import cn.alnora.cloud.commonsdk.weight.filter.IFilterItem;

public class FilterItem implements IFilterItem {

    public String name;
    public int resId;
    public String url;
    public int type;
    public int id;
    public Object tag;

    public boolean isSelect;

    /**
     * setSelect and getSelect write and read the public isSelect field, so direct field access and
     * the interface always see the same value.
     */
    @Override
    public void setSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    public boolean getSelect() {
        return this.isSelect;
    }
}
