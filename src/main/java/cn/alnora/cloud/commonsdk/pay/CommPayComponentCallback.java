/*
 * Receives the outcome of a payment as one CommPayComponentResult.
 */
package cn.alnora.cloud.commonsdk.pay;

public interface CommPayComponentCallback {
    public void result(CommPayComponentResult payComponentResult);
}
