/*
 * One page of TextTransMessage records, plus totalCount, currentPage and pageSize for paging.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class TextTransMessageInfo implements Serializable {
    public List<TextTransMessage> data;
    public long totalCount;
    public int currentPage;
    public int pageSize;
}
