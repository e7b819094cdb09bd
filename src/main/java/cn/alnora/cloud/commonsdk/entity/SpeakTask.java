/*
 * Serializable record of one speaking task with its scene, character, voice tone, speaker names,
 * duration, status and evaluation text. Identity rests on the id field alone, and clone copies
 * only a subset of fields.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.Objects;

public class SpeakTask implements Serializable {
    public String id;
    public String speakTaskId;
    public String language;
    public int sceneId;
    public int characterId;
    public int voiceToneId;
    public String avatarUrl;

    public String speaker;//角色中文名
    public String speakerEn;//角色英文名
    public int duration; //  任务持续时长
    public int status;// 任务状态 0：进行中 1：已完成
    public String created;
    public String scenes; //场景名称
    public String userInstructionPrompt;//项目的 用户指令 的详细说明
    public String enUserInstructionPrompt;//项目的 英文用户指令 的详细说明
    public String evaluation;//总评（评分+评分说明）
    public String evaluationContent;

    @Override
    public SpeakTask clone() {
        // Builds a fresh object instead of calling super.clone, so no Cloneable is needed. Only
        // id, speakTaskId, sceneId, voiceToneId, evaluation and evaluationContent are copied;
        // language, characterId, avatarUrl, both speaker names, duration, status, created, scenes
        // and the prompt fields stay null or 0.
        SpeakTask speakTask = new SpeakTask();
        speakTask.id = this.id;
        speakTask.speakTaskId = this.speakTaskId;
        speakTask.sceneId = this.sceneId;
        speakTask.voiceToneId = this.voiceToneId;
        speakTask.evaluation = this.evaluation;
        speakTask.evaluationContent = this.evaluationContent;
        return speakTask;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SpeakTask speakTask = (SpeakTask) o;
        // Two tasks with the same id but different status or evaluation compare equal, and two
        // tasks whose ids are both null are also equal; hashCode hashes the same id.
        return Objects.equals(id, speakTask.id);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id);
    }

}
