/*
 * Holds a code string together with a class join code string.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class QRCodeInfo implements Serializable {
    public String code;
    public String joinClassCode;
}
