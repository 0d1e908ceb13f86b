/*
 * Hosts the app's main screen: a navigation drawer of six entries that swap fragments in one
 * container, a custom action bar whose right button either refreshes the home fragment or returns
 * to it, and share and comment handlers that fragments call back into. The homeFlag and drawerFlag
 * fields track which screen and drawer state are showing, and the action bar button, the drawer
 * callbacks and back handling all read and update them. The fragment's TITLE argument identifies
 * the visible screen during back navigation. The static message field is shared by the Facebook,
 * Twitter and WhatsApp share paths.
 */
package com.obverix.cleanIndia;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActionBarDrawerToggle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.loopj.android.http.AsyncHttpResponseHandler;
import com.facebook.share.ShareApi;
import com.facebook.share.model.ShareLinkContent;
import com.parse.ParseAnalytics;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import renrivia.slidingmenu.model.NavDrawerItem;
import renrivia.voteindia.json.model.Campaign_Detail;
import renrivia.voteindia.json.model.Fact;
import renrivia.voteindia.json.model.User_detail;
import renrivia.voteindia.sapr.util.CommonMethod;
import renrivia.voteindia.sapr.utilx.TwitterActivity;
import renrivia.voteindia.webservices.WebServices;

@SuppressLint("NewApi")
public class HomeActivity extends FragmentActivity {

	// current screen title
	private String mTitle;

	/**
	 * Drawer toggle created at the end of onCreate; its open and close callbacks keep drawerFlag
	 * in step with the drawer so the menu icon knows whether to open or close it.
	 */
	private ActionBarDrawerToggle mDrawerToggle;

	private DrawerLayout mDrawerLayout;
	private ListView mDrawerList;
	private TextView mTitleTextView, loginStatus;
	private ImageView menu;
	private ImageButton home;
	private String fragmentTag;
	/**
	 * Fragment tags used both to reuse existing fragments through findFragmentByTag and to probe
	 * visibility in getVisibleFragment, so each screen must keep a distinct tag.
	 */
	private final static String FRGMNT_TAG_HOME = "Home", FRGMNT_TAG_QUIZ = "Quiz", FRGMNT_TAG_LEADER_INFO = "LeaderInfo",
			FRGMNT_TAG_NEWS = "News", FRGMNT_TAG_ABOUT_US = "AboutUs",FRGMNT_TAG_INVITE = "Invite";
	/**
	 * homeFlag is true when a non-home screen is shown, which makes the action bar button navigate
	 * home instead of refreshing; drawerFlag is true while the drawer is closed; flag only guards
	 * the initial home transaction in onCreate.
	 */
	private Boolean homeFlag = false, flag = false, backPressed = true, drawerFlag = true;

	// slide menu items
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;
	private Fragment fragment;

	private ArrayList<NavDrawerItem> navDrawerItems;
	private NavDrawerListAdapter adapter;
	/**
	 * Static handle to the live instance, set in onCreate and cleared in onDestroy only if it
	 * still points at the instance being destroyed.
	 */
	public static Activity activity;
	/**
	 * Looked up by fact id in onTwitterClick and onWhatsupClick; if no entry matches, those
	 * methods fall back to whatever text is already in message.
	 */
	List<Fact> facts = new ArrayList<Fact>();

