/*
 * Checks the repository manager's caching. Retrofit services are kept per base URL and type, cache
 * services are kept per class, and a per-URL configuration runs only when that URL's Retrofit is
 * built. clearAllCache drops both caches, so the next lookups create fresh objects and run the
 * configuration again.
 */
package cn.alnora.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import cn.alnora.cloud.commonsdk.mvvm.model.api.service.CommService;
import cn.alnora.network.NetworkTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Services per base URL, per-URL configuration, cache services, clearAllCache. */
@RunWith(RobolectricTestRunner.class)
public class RepositoryManagerTest {

    /**
     * An empty class used only as a key for obtainCacheService.
     */
    public static class Settings {
    }

    @Test
    public void servicesAndCacheServicesAreCachedUntilCleared() {
        IRepositoryManager manager = NetworkTestSupport.startDataLayer();
        List<String> configured = new ArrayList<>();
        // Records each time the Retrofit builder for a.test is configured.
        manager.registerRetrofitConfiguration("http://a.test/", (context, builder) -> configured.add("a"));

        CommService a = manager.obtainRetrofitService("http://a.test/", CommService.class);
        assertSame(a, manager.obtainRetrofitService("http://a.test/", CommService.class));
        assertNotSame(a, manager.obtainRetrofitService("http://b.test/", CommService.class));
        Settings settings = manager.obtainCacheService(Settings.class);
        assertSame(settings, manager.obtainCacheService(Settings.class));
        // Configured once even though a.test was asked for twice, and asking for b.test does not
        // run it.
        assertEquals(1, configured.size());

        manager.clearAllCache();
        assertNotSame(a, manager.obtainRetrofitService("http://a.test/", CommService.class));
        assertNotSame(settings, manager.obtainCacheService(Settings.class));
        // A second configuration after clearing shows that the Retrofit for a.test was built
        // again.
        assertEquals(2, configured.size());
    }
}
