/*
 * Describes one membership product: price and original price, duration with monthsOrDays, validity
 * times, sort order, image, store goods id and a local isSelect flag.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class MemberCard implements Serializable {
    public long id;
    public String name;
    public int type;
    public long price;
    public long originalPrice;
    public String instructions;
    public int duration;// 时长
    public String startTime;
    public String endTime;
    public int monthsOrDays;
    public int sort;
    public double avgPrice;
    public String goodImgUrl;
    public String appStoreGoodsId;
    public boolean isSelect;
}
