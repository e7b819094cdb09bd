/*
 * A filter group heading with a name, a type, its FilterItem options and the isMultiple flag that
 * the IFilterTitle method returns directly.
 */
package cn.alnora.cloud.commonsdk.entity;

import cn.alnora.cloud.commonsdk.weight.filter.IFilterTitle;

import java.util.List;

public class FilterTitle implements IFilterTitle {
    public String name;
    public int type;

    public List<FilterItem> items;

    public boolean isMultiple;

    @Override
    public boolean isMultiple() {
        return this.isMultiple;
    }
}
