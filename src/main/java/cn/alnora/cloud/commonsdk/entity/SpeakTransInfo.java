/*
 * Serializable holder of the from, to, src and dst strings of one translation.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class SpeakTransInfo implements Serializable {
    public String from;
    public String to;
    public String src;
    public String dst;
}
