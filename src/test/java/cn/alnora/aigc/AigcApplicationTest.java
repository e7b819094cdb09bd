/*
 * Robolectric tests that start the manifest's AigcApplication and check the shared state it
 * leaves: the CommonComponent settings, the router and module setup, the update config, the global
 * image loader and the switchable log. All the tests share one process-wide CommonComponent, so
 * the test that replaces its config puts the old one back.
 */
package cn.alnora.aigc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Looper;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.alnora.appboot.commonsdk.app.CommonComponent;
import cn.alnora.appboot.commonsdk.config.CommonComponentConfig;
import cn.alnora.appboot.commonsdk.config.CommonGlideImageLoaderStrategy;
import cn.alnora.appboot.commonsdk.http.glide.ImageConfigImpl;
import cn.alnora.appupdate.app.AppUpdateComponent;
import cn.alnora.basicres.di.component.GlobalComponent;
import cn.alnora.basicres.http.loadingpager.LoadingPagerLoader;
import cn.alnora.basicres.utils.L;
import cn.alnora.router.Component;
import cn.alnora.router.impl.application.ModuleManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.robolectric.Shadows.shadowOf;

/** The manifest's Application starts the program. */
@RunWith(RobolectricTestRunner.class)
public class AigcApplicationTest {

    @Test
    public void startsComponentsInOrderWithTheSettings() {
        // Robolectric creates the Application named in the manifest, so this cast holds only when
        // that Application is AigcApplication.
        AigcApplication app = (AigcApplication) RuntimeEnvironment.getApplication();
        CommonComponent component = CommonComponent.getInstance();
        assertEquals(app.getString(R.string.app_base_url), component.getBaseUrl());
        assertNotNull(app.getRepositoryComponent().repositoryManager());
        assertNotNull(app.getLifecycleComponent());
        assertTrue(L.isEnabled());
        assertEquals("router", Component.getConfig().getDefaultScheme());
        assertTrue(ModuleManager.getInstance().check());
        // built after CommonComponent: the setting, not the test host the config falls back to
        assertEquals(app.getString(R.string.app_update_base_url), AppUpdateComponent.getConfig().updateBaseUrl);
    }

    @Test
    public void secondInitKeepsTheDelegateAndTakesTheConfig() {
        AigcApplication app = (AigcApplication) RuntimeEnvironment.getApplication();
        Object delegate = app.getAppDelegate();
        CommonComponent first = CommonComponent.getInstance();
        // Copies the running debug flag, app name and base URL so the original settings can be
        // restored at the end of the test.
        CommonComponentConfig config = new CommonComponentConfig.Builder().setDebug(first.isDebug())
                .setAppName(first.getAppName()).setBaseUrl(first.getBaseUrl()).build();
        // Calling init a second time returns the same instance with the new base URL applied and
        // leaves the Application's delegate unchanged.
        CommonComponent again = CommonComponent.init(app, new CommonComponentConfig.Builder().setBaseUrl("http://x/").build());
        assertSame(CommonComponent.getInstance(), again);
        assertSame(delegate, app.getAppDelegate());
        assertEquals("http://x/", again.getBaseUrl());
        again.setComponentConfig(config);
    }

    @Test
    public void globalServicesLoadImagesAndPagerDefaults() throws InterruptedException {
        GlobalComponent global = ((AigcApplication) RuntimeEnvironment.getApplication()).getGlobalComponent();
        assertTrue(global.imageLoader().getLoadImgStrategy() instanceof CommonGlideImageLoaderStrategy);
        // LoadingPagerLoader.with() gives the shared loader set up at start-up; its default empty
        // config is expected to carry -1 as the image resource.
        assertEquals(-1, LoadingPagerLoader.with().getLoadingPagerStrategy().getEmptyConfig().getEmptyImageResource());

        ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        // Fixed 8 by 8 layout params give the request a target size that matches the 8 by 8
        // bitmap.
        view.setLayoutParams(new ViewGroup.LayoutParams(8, 8));
        Bitmap bitmap = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        global.imageLoader().loadImage(RuntimeEnvironment.getApplication(),
                ImageConfigImpl.builder().bitmap(bitmap).blurValue(2).imageView(view).build());
        // Glide delivers the drawable through the main looper, so this loop idles the looper every
        // 10 ms until a drawable appears or 10 seconds pass. If the time runs out, the assertion
        // below fails.
        long end = System.currentTimeMillis() + 10_000;
        while (view.getDrawable() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertNotNull(view.getDrawable());

        // clearing the memory cache empties Glide's bitmap pool
        BitmapPool pool = Glide.get(RuntimeEnvironment.getApplication()).getBitmapPool();
        Bitmap pooled = Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888);
        // Unless the pool is cleared, getDirty with the same size and config could hand this
        // bitmap back. After the memory clear it must be gone, so getDirty returns a different
        // bitmap.
        pool.put(pooled);
        global.imageLoader().clear(RuntimeEnvironment.getApplication(), ImageConfigImpl.builder().isClearMemory(true).build());
        assertNotSame(pooled, pool.getDirty(8, 8, Bitmap.Config.ARGB_8888));
    }

    @Test
    public void logWritesOnlyWhenEnabled() {
        L.d("StartTest", "on");
        L.setIsEnabled(false);
        L.d("StartTest", "off");
        // Logging is switched back on before any assertion, so a failing assertion cannot leave
        // logging off for other tests.
        L.setIsEnabled(true);
        // Only the first call, made while logging was enabled, is recorded; it is a debug entry
        // and does not contain the text off.
        assertEquals(1, ShadowLog.getLogsForTag("StartTest").size());
        assertEquals(Log.DEBUG, ShadowLog.getLogsForTag("StartTest").get(0).type);
        assertFalse(ShadowLog.getLogsForTag("StartTest").get(0).msg.contains("off"));
    }
}
