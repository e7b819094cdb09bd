/*
 * Reports whether a binding already exists, together with a code string.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class BindCodeInfo implements Serializable {
    public boolean existBind;
    public String code;
}
