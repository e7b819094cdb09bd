/*
 * Describes one membership payment record with user and goods ids, status and payment type, amount
 * and times, validity window, several order and trade numbers and a remark.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class MemberRecord implements Serializable {
    public String id;
    public String userId;
    public String goodsId;
    public String instructions;
    public int status;
    public int payType;
    public long amount;//付款金额
    public String payTime;// 付款时间
    public String created;// 创建时间
    public String endTime;
    public String startTime;
    public String uorderNo;
    public String tradeNo;
    public String aigcOrderNo;
    public String remark;//备注
}
