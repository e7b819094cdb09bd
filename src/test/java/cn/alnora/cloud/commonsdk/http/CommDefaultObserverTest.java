/*
 * Tests that CommDefaultObserver turns server business codes into dialogs on the top activity. A
 * token failure clears the stored ticket and shows a login prompt. The usage and expiry codes show
 * membership tips, whose confirm button routes to a member screen, and the tutorial-deleted code
 * opens no new dialog. Each test first starts an activity so a top screen exists, and stores a
 * granting ticket so the logout can be seen as getTicketInfo turning null.
 */
package cn.alnora.cloud.commonsdk.http;

import static cn.alnora.network.NetworkTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import cn.alnora.appboot.commonsdk.entity.TicketInfo;
import cn.alnora.appboot.commonsdk.manager.CommonAccountManager;
import cn.alnora.appboot.commonsdk.utils.SharePCach;
import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.cloud.commonsdk.R;
import cn.alnora.cloud.commonsdk.entity.UserInfo;
import cn.alnora.cloud.commonsdk.mvvm.model.AppConfigModel;
import cn.alnora.stubs.backend.BackendServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** Server business codes become the re-login or the membership dialog on the top screen. */
@RunWith(RobolectricTestRunner.class)
public class CommDefaultObserverTest {

    /**
     * onSuccess does nothing, since only the error handling is under test.
     */
    private final CommDefaultObserver<UserInfo> observer = new CommDefaultObserver<UserInfo>() {
        @Override
        protected void onSuccess(UserInfo userInfo, int tag) {
        }
    };

    /**
     * Idles the main looper so a posted dialog is shown, then returns the text of its tv_content,
     * or null when no dialog has been opened.
     */
    private static String shownText() {
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString();
    }

    /**
     * Clicks the latest dialog's confirm button, then idles so whatever the click posts has run
     * before the next assertion.
     */
    private static void confirm() {
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tokenFailureFromTheServerLogsOutAndAsksForLogin() throws Exception {
        BackendServer.ensureStarted();
        Robolectric.buildActivity(AppCompatActivity.class).setup();
        // The stored granting ticket keeps getTicketInfo non-null until the observer logs out.
        SharePCach.saveStringCach(CommonAccountManager.KEY_GRANTING_TICKET, "TGT-test");
        TicketInfo ticket = new TicketInfo();
        ticket.serviceTicket = "ST-unknown";
        // The backend does not recognise "ST-unknown", so the request fails. Waiting until
        // getTicketInfo is null shows that the failure reached the observer and logged out.
        new AppConfigModel(RuntimeEnvironment.getApplication()).getUserInfo(ticket).enqueue(observer);
        await(() -> CommonAccountManager.getTicketInfo() == null);
        assertEquals("Your session has ended, please sign in again", shownText());
        confirm(); // no bind service is registered: the dialog just closes
    }

    @Test
    public void eachCodeGroupGetsItsDialog() {
        Activity top = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        SharePCach.saveStringCach(CommonAccountManager.KEY_GRANTING_TICKET, "TGT-test");
        // onError is called directly, so no server is needed. The unauthorised code must show the
        // auth-expired text and also clear the stored ticket.
        observer.onError("unauthorised", CommDefaultObserver.STATUS_TOKEN_UNAUTHORIZED, 0);
        assertEquals(UIUtils.getString(R.string.comm_login_auth_expires), shownText());
        assertNull(CommonAccountManager.getTicketInfo());

        observer.onError("used up", CommDefaultObserver.STATUS_USAGE_EXCESS, 0);
        assertEquals(UIUtils.getString(R.string.comm_member_expire_num_tip), shownText());
        observer.onError("expired", CommDefaultObserver.STATUS_USER_EXPIRED, 0);
        assertEquals(UIUtils.getString(R.string.comm_member_expire_time_tip), shownText());
        // The log is cleared so the count below sees only the navigation tried by this confirm
        // click.
        ShadowLog.clear();
        confirm(); // the renewal screen's route: no screen takes it in this code base
        // Exactly one Navigator log line must name the member route, and no activity may start,
        // because nothing in this code base handles that route.
        assertEquals(1, ShadowLog.getLogsForTag("Navigator").stream()
                .filter(l -> l.msg.contains("router://mys/my_member")).count());
        assertNull(shadowOf(top).getNextStartedActivity());

        // The latest dialog is kept so the test can check that the tutorial-deleted code leaves it
        // as the newest one, meaning no dialog was opened.
        Dialog last = ShadowDialog.getLatestDialog();
        observer.onError("deleted", CommDefaultObserver.STATUS_TUTORIAL_HAVE_DELETED, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(last, ShadowDialog.getLatestDialog());
    }
}
