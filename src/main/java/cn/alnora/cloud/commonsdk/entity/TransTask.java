package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class TransTask implements Serializable {
    public int voiceToneId;// 声音id

    public String id;
    public String taskId;//任务id
    public int speed;//语速：正常（0）/慢速（1）
    public int userPlayStatus; //用户播放状态
    public int botPlayStatus;//Bot播放状态

    public String userEnContent;//用户内容
    public String userChContent;//用户中文内容
    public String userStandardAudioUrl;//用户录音标准音
    public String userAudioUrl;//用户录音
    public long userAudioDuration;//用户录音时长

    public String botEnContent;//bot内容
    public String botChContent;//bot中文内容
    public String botAudioUrl;//bot语音
    public long botAudioDuration;//bot语音时长

    public int type; //对话锁定Id 第一条消息数据id是第一个对话
    public int speakType;//说话模式 0-自动，1-手动
    public int sort;
    /**
     * Independent of translStatus: recognition can be 1 while translation is still 0.
     */
    public int status;//语音识别状态 0-进行中，1-已完成，2-失败
    public int translStatus;//是否已翻译 0-未翻译，1-已翻译
    public String evaluationId;
    public String evaluation;//评价（评分+评分说明）
    public String created;
}
