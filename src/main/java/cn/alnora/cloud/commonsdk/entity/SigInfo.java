/*
 * Groups a voice tone with a characterId and a taskId.
 */
package cn.alnora.cloud.commonsdk.entity;

public class SigInfo {

    public SpeakVoiceTone voiceTone;
    public int characterId;
    public String taskId;
}
