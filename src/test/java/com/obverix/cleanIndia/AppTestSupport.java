package com.obverix.cleanIndia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import renrivia.voteindia.webservices.CommonMethod2;

/**
 * What the app tests share: the backend replacement started once, the main looper turned until
 * the asynchronous responses have arrived, and the next screen an activity opened.
 */
public abstract class AppTestSupport {

    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
    }

    /** Turns the main looper until the condition holds, for ten seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** Starts the activity that the given one asked for, as the system would. */
    static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no screen opened", intent != null);
        assertTrue("opened " + intent.getComponent(), intent.getComponent().getClassName().equals(expected.getName()));
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** The state that sign-up leaves: a registered user's id, name, e-mail and phone stored. */
    static void signedIn(String userId, String name) {
        CommonMethod2.addPreferences(CommonMethod2.USERID, userId);
        CommonMethod2.addPreferences(CommonMethod2.NAME, name);
        CommonMethod2.addPreferences(CommonMethod2.EMAIL, name.toLowerCase() + "@example.org");
        CommonMethod2.addPreferences(CommonMethod2.PHONE, "9876543210");
    }

    static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
