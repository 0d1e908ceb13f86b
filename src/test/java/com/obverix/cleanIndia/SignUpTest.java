/*
 * Robolectric tests of the sign-up screen. Each test launches the screen through the manifest's
 * launcher intent, fills its five fields and clicks. It then checks the activity started next, the
 * values kept by CommonMethod2.getPreferences, and the toast or dialog shown. Tests that register
 * wait with waitFor for the round trip to BackendServer. That server keeps its users in memory for
 * as long as it runs, so each such test signs up a fresh address. The offline test stops the
 * server and restarts it in a finally block, so later tests still have one.
 */
package com.obverix.cleanIndia;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.facebook.login.LoginManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.atomic.AtomicReference;

import backend.BackendServer;
import renrivia.voteindia.webservices.CommonMethod2;
import renrivia.voteindia.webservices.WebServices;

@RunWith(RobolectricTestRunner.class)
public class SignUpTest extends AppTestSupport {

    @After
    public void signOutOfFacebook() {
        // LoginManager.setProfile is called statically, so the profile is cleared after every test
        // to keep one test's Facebook profile out of the next.
        LoginManager.setProfile(null);
    }

    /**
     * Resolves the launcher intent as a device would and first asserts that it targets SignUp, so
     * every test fails at once if the manifest names another launcher activity; setup() then takes
     * the activity through create, start and resume.
     */
    private static SignUp launch() {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SignUp.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(SignUp.class, launch).setup().get();
    }

    /**
     * Overwrites all five fields in form order, so the validation loop can reuse one activity,
     * with each row fully replacing the previous row's values.
     */
    private static void fill(Activity activity, String name, String mail, String phone, String password, String confirm) {
        ((EditText) activity.findViewById(R.id.signup_name)).setText(name);
        ((EditText) activity.findViewById(R.id.signup_mail)).setText(mail);
        ((EditText) activity.findViewById(R.id.signup_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.signup_password)).setText(password);
        ((EditText) activity.findViewById(R.id.signup_confirm_password)).setText(confirm);
    }

    @Test
    public void launcherStartsSignUpWithTheAppSetUp() {
        SignUp signUp = launch();
        // Besides the screen itself, launching must have brought up the app class with its static
        // context and initialised the global ImageLoader.
        assertTrue(RuntimeEnvironment.getApplication() instanceof VoteIndiaApplication);
        assertTrue(VoteIndiaApplication.context != null);
        assertTrue(ImageLoader.getInstance().isInited());
        for (int id : new int[]{R.id.signup_name, R.id.signup_mail, R.id.signup_phone, R.id.signup_password,
                R.id.signup_confirm_password, R.id.signup_signup, R.id.fb_login, R.id.termAndCondition_text}) {
            assertEquals(View.VISIBLE, signUp.findViewById(id).getVisibility());
        }
    }

