/*
 * Glide's app-level module. It puts a disk cache under the repository cache directory and enlarges
 * the default memory cache and bitmap pool. It then lets the app's image-loading strategy add its
 * own options and components, but only if that strategy implements GlideAppliesOptions. Glide
 * calls applyOptions while building its instance and registerComponents afterwards, so both hooks
 * see the same strategy lookup.
 */
package cn.alnora.appboot.commonsdk.http.glide;

import android.app.Application;
import android.content.Context;

import cn.alnora.basicres.app.BaseApplication;
import cn.alnora.basicres.di.component.GlobalComponent;
import cn.alnora.basicres.http.imageloader.BaseImageLoaderStrategy;
import cn.alnora.basicres.utils.GlobalUtils;
import cn.alnora.repository.IRepository;
import cn.alnora.repository.utils.DataHelper;
import cn.alnora.repository.utils.RepositoryUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.Registry;
import com.bumptech.glide.annotation.GlideModule;
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.engine.cache.DiskLruCacheWrapper;
import com.bumptech.glide.load.engine.cache.LruResourceCache;
import com.bumptech.glide.load.engine.cache.MemorySizeCalculator;
import com.bumptech.glide.module.AppGlideModule;

import java.io.File;

@GlideModule
public class GlideConfiguration extends AppGlideModule {

    /**
     * 104,857,600 bytes (100 × 1024 × 1024); DiskLruCacheWrapper evicts least recently used
     * entries once the cache grows past this.
     */
    public static final int IMAGE_DISK_CACHE_MAX_SIZE = 100 * 1024 * 1024; //最多可以缓存多少字节的数据

    @Override
    public void applyOptions(final Context context, GlideBuilder builder) {

        GlobalComponent appComponent = GlobalUtils.obtainAppComponentFromContext(context);
        // The factory body runs later, when Glide builds its disk cache, not during applyOptions,
        // so the repository lookup below happens lazily.
        builder.setDiskCache(new DiskCache.Factory() {
            @Override
            public DiskCache build() {
                // Uses the application context when it implements IRepository and otherwise falls
                // back to BaseApplication.getInstance(), because the repository component that
                // supplies the cache directory is obtained from that Application.
                Application applicationContext = context.getApplicationContext() instanceof IRepository
                        ? (Application) context.getApplicationContext() : BaseApplication.getInstance();
                File cacheDir = RepositoryUtils.INSTANCE.obtainRepositoryComponent(applicationContext).cacheFile();
                File diskCacheFile = new File(cacheDir, "Glide");
                return DiskLruCacheWrapper.get(DataHelper.makeDirs(diskCacheFile), IMAGE_DISK_CACHE_MAX_SIZE);
            }
        });


        // 设置内存缓存、Bitmap 池的大小
        MemorySizeCalculator calculator = new MemorySizeCalculator.Builder(context).build();
        int memoryCacheSize = calculator.getMemoryCacheSize();
        int bitmapPoolSize = calculator.getBitmapPoolSize();
        // Scales Glide's device-based defaults by 1.2 and truncates to int; for example, a
        // computed 20,000,000-byte memory cache becomes 24,000,000.
        builder.setMemoryCache(new LruResourceCache((int) (1.2 * memoryCacheSize)));
        builder.setBitmapPool(new LruBitmapPool((int) (1.2 * bitmapPoolSize)));

        // Runs after the defaults above, so a GlideAppliesOptions strategy can replace the disk
        // cache, memory cache or bitmap pool set here; with no component or no loader, these
        // defaults stand.
        if (appComponent != null && appComponent.imageLoader() != null) {
            BaseImageLoaderStrategy strategy = appComponent.imageLoader().getLoadImgStrategy();
            if (strategy instanceof GlideAppliesOptions) {
                ((GlideAppliesOptions) strategy).applyGlideOptions(context, builder);
            }
        }
    }


    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from also scanning the manifest for older-style GlideModule
        // entries.
        return false;
    }

    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // Same null checks as applyOptions; without a GlideAppliesOptions strategy, this module
        // adds nothing to the registry.
        GlobalComponent appComponent = GlobalUtils.obtainAppComponentFromContext(context);
        if (appComponent != null && appComponent.imageLoader() != null) {
            BaseImageLoaderStrategy strategy = appComponent.imageLoader().getLoadImgStrategy();
            if (strategy instanceof GlideAppliesOptions) {
                ((GlideAppliesOptions) strategy).registerComponents(context, glide, registry);
            }
        }
    }
}
