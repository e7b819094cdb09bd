/*
 * Describes one course entry with its class, grade and unit names, startTime and endTime, and
 * schCourseId.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class Course implements Serializable {
    public String id;
    public String name;
    public String url;
    public String classId;
    public String className;
    public String gradeName;
    public String unitName;
    public long startTime;
    public long endTime;
    public long schCourseId;
}
