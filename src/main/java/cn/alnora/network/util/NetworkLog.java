/*
 * Static logging facade over Timber: every level method funnels into a four-argument variant that
 * picks the default tag or the caller's tag and passes the call to Timber. The tree planted by
 * init then decides what prints, using the enable flag, the level threshold and those tags. init
 * must run, and setIsEnabled(true) must be called, before anything appears, since logging starts
 * disabled. Separate helpers append lines to files under a shared lock, time intervals through one
 * shared timestamp, split long text into chunks, and dump lists and arrays line by line.
 */
package cn.alnora.network.util;

import android.text.TextUtils;

import cn.alnora.repository.utils.DataHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.List;

import timber.log.Timber;

@SuppressWarnings({"WeakerAccess", "unused"})
public class NetworkLog {
    // Thresholds compared against Timber priorities in init's filter: a message prints only when
    // its priority exceeds the chosen level, so LEVEL_DEBUG drops verbose calls and LEVEL_ERROR
    // keeps only error calls.
    public static final int LEVEL_NONE = 0;
    public static final int LEVEL_VERBOSE = 1;
    public static final int LEVEL_DEBUG = 2;
    public static final int LEVEL_INFO = 3;
    public static final int LEVEL_WARN = 4;
    public static final int LEVEL_ERROR = 5;

    // Starts at the lowest threshold, so once logging is enabled every level prints.
    private static volatile int mLogLevel = LEVEL_VERBOSE;
    private static String mTag = "NetworkLog";
    // Holds the last tag passed explicitly to any level method; each tagged call overwrites it
    // just before logging so the filter accepts that tag alongside mTag.
    private static volatile String tempTag = "";
    private static volatile boolean sIsEnabled = false;
    // Serializes log2File, so one thread's directory creation and write finish before another
    // thread starts.
    private static final Object mLogLock = new Object();
    // Shared by msgStartTime and elapsed; both reset it, so elapsed reports the gap since
    // whichever of them ran last.
    private static long mTimestamp;


    public static void init() {
        // Each call plants another tree, so calling init more than once prints every message once
        // per planted tree.
        Timber.plant(new Timber.DebugTree() {
            @Override
            protected boolean isLoggable(String tag, int priority) {
                // All filtering happens here. A message passes only if its tag is the default tag
                // or the most recent custom tag, logging is enabled, and the Timber priority is
                // above mLogLevel (the LEVEL_ constants are one below the platform priorities).
                // Before init no tree exists, so every call is dropped.
                return (NetworkLog.mTag.equals(tag) || NetworkLog.tempTag.equals(tag)) &&
                        sIsEnabled &&
                        priority > mLogLevel;
            }
        });
    }

    public static void v(String message) {
        v(null, (Throwable) null, message);
    }

    public static void v(Throwable t) {
        v(null, t, "");
    }

    public static void v(String tag, String message) {
        v(tag, (Throwable) null, message);
    }

    public static void v(String message, Object... args) {
        v(null, (Throwable) null, message, args);
    }

    public static void v(String tag, String message, Object... args) {
        v(tag, (Throwable) null, message, args);
    }

    // Every v overload ends here: a null tag falls back to mTag, and any other tag is stored in
    // tempTag first so the filter lets it through. Timber.tag applies only to the next log call on
    // the current thread, which is the call right after it.
    public static void v(String tag, Throwable t, String message, Object... args) {
        if (tag == null) {
            Timber.tag(mTag).v(t, message, args);
        } else {
            tempTag = tag;
            Timber.tag(tag).v(t, message, args);
        }
    }

    public static void d(String message) {
        d(null, (Throwable) null, message);
    }

    public static void d(Throwable t) {
        d(null, t, "");
    }

    public static void d(String tag, String message) {
        d(tag, (Throwable) null, message);
    }

    public static void bigD(final String tag, String longString) {
        // Each chunk holds 2001 minus the tag length characters; with tag "Http" that is 1997, so
        // 5000 characters go out as 1997, 1997 and 1006. A null tag throws here, and text no
        // longer than one chunk is logged once.
        int maxLogSize = 2001 - tag.length();
        for (; longString.length() > maxLogSize; longString = longString.substring(maxLogSize)) {
            d(tag, longString.substring(0, maxLogSize));
        }
        // The last piece, at most maxLogSize characters, goes out under the given tag too.
        d(tag, longString);
    }

    public static void d(String message, Object... args) {
        d(null, (Throwable) null, message, args);
    }

    public static void d(String tag, String message, Object... args) {
        d(tag, (Throwable) null, message, args);
    }

    // Same tag routing as the verbose variant, at debug priority.
    public static void d(String tag, Throwable t, String message, Object... args) {
        if (tag == null) {
            Timber.tag(mTag).d(t, message, args);
        } else {
            tempTag = tag;
            Timber.tag(tag).d(t, message, args);
        }
    }

    public static void i(String message) {
        i(null, (Throwable) null, message);
    }

    public static void i(Throwable t) {
        i(null, t, "");
    }

    public static void i(String tag, String message) {
        i(tag, (Throwable) null, message);
    }

    public static void i(String message, Object... args) {
        i(null, (Throwable) null, message, args);
    }

