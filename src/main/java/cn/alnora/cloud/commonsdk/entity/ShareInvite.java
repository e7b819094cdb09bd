/*
 * Describes one invitation record: status, creation time, phone, email, user id, and the
 * rightsInterests text and time.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class ShareInvite implements Serializable {
    public int status;
    public String created;
    public String phone;
    public String email;
    public String userId;
    public String rightsInterests;
    public String rightsInterestsTime;
}
