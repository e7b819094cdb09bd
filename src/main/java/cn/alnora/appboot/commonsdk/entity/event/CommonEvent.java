/*
 * Generic event carrying an untyped data payload and a string tag.
 */
package cn.alnora.appboot.commonsdk.entity.event;

public class CommonEvent {
    public Object data;
    public String tag;
}
