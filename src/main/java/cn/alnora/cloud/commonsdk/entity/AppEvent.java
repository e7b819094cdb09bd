/*
 * Pairs an event type with its display title, both as strings.
 */
package cn.alnora.cloud.commonsdk.entity;

public class AppEvent {
    public String type;
    public String title;
}
