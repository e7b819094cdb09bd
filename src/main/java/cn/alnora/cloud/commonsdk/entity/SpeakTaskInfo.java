/*
 * One page of SpeakTask results, with the total count, current page number and page size.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class SpeakTaskInfo implements Serializable {
    public List<SpeakTask> data;
    public long totalCount;
    public int currentPage;
    public int pageSize;
}
