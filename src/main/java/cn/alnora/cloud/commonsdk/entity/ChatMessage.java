/*
 * Represents one spoken chat exchange, pairing the user's and bot's text, audio and playback state
 * with evaluation, translation and task data.
 */
package cn.alnora.cloud.commonsdk.entity;

import cn.alnora.cloud.commonsdk.utils.CommWavFile;

import java.io.Serializable;

public class ChatMessage implements Serializable {
    /**
     * transient keeps both local audio file objects out of Java serialization, so a deserialized
     * message has them as null while the local path strings are kept.
     */
    public transient CommWavFile userLocalAudioFile;
    public transient CommWavFile botLocalAudioFile;
    public String id;
    public int sort;
    public int speed;
    public int speakType;
    public int voiceToneId;
    public String userEnContent;
    public String userChContent;
    public long userAudioDuration;
    public String userAudioUrl;
    public String userLocalAudioPath;
    public String botEnContent;
    public String botChContent;
    public long botAudioDuration;
    public String botAudioUrl;
    public String botLocalAudioPath;

    public String userStandardAudioUrl;
    public String evaluationId;
    public String evaluation;
    public int type;

    public boolean isOfflineEvaluation;

    public int status;
    public int translStatus;
    public String taskId;// 任务ID

    public int userPlayStatus;
    public int botPlayStatus;

    public String created;

    public String errorMsg;

    public boolean isTranslOpen;// 翻译开关

    /**
     * Copies id, sort, speed, speakType, voiceToneId, both audio durations and URLs, the four text
     * fields and evaluationId; local files and paths, userStandardAudioUrl, evaluation, type,
     * status, task, play, error and translation fields are not copied and start at defaults.
     */
    public ChatMessage clone() {
        ChatMessage clone = new ChatMessage();
        clone.id = this.id;
        clone.sort = this.sort;
        clone.speed = this.speed;
        clone.speakType = this.speakType;
        clone.voiceToneId = this.voiceToneId;
        clone.userAudioDuration = this.userAudioDuration;
        clone.botAudioDuration = this.botAudioDuration;
        clone.userAudioUrl = this.userAudioUrl;
        clone.botAudioUrl = this.botAudioUrl;
        clone.userEnContent = this.userEnContent;
        clone.botEnContent = this.botEnContent;
        clone.userChContent = this.userChContent;
        clone.botChContent = this.botChContent;
        clone.evaluationId = this.evaluationId;
        return clone;
    }
}
