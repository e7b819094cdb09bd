/*
 * Describes an app by id, name and title with Attribute, Permission and AppEvent lists; unlike
 * AppApplication it is not Serializable.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.util.List;

public class AppApplicationNew {
    public long appId;
    public String name;
    public String title;
    public List<Attribute> attributes;
    public List<Permission> permissions;
    public List<AppEvent> events;
}
