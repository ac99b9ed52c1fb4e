package com.sollazo.nbascore;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.net.BindException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import stub.ScoreBackend;

/** Test helper: the stub score backend on the base_url port, and waiting for its answers. */
public final class Backend {

    private static boolean started;

    private Backend() {
    }

    public static synchronized void start() {
        if (started) {
            return;
        }
        try {
            ScoreBackend.start(8765, Paths.get("stubs/data.json"));
        } catch (BindException alreadyRunning) {
            // started by another test sandbox of this run
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        started = true;
    }

    /** Runs the main looper, where Retrofit delivers the answers, until the condition holds. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the backend");
            }
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }
}
