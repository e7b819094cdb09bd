/*
 * Holds a single invite code string.
 */
package cn.alnora.cloud.commonsdk.entity;

public class SpeakInviteCode {

    public String code;
}
