package com.sollazo.nbascore;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.Uri;
import android.os.Looper;

import java.io.IOException;
import java.net.BindException;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import stub.ScoreBackend;

/**
 * Test helper: the stub score backend on the base_url port, the content providers Android would
 * create from the manifest, and waiting for the backend's answers.
 */
public final class Backend {

    private static boolean started;

    private Backend() {
    }

    /**
     * Starts the stub on the port of the app's base_url setting (once) and creates the manifest's
     * content providers for this test's application, as Android does before any activity starts.
     */
    public static synchronized void start() {
        Context context = RuntimeEnvironment.getApplication();
        try {
            ProviderInfo[] providers = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS).providers;
            for (ProviderInfo provider : providers) {
                Robolectric.buildContentProvider(Class.forName(provider.name).asSubclass(ContentProvider.class))
                        .create(provider);
            }
        } catch (ReflectiveOperationException | PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        if (started) {
            return;
        }
        int port = Uri.parse(context.getString(R.string.base_url)).getPort();
        try {
            ScoreBackend.start(port, Paths.get("stubs/data.json"));
        } catch (BindException alreadyRunning) {
            // started by another test sandbox of this run
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        started = true;
    }

    /**
     * Runs the main looper, where Retrofit delivers the answers, until the condition holds; the
     * looper's clock moves on with it, so animations finish.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the backend");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
