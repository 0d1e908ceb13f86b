/*
 * Takes a phone number typed by the user and hands the text from the launching intent's "msg"
 * extra to the SMS app, addressed to that number, then closes.
 */
package com.obverix.cleanIndia;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

/**
 * Asks for a phone number and sends the extra "msg" to it as an SMS.
 */
public class GetNumber extends Activity {
	EditText number;
	String msg;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.get_number);
		// Read once at creation; msg is null when the launching intent carries no "msg" extra.
		msg = getIntent().getStringExtra("msg");
		number = (EditText) findViewById(R.id.get_number_edittext);
		findViewById(R.id.get_number_send).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Trimming makes a number of only spaces count as empty, so it gets the toast
				// rather than an empty smsto address.
				String to = number.getText().toString().trim();
				if (to.length() == 0) {
					Toast.makeText(GetNumber.this, "Please Enter Number", Toast.LENGTH_LONG).show();
				} else {
					Intent sms = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + to));
					sms.putExtra("sms_body", msg);
					startActivity(sms);
					// Finishing after the hand-off keeps this screen off the back stack behind the
					// SMS app.
					finish();
				}
			}
		});
	}
}
