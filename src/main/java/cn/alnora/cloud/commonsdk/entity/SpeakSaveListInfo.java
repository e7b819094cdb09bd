/*
 * Serializable bundle linking one speakTaskId to a list of ChatMessage records and a list of
 * SpeakSaveInfo id-and-sort entries.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class SpeakSaveListInfo implements Serializable {
    public String speakTaskId;
    public List<ChatMessage> speakAddTaskRecordList;
    public List<SpeakSaveInfo> speakAddTaskRecordResponseList;
}
