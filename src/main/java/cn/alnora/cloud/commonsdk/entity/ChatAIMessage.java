/*
 * One message in an AI chat, with role, content, model, chat ids, status and time, and an optional
 * ChatAIRagMessage attachment.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class ChatAIMessage implements Serializable {

    public String role;
    public String content;
    public String modelName;
    public Boolean isError;
    public Boolean stream;
    public String chatId;
    public String chatListId;

    public String title;
    public int status;
    public String created;
    public Boolean isLocal;
    public ChatAIRagMessage ragMessage;
    /**
     * The copy keeps only content and role; the Boolean flags, ids, title, created and ragMessage
     * stay null and status is zero.
     */
    @Override
    public ChatAIMessage clone() {
        ChatAIMessage clone = new ChatAIMessage();
        clone.content = this.content;
        clone.role = this.role;
        return clone;
    }
}
