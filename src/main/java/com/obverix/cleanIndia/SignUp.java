/*
 * Registers a user with the remote sign-up service in one of three ways: at once from name and
 * mail extras in the starting intent, from the form after checkValidation passes, or from a
 * Facebook profile fetched after login. Each path calls WebServices.signUpAPI with name, email,
 * phone and password, and the two automatic paths send empty phone and password. Each reads
 * user_detail.user_id from the JSON reply and stores it with name and email through CommonMethod2.
 * After a successful reply the stored USERID decides whether HomeActivity opens or SignUp restarts
 * with a toast. Facebook results reach the login callback only because onActivityResult forwards
 * them to the CallbackManager that initUpdatedFbLogin creates.
 */
package com.obverix.cleanIndia;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import model.FbUser;

import org.json.JSONException;
import org.json.JSONObject;

import renrivia.voteindia.sapr.util.CommonMethod;
import renrivia.voteindia.webservices.CommonMethod2;
import renrivia.voteindia.webservices.WebServices;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class SignUp extends Activity {
    private EditText signup_name;
    private EditText signup_password;
    private EditText signup_mail;
    private EditText signup_phone;
    private EditText signup_confirm_password;
    private ImageView fb_login;
    private ImageView business_menu;
    RelativeLayout signup_signup;
    RelativeLayout signUp;
    ImageView signUpFacebook;

    private static final String URL_PREFIX_FRIENDS = "https://graph.facebook.com/me/friends?access_token=";

    private boolean pendingPublishReauthorization = false;
    private static final String PENDING_PUBLISH_KEY = "pendingPublishReauthorization";
    private ProgressDialog mProgressDialog;
    private SharedPreferences mPrefs;
    String FILENAME = "AndroidSSO_data";

    String userid = "userid";
    protected static final String TAG = null;
    TextView terms;
    private static final List<String> PERMISSIONS = Arrays.asList("publish_actions");
    /**
     * Set to each new SignUp in onCreate, so it points to the most recently created instance;
     * fbLogin closes that instance through this field.
     */
    public static Activity activity;

    /**
     * The name sent to the service and stored as NAME. It is set from the intent extras or the
     * Facebook profile, and the success callbacks read it when they run, not when the request was
     * sent.
     */
    String totalname;
    private Context mContext;
    private LoginButton loginButton;
    private static String APP_ID = "YOUR_FACEBOOK_APP_ID";
    CallbackManager callbackManager;
    /**
     * Filled from the Graph response in the login callback just before fbLogin is called with it.
     */
    public FbUser facebookUser;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.signup);
            // Locks this screen to portrait.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            activity = this;
            SharedPreferences pre = getPreferences(MODE_PRIVATE);
            // Clears any saved access token and its expiry from this activity's private
            // preferences each time the screen is created; each removal is committed as its own
            // edit.
            pre.edit().remove("access_token").commit();
            pre.edit().remove("access_expires").commit();
            PreferenceManager.getDefaultSharedPreferences(SignUp.this).getString("signup", "signup");

            // Binds the form fields; checkValidation and callSignUpService read them, so this must
            // run before the sign-up click handler can fire.
            getReference();

            ActionBar mActionBar = getActionBar();
            mActionBar.setDisplayShowHomeEnabled(false);
            mActionBar.setDisplayShowTitleEnabled(false);
            LayoutInflater mInflater = LayoutInflater.from(this);

            // Replaces the action bar's home icon and title with a custom inflated view.
            View mCustomView = mInflater.inflate(R.layout.custom_action_bar2, null);

            mActionBar.setCustomView(mCustomView);
            mActionBar.setDisplayShowCustomEnabled(true);
            // With extras present, sign-up starts at once, before any user input, using only the
            // name and mail id; the other extras are read but not sent.
            Bundle passedData = getIntent().getExtras();
            if (passedData != null) {

                String valid = passedData.getString("valid");
                String fname = passedData.getString("fname");
                String lname = passedData.getString("lname");
                final String mailid = passedData.getString("mid");
                String gender = passedData.getString("lang");
                String location = passedData.getString("loc");
                String image = passedData.getString("profimg");

                // Joins first and last name with a space, or falls back to whichever is present.
                // For example, fname "A" with lname null gives "A", both present gives "A B", and
                // both null leaves totalname null.
                totalname = fname == null ? lname : lname == null ? fname : fname + " " + lname;

                // The arguments are name, email, phone and password, in the same order
                // callSignUpService uses; phone and password are empty strings here.
                WebServices.signUpAPI(totalname, mailid, "", "", new AsyncHttpResponseHandler() {

                    @Override
                    public void onSuccess(String response) {
                        Log.d("Facebook on success" + response, "Facebook on success" + response);
                            try {
                                // Expects a JSON object holding user_detail.user_id. A missing key
                                // or malformed reply raises JSONException, which is printed and
                                // leaves the stored values untouched.
                                JSONObject responseJson = new JSONObject(response);
                                JSONObject userDetail = responseJson.getJSONObject("user_detail");
                                String userid = userDetail.getString("user_id");
                                CommonMethod2.addPreferences(CommonMethod2.USERID, userid);
                                CommonMethod2.addPreferences(CommonMethod2.NAME, totalname);
                                CommonMethod2.addPreferences(CommonMethod2.EMAIL, mailid);
                                Log.d("TAG", "Successfully SignUp UserID is " + userid);

                            } catch (JSONException e1) {
                                e1.printStackTrace();
                            }

                            // The branch uses the USERID read back from CommonMethod2, so when
                            // parsing failed it depends on any value stored earlier. A non-null
                            // value opens HomeActivity; otherwise this screen restarts with a
                            // toast.
                            String storeduser = CommonMethod2.getPreferences(CommonMethod2.USERID);
                            if (storeduser != null) {
                                Log.d("Facebook", "SignUp Success Case" + storeduser);
                                Intent in = new Intent(SignUp.this, HomeActivity.class);
                                startActivity(in);
                                finish();
                            } else {
                                // finish only marks the activity to close after this callback
                                // returns, so the new SignUp is still started and the toast still
                                // shows.
                                finish();
                                Intent in = new Intent(SignUp.this, SignUp.class);
                                finish();
                                startActivity(in);
                                Log.d("Facebook", "All Ready Register Case" + response);
                                Toast.makeText(SignUp.this, "You Are Already Register", Toast.LENGTH_LONG).show();
                            }
                        }

                    @Override
                    public void onFailure(Throwable error, String content) {
                        // A network failure also restarts the screen, which runs onCreate again
                        // with a fresh intent.
                        finish();
                        Log.d("Facebook", "SignUp Failure Case");
                        Intent in = new Intent(SignUp.this, SignUp.class);

                        startActivity(in);

                        Toast.makeText(SignUp.this, "Error : Check your Internet Connection", Toast.LENGTH_LONG).show();

                        Log.d("TAG", "onFailure " + content);
                    }

                });

            }
            signUp = (RelativeLayout) findViewById(R.id.signup_signup);
            terms = (TextView) findViewById(R.id.termAndCondition_text);
            // A click goes through validation first, then the online check, and only then shows
            // the progress dialog and sends the request; each failing step leaves the form as it
            // is.
            signUp.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (checkValidation()) {
                        if (CommonMethod.isOnline(SignUp.this)) {
                            mProgressDialog = ProgressDialog.show(SignUp.this, "", getResources()
                                    .getString(R.string.please_wait), true);
                            // The dialog can be dismissed with back, but the request already sent
                            // keeps running and its callbacks still act.
                            mProgressDialog.setCancelable(true);
                            callSignUpService();

                        } else {
                            CommonMethod.showAlertActivity(SignUp.this
                                    .getString(R.string.please_check_your_internet_connection_and_try_again), SignUp.this);
                        }

                    }

                }

            });
            terms.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    // Closes sign-up before opening the terms screen, so returning from it does
                    // not come back here.
                    finish();
                    Intent in = new Intent(SignUp.this, TermCondition.class);
                    startActivity(in);
                }
            });
        } catch (Exception e) {
            // Any exception during the setup above is printed and swallowed, and the Facebook
            // setup below still runs.
            e.printStackTrace();
        }


        // Runs outside the try block so callbackManager always exists before onActivityResult can
        // be called.
        initUpdatedFbLogin();

        signUpFacebook = (ImageView) findViewById(R.id.fb_login);
        signUpFacebook.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (CommonMethod.isOnline(SignUp.this)) {
                    // Clear any previous session, then trigger the Facebook login button
                    LoginManager.getInstance().logOut();
                    loginButton.performClick();
                } else {
                    Toast.makeText(SignUp.this, "Check Your Internet Connection", Toast.LENGTH_LONG).show();
                }

            }
        });


    }


    /**
     * Creates the CallbackManager and registers the login callback on the LoginButton. On success
     * it asks the Graph API for the user's profile, turns the JSON into an FbUser and hands it to
     * fbLogin. Errors and cancels are only logged, and the user stays on the form.
     */
    private void initUpdatedFbLogin() {
        loginButton = (LoginButton) findViewById(R.id.login_button);
        callbackManager = CallbackManager.Factory.create();
        // Requests email read access; the email field appears in the Graph reply only if the user
        // grants it.
        loginButton.setReadPermissions("email");
        loginButton.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                GraphRequest graphRequest = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                    @Override
                    public void onCompleted(JSONObject object, GraphResponse response) {
                        HashMap<String, String> paramsFaceBookData = new HashMap<>();
                        Log.d("debug", object.toString());
                        // Gson builds the FbUser from the returned JSON, and fbLogin then uses its
                        // name and email.
                        facebookUser = new Gson().fromJson(object.toString(), FbUser.class);
                        fbLogin(facebookUser);
                        Log.d(this.toString(), new Gson().toJson(facebookUser));
                        // optString gives an empty string for any key missing from the reply.
                        paramsFaceBookData.put("email", object.optString("email"));
                        paramsFaceBookData.put("firstname", object.optString("first_name"));
                        paramsFaceBookData.put("lastname", object.optString("last_name"));
                        paramsFaceBookData.put("password", object.optString("id"));
                        paramsFaceBookData.put("provider", object.optString("Facebook"));
                    }
                });
                Bundle parameters = new Bundle();
                // Limits the Graph reply to the listed profile fields.
                parameters.putString("fields", "id,name,link, email,first_name,last_name,gender");
                graphRequest.setParameters(parameters);
                graphRequest.executeAsync();
            }

            @Override
            public void onError(FacebookException e) {
                Log.d(this.toString(), e.toString());
            }

            @Override
            public void onCancel() {
                Log.d(this.toString(), "fb cancelled");
            }
        });
    }

    /**
     * Signs up with the Facebook name and email and empty phone and password. On success it also
     * saves the whole profile as JSON under "profile" in the Utility store, separate from the
     * CommonMethod2 values.
     */
    public void fbLogin(final FbUser fbUser) {
        totalname = fbUser.getName();
        WebServices.signUpAPI(totalname, fbUser.getEmail(), "", "", new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(String response) {
                Log.d("Facebook on success" + response, "Facebook on success" + response);

                try {
                    JSONObject responseJson = new JSONObject(response);
                    JSONObject userDetail = responseJson.getJSONObject("user_detail");
                    final String userid = userDetail.getString("user_id");
                    CommonMethod2.addPreferences(CommonMethod2.USERID, userid);
                    CommonMethod2.addPreferences(CommonMethod2.NAME, totalname);
                    CommonMethod2.addPreferences(CommonMethod2.EMAIL, fbUser.getEmail());
                    Utility.savePref(SignUp.this,"profile",new Gson().toJson(fbUser));
                    Log.d("TAG", "Successfully SignUp UserID is " + userid);

                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                String storeduser = CommonMethod2.getPreferences(CommonMethod2.USERID);
                if (storeduser != null) {
                    Log.d("Facebook", "SignUp Success Case" + storeduser);
                    Intent in = new Intent(SignUp.this, HomeActivity.class);
                    // activity is the most recently created SignUp, so this also closes that
                    // screen when it is not this one, before HomeActivity opens.
                    activity.finish();
                    startActivity(in);
                    finish();
                } else {
                    finish();
                    Intent in = new Intent(SignUp.this, SignUp.class);
                    // Both the shared instance and this one are finished before the fresh SignUp
                    // starts, so only the new screen remains.
                    activity.finish();
                    finish();
                    startActivity(in);
                    Log.d("Facebook", "All Ready Register Case" + response);
                    Toast.makeText(SignUp.this, "You Are Already Register", Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onFailure(Throwable error, String content) {
                finish();
                Log.d("Facebook", "SignUp Failure Case");
                Intent in = new Intent(SignUp.this, SignUp.class);
                activity.finish();
                startActivity(in);

                Toast.makeText(SignUp.this, "Error : Check your Internet Connection", Toast.LENGTH_LONG).show();

                Log.d("TAG", "onFailure " + content);
            }

        });
    }


    /**
     * Looks up the form views. signup_signup and the signUp field set in onCreate refer to the
     * same view id, and fb_login is stored in two fields.
     */
    private void getReference() {
        signup_signup = (RelativeLayout) findViewById(R.id.signup_signup);
        signup_name = (EditText) findViewById(R.id.signup_name);
        signup_password = (EditText) findViewById(R.id.signup_password);
        signup_mail = (EditText) findViewById(R.id.signup_mail);
        signup_phone = (EditText) findViewById(R.id.signup_phone);
        signup_confirm_password = (EditText) findViewById(R.id.signup_confirm_password);
        fb_login = (ImageView) findViewById(R.id.fb_login);
        business_menu = (ImageView) findViewById(R.id.business_menu);
        signUpFacebook = (ImageView) findViewById(R.id.fb_login);
    }

    /**
     * Reads the raw field text once into finals, so the callbacks store exactly what was sent even
     * if the user edits the form meanwhile.
     */
    public void callSignUpService() {

        final String name = signup_name.getText().toString();
        final String email = signup_mail.getText().toString();
        final String password = signup_password.getText().toString();
        final String mobile = signup_phone.getText().toString();
        WebServices.signUpAPI(name, email, mobile, password, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(String response) {
                // The null check covers the case where no dialog reference is held when the reply
                // arrives.
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }

                try {
                    JSONObject responseJson = new JSONObject(response);
                    JSONObject userDetail = responseJson.getJSONObject("user_detail");
                    final String userid = userDetail.getString("user_id");
                    CommonMethod2.addPreferences(CommonMethod2.USERID, userid);
                    CommonMethod2.addPreferences(CommonMethod2.NAME, name);
                    CommonMethod2.addPreferences(CommonMethod2.EMAIL, email);
                    // Only the form path stores a phone number.
                    CommonMethod2.addPreferences(CommonMethod2.PHONE, mobile);
                    Log.d("TAG", "Successfully SignUp UserID is " + userid);
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }

                String storeduser = CommonMethod2.getPreferences(CommonMethod2.USERID);
                if (storeduser != null) {
                    Intent in = new Intent(SignUp.this, HomeActivity.class);
                    startActivity(in);
                    finish();
                } else {
                    // Clears the saved token and expiry again before restarting, as onCreate does
                    // on a fresh start.
                    SharedPreferences pre = getPreferences(MODE_PRIVATE);
                    pre.edit().remove("access_token").commit();
                    pre.edit().remove("access_expires").commit();
                    Toast.makeText(SignUp.this, "You Are Already Register", Toast.LENGTH_LONG).show();
                    Intent in = new Intent(SignUp.this, SignUp.class);
                    startActivity(in);
                    finish();
                }

            }


            @Override
            public void onFailure(Throwable error, String content) {
                Log.d("TAG", "onFailure " + content);
                if (mProgressDialog != null) {
                    mProgressDialog.dismiss();
                }
                Toast.makeText(SignUp.this, "Error : Check your Internet Connection", Toast.LENGTH_LONG).show();
            }

        });
    }

    private void savePreferences(String key, String value) {
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPrefs.edit();
        editor.putString(key, value);
        editor.commit();
    }

    protected void onPause() {
        super.onPause();
        if (mProgressDialog != null)
            if (mProgressDialog.isShowing()) {
                mProgressDialog = null;
            }
    }


    /**
     * Checks the rules in order and shows a toast only for the first one that fails. It returns
     * true only when the name is non-blank, the email passes isEmailValid, the phone is valid, and
     * the passwords match and are non-empty.
     */
    private boolean checkValidation() {
        boolean ret = false;


        if (signup_name.getText().toString().trim().length() == 0) {
            Toast.makeText(SignUp.this, "Please Enter Name", Toast.LENGTH_LONG).show();
        } else if (!CommonMethod.isEmailValid(signup_mail
                .getText().toString().trim())) {
            Toast.makeText(SignUp.this, "Please Enter Valid E-mail Id", Toast.LENGTH_LONG).show();
        } else if (signup_phone.getText().toString().trim().length() > 6 &&
                signup_phone.getText().toString().trim().length() < 17) {
            // The match check comes first. With both password fields blank they match, so the user
            // sees the empty-password toast rather than the mismatch toast.
            if (!signup_password.getText().toString().trim().equals(signup_confirm_password.getText().toString().trim())) {
                Toast.makeText(SignUp.this, "Password and confirm password not match", Toast.LENGTH_LONG).show();
            } else if (signup_password.getText().toString().trim().length() == 0) {
                Toast.makeText(SignUp.this, "Please Enter Password", Toast.LENGTH_LONG).show();
            } else {
                ret = true;
            }

        } else {
            Toast.makeText(SignUp.this, "Please Enter Valid phone Number", Toast.LENGTH_LONG).show();
        }
        return ret;

    }

    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }


    protected void onActivityResult(int requestCode, int responseCode, Intent intent) {
        super.onActivityResult(requestCode, responseCode, intent);
        // Without this forwarding the Facebook SDK never calls the login callback registered in
        // initUpdatedFbLogin.
        callbackManager.onActivityResult(requestCode, responseCode, intent);
    }

}
