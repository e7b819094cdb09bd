/*
 * Wraps a list of membership records in a single data field.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class MemberRecordInfo implements Serializable {
    public List<MemberRecord> data;
}
