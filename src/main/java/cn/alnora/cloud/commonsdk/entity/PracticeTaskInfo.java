/*
 * One page of practice tasks with total count, current page number and page size.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class PracticeTaskInfo implements Serializable {
    public long totalCount;
    public int currentPage;
    public int pageSize;
    public List<PracticeTask> data;
}
