/*
 * Serializable triple of a text, its audio URL and the speaker.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class TextAudioInfo implements Serializable {
    public String text;
    public String audioUrl;
    public String speaker;
}
