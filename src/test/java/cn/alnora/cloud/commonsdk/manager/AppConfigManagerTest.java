/*
 * Tests AppConfigManager against the local BackendServer. checkUserInfo fetches the user of the
 * stored service ticket, then answers from its cache until asked to refresh. checkAppConfig fills
 * the config and the server clock, and logoff ends the session of a ticket. Listener answers are
 * appended to the shared got list, so each check's result is read by its index in call order.
 */
package cn.alnora.cloud.commonsdk.manager;

import static cn.alnora.network.NetworkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.alnora.appboot.commonsdk.entity.TicketInfo;
import cn.alnora.appboot.commonsdk.manager.CommonAccountManager;
import cn.alnora.appboot.commonsdk.utils.SharePCach;
import cn.alnora.cloud.commonsdk.entity.AppConfig;
import cn.alnora.cloud.commonsdk.entity.UserInfo;
import cn.alnora.cloud.commonsdk.mvvm.model.AppConfigModel;
import cn.alnora.stubs.backend.BackendServer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The user of the stored ticket, its logoff, the app config and the server clock, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class AppConfigManagerTest {

    /**
     * Answers from the user listeners, in the order they arrive; each test instance starts with an
     * empty list.
     */
    private final List<String> got = new ArrayList<>();

    private final AppConfigManager.UserUpdateListener userListener = new AppConfigManager.UserUpdateListener() {
        @Override public void onSuccess(UserInfo user) { got.add("user " + user.userId); }
        @Override public void onError(String msg, int code, int tag) { got.add("error " + code); }
    };

    /**
     * Stores both tickets. The service ticket picks which backend user answers, as the assertions
     * show: "ST-2001-teacher" gives user 2001.
     */
    private static void storeTicket(String serviceTicket) {
        SharePCach.saveStringCach(CommonAccountManager.KEY_GRANTING_TICKET, "TGT-test");
        SharePCach.saveStringCach(CommonAccountManager.KEY_SERVICE_TICKET, serviceTicket);
    }

    /**
     * Notes the list size, then waits until one more answer has been added, whether the listener
     * runs at once or later on a network thread.
     */
    private void check(boolean refresh) throws InterruptedException {
        int before = got.size();
        AppConfigManager.getInstance().checkUserInfo(refresh, userListener);
        await(() -> got.size() > before);
    }

    @Test
    public void userIsFetchedKeptAndServedFromCacheUntilRefreshed() throws Exception {
        BackendServer.ensureStarted();
        AppConfigManager manager = AppConfigManager.getInstance();
        // onDestroy is called on the shared instance before the first check, which must then reach
        // the server and give user 2001.
        manager.onDestroy();
        storeTicket("ST-2001-teacher");
        check(false);
        assertEquals("user 2001", got.get(0));
        assertEquals("2001", AccountManager.getUserInfo().userId);

        storeTicket("ST-1001-student");
        manager.checkUserInfo(false, userListener); // cached: answered at once, no request
        // With refresh false the cached user 2001 still answers, although the stored ticket now
        // names 1001. Only the refreshed check that follows gets user 1001.
        assertEquals("user 2001", got.get(1));
        check(true);
        assertEquals("user 1001", got.get(2));

        storeTicket("ST-unknown");
        check(true);
        // A refreshed check with a ticket the backend does not know must give error code 11101.
        assertEquals("error 11101", got.get(3));
    }

    @Test
    public void appConfigAndServerClockComeFromTheConfigAnswer() throws Exception {
        BackendServer.ensureStarted();
        AppConfigManager manager = AppConfigManager.getInstance();
        List<AppConfig> configs = new ArrayList<>();
        manager.checkAppConfig(new AppConfigManager.AppConfigUpdateListener() {
            @Override public void onSuccess(AppConfig config) { configs.add(config); }
            @Override public void onError(String msg, int code, int tag) { got.add("error " + code); }
        });
        await(() -> !configs.isEmpty() || !got.isEmpty());
        // dns_ip must come from the backend's config answer.
        assertEquals("127.0.0.1", manager.getConfig().dns_ip);
        // the server's Date header has whole seconds, and the test clock's elapsedRealtime stands still
        long date = manager.getSystemDate();
        // The clock value must be a whole number of seconds and lie within one minute of the wall
        // clock.
        assertEquals(0, date % 1000);
        assertTrue(Math.abs(date - System.currentTimeMillis()) < 60_000);
    }

    @Test
    public void logoffEndsTheSessionOfTheGivenTicket() throws Exception {
        BackendServer.ensureStarted();
        storeTicket("ST-1002-logoff");
        check(true);
        TicketInfo ticket = new TicketInfo();
        ticket.serviceTicket = "ST-1002-logoff";
        // logoff is run synchronously with execute(). The next refreshed check for the same ticket
        // must then fail, which leaves exactly the two entries below.
        assertTrue(new AppConfigModel(RuntimeEnvironment.getApplication()).logoff(ticket).execute().isSuccessful());
        check(true);
        assertEquals(Arrays.asList("user 1002", "error 11101"), got);
    }
}
