/*
 * Robolectric tests that drive the base loading screens through their states. Each test feeds a
 * result into the screen's view model, then idles the main looper so the posted view updates land
 * before it asserts. Three demo subclasses plug a view model, a content view and a request hook
 * into BaseLoadActivity, BaseRefreshLoadActivity and BaseLazyLoadFragment, and two of them record
 * each requested mode. The tests cover five paths: loading to error to a retried success, a
 * rebuild asked for from a worker thread, the empty page, a pull refresh ended by an empty result,
 * and a lazy fragment's first load.
 */
package cn.alnora.basicres.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.alnora.basicres.R;
import cn.alnora.basicres.mvvm.BaseLoadViewModel;
import cn.alnora.basicres.mvvm.BaseModel;
import cn.alnora.basicres.view.LoadingFailView;
import cn.alnora.basicres.view.LoadingPager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Loading-page screens (loading, success, empty, error, retry, refresh).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BasicresTestApp.class)
public class LoadingScreensTest {

    /**
     * Bare view model with only the Application constructor; each demo screen builds its own
     * instance in createViewModel.
     */
    public static class DemoLoadVM extends BaseLoadViewModel<String, BaseModel> {
        public DemoLoadVM(Application application) {
            super(application);
        }
    }

    /**
     * Records every mode passed to requestData, so tests can count the loads caused by setup and
     * by the error page's retry click.
     */
    public static class DemoLoadActivity extends BaseLoadActivity<String, DemoLoadVM> {
        final List<Integer> requests = new ArrayList<>();

        @Override
        protected DemoLoadVM createViewModel() {
            return new DemoLoadVM(getApplication());
        }

        /**
         * Built from mData, so the page shows whatever data the base screen holds when the content
         * view is created. The worker-thread test relies on this by changing mData before asking
         * for a rebuild.
         */
        @Override
        protected View getLoadContentView() {
            TextView view = new TextView(this);
            view.setText(mData);
            return view;
        }

        @Override
        protected void requestData(int mode) {
            requests.add(mode);
        }
    }

    /**
     * requestData does nothing here; the refresh test pushes its results straight through the view
     * model.
     */
    public static class DemoRefreshActivity extends BaseRefreshLoadActivity<String, DemoLoadVM> {
        @Override
        protected DemoLoadVM createViewModel() {
            return new DemoLoadVM(getApplication());
        }

        @Override
        protected View getLoadContentView() {
            return new TextView(this);
        }

        @Override
        protected void requestData(int loadMode) {
        }
    }

    /**
     * Records each lazy request type, so the test can check that attaching and showing the
     * fragment triggers exactly one load.
     */
    public static class DemoLazyFragment extends BaseLazyLoadFragment<String, DemoLoadVM> {
        final List<Integer> requests = new ArrayList<>();

        @Override
        protected DemoLoadVM createViewModel() {
            return new DemoLoadVM(getActivity().getApplication());
        }

        @Override
        protected void lazyRequestData(int requestType) {
            requests.add(requestType);
        }

        @Override
        protected View getLoadContentView() {
            return new TextView(getActivity());
        }
    }

