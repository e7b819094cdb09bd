/*
 * Names one app feature by its title, path, name and route strings.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class AppAttributeFeature implements Serializable {
    public String title;
    public String path;
    public String name;
    public String route;
}
