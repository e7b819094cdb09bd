/*
 * Logs one line for the outgoing request and one for the result: status and elapsed time, or the
 * IOException, which is then rethrown unchanged. When printBody is set, textual bodies are added,
 * capped at MAX_BODY bytes. Reading a body for the log never consumes the body the caller later
 * reads.
 */
package cn.alnora.network.http;

import cn.alnora.network.util.NetworkLog;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

/**
 * Logs each request and its response (line, status, time and, when printBody, text bodies up to
 * MAX_BODY characters). A null logger writes to NetworkLog.
 */
public class BaseLoggerInterceptor implements Interceptor {

    /**
     * A byte limit: 65536 bytes for both request and response bodies.
     */
    private static final long MAX_BODY = 64 * 1024;
    private static final Charset UTF8 = Charset.forName("UTF-8");

    public interface Logger {
        void log(String message);
    }

    private final Logger logger;
    private final boolean printBody;

    public BaseLoggerInterceptor(Logger logger, boolean printBody) {
        this.logger = logger != null ? logger : new Logger() {
            @Override
            public void log(String message) {
                NetworkLog.d(message);
            }
        };
        this.printBody = printBody;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        StringBuilder sb = new StringBuilder("--> ").append(request.method()).append(' ').append(request.url());
        RequestBody requestBody = request.body();
        if (printBody && requestBody != null && isText(requestBody.contentType())) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            // Reads at most min(size, 65536) bytes; for example, a 100 KB JSON body logs only its
            // first 65536 bytes.
            sb.append('\n').append(buffer.readString(Math.min(buffer.size(), MAX_BODY), UTF8));
        }
        logger.log(sb.toString());

        long start = System.nanoTime();
        Response response;
        try {
            // Only the downstream chain is timed; building the request log line happens before the
            // start mark.
            response = chain.proceed(request);
        } catch (IOException e) {
            logger.log("<-- HTTP FAILED: " + request.url() + " " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        sb = new StringBuilder("<-- ").append(response.code()).append(' ').append(request.url())
                .append(" (").append(tookMs).append("ms)");
        ResponseBody responseBody = response.body();
        if (printBody && responseBody != null && isText(responseBody.contentType())) {
            // peekBody copies up to MAX_BODY bytes, leaving the response body unread for the
            // caller.
            sb.append('\n').append(response.peekBody(MAX_BODY).string());
        }
        logger.log(sb.toString());
        return response;
    }

    /**
     * A null type is not text. application/x-www-form-urlencoded and multipart/form-data both
     * match through the "form" substring.
     */
    private static boolean isText(MediaType type) {
        return type != null && ("text".equals(type.type()) || type.subtype().contains("json")
                || type.subtype().contains("xml") || type.subtype().contains("form"));
    }
}
