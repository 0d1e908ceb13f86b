// Stand-in for the Facebook SDK's LoginManager (a sign-in service that can't be had here).
// A login succeeds only when a test or try has handed a profile (JSON) to setProfile;
// otherwise it reports cancel. The result is posted to the main looper after the call,
// so a callback registered after logIn... still receives it.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager INSTANCE = new LoginManager();
    private static String profile;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return INSTANCE;
    }

    /** Profile JSON that the next logins sign in as; null makes them cancel. */
    public static void setProfile(String profileJson) {
        profile = profileJson;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callback = callback;
    }

    public void logOut() {
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        logIn();
    }

    public void logInWithPublishPermissions(Activity activity, Collection<String> permissions) {
        logIn();
    }

    private void logIn() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (profile == null) {
                    callback.onCancel();
                    return;
                }
                try {
                    callback.onSuccess(new LoginResult(new AccessToken(new JSONObject(profile))));
                } catch (JSONException e) {
                    callback.onError(new com.facebook.FacebookException(e.getMessage()));
                }
            }
        });
    }
}
