/*
 * Shows one campaign built from intent extras and lets the user share it, open its comments, view
 * its image full size, and like it once. onCreate sets image options, copies the extras into
 * campaignData in initDetails, binds views in drawUI, then fills them in updateInformation. That
 * order matters because updateInformation writes to the views drawUI finds, and it sets campgId,
 * which every click handler reads. A like calls addShock, records the campaign in preferences
 * through CommonMethod2, plays a scale animation, reloads the campaign list and passes the new
 * counts to UpdateCountsTimer. likeRequestPending stops a second like from being sent while one is
 * in flight.
 */
package com.obverix.cleanIndia;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

import renrivia.voteindia.json.model.Campaign_Detail;
import renrivia.voteindia.json.model.User_detail;
import renrivia.voteindia.sapr.util.CommonMethod;
import renrivia.voteindia.webservices.APIParser;
import renrivia.voteindia.webservices.CommonMethod2;
import renrivia.voteindia.webservices.WebServices;

public class CampaignDetail extends FragmentActivity {
	TextView camName, camVenue, campostedBy, camDate, camDesc, comment,
			share, like;
	ImageView camImage;
	CountDownTimer countsTimer;
	RelativeLayout shockRl, commentRl, shareRl;
	/**
	 * Set from campaignData's id in updateInformation; it keys the liked-state preference and is
	 * the id passed to Share, Comments and addShock.
	 */
	int campgId;
	/**
	 * Holds the last list parsed from getCampaign; it stays null until a reload succeeds.
	 */
	ArrayList<renrivia.voteindia.json.model.Campaign> campaigns;

	renrivia.voteindia.json.model.Campaign reloadedCampaign;

	private ImageLoader imageLoaderUniversal;
	private DisplayImageOptions options;
	RelativeLayout shareCountLayout, commentCountLayout, likeCountLayout;
	/**
	 * True from the moment a like is sent until the add or the follow-up reload finishes or fails;
	 * taps in that window do nothing and show no toast.
	 */
	Boolean likeRequestPending = false;

