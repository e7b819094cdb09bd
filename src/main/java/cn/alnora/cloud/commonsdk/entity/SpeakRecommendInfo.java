/*
 * Serializable holder for one recommended follow-read item: its content, an audio URL, a contentZH
 * text and the isOpenZH flag.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class SpeakRecommendInfo implements Serializable {
    public String followReadId;
    public String content;
    public String contentAudioUrl;
    public String contentZH;
    public boolean isOpenZH;
}
