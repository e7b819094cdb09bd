/*
 * Wraps the list of membership cards in a single data field.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;
import java.util.List;

public class MemberInfo implements Serializable {
    public List<MemberCard> data;
}
