/*
 * Describes one course resource with grade and unit names, images, an activation value, finished
 * and total point counts, and strategy and instance ids.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class CourseResource implements Serializable {
    public String  resourceId;
    public long id;
    public String name;
    public String gradeName;
    public String unitName;
    public String imgUrl;
    public String mobileImgUrl;
    public long activation;
    public long finishPointNum;
    public long totalPointNum;
    public long strategyId;
    public String instanceId;
}
