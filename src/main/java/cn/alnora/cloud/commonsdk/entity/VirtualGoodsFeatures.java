/*
 * Serializable goods feature with its type id, its name, a usageNum kept as a string, and the
 * owning goodsId.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class VirtualGoodsFeatures implements Serializable {
    public long id;
    public int featureType;//权益Id
    public String featureName;//权益名称
    public String usageNum;//权益使用量
    public long goodsId;
}
