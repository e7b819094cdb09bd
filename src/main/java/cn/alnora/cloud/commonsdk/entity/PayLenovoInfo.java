/*
 * Extends a membership order with payment details: goods description and name, notify address,
 * merchant number, payAmount, attach data and goods code.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class PayLenovoInfo extends MemberOrder implements Serializable {

    public String goosDesc;//商品描述
    public String payNotify;//支付通知地址
    public String mchNo;//商户号
    public String goodsName;//商品名称
    public long payAmount;//支付金额
    public String attach;//附加数据
    public String goodsCode;
}
