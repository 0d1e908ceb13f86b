/*
 * Exercises the campaign screens under Robolectric against the local backend. It covers the list,
 * the detail with likes and the comment and share hand-offs, adding campaigns with no photo or
 * with a gallery or camera photo, answers that arrive after their screen has gone, adapter rows
 * for edge cases, form validation and JSON parsing. Tests make their own data through WebServices
 * calls or the add screen and give each campaign a unique name, so no other campaign on the server
 * can match. A content provider registered under the test.gallery authority answers gallery
 * queries.
 */
package com.obverix.cleanIndia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;

import backend.BackendServer;
import renrivia.voteindia.json.model.Campaign;
import renrivia.voteindia.sapr.util.CampaignAdapter;
import renrivia.voteindia.webservices.APIParser;
import renrivia.voteindia.webservices.CommonMethod2;
import renrivia.voteindia.webservices.WebServices;

/**
 * Robolectric runs the Android framework on the JVM, so activities, dialogs and toasts can be
 * driven and inspected.
 */
@RunWith(RobolectricTestRunner.class)
public class CampaignTest extends AppTestSupport {

    /** A 48 x 48 picture, unlike the 160 x 90 placeholders the list shows while loading. */
    private static final File PHOTO = new File("src/main/res/drawable/ic_launcher.png");

    /** The gallery's content provider: it gives the picked image's file path. */
    public static class Gallery extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // One row whose DATA column holds the icon's absolute path is returned for every URI,
            // whatever projection or selection is asked for.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[]{PHOTO.getAbsolutePath()});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Every URI reports PNG, matching the file that query hands out.
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Writes are ignored: insert gives no URI, and delete and update report zero rows.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * Fetches the whole campaign list from the backend and returns the first campaign whose name
     * equals the given one exactly, or null; tests use it to see the server's copy rather than
     * what a screen shows.
     */
    static Campaign campaign(String name) throws Exception {
        for (Campaign campaign : APIParser.getCampaigns(answer(handler -> WebServices.post(
                WebServices.CAMPAIGN_PHP, params("get_compain"), handler, null)))) {
            if (campaign.getCampaign_detail().getCampaign_name().equals(name)) {
                return campaign;
            }
        }
        return null;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Sets all four form fields; the date is fixed, as no assertion reads it back.
     */
    private static void fill(Activity add, String name, String detail, String venue) {
        ((EditText) add.findViewById(R.id.campaign_name)).setText(name);
        ((EditText) add.findViewById(R.id.campaign_detail)).setText(detail);
        ((EditText) add.findViewById(R.id.campaign_venue)).setText(venue);
        ((EditText) add.findViewById(R.id.campaign_date)).setText("22 May");
    }

    /** Opens the photo dialog and chooses the camera or the gallery; gives the intent it started. */
    private static Intent pickPhoto(AddCampaign add, int button) {
        add.findViewById(R.id.camp_photo).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestAlertDialog()).getButton(button).performClick();
        // A dialog button's click reaches its listener through a posted message, so the looper
        // must run before the started intent exists.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(add).getNextStartedActivityForResult().intent;
    }

    /**
     * The test takes the screen finishing as the end of the submission and waits for it before
     * querying the server.
     */
    private static void submit(final AddCampaign add) throws Exception {
        add.findViewById(R.id.campaign_popup_submit).performClick();
        waitFor(() -> add.isFinishing());
    }

