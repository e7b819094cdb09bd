/*
 * Describes an attachment carried with a chat message: its type, text, link, size and file name.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class ChatAIRagMessage implements Serializable {

    public String type;
    public String text;
    public String attachUrl;
    public Long size;
    public String attachName;

    /**
     * Copies type and attachUrl only; text, size and attachName stay null in the copy.
     */
    @Override
    public ChatAIRagMessage clone() {
        ChatAIRagMessage clone = new ChatAIRagMessage();
        clone.type = this.type;
        clone.attachUrl = this.attachUrl;
        return clone;
    }
}
