/*
 * One page of audio translation messages, with total count, page number and size, a record id and
 * date, and a second message list.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class AudioTransMessageInfo implements Serializable {
    public long totalCount;
    public int currentPage;
    public int pageSize;

    public String id;
    public String date;

    public List<AudioTransMessage> data;

    public List<AudioTransMessage> speakAddTaskRecordResponseList;
}
