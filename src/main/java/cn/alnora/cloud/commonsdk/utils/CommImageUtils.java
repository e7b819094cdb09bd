/*
 * Converts between drawables, bitmaps, byte arrays and views, recolors shape drawables, and writes
 * bitmaps to files or the device photo album. The conversions chain through one another:
 * drawable2Bytes and bytes2Drawable pass through drawable2Bitmap, bitmap2Bytes, bytes2Bitmap and
 * bitmap2Drawable, so a null at any step gives null at the end. Every save overload ends in the
 * File-based save with five arguments. save2Album uses that save below Android Q and the
 * MediaStore from Q on. downloadAndSave2Album fetches an image through Glide on an IO thread, then
 * hands the decoded bitmap to save2Album.
 */
package cn.alnora.cloud.commonsdk.utils;

import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import cn.alnora.basicres.utils.L;
import cn.alnora.basicres.utils.UIUtils;
import cn.alnora.network.entity.BaseDownloadTask;
import cn.alnora.network.util.NetworkThreadUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * Description: 图片处理工具类
 */
public final class CommImageUtils {

    /**
     * The drawable is mutated before tinting so the tint stays on this instance and not on the
     * state shared by other loads of the same resource; the same instance is returned.
     */
    public static Drawable getTintDrawable(@DrawableRes int drawableId, @ColorInt int color) {
        Drawable drawable = AppCompatResources.getDrawable(UIUtils.getContext(), drawableId);
        drawable.mutate();
        drawable.setTint(color);
        return drawable;
    }

    /**
     * Changes only the fill color: a stroke of 0 and a radius of 0 take the leave-as-is branches
     * of the four-argument overload.
     */
    public static Drawable getShapeDrawable(@DrawableRes int drawableId, @ColorInt int color) {
        return getShapeDrawable(drawableId, color, 0, 0f);
    }

    public static Drawable getShapeDrawable(@DrawableRes int drawableId,
                                            @ColorInt int color,
                                            @ColorInt int strokeColor,
                                            float radius) {
        Drawable drawable = AppCompatResources.getDrawable(UIUtils.getContext(), drawableId);
        // mutate() keeps the color and radius off the state that every use of the resource shares.
        return getShapeDrawable(drawable == null ? null : drawable.mutate(), color, strokeColor, radius);
    }

    /**
     * The given instance is changed in place and is not mutated here, so a caller that got it from
     * resources and needs an independent copy must call mutate() first.
     */
    public static Drawable getShapeDrawable(@Nullable Drawable drawable, @ColorInt int color) {
        return getShapeDrawable(drawable, color, 0, 0f);
    }

    public static Drawable getShapeDrawable(@Nullable Drawable drawable,
                                            @ColorInt int color,
                                            @ColorInt int strokeColor,
                                            float radius) {
        // Null and non-gradient drawables are returned as given. A zero color, strokeColor or
        // radius means "leave as is", so fully transparent 0x00000000 cannot be applied through
        // this method. A stroke color draws a 1dp border.
        if (drawable instanceof GradientDrawable) {
            GradientDrawable gradientDrawable = (GradientDrawable) drawable;
            if (radius != 0) {
                gradientDrawable.setCornerRadius(radius);
            }
            if (color != 0) {
                gradientDrawable.setColor(color);
            }
            if (strokeColor != 0) {
                gradientDrawable.setStroke(UIUtils.dip2px(1), strokeColor);
            }
        }
        return drawable;
    }

    /**
     * bitmap转byte[]
     */
    public static byte[] bitmap2Bytes(@Nullable Bitmap bitmap) {
        // PNG is lossless, so the quality of 100 has no effect on the output.
        return bitmap2Bytes(bitmap, Bitmap.CompressFormat.PNG, 100);
    }

