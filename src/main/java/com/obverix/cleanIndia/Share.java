/*
 * Shares one piece of content, described by the id, msg and onType extras, to one of three
 * targets. The Facebook path logs in with publish permission through the SDK's LoginManager and,
 * on success, posts a fixed link card. onActivityResult must forward results for that callback to
 * run. The Twitter path hands a trimmed message and the content id to TwitterActivity through its
 * static setters. The messaging path sends the message through a chooser when online and the
 * package is installed, then reports the share to the server through addShare, which flags a list
 * screen to refresh.
 */
package com.obverix.cleanIndia;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.ShareApi;
import com.facebook.share.model.ShareLinkContent;
import com.loopj.android.http.AsyncHttpResponseHandler;

import java.util.Arrays;
import java.util.List;

import renrivia.voteindia.sapr.util.CommonMethod;
import renrivia.voteindia.sapr.utilx.TwitterActivity;
import renrivia.voteindia.webservices.WebServices;

public class Share extends Activity {

    // Your Facebook Application ID must be set before running this example

    private static final String FACEBOOK_APPID = "YOUR_FACEBOOK_APP_ID";
    private static final String FACEBOOK_PERMISSION = "publish_stream";
    private static final String TAG = "FacebookSample";
    private static final String MSG = "Message from FacebookSample";
    public static final String CONTENT_ID ="content_id";
    public static final String ON_TYPE ="on_type";
    ImageView fb;
    ImageView whatsUp;
    ImageView twitter;
    /**
     * Static and set by setMsg. The share paths here read the message field taken from the intent
     * instead.
     */
    public static String msg = "hello :)";
    public static String onType="";
    /**
     * Written on each addShare call and read when its reply arrives, so the reply acts on the type
     * of the most recent call.
     */
    private static String lastOnType;
    public static String shareId="";
    /**
     * Content id from the id extra, read with getInt, so a missing extra gives 0.
     */
    int id;
    String message;
    public static final String APP_LINK = "https://play.google.com/store/apps/details?id=" + "com.obverix.cleanIndia";
    /**
     * Appended by getFacebookMsg, and it embeds APP_LINK.
     */
    public static final String SHARE_STRING = "...Be a responsible Citizen of India and contribute in this revolutionary mission to make our Nation Clean. Post your contribution on this App " + APP_LINK + " and inspire fellow citizens.";
    private LoginManager manager;
    private CallbackManager callbackManager;
    private TextView loginStatus;

    private final Handler mFacebookHandler = new Handler();

    private Boolean shareCheck = false;

