/*
 * Pairs a course name with the detailed information of one class.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class ClassDetail implements Serializable {
    public String courseName;

    public ClassInfo classDetail;
}
