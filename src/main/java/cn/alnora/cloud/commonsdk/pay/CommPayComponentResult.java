/*
 * Describes a payment outcome: a code from the constants below, a message, the original
 * parameters, the payment channel, optional error details and a free tag. Success is 99600, cancel
 * is 99800, and the other codes fall in the 997xx range. Each outcome has a matching message
 * constant.
 */
package cn.alnora.cloud.commonsdk.pay;

import java.io.Serializable;

public class CommPayComponentResult implements Serializable {
    /**
     * 支付成功
     */
    public final static int PAY_CODE_SUCCESS = 99600;
    /**
     * 支付失败
     */
    public final static int PAY_CODE_FAILED = 99700;

    /**
     * 没有匹配的支付平台
     */
    public final static int PAY_CODE_NO_MATCH_PLATFORM = 99701;
    /**
     * 支付参数为空
     */
    public final static int PAY_CODE_PARAM_EMPTY = 99702;
    /**
     * 支付取消
     */
    public final static int PAY_CODE_CANCEL = 99800;
    public final static String PAY_SUCCESS_MSG = "pay success.";
    public final static String PAY_PARAM_EMPTY_MSG = "pay param empty.";
    public final static String PAY_CANCEL_MSG = "pay cancel.";
    public final static String PAY_FAILED_MSG = "pay failed.";
    public final static String PAY_NO_MATCH_MSG = "pay match platform.";

    /**
     * Holds one of the PAY_CODE_* values. PAY_CODE_FAILED and the two 997xx codes after it all sit
     * next to each other, which leaves 99600 and 99800 as the only codes outside the 997xx range.
     */
    public int code;
    public String desc;
    public CommPayComponentParam payParam;
    //支付渠道
    public Integer payType;
    public CommPayError payError;
    public Object tag;

    @Override
    public String toString() {
        return "CommPayComponentResult{" +
                "code=" + code +
                ", desc='" + desc + '\'' +
                ", payParam=" + payParam +
                ", payType=" + payType +
                ", payError=" + payError +
                ", tag=" + tag +
                '}';
    }
}
