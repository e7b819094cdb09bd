/*
 * Serializable language option whose equality and hash depend only on name and description.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.Objects;

public class SpeakLanguage implements Serializable {
    public int id;//id
    public String name;//名称
    public String description;//描述
    public int resId;//资源图标
    public int isDefault;//0-非默认，1-默认

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SpeakLanguage that = (SpeakLanguage) o;
        // Two entries with the same name and description are equal even if id, resId or isDefault
        // differ. hashCode hashes the same pair, so hashed collections stay consistent with
        // equals.
        return Objects.equals(name, that.name) && Objects.equals(description, that.description);
    }

    @Override
    public int hashCode() {
        return Objects.hash(name, description);
    }
}