	Fact fact5;

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.home_screen2);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		mTitle = "HOME";
		activity = this;
		ParseAnalytics.trackAppOpened(getIntent());

		// load slide menu items
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);

		// nav drawer icons from resources
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

		mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
		mDrawerList = (ListView) findViewById(R.id.list_slidermenu);

		navDrawerItems = new ArrayList<NavDrawerItem>();

		// adding nav drawer items to array

		navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons
				.getResourceId(3, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons
				.getResourceId(4, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons
				.getResourceId(6, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons
				.getResourceId(7, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons
				.getResourceId(8, -1)));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons
				.getResourceId(9, -1)));

		// Recycle the typed array
		navMenuIcons.recycle();

		View mCustomView = LayoutInflater.from(this).inflate(
				R.layout.custom_actionbar, null);
		mTitleTextView = (TextView) mCustomView.findViewById(R.id.title_text);
		home = (ImageButton) mCustomView.findViewById(R.id.imageButton);
		menu = (ImageView) mCustomView.findViewById(R.id.imageView1);

		// flag starts false, so on every fresh creation the home fragment is placed in the
		// container with the "Home" tag and its TITLE argument set to the same value, which
		// onBackPressed later uses to decide to finish.
		if (!flag) {
			fragment = getSupportFragmentManager().findFragmentByTag(
					FRGMNT_TAG_HOME);
			if (fragment == null) {
				fragment = new Home();
				Bundle bundle = new Bundle();
				bundle.putString(TITLE, FRGMNT_TAG_HOME);
				fragment.setArguments(bundle);
			}
			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			ft.replace(R.id.frame_container, fragment, FRGMNT_TAG_HOME);
			mTitleTextView.setText(mTitle);
			ft.addToBackStack(null);
			ft.commit();
			flag = true;
			
			// The refresh icon marks that the action bar button will refresh the home fragment
			// rather than navigate to it.
			home.setImageResource(R.drawable.refresh_icon_selector);
		}

		ActionBar mActionBar = getActionBar();
		mActionBar.setDisplayShowHomeEnabled(false);
		mActionBar.setDisplayShowTitleEnabled(false);

		menu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// drawerFlag is flipped by the toggle's callbacks, so a tap opens a closed drawer
				// and closes an open one.
				if (drawerFlag) {
					mDrawerLayout.openDrawer(mDrawerList);
				} else {
					mDrawerLayout.closeDrawer(mDrawerList);
				}
			}
		});
		home.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// On another screen, the button replaces the container with the existing home
				// fragment (or a new one) without adding to the back stack, then resets both flags
				// and the icon; a Home created here gets no TITLE argument.
				if (homeFlag) {
					fragment = getSupportFragmentManager().findFragmentByTag(
							FRGMNT_TAG_HOME);
					if (fragment == null) {
						fragment = new Home();
					}

					FragmentTransaction ft = getSupportFragmentManager()
							.beginTransaction();

					ft.replace(R.id.frame_container, fragment, FRGMNT_TAG_HOME);
					ft.commit();
					mTitleTextView.setText(FRGMNT_TAG_HOME);
					mDrawerLayout.closeDrawer(mDrawerList);
					drawerFlag = true;
					homeFlag = false;
					home.setImageResource(R.drawable.refresh_icon_selector);

				} else {

					// Already on home, the button asks the home fragment to reload and sets a
					// refresh flag on Campaign so that its news is reloaded as well.
					fragment = getSupportFragmentManager().findFragmentByTag(
							FRGMNT_TAG_HOME);
					if (fragment != null && fragment instanceof Home) {
						Home home = (Home) fragment;
						home.refreshData();
						Campaign.setRefreshNews(true);
					}
				}
			}
		});

		mActionBar.setCustomView(mCustomView);
		mActionBar.setDisplayShowCustomEnabled(true);

		// setting the nav drawer list adapter
		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());
		adapter = new NavDrawerListAdapter(getApplicationContext(),
				navDrawerItems);
		mDrawerList.setAdapter(adapter);

		mDrawerToggle = new ActionBarDrawerToggle(this, /* host Activity */
		mDrawerLayout, /* DrawerLayout object */
		R.drawable.menu, /* nav drawer image to replace 'Up' caret */
		R.string.app_name, /* "open drawer" description for accessibility */
		R.string.app_name /* "close drawer" description for accessibility */
		) {
			@SuppressLint("NewApi")
			public void onDrawerClosed(View view) {
				getActionBar().setTitle(mTitle);
				invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()
				drawerFlag = true;
			}

			@SuppressLint("NewApi")
			public void onDrawerOpened(View drawerView) {
				invalidateOptionsMenu(); // creates call to
											// onPrepareOptionsMenu()
				drawerFlag = false;
			}
		};
		// Registering the toggle as the drawer listener is what makes onDrawerOpened and
		// onDrawerClosed run and update drawerFlag.
		mDrawerLayout.setDrawerListener(mDrawerToggle);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Pass the event to ActionBarDrawerToggle, if it returns
		// true, then it has handled the app icon touch event
		if (mDrawerToggle.onOptionsItemSelected(item)) {
			return true;
		}
		// Handle your other action bar items...

		switch (item.getItemId()) {
		case R.id.action_settings:
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/* *
	 * Called when invalidateOptionsMenu() is triggered
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// if nav drawer is opened, hide the action items

		boolean drawerOpen = mDrawerLayout.isDrawerOpen(mDrawerList);

		// Hides the settings item while the drawer is open; runs after each invalidateOptionsMenu
		// call from the drawer callbacks.
		menu.findItem(R.id.action_settings).setVisible(!drawerOpen);
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * Diplaying fragment view for selected nav drawer list item
	 * */
	@SuppressLint("NewApi")
	private void displayView(int position) {

		// Cleared first so that an unmatched position, or position 3, reaches the else branch
		// below rather than reusing the previous screen's fragment.
		fragment = null;
		switch (position) {
		// Each fragment case reuses a fragment already registered under its tag, or builds one
		// whose TITLE argument is the drawer title, then marks that the action bar button should
		// lead home.
		case 0:
			fragmentTag = FRGMNT_TAG_QUIZ;
			fragment = getSupportFragmentManager().findFragmentByTag(
					FRGMNT_TAG_QUIZ);
			if (fragment == null) {
				fragment = new Quiz();
				Bundle bundle = new Bundle();
				bundle.putString(TITLE, navMenuTitles[0]);
				fragment.setArguments(bundle);
			}
			homeFlag = true;
			backPressed = false;
			break;
		case 1:
			fragmentTag = FRGMNT_TAG_LEADER_INFO;
			fragment = getSupportFragmentManager().findFragmentByTag(
					FRGMNT_TAG_LEADER_INFO);
			if (fragment == null) {
				fragment = new LeaderInfo();
				Bundle bundle = new Bundle();
				bundle.putString(TITLE, navMenuTitles[1]);
				fragment.setArguments(bundle);
			}
			homeFlag = true;
			backPressed = false;
			break;

		case 2:
			fragmentTag = FRGMNT_TAG_NEWS;
			fragment = getSupportFragmentManager().findFragmentByTag(
					FRGMNT_TAG_NEWS);
			if (fragment == null) {
				fragment = new Campaign();
				Bundle bundle = new Bundle();
				bundle.putString(TITLE, navMenuTitles[2]);
				fragment.setArguments(bundle);
			}
			homeFlag = true;
			backPressed = false;
			break;
		// The profile entry finishes this activity and starts another one instead of swapping a
		// fragment, so fragment stays null and the error log in the else branch is written.
		case 3:{
			Intent in = new Intent(HomeActivity.this, MyProfileActivity.class);
			HomeActivity.this.finish();
			HomeActivity.this.startActivity(in);
			break;
		}
		case 4:
			fragmentTag = FRGMNT_TAG_ABOUT_US;
			fragment = getSupportFragmentManager().findFragmentByTag(
					FRGMNT_TAG_ABOUT_US);
			if (fragment == null) {
				fragment = new AboutUs();
				Bundle bundle = new Bundle();
				bundle.putString(TITLE, navMenuTitles[4]);
				fragment.setArguments(bundle);
			}
			backPressed = false;
			homeFlag = true;

			break;
		case 5:
			fragmentTag = FRGMNT_TAG_INVITE;
			fragment = getSupportFragmentManager().findFragmentByTag(FRGMNT_TAG_INVITE);
			if(fragment == null)
			{
				fragment = new SpreadYourVoice();
				Bundle bundle = new Bundle();
				bundle.putString(TITLE, navMenuTitles[5]);
				fragment.setArguments(bundle);
			}
			homeFlag = true;
			backPressed = false;
			break;

		default:
			break;
		}

		if (fragment != null) {
			FragmentTransaction ft = getSupportFragmentManager()
					.beginTransaction();
			// Added to the back stack so onBackPressed can pop back to the previous screen.
			ft.replace(R.id.frame_container, fragment, fragmentTag);
			ft.addToBackStack(null);
			ft.commit();

			// update selected item and title, then close the drawer
			mDrawerList.setItemChecked(position, true);
			mDrawerList.setSelection(position);
			// Goes through the overridden setTitle, so both the custom title view and the action
			// bar title change.
			setTitle(navMenuTitles[position]);
			mDrawerLayout.closeDrawer(mDrawerList);
			// The home icon signals that the next tap of the button returns to the home screen.
			home.setImageResource(R.drawable.icon_home_selector);
		} else {
			// error in creating fragment
			Log.e("MainActivity", "Error in creating fragment");
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Returning false means no options menu is displayed.
		return false;
	}

	/**
	 * Slide menu item click listener
	 * */

	private class SlideMenuClickListener implements
			ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// display view for selected nav drawer item
			displayView(position);
		}
	}

	@SuppressLint("NewApi")
	@Override
	public void setTitle(CharSequence title) {
		// The cast requires a String; any other CharSequence type would throw ClassCastException.
		mTitle = (String) title;

		// A title of "leader" in any case is replaced by a fixed display title before being shown.
		if (mTitle.equalsIgnoreCase("leader")) {
			mTitle = "PM Narendra Modi";
		}
		mTitleTextView.setText(mTitle);

		getActionBar().setTitle(mTitle);
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		// Pass any configuration change to the drawer toggls
		mDrawerToggle.onConfigurationChanged(newConfig);
	}

	public void onCommentClick(int mPosition) {

		// Each comment entry point checks connectivity first and otherwise shows an alert; the
		// three differ only in the commentType extra sent to Comments.
		if (CommonMethod.isOnline(HomeActivity.this)) {
			Intent in = new Intent(HomeActivity.this, Comments.class);
			in.putExtra("pos", mPosition);
			in.putExtra("commentType", "fact");
			startActivity(in);
		} else
			CommonMethod.showAlertActivity("check Your Internet Connection",
					HomeActivity.this);
	}

	public void onShareClick(int mPosition) {
	}

	public void onFbClick(int mPosition, String msg) {

		if(CommonMethod.isOnline(HomeActivity.this))
		{
			// Stores the text and id in fields because postMessage and the Facebook runnable read
			// them instead of taking parameters.
			HomeActivity.message = msg;
			id = mPosition;
			postMessage();
		}else
			CommonMethod.showAlertActivity("check Your Internet Connection",HomeActivity.this);
	}

	public void onTwitterClick(int mPosition) {
		int length = 0;
		// Finds the fact whose numeric id equals mPosition; parseInt throws NumberFormatException
		// for a non-numeric id. With no match, length stays 0 and the text sent is only the fixed
		// suffix.
		for (int i = 0; i < facts.size(); i++) {
			if (Integer.parseInt(facts.get(i).getFact_detail().getFact_id()) == mPosition) {
				message = facts.get(i).getFact_detail().getFact_name();
				length = facts.get(i).getFact_detail().getFact_name().length();
				break;
			}
		}

		// Tweets keep at most 100 characters of the fact: a 140 character fact is cut to its first
		// 100, while a 60 character fact is kept whole, before the read-more suffix is appended.
		if (length <= 100) {

			Intent next = new Intent(HomeActivity.this, TwitterActivity.class);
			String msg = message.substring(0, length).concat("... read More on ").concat("www.shareapp.example");
			addShare("fact", mPosition + "");
			TwitterActivity.setMsg(msg);
			startActivity(next);
		} else {
			Intent next = new Intent(HomeActivity.this, TwitterActivity.class);
			String msg = message.substring(0, 100).concat("... read More on ").concat("www.shareapp.example");
			addShare("fact", mPosition + "");
			TwitterActivity.setMsg(msg);
			startActivity(next);
		}

	}

	public void onWhatsupClick(int mPosition) {

		if(CommonMethod.isOnline(HomeActivity.this))
		{
			// Uses the same id lookup as onTwitterClick, then targets the chooser at the WhatsApp
			// package; the share is recorded after the chooser starts.
			for (int i = 0; i < facts.size(); i++) {
				if (Integer.parseInt(facts.get(i).getFact_detail().getFact_id()) == mPosition) {
					message = facts.get(i).getFact_detail().getFact_name();
					break;
				}
			}

			Intent waIntent = new Intent(Intent.ACTION_SEND);
			waIntent.setType("text/plain");

			waIntent.setPackage("com.whatsapp");
			if (waIntent != null) {
				waIntent.putExtra(Intent.EXTRA_TEXT, message);
				startActivity(Intent.createChooser(waIntent, "Share with"));
			} else {
				Toast.makeText(HomeActivity.this, "WhatsApp not Installed",
						Toast.LENGTH_SHORT).show();
			}

			addShare("fact", mPosition + "");
		}
		else
			CommonMethod.showAlertActivity("check Your Internet Connection",
					HomeActivity.this);
	}

	public void addShare(String onType, String shareId) {

		// Records a share on the server asynchronously; both callbacks only log, so the caller
		// never learns whether recording failed.
		WebServices.addShare(onType, shareId,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(String arg0) {
						Log.d("FActs share is", "Successfully share added");

					}

					@Override
					public void onFailure(Throwable arg0, String arg1) {

						Log.d("Facts share is", "onFailure " + arg1);
					}
				});
	}

	private static final String TAG = "FacebookSample";
	private static final String MSG = "Message from FacebookSample";

	private static final String FACEBOOK_APPID = "YOUR_FACEBOOK_APP_ID";
	private static final String FACEBOOK_PERMISSION = "publish_stream";

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	/**
	 * Created when the activity is constructed, so runnables posted to it run on the main thread
	 * and may show toasts and start activities.
	 */
	private final Handler mFacebookHandler = new Handler();

	/**
	 * Runs after every postMessage regardless of how the share turned out: it shows a toast, opens
	 * Fb_dialog and records the share for the id saved by onFbClick.
	 */
	final Runnable mUpdateFacebookNotification = new Runnable() {
		public void run() {
			Toast.makeText(HomeActivity.this, "Facebook updated !",
					Toast.LENGTH_LONG).show();
			Intent in = new Intent(HomeActivity.this,
					Fb_dialog.class);
			startActivity(in);

			addShare("fact", id + "");
		}
	};
	/**
	 * Static so one value is shared across instances; each share handler overwrites it before use.
	 */
	public static String message = "hello :)";
	int id;

	private String getFacebookMsg() {
		// Adds the current time in the device's locale format to the shared message.
		return message + " at " + new Date().toLocaleString();
	}

	public void postMessage() {
		// Builds link content whose description is the timestamped message and shares it with no
		// callback, then queues the confirmation runnable.
		ShareApi.share(new ShareLinkContent.Builder().setContentDescription(getFacebookMsg()).build(), null);
		mFacebookHandler.post(mUpdateFacebookNotification);
	}

	private void postMessageInThread() {
	}

	private void clearCredentials() {
	}

	public void callShareFact(int position, String msg, String ontype) {

		// callShareFact, callShareStory and callShare all open the same Share activity with the
		// same extras; only the caller decides the onType value.
		Intent in = new Intent(HomeActivity.this, Share.class);
		in.putExtra("id", position);
		in.putExtra("msg", msg);
		in.putExtra("onType", ontype);
		startActivity(in);
	}

	public void onCommentClick2(int mPosition) {

		if (CommonMethod.isOnline(HomeActivity.this)) {
			Intent in = new Intent(HomeActivity.this, Comments.class);
			in.putExtra("pos", mPosition);
			in.putExtra("commentType", "story");
			startActivity(in);
		} else
			CommonMethod.showAlertActivity("check Your Internet Connection",
					HomeActivity.this);
	}

	public void callShareStory(int position, String msg, String onType) {

		Intent in = new Intent(HomeActivity.this, Share.class);
		in.putExtra("id", position);
		in.putExtra("msg", msg);
		in.putExtra("onType", onType);
		startActivity(in);

	}

	/**
	 * Bundle key under which each fragment's title is stored; onBackPressed reads it to name the
	 * visible screen.
	 */
	private static final String TITLE = "fragment_title";

	public void navigateToSeeDetail(renrivia.voteindia.json.model.Campaign campaign) {
		Intent in = new Intent(this, CampaignDetail.class);

		Campaign_Detail campaignDetail = campaign.getCampaign_detail();

		// Every campaign field is passed as a separate extra so CampaignDetail can rebuild the
		// view without the model object.
		in.putExtra("campaign_id", campaignDetail.getCampaign_id());
		in.putExtra("campaign_name", campaignDetail.getCampaign_name());
		in.putExtra("campaign_description",
				campaignDetail.getCampaign_description());
		in.putExtra("campaign_date", campaignDetail.getCampaign_date());
		in.putExtra("campaign_venue", campaignDetail.getCampaign_venue());
		in.putExtra("campaign_posted_by",
				campaignDetail.getCampaign_posted_by());
		in.putExtra("campaign_posted_on",
				campaignDetail.getCampaign_posted_on());
		in.putExtra("user_photo", campaignDetail.getUser_photo());
		in.putExtra("user_id", campaignDetail.getUser_id());
		in.putExtra("comment", campaignDetail.getComment());
		in.putExtra("share", campaignDetail.getShare());
		in.putExtra("shock", campaignDetail.getShock());

		User_detail user_detail = campaign.getUser_detail();
		// Uses the same user_id key as the campaign detail above, so this later value replaces the
		// earlier one in the intent.
		in.putExtra("user_id", user_detail.getUser_id());
		in.putExtra("name", user_detail.getName());
		in.putExtra("email", user_detail.getEmail());
		in.putExtra("mobile", user_detail.getMobile());
		in.putExtra("password", user_detail.getPassword());
		in.putExtra("role", user_detail.getRole());
		in.putExtra("address", user_detail.getAddress());
		in.putExtra("photo", user_detail.getPhoto());
		in.putExtra("political_view", user_detail.getPolitical_view());
		in.putExtra("age", user_detail.getAge());
		in.putExtra("gender", user_detail.getGender());
		in.putExtra("country", user_detail.getCountry());
		in.putExtra("fb_link", user_detail.getFb_link());
		in.putExtra("twitter_link", user_detail.getTwitter_link());
		in.putExtra("points", user_detail.getPoints());

		startActivity(in);
	}

	public void onCommentRenriVia(int mPosition) {

		if (CommonMethod.isOnline(HomeActivity.this)) {
			Intent in = new Intent(HomeActivity.this, Comments.class);
			in.putExtra("pos", mPosition);
			in.putExtra("commentType", "postindia");
			startActivity(in);
		} else
			CommonMethod.showAlertActivity("check Your Internet Connection",
					HomeActivity.this);
	}

	public void callShare(int mPosition, String msg, String ontype) {

		Intent in = new Intent(HomeActivity.this, Share.class);
		in.putExtra("id", mPosition);
		in.putExtra("msg", msg);
		in.putExtra("onType", ontype);
		startActivity(in);
	}

	public void callShowImage(String url) {

		Intent in = new Intent(HomeActivity.this, ShowImage.class);
		in.putExtra("url", url);
		startActivity(in);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Another instance may have replaced the static field already, so it is cleared only when
		// it still refers to this one.
		if (activity == this) {
			activity = null;
		}
	}

	@Override
	public void onBackPressed() {
		FragmentManager fragmentManager = getSupportFragmentManager();
		Fragment visibleFragment = getVisibleFragment(fragmentManager);
		// With no visible tagged fragment, a new HomeActivity is started instead of going back.
		if (visibleFragment == null) {
			Intent in = new Intent(this, HomeActivity.class);
			startActivity(in);
			return;
		}

		String title = visibleFragment.getArguments().getString(
				TITLE);
		// The home screen's TITLE equals the home tag, so back on home ends the activity rather
		// than popping its back stack entry.
		if(title.equalsIgnoreCase(FRGMNT_TAG_HOME))
		{
			finish();
		}else
		{
			

			// Executing pending transactions right after the pop lets getVisibleFragment see the
			// restored screen rather than the one being removed.
			fragmentManager.popBackStack();
			fragmentManager.executePendingTransactions();
			visibleFragment = getVisibleFragment(fragmentManager);
			String frgmntTag = visibleFragment.getArguments().getString(
					TITLE);
			setTitle(frgmntTag);
			// The restored screen's title decides both the button icon and homeFlag, so the button
			// refreshes on home and navigates home elsewhere.
			if(frgmntTag.equalsIgnoreCase(FRGMNT_TAG_HOME))
			{
				home.setImageResource(R.drawable.refresh_icon_selector);
				homeFlag  = false;
			}else
			{
				home.setImageResource(R.drawable.icon_home_selector);
				homeFlag  = true;
			}
		}
		
		
	}
	private Fragment getVisibleFragment(FragmentManager fragmentManager) {
		if (fragmentManager == null) {
			throw new NullPointerException(
					"Fragment Manager shouldn't be null");
		}
		Fragment fragmentVisible;

		// Probes the tags in a fixed order and returns the first fragment found that is visible.
		fragmentVisible = fragmentManager.findFragmentByTag(FRGMNT_TAG_HOME);
		if (fragmentVisible != null && fragmentVisible.isVisible()) {
			return fragmentVisible;
		}

		fragmentVisible = fragmentManager.findFragmentByTag(FRGMNT_TAG_QUIZ);
		if (fragmentVisible != null && fragmentVisible.isVisible()) {
			return fragmentVisible;
		}

		fragmentVisible = fragmentManager
				.findFragmentByTag(FRGMNT_TAG_LEADER_INFO);
		if (fragmentVisible != null && fragmentVisible.isVisible()) {
			return fragmentVisible;
		}

		fragmentVisible = fragmentManager.findFragmentByTag(FRGMNT_TAG_NEWS);
		if (fragmentVisible != null && fragmentVisible.isVisible()) {
			return fragmentVisible;
		}
		
		fragmentVisible = fragmentManager.findFragmentByTag(FRGMNT_TAG_ABOUT_US);
		if (fragmentVisible != null && fragmentVisible.isVisible()) {
			return fragmentVisible;
		}

		fragmentVisible = fragmentManager.findFragmentByTag(FRGMNT_TAG_INVITE);
		if (fragmentVisible != null && fragmentVisible.isVisible()) {
			return fragmentVisible;
		}
		// If no tagged fragment is visible, this returns the result of the Invite lookup, which is
		// null when that fragment was never added.
		return fragmentVisible;

	}
	
}