    @Test
    public void signUpWithTheFormStoresTheUserAndOpensHome() throws Exception {
        final SignUp signUp = launch();
        // BackendServer.signUp refuses an email it already holds, compared ignoring case, and
        // keeps its users until stopped, so the nanoTime suffix keeps the address new across tests
        // and reruns in one JVM.
        String mail = "asha" + System.nanoTime() + "@example.org";
        fill(signUp, "Asha", mail, "9876543210", "secret", "secret");
        signUp.findViewById(R.id.signup_signup).performClick();
        // The click starts a request to the backend; SignUp finishing is the signal that the reply
        // was handled and the next screen started.
        waitFor(() -> signUp.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        // The backend numbers users from 1 as its user count plus one, so the stored id must parse
        // as a positive number.
        assertTrue(Integer.parseInt(CommonMethod2.getPreferences(CommonMethod2.USERID)) > 0);
        assertEquals("Asha", CommonMethod2.getPreferences(CommonMethod2.NAME));
        assertEquals(mail, CommonMethod2.getPreferences(CommonMethod2.EMAIL));
        assertEquals("9876543210", CommonMethod2.getPreferences(CommonMethod2.PHONE));
    }

    @Test
    public void signUpOfflineOrWithTheServerDownTellsTheUserAndStoresNothing() throws Exception {
        SignUp signUp = launch();
        ConnectivityManager connectivity = (ConnectivityManager) signUp.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The connected network is kept so it can be restored for the second half of the test.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        fill(signUp, "Asha", "asha@example.org", "9876543210", "secret", "secret");
        signUp.findViewById(R.id.signup_signup).performClick();
        // With no active network, the click must end in an alert carrying this message and not in
        // a request.
        assertEquals(signUp.getString(R.string.please_check_your_internet_connection_and_try_again),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // Second case: the network is back but nothing listens on the base URL's port, so the
        // request fails and a toast must report it.
        BackendServer.stop();
        try {
            signUp.findViewById(R.id.signup_signup).performClick();
            waitFor(() -> "Error : Check your Internet Connection".equals(ShadowToast.getTextOfLatestToast()));
            // The latest dialog must have been dismissed once the failure was reported.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            // Restarting in finally keeps later tests working even if the wait above fails; the
            // new server begins with no users.
            BackendServer.start();
        }
        // Neither failure may leave a user id behind.
        assertNull(CommonMethod2.getPreferences(CommonMethod2.USERID));
    }

    @Test
    public void signUpValidationNamesTheFirstBadField() {
        SignUp signUp = launch();
        // Each row holds name, mail, phone, password, confirmation and the expected toast. The
        // rows fix the accepted phone length: 6 and 17 digits are refused, while 7 and 16 get past
        // the phone check to the password checks. The last row expects a password of one space to
        // be reported as missing rather than as a mismatch with the empty confirmation.
        String[][] cases = {
                {"", "asha@example.org", "9876543210", "secret", "secret", "Please Enter Name"},
                {"Asha", "asha.example.org", "9876543210", "secret", "secret", "Please Enter Valid E-mail Id"},
                {"Asha", "asha@example.org", "987654", "secret", "secret", "Please Enter Valid phone Number"},
                {"Asha", "asha@example.org", "98765432101234567", "secret", "secret", "Please Enter Valid phone Number"},
                {"Asha", "asha@example.org", "9876543", "secret", "secreT", "Password and confirm password not match"},
                {"Asha", "asha@example.org", "9876543210123456", " ", "", "Please Enter Password"},
        };
        for (String[] c : cases) {
            fill(signUp, c[0], c[1], c[2], c[3], c[4]);
            signUp.findViewById(R.id.signup_signup).performClick();
            assertEquals(c[5], ShadowToast.getTextOfLatestToast());
        }
        // No row may get past validation far enough to start another screen.
        assertNull(shadowOf(signUp).getNextStartedActivity());
    }

    @Test
    public void signUpThroughFacebookRegistersTheProfile() throws Exception {
        final SignUp signUp = launch();
        String mail = "ravi" + System.nanoTime() + "@example.org";
        // The JSON carries a full name as well as first and last names; the test expects the full
        // name to be the one stored.
        LoginManager.setProfile("{\"id\":\"42\",\"name\":\"Ravi Kumar\",\"email\":\"" + mail
                + "\",\"first_name\":\"Ravi\",\"last_name\":\"Kumar\",\"gender\":\"male\"}");
        signUp.findViewById(R.id.fb_login).performClick();
        waitFor(() -> signUp.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        assertEquals("Ravi Kumar", CommonMethod2.getPreferences(CommonMethod2.NAME));
        assertEquals(mail, CommonMethod2.getPreferences(CommonMethod2.EMAIL));
        // The raw profile is also kept under the preference key profile, checked here through the
        // email it contains.
        assertTrue(Utility.getPref(signUp, "profile", "").contains(mail));
    }

    @Test
    public void signUpStartedWithFacebookExtrasRegistersThatUser() throws Exception {
        // Started directly with Facebook extras rather than from the launcher; no click is made,
        // so the activity must register on its own during setup.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SignUp.class);
        String mail = "meera" + System.nanoTime() + "@example.org";
        intent.putExtra("fname", "Meera").putExtra("lname", "Das").putExtra("mid", mail);
        final SignUp signUp = Robolectric.buildActivity(SignUp.class, intent).setup().get();
        waitFor(() -> signUp.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
        // The stored name is the first and last names joined by one space, and the extra mid
        // carries the email.
        assertEquals("Meera Das", CommonMethod2.getPreferences(CommonMethod2.NAME));
        assertEquals(mail, CommonMethod2.getPreferences(CommonMethod2.EMAIL));
    }

    @Test
    public void termsOpenFromSignUpAndBackReturnsToIt() {
        SignUp signUp = launch();
        signUp.findViewById(R.id.termAndCondition_text).performClick();
        // Opening the terms finishes SignUp instead of keeping it underneath, so back from the
        // terms is expected to finish TermCondition and start SignUp anew.
        assertTrue(signUp.isFinishing());
        TermCondition terms = next(signUp, TermCondition.class);
        assertEquals(terms.getString(R.string.terms), ((TextView) terms.findViewById(R.id.term_text)).getText().toString());
        terms.onBackPressed();
        assertTrue(terms.isFinishing());
        next(terms, SignUp.class);
    }

    @Test
    public void aFailedRequestFallsBackOnlyToTheLastGoodResponseToTheSameRequest() throws Exception {
        // Launched only for the app set-up; the returned screen is not used.
        launch();
        final AtomicReference<String> good = new AtomicReference<String>();
        // A successful campaign fetch comes first, so a good response exists that a fallback could
        // hand out.
        WebServices.getCampaign(listener(good, new AtomicReference<String>()));
        waitFor(() -> good.get() != null);

        final AtomicReference<String> answer = new AtomicReference<String>();
        final AtomicReference<String> failure = new AtomicReference<String>();
        // Then a failing request goes to the same endpoint with an unknown action. The wait ends
        // on either callback, and the success callback must not have fired. This means the earlier
        // campaign list is not reused for a different request.
        WebServices.post(WebServices.CAMPAIGN_PHP, params("no_such_action"), listener(answer, failure), null);
        waitFor(() -> answer.get() != null || failure.get() != null);
        assertNull(answer.get());
    }

    private static WebServices.WebServiceListener listener(final AtomicReference<String> success,
                                                           final AtomicReference<String> failure) {
        return new WebServices.WebServiceListener() {
            @Override
            public void onSuccess(String response) {
                success.set(response);
            }

            @Override
            public void onFailure(String response) {
                // String.valueOf turns a null message into the text null, so a failure without a
                // message still sets the reference and ends the wait on failure.get().
                failure.set(String.valueOf(response));
            }
        };
    }
}
