/*
 * A plain name–value string pair, used by the attribute list of AppApplicationNew.
 */
package cn.alnora.cloud.commonsdk.entity;

public class Attribute {
    public String name;
    public String value;
}
