/*
 * Displays the user's name, e-mail and phone and the quiz points, all read from stored preferences
 * and shown with a label in front. The values are read once at creation, so later changes show
 * only when the screen is opened again.
 */
package com.obverix.cleanIndia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import renrivia.voteindia.webservices.CommonMethod2;

/**
 * Shows the stored profile and quiz points. Both callers finish HomeActivity before opening this
 * screen, so Back opens HomeActivity again.
 */
public class MyProfileActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_profile);

		((TextView) findViewById(R.id.profile_name)).setText("Name : " + CommonMethod2.getPreferences(CommonMethod2.NAME));
		((TextView) findViewById(R.id.profile_email)).setText("E-mail : " + CommonMethod2.getPreferences(CommonMethod2.EMAIL));
		((TextView) findViewById(R.id.profile_phone)).setText("Phone : " + CommonMethod2.getPreferences(CommonMethod2.PHONE));
		((TextView) findViewById(R.id.profile_points)).setText("Quiz Points : " + CommonMethod2.getQuizPreferences(CommonMethod2.POINTS));
	}

	@Override
	public void onBackPressed() {
		// Starting HomeActivity itself, rather than relying on the back stack, means Back lands on
		// a new HomeActivity.
		startActivity(new Intent(this, HomeActivity.class));
		finish();
	}
}
