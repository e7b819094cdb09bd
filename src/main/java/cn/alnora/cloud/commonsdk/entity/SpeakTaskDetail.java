/*
 * Serializable detailed view of one speaking task that repeats many SpeakTask fields and adds an
 * evaluation status, a per-aspect SpeakTaskEvaluation and a nullable Double score.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class SpeakTaskDetail implements Serializable {
    public int characterId;
    public int sceneId;
    public String speakTaskId;
    public int voiceToneId;
    public int status;

    public String speaker;//角色中文名
    public String speakerEn;//角色英文名
    public String created;
    public int duration;
    public String id;
    public String scenes;
    public String avatarUrl;
    public String evaluation;//总评（评分+评分说明）
    public String evaluationContent;//评价

    /**
     * Kept as a String, so the 0, 1 and 2 codes arrive as text rather than as an int.
     */
    public String evaluationStatus;//评价状态 0：未评 1：评分进行中 2：已评分
    public SpeakTaskEvaluation evaluationTypeResponse;
    public Double score;//评分
}