    /**
     * bitmap转byte[]
     */
    public static byte[] bitmap2Bytes(@Nullable Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        // A null bitmap gives null rather than an empty array; the format and quality go straight
        // to Bitmap.compress.
        if (bitmap == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(format, quality, baos);
        return baos.toByteArray();
    }

    /**
     * byte[]转bitmap
     */
    public static Bitmap bytes2Bitmap(@Nullable byte[] bytes) {
        // Null or empty input gives null without calling the decoder, and bytes the decoder cannot
        // read also come back as null.
        return (bytes == null || bytes.length == 0)
                ? null
                : BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }

    /**
     * drawable转bitmap
     */
    public static Bitmap drawable2Bitmap(@Nullable Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // A BitmapDrawable's own bitmap is returned as it is, so the caller gets the object the
        // drawable draws with.
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                return bitmapDrawable.getBitmap();
            }
        }
        Bitmap bitmap;
        // Drawables with no intrinsic size, such as plain colors that report -1, are rendered into
        // a 1x1 bitmap. Anything not fully opaque gets ARGB_8888 to keep alpha, and opaque
        // drawables use RGB_565 at half the memory per pixel.
        if (drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1,
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        } else {
            bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(),
                    drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888 : Bitmap.Config.RGB_565);
        }
        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the passed drawable's bounds, and that change stays if the caller
        // reuses the drawable.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * bitmap转drawable
     */
    public static Drawable bitmap2Drawable(@Nullable Bitmap bitmap) {
        // Uses the app context's resources, so the drawable is scaled for the device density.
        return bitmap == null ? null : new BitmapDrawable(UIUtils.getContext().getResources(), bitmap);
    }

    /**
     * drawable转byte[]
     */
    public static byte[] drawable2Bytes(@Nullable Drawable drawable) {
        // Goes through drawable2Bitmap, then through bitmap2Bytes as PNG at quality 100.
        return drawable == null ? null : bitmap2Bytes(drawable2Bitmap(drawable));
    }

    /**
     * drawable转byte[]
     */
    public static byte[] drawable2Bytes(@Nullable Drawable drawable, Bitmap.CompressFormat format, int quality) {
        return drawable == null
                ? null
                : bitmap2Bytes(drawable2Bitmap(drawable), format, quality);
    }

    /**
     * byte[]转drawable
     */
    public static Drawable bytes2Drawable(@Nullable byte[] bytes) {
        // Null, empty or undecodable bytes give null, because bitmap2Drawable passes a null bitmap
        // through.
        return bitmap2Drawable(bytes2Bitmap(bytes));
    }

    /**
     * view转bitmap
     */
    public static Bitmap view2Bitmap(@Nullable View view) {
        if (view == null) {
            return null;
        }
        // Both caching flags are saved here and restored before returning, so the capture leaves
        // the view's caching setup as it found it.
        boolean drawingCacheEnabled = view.isDrawingCacheEnabled();
        boolean willNotCacheDrawing = view.willNotCacheDrawing();
        view.setDrawingCacheEnabled(true);
        view.setWillNotCacheDrawing(false);
        Bitmap drawingCache = view.getDrawingCache();
        Bitmap bitmap;
        if (drawingCache != null && !drawingCache.isRecycled()) {
            // The result is built from the cache with createBitmap rather than being the cache
            // itself, which belongs to the view and is replaced or destroyed when the view
            // rebuilds it.
            bitmap = Bitmap.createBitmap(drawingCache);
        } else {
            // No usable cache, for example on a view that was never laid out: measure with
            // UNSPECIFIED both ways so the view takes the size it wants, then lay it out at that
            // size from 0,0. This replaces the view's current position and size.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.buildDrawingCache();
            drawingCache = view.getDrawingCache();
            if (drawingCache != null && !drawingCache.isRecycled()) {
                bitmap = Bitmap.createBitmap(drawingCache);
            } else {
                // As a last resort the view draws straight into an RGB_565 bitmap, which has no
                // alpha, so any area the view leaves transparent stays black.
                bitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
                        view.getMeasuredHeight(), Bitmap.Config.RGB_565);
                view.draw(new Canvas(bitmap));
            }
        }
        view.setWillNotCacheDrawing(willNotCacheDrawing);
        view.setDrawingCacheEnabled(drawingCacheEnabled);
        return bitmap;
    }

    /**
     * Unlike drawable2Bitmap, this always draws a new ARGB_8888 bitmap at the drawable's intrinsic
     * size, even for bitmap drawables. A drawable with no intrinsic size reports -1, and
     * Bitmap.createBitmap throws for that size.
     */
    public static Bitmap getBitmap(Context context, @DrawableRes int drawableId) {
        Drawable drawable = context.getDrawable(drawableId);
        if (drawable == null) {
            return null;
        }
        final Canvas canvas = new Canvas();
        final Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static boolean save(@Nullable Bitmap bitmap,
                               @Nullable String filePath,
                               Bitmap.CompressFormat format) {
        return save(bitmap, filePath, format, 100, false);
    }

    public static boolean save(@Nullable Bitmap bitmap,
                               @Nullable File file,
                               Bitmap.CompressFormat format) {
        return save(bitmap, file, format, 100, false);
    }

    public static boolean save(@Nullable Bitmap bitmap,
                               @Nullable String filePath,
                               Bitmap.CompressFormat format,
                               boolean recycle) {
        return save(bitmap, filePath, format, 100, recycle);
    }

    public static boolean save(@Nullable Bitmap bitmap,
                               @Nullable File file,
                               Bitmap.CompressFormat format,
                               boolean recycle) {
        return save(bitmap, file, format, 100, recycle);
    }

    public static boolean save(@Nullable Bitmap bitmap,
                               @Nullable String filePath,
                               Bitmap.CompressFormat format,
                               int quality) {
        // CommFileUtils.getFileByPath turns the path into a File before the shared checks run.
        return save(bitmap, CommFileUtils.getFileByPath(filePath), format, quality, false);
    }

    public static boolean save(@Nullable Bitmap bitmap,
                               @Nullable File file,
                               Bitmap.CompressFormat format,
                               int quality) {
        return save(bitmap, file, format, quality, false);
    }

    public static boolean save(@Nullable Bitmap bitmap,
                               @Nullable String filePath,
                               Bitmap.CompressFormat format,
                               int quality,
                               boolean recycle) {
        return save(bitmap, CommFileUtils.getFileByPath(filePath), format, quality, recycle);
    }

    public static boolean save(@Nullable Bitmap bitmap,
                               @Nullable File file,
                               Bitmap.CompressFormat format,
                               int quality,
                               boolean recycle) {
        // Null bitmaps and bitmaps with a zero width or height are refused before any file is
        // touched. Recycled bitmaps are refused too, because compressing one throws.
        if (isEmptyBitmap(bitmap)) {
            Log.e("CommImageUtils", "bitmap is empty.");
            return false;
        }
        if (bitmap.isRecycled()) {
            Log.e("CommImageUtils", "bitmap is recycled.");
            return false;
        }
        // Any existing file at the path is replaced. If CommFileUtils reports that it cannot
        // delete or create the file, nothing is written.
        if (!CommFileUtils.createFileByDeleteOldFile(file)) {
            Log.e("CommImageUtils", "create or delete file <" + file + "> failed.");
            return false;
        }
        OutputStream os = null;
        boolean ret = false;
        try {
            os = new BufferedOutputStream(new FileOutputStream(file));
            // The return value is compress's own success flag. Recycling happens after compress
            // whether or not it succeeded, and is skipped when opening the stream throws.
            ret = bitmap.compress(format, quality, os);
            if (recycle && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the buffered stream flushes the last buffered bytes to the file, so it runs
            // in finally even when compress fails.
            if (os != null) {
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return ret;
    }

    public static Uri save2Album(@Nullable Bitmap bitmap, Bitmap.CompressFormat format) {
        return save2Album(bitmap, "", format, 100, false);
    }

    public static Uri save2Album(@Nullable Bitmap bitmap, Bitmap.CompressFormat format, boolean recycle) {
        return save2Album(bitmap, "", format, 100, recycle);
    }

    public static Uri save2Album(@Nullable Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        return save2Album(bitmap, "", format, quality, false);
    }

    public static Uri save2Album(@Nullable Bitmap bitmap, Bitmap.CompressFormat format, int quality, boolean recycle) {
        return save2Album(bitmap, "", format, quality, recycle);
    }

    public static Uri save2Album(@Nullable Bitmap bitmap, @Nullable String albumName, Bitmap.CompressFormat format) {
        return save2Album(bitmap, albumName, format, 100, false);
    }

    public static Uri save2Album(@Nullable Bitmap bitmap, @Nullable String albumName, Bitmap.CompressFormat format, boolean recycle) {
        return save2Album(bitmap, albumName, format, 100, recycle);
    }

    public static Uri save2Album(@Nullable Bitmap bitmap, @Nullable String albumName, Bitmap.CompressFormat format, int quality) {
        return save2Album(bitmap, albumName, format, quality, false);
    }

    public static Uri save2Album(@Nullable Bitmap bitmap, @Nullable String albumName, Bitmap.CompressFormat format, int quality, boolean recycle) {
        // A null or empty album name falls back to the package name, so the album is DCIM/<package
        // name>.
        if (TextUtils.isEmpty(albumName)) {
            albumName = UIUtils.getContext().getPackageName();
        }
        // JPEG becomes JPG and other formats use their enum name. PNG at quality 90 therefore
        // gives a name like <millis>_90.PNG.
        String suffix = Bitmap.CompressFormat.JPEG.equals(format) ? "JPG" : format.name();
        String displayName = System.currentTimeMillis() + "_" + quality + "." + suffix;
        // Before Q the file goes straight into the public DCIM folder through the File-based save.
        // The media scanner is then told about it so it shows up in galleries, and a file Uri is
        // returned.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            File dirFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
            File file = new File(dirFile, albumName + File.separator + displayName);
            boolean success = save(bitmap, file, format, quality, recycle);
            if (success) {
                // scan
                CommFileUtils.notifySystemToScan(file);
                return Uri.fromFile(file);
            }
            return null;
        } else {
            ContentValues contentValues = new ContentValues();
            contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
            // The media store takes only a concrete type, e.g. image/jpeg, not image/*.
            contentValues.put(MediaStore.MediaColumns.MIME_TYPE, Bitmap.CompressFormat.JPEG.equals(format) ? "image/jpeg"
                    : Bitmap.CompressFormat.PNG.equals(format) ? "image/png" : "image/webp");
            Uri dirUri;
            // The external images table is used when external storage is mounted, otherwise the
            // internal one.
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                dirUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            } else {
                dirUri = MediaStore.Images.Media.INTERNAL_CONTENT_URI;
            }
            contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/" + albumName);
            // IS_PENDING set to 1 hides the row from other apps while the bytes are written; it is
            // set back to 0 below once the write is done.
            contentValues.put(MediaStore.MediaColumns.IS_PENDING, 1);
            // A null insert means the media store refused the row. Nothing has been written, so
            // there is nothing to undo.
            Uri uri = UIUtils.getContext().getContentResolver().insert(dirUri, contentValues);
            if (uri == null) {
                return null;
            }
            OutputStream os = null;
            boolean savedResult = true;
            try {
                os = UIUtils.getContext().getContentResolver().openOutputStream(uri);
                bitmap.compress(format, quality, os);
                if (recycle && !bitmap.isRecycled()) {
                    bitmap.recycle();
                }
                contentValues.clear();
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0);
                UIUtils.getContext().getContentResolver().update(uri, contentValues, null, null);
            } catch (Exception e) {
                savedResult = false;
                // Any failure after the insert deletes the half-made row, so no empty pending
                // entry stays in the album, and the method returns null.
                UIUtils.getContext().getContentResolver().delete(uri, null, null);
                e.printStackTrace();
            } finally {
                try {
                    if (os != null) {
                        os.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            return savedResult ? uri : null;
        }
    }

    /**
     * onStart runs at once on the calling thread; the other callbacks come from the task.
     * Cancelling is reported through onError with an exception whose message is cancel. The
     * submitted task is returned so the caller keeps a handle to it.
     */
    public static NetworkThreadUtils.Task downloadAndSave2Album(Context context, BaseDownloadTask task) {
        if (task.downloadCallback != null) {
            task.downloadCallback.onStart(task);
        }

        NetworkThreadUtils.SimpleTask<String> actionTask = new NetworkThreadUtils.SimpleTask<String>() {
            @Override
            public String doInBackground() throws Throwable {
                L.d("do in background : " + task.url);
                // submit().get() blocks until Glide has the file in its cache, which is why this
                // runs in doInBackground. The task records where Glide's cache file is, not where
                // the album copy is.
                FutureTarget<File> futureTarget = Glide.with(context).downloadOnly().load(task.url).submit();
                File cacheFile = futureTarget.get();
                task.destFileName = cacheFile.getName();
                task.destFileDir = cacheFile.getParent();
                String destFilePath = cacheFile.getAbsolutePath();
                Bitmap bitmap = BitmapFactory.decodeFile(destFilePath);
                // The format comes from the url ending and the check is case-sensitive: a url
                // ending in png gives PNG, and anything else, .PNG or .webp included, gives JPEG.
                // The default save2Album arguments apply: quality 100, no recycle, and the
                // package-name album. A null result becomes an IOException so that it reaches
                // onFail.
                if (save2Album(bitmap, task.url.endsWith("png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG) == null) {
                    throw new IOException("saving to the album failed");
                }
                if (task.downloadCallback != null) {
                    // onBlockSuccess runs inside doInBackground, before onSuccess.
                    task.downloadCallback.onBlockSuccess(task);
                }
                return destFilePath;
            }

            @Override
            public void onSuccess(String result) {
                L.d("on success : " + result);
                if (task.downloadCallback != null) {
                    task.downloadCallback.onSuccess(task);
                }
            }

            @Override
            public void onFail(Throwable t) {
                t.printStackTrace();
                L.d("on fail : " + t.getMessage());
                if (task.downloadCallback != null) {
                    task.downloadCallback.onError(t);
                }
            }

            @Override
            public void onCancel() {
                L.d("on cancel : ");
                if (task.downloadCallback != null) {
                    task.downloadCallback.onError(new Exception("cancel"));
                }
            }
        };

        NetworkThreadUtils.executeByIo(actionTask);

        return actionTask;
    }

    /**
     * Null, or a zero width or height, counts as empty; this is the first check in save.
     */
    private static boolean isEmptyBitmap(Bitmap src) {
        return src == null || src.getWidth() == 0 || src.getHeight() == 0;
    }
}
