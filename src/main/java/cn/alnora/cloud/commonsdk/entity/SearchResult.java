/*
 * Describes one search record with its id, content, type, status, result text and createTime.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class SearchResult implements Serializable {
    public String id;
    public String content;
    public int type;
    public int status;
    public String result;
    public long createTime;
}
