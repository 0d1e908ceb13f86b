/*
 * Lets the user edit a sharing message, prefilled with the stored user name, and send it by SMS,
 * mail, Facebook app invite, a TwitterActivity screen or the Share helper. Each handler except the
 * last reads the edit box into the static msg field before acting. The SMS, Facebook and
 * TwitterActivity handlers reject an empty message and check connectivity. The invite path creates
 * a CallbackManager that onActivityResult forwards results to, so an invite result can be handled
 * only after an invite has been shown.
 */
package com.obverix.cleanIndia;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.widget.AppInviteDialog;

import renrivia.voteindia.sapr.util.CommonMethod;
import renrivia.voteindia.sapr.utilx.TwitterActivity;
import renrivia.voteindia.webservices.CommonMethod2;

public class SpreadYourVoice extends Fragment {
    RelativeLayout sms;
    /**
     * Static, so it is shared by every instance of this fragment. onCreateView overwrites the
     * initial value, and sendEmail reads whatever the last handler stored here.
     */
    public static String msg = "hello alex";
    ImageView mail;
    ImageView fb;
    ImageView twitter;
    ImageView whatsAppShare;
    WebView webView;
    ImageView img1;
    ImageView img2;
    RelativeLayout rl;
    /**
     * Created only when an invite dialog is shown; onActivityResult uses it.
     */
    CallbackManager sCallbackManager;
    View view;
    EditText message;
    ImageView text1;
    ImageView text;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // When the fragment is not attached, nothing is inflated and the current view field is
        // returned as is.
        if (isAdded()) {
            view = inflater.inflate(R.layout.spread_your_voice, container, false);
            getReference();
            String name = CommonMethod2.getPreferences(CommonMethod2.NAME);
            // Builds the default text from the stored NAME, followed by fixed promotional text and
            // an app link.
            msg = name + " is Contributing in Clean India mission. Be a responsible Citizen of India and contribute in this revolutionary mission to make our Nation Clean. Post your contribution on this App https://play.google.com/store/apps/details?id=com.obverix.cleanIndia and inspire fellow citizens.";
            message.setText(msg);
            // Sends the edited text to GetNumber as the "msg" extra; the empty check comes before
            // the connectivity check.
            sms.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    msg = message.getText().toString();

                    if (msg.length() == 0) {
                        Toast.makeText(getActivity(), "Please Enter Message", Toast.LENGTH_LONG).show();
                    } else {
                        if (CommonMethod.isOnline(getActivity())) {
                            Intent in = new Intent(getActivity(), GetNumber.class);
                            in.putExtra("msg", msg);
                            startActivity(in);
                            message.setText(msg);
                        } else {
                            CommonMethod.showAlertActivity("Check Internet Connection", getActivity());
                        }
                    }

                }
            });
            mail.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Unlike the SMS and Facebook handlers, this one checks connectivity before
                    // checking for an empty message.
                    if (CommonMethod.isOnline(getActivity())) {
                        msg = message.getText().toString();
                        if (msg.length() == 0) {
                            Toast.makeText(getActivity(), "Please Enter Message", Toast.LENGTH_LONG).show();
                        } else {

                            message.setText(msg);
                            sendEmail();

                        }
                    } else {
                        CommonMethod.showAlertActivity("Check Internet Connection", getActivity());
                    }
                }
            });
            fb.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    msg = message.getText().toString();
                    if (msg.length() == 0) {
                        Toast.makeText(getActivity(), "Please Enter Message", Toast.LENGTH_LONG).show();
                    } else {
                        if (CommonMethod.isOnline(getActivity())) {
                            message.setText(msg);
                            String appLinkUrl, previewImageUrl;

                            appLinkUrl = "https://fb.me/521606858012310";
                            previewImageUrl = "http://highlandconservancy.typepad.com/.a/6a00d83515f56353ef0120a5979adf970b-pi";

                            // If the invite dialog cannot be shown, the click does nothing and
                            // gives the user no message.
                            if (AppInviteDialog.canShow()) {
                                AppInviteContent content = new AppInviteContent.Builder()
                                        .setApplinkUrl(appLinkUrl)
                                        .setPreviewImageUrl(previewImageUrl)
                                        .build();

                                AppInviteDialog appInviteDialog = new AppInviteDialog(getActivity());
                                // A new CallbackManager is made for each invite, replacing the
                                // previous one that onActivityResult would have used.
                                sCallbackManager = CallbackManager.Factory.create();

                                appInviteDialog.registerCallback(sCallbackManager,
                                        new FacebookCallback<AppInviteDialog.Result>() {
                                            @Override
                                            public void onSuccess(AppInviteDialog.Result result) {
                                                Toast.makeText(getActivity(), "Invitation Sent Successfully", Toast.LENGTH_SHORT).show();
                                            }

                                            @Override
                                            public void onCancel() {
                                            }

                                            @Override
                                            public void onError(FacebookException error) {
                                                Log.d("Invitation", error.toString());
                                                Toast.makeText(getActivity(), "Error Occured", Toast.LENGTH_SHORT).show();
                                            }
                                        });

                                appInviteDialog.show(content);
                            }
                        } else {
                            CommonMethod.showAlertActivity("Check Internet Connection", getActivity());
                        }
                    }
                }
            });
            twitter.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (CommonMethod.isOnline(getActivity())) {
                        msg = message.getText().toString();
                        if (msg.length() == 0) {
                            Toast.makeText(getActivity(), "Please Enter Message", Toast.LENGTH_LONG).show();
                        } else {
                            message.setText(msg);
                            int len = msg.length();
                            // Keeps at most 80 characters, then always appends "..." and the fixed
                            // link. A 50-character message is sent whole; a 120-character one is
                            // cut to its first 80.
                            if (len <= 80) {
                                Intent next = new Intent(getActivity(), TwitterActivity.class);
                                // The text is passed through a static setter and must be set
                                // before the activity starts.
                                TwitterActivity.setMsg(msg.concat("...").concat("https://play.google.com/store/apps/details?id=com.obverix.cleanIndia"));
                                startActivity(next);
                            } else {
                                Intent next = new Intent(getActivity(), TwitterActivity.class);
                                TwitterActivity.setMsg(msg.substring(0, 80).concat("...").concat("https://play.google.com/store/apps/details?id=com.obverix.cleanIndia"));
                                startActivity(next);
                            }

                        }
                    } else {
                        CommonMethod.showAlertActivity("Check Internet Connection", getActivity());
                    }

                }
            });
            whatsAppShare.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Passes the box text as is, with no empty or connectivity check here.
                    Share.onWhatsupClick(getActivity(), message.getText().toString());
                }
            });

        }
        return view;
    }

    public void getReference() {
        // Needs view to be inflated first; onCreateView calls this right after inflating.
        sms = (RelativeLayout) view.findViewById(R.id.spread_sms);
        message = (EditText) view.findViewById(R.id.spreadYourVoice_editText);
        mail = (ImageView) view.findViewById(R.id.spread_option_mail);
        fb = (ImageView) view.findViewById(R.id.spread_option_fb);
        twitter = (ImageView) view.findViewById(R.id.spread_option_twitter);
        whatsAppShare = (ImageView) view.findViewById(R.id.spread_option_whts_app);
    }

    /**
     * Opens a chooser for any app that accepts ACTION_SEND with the current static msg as the
     * body; no recipient or subject is set.
     */
    public void sendEmail() {
        Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);
        emailIntent.setType("plain/text");
        emailIntent.putExtra(android.content.Intent.EXTRA_TEXT, msg);
        startActivity(Intent.createChooser(emailIntent, "Send mail..."));
    }

    final Runnable mUpdateFacebookNotification = new Runnable() {
        public void run() {
            Toast.makeText(getActivity(), "Facebook updated !", Toast.LENGTH_LONG).show();
        }
    };

    @Override
    public void onActivityResult(int requestCode, int responseCode, Intent intent) {
        // Relies on sCallbackManager having been created by an earlier invite.
        sCallbackManager.onActivityResult(requestCode, responseCode, intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public void updateLoginStatus() {

    }

    public void postMessage() {

    }
}
