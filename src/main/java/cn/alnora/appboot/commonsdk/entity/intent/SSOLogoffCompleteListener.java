/*
 * Serializable logoff hook that is handed the ticket data and a callback for reporting the
 * outcome.
 */
package cn.alnora.appboot.commonsdk.entity.intent;

import cn.alnora.appboot.commonsdk.entity.TicketInfo;

import java.io.Serializable;

public interface SSOLogoffCompleteListener extends Serializable {
    void onComplete(TicketInfo ticketInfo, SSOCompleteCallback callback);
}
