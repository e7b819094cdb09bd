/*
 * Describes one membership order: ids and order numbers, status, product name and type, price,
 * duration with monthsOrDays, validity times and store goods id.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class MemberOrder implements Serializable {

    public long id;
    public String instructions;
    public int status;
    public String userId;
    public String orderNo;
    public String name;
    public int type;
    public long price;
    public long duration;// 时长
    public String startTime;
    public String endTime;
    public int monthsOrDays;
    public int sort;
    public String appStoreGoodsId;
    public String realOrderNo;
}
