/*
 * Robolectric tests for the Comments screen, the Share screen, the spread-your-voice drawer
 * screen, GetNumber and TwitterActivity. Share screens are built from id, msg and onType extras.
 * Outgoing intents are read back from each activity's next started activity. WhatsApp is made
 * present by installing its package into the shadow package manager. Facebook shares and invites
 * are counted through the ShareApi.shared and AppInviteDialog.shown lists, and the profile set
 * through LoginManager is cleared after every test.
 */
package com.obverix.cleanIndia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;

import com.facebook.login.LoginManager;
import com.facebook.share.ShareApi;
import com.facebook.share.widget.AppInviteDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import renrivia.voteindia.sapr.utilx.TwitterActivity;
import renrivia.voteindia.webservices.CommonMethod2;
import renrivia.voteindia.webservices.WebServices;

@RunWith(RobolectricTestRunner.class)
public class SharingTest extends AppTestSupport {

    @After
    public void signOutOfFacebook() {
        // Clears the profile that the Facebook share test sets, so that the next test does not
        // start signed in.
        LoginManager.setProfile(null);
    }

    /**
     * Builds a Share screen with the extras it reads: id, msg and onType.
     */
    private static Share share(int id, String msg, String onType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Share.class)
                .putExtra("id", id).putExtra("msg", msg).putExtra("onType", onType);
        return Robolectric.buildActivity(Share.class, intent).setup().get();
    }

    /** Runs the TwitterActivity that the screen opened and gives the text of the tweet it hands on. */
    private static String tweet(Activity from) {
        // TwitterActivity hands a view intent on to the twitter.com host and finishes itself. The
        // tweet is that intent's text query parameter.
        TwitterActivity twitter = next(from, TwitterActivity.class);
        Intent intent = shadowOf(twitter).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("twitter.com", intent.getData().getHost());
        assertTrue(twitter.isFinishing());
        return intent.getData().getQueryParameter("text");
    }

    /**
     * Registers the package so that the screens find WhatsApp installed. Without this step, Share
     * shows "WhatsApp not Installed" and finishes.
     */
    private static void installWhatsApp() {
        PackageInfo whatsApp = new PackageInfo();
        whatsApp.packageName = "com.whatsapp";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(whatsApp);
    }

    @Test
    public void commentsListPostAndRefuseABlankOne() throws Exception {
        String userId = signUp("Asha");
        // A post id below 100000 that changes per run, so earlier comments on it do not show in
        // the list.
        final String id = "" + (System.nanoTime() % 100000);
        // The first comment is posted directly through WebServices and must appear with the name
        // of the user who signed up.
        answer(handler -> WebServices.addComment(userId, "First!", "", "compain", id, handler));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Comments.class)
                .putExtra("pos", Integer.parseInt(id)).putExtra("commentType", "compain");
        Comments comments = Robolectric.buildActivity(Comments.class, intent).setup().get();
        final ListView list = (ListView) comments.findViewById(R.id.comment_listview);
        waitFor(() -> row(list, R.id.comment_text, "First!") != null);
        assertEquals("Asha", ((android.widget.TextView) row(list, R.id.comment_text, "First!")
                .findViewById(R.id.comment_name)).getText().toString());

        ((EditText) comments.findViewById(R.id.comment_edittext)).setText("  ");
        // Two spaces count as blank, so the message is refused with a dialog and nothing is
        // posted.
        comments.findViewById(R.id.comment_add).performClick();
        assertEquals("Plz Enter Some Message",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        ((EditText) comments.findViewById(R.id.comment_edittext)).setText("Count me in");
        comments.findViewById(R.id.comment_add).performClick();
        waitFor(() -> row(list, R.id.comment_text, "Count me in") != null);
        // After the one comment is added there are two rows, and the screen sets isToRefreshNews
        // to "yes".
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("yes", CommonMethod2.getPreferences("isToRefreshNews"));
    }

    @Test
    public void shareScreenSendsToWhatsAppTwitterAndFacebook() throws Exception {
        int id = (int) (System.nanoTime() % 100000);
        Share share = share(id, "We cleaned the beach today", "postindia");
        share.findViewById(R.id.shock_share_whatsup).performClick();
        assertEquals("WhatsApp not Installed", ShadowToast.getTextOfLatestToast());
        assertTrue(share.isFinishing());

        // With WhatsApp installed, a chooser wraps an intent to its package that carries the
        // message.
        installWhatsApp();
        share = share(id, "We cleaned the beach today", "postindia");
        share.findViewById(R.id.shock_share_whatsup).performClick();
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent whatsApp = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.whatsapp", whatsApp.getPackage());
        assertEquals("We cleaned the beach today", whatsApp.getStringExtra(Intent.EXTRA_TEXT));
        waitForShares("postindia", "" + id, 1);

        share = share(id, "We cleaned the beach today", "postindia");
        share.findViewById(R.id.shock_share_twitter).performClick();
        // The tweet is the message, then "...", then Share.APP_LINK. The click also records a
        // second share.
        assertEquals("We cleaned the beach today..." + Share.APP_LINK, tweet(share));
        waitForShares("postindia", "" + id, 2);

        // Setting a profile makes the Facebook button share the app link instead of asking to log
        // in first.
        LoginManager.setProfile("{\"id\":\"42\",\"name\":\"Ravi Kumar\"}");
        share = share(id, "We cleaned the beach today", "postindia");
        int before = ShareApi.shared.size();
        share.findViewById(R.id.shock_share_fb).performClick();
        waitFor(() -> ShareApi.shared.size() == before + 1);
        assertEquals(Uri.parse(Share.APP_LINK), ShareApi.shared.get(before).getContentUrl());
    }

    @Test
    public void spreadYourVoiceSendsTheMessageEveryWay() throws Exception {
        signedIn("1", "Asha");
        // Index 5 is Spread Your Voice. Its message starts with the signed-in user's name.
        HomeActivity home = openFromDrawer(5);
        EditText message = (EditText) home.findViewById(R.id.spreadYourVoice_editText);
        assertTrue(message.getText().toString().startsWith("Asha is Contributing in Clean India mission."));
        message.setText("Join us on Sunday");

        home.findViewById(R.id.spread_sms).performClick();
        GetNumber number = next(home, GetNumber.class);
        // GetNumber refuses an empty number with a toast. With a number it sends SMS to smsto:
        // plus that number, with the message as the body.
        number.findViewById(R.id.get_number_send).performClick();
        assertEquals("Please Enter Number", ShadowToast.getTextOfLatestToast());
        ((EditText) number.findViewById(R.id.get_number_edittext)).setText("9876543210");
        number.findViewById(R.id.get_number_send).performClick();
        Intent sms = shadowOf(number).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, sms.getAction());
        assertEquals(Uri.parse("smsto:9876543210"), sms.getData());
        assertEquals("Join us on Sunday", sms.getStringExtra("sms_body"));

        home.findViewById(R.id.spread_option_mail).performClick();
        Intent mail = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, mail.getAction());
        assertEquals("Join us on Sunday",
                ((Intent) mail.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        // The invite count before the click, so that the new invite can be found at that index.
        int invites = AppInviteDialog.shown.size();
        home.findViewById(R.id.spread_option_fb).performClick();
        waitFor(() -> "Invitation Sent Successfully".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(invites + 1, AppInviteDialog.shown.size());
        assertEquals("https://fb.me/521606858012310", AppInviteDialog.shown.get(invites).getApplinkUrl());

        home.findViewById(R.id.spread_option_twitter).performClick();
        assertEquals("Join us on Sunday..." + Share.APP_LINK, tweet(home));

        installWhatsApp();
        home.findViewById(R.id.spread_option_whts_app).performClick();
        Intent whatsApp = shadowOf(home).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Join us on Sunday", whatsApp.getStringExtra(Intent.EXTRA_TEXT));

        // An empty message is refused before any channel opens. The final idle runs what is still
        // queued on the main looper.
        message.setText("");
        home.findViewById(R.id.spread_sms).performClick();
        assertEquals("Please Enter Message", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void tweetsKeepAtMostEightyCharacters() {
        // Exactly 80 characters are kept whole. With 81, only the first 80 stay before "...", and
        // the spread screen cuts the text the same way.
        String eighty = "12345678901234567890123456789012345678901234567890123456789012345678901234567890";
        Share share = share(1, eighty, "postindia");
        share.findViewById(R.id.shock_share_twitter).performClick();
        assertEquals(eighty + "..." + Share.APP_LINK, tweet(share));
        share = share(1, eighty + "X", "postindia");
        share.findViewById(R.id.shock_share_twitter).performClick();
        assertEquals(eighty + "..." + Share.APP_LINK, tweet(share));

        HomeActivity home = openFromDrawer(5);
        ((EditText) home.findViewById(R.id.spreadYourVoice_editText)).setText(eighty + "X");
        home.findViewById(R.id.spread_option_twitter).performClick();
        assertEquals(eighty + "..." + Share.APP_LINK, tweet(home));
    }
}
