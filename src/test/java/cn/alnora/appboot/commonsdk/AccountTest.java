/*
 * Robolectric tests of the account state kept in SharePCach. Login is reported only once the
 * ticket keys are stored alongside the user info. AccountManagerUtils.logOut clears those keys and
 * posts one LogoutEvent through EventBusManager.
 */
package cn.alnora.appboot.commonsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import cn.alnora.appboot.commonsdk.entity.event.LogoutEvent;
import cn.alnora.appboot.commonsdk.utils.SharePCach;
import cn.alnora.basicres.manager.EventBusManager;
import cn.alnora.cloud.commonsdk.entity.UserInfo;
import cn.alnora.cloud.commonsdk.manager.AccountManager;
import cn.alnora.cloud.commonsdk.manager.AccountManagerUtils;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    /**
     * Subscriber that records each LogoutEvent it receives, so the test can count them.
     */
    public static class Listener {
        final List<Object> events = new ArrayList<>();

        @EventBusManager.Subscribe
        public void onLogout(LogoutEvent event) {
            events.add(event);
        }
    }

    /**
     * Writes the ticket keys, their expiry time, the teacher flag and a user: the state that login
     * leaves behind.
     */
    private static void logInAsTheSsoModuleWould() {
        SharePCach.saveStringCach("grantingTicket", "TGT-1");
        SharePCach.saveStringCach("serviceTicket", "ST-1");
        SharePCach.saveLongCach("tgtExpiredTime", 4102444800000L);
        SharePCach.saveStringCach("is_have_teacher", "1");
        UserInfo user = new UserInfo();
        user.userId = "u1";
        AccountManager.saveUserInfo(user);
    }

    @Test
    public void loginNeedsTheTicket() {
        UserInfo user = new UserInfo();
        user.userId = "u1";
        AccountManager.saveUserInfo(user);
        // User info alone, with no tickets stored, does not count as logged in.
        assertFalse(AccountManager.isLogin());

        logInAsTheSsoModuleWould();
        assertTrue(AccountManager.isLogin());
    }

    @Test
    public void logoutClearsEveryKeyAndPostsTheEvent() {
        logInAsTheSsoModuleWould();
        Listener listener = new Listener();
        EventBusManager.getInstance().register(listener);
        // Unregistering in finally keeps the listener off the shared bus even if logOut throws.
        try {
            AccountManagerUtils.logOut();
        } finally {
            EventBusManager.getInstance().unregister(listener);
        }

        for (String key : new String[]{"grantingTicket", "serviceTicket", "is_have_teacher", AccountManager.LOCAL_KEY_USERINFO}) {
            assertNull(key, SharePCach.loadStringCach(key));
        }
        // The expiry is stored as a long, so after removal it reads back as 0 rather than null.
        assertEquals(0L, SharePCach.loadLongCach("tgtExpiredTime"));
        assertFalse(AccountManager.isLogin());
        assertEquals(1, listener.events.size());
    }
}
