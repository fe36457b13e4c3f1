package com.dradelin.gonin.estate.thirty.days;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.dradelin.gonin.estate.thirty.days.data.Info;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.concurrent.Callable;

import standin.Backend;
import standin.PlayStoreBilling;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app as it runs: the server stand-in on localhost:8080 and the store's billing stand-in
 * registered, the purchase flag back to unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1000dp")
public abstract class RunningApp {
    protected Application app;
    protected HttpServer server;

    @Before
    public void startHost() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = Backend.start();
        PlayStoreBilling.register(app);
        // Info keeps the purchase in a static field, which outlives a test in the same sandbox.
        new Info(app).setPurchase(false);
    }

    @After
    public void stopHost() {
        server.stop(0);
    }

    /**
     * Runs the main looper while background work (requests, billing) goes on, until done holds.
     */
    protected static void idleUntil(Callable<Boolean> done) throws Exception {
        for (int i = 0; i < 1000 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue(done.call());
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected Intent nextStartedActivity() {
        return shadowOf(app).getNextStartedActivity();
    }
}
