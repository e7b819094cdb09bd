/*
 * Holds a size number alongside a list of CourseInfo entries.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class CourseListInfo implements Serializable {
    public int size;
    public List<CourseInfo> courseList;
}
