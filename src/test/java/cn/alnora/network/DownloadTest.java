/*
 * Downloads files from the local BackendServer through a streaming Retrofit call and a
 * BaseDownloadDefaultObserver, recording each callback outcome in events. download builds a
 * BaseDownloadTask that writes to dir/app.apk, enqueues the call and returns the task. The tests
 * then poll with await until a callback lands. One test checks that the bytes match the served
 * release and that the missing target folder gets created; the other checks that a 404 arrives as
 * an HttpException.
 */
package cn.alnora.network;

import static cn.alnora.network.NetworkTestSupport.await;
import static cn.alnora.network.NetworkTestSupport.startDataLayer;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import cn.alnora.network.entity.BaseDownloadTask;
import cn.alnora.network.http.BaseDownloadDefaultCallback;
import cn.alnora.network.http.BaseDownloadDefaultObserver;
import cn.alnora.stubs.backend.BackendServer;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Call;
import retrofit2.HttpException;
import retrofit2.http.GET;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/** Download through BaseDownloadDefaultObserver into a folder that does not exist yet. */
@RunWith(RobolectricTestRunner.class)
public class DownloadTest {

    /**
     * Streaming keeps Retrofit from buffering the whole body in memory, and Url takes the full
     * download address instead of a path relative to the base URL.
     */
    interface DownloadService {
        @Streaming
        @GET
        Call<ResponseBody> download(@Url String url);
    }

    /**
     * Receives the string success or the Throwable passed to onError, in arrival order.
     */
    private final List<Object> events = new ArrayList<>();

    private BaseDownloadTask download(String file, File dir) {
        BaseDownloadTask task = BaseDownloadTask.builder().setDestFileDir(dir.getPath()).setDestFileName("app.apk")
                .setDownloadCallback(new BaseDownloadDefaultCallback() {
                    @Override
                    public void onSuccess(BaseDownloadTask downloadTask) {
                        events.add("success");
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        events.add(throwable);
                    }
                }).build();
        String url = BackendServer.ensureStarted().url();
        // The service's base URL is the server root, while the per-call Url supplies the whole
        // address of /download/ plus the file name.
        startDataLayer().obtainRetrofitService(url, DownloadService.class).download(url + "/download/" + file)
                .enqueue(new BaseDownloadDefaultObserver(task));
        return task;
    }

    @Test
    public void downloadWritesTheFileIntoANewFolder() throws Exception {
        // This folder, two levels under a fresh temp directory, does not exist yet, so success
        // also means the observer created it.
        File dir = new File(Files.createTempDirectory("dl").toFile(), "missing/folder");
        download("aigc-1.0.0.apk", dir);
        await(() -> !events.isEmpty());
        assertEquals("success", events.get(0));
        assertArrayEquals(Files.readAllBytes(Paths.get("stubs/server/data/releases/aigc-1.0.0.apk")),
                Files.readAllBytes(new File(dir, "app.apk").toPath()));
        // Exactly one entry: the observer left only app.apk in the folder, with no other file
        // beside it.
        assertEquals(1, dir.list().length);
    }

    @Test
    public void httpErrorReachesOnError() throws Exception {
        download("no-such.apk", Files.createTempDirectory("dl").toFile());
        await(() -> !events.isEmpty());
        // For a file the server does not have, onError must receive Retrofit's HttpException
        // carrying status 404.
        assertEquals(404, ((HttpException) events.get(0)).code());
    }
}
