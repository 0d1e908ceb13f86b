// Stand-in for the Facebook SDK's AppInviteDialog (an invite service that can't be had here):
// show() keeps the invite and reports success on the main looper, as the dialog would on return.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.share.model.AppInviteContent;

import java.util.ArrayList;
import java.util.List;

public class AppInviteDialog {
    /** Every invite shown through the stand-in, oldest first. */
    public static final List<AppInviteContent> shown = new ArrayList<AppInviteContent>();
    private FacebookCallback<Result> callback;

    public AppInviteDialog(Activity activity) {
    }

    public static boolean canShow() {
        return true;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Result> callback) {
        this.callback = callback;
    }

    public void show(AppInviteContent content) {
        shown.add(content);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(new Result());
                }
            }
        });
    }

    public static class Result {
    }
}
