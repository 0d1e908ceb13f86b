/*
 * Shows a list of RenriVia posts as rows of the fragment1_singleview layout: description, poster
 * name, photo, and like, comment and share counts, with each count hidden when it is zero. An
 * empty list yields one "No Data" row. Taps on the comment, share and image views go through
 * OnItemClickListener to HomeActivity. A tap on the like view sends addShock, records the like in
 * preferences, animates the row if it still shows that post, then refetches the whole list with
 * getRenriVia, replaces data and refreshes the counts. The holder field and the likeRequestPending
 * flag are shared by all rows, so a second like cannot start while one is in progress.
 */
package renrivia.voteindia.sapr.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationSet;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.obverix.cleanIndia.HomeActivity;
import com.obverix.cleanIndia.R;

import java.util.List;

import renrivia.voteindia.json.model.RenriVia;
import renrivia.voteindia.webservices.APIParser;
import renrivia.voteindia.webservices.CommonMethod2;
import renrivia.voteindia.webservices.WebServices;

public class HomePageAdapter extends BaseAdapter {

	private Activity activity;
	private List<RenriVia> data;
	private List<RenriVia> renriVia;
	private LayoutInflater inflater = null;
	public Resources res;
	private ImageLoader imageLoaderUniversal;
	private DisplayImageOptions options;
	int i = 0;
	Context context;
	/**
	 * Holds the holder of the most recently bound row. UpdateLikeCountTimer and OnItemClickListener
	 * both read or replace this field.
	 */
	ViewHolder holder;
	/**
	 * Set true before addShock is sent. Cleared when addShock fails, or when the getRenriVia call
	 * that follows succeeds or fails. While it is true, taps on any row's like view do nothing.
	 */
	Boolean likeRequestPending = false;
	/**
	 * The post from the refreshed list whose id matches the one just liked. It is written by the
	 * like callback and read by UpdateLikeCountTimer.
	 */
	RenriVia reloadedPost;
	RelativeLayout shock;
	RenriVia post;
	RenriVia temp2;
	CountDownTimer blinkTimer;
	CountDownTimer blinkTimer2;
	int shockCc;

	public HomePageAdapter(Activity a, List<RenriVia> d)

	{
		activity = a;
		setData(d);
		context = activity;

		try {
			// Inflated rows are needed for the one "No Data" row of an empty list too.
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The loader and options are only built for a non-empty list. A NullPointerException,
			// such as one from a null list, is caught after the inflater has been set.
			if (getData().size() > 0) {

				imageLoaderUniversal = ImageLoader.getInstance();

				options = new DisplayImageOptions.Builder()
						.showImageForEmptyUri(R.drawable.banner_clean)
						.cacheInMemory(true).cacheOnDisc(true)
						.considerExifParams(true)
						.bitmapConfig(Bitmap.Config.RGB_565)
						.resetViewBeforeLoading(true)
						.showImageOnLoading(R.drawable.loading)
						.showImageOnFail(R.drawable.banner_clean).build();
			}
		} catch (NullPointerException ne) {

		}

	}

