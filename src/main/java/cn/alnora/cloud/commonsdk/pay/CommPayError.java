/*
 * Holds payment error details as a code with an optional sub-code, two descriptions and a tag.
 * Each shorter factory calls the longer one, filling the missing values with 0 or null. For
 * example, error(99700, "pay failed.") gives subCode 0, subDesc null and tag null.
 */
package cn.alnora.cloud.commonsdk.pay;

import java.io.Serializable;

public class CommPayError implements Serializable {
    public int code;
    public int subCode;
    public String desc;
    public String subDesc;
    public Object tag;

    public static CommPayError error(int code, String desc) {
        return error(code, 0, desc, null);
    }

    public static CommPayError error(int code, int subCode, String desc, String subDesc) {
        return error(code, subCode, desc, subDesc, null);
    }

    public static CommPayError error(int code, int subCode, String desc, String subDesc, Object tag) {
        CommPayError error = new CommPayError();
        error.code = code;
        error.subCode = subCode;
        error.desc = desc;
        error.subDesc = subDesc;
        error.tag = tag;
        return error;
    }

    @Override
    public String toString() {
        return "CommPayError{" +
                "code=" + code +
                ", subCode=" + subCode +
                ", desc='" + desc + '\'' +
                ", subDesc='" + subDesc + '\'' +
                ", tag=" + tag +
                '}';
    }
}
