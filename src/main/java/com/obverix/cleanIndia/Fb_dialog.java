/*
 * Shows the fb layout as its own screen and closes it when back is pressed.
 */
package com.obverix.cleanIndia;

import android.app.Activity;
import android.os.Bundle;

public class Fb_dialog extends Activity{
@Override
protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	setContentView(R.layout.fb);
}
@Override
public void onBackPressed() {
	super.onBackPressed();
	finish();
}}
