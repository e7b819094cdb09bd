/*
 * Robolectric tests for the tab and pager base screens. The tab and page counts must follow the
 * titles array, a ViewPager2 page asked for again must be a new fragment, and a load pager must
 * give a page its saved state back after paging away and returning. Demo subclasses return null
 * view models and build plain TextView pages. The load pager hands out fixed StatePage instances,
 * so the test can inspect the very fragment objects the pager hosted.
 */
package cn.alnora.basicres.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.alnora.cloud.commonsdk.mvvm.view.fragment.BaseViewPager2LoadFragment;

/**
 * Tab and pager screens.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BasicresTestApp.class)
public class PagerScreensTest {

    /**
     * Page with no view model, since createViewModel returns null, and a bare TextView as content;
     * this is enough for a pager to host it.
     */
    public static class PageFragment extends BaseFragment<BaseScreensTest.DemoVM> {
        @Override
        protected BaseScreensTest.DemoVM createViewModel() {
            return null;
        }

        @Override
        protected View getContentView() {
            return new TextView(getActivity());
        }
    }

    /**
     * Two titles here must give two tabs and two ViewPager2 items.
     */
    public static class DemoPager2Activity extends BaseViewPager2Activity<BaseScreensTest.DemoVM> {
        @Override
        protected BaseScreensTest.DemoVM createViewModel() {
            return null;
        }

        @Override
        protected String[] getBaseTabLayoutTitle() {
            return new String[]{"News", "Mine"};
        }

        @Override
        protected BaseFragment createPagerFragment(int position) {
            return new PageFragment();
        }
    }

    /**
     * Fragment form of the two-title ViewPager2 screen; the test for a page asked for again hosts
     * it inside a plain activity.
     */
    public static class DemoPager2Fragment extends BaseViewPager2Fragment<BaseScreensTest.DemoVM> {
        @Override
        protected BaseScreensTest.DemoVM createViewModel() {
            return null;
        }

        @Override
        protected String[] getBaseTabLayoutTitle() {
            return new String[]{"News", "Mine"};
        }

        @Override
        protected BaseFragment createPagerFragment(int position) {
            return new PageFragment();
        }
    }

    /**
     * Older ViewPager base screen; its three titles must give three tabs and three adapter pages.
     */
    public static class DemoPagerActivity extends BaseViewPagerActivity<BaseScreensTest.DemoVM> {
        @Override
        protected BaseScreensTest.DemoVM createViewModel() {
            return null;
        }

        @Override
        protected String[] getBaseTabLayoutTitle() {
            return new String[]{"News", "Mine", "More"};
        }

        @Override
        protected BaseFragment createPagerFragment(int position) {
            return new PageFragment();
        }
    }

    /**
     * Keeps the Bundle handed to onCreate, so the test can tell whether the page was created from
     * saved state. The field stays null when there was no saved state.
     */
    public static class StatePage extends PageFragment {
        Bundle created;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            created = savedInstanceState;
        }
    }

    public static class DemoPager2LoadFragment extends BaseViewPager2LoadFragment<String, LoadingScreensTest.DemoLoadVM> {
        /**
         * Four page instances made once and returned by position, so pages[0] in the test is
         * exactly the fragment the pager shows for tab "A".
         */
        final StatePage[] pages = {new StatePage(), new StatePage(), new StatePage(), new StatePage()};

        @Override
        protected LoadingScreensTest.DemoLoadVM createViewModel() {
            return new LoadingScreensTest.DemoLoadVM(getActivity().getApplication());
        }

        @Override
        protected void requestData(int mode) {
        }

        @Override
        protected String[] getBaseTabLayoutTitle() {
            return new String[]{"A", "B", "C", "D"};
        }

        @Override
        protected BaseFragment createPagerFragment(int position) {
            return pages[position];
        }
    }

    @Test
    public void loadPagerGivesAPageItsStateBackAfterPagingAway() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DemoPager2LoadFragment fragment = new DemoPager2LoadFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // A successful result with mode 101 is sent first, so the load fragment moves to its
        // loaded state before the pages are switched.
        fragment.mViewModel.showSuccess("loaded", 101);
        shadowOf(Looper.getMainLooper()).idle();
        // Jumping to pages 1, 2 and 3 without animation and then back to 0 takes page 0 away and
        // brings it back. Afterwards it must have a view and must have been created with a
        // non-null saved-state Bundle.
        for (int page : new int[]{1, 2, 3, 0}) {
            fragment.getViewPager2().setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(fragment.pages[0].getView());
        assertNotNull(fragment.pages[0].created);
    }

    @Test
    public void pagerScreensMakeOneTabAndPagePerTitle() {
        DemoPager2Activity pager2 = Robolectric.buildActivity(DemoPager2Activity.class).setup().get();
        // Two titles must give two tabs, with "Mine" as the text of the second, and an adapter
        // with two items.
        assertEquals(2, pager2.getTabLayout().getTabCount());
        assertEquals("Mine", pager2.getTabLayout().getTabAt(1).getText().toString());
        assertEquals(2, pager2.getViewPager2().getAdapter().getItemCount());

        DemoPagerActivity pager = Robolectric.buildActivity(DemoPagerActivity.class).setup().get();
        // Three titles on the ViewPager screen must give three tabs and three pages.
        assertEquals(3, pager.getTabLayout().getTabCount());
        assertEquals(3, pager.getViewPager().getAdapter().getCount());
    }

    @Test
    public void pager2PageAskedForAgainIsANewFragment() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        DemoPager2Fragment pager = new DemoPager2Fragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, pager).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // The first child fragment is the page attached for position 0 after the pager laid out.
        Fragment shown = pager.getChildFragmentManager().getFragments().get(0);
        assertTrue(shown.isAdded());
        // createFragment is called directly for position 0 again. FragmentStateAdapter expects a
        // new instance from each call, so the result must differ from the shown page and must not
        // be added.
        Fragment again = ((FragmentStateAdapter) pager.getViewPager2().getAdapter()).createFragment(0);
        assertTrue("a page dropped and shown again is built anew", again != shown && !again.isAdded());
    }
}
