/*
 * Shows a list of Campaign objects as rows of the single_campaign layout, and keeps each row's
 * views in a ViewHolder stored in that row's tag so recycled rows skip the lookups. An empty list
 * still yields one row reading "No Data". Otherwise each row shows the campaign's name, date,
 * venue and poster, and loads the poster's photo through the shared Universal Image Loader with
 * the options built in the constructor. Tapping the name or the details view passes the campaign
 * to HomeActivity, so the Activity given to the constructor must be a HomeActivity.
 */
package renrivia.voteindia.sapr.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.obverix.cleanIndia.HomeActivity;
import com.obverix.cleanIndia.R;

import java.util.ArrayList;
import java.util.List;

import renrivia.voteindia.json.model.Campaign;

public class CampaignAdapter extends BaseAdapter {

	private Activity activity;
	private List<Campaign> data;
	private LayoutInflater inflater = null;
	public Resources res;
	private ImageLoader imageLoaderUniversal;
	private DisplayImageOptions options;
	int i = 0;
	Context context;

	/**
	 * The raw List is stored unchecked as List<Campaign>, so its element type is only enforced
	 * when getView reads an element.
	 */
	public CampaignAdapter(Activity a, List d)

	{
		activity = a;
		data = d;
		context = activity;

		// The image loader and options are only set up when the list has at least one campaign;
		// the inflater is needed for the one "No Data" row of an empty list too. A
		// NullPointerException raised here, for example by a null list, is caught and leaves
		// them null.
		try {
			inflater = (LayoutInflater) activity
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			if (data.size() > 0) {
				imageLoaderUniversal = ImageLoader.getInstance();
				options = new DisplayImageOptions.Builder()

				.showImageOnLoading(R.drawable.loading)
						.showImageForEmptyUri(R.drawable.banner_clean)
						.showImageOnFail(R.drawable.banner_clean)
						.cacheInMemory(true).cacheOnDisc(true)
						.considerExifParams(true)
						.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true).build();
			}
		} catch (NullPointerException ne) {

		}

	}

	@Override
	public int getCount() {
		// Reports one row for an empty list so that the placeholder can be shown; for example, 0
		// campaigns give a count of 1 and 3 campaigns give 3.
		if (data.size() <= 0) {
			return 1;
		} else {
			return data.size();
		}
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the campaign, so callers must index the data
		// list themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	ArrayList<String> leaderImages = new ArrayList<String>();

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;

		// Only a new row looks its views up. A recycled row reuses the holder from its tag, so
		// every view it shows must be set again on each bind.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.single_campaign, null);
			holder = new ViewHolder();
			holder.campaignName = (TextView) vi.findViewById(R.id.campaignName);
			holder.campaignDate = (TextView) vi.findViewById(R.id.campaignDate);
			holder.campaignVenue = (TextView) vi
					.findViewById(R.id.campaignVenue);
			holder.seeDetail = (TextView) vi.findViewById(R.id.seeDetails);
			holder.postedBy = (TextView) vi
					.findViewById(R.id.campaignPostedBy);
			holder.image = (ImageView)vi.findViewById(R.id.campaignImage);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		// The placeholder branch only sets the name text. The other views keep whatever the layout
		// or a previous bind left in them.
		if (data.size() <= 0) {
			holder.campaignName.setText("No Data");
		} else {
			holder.campaignName.setText(data.get(position)
					.getCampaign_detail().getCampaign_name());

			holder.campaignDate.setText(data.get(position)
					.getCampaign_detail().getCampaign_date());

			holder.campaignVenue.setText(data.get(position)
					.getCampaign_detail().getCampaign_venue());

			String nameCheck = data.get(position).getUser_detail()
					.getName();
			// The font is read from the assets again on each bind of a non-empty row.
			Typeface type = Typeface.createFromAsset(activity.getAssets(),
					"fonts/COMIC.TTF");
			holder.postedBy.setTypeface(type);
			if (nameCheck != null) {
				holder.postedBy.setText("By : " + nameCheck);
			} else {
				holder.postedBy.setText("By : " + "Clean India");
			}
			// Any exception from reading the photo URL or starting the load is swallowed, so the
			// rest of the row stays bound. A null URL starts no load; it shows the empty-URI
			// banner and stops a load that a recycled row had started.
			try{
			String imageURL = data.get(position).getCampaign_detail()
					.getUser_photo();
			if (imageURL != null) {
				imageLoaderUniversal.displayImage(imageURL, holder.image, options,
						new SimpleImageLoadingListener() {

							
						});
			} else {
				imageLoaderUniversal.displayImage(null, holder.image, options);
			}
			}catch(Exception e){}
			// Throws ClassCastException during binding if the adapter's activity is not a
			// HomeActivity.
			final HomeActivity homeActivity = (HomeActivity) activity;
			// Both listeners are replaced on every bind and read data at click time. The campaign
			// handed over is therefore whichever sits at this row's position when the tap happens.
			holder.seeDetail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					homeActivity.navigateToSeeDetail(data.get(position));
				}
			});
			holder.campaignName.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					homeActivity.navigateToSeeDetail(data.get(position));
				}
			});
		}

		return vi;
	}

	/**
	 * Cached row views. Only the fields that getView assigns are filled.
	 */
	public static class ViewHolder {
		public TextView campaignName;
		public TextView campaignDate;
		public TextView campaignVenue;
		public TextView seeDetail;
		public TextView postedBy;
		public TextView shock;
		public TextView comment;
		public TextView share;
		ImageView image;
	}
}
