/*
 * Serializable scene node carrying names, icon, url, the character and voice-tone ids, ordering
 * fields and several prompt strings.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class SpeakScenes implements Serializable {
    public int id;
    public String name;
    public String englishName;
    /**
     * Points at another scene's id, so scenes form a tree whose level is held in depth.
     */
    public int parentId;//父Id
    public String icon;
    public String url;
    public int characterId;//角色ID
    public int voiceToneId;//音色Id
    public int sort;
    public int depth;//级数
    public String prologuePrompt;
    public String speakTaskId;
    public String systemPrompt;
    public String userInstructionPrompt;
    public String enUserInstructionPrompt;
}
