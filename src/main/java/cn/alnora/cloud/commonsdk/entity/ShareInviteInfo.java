/*
 * One page of invitation records with total count, current page number and page size.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ShareInviteInfo implements Serializable {

    public long totalCount;
    public int currentPage;
    public int pageSize;
    public List<ShareInvite> data;
}