    @Test
    public void campaignsListOpensDetailAndAddAndShowsTheLastListWhenTheBackendIsDown() throws Exception {
        String userId = signUp("Asha");
        final String name = unique("Clean the river bank");
        // The campaign is created through the API directly, so this list test does not depend on
        // the add screen.
        answer(handler -> WebServices.addCampaignWithoutPhoto(name, "Bring gloves", "20 May", "Ghat 3", "Asha", "", userId, handler));
        // Drawer position 2 opens the campaign list.
        HomeActivity home = openFromDrawer(2);
        final ListView list = (ListView) home.findViewById(R.id.campaign_listview);
        // Rows appear only after the list response arrives, so the looper is turned until a
        // laid-out row carries the unique name.
        waitFor(() -> row(list, R.id.campaignName, name) != null);
        View row = row(list, R.id.campaignName, name);
        assertEquals("Ghat 3", text(row, R.id.campaignVenue));
        assertEquals("By : Asha", text(row, R.id.campaignPostedBy));
        // The poster line must use a typeface other than the default one.
        assertNotSame(Typeface.DEFAULT, ((TextView) row.findViewById(R.id.campaignPostedBy)).getTypeface());

        // Both the name and the see-details link must open CampaignDetail with the campaign's name
        // and poster in its extras.
        for (int id : new int[]{R.id.campaignName, R.id.seeDetails}) {
            row.findViewById(id).performClick();
            Intent detail = shadowOf(home).getNextStartedActivity();
            assertEquals(CampaignDetail.class.getName(), detail.getComponent().getClassName());
            assertEquals(name, detail.getStringExtra("campaign_name"));
            assertEquals("Asha", detail.getStringExtra("name"));
        }
        home.findViewById(R.id.submit_new_campaign).performClick();
        assertEquals(AddCampaign.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // With the backend stopped, a new list can show the campaign only from data kept by the
        // earlier load.
        BackendServer.stop();
        try {
            final ListView offline = (ListView) openFromDrawer(2).findViewById(R.id.campaign_listview);
            waitFor(() -> row(offline, R.id.campaignName, name) != null);
        } finally {
            // Restarting in finally leaves the server up for later tests even if the wait times
            // out.
            BackendServer.start();
        }
    }

    @Test
    public void campaignDetailShowsItAndLikesOnceCommentsSharesAndShowsThePhoto() throws Exception {
        String userId = signUp("Ravi");
        final String name = unique("Clean the school ground");
        // Created with the photo file, so the detail has an uploaded picture URL to open.
        answer(handler -> WebServices.addCampaign(name, "Sweep and paint", "21 May", "School 5", "", "", PHOTO, userId, handler));
        Campaign campaign = campaign(name);
        String id = campaign.getCampaign_detail().getCampaign_id();
        // navigateToSeeDetail is called directly, and next() then starts the CampaignDetail it
        // asked for.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.navigateToSeeDetail(campaign);
        final CampaignDetail detail = next(home, CampaignDetail.class);
        View screen = detail.getWindow().getDecorView();
        assertEquals(name, text(screen, R.id.campaignDetName));
        assertEquals("School 5", text(screen, R.id.campaignDetVenue));
        assertEquals("Ravi", text(screen, R.id.campaignDetPostedBy));
        assertEquals("21 May", text(screen, R.id.campaignDetDate));
        assertEquals("Sweep and paint", text(screen, R.id.campaignDescription));
        // With no likes the count row is hidden but keeps its space, being INVISIBLE rather than
        // GONE.
        assertEquals(View.INVISIBLE, detail.findViewById(R.id.lilke_count_layout).getVisibility());

        // The first tap toasts at once; the count changes only after the backend answers.
        detail.findViewById(R.id.shocked_rl).performClick();
        assertEquals("Liked", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "1".equals(text(screen, R.id.shocked_counts)));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.lilke_count_layout).getVisibility());
        assertEquals("Liked", text(screen, R.id.home_like_text));
        assertTrue(CommonMethod2.getCampaignPreferences(id));
        // A second tap is refused, and the server's count stays at 1.
        detail.findViewById(R.id.shocked_rl).performClick();
        assertEquals("Already Liked", ShadowToast.getTextOfLatestToast());
        assertEquals("1", campaign(name).getCampaign_detail().getShock());

