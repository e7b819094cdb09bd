/*
 * Serializable pair of a record id and its sort position.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class SpeakSaveInfo implements Serializable {
    public String id;
    public int sort;
}