    public static void i(String tag, String message, Object... args) {
        i(tag, (Throwable) null, message, args);
    }

    // Same tag routing as the verbose variant, at info priority.
    public static void i(String tag, Throwable t, String message, Object... args) {
        if (tag == null) {
            Timber.tag(mTag).i(t, message, args);
        } else {
            tempTag = tag;
            Timber.tag(tag).i(t, message, args);
        }
    }

    public static void w(String message) {
        w(null, (Throwable) null, message);
    }

    public static void w(Throwable t) {
        w(null, t, null);
    }

    public static void w(String tag, String message) {
        w(tag, (Throwable) null, message);
    }

    public static void w(String message, Object... args) {
        w(null, (Throwable) null, message, args);
    }

    public static void w(String tag, String message, Object... args) {
        w(tag, (Throwable) null, message, args);
    }

    // Same tag routing as the verbose variant, at warn priority.
    public static void w(String tag, Throwable t, String message, Object... args) {
        if (tag == null) {
            Timber.tag(mTag).w(t, message, args);
        } else {
            tempTag = tag;
            Timber.tag(tag).w(t, message, args);
        }
    }

    public static void e(String message) {
        e(null, (Throwable) null, message);
    }

    public static void e(Throwable t) {
        e(null, t, null);
    }

    public static void e(String tag, String message) {
        e(tag, (Throwable) null, message);
    }

    public static void e(String message, Object... args) {
        e(null, (Throwable) null, message, args);
    }

    public static void e(String tag, String message, Object... args) {
        e(tag, (Throwable) null, message, args);
    }

    // Same tag routing as the verbose variant, at error priority, the only level still printed
    // when the threshold is LEVEL_ERROR.
    public static void e(String tag, Throwable t, String message, Object... args) {
        if (tag == null) {
            Timber.tag(mTag).e(t, message, args);
        } else {
            tempTag = tag;
            Timber.tag(tag).e(t, message, args);
        }
    }

    public static void log2File(String fileName, String log) {
        // Appends to an existing file by default.
        log2File(fileName, log, true);
    }

    public static void log2File(String fileName, String log, boolean append) {
        synchronized (mLogLock) {
            File file = new File(fileName);
            // Parent directories are created first, with a relative name resolved against the
            // working directory, so a new path can be written.
            DataHelper.makeDirs(file.getAbsoluteFile().getParentFile());
            // The stream opens in append or truncate mode per the flag, encodes the text as UTF-8,
            // and try-with-resources closes it even when a write fails.
            try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, append), "UTF-8")) {
                writer.write(log);
                writer.write('\n');
            } catch (IOException e) {
                // The failure is reported through the error logger under the default tag and not
                // rethrown, so callers see no exception; the report shows only when logging is
                // initialized and enabled.
                e(null, e, "log2File failed: " + fileName);
            }
        }
    }

    public static void msgStartTime(String message) {
        // The timestamp is reset even when message is null or empty; only the log line is skipped.
        mTimestamp = System.currentTimeMillis();
        if (!TextUtils.isEmpty(message)) {
            // Logged at error priority, so it still passes when the threshold is raised as high as
            // LEVEL_ERROR.
            e("[Started：" + mTimestamp + "]" + message);
        }
    }

    public static void elapsed(String message) {
        long time = System.currentTimeMillis();
        // Example: msgStartTime at 1000 ms, then elapsed at 1250 gives 250, and a second elapsed
        // at 1400 gives 150. With no earlier call mTimestamp is 0, so diff is the full current
        // epoch time.
        long diff = time - mTimestamp;
        mTimestamp = time;
        e("[Elapsed：" + diff + "]" + message);
    }

    public static void setIsEnabled(boolean isEnabled) {
        NetworkLog.sIsEnabled = isEnabled;
    }

    public static boolean isEnabled() {
        return sIsEnabled;
    }

    // The value is not range-checked: anything above LEVEL_ERROR silences every method here, and
    // zero or below lets every message through.
    public static void setLogLevel(int level) {
        NetworkLog.mLogLevel = level;
    }

    // Changes both the tag used by untagged calls and the tag the filter always accepts.
    public static void setLogTag(String tag) {
        NetworkLog.mTag = tag;
    }


    /*****************************************************************************************************************
     *  以下是为了方便调试的LOG 函数
     * **************************************************************************************************************/
    public static <T> void printList(List<T> list) {
        // Null or empty input logs nothing, not even the markers.
        if (list == null || list.size() < 1) {
            return;
        }
        int size = list.size();
        i("---begin---");
        for (int i = 0; i < size; i++) {
            // Each element is printed with its index at info priority under the default tag, e.g.
            // [a, b] gives 0:a and 1:b between the markers; a null element throws when toString is
            // called.
            i(i + ":" + list.get(i).toString());
        }
        i("---end---");
    }

    public static <T> void printArray(T[] array) {
        if (array == null || array.length < 1) {
            return;
        }
        int size = array.length;
        i("---begin---");
        for (int i = 0; i < size; i++) {
            // Same format as printList; a null entry throws when toString is called.
            i(i + ":" + array[i].toString());
        }
        i("---end---");
    }
}
