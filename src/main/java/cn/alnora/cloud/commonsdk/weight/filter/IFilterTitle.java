package cn.alnora.cloud.commonsdk.weight.filter;

/**
 * A filter title (group header): its items allow several selected ones, or only one.
 */
public interface IFilterTitle {

    boolean isMultiple();
}
