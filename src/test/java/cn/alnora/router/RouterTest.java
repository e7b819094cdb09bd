/*
 * Exercises Router navigation from a FragmentActivity. callback records the URI string on success,
 * or the exception on failure, into events. One test follows CommRouterUtils.toAppMain to the web
 * view screen and feeds a result back. Another routes to a host and path with no screen and
 * expects the failure to come through the callback. The last checks that ServiceManager returns
 * null for an interface with no registered implementation.
 */
package cn.alnora.router;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import cn.alnora.cloud.commonsdk.entity.AppApplication;
import cn.alnora.cloud.commonsdk.mvvm.view.activity.CommWebViewActivity;
import cn.alnora.cloud.commonsdk.router.service.bind.IBindService;
import cn.alnora.cloud.commonsdk.utils.CommRouterUtils;
import cn.alnora.router.impl.Callback;
import cn.alnora.router.impl.Router;
import cn.alnora.router.impl.RouterResult;
import cn.alnora.router.impl.service.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Router navigation, started by the manifest's Application. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {

    private final List<Object> events = new ArrayList<>();
    private final Callback callback = new Callback() {
        @Override
        public void onSuccess(RouterResult result) {
            // Keeps only the URI string, which is what the assertions compare.
            events.add(result.getUri().toString());
        }

        @Override
        public void onError(RouterResult result, Exception error) {
            events.add(error);
        }
    };

    @Test
    public void webViewRouteOpensTheScreenAndReportsItsResult() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // toAppMain must start the web view route for a result, carrying u1 and the number 10 as
        // extras.
        CommRouterUtils.toAppMain(activity, "u1", new AppApplication(), callback);

        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CommWebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("router://wbv/web_view", started.getDataString());
        assertEquals("u1", started.getStringExtra("extra_data_2"));
        // The default of 0 makes a missing extra fail the check instead of passing by chance.
        assertEquals(10, started.getIntExtra("extra_data_1", 0));

        // Returning RESULT_OK for the started intent must reach onSuccess with the route's URI.
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, null);
        assertEquals("router://wbv/web_view", events.get(0));
    }

    @Test
    public void routeWithoutScreenFailsThroughTheCallback() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The callback variant must report the missing screen; the plain forward after it must
        // start nothing, which the null check below confirms.
        Router.with(activity).host("mys").path("my_member").forwardForResultCodeMatch(callback, Activity.RESULT_OK);
        Router.with(activity).host("mys").path("my_member").forward();

        // The failure arrives as an ActivityNotFoundException passed to onError rather than thrown
        // out of the call.
        assertTrue(events.get(0) instanceof ActivityNotFoundException);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void serviceNobodyRegisteredIsNull() {
        assertNull(ServiceManager.get(IBindService.class));
    }
}
