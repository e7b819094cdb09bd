/*
 * Serializable teacher entry with the same fields as StudentInfo, but it keeps Object identity for
 * equals and hashCode.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class TeacherInfo implements Serializable {
    public String id;
    public String name;
    public String code;
    public String gradeName;
    public String instituteName;
    public long joinTime;
    public boolean isSelect;
}
