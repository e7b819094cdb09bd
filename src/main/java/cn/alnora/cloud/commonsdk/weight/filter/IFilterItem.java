package cn.alnora.cloud.commonsdk.weight.filter;

/**
 * A selectable item under a filter title.
 */
public interface IFilterItem {

    void setSelect(boolean isSelect);

    boolean getSelect();
}
