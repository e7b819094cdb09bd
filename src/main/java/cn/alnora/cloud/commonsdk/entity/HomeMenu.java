/*
 * Describes one home menu entry with ids, name, url, icon, route name and code, orderId, type,
 * display value and parentId.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class HomeMenu implements Serializable {

    public long id;
    public long appId;
    public String name;

    public String url;

    public String icon;
    public String routName;
    public String code;
    public int orderId;
    public int type;
    public int display;

    public int parentId;


}
