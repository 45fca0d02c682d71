/*
 * Base class for the Robolectric tests. It starts one stub HTTP server on the stubs/data folder
 * and points ApiClient at it through a system property before the app starts. start builds and
 * sets up activities and remembers their controllers so they are closed after each test, and event
 * state is cleared before each test. waitFor polls a condition while running the main looper, and
 * findText searches a view tree for exact text.
 */
package com.movie.heaven;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.movie.heaven.been.base.EventMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.core.common.net.ApiClient;
import stubs.server.StubServer;

/**
 * Starts the stub server on the sample data and points the app at it before MyApp starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static StubServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The server is kept in a static field, so later test classes reuse the running server.
        if (server == null) {
            // Port 0 lets the system pick a free port, which getPort reads back.
            server = StubServer.start(new File("stubs/data"), 0);
        }
        // The property is set each time a class starts, before any activity or ApiClient use in
        // its tests.
        System.setProperty(ApiClient.KEY_REMOTE, "http://127.0.0.1:" + server.getPort());
    }

    private final List<ActivityController<?>> started = new ArrayList<>();

    protected <T extends Activity> T start(Class<T> activityClass, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(activityClass, intent).setup();
        started.add(controller);
        return controller.get();
    }

    @After
    public void destroyActivities() {
        // Closing destroys every started activity so its state does not leak into the next test.
        started.forEach(ActivityController::close);
    }

    @Before
    public void clearEvents() {
        // Sticky events would otherwise be delivered to the next test's activities.
        EventBus.getDefault().removeAllStickyEvents();
        EventMessage.getInstance().removeAllMessage();
    }

    // network answers arrive on other threads
    public static void waitFor(BooleanSupplier condition) {
        // Runs up to 1000 rounds of idling the main looper and sleeping 10 ms, about ten seconds
        // in all, then idles once more and asserts, so a timeout fails the test.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(condition.getAsBoolean());
    }

    public static View findText(View root, String text) {
        // Searches depth-first and returns the first TextView whose whole text equals the given
        // string, or null if there is none.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return root;
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = findText(((ViewGroup) root).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }
}
