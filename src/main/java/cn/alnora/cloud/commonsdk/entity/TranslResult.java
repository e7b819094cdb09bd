/*
 * Serializable result with from, to, src and dst strings, shaped like SpeakTransInfo.
 */
package cn.alnora.cloud.commonsdk.entity;

import java.io.Serializable;

public class TranslResult implements Serializable {
    public String from;
    public String to;
    public String src;
    public String dst;
}
