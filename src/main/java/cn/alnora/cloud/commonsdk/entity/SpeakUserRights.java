/*
 * Holds a virtualDuration count and an appExpiryDate kept as a string.
 */
package cn.alnora.cloud.commonsdk.entity;

public class SpeakUserRights {
    public int virtualDuration;
    public String appExpiryDate;
}
