package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

/**
 * Ad entry with an id, text, image, links and an expire value.
 */
public class AdInfo implements Serializable {
    public long id;
    public String service;
    public String title;
    public String image;
    public String link;
    public String convertLink;
    public long expire;
    public int accessSso;
}
