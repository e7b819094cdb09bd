/*
 * Groups search results in dataList with image style entries in data.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class SearchInfo implements Serializable {
    public List<SearchResult> dataList;
    public List<AIImgStyle> data;
}
