/*
 * Holds discussion and topic permission switches, a dns_ip string and the tencentSOEWeight number.
 */
package cn.alnora.cloud.commonsdk.entity;

public class AppConfig {
    public boolean discuss_permission;
    public boolean topic_permission;
    public String dns_ip;
    public int tencentSOEWeight;
}
