package com.obverix.cleanIndia;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shows the terms. SignUp finishes itself before opening this screen, so Back opens it again.
 */
public class TermCondition extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.term_condition);
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, SignUp.class));
		finish();
	}
}
