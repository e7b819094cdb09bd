/*
 * Describes one app with its ids, names, local path, attribute list and permission list, and can
 * copy itself.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class AppApplication implements Serializable {

    public long appId;
    public int appResId;
    public String name;
    public String title;
    public String localPath;
    public List<AppAttribute> attributes;
    public List<Permission> permissions;

    /**
     * Copies appId, name, title, localPath and the attributes reference, so both objects share one
     * list; appResId and permissions stay at their defaults.
     */
    @Override
    public AppApplication clone() {
        AppApplication clone = new AppApplication();
        clone.appId = this.appId;
        clone.name = this.name;
        clone.title = this.title;
        clone.localPath = this.localPath;
        clone.attributes = this.attributes;
        return clone;
    }
}
