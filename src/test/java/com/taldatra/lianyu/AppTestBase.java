/*
 * One backend serves every test of a subclass, started before the class runs and stopped after it.
 */
package com.taldatra.lianyu;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.function.BooleanSupplier;

import backend.BackendServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: starts the backend stand-in on a free local port and points the app's
 * base URL at it before Robolectric creates {@link App}; {@link #waitUntil} runs the main looper
 * while requests finish.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static BackendServer backend;

    @BeforeClass
    public static void startBackend() {
        // Port 0 lets the system pick a free port, read back through baseUrl.
        backend = BackendServer.start(0);
        System.setProperty("lianyu.baseUrl", backend.baseUrl());
    }

    @AfterClass
    public static void stopBackend() {
        backend.stop();
    }

    protected static void waitUntil(BooleanSupplier condition) {
        // A ten-second wall-clock deadline; crossing it throws AssertionError.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Runs the queued main-looper tasks each pass, since Robolectric's paused looper does
            // not run them by itself.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // The short sleep lets background threads progress before the next check.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A last idle runs the tasks posted after the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
