/*
 * Event with no fields; receiving this type is the whole message.
 */
package cn.alnora.appboot.commonsdk.entity.event;

public class LogoutEvent {

    public LogoutEvent() {
    }
}
