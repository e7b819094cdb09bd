/*
 * Describes one banner with its scenesId, name, image link and target link.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class SpeakBanner implements Serializable {
    public int scenesId;
    public String name;
    public String imageUrl;
    public String url;
}
