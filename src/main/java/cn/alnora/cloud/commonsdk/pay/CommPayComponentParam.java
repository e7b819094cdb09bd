/*
 * Carries an order number and optional extra key-value parameters for a payment. toString prints
 * both fields.
 */
package cn.alnora.cloud.commonsdk.pay;

import java.io.Serializable;
import java.util.HashMap;

public class CommPayComponentParam implements Serializable {
    public String orderNo;//订单id
    /**
     * Java serialization of this object succeeds only if every value put in this map is itself
     * Serializable.
     */
    public HashMap<String, Object> extraParam;
    @Override
    public String toString() {
        return "CommPayComponentParam{" +
                "orderNo='" + orderNo + '\'' +
                ", extraParam=" + extraParam +
                '}';
    }
}
