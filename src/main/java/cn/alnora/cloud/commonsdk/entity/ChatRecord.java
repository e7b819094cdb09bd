/*
 * Describes one AI chat conversation with model settings, summary fields and message and
 * attachment lists; identity rests on id alone.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class ChatRecord implements Serializable {
    public String id;
    public String model;
    public Boolean stream;
    public Integer temperature;
    public Integer presence_penalty;
    public String topic;
    public String lastMessage;
    public int messageCount;
    public Boolean enableImgToText;
    public String modified;
    public String created;
    public String chatListId;
    public List<ChatAIMessage> data;
    public List<ChatAIMessage> messages;

    public List<ChatAIRagMessage> ragMessage;

    /**
     * Two records are equal when their ids match, including when both ids are null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ChatRecord that = (ChatRecord) o;
        return Objects.equals(id, that.id);
    }

    /**
     * Hashes id alone so it agrees with equals.
     */
    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

    /**
     * The copy's chatListId takes this record's id while its own id stays null; model, stream and
     * temperature are copied, and data and ragMessage are the same list objects, not new lists.
     */
    public ChatRecord clone() {
        ChatRecord clone = new ChatRecord();
        clone.chatListId = this.id;
        clone.model = this.model;
        clone.stream = this.stream;
        clone.temperature = this.temperature;
        clone.data = this.data;
        clone.ragMessage = this.ragMessage;
        return clone;
    }
}
