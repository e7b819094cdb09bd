/*
 * Serializable student entry with class, institute, join time and an isSelect flag; equality uses
 * id and name only.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.Objects;

public class StudentInfo implements Serializable {
    public String id;
    public String name;
    public String code;
    public String gradeName;//所属班级
    public String instituteName;//所属学院
    public long joinTime;
    public boolean isSelect;
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        StudentInfo that = (StudentInfo) o;
        // code, joinTime and isSelect are ignored, so toggling selection never changes equality or
        // the hash, and a selected student is still found in a hash set.
        return Objects.equals(id, that.id) && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }
}
