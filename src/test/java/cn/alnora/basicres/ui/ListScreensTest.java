/*
 * Exercises the list base screens under Robolectric. The RecyclerView and ListView demos page
 * through TenRowPage, and their page managers hand each request to commonRequest, which only
 * records it as "index/size/loadType" instead of loading anything. Each test then feeds results in
 * by calling showSuccess or showError on the view model with the load type it expects. The
 * recorded calls show the types in use: 101 for the first page, 103 for load more and 102 for
 * refresh. The paged demo wraps a three-row PositionalDataSource. That test swaps the arch task
 * executor for one that runs everything inline, and tearDown puts it back.
 */
package cn.alnora.basicres.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ExpandableListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.paging.DataSource;
import androidx.paging.PositionalDataSource;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import cn.alnora.basicres.R;
import cn.alnora.basicres.adapter.baserecycler.CommonAdapter;
import cn.alnora.basicres.adapter.baserecycler.ItemViewDelegate;
import cn.alnora.basicres.adapter.baserecycler.MultiItemTypeAdapter;
import cn.alnora.basicres.adapter.baserecycler.ViewHolder;
import cn.alnora.basicres.mvvm.BaseListLoadViewModel;
import cn.alnora.basicres.mvvm.BaseLoadViewModel;
import cn.alnora.basicres.mvvm.BaseModel;
import cn.alnora.basicres.paging.BaseRecyclerPreLoadActivity;
import cn.alnora.basicres.paging.MultiItemTypePreAdapter;
import cn.alnora.basicres.paging.page.IPage;
import cn.alnora.basicres.view.LoadMoreListView;
import cn.alnora.basicres.view.SExpandableListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * List screens (RecyclerView and ListView with paging, load more, last page, refresh, and
 * AndroidX paging).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BasicresTestApp.class)
public class ListScreensTest {

    public static class DemoListVM extends BaseListLoadViewModel<List<String>, BaseModel> {
        public DemoListVM(Application application) {
            super(application);
        }
    }

    /**
     * Makes count labels starting at from; rows(10, 5) gives "row 10" up to "row 14".
     */
    static List<String> rows(int from, int count) {
        List<String> rows = new ArrayList<>();
        for (int i = from; i < from + count; i++) {
            rows.add("row " + i);
        }
        return rows;
    }

    /** Ten rows a page, not the default 20, indexed from 0 as Page3 is. */
    abstract static class TenRowPage extends IPage {
        TenRowPage() {
            // Ten rows a page, so a page of fewer than ten is taken as the last one.
            super(10);
        }

        @Override
        public long handlePageIndex(long index, int type) {
            // The page index passes through unchanged, so requests carry 0 for the first page and
            // 1 for the next.
            return index;
        }

        @Override
        protected int handlePage(long index, int size) {
            // The requested size is passed through as given.
            return size;
        }
    }

    /**
     * Writes every request into calls rather than loading, so the tests can check which pages were
     * asked for and when.
     */
    public static class DemoRecyclerActivity extends BaseAutoRecyclerLoadActivity<List<String>, DemoListVM> {
        final List<String> calls = new ArrayList<>();

        @Override
        protected DemoListVM createViewModel() {
            return new DemoListVM(getApplication());
        }

        @Override
        protected boolean isNeedLoadMore() {
            return true;
        }

        @Override
        protected MultiItemTypeAdapter getRecyclerViewAdapter(RecyclerView recyclerView) {
            // The adapter starts from its own copy of mData taken when it is created.
            return new CommonAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<>(mData)) {
                @Override
                protected void convert(ViewHolder holder, String item, int position) {
                    holder.setText(android.R.id.text1, item);
                }
            };
        }

        @Override
        protected void commonRequest(long index, int size, int loadType) {
            calls.add(index + "/" + size + "/" + loadType);
        }

