/*
 * Holds eight public string fields, all null until callers assign them.
 */
package cn.alnora.appboot.commonsdk.entity;

public class UpdateHeaderInfo {

    public String BU;
    public String F;
    public String M;
    public String R;
    public String S;
    public String U;
    public String V;
    public String VC;
}
