package com.lorneria.businesscircle;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.lorneria.businesscircle.activity.login.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Stream;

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

    /**
     * Signs in through the launcher as a user does (seed reply of the backend stand-in), so a test can
     * open any screen with the session and the key material stored.
     */
    public static void signIn() {
        seed();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.et_account)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.tv_login).performClick();
        await(login::isFinishing);
        while (shadowOf(login).getNextStartedActivity() != null) {
            // the main screen that sign-in opened is not the test's concern
        }
        get().clear();
    }

    /** Copies the seed data (stubs/backend/seed: one shop, one account) into the stand-in's data folder. */
    public static void seed() {
        Path seed = Paths.get("stubs/backend/seed");
        try (Stream<Path> files = Files.walk(seed)) {
            for (Path file : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                File target = new File(get().dataDir(), seed.relativize(file).toString());
                target.getParentFile().mkdirs();
                Files.copy(file, target.toPath(), StandardCopyOption.REPLACE_EXISTING);
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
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

    /**
     * The last started service of the given class, from all started so far: the served location library
     * may start its own service from a thread an earlier test left running.
     */
    public static Intent startedService(Class<?> service) {
        Intent found = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            if (next.getComponent().getClassName().equals(service.getName())) found = next;
        }
        return found;
    }

    private TestBackend() {
    }
}