        @Override
        public IPage getPageManager() {
            // A new manager is returned on each call, and its load only forwards to commonRequest.
            return new TenRowPage() {
                @Override
                public void load(long index, int size, int loadType) {
                    commonRequest(index, size, loadType);
                }
            };
        }
    }

    /**
     * The ListView counterpart of DemoRecyclerActivity, recording requests in the same format.
     */
    public static class DemoListActivity extends BaseAutoListLoadActivity<List<String>, DemoListVM> {
        final List<String> calls = new ArrayList<>();

        @Override
        protected DemoListVM createViewModel() {
            return new DemoListVM(getApplication());
        }

        @Override
        protected boolean isNeedLoadMore() {
            return true;
        }

        @Override
        protected cn.alnora.basicres.adapter.baselist.MultiItemTypeAdapter getListViewAdapter(ListView lvList) {
            // The baselist adapters are named in full because the recycler versions of the same
            // names are imported.
            return new cn.alnora.basicres.adapter.baselist.CommonAdapter<String>(this, android.R.layout.simple_list_item_1, new ArrayList<>(mData)) {
                @Override
                protected void convert(cn.alnora.basicres.adapter.baselist.ViewHolder holder, String item, int position) {
                    ((TextView) holder.getConvertView()).setText(item);
                }
            };
        }

        @Override
        protected void commonRequest(long index, int size, int loadType) {
            calls.add(index + "/" + size + "/" + loadType);
        }

        @Override
        public IPage getPageManager() {
            return new TenRowPage() {
                @Override
                public void load(long index, int size, int loadType) {
                    commonRequest(index, size, loadType);
                }
            };
        }
    }

    public static class DemoPagedVM extends BaseLoadViewModel<Object, BaseModel> {
        public DemoPagedVM(Application application) {
            super(application);
        }
    }

    /**
     * The class uses T both for a row (its DataSource) and for the loaded list (mData), so a
     * screen takes Object.
     */
    public static class DemoPreLoadActivity extends BaseRecyclerPreLoadActivity<Object, DemoPagedVM> {
        @Override
        protected DemoPagedVM createViewModel() {
            return new DemoPagedVM(getApplication());
        }

        @Override
        protected MultiItemTypePreAdapter getRecyclerViewAdapter(RecyclerView rv) {
            // Rows are Strings, so equality serves both as identity and as same contents.
            return new MultiItemTypePreAdapter<Object>(this, new DiffUtil.ItemCallback<Object>() {
                @Override
                public boolean areItemsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                    return oldItem.equals(newItem);
                }

                @Override
                public boolean areContentsTheSame(@NonNull Object oldItem, @NonNull Object newItem) {
                    return oldItem.equals(newItem);
                }
            }).addItemViewDelegate(new ItemViewDelegate<Object>() {
                @Override
                public int getItemViewLayoutId() {
                    return android.R.layout.simple_list_item_1;
                }

                @Override
                public boolean isForViewType(Object item, int position) {
                    return true;
                }

                @Override
                public void convert(ViewHolder holder, Object item, int position) {
                    holder.setText(android.R.id.text1, (String) item);
                }
            });
        }

        @Override
        protected DataSource<Integer, Object> getDataSource() {
            return new PositionalDataSource<Object>() {
                @Override
                public void loadInitial(@NonNull LoadInitialParams params, @NonNull LoadInitialCallback<Object> callback) {
                    // Gives three rows from position 0 out of a total of 3, so the list is
                    // complete after the first load.
                    callback.onResult(new ArrayList<Object>(rows(0, 3)), 0, 3);
                }

                @Override
                public void loadRange(@NonNull LoadRangeParams params, @NonNull LoadRangeCallback<Object> callback) {
                    // No rows exist past the total of three, so any range request comes back
                    // empty.
                    callback.onResult(new ArrayList<>());
                }
            };
        }
    }

    @After
    public void tearDown() {
        // Undoes the inline executor set by pagedScreenShowsThePagedRows, so other tests use the
        // real one.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Lays the list out at 480 by 5000 px so that every row, the footer included, gets a view
     * holder; RecyclerView binds holders only for rows that have been laid out.
     */
    private static void layoutAll(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 5000);
    }

    @Test
    public void recyclerScreenPagesOnlyAfterSuccessAndShowsTheLastPageThenRefreshes() {
        DemoRecyclerActivity activity = Robolectric.buildActivity(DemoRecyclerActivity.class).setup().get();
        activity.mViewModel.showSuccess(rows(0, 10), rows(0, 10), 101);
        idle();
        RecyclerView list = activity.getRecyclerView();
        // A full page of ten means more may follow, so the load-more row is added after the ten
        // rows.
        assertEquals("10 rows and the load-more row", 11, list.getAdapter().getItemCount());

        activity.onLoadMoreRequested();
        // The next page fails, so the footer at position 10 offers a retry.
        activity.mViewModel.showError("offline", 0, 103);
        layoutAll(list);
        View retry = list.findViewHolderForAdapterPosition(10).itemView.findViewById(R.id.ll_more_container);
        retry.performClick();
        // The retry has just sent a request, so the footer is disabled until that page answers.
        assertFalse("no second tap while the page loads", retry.isEnabled());
        activity.mViewModel.showSuccess(rows(10, 5), rows(10, 5), 103);
        // The failed page 1 is asked for twice, once by load more and once by the retry; the index
        // is not advanced by a failure.
        assertEquals(Arrays.asList("0/10/101", "1/10/103", "1/10/103"), activity.calls);
        // Five rows is fewer than ten, so this is the last page: 15 rows and the footer make 16.
        assertEquals(16, list.getAdapter().getItemCount());
        layoutAll(list);
        View end = list.findViewHolderForAdapterPosition(15).itemView;
        TextView footer = end.findViewById(R.id.loading_text);
        assertEquals(activity.getString(R.string.base_load_no_more), footer.getText().toString());
        assertFalse("nothing to tap after the last page", end.findViewById(R.id.ll_more_container).isEnabled());

        activity.onCommRefresh();
        activity.mViewModel.showSuccess(rows(100, 3), rows(100, 3), 102);
        idle();
        // The refresh asks for page 0 again, with load type 102.
        assertEquals("0/10/102", activity.calls.get(3));
        // The refreshed three rows replace the earlier fifteen instead of being added to them.
        assertEquals(3, activity.getWrapperAdapter().getInnerData().size());
        assertEquals("row 100", activity.getWrapperAdapter().getInnerData().get(0));
    }

    @Test
    public void recyclerScreenShowsRowsDeliveredApartFromTheData() {
        DemoRecyclerActivity activity = Robolectric.buildActivity(DemoRecyclerActivity.class).setup().get();
        // An empty first page with null rows leaves nothing to show.
        activity.mViewModel.showSuccess(new ArrayList<>(), null, 101);
        idle();
        activity.onCommRefresh();
        // The rows come in the second argument while the data list is empty, and they are still
        // shown; ten of them count as a full page.
        activity.mViewModel.showSuccess(new ArrayList<>(), rows(0, 10), 102);
        idle();
        assertEquals("refresh of the empty page: 10 rows and the load-more row", 11, activity.getRecyclerView().getAdapter().getItemCount());

        activity.mViewModel.showSuccess(new ArrayList<>(), rows(20, 10), 101);
        idle();
        // The inner data takes the second argument's rows and not the empty data list.
        assertEquals(rows(20, 10), activity.getWrapperAdapter().getInnerData());
    }

    @Test
    public void listScreenRetryTapLoadsOnceThoughTheListIsScrolledToTheEnd() {
        DemoListActivity activity = Robolectric.buildActivity(DemoListActivity.class).setup().get();
        activity.mViewModel.showSuccess(rows(0, 10), rows(0, 10), 101);
        idle();
        activity.onLoadMoreRequested();
        activity.mViewModel.showError("offline", 0, 103);
        LoadMoreListView list = activity.getListView();
        // Taps the retry footer after the failed load more.
        list.findViewById(R.id.ll_load_more).performClick();
        layoutAll(list);
        // An idle scroll at the end of the list must not add a second request while the retry is
        // loading, so three calls are expected rather than four.
        list.onScrollStateChanged(list, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        assertEquals(Arrays.asList("0/10/101", "1/10/103", "1/10/103"), activity.calls);
    }

    @Test
    public void expandableListIsClearedByANullAdapter() {
        SExpandableListView list = new SExpandableListView(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        // The cast picks the ExpandableListAdapter overload; passing null must leave no adapter
        // set.
        list.setAdapter((ExpandableListAdapter) null);
        assertNull(list.getExpandableListAdapter());
    }

    @Test
    public void listScreenAsksForTheNextPageAfterASuccessAndPagesAgainAfterARefresh() {
        DemoListActivity activity = Robolectric.buildActivity(DemoListActivity.class).setup().get();
        activity.mViewModel.showSuccess(rows(0, 10), rows(0, 10), 101);
        idle();
        activity.onLoadMoreRequested();
        activity.mViewModel.showSuccess(rows(10, 3), rows(10, 3), 103);
        assertEquals(Arrays.asList("0/10/101", "1/10/103"), activity.calls);
        // Three rows is fewer than ten, so the list ends at 10 plus 3 rows and the footer says
        // there is nothing more.
        assertEquals(13, activity.getAdapter().getCount());
        TextView footer = activity.getListView().findViewById(R.id.tv_load_text);
        assertEquals(activity.getString(R.string.base_load_no_more), footer.getText().toString());

        activity.onRefresh();
        // The refresh brings a full page of ten, so the footer switches back to loading.
        activity.mViewModel.showSuccess(rows(0, 10), rows(0, 10), 102);
        assertEquals("0/10/102", activity.calls.get(2));
        assertEquals("a full page pages again", activity.getString(R.string.base_load_loading), footer.getText().toString());
    }

    @Test
    public void pagedScreenShowsThePagedRows() {
        // Disk and main-thread work run inline on the calling thread, so the paged list fills
        // without waiting on executors.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(@NonNull Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(@NonNull Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                return true;
            }
        });
        DemoPreLoadActivity activity = Robolectric.buildActivity(DemoPreLoadActivity.class).setup().get();
        // The paged screen takes a single list, and the rows themselves come from the data source.
        activity.mViewModel.showSuccess(rows(0, 3), 101);
        idle();
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // The count is exactly three, so no extra footer row is added.
        assertEquals(3, list.getAdapter().getItemCount());
        layoutAll(list);
        assertEquals("row 2", ((TextView) list.findViewHolderForAdapterPosition(2).itemView).getText().toString());
    }
}