    final Runnable mUpdateFacebookNotification = new Runnable() {
        public void run() {
            Toast.makeText(
                    Share.this,
                    "Facebook updated !",
                    Toast.LENGTH_LONG).show();
            shareCheck = true;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share);

        whatsUp = (ImageView) findViewById(R.id.shock_share_whatsup);
        twitter = (ImageView) findViewById(R.id.shock_share_twitter);
        fb = (ImageView) findViewById(R.id.shock_share_fb);

        // getExtras returns null when the intent carries no extras, so this activity must be
        // started with them.
        final Bundle in = getIntent().getExtras();
        id = in.getInt("id");
        message = in.getString("msg");
        // onType sets both the server share type and, in addShare, which screen is flagged.
        onType = in.getString("onType");

        fb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareOnFacebook();
            }
        });

        whatsUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareOnWhatsApp();

            }
        });

        twitter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareOnTwitter();

            }
        });

    }

    void shareOnFacebook() {
        {
            // A new CallbackManager is made on each tap, and onActivityResult forwards to the one
            // created last.
            callbackManager = CallbackManager.Factory.create();
            List<String> permissionNeeds = Arrays.asList("publish_actions");
            //this loginManager helps you eliminate adding a LoginButton to your UI
            manager = LoginManager.getInstance();

            // The login result comes back later through onActivityResult, so the callback
            // registered just below is in place by then.
            manager.logInWithPublishPermissions(this, permissionNeeds);

            manager.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
                        @Override
                        public void onSuccess(LoginResult loginResult) {
                            // Only a successful login publishes, while cancel and error just
                            // print.
                            publishContent();
                        }

                        @Override
                        public void onCancel() {
                            System.out.println("onCancel");
                        }

                        @Override
                        public void onError(FacebookException exception) {
                            System.out.println("onError");
                        }
                    }
            );

        }
    }

    private void publishContent() {
        String title = "...Be a responsible Citizen of India and contribute in this revolutionary mission to make our Nation Clean. Post your contribution on this App and inspire fellow citizens.";
        // The link, title and description are fixed, so the message from the intent is not part of
        // this post.
        ShareLinkContent shareLinkContent = new ShareLinkContent.Builder().setContentUrl(Uri.parse("https://play.google.com/store/apps/details?id=com.obverix.cleanIndia")).
                setContentTitle("Clean India").setContentDescription(title).build();
        // With a null callback, the outcome of the post is not reported back here.
        ShareApi.share(shareLinkContent, null);
    }

    /**
     * Builds the tweet as message, cut to its first 80 characters, then "...", then APP_LINK. A
     * 100-character message keeps its first 80 characters; a 50-character one is kept whole.
     */
    private void shareOnTwitter() {
        int len = message.length();
        System.out.println("len= "+ APP_LINK.length());
        // At the boundary, a message of exactly 80 characters takes this branch and is kept whole,
        // while 81 is cut to 80.
        if (len<=80) {
            Intent next = new Intent(Share.this, TwitterActivity.class);
            String str = message.concat("...").concat(APP_LINK);
            // TwitterActivity gets its data only through static setters, so they must run before
            // it starts.
            TwitterActivity.setMsg(str);


            TwitterActivity.setOnType(onType);
            TwitterActivity.setContentId(id + "");
            // Finishing first still lets the next screen launch, and it removes this activity from
            // the back stack.
            finish();
            startActivity(next);
        }

        else {
            Intent next = new Intent(Share.this, TwitterActivity.class);
            String str = message.substring(0,80).concat("...").concat(APP_LINK);
            TwitterActivity.setMsg(str);
            TwitterActivity.setOnType(onType);
            TwitterActivity.setContentId(id + "");
            finish();
            startActivity(next);

        }
    }

    /**
     * Sends message to WhatsApp when online and installed. The share count is posted only when the
     * app is installed. This activity finishes in every branch.
     */
    private void shareOnWhatsApp() {

        if (CommonMethod.isOnline(this)) {

            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");

            // Setting the package limits the send to that one app, and appInstalledOrNot checks
            // that it is present before the chooser starts.
            waIntent.setPackage(WHATS_APP_URI);
            boolean appInstalledOrNot=appInstalledOrNot(this,WHATS_APP_URI);

            // Only share if the WhatsApp package is installed
            if(appInstalledOrNot)
            {
                waIntent.putExtra(Intent.EXTRA_TEXT, message);
                Intent createChooser = Intent.createChooser(waIntent,"Share with");
                startActivity(createChooser);
                // Counted as soon as the chooser opens, whether or not the user completes the
                // send.
                addShare(this, onType, id + "");
            }
            else
            {
                Toast.makeText(this, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            }

            // Finishes whether or not the app was found.
            finish();

        } else {
            CommonMethod.showAlertActivity("check Your Internet Connection",
                    this);
            finish();
        }
    }



    /**
     * Static variant for other activities. It runs the same checks and chooser, but posts no share
     * count and does not finish the caller.
     */
    public static void onWhatsupClick(Activity context, String msg) {
        if (CommonMethod.isOnline(context)) {

            Intent waIntent = new Intent(Intent.ACTION_SEND);
            waIntent.setType("text/plain");

            waIntent.setPackage(WHATS_APP_URI);
            boolean appInstalledOrNot=appInstalledOrNot(context,WHATS_APP_URI);

            // Only share if the WhatsApp package is installed
            if(appInstalledOrNot)
            {
                waIntent.putExtra(Intent.EXTRA_TEXT, msg);
                Intent createChooser = Intent.createChooser(waIntent,"Share with");
                context.startActivity(createChooser);
            }
            else
            {
                Toast.makeText(context, "WhatsApp not Installed", Toast.LENGTH_SHORT).show();
            }



        } else {
            CommonMethod.showAlertActivity("check Your Internet Connection",
                    context);
        }
    }

    private static final String WHATS_APP_URI = "com.whatsapp";
    public static boolean appInstalledOrNot(Context context, String uri)
    {
        // getPackageInfo throws NameNotFoundException when the package is absent, and that
        // exception is the only signal used; GET_ACTIVITIES only affects what info is returned.
        PackageManager packageManager = context.getPackageManager();
        boolean app_installed ;
        try
        {
            packageManager.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            app_installed = true;
        }
        catch (PackageManager.NameNotFoundException e)
        {
            app_installed = false;
        }
        return app_installed ;
    }

    public static void addShare(final Context context, final String onType,
                                final String shareId) {
        // Stored before the request so the reply handler can read it.
        lastOnType = onType;
        WebServices.addShare(onType, shareId, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(String content) {
                // The type "compain" flags Campaign to refresh its news, and any other non-empty
                // type flags Home. A null or empty type flags neither.
                if (lastOnType != null && !lastOnType.isEmpty()) {
                    if (lastOnType.equalsIgnoreCase("compain")) {
                        Campaign.setRefreshNews(true);
                    } else {
                        Home.setRefreshHome(true);
                    }
                }
            }

            @Override
            public void onFailure(Throwable error,
                                  String content) {
                // A failure only shows a toast, and the share count is not posted again.
                Toast.makeText(context, "Unable to update Share Count on Server.",
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Hands login results to the Facebook SDK so the callback registered in shareOnFacebook
        // fires.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Sets the static msg, which the share paths here do not read; they use the message field.
     */
    public static void setMsg(String msg) {
        Share.msg = msg;

    }

    private String getFacebookMsg() {
        // SHARE_STRING is appended with no separator. It starts with "...", so it runs straight on
        // from message.
        return message.concat(SHARE_STRING);
    }

    private void postMessage(){
    }

    private void postMessageInThread() {

    }

    private void clearCredentials() {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

}
