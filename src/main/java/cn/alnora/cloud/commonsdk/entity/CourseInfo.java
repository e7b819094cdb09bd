/*
 * Describes a course with its class placement, images, schedule, strategy and instance ids, and
 * resource lists, and can nest further CourseInfo entries in selfCourseList.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class CourseInfo implements Serializable {
    public String  resourceId;
    public long id;
    public String name;
    public String url;
    public String classId;
    public String className;
    public String gradeName;
    public String unitName;
    public long startTime;
    public long endTime;
    public long schCourseId;
    public String imgUrl;
    public String mobileImgUrl;
    public long strategyId;
    public long activation;
    public List<CourseResource> courseResourceList;
    public List<CourseInfo> selfCourseList;
    public String instanceId;
    public long courseResourceId;
    public CourseResource selfCourseResource;

    /**
     * Copies only id, classId and schCourseId; names, images, times, resourceId, instanceId and
     * every nested list or resource stay unset.
     */
    @Override
    public CourseInfo clone() {
        CourseInfo clone = new CourseInfo();
        clone.id = this.id;
        clone.classId = this.classId;
        clone.schCourseId = this.schCourseId;
        return clone;
    }
}
