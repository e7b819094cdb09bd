package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.Objects;

/**
 * Chat model offered to the user. Equality uses only id and name, so a model restored from the
 * cache matches the same entry of a freshly loaded list whatever its isSelected flag.
 */
public class ChatAIModel implements Serializable {
    public String id;
    public String name;//模型名称
    public String description;//描述
    public boolean isSelected;//是否选中

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChatAIModel that = (ChatAIModel) o;
        return Objects.equals(id, that.id) && Objects.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name);
    }
}