	@Override
	public int getCount() {
		// For example, an empty list gives 1 row and five posts give 5.
		if (getData().size() <= 0) {
			return 1;
		} else {
			return getData().size();
		}
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the post.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	public interface onLikeListener {
		public void onLiked();
	}

	/**
	 * On finish, writes reloadedPost's like count into the likeCounts view of the holder currently
	 * in the shared field.
	 */
	private class UpdateLikeCountTimer extends CountDownTimer {
		public UpdateLikeCountTimer(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {

			// Reads holder and reloadedPost when the timer ends, not when it was created, so it
			// uses whatever they hold at that moment.
			holder.likeCounts.setText(reloadedPost.getShock());

		}

		@Override
		public void onTick(long millisUntilFinished) {

		}
	}

	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;

		// After each call the shared holder field points to the holder of the row just bound.
		holder = null;

		if (convertView == null) {
			vi = inflater.inflate(R.layout.fragment1_singleview, null);
			holder = new ViewHolder();

			holder.shockDesc = (TextView) vi.findViewById(R.id.hp_descrption);

			holder.commentCounts = (TextView) vi
					.findViewById(R.id.Home_comments_counts);
			holder.shareCounts = (TextView) vi
					.findViewById(R.id.Home_shared_counts);

			holder.likeCounts = (TextView) vi
					.findViewById(R.id.Home_shocked_counts);
			holder.like_text = (TextView) vi.findViewById(R.id.home_like_text);

			holder.likeImage = (ImageView) vi.findViewById(R.id.like_image);
			holder.shock = (RelativeLayout) vi.findViewById(R.id.home_shock);
			holder.comment = (RelativeLayout) vi.findViewById(R.id.home_comment);
			holder.share = (RelativeLayout) vi.findViewById(R.id.home_share);
			holder.image = (ImageView) vi.findViewById(R.id.hpimage);
			holder.postedBy = (TextView) vi.findViewById(R.id.postindiaText);

			holder.likeCountLayout = (RelativeLayout) vi
					.findViewById(R.id.lilke_count_layout);
			holder.commentCountLayout = (RelativeLayout) vi
					.findViewById(R.id.comment_count_layout);
			holder.shareCountLayout = (RelativeLayout) vi
					.findViewById(R.id.share_count_layout);

			vi.setTag(holder);
		} else {

			holder = (ViewHolder) vi.getTag();
		}

		if (getData().size() <= 0) {

			holder.shockDesc.setText("No Data");
		} else {
			
			post = getData().get(position);			
			ImageView image = holder.image;
			

			holder.shockDesc.setText(getData().get(position).getDetail());

			// The liked flag is keyed by the post id parsed and printed again, so an id of "007"
			// is looked up as "7" and a non-numeric id throws NumberFormatException.
			if (CommonMethod2.getShockPreferences(""
					+ Integer.parseInt(post.getPostindia_id()))) {
				holder.like_text.setText("Liked");
				holder.likeImage.setImageResource(R.drawable.icon_liked);

			} else {
				holder.like_text.setText("Like");
				holder.likeImage.setImageResource(R.drawable.icon_like);

			}
			// The counts arrive as strings and are parsed here. A count of zero or less sets the
			// layout INVISIBLE, which keeps its space in the row.
			int likeCount = Integer.parseInt(getData().get(position).getShock());
			if (likeCount > 0) {
				holder.likeCounts.setText(likeCount + "");
				holder.likeCountLayout.setVisibility(View.VISIBLE);
			} else {
				holder.likeCountLayout.setVisibility(View.INVISIBLE);
			}

			int commentCount = Integer.parseInt(getData().get(position).getComment());
			if (commentCount > 0) {
				holder.commentCounts.setText(commentCount + "");
				holder.commentCountLayout.setVisibility(View.VISIBLE);
			} else {
				holder.commentCountLayout.setVisibility(View.INVISIBLE);
			}

			int shareCount = Integer.parseInt(getData().get(position).getShare());
			if (shareCount > 0) {
				holder.shareCounts.setText(shareCount + "");
				holder.shareCountLayout.setVisibility(View.VISIBLE);
			} else {
				holder.shareCountLayout.setVisibility(View.INVISIBLE);
			}

			// With the constructor's options the view shows the loading drawable while fetching,
			// and the banner on failure or for a null URL.
			image.setTag(post.getPhoto());
			imageLoaderUniversal.displayImage(post.getPhoto(), image, options,
					new SimpleImageLoadingListener() {
						@Override
						public void onLoadingFailed(String imageUri, View view,
								FailReason failReason) {
							super.onLoadingFailed(imageUri, view, failReason);
						}

						@Override
						public void onLoadingComplete(String imageUri,
								View view, Bitmap loadedImage) {
							super.onLoadingComplete(imageUri, view, loadedImage);
						}
					});
			Typeface type = Typeface.createFromAsset(activity.getAssets(),
					"fonts/COMIC.TTF");
			holder.postedBy.setTypeface(type);
			// fall back to a default name when the poster has none
			String nameCheck = getData().get(position).getName();
			if (nameCheck != null) {
				holder.postedBy.setText("By : " + nameCheck);
			} else {
				holder.postedBy.setText("By : " + "Clean India");
			}

			// New listeners are made on each bind from the current post. Comment gets the id only,
			// share gets the id and the description, and image gets the id and the photo URL.
			// OnItemClickListener switches on the clicked view's id, so each listener must sit on
			// the view that matches its case.
			holder.comment
					.setOnClickListener(new OnItemClickListener(Integer
							.parseInt(post.getPostindia_id())));
			holder.share.setOnClickListener(new OnItemClickListener(Integer
					.parseInt(post.getPostindia_id()), post.getDetail(),
					"fgfd"));
			holder.image.setOnClickListener(new OnItemClickListener(Integer
					.parseInt(post.getPostindia_id()), post.getPhoto()));

			holder.share.setTag(convertView);
			holder.comment.setTag(convertView);
			holder.shock.setTag(convertView);			
			// The whole like flow runs only for a post not yet recorded as liked, when no like
			// request is pending and the device is online.
			holder.shock.setOnClickListener(new View.OnClickListener() {

					// Captures the post id at bind time, because post is overwritten by each later
					// bind.
					final int mPostId = Integer.parseInt(post.getPostindia_id());
					@Override
					public void onClick(final View view) {

						if (view != null) {
							if (!CommonMethod2.getShockPreferences(mPostId + "")) {

								if (!likeRequestPending) {

									if (CommonMethod.isOnline(activity)) {
										// The toast appears as soon as the request is sent, before
										// the server has answered.
										Toast.makeText(activity, "Liked", Toast.LENGTH_LONG)
												.show();
										
										likeRequestPending = true;
										WebServices.addShock("postindia", mPostId + "",
												new AsyncHttpResponseHandler() {
											
											// Runs only after the server accepts the like. The
											// preference is written first, then the row is
											// updated, then the whole list is refetched for fresh
											// counts.
											@Override
											public void onSuccess(String content) {
										
									
										// animate like icon

										CommonMethod2.addShockPreferences(mPostId+"", true);

										// walk up to the list row, whose tag holds its ViewHolder
										View row = view;
										// Climbs the parents until the direct child of the
										// ListView, the row whose tag holds its ViewHolder. A row
										// that has left the list runs out of parents, and one that
										// the list has bound again shows another post: neither is
										// marked, and the post shows as liked when it is bound again.
										while (row != null && !(row.getParent() instanceof ListView)) {
											row = (View) row.getParent();
										}

										// For example, if the like was made at position 4 and the
										// row now shows position 9, no holder is touched.
										Object t = row == null || ((ListView) row.getParent()).getPositionForView(row) != position ? null : row.getTag();

										final ViewHolder viewHolder = (ViewHolder) t;
										
										if (viewHolder != null) {
											viewHolder.like_text.setText("Liked");
											viewHolder.likeImage.setImageResource(R.drawable.icon_liked);

											AnimationSet mAnimationSet = new AnimationSet(
													true);
											// All three scales pivot at the centre of the like
											// view, taken as half its current width and height.
											// For a 120 by 60 view the pivot is (60, 30).
											ScaleAnimation animationZoomIn = new ScaleAnimation(
													1f, 0.9f, 1f, 0.9f,
													viewHolder.shock.getWidth() / 2,
													viewHolder.shock.getHeight() / 2);
											animationZoomIn
													.setInterpolator(new BounceInterpolator());
											animationZoomIn.setDuration(200);
											mAnimationSet.addAnimation(animationZoomIn);

											ScaleAnimation animationZoomOut = new ScaleAnimation(
													0.9f, 1.1f, 0.9f, 1.1f,
													viewHolder.shock.getWidth() / 2,
													viewHolder.shock.getHeight() / 2);
											animationZoomOut
													.setInterpolator(new BounceInterpolator());
											animationZoomOut.setDuration(400);
											mAnimationSet.addAnimation(animationZoomOut);

											ScaleAnimation animationZoomBack = new ScaleAnimation(
													1.1f, 1f, 1.1f, 1f,
													viewHolder.shock.getWidth() / 2,
													viewHolder.shock.getHeight() / 2);
											animationZoomBack
													.setInterpolator(new BounceInterpolator());
											animationZoomBack.setDuration(200);
											mAnimationSet.addAnimation(animationZoomBack);

											viewHolder.shock.setAnimation(mAnimationSet);
											animationZoomIn.startNow();
										}
										
										// Refetches the full post list so that the like count
										// comes from the server rather than a local increment.
										WebServices
												.getRenriVia(new WebServices.WebServiceListener() {

													@Override
													public void onSuccess(
															String result) {
														// handle result

														if (result != null) {

															// The data is replaced only when the parsed reply
															// has posts, so an empty reply keeps the current
															// rows. notifyDataSetChanged then binds the visible
															// rows again with the new counts.
															renriVia = APIParser
																	.getRenriVia(result);
															if (renriVia
																	.size() > 0) {
																
																data = renriVia;
																notifyDataSetChanged();
															}

															// find the liked post in the refreshed list
															reloadedPost = null;
															// Matches on the parsed integer id, so "07" and "7"
															// count as the same post.
															for (int i = 0; i < renriVia
																	.size(); i++) {
																int postId = Integer
																		.parseInt(renriVia
																				.get(i)
																				.getPostindia_id());
																if (postId == mPostId) {

																	reloadedPost = renriVia
																			.get(i);
																	break;
																}

															}

															// reloadedPost is cleared before the search, so it
															// holds this post or nothing.
															if (reloadedPost != null && viewHolder != null) {

																// Shows the count text exactly as received and makes
																// its layout visible, whatever the value.
																viewHolder.likeCounts.setText(reloadedPost.getShock());
																viewHolder.likeCountLayout.setVisibility(View.VISIBLE);
															}
															likeRequestPending = false;

														} else {
															likeRequestPending = false;
														}

													}

													@Override
													public void onFailure(
															String error) {
														likeRequestPending = false;
													}
												});
										}

										@Override
										public void onFailure(Throwable arg0,
												String arg1) {

											// No preference is written on failure, so the same
											// post can be liked again with a later tap.
											likeRequestPending = false;
											Toast.makeText(
													activity,
													"Unable to Like! Server Connection Error",
													Toast.LENGTH_LONG).show();

										}

									});
								} else {
									Toast.makeText(activity,
											"No Internet Connection", Toast.LENGTH_LONG).show();
								}

							}

						} else {
							Toast.makeText(activity, "Already Liked", Toast.LENGTH_LONG).show();
						}
					}
				}
			});

		}

		return vi;
	}

	/**
	 * The int passed in as mPosition is the post's numeric id from getView, and that id is what
	 * goes to onCommentRenriVia and callShare.
	 */
	private class OnItemClickListener implements View.OnClickListener {

		private int mPosition;
		String msg;
		String url;

		
		OnItemClickListener(int position) {
			mPosition = position;
		}

		OnItemClickListener(int position, String message, String overloadSelector) {
			mPosition = position;
			msg = message;

		}

		OnItemClickListener(int position, String tag) {
			mPosition = position;
			url = tag;
		}

		@Override
		public void onClick(View vi) {
			// Replaces the shared holder with an empty ViewHolder whose fields are all null. It
			// stays that way until the next getView sets it again.
			holder = new ViewHolder();
			HomeActivity homeActivity = (HomeActivity) activity;
			// Dispatches on the id of the tapped view. A view with any other id does nothing.
			switch (vi.getId()) {

			// show the full image
			case R.id.hpimage:
				// Only a URL longer than two characters opens the image, so null, "" or "ab" do
				// nothing.
				if (url != null && url.length() > 2) {
					homeActivity.callShowImage(url);
				}
				break;
			// open comments for the post
			case R.id.home_comment: {
				homeActivity.onCommentRenriVia(mPosition);
				break;
			}
			case R.id.home_share: {
				// Sharing needs a network connection, but opening comments does not check for one.
				if (CommonMethod.isOnline(activity)) {
					homeActivity.callShare(mPosition, msg, "postindia");
				} else {
					Toast.makeText(activity, "Check Your Internet", Toast.LENGTH_LONG).show();
				}
				break;
			}
			}

		}

	}

	/**
	 * Stored in each row's tag. getView reuses it for recycled rows, and the like callback reads
	 * it back to update a row that still shows the liked post.
	 */
	public static class ViewHolder {
		public RelativeLayout sharing;

		public TextView shockDesc;
		public TextView commentCounts;
		public TextView shareCounts;

		public TextView likeCounts;
		public TextView like_text;
		public TextView postedBy;
		public RelativeLayout shock;
		public ImageView whatsUp;
		public ImageView fb;
		public ImageView twitter;
		public ImageView image;
		public ImageView likeImage;

		public RelativeLayout comment;
		public RelativeLayout share;

		public RelativeLayout likeCountLayout;
		public RelativeLayout commentCountLayout;
		public RelativeLayout shareCountLayout;
	}

	public List<RenriVia> getData() {
		return data;
	}

	/**
	 * Only swaps the reference without notifying the list. A caller must call notifyDataSetChanged
	 * for rows to be bound again.
	 */
	public void setData(List<RenriVia> data) {
		this.data = data;
	}
}
