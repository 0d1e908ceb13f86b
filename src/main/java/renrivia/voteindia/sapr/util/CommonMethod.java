/*
 * Offers static helpers shared by the screens: a connectivity test, a one-button alert on an
 * activity, and an e-mail pattern check.
 */
package renrivia.voteindia.sapr.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;

/**
 * Connection check, alert and e-mail check shared by the screens.
 */
public class CommonMethod {

	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// No active network gives null, which counts as offline, as does a network that is present
		// but not yet connected.
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void showAlertActivity(String message, Activity activity) {
		new AlertDialog.Builder(activity).setMessage(message).setPositiveButton("OK", null).show();
	}

	/**
	 * Uses Android's built-in address pattern; the whole string must match, so leading or trailing
	 * spaces make it fail.
	 */
	public static boolean isEmailValid(String email) {
		return Patterns.EMAIL_ADDRESS.matcher(email).matches();
	}
}
