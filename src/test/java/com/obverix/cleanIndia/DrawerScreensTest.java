/*
 * Robolectric tests that open HomeActivity at a drawer entry and drive the quiz, leader, profile
 * and about-us screens. The quiz tests wait until question 1 is shown, click answer buttons, and
 * then advance the main looper by whole seconds so that the delayed marking and the move to the
 * next question both run. Each round ends in an AlertDialog whose title and whose stored points in
 * CommonMethod2 are checked. The other tests check toasts, the intents the screens start, and
 * which activity comes next.
 */
package com.obverix.cleanIndia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import renrivia.voteindia.webservices.CommonMethod2;

@RunWith(RobolectricTestRunner.class)
public class DrawerScreensTest extends AppTestSupport {

    /** The option that is right for each question of stubs/backend/questions.json. */
    private static final int[] RIGHT = {1, 1, 1, 2, 3};
    /**
     * Maps a one-based choice to its button id. For example, choice 1 maps to OPTIONS[0], which is
     * quiz_answer_option1.
     */
    private static final int[] OPTIONS = {R.id.quiz_answer_option1, R.id.quiz_answer_option2, R.id.quiz_answer_option3};

    /**
     * Gives the drawable resource the view's background was built from, so a test can check how an
     * option is marked by comparing ids such as R.drawable.quiz2.
     */
    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Waits for question 1, then taps the given option of each question in turn. */
    private static AlertDialog playRound(HomeActivity home, int... choices) throws Exception {
        final TextView number = (TextView) home.findViewById(R.id.quiz_questionNo);
        waitFor(() -> "1".equals(number.getText().toString()));
        for (int choice : choices) {
            home.findViewById(OPTIONS[choice - 1]).performClick();
            // Four seconds covers both delayed steps after a click: the right answer is marked at
            // about two seconds and the next question or end dialog appears by four, as the second
            // test shows.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        }
        // This is the most recent dialog shown anywhere, so it can still be an earlier round's
        // dialog; the replay check compares identity for that reason.
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void quizLoadsQuestionsScoresAndOffersReplayAndPoints() throws Exception {
        // Drawer index 0 is the Quiz entry in the order that HomeTest checks.
        HomeActivity home = openFromDrawer(0);
        final TextView question = (TextView) home.findViewById(R.id.quiz_question_text);
        waitFor(() -> "Which bin should wet kitchen waste go into?".equals(question.getText().toString()));
        assertEquals("Green bin", ((TextView) home.findViewById(R.id.quiz_option1)).getText().toString());

        AlertDialog end = playRound(home, RIGHT);
        assertEquals("Quiz Completed your got 5 points", shadowOf(end).getTitle().toString());
        assertEquals(5, CommonMethod2.getQuizPreferences(CommonMethod2.POINTS));

        // The positive button starts a new round, and idling lets question 1 load again before
        // playRound waits for it.
        end.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A new dialog object proves that the second round really reached its end.
        assertTrue(playRound(home, 1, 1, 1, 1, 1) != end);
        // The negative button finishes HomeActivity and opens the profile screen.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
        next(home, MyProfileActivity.class);
    }

    @Test
    public void quizMarksTheChoiceThenTheRightAnswerAndStoresTheRoundTotal() throws Exception {
        HomeActivity home = openFromDrawer(0);
        final TextView number = (TextView) home.findViewById(R.id.quiz_questionNo);
        waitFor(() -> "1".equals(number.getText().toString()));

        // Question 1's right answer is option 1. Choosing option 2 marks it with quiz3 at once,
        // while option 1 still shows quiz1.
        home.findViewById(R.id.quiz_answer_option2).performClick();
        assertEquals(R.drawable.quiz3, background(home.findViewById(R.id.quiz_answer_option2)));
        assertEquals(R.drawable.quiz1, background(home.findViewById(R.id.quiz_answer_option1)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // After two seconds the right option is shown with quiz2, the chosen wrong one keeps
        // quiz3, and no point has been added.
        assertEquals(R.drawable.quiz2, background(home.findViewById(R.id.quiz_answer_option1)));
        assertEquals(R.drawable.quiz3, background(home.findViewById(R.id.quiz_answer_option2)));
        assertEquals("0", ((TextView) home.findViewById(R.id.quiz_points)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("2", number.getText().toString());

        // Option 1 is right for question 2, so the points go from 0 to 1.
        home.findViewById(R.id.quiz_answer_option1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals("1", ((TextView) home.findViewById(R.id.quiz_points)).getText().toString());
        for (int i = 2; i < 5; i++) {
            // For example, RIGHT[4]=3 gives 3%3=0, which is option 1, and RIGHT[2]=1 gives index
            // 1, which is option 2. The result never equals RIGHT[i]-1.
            home.findViewById(OPTIONS[RIGHT[i] % 3]).performClick(); // a wrong option
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        }
        assertEquals("Quiz Completed your got 1 points",
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        // The stored total matches this round's single point.
        assertEquals(1, CommonMethod2.getQuizPreferences(CommonMethod2.POINTS));
    }

    @Test
    public void leavingTheQuizWhileTheLastAnswerShowsEndsTheRound() throws Exception {
        HomeActivity home = openFromDrawer(0);
        // After four answers, question 5 is on screen.
        playRound(home, 1, 1, 1, 1);
        home.findViewById(R.id.quiz_answer_option1).performClick();
        // Back is pressed before the delayed step after the last answer runs. The round then shows
        // no dialog and stores nothing, and the activity stays open.
        home.onBackPressed();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(0, CommonMethod2.getQuizPreferences(CommonMethod2.POINTS)); // no end of round
        assertFalse(home.isFinishing());
    }

    @Test
    public void leaderInfoLikesOnceAndOpensCommentsAndShare() throws Exception {
        // Drawer index 1 is the leader screen, whose title is shown in the custom action bar view.
        HomeActivity home = openFromDrawer(1);
        assertEquals("PM Narendra Modi",
                ((TextView) home.getActionBar().getCustomView().findViewById(R.id.title_text)).getText().toString());
        home.findViewById(R.id.leader_like).performClick();
        assertEquals("Liked", ShadowToast.getTextOfLatestToast());
        // LeaderInfo keys its like by its pos, which no caller sets
        waitFor(() -> CommonMethod2.getLeaderPreferences("null"));
        ShadowToast.reset();
        // Once the like is stored, a second tap shows no toast at all.
        home.findViewById(R.id.leader_like).performClick();
        assertEquals(0, ShadowToast.shownToastCount());

        home.findViewById(R.id.leader_comment).performClick();
        Intent comments = shadowOf(home).getNextStartedActivity();
        assertEquals(Comments.class.getName(), comments.getComponent().getClassName());
        assertEquals("leader", comments.getStringExtra("commentType"));
        home.findViewById(R.id.leader_share).performClick();
        Intent share = shadowOf(home).getNextStartedActivity();
        assertEquals(Share.class.getName(), share.getComponent().getClassName());
        assertEquals("leader", share.getStringExtra("onType"));
        // The default passed here is 0, so reading -1 shows that the screen puts -1 into the
        // intent itself.
        assertEquals(-1, share.getIntExtra("id", 0));
    }

    @Test
    public void profileShowsTheStoredUserAndBackReturnsHome() {
        // The email and phone asserted below have to match what signedIn stores for this user.
        signedIn("7", "Asha");
        CommonMethod2.addQuizPreferences(CommonMethod2.POINTS, 4);
        // Index 3 finishes HomeActivity at once and starts MyProfileActivity.
        HomeActivity home = openFromDrawer(3);
        assertTrue(home.isFinishing());
        MyProfileActivity profile = next(home, MyProfileActivity.class);
        assertEquals("Name : Asha", ((TextView) profile.findViewById(R.id.profile_name)).getText().toString());
        assertEquals("E-mail : asha@example.org", ((TextView) profile.findViewById(R.id.profile_email)).getText().toString());
        assertEquals("Phone : 9876543210", ((TextView) profile.findViewById(R.id.profile_phone)).getText().toString());
        assertEquals("Quiz Points : 4", ((TextView) profile.findViewById(R.id.profile_points)).getText().toString());
        // Back from the profile finishes it and starts HomeActivity again.
        profile.onBackPressed();
        assertTrue(profile.isFinishing());
        next(profile, HomeActivity.class);
    }

    @Test
    public void aboutUsShowsItsText() {
        // Index 4 is About Us, which shows the about_us string resource.
        HomeActivity home = openFromDrawer(4);
        assertEquals(home.getString(R.string.about_us),
                ((TextView) home.findViewById(R.id.about_us_text)).getText().toString());
    }
}
