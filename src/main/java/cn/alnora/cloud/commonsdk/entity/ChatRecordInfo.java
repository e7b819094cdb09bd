/*
 * Wraps a list of chat records in a single data field.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class ChatRecordInfo implements Serializable {

    public List<ChatRecord> data;
}
