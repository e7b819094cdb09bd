/*
 * Paged list of TransTask records, with totalCount, currentPage and pageSize.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

//对话历史数据
public class TransTaskInfo implements Serializable {
    public List<TransTask> data;
    public long totalCount;
    public int currentPage;
    public int pageSize;
}