        detail.findViewById(R.id.comment_rl).performClick();
        Intent comments = shadowOf(detail).getNextStartedActivity();
        assertEquals(Comments.class.getName(), comments.getComponent().getClassName());
        // The comments screen gets the id as an int under "pos" and the type "compain".
        assertEquals(Integer.parseInt(id), comments.getIntExtra("pos", -1));
        assertEquals("compain", comments.getStringExtra("commentType"));
        detail.findViewById(R.id.share_rl).performClick();
        Intent share = shadowOf(detail).getNextStartedActivity();
        assertEquals(Share.class.getName(), share.getComponent().getClassName());
        // The share screen receives the campaign's description as its message.
        assertEquals("Sweep and paint", share.getStringExtra("msg"));
        assertEquals("compain", share.getStringExtra("onType"));
        // Tapping the picture opens ShowImage with the campaign's user_photo URL.
        detail.findViewById(R.id.campaignDetImage).performClick();
        assertEquals(campaign.getCampaign_detail().getUser_photo(),
                next(detail, ShowImage.class).getIntent().getStringExtra("url"));
    }

    @Test
    public void addedCampaignsWithoutAndWithAGalleryPhotoShowInTheList() throws Exception {
        signUp("Meera");
        Robolectric.buildContentProvider(Gallery.class).create("test.gallery");
        final String plain = unique("Plant saplings");
        AddCampaign add = Robolectric.buildActivity(AddCampaign.class).setup().get();
        fill(add, plain, "Bring water", "Park 2");
        submit(add);

        final String withPhoto = unique("Paint the bus stop");
        add = Robolectric.buildActivity(AddCampaign.class).setup().get();
        // The negative button chooses the gallery, which must ask the media store's external
        // images to pick from.
        Intent pick = pickPhoto(add, DialogInterface.BUTTON_NEGATIVE);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        // Delivers the gallery's result as if item 1 had been picked.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://test.gallery/1")));
        fill(add, withPhoto, "Bring brushes", "Stop 9");
        submit(add);

        // A campaign added without a photo is stored with an empty photo string and the signed-in
        // user's name as poster.
        assertEquals("", campaign(plain).getCampaign_detail().getUser_photo());
        assertEquals("Meera", campaign(plain).getCampaign_detail().getCampaign_posted_by());
        final ListView list = (ListView) openFromDrawer(2).findViewById(R.id.campaign_listview);
        waitFor(() -> row(list, R.id.campaignName, withPhoto) != null);
        assertEquals("By : Meera", text(row(list, R.id.campaignName, withPhoto), R.id.campaignPostedBy));
        final ImageView image = (ImageView) row(list, R.id.campaignName, withPhoto).findViewById(R.id.campaignImage);
        // Loading shows a 160-pixel-wide placeholder first, so only a bitmap 48 pixels wide shows
        // that the uploaded picture itself was loaded.
        waitFor(() -> {
            Drawable shown = image.getDrawable();
            return shown instanceof BitmapDrawable && ((BitmapDrawable) shown).getBitmap().getWidth() == 48;
        });
    }

    @Test
    public void aCampaignWithACameraPhotoUploadsIt() throws Exception {
        String userId = signUp("Kiran");
        final String name = unique("Clear the drain");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ActivityController<AddCampaign> controller = Robolectric.buildActivity(AddCampaign.class).setup();
        Intent camera = pickPhoto(controller.get(), DialogInterface.BUTTON_POSITIVE);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture intent names where the picture must be written; the test writes the icon
        // there in the camera's place.
        Uri output = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // REPLACE_EXISTING lets the copy succeed if a file is already at the output path.
        Files.copy(PHOTO.toPath(), new File(output.getPath()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        // the screen is recreated while the camera is open
        AddCampaign add = controller.recreate().get();
        // The result goes to the recreated screen, which must still know the output path; the data
        // intent is null because the picture's location was given through EXTRA_OUTPUT.
        shadowOf(add).receiveResult(camera, Activity.RESULT_OK, null);
        fill(add, name, "Bring spades", "Lane 4");
        submit(add);

        Campaign campaign = campaign(name);
        // The campaign is stored under the signed-in user's id.
        assertEquals(userId, campaign.getCampaign_detail().getUser_id());
        try (InputStream served = new URL(campaign.getCampaign_detail().getUser_photo()).openStream()) {
            // the file the camera wrote, as AddCampaign left it
            assertTrue(java.util.Arrays.equals(Files.readAllBytes(new File(output.getPath()).toPath()), served.readAllBytes()));
        }
    }

    @Test
    public void campaignAnswersThatFindTheirScreenLeftOrTheirCampaignGoneChangeNothing() throws Exception {
        BackendServer.stop();
        BackendServer.start(); // a server with no campaigns yet
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ListView) home.findViewById(R.id.list_slidermenu)).performItemClick(null, 2, 2);
        // Running the pending transaction attaches the list fragment, so Back then removes it
        // while its request is still out.
        home.getSupportFragmentManager().executePendingTransactions();
        home.onBackPressed(); // before the campaign list has arrived

        // a like whose reloaded list no longer holds the campaign
        Intent intent = new Intent(home, CampaignDetail.class).putExtra("campaign_id", "" + (900000 + System.nanoTime() % 1000))
                .putExtra("campaign_name", "Gone").putExtra("user_photo", "").putExtra("user_id", "1")
                .putExtra("comment", "0").putExtra("share", "0").putExtra("shock", "0");
        // The id lies in the 900000s plus a small offset, which matches no campaign on the empty
        // server.
        CampaignDetail detail = Robolectric.buildActivity(CampaignDetail.class, intent).setup().get();
        detail.findViewById(R.id.shocked_rl).performClick();
        // Turns the looper for a fixed 1.5 seconds, giving the like's answer time to arrive and be
        // handled.
        final long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
        // The label still reads "Liked" and nothing has thrown, so the answer that names no
        // campaign changed nothing.
        assertEquals("Liked", text(detail.getWindow().getDecorView(), R.id.home_like_text));
    }

    @Test
    public void campaignRowsShowNoDataForAnEmptyListAndTheBannerForACampaignWithoutPhoto() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ListView list = new ListView(home);
        // Asking an empty adapter for row 0 must give a "No Data" row rather than fail.
        View row = new CampaignAdapter(home, new ArrayList<Campaign>()).getView(0, null, list);
        assertEquals("No Data", text(row, R.id.campaignName));

        // The same user detail closes both JSON entries.
        String user = ",\"user_detail\":{\"name\":\"Asha\"}}";
        CampaignAdapter adapter = new CampaignAdapter(home, APIParser.getCampaigns("["
                + "{\"compains_details\":{\"campaign_name\":\"A\",\"user_photo\":\"" + WebServices.NEW_BASE_URL + "uploads/none.jpg\"}" + user + ","
                + "{\"compains_details\":{\"campaign_name\":\"B\"}" + user + "]"));
        // Row 1 is built by recycling row 0, which had a photo URL, so B without a photo must
        // reset the image to the banner rather than keep A's.
        row = adapter.getView(1, adapter.getView(0, null, list), list);
        assertEquals("B", text(row, R.id.campaignName));
        assertEquals(R.drawable.banner_clean, shadowOf(((ImageView) row.findViewById(R.id.campaignImage)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void addCampaignValidationNamesTheFirstBadField() {
        AddCampaign add = Robolectric.buildActivity(AddCampaign.class).setup().get();
        // Each case leaves earlier fields valid and spoils one field, with spaces or, for the
        // detail, a single letter padded with spaces; the toast must name that field.
        String[][] cases = {
                {" ", "Bring water", "Park 2", "Please Give Campaign Name"},
                {"Plant saplings", " a ", "Park 2", "Please Give Campaign Detail"},
                {"Plant saplings", "Bring water", " ", "Please Mention Campaign Venue"},
        };
        for (String[] c : cases) {
            fill(add, c[0], c[1], c[2]);
            add.findViewById(R.id.campaign_popup_submit).performClick();
            assertEquals(c[3], ShadowToast.getTextOfLatestToast());
        }
        // No case may submit, so the screen must not finish.
        assertFalse(add.isFinishing());
    }

    @Test
    public void campaignParsingRules() {
        String detail = "{\"campaign_id\":\"1\",\"campaign_name\":\"Drive\"}";
        // An entry without a user_detail key is dropped, while one whose user_detail is null is
        // kept with a null user detail.
        assertEquals(0, APIParser.getCampaigns("[{\"compains_details\":" + detail + "}]").size());
        java.util.List<Campaign> noUser = APIParser.getCampaigns(
                "[{\"compains_details\":" + detail + ",\"user_detail\":null}]");
        assertEquals(1, noUser.size());
        assertEquals("Drive", noUser.get(0).getCampaign_detail().getCampaign_name());
        assertNull(noUser.get(0).getUser_detail());
        // A bare object instead of an array parses to an empty list rather than failing.
        assertEquals(0, APIParser.getCampaigns("{\"compains_details\":" + detail + "}").size());
    }
}
