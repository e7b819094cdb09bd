/*
 * A name–value string pair attached to an app, usable with Java serialization.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class AppAttribute implements Serializable {
    public String name;
    public String value;
}
