/*
 * Describes a class with its codes, student and teacher counts, join and quit settings, and its
 * teacher and student lists.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ClassInfo implements Serializable {
    public String id;
    public String name;
    public String gradeName;
    public String classCode;
    public String joinClassCode;
    public String studentNum;
    public String tchNum;

    public int allowJoin;//申请加入班级
    public int allowQuit;//退出班级

    public List<TeacherInfo> tchList;
    public List<StudentInfo> stuList;

    /**
     * Copies id, name, allowJoin and allowQuit only; gradeName, the codes, both counts and both
     * member lists stay null in the copy.
     */
    @Override
    public ClassInfo clone() {
        ClassInfo clone = new ClassInfo();
        clone.id = this.id;
        clone.name = this.name;
        clone.allowJoin = this.allowJoin;
        clone.allowQuit = this.allowQuit;
        return clone;
    }
}
