package cn.alnora.network;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import cn.alnora.network.app.NetworkApplication;
import cn.alnora.network.config.NetworkConfig;
import cn.alnora.network.util.NetworkLog;
import cn.alnora.repository.IRepositoryManager;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** Starts the data layer the way AppDelegate does, and waits on the main looper. */
public final class NetworkTestSupport {

    private NetworkTestSupport() {
    }

    /** NetworkApplication.init + onCreate(application), with debug logging on. */
    public static IRepositoryManager startDataLayer() {
        Application application = RuntimeEnvironment.getApplication();
        NetworkApplication network = NetworkApplication.init(application, new NetworkConfig.Builder().setDebug(true).build());
        // one NetworkApplication per JVM: another test may have made it first, without debug
        network.getConfig().debug = true;
        NetworkLog.setIsEnabled(true);
        network.onCreate(application);
        return network.getRepositoryComponent().repositoryManager();
    }

    public static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
