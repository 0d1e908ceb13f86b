/*
 * Robolectric tests for HomeActivity's drawer, action bar and post list, for each post row's like,
 * comment, share and photo actions, and for its click handlers for facts and stories. Posts are
 * created through WebServices against BackendServer and read back through APIParser. The tests
 * then poll with waitFor until the list holds a row whose description equals a unique text. A like
 * is recorded as a CommonMethod2 shock preference keyed by post id. The "isToRefreshHome"
 * preference links new comments and shares to a reload of the list when Home resumes.
 */
package com.obverix.cleanIndia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.share.ShareApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;

import backend.BackendServer;
import renrivia.slidingmenu.model.NavDrawerItem;
import renrivia.voteindia.json.model.RenriVia;
import renrivia.voteindia.sapr.util.HomePageAdapter;
import renrivia.voteindia.webservices.APIParser;
import renrivia.voteindia.webservices.CommonMethod2;
import renrivia.voteindia.webservices.WebServices;

@RunWith(RobolectricTestRunner.class)
public class HomeTest extends AppTestSupport {

    /**
     * Posts the text without a photo for user "1" and returns it, so that callers can find the row
     * by that text.
     */
    static String addPost(String detail) throws Exception {
        // As post shows, answer runs the call with a handler and returns the server's reply.
        answer(handler -> WebServices.addRenriViaWithoutPhoto(detail, "1", handler));
        return detail;
    }

    /** The backend's record of the post with this text. */
    static RenriVia post(String detail) throws Exception {
        // Fetches the whole post list with the get_postindia action and returns the first post
        // whose detail is exactly the text, or null when none matches. Passing unique texts keeps
        // this to a single match.
        for (RenriVia post : APIParser.getRenriVia(answer(handler -> WebServices.post(
                WebServices.RENRIVIA_PHP, params("get_postindia"), handler, null)))) {
            if (post.getDetail().equals(detail)) {
                return post;
            }
        }
        return null;
    }

    private static String title(HomeActivity home) {
        return ((TextView) home.getActionBar().getCustomView().findViewById(R.id.title_text)).getText().toString();
    }

    @Test
    public void homeShowsTheDrawerTheActionBarAndThePosts() throws Exception {
        signedIn("1", "Asha");
        final String first = addPost(unique("Cleaned the lake shore"));
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();

        ListView drawer = (ListView) home.findViewById(R.id.list_slidermenu);
        String[] titles = {"Quiz", "Leader", "Campaigns", "My Profile", "About Us", "Spread Your Voice"};
        int[] icons = {R.drawable.ic_quiz, R.drawable.ic_leader, R.drawable.ic_campaign, R.drawable.ic_profile,
                R.drawable.ic_about, R.drawable.ic_invite};
        // Six drawer entries in this order. Every openFromDrawer index used in the other tests
        // refers to this list.
        assertEquals(6, drawer.getAdapter().getCount());
        for (int i = 0; i < 6; i++) {
            NavDrawerItem item = (NavDrawerItem) drawer.getAdapter().getItem(i);
            assertEquals(titles[i], item.getTitle());
            assertEquals(icons[i], item.getIcon());
        }
        assertEquals("HOME", title(home));
        // imageView1 on the action bar opens the drawer. Idling one second runs its animation
        // before the finishing frame.
        home.getActionBar().getCustomView().findViewById(R.id.imageView1).performClick();
        DrawerLayout drawerLayout = (DrawerLayout) home.findViewById(R.id.drawer_layout);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawerLayout.computeScroll(); // the frame that ends the drawer's slide
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(drawerLayout.isDrawerOpen(drawer));

        final ListView posts = (ListView) home.findViewById(R.id.home_listview);
        waitFor(() -> row(posts, R.id.hp_descrption, first) != null);
        final String second = addPost(unique("Planted trees by the road"));
        // This post is added after the list has loaded, and the imageButton click is expected to
        // fetch the list again so that it shows up.
        home.getActionBar().getCustomView().findViewById(R.id.imageButton).performClick();
        waitFor(() -> row(posts, R.id.hp_descrption, second) != null);

        // Position 4 is About Us, whose title replaces the home title.
        drawer.performItemClick(null, 4, 4);
        waitFor(() -> "About Us".equals(title(home)));
        // The first back press leaves the drawer screen. The title becomes "Home", not the
        // starting "HOME", and the activity stays open. A second back press finishes it.
        home.onBackPressed();
        assertEquals("Home", title(home));
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void postRowLikesOnceAndOpensCommentsShareAndPhoto() throws Exception {
        signedIn("1", "Asha");
        final String detail = unique("Swept the market street");
        // This post is uploaded with a photo file from the app's drawables, so the photo row
        // action has a URL to open.
        answer(handler -> WebServices.addRenriVia(detail, new File("src/main/res/drawable/banner_clean.png"), "1", handler));
        String id = post(detail).getPostindia_id();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final ListView posts = (ListView) home.findViewById(R.id.home_listview);
        waitFor(() -> row(posts, R.id.hp_descrption, detail) != null);
        final View row = row(posts, R.id.hp_descrption, detail);

        // The first like shows "Liked", sets the row's count to 1 and its label to Liked, and
        // stores the preference for the post id.
        row.findViewById(R.id.home_shock).performClick();
        assertEquals("Liked", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "1".equals(((TextView) row.findViewById(R.id.Home_shocked_counts)).getText().toString()));
        assertEquals("Liked", ((TextView) row.findViewById(R.id.home_like_text)).getText().toString());
        assertTrue(CommonMethod2.getShockPreferences(id));
        // A second like is refused locally with "Already Liked", and the server's count stays at
        // 1.
        row.findViewById(R.id.home_shock).performClick();
        assertEquals("Already Liked", ShadowToast.getTextOfLatestToast());
        assertEquals("1", post(detail).getShock());

        row.findViewById(R.id.home_comment).performClick();
        Intent comments = shadowOf(home).getNextStartedActivity();
        assertEquals(Comments.class.getName(), comments.getComponent().getClassName());
        // The comment screen receives the numeric post id as pos.
        assertEquals(Integer.parseInt(id), comments.getIntExtra("pos", -1));
        assertEquals("postindia", comments.getStringExtra("commentType"));

        row.findViewById(R.id.home_share).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Share.class.getName(), share.getComponent().getClassName());
        assertEquals(Integer.parseInt(id), share.getIntExtra("id", -1));
        assertEquals(detail, share.getStringExtra("msg"));
        assertEquals("postindia", share.getStringExtra("onType"));

        // Tapping the photo opens ShowImage with the server's photo URL, and the test waits until
        // the image has loaded into the view.
        row.findViewById(R.id.hpimage).performClick();
        final ShowImage photo = next(home, ShowImage.class);
        assertEquals(post(detail).getPhoto(), photo.getIntent().getStringExtra("url"));
        waitFor(() -> ((ImageView) photo.findViewById(R.id.show_image_view)).getDrawable() != null);
    }

