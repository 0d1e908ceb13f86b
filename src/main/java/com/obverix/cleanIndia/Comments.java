/*
 * Lists the comments on one campaign or other item and lets the signed-in user post a new one.
 * onCreate reads the item id and type from the extras and the user id from preferences, then loads
 * the list. checkWebServices shows a blocking progress dialog and hands the parsed list to
 * ShowCommentsTimer, which sets the adapter. A successful post flags the matching list screen to
 * refresh, then reloads the comments.
 */
package com.obverix.cleanIndia;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.ArrayList;

import renrivia.voteindia.json.model.Comment;
import renrivia.voteindia.sapr.util.CommentsAdapter;
import renrivia.voteindia.sapr.util.CommonMethod;
import renrivia.voteindia.webservices.APIParser;
import renrivia.voteindia.webservices.CommonMethod2;
import renrivia.voteindia.webservices.WebServices;

public class Comments extends Activity {
	String userid, posString, commentOnType;
	EditText editText;
	RelativeLayout add;
	int pos;
	String userComment;
	ListView listView;
	ArrayList<Comment> comments;
	CountDownTimer showCommentsTimer;
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.comments);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		listView = (ListView) findViewById(R.id.comment_listview);
		add = (RelativeLayout) findViewById(R.id.comment_add);
		editText = (EditText) findViewById(R.id.comment_edittext);

		userid = CommonMethod2.getPreferences(CommonMethod2.USERID);
		Bundle in = getIntent().getExtras();

		// Read with getInt to match the int campgId that CampaignDetail puts under this key.
		pos = in.getInt("pos");
		commentOnType = in.getString("commentType");

		add.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				userComment = editText.getText().toString().trim();
				// Text that is empty or only spaces shows an alert instead of posting; the input
				// box is cleared either way.
				if (userComment.length() == 0) {
					CommonMethod.showAlertActivity("Plz Enter Some Message",
							Comments.this);
				} else {
					addCommentsWebService(userComment);

				}
				editText.setText("");
			}
		});
		checkWebServices();
	}

	public void addCommentsWebService(String userComment) {

		WebServices.addComment(userid, userComment, "", commentOnType, ""
				+ pos, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(String response) {
				// The type "compain" flags the campaign list for refresh; any other type flags
				// Home instead.
				if (commentOnType.equalsIgnoreCase("compain")) {
					Campaign.setRefreshNews(true);
				} else {
					Home.setRefreshHome(true);
				}
				checkWebServices();

			}

			@Override
			public void onFailure(Throwable arg0, String message) {
				Toast.makeText(Comments.this,
						"Unable to post Comment. Please try again.",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	private void checkWebServices() {
		// The dialog cannot be cancelled, and both callbacks dismiss it, so it stays up until the
		// server answers.
		progressDialog = ProgressDialog.show(Comments.this, "", "Loading...");
		progressDialog.setCancelable(false);

		WebServices.getComments(commentOnType, "" + pos,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(String response) {

						comments = APIParser.getComments(response);

						// The adapter is set in ShowCommentsTimer's onFinish after a 20 ms timer, not
						// directly in this callback.
						showCommentsTimer = new ShowCommentsTimer(20, 20);
						showCommentsTimer.start();

						Log.d("Comments", "Comment id = " + pos
								+ " and comments are" + response);

						Log.d("TAG", "Successfully information added"
								+ response);
						progressDialog.dismiss();

					}

					@Override
					public void onFailure(Throwable arg0, String message) {
						Toast.makeText(Comments.this,
								"Server Connection Error", Toast.LENGTH_SHORT)
								.show();
						progressDialog.dismiss();
					}
				});
	}

	private class ShowCommentsTimer extends CountDownTimer {

		public ShowCommentsTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {

		}

		@Override
		public void onFinish() {
			// A new adapter is built from comments on every reload, so the newly posted comment
			// appears.
			CommentsAdapter adapter = new CommentsAdapter(Comments.this,
					comments);

			listView.setAdapter(adapter);
		}
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		finish();
	}
}
