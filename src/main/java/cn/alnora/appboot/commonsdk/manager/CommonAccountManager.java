/*
 * Reads and clears the single sign-on ticket, which is kept in SharePCach under three keys.
 * getTicketInfo treats a missing or empty granting ticket as logged out and then does not read the
 * other two keys. removeTicketInfo deletes all three keys, whatever state they are in.
 */
package cn.alnora.appboot.commonsdk.manager;

import android.text.TextUtils;

import cn.alnora.appboot.commonsdk.entity.TicketInfo;
import cn.alnora.appboot.commonsdk.utils.SharePCach;

/**
 * 单点登录票据（SSO ticket），由登录模块写入 SharePCach
 */
public class CommonAccountManager {

    public static final String KEY_GRANTING_TICKET = "grantingTicket";
    public static final String KEY_SERVICE_TICKET = "serviceTicket";
    public static final String KEY_TGT_EXPIRED_TIME = "tgtExpiredTime";

    private CommonAccountManager() {
    }

    /**
     * The stored ticket, or null (logged out) when no granting ticket is stored.
     */
    public static TicketInfo getTicketInfo() {
        String grantingTicket = SharePCach.loadStringCach(KEY_GRANTING_TICKET);
        // A null and an empty string both count as no ticket.
        if (TextUtils.isEmpty(grantingTicket)) {
            return null;
        }
        TicketInfo ticketInfo = new TicketInfo();
        ticketInfo.grantingTicket = grantingTicket;
        // The service ticket can be null here, and the expiry time is 0 when its key is absent.
        ticketInfo.serviceTicket = SharePCach.loadStringCach(KEY_SERVICE_TICKET);
        ticketInfo.tgtExpiredTime = SharePCach.loadLongCach(KEY_TGT_EXPIRED_TIME);
        return ticketInfo;
    }

    /**
     * Three separate apply() edits, so another reader in the same process can briefly see only
     * some of the keys removed.
     */
    public static void removeTicketInfo() {
        SharePCach.removeShareCach(KEY_GRANTING_TICKET);
        SharePCach.removeShareCach(KEY_SERVICE_TICKET);
        SharePCach.removeShareCach(KEY_TGT_EXPIRED_TIME);
    }
}