    /** Scrolls the list to the position and lays it out at once, as a fling would before the next answer. */
    private static void scrollTo(ListView list, int position) {
        // setSelection by itself only asks for a layout. Measuring and laying out at the current
        // size applies the scroll now, so row views are detached before the pending like reply
        // arrives.
        list.setSelection(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    @Test
    public void aLikeAnsweredAfterItsRowScrolledAwayIsKeptAndTheReloadedListShowsNewPosts() throws Exception {
        signedIn("1", "Asha");
        // Eight extra posts make the list taller than the screen, so scrolling to the end takes
        // the liked row off screen. The assertNull on its parent checks this.
        for (int i = 0; i < 8; i++) {
            addPost(unique("Picked up litter in lane " + i));
        }
        final String liked = addPost(unique("Cleaned the temple steps"));
        final String id = post(liked).getPostindia_id();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final ListView posts = (ListView) home.findViewById(R.id.home_listview);
        waitFor(() -> row(posts, R.id.hp_descrption, liked) != null);
        final String newer = addPost(unique("Painted the park benches"));

        View row = row(posts, R.id.hp_descrption, liked);
        row.findViewById(R.id.home_shock).performClick();
        scrollTo(posts, posts.getAdapter().getCount() - 1);
        assertNull(row.getParent());
        // The like reply is handled while its row is detached, and the preference is still stored.
        waitFor(() -> CommonMethod2.getShockPreferences(id));
        // Back at the top, the list has reloaded with the newer post. The liked row is looked up
        // again because row views are reused, and it still reads Liked.
        scrollTo(posts, 0);
        waitFor(() -> row(posts, R.id.hp_descrption, newer) != null);
        assertEquals("Liked", ((TextView) row(posts, R.id.hp_descrption, liked).findViewById(R.id.home_like_text)).getText().toString());
    }

    @Test
    public void aLikeOfAPostTheServerNoLongerListsLetsTheNextLikeThrough() throws Exception {
        signedIn("1", "Asha");
        final String first = addPost(unique("Swept the railway platform"));
        final String second = addPost(unique("Cleared the canal"));
        final String id = post(first).getPostindia_id();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        final ListView posts = (ListView) home.findViewById(R.id.home_listview);
        waitFor(() -> row(posts, R.id.hp_descrption, first) != null && row(posts, R.id.hp_descrption, second) != null);
        // Restarting the backend leaves it without the posts the list still shows.
        BackendServer.stop();
        BackendServer.start(); // the server has lost its posts

        row(posts, R.id.hp_descrption, first).findViewById(R.id.home_shock).performClick();
        // The like of a post the server no longer lists is still stored under that post's id.
        waitFor(() -> CommonMethod2.getShockPreferences(id));
        ShadowToast.reset();
        final View other = row(posts, R.id.hp_descrption, second).findViewById(R.id.home_shock);
        // The click is repeated on each poll until some toast appears. That toast must then be
        // "Liked", not "Already Liked".
        waitFor(() -> {
            other.performClick();
            return ShadowToast.shownToastCount() > 0;
        });
        assertEquals("Liked", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void homeHandlersForFactsAndStoriesReachTheirScreens() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // An id below 100000 that changes from run to run, so share counts left on the backend
        // from other runs do not mix in.
        int fact = (int) (System.nanoTime() % 100000);

        // onCommentClick opens comments of type "fact", and onCommentClick2 opens comments of type
        // "story".
        home.onCommentClick(fact);
        Intent intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Comments.class.getName(), intent.getComponent().getClassName());
        assertEquals(fact, intent.getIntExtra("pos", -1));
        assertEquals("fact", intent.getStringExtra("commentType"));
        home.onCommentClick2(fact);
        assertEquals("story", shadowOf(home).getNextStartedActivity().getStringExtra("commentType"));

        home.callShareFact(fact, "A fact", "fact");
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Share.class.getName(), intent.getComponent().getClassName());
        assertEquals("A fact", intent.getStringExtra("msg"));
        home.callShareStory(fact, "A story", "story");
        assertEquals("story", shadowOf(home).getNextStartedActivity().getStringExtra("onType"));

        // The Twitter and WhatsApp handlers each record a share for this fact, which is why two
        // shares are expected.
        home.onTwitterClick(fact);
        assertEquals("renrivia.voteindia.sapr.utilx.TwitterActivity",
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.onWhatsupClick(fact);
        intent = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
        assertEquals("com.whatsapp", ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getPackage());
        waitForShares("fact", "" + fact, 2);

        // The Facebook handler posts content whose description begins with the given title and "
        // at ", shows a toast, opens Fb_dialog, and records a third share.
        home.onFbClick(fact, "Clean drive");
        assertTrue(ShareApi.shared.get(ShareApi.shared.size() - 1).getContentDescription().startsWith("Clean drive at "));
        waitFor(() -> "Facebook updated !".equals(ShadowToast.getTextOfLatestToast()));
        next(home, Fb_dialog.class);
        waitForShares("fact", "" + fact, 3);
    }

    @Test
    public void anEmptyPostListShowsOneNoDataRow() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // An empty list still yields one row, a placeholder reading "No Data".
        HomePageAdapter adapter = new HomePageAdapter(home, new ArrayList<RenriVia>());
        assertEquals(1, adapter.getCount());
        View row = adapter.getView(0, null, new ListView(home));
        assertEquals("No Data", ((TextView) row.findViewById(R.id.hp_descrption)).getText().toString());
    }

    @Test
    public void commentsAndSharesFlagHomeWhichReloadsOnResume() throws Exception {
        signedIn("1", "Asha");
        final String shown = addPost(unique("Cleaned the bus stop"));
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        final ListView posts = (ListView) controller.get().findViewById(R.id.home_listview);
        waitFor(() -> row(posts, R.id.hp_descrption, shown) != null);
        final String later = addPost(unique("Painted the school wall"));

        Intent intent = new Intent(controller.get(), Comments.class)
                .putExtra("pos", Integer.parseInt(post(shown).getPostindia_id())).putExtra("commentType", "postindia");
        // Adding a comment through the Comments screen sets isToRefreshHome to "yes".
        Comments comments = Robolectric.buildActivity(Comments.class, intent).setup().get();
        ((TextView) comments.findViewById(R.id.comment_edittext)).setText("Well done");
        comments.findViewById(R.id.comment_add).performClick();
        waitFor(() -> "yes".equals(CommonMethod2.getPreferences("isToRefreshHome")));
        // Pausing and resuming Home reloads the list, so the later post appears, and resets the
        // flag to "no".
        controller.pause().resume();
        waitFor(() -> row(posts, R.id.hp_descrption, later) != null);
        assertEquals("no", CommonMethod2.getPreferences("isToRefreshHome"));

        // Recording a share sets the flag again.
        Share.addShare(controller.get(), "postindia", post(shown).getPostindia_id());
        waitFor(() -> "yes".equals(CommonMethod2.getPreferences("isToRefreshHome")));
    }
}
