/*
 * Describes one permission entry with its id, name, url, permission code, method string, code,
 * type, extra data, orderId and parentId.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class Permission implements Serializable {

    public long id;
    public String name;
    public String url;
    public String permissionCode;

    public String method;
    public String code;
    public long type;
    public String extra;
    public long orderId;
    public long parentId;
}