    /**
     * Runs every task queued on Robolectric's main looper, so work posted by the view model or the
     * pager is applied before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadScreenGoesFromLoadingToErrorAndRetriesIntoSuccess() {
        // setup() takes the activity through create, start and resume. After idling, the request
        // list must hold one call with mode 101, and the pager must still report STATE_UNLOADED
        // (the assertion calls this the loading view).
        DemoLoadActivity activity = Robolectric.buildActivity(DemoLoadActivity.class).setup().get();
        idle();
        assertEquals(Arrays.asList(101), activity.requests);
        assertEquals("loading view", LoadingPager.STATE_UNLOADED, activity.basePager.getStatus());

        // An error for mode 101 must switch the pager to STATE_ERROR and show rl_pager_error.
        // Clicking that page must call requestData again with the same mode, so the list then
        // reads 101, 101.
        activity.mViewModel.showError("boom", 500, 101);
        idle();
        assertEquals(LoadingPager.STATE_ERROR, activity.basePager.getStatus());
        View errorPage = activity.basePager.findViewById(R.id.rl_pager_error);
        assertTrue(errorPage.isShown());
        errorPage.performClick();
        assertEquals(Arrays.asList(101, 101), activity.requests);

        // A success with non-null data after the retry must give STATE_SUCCEED and hide the error
        // page again.
        activity.mViewModel.showSuccess("Hello", 101);
        idle();
        assertEquals(LoadingPager.STATE_SUCCEED, activity.basePager.getStatus());
        assertFalse(errorPage.isShown());
    }

    @Test
    public void successResultFromAWorkerThreadRebuildsThePageOnTheMainThread() throws InterruptedException {
        DemoLoadActivity activity = Robolectric.buildActivity(DemoLoadActivity.class).setup().get();
        activity.mViewModel.showSuccess("Hello", 101);
        idle();
        activity.mData = "Again";
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // showResult is called off the main thread. Any Throwable is caught into failure, so a
        // crash fails the assertNull below instead of dying unseen on the worker thread.
        Thread worker = new Thread(() -> {
            try {
                activity.basePager.showResult(LoadingPager.LoadResult.SUCCEED);
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        worker.start();
        worker.join();
        assertNull(failure.get());
        // Only after idling must the last child show "Again", so the rebuild is expected to be
        // handed to the main looper rather than done on the worker.
        idle();
        TextView page = (TextView) activity.basePager.getChildAt(activity.basePager.getChildCount() - 1);
        assertEquals("Again", page.getText().toString());
        // Four children are expected: the error, empty and loading pages plus one content page.
        // This means the rebuilt page replaced the first one instead of being added beside it.
        assertEquals("error, empty, loading and one page", 4, activity.basePager.getChildCount());
    }

    @Test
    public void errorViewFromALayoutKeepsItsAttributes() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The view is built from an attribute set rather than inflated. paddingTop of 7px must
        // reach getPaddingTop as 7, so the constructor has to pass its attributes on to the parent
        // view.
        LoadingFailView view = new LoadingFailView(activity, Robolectric.buildAttributeSet().addAttribute(android.R.attr.paddingTop, "7px").build());
        assertEquals(7, view.getPaddingTop());
    }

    @Test
    public void emptyPageShowsTheTipWhileTheErrorPageStaysHidden() {
        DemoLoadActivity activity = Robolectric.buildActivity(DemoLoadActivity.class).setup().get();
        // A null success result must put the pager into STATE_EMPTY, with the visible tip text
        // taken from BasicresTestApp.EMPTY_TIP while the error page stays hidden.
        activity.mViewModel.showSuccess(null, 101);
        idle();
        assertEquals(LoadingPager.STATE_EMPTY, activity.basePager.getStatus());
        TextView tip = activity.basePager.findViewById(R.id.tv_empty_tip);
        assertTrue(tip.isShown());
        assertEquals(BasicresTestApp.EMPTY_TIP, tip.getText().toString());
        assertFalse(activity.basePager.findViewById(R.id.rl_pager_error).isShown());

        // showEmpty with a string resource must rewrite the text of the same tv_empty_tip view
        // found above.
        activity.basePager.showEmpty(R.string.base_empty_data_tip);
        idle();
        assertEquals(activity.getString(R.string.base_empty_data_tip), tip.getText().toString());
    }

    @Test
    public void refreshWithoutDataStopsThePullThatStartedIt() {
        DemoRefreshActivity activity = Robolectric.buildActivity(DemoRefreshActivity.class).setup().get();
        activity.mViewModel.showSuccess("first", 101);
        idle();
        // the pull's header animation reposts itself, so the main looper is not idled below
        activity.basePtRefresh.setLoadingMinTime(0);
        activity.basePtRefresh.autoRefresh(true);
        assertTrue(activity.basePtRefresh.isRefreshing());
        // An empty result for mode 102 must stop the running pull at once, within this call, and
        // switch the pager to STATE_EMPTY.
        activity.mViewModel.showSuccess(null, 102);
        assertFalse(activity.basePtRefresh.isRefreshing());
        assertEquals(LoadingPager.STATE_EMPTY, activity.basePager.getStatus());
    }

    @Test
    public void lazyFragmentAloneLoadsOnceShownAndKeepsTheBaseViews() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DemoLazyFragment fragment = new DemoLazyFragment();
        // commitNow attaches the fragment synchronously. After idling, the fragment must have made
        // one lazy request with type 101, and its view must still contain the base title bar.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        assertEquals(Arrays.asList(101), fragment.requests);
        assertNotNull(fragment.getView().findViewById(R.id.base_comm_title_bar));

        // A null result for mode 102 must leave the lazy fragment's pager in STATE_EMPTY, the same
        // as on the activity screens.
        fragment.mViewModel.showSuccess(null, 102);
        idle();
        assertEquals(LoadingPager.STATE_EMPTY, fragment.basePager.getStatus());
    }
}
