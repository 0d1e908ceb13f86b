/*
 * Resolves the launcher activity from the manifest and runs it through setup. It then dumps the
 * visible view tree as text, under a heading that gives the app name and activity class. The
 * backend is started before the activity, so the screen meets a running server.
 */
package com.obverix.cleanIndia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.BackendServer;

/**
 * Starts the app as a device would: the backend replacement, then the manifest's launcher
 * activity under Robolectric, and prints what its first screen shows. Run by the README's start
 * command, not by the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        BackendServer.start();
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The class comes from the launch intent rather than a fixed name, so this prints
        // whichever activity the manifest marks as launcher; asSubclass fails at once if that
        // class is not an Activity.
        Activity screen = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        System.out.println("== " + app.getString(R.string.app_name) + ": " + screen.getClass().getSimpleName() + " ==");
        print(screen.getWindow().getDecorView());
    }

    private static void print(View view) {
        // A hidden view returns before the recursion below, so its whole subtree is left out.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // EditText extends TextView, so it has to be tested first; it prints as [hint: text] even
        // when empty.
        if (view instanceof EditText) {
            System.out.println("[" + ((EditText) view).getHint() + ": " + ((EditText) view).getText() + "]");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        } else if (view.isClickable() && view.getId() != View.NO_ID && !(view instanceof ViewGroup)) {
            System.out.println("(" + view.getResources().getResourceEntryName(view.getId()) + ")");
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
