package com.lorneria.businesscircle;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/** Starts the backend stand-in once and points the app's base URLs at it. */
public final class TestBackend {

    private static BackendServer server;

    public static synchronized BackendServer get() {
        if (server == null) {
            try {
                File dir = Files.createTempDirectory("backend").toFile();
                server = BackendServer.start(dir, 0);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("app.base_url", server.baseUrl());
            System.setProperty("app.base_url_new", server.baseUrl().replaceAll("/$", ""));
        }
        return server;
    }

    /** Runs the main looper until the condition holds (replies arrive from OkHttp's threads). */
    public static void await(BooleanSupplier condition) {
        long end = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private TestBackend() {
    }
}