	private TextView like_text;
	private ImageView likeImage;
	private renrivia.voteindia.json.model.Campaign campaignData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.campaign_detail);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		// A loading drawable shows while fetching, with separate fallbacks for an empty URI and a
		// failed load; RGB_565 stores 2 bytes per pixel instead of the 4 used by ARGB_8888.
		options = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.loading)
				.showImageForEmptyUri(R.drawable.ic_launcher)
				.showImageOnFail(R.drawable.banner_clean).cacheInMemory(true)
				.cacheOnDisc(true).considerExifParams(true)
				.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true)
				.build();
		imageLoaderUniversal = ImageLoader.getInstance();

		// initDetails reads every field from this bundle by key, so a key absent from the intent
		// leaves that field null.
		Bundle in = getIntent().getExtras();

		// initDetails and drawUI must both run before updateInformation, which reads campaignData
		// and writes to the bound views.
		initDetails(in);
		drawUI();
		updateInformation();

		shareRl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Only sharing checks connectivity; opening comments does not.
				if (CommonMethod.isOnline(CampaignDetail.this)) {

					Intent in = new Intent(CampaignDetail.this, Share.class);
					in.putExtra("id", campgId);
					// The shared message is the description as currently shown on screen.
					in.putExtra("msg", camDesc.getText().toString());
					// The same type tag goes to Comments and addShock; Comments uses it to decide
					// which list screen to flag for refresh.
					in.putExtra("onType", "compain");
					startActivity(in);
				} else {

					Toast.makeText(CampaignDetail.this,
							"Check Your Internet", Toast.LENGTH_LONG).show();

				}
			}
		});

		commentRl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent in = new Intent(CampaignDetail.this, Comments.class);
				in.putExtra("pos", campgId);
				in.putExtra("commentType", "compain");
				startActivity(in);

			}
		});

		shockRl.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// The preference key is campgId as a string, for example 42 becomes "42"; true
				// means this device already liked the campaign.
				if (!CommonMethod2.getCampaignPreferences("" + campgId)) {

					if (!likeRequestPending) {
						// This toast appears before the server answers; a failed request shows a
						// second, error toast.
						Toast.makeText(CampaignDetail.this, "Liked",
								Toast.LENGTH_LONG).show();
						likeRequestPending = true;

						WebServices.addShock("compain", "" + campgId,
								new AsyncHttpResponseHandler() {
									@Override
									public void onSuccess(String response) {
										// The liked flag is saved only after the server accepts
										// the like, so a failed like can be tried again.
										CommonMethod2.addCampaignPreferences(
												"" + campgId, true);

										like_text.setText("Liked");
										likeImage
												.setImageResource(R.drawable.icon_liked);
										AnimationSet animationSet = new AnimationSet(
												true);
										// Each scale pivots on the centre of shockRl, taken from
										// its current size; a 200 by 80 layout pivots at (100,
										// 40).
										ScaleAnimation animationZoomIn = new ScaleAnimation(
												1f, 0.9f, 1f, 0.9f, shockRl
														.getWidth() / 2, shockRl
														.getHeight() / 2);
										animationZoomIn.setInterpolator(new BounceInterpolator());
										animationZoomIn.setDuration(200);
										animationSet.addAnimation(animationZoomIn);
										ScaleAnimation animationZoomOut = new ScaleAnimation(
												0.9f, 1.1f, 0.9f, 1.1f, shockRl
														.getWidth() / 2, shockRl
														.getHeight() / 2);
										animationZoomOut.setInterpolator(new BounceInterpolator());
										animationZoomOut.setDuration(400);
										animationSet.addAnimation(animationZoomOut);
										ScaleAnimation animationZoomBack = new ScaleAnimation(
												1.1f, 1.0f, 1.1f, 1.0f, shockRl
														.getWidth() / 2, shockRl
														.getHeight() / 2);
										animationZoomBack.setInterpolator(new BounceInterpolator());
										animationZoomBack.setDuration(200);
										animationSet.addAnimation(animationZoomBack);
										shockRl.setAnimation(animationSet);

										animationZoomIn.startNow();

										// Reloads the full campaign list to pick up the new
										// counts. likeRequestPending is cleared whether the reload
										// succeeds, returns null or fails.
										WebServices
												.getCampaign(new WebServices.WebServiceListener() {

													@Override
													public void onSuccess(
															String response) {
														// A null response clears the pending flag and leaves
														// the counters unchanged.
														if (response != null) {
															campaigns = APIParser
																	.getCampaigns(response);
															// A 20 ms timer with a 20 ms interval delays the
															// counter update to a later main-thread pass. Its
															// onFinish reads campaigns, which is assigned just
															// above.
															countsTimer = new UpdateCountsTimer(
																	20, 20);
															countsTimer.start();
															likeRequestPending = false;
														} else {
															likeRequestPending = false;
														}
													}

													@Override
													public void onFailure(
															String message) {
														likeRequestPending = false;
													}
												});

									}

									@Override
									public void onFailure(Throwable arg0,
											String message) {
										// Clearing the flag here lets the user tap like again
										// after a connection error.
										likeRequestPending = false;

										Toast.makeText(
												CampaignDetail.this,
												"Unable to Like! Server Connection Error",
												Toast.LENGTH_LONG).show();
									}
								});
					}
				} else {
					Toast.makeText(CampaignDetail.this, "Already Liked",
							Toast.LENGTH_LONG).show();
				}
			}
		});

		camImage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A photo string of 10 characters or fewer counts as no image, the same cutoff
				// updateInformation uses before loading it.
				if (campaignData != null) {
					if (campaignData.getCampaign_detail().getUser_photo()
							.length() > 10) {
						Intent in = new Intent(CampaignDetail.this,
								ShowImage.class);
						in.putExtra("url", campaignData.getCampaign_detail()
								.getUser_photo());
						startActivity(in);
					}
				}
			}
		});
	}

	/**
	 * Copies each extra by key into a Campaign_Detail and a User_detail and wraps both in
	 * campaignData; nothing is parsed here, so the counts stay strings until updateInformation.
	 */
	private void initDetails(Bundle in) {

		Campaign_Detail campaign_Detail = new Campaign_Detail();

		campaign_Detail.setCampaign_id(in.getString("campaign_id"));
		campaign_Detail.setCampaign_name(in.getString("campaign_name"));
		campaign_Detail.setCampaign_description(in
				.getString("campaign_description"));
		campaign_Detail.setCampaign_date(in.getString("campaign_date"));
		campaign_Detail.setCampaign_venue(in.getString("campaign_venue"));
		campaign_Detail.setCampaign_posted_by(in.getString("campaign_posted_by"));
		campaign_Detail.setCampaign_posted_on(in
				.getString("campaign_posted_on"));
		campaign_Detail.setUser_photo(in.getString("user_photo"));
		campaign_Detail.setUser_id(in.getString("user_id"));
		campaign_Detail.setComment(in.getString("comment"));
		campaign_Detail.setShare(in.getString("share"));
		campaign_Detail.setShock(in.getString("shock"));

		User_detail user_detail = new User_detail();
		user_detail.setUser_id(in.getString("user_id"));
		user_detail.setName(in.getString("name"));
		user_detail.setEmail(in.getString("email"));
		user_detail.setMobile(in.getString("mobile"));
		user_detail.setPassword(in.getString("password"));
		user_detail.setRole(in.getString("role"));
		user_detail.setAddress(in.getString("address"));
		user_detail.setPhoto(in.getString("photo"));
		user_detail.setPolitical_view(in.getString("political_view"));
		user_detail.setAge(in.getString("age"));

		user_detail.setGender(in.getString("gender"));
		user_detail.setCountry(in.getString("country"));
		user_detail.setFb_link(in.getString("fb_link"));
		user_detail.setTwitter_link(in.getString("twitter_link"));
		user_detail.setPoints(in.getString("points"));

		campaignData = new renrivia.voteindia.json.model.Campaign();
		campaignData.setCampaign_detail(campaign_Detail);
		campaignData.setUser_detail(user_detail);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Stores the reloaded list in campaigns, then redraws from campaignData.
	 */
	public void checkWebServices() {

		WebServices.getCampaign(new WebServices.WebServiceListener() {

			@Override
			public void onSuccess(String response) {
				if (response != null) {
					campaigns = APIParser.getCampaigns(response);
					updateInformation();
				}

			}

			// A failed reload is ignored and the screen keeps its current values.
			@Override
			public void onFailure(String message) {
			}
		});

	}

	/**
	 * Every count must be a decimal integer string, because Integer.parseInt throws
	 * NumberFormatException otherwise. A count of 0 or less makes its layout INVISIBLE, which
	 * keeps its space; "0" hides the layout and "3" shows 3.
	 */
	public void updateInformation() {

		// campgId is valid only after this first call; onCreate makes it before registering the
		// listeners that read it.
		campgId = Integer
				.parseInt(campaignData.getCampaign_detail().getCampaign_id());
		camName.setText(campaignData.getCampaign_detail().getCampaign_name());
		camVenue.setText(campaignData.getCampaign_detail().getCampaign_venue());

		String name = campaignData.getUser_detail().getName();
		// With no name, the posted-by view keeps whatever text the layout gives it.
		if (name != null) {
			campostedBy.setText(name);
		}

		camDate.setText(campaignData.getCampaign_detail().getCampaign_date());
		camDesc.setText(campaignData.getCampaign_detail()
				.getCampaign_description());
		if (campaignData.getCampaign_detail().getUser_photo().length() > 10) {
			imageLoaderUniversal.displayImage(campaignData
					.getCampaign_detail().getUser_photo(), camImage,
					options, new SimpleImageLoadingListener() {

					});
		}

		String likeCount = campaignData.getCampaign_detail().getShock();

		// The liked label comes from the local preference, not from the server's count.
		if (CommonMethod2.getCampaignPreferences("" + campgId)) {
			like_text.setText("Liked");
			likeImage.setImageResource(R.drawable.icon_liked);
		} else {
			like_text.setText("Like");
			likeImage.setImageResource(R.drawable.icon_like);
		}

		if (Integer.parseInt(likeCount) > 0) {
			likeCountLayout.setVisibility(View.VISIBLE);
			like.setText(likeCount);
		} else {
			likeCountLayout.setVisibility(View.INVISIBLE);
		}

		String commentCount = campaignData.getCampaign_detail().getComment();

		if (Integer.parseInt(commentCount) > 0) {
			commentCountLayout.setVisibility(View.VISIBLE);
			comment.setText(commentCount);
		} else {
			commentCountLayout.setVisibility(View.INVISIBLE);
		}

		String shareCount = campaignData.getCampaign_detail().getShare();
		if (Integer.parseInt(shareCount) > 0) {
			shareCountLayout.setVisibility(View.VISIBLE);

			share.setText(shareCount);
		} else {
			shareCountLayout.setVisibility(View.INVISIBLE);
		}

	}

	/**
	 * Looks up every view the other methods write to, so it must run before updateInformation or
	 * any listener setup.
	 */
	public void drawUI() {

		camName = (TextView) findViewById(R.id.campaignDetName);
		camVenue = (TextView) findViewById(R.id.campaignDetVenue);
		campostedBy = (TextView) findViewById(R.id.campaignDetPostedBy);
		camDate = (TextView) findViewById(R.id.campaignDetDate);
		camDesc = (TextView) findViewById(R.id.campaignDescription);
		camImage = (ImageView) findViewById(R.id.campaignDetImage);
		comment = (TextView) findViewById(R.id.comments_counts);
		share = (TextView) findViewById(R.id.shared_counts);
		like = (TextView) findViewById(R.id.shocked_counts);

		shockRl = (RelativeLayout) findViewById(R.id.shocked_rl);
		commentRl = (RelativeLayout) findViewById(R.id.comment_rl);
		shareRl = (RelativeLayout) findViewById(R.id.share_rl);

		
		likeCountLayout = (RelativeLayout) findViewById(R.id.lilke_count_layout);
		commentCountLayout = (RelativeLayout) findViewById(R.id.comment_count_layout);
		shareCountLayout = (RelativeLayout) findViewById(R.id.share_count_layout);
		like_text = (TextView) findViewById(R.id.home_like_text);
		likeImage = (ImageView) findViewById(R.id.like_image);
	}

	@Override
	public void onBackPressed() {

		super.onBackPressed();
		finish();
	}

	private class DownloadImageTask extends AsyncTask<String, Void, Bitmap> {

		ImageView bmImage;

		public DownloadImageTask(ImageView bmImage) {
			this.bmImage = bmImage;
		}

		/**
		 * Runs off the main thread; any exception leaves bitmap null, and onPostExecute then
		 * passes null to setImageBitmap, which clears the view.
		 */
		protected Bitmap doInBackground(String... urls) {

			String url = urls[0];
			Bitmap bitmap = null;
			try {
				InputStream in = new URL(url).openStream();
				bitmap = BitmapFactory.decodeStream(in);
			} catch (Exception e) {
				Log.e("Error", e.getMessage());
				e.printStackTrace();
			}

			return bitmap;

		}

		protected void onPostExecute(Bitmap result) {

			bmImage.setImageBitmap(result);

		}

	}

	// Refreshes the counters from the reloaded campaign list once the short timer ends
	private class UpdateCountsTimer extends CountDownTimer {

		/**
		 * onTick does nothing, so only onFinish matters, and it runs on the main thread after the
		 * delay.
		 */
		public UpdateCountsTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onTick(long millisUntilFinished) {

		}

		/**
		 * Looks for the campaign whose id matches campgId, ignoring case. If none matches,
		 * reloadedCampaign keeps its previous value, and while that is null the counts stay as shown.
		 */
		@Override
		public void onFinish() {
			// campaigns is non-null here because the timer starts only after it is assigned from a
			// non-null response.
			for (int i = 0; i < campaigns.size(); i++) {
				String campaignId = campaigns.get(i).getCampaign_detail()
						.getCampaign_id();
				// The id is compared as text; campgId 7 becomes "7", so a reloaded id of "07"
				// would not match.
				if (campaignId.equalsIgnoreCase("" + campgId)) {
					reloadedCampaign = campaigns.get(i);
					break;
				}
			}

			// This toast appears whether or not a matching campaign is found.
			Toast.makeText(CampaignDetail.this, "Liked", Toast.LENGTH_LONG)
					.show();
			if (reloadedCampaign == null) {
				return;
			}

			String likeCount = reloadedCampaign.getCampaign_detail().getShock();

			// The counts follow the same parse and hide rules as updateInformation.
			if (Integer.parseInt(likeCount) > 0) {
				likeCountLayout.setVisibility(View.VISIBLE);
				like.setText(likeCount);
			} else {
				likeCountLayout.setVisibility(View.INVISIBLE);
			}

			String commentCount = reloadedCampaign.getCampaign_detail().getComment();

			if (Integer.parseInt(commentCount) > 0) {
				commentCountLayout.setVisibility(View.VISIBLE);
				comment.setText(commentCount);
			} else {
				commentCountLayout.setVisibility(View.INVISIBLE);
			}

			String shareCount = reloadedCampaign.getCampaign_detail().getShare();
			if (Integer.parseInt(shareCount) > 0) {
				shareCountLayout.setVisibility(View.VISIBLE);

				share.setText(shareCount);
			} else {
				shareCountLayout.setVisibility(View.INVISIBLE);
			}

		}
	}
}
