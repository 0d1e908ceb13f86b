package com.obverix.cleanIndia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

import org.json.JSONObject;
import org.junit.Before;
import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import backend.BackendServer;
import renrivia.voteindia.webservices.CommonMethod2;
import renrivia.voteindia.webservices.WebServices;

/**
 * What the app tests share: the backend replacement started once, the main looper turned until
 * the asynchronous responses have arrived, and the next screen an activity opened.
 */
public abstract class AppTestSupport {

    @Before
    public void startBackend() throws Exception {
        BackendServer.start();
    }

    /** Turns the main looper, its clock keeping pace, until the condition holds, for 20 seconds at most. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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

    /** HomeActivity as sign-up opens it, with the drawer's item at the position chosen. */
    static HomeActivity openFromDrawer(int position) {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ListView) home.findViewById(R.id.list_slidermenu)).performItemClick(null, position, position);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** The state that sign-up leaves: a registered user's id, name, e-mail and phone stored. */
    static void signedIn(String userId, String name) {
        CommonMethod2.addPreferences(CommonMethod2.USERID, userId);
        CommonMethod2.addPreferences(CommonMethod2.NAME, name);
        CommonMethod2.addPreferences(CommonMethod2.EMAIL, name.toLowerCase() + "@example.org");
        CommonMethod2.addPreferences(CommonMethod2.PHONE, "9876543210");
    }

    /** Registers a new user with the backend and stores it as sign-up does; gives its id. */
    static String signUp(String name) throws Exception {
        String mail = name.toLowerCase() + System.nanoTime() + "@example.org";
        String answer = answer(handler -> WebServices.signUpAPI(name, mail, "9876543210", "secret", handler));
        String id = new JSONObject(answer).getJSONObject("user_detail").getString("user_id");
        signedIn(id, name);
        return id;
    }

    /** The response to a request that a test makes itself, once it has arrived. */
    static String answer(Request request) throws Exception {
        final AtomicReference<String> answer = new AtomicReference<String>();
        request.send(new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(String response) {
                answer.set(response);
            }

            @Override
            public void onFailure(Throwable error, String content) {
                answer.set("failed: " + content);
            }
        });
        waitFor(() -> answer.get() != null);
        return answer.get();
    }

    /** Parameters that ask the backend for the action alone. */
    static RequestParams params(String action) {
        RequestParams params = new RequestParams();
        params.put("action", action);
        return params;
    }

    interface Request {
        void send(AsyncHttpResponseHandler handler) throws Exception;
    }

    /** How many shares the backend has counted for the type and id. */
    static int shares(String type, String id) throws Exception {
        String answer = answer(handler -> WebServices.getShare(type, id, handler));
        return Integer.parseInt(new JSONObject(answer).getJSONObject("share_detail").getString("share"));
    }

    /** Waits until the backend has counted the shares, since the app counts them in the background. */
    static void waitForShares(String type, String id, int expected) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (shares(type, id) != expected) {
            assertTrue("share count", System.currentTimeMillis() < end);
        }
    }

    /** The list row, already laid out, whose text view shows the text. */
    static View row(ListView list, int textId, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = (TextView) list.getChildAt(i).findViewById(textId);
            if (view != null && text.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static String unique(String text) {
        return text + " " + System.nanoTime();
    }
}
