/*
 * Sends the app's requests to PHP endpoints on the backend: each public method puts an "action"
 * value and its fields into a RequestParams, fills a matching MyParameters array with the same tag
 * and value pairs, and hands both to one of the post overloads. The post overloads all go through
 * one static AsyncHttpClient, whose headers and 30-second timeout are set only once onInit has
 * run, so onInit should be called before the first request. The handler's type picks the overload:
 * an AsyncHttpResponseHandler gets the library's callbacks directly, while a WebServiceListener is
 * wrapped so each success is stored in the VOTE_INDIA_API preferences and replayed when that same
 * request later fails. The private httpUrlPost pair instead turns a MyParameters array into a
 * query string and queues a Volley GET on the application's request queue.
 */
package renrivia.voteindia.webservices;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.obverix.cleanIndia.VoteIndiaApplication;

import java.io.File;
import java.io.FileNotFoundException;

/**
 * Holds only static members and nested types, so it is used through the class name and keeps no
 * per-instance state.
 */
public class WebServices {

    // The backend's address; the system property cleanindia.base_url points it at another host.
    public final static String NEW_BASE_URL = System.getProperty("cleanindia.base_url", "http://203.0.113.10/staging/app/");


    public final static String BASE_URL = "http://demo-host.example/projects/app/";

    /**
     * Name of the SharedPreferences file that savePreferences and getPreferences share as the
     * response cache; the field is not final, so reassigning it points later reads and writes at
     * another file.
     */
    public static String VOTE_INDIA_API = "VOTE_INDIA_API";



    /**
     * Endpoint file names that post appends to NEW_BASE_URL; like the others below they are
     * mutable statics, so a reassignment affects every later call.
     */
    public static String STORY_PHP = "story.php";

    public static String FACT_PHP = "fact.php";


    public static String LEADER_PHP = "leader.php";

    public static String PARTY_PHP = "party.php";

    public static String USER_PHP = "user.php";

    public static String QUESTIONS_PHP = "question.php";

    public static String VOTE_PHP = "vote.php";

    public static String COMMENT_PHP = "comment.php";

    public static String SHOCK_PHP = "shock.php";

    public static String SHARE_PHP = "share.php";

    /**
     * Used by the campaign methods together with the actions "add_compain" and "get_compain",
     * spelled the same way.
     */
    public static String CAMPAIGN_PHP = "compain.php";

    /**
     * updateLocation posts its "update" action to this file, not to USER_PHP.
     */
    public static String ADD_PHP = "register.php";

    /**
     * Target of the three postindia methods: add with an uploaded file, add without one, and get.
     */
    public static String RENRIVIA_PHP = "postindia.php";


    /**
     * One client for every post call; onInit changes its headers and timeout in place, so those
     * settings apply to all requests made after it runs.
     */
    private static AsyncHttpClient client = new AsyncHttpClient();



    /**
     * Stores one cached response under the given key; commit writes synchronously on the calling
     * thread before returning. VoteIndiaApplication.context must be set before any response
     * arrives, since both cache helpers read it.
     */
    private static void savePreferences(String key, String value) {
        SharedPreferences.Editor editor = VoteIndiaApplication.context.getSharedPreferences(VOTE_INDIA_API, Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns the cached response for the key, or null when none was ever stored, which is the
     * signal WebServiceAsyncHttpResponseListener.onFailure uses to report a real failure.
     */
    private static String getPreferences(String key) {
        return VoteIndiaApplication.context.getSharedPreferences(VOTE_INDIA_API, Context.MODE_PRIVATE).getString(key, null);
    }

    /**
     * Posts action "update" to ADD_PHP with the coordinates, the is_talking flag and the id, all
     * passed through as strings; the caller's handler receives the raw response.
     */
    public static void updateLocation(String lat, String lon, String isTalking, String id, AsyncHttpResponseHandler basicResponseHandler) {
        RequestParams paramslist = new RequestParams();
        paramslist.put("action", "update");
        paramslist.put("location_lat",lat);
        paramslist.put("location_long",lon);
        paramslist.put("is_talking",isTalking);
        paramslist.put("id",id);

        // Same five pairs in the same order as paramslist; the order matters only when the array
        // is turned into a query string, where it sets the order of the fields.
        MyParameters[] myParameterses = new MyParameters[5];
        myParameterses[0] = new MyParameters("action", "update");
        myParameterses[1] = new MyParameters("location_lat",lat);
        myParameterses[2] = new MyParameters("location_long",lon);
        myParameterses[3] = new MyParameters("is_talking",isTalking);
        myParameterses[4] = new MyParameters("id",id);
        WebServices.post(ADD_PHP, paramslist, basicResponseHandler, myParameterses);


    }

    /**
     * Records a vote by sending date, user_id, leader and party to VOTE_PHP under action "vote";
     * not cached, since the handler is an AsyncHttpResponseHandler.
     */
    public static void vote(String date, String user_id,String leader,String party, AsyncHttpResponseHandler basicResponseHandler) {
        RequestParams paramslist = new RequestParams();
        paramslist.put("action", "vote");
        paramslist.put("date",date);
        paramslist.put("user_id",user_id);
        paramslist.put("leader",leader);
        paramslist.put("party",party);

        MyParameters[] myParameterses = new MyParameters[5];
        myParameterses[0] = new MyParameters("action", "vote");
        myParameterses[1] = new MyParameters("date",date);
        myParameterses[2] = new MyParameters("user_id",user_id);
        myParameterses[3] = new MyParameters("leader",leader);
        myParameterses[4] = new MyParameters("party",party);
        WebServices.post(VOTE_PHP, paramslist, basicResponseHandler, myParameterses);
    }

    /**
     * Posts a postindia entry with an attached file. RequestParams.put(String, File) throws
     * FileNotFoundException when the file cannot be found, which is why the method declares it,
     * and with a file present the library sends the body as multipart.
     */
    public static void addRenriVia(String detail, File file, String user_id, AsyncHttpResponseHandler basicResponseHandler) throws FileNotFoundException {

        RequestParams paramslist = new RequestParams();
        paramslist.put("action", "add_postindia");
        paramslist.put("uploaded_file", file);
        paramslist.put("detail", detail);
        paramslist.put("user_id", user_id);

        MyParameters[] myParameterses = new MyParameters[4];
        myParameterses[0] = new MyParameters("action", "add_postindia");
        // Gson serializes the File object to JSON and the true flag marks the entry as a file, so
        // httpUrlPost knows to rebuild a File from it rather than send the JSON text.
        myParameterses[1] = new MyParameters("uploaded_file", new Gson().toJson(file), true);
        myParameterses[2] = new MyParameters("detail", detail);
        myParameterses[3] = new MyParameters("user_id", user_id);

        WebServices.post(RENRIVIA_PHP, paramslist, basicResponseHandler, myParameterses);
    }

    /**
     * Same action and endpoint as addRenriVia with no uploaded_file field, so the body stays a
     * plain form.
     */
    public static void addRenriViaWithoutPhoto(String detail, String user_id, AsyncHttpResponseHandler basicResponseHandler) throws FileNotFoundException {

        RequestParams paramslist = new RequestParams();
        paramslist.put("action", "add_postindia");
        paramslist.put("detail", detail);
        paramslist.put("user_id", user_id);

        MyParameters[] myParameterses = new MyParameters[3];
        myParameterses[0] = new MyParameters("action", "add_postindia");
        myParameterses[1] = new MyParameters("detail", detail);
        myParameterses[2] = new MyParameters("user_id", user_id);

        WebServices.post(RENRIVIA_PHP, paramslist, basicResponseHandler, myParameterses);
    }

    /**
     * Reads the postindia list; passing a WebServiceListener selects the caching post overload, so
     * a failed fetch can still deliver the last good response.
     */
    public static void getRenriVia( WebServiceListener basicResponseHandler) {
        RequestParams paramslist = new RequestParams();
        paramslist.put("action", "get_postindia");

        MyParameters[] myParameterses = new MyParameters[1];
        myParameterses[0] = new MyParameters("action", "get_postindia");
        WebServices.post(RENRIVIA_PHP, paramslist, basicResponseHandler, myParameterses);
    }

    /**
     * Posts a new campaign with its name, description, date, venue, poster, posting date, image
     * and user_id; the File argument makes RequestParams.put throw FileNotFoundException if the
     * file is missing.
     */
    public static void addCampaign(String name, String detail, String date, String venue, String posted_by, String posted_on, File file, String user_id, AsyncHttpResponseHandler basicResponseHandler) throws FileNotFoundException {
        RequestParams paramslist = new RequestParams();
        paramslist.put("action", "add_compain");
        paramslist.put("campaign_name", name);
        paramslist.put("campaign_description", detail);
        paramslist.put("campaign_date", date);
        paramslist.put("campaign_venue", venue);
        paramslist.put("campaign_posted_by", posted_by);
        paramslist.put("campaign_posted_on", posted_on);
        paramslist.put("uploaded_file", file);
        paramslist.put("user_id", user_id);

        // Nine pairs, matching paramslist, with the image stored as Gson JSON flagged as a file.
        MyParameters[] myParameterses = new MyParameters[9];
        myParameterses[0] = new MyParameters("action", "add_compain");
        myParameterses[1] = new MyParameters("campaign_name", name);
        myParameterses[2] = new MyParameters("campaign_description", detail);
        myParameterses[3] = new MyParameters("campaign_date",date);
        myParameterses[4] = new MyParameters("campaign_venue", venue);
        myParameterses[5] = new MyParameters("campaign_posted_by", posted_by);
        myParameterses[6] = new MyParameters("campaign_posted_on",posted_on);
        myParameterses[7] = new MyParameters("uploaded_file", new Gson().toJson(file),true);
        myParameterses[8] = new MyParameters("user_id", user_id);

        WebServices.post(CAMPAIGN_PHP, paramslist, basicResponseHandler, myParameterses);

    }
    /**
     * Same as addCampaign minus the image, so both RequestParams and the array hold eight fields.
     */
    public static void addCampaignWithoutPhoto(String name, String detail, String date, String venue, String posted_by, String posted_on, String user_id, AsyncHttpResponseHandler basicResponseHandler) throws FileNotFoundException {
        RequestParams paramslist = new RequestParams();
        paramslist.put("action", "add_compain");
        paramslist.put("campaign_name", name);
        paramslist.put("campaign_description", detail);
        paramslist.put("campaign_date", date);
        paramslist.put("campaign_venue", venue);
        paramslist.put("campaign_posted_by", posted_by);
        paramslist.put("campaign_posted_on", posted_on);
        paramslist.put("user_id", user_id);

        MyParameters[] myParameterses = new MyParameters[8];
        myParameterses[0] = new MyParameters("action", "add_compain");
        myParameterses[1] = new MyParameters("campaign_name", name);
        myParameterses[2] = new MyParameters("campaign_description", detail);
        myParameterses[3] = new MyParameters("campaign_date",date);
        myParameterses[4] = new MyParameters("campaign_venue", venue);
        myParameterses[5] = new MyParameters("campaign_posted_by", posted_by);
        myParameterses[6] = new MyParameters("campaign_posted_on",posted_on);
        myParameterses[7] = new MyParameters("user_id", user_id);

        WebServices.post(CAMPAIGN_PHP, paramslist, basicResponseHandler, myParameterses);

    }


    /**
     * Campaign list read through the caching overload; the cache key is "compain.php?" followed by
     * the params' string form, so it stays separate from other actions on the same file.
     */
    public static void getCampaign(WebServiceListener  basicResponseHandler) {

        RequestParams paramslist = new RequestParams();
        paramslist.put("action", "get_compain");

        MyParameters[] myParameterses = new MyParameters[1];
        myParameterses[0] = new MyParameters("action", "get_compain");
        WebServices.post(CAMPAIGN_PHP, paramslist, basicResponseHandler, myParameterses);
    }

    /**
     * Cached story list, read the same way as getCampaign.
     */
    public static void getStory( WebServiceListener basicResponseHandler) {

        RequestParams paramslist = new RequestParams();
        paramslist.put("action", "get_story");
        MyParameters[] myParameterses = new MyParameters[1];
        myParameterses[0] = new MyParameters("action", "get_story");

        WebServices.post(STORY_PHP, paramslist, basicResponseHandler, myParameterses);

    }

    /**
     * Posts a new story to STORY_PHP under "add_story"; the result goes straight to the caller's
     * handler and is not cached.
     */
    public static void addStory(String name, String detail, String language, String story_by, String date, String user_id, AsyncHttpResponseHandler basicResponseHandler) {
        RequestParams paramslist = new RequestParams();
        paramslist.put("action", "add_story");
        paramslist.put("story_name", name);
        paramslist.put("story_detail", detail);
        paramslist.put("date", date);
        paramslist.put("language", language);
        paramslist.put("story_by", story_by);
        paramslist.put("user_id", user_id);

        MyParameters[] myParameterses = new MyParameters[7];
        myParameterses[0] = new MyParameters("action", "add_story");
        myParameterses[1] = new MyParameters("story_name", name);
        myParameterses[2] = new MyParameters("story_detail", detail);
        myParameterses[3] = new MyParameters("date",date);
        myParameterses[4] = new MyParameters("language", language);
        myParameterses[5] = new MyParameters("story_by", story_by);
        myParameterses[6] = new MyParameters("user_id",user_id);


        WebServices.post(STORY_PHP, paramslist, basicResponseHandler, myParameterses);
    }

    /**
     * Reads the vote results through the caching overload.
     */
    public static void getVote(WebServiceListener  basicResponseHandler) {

        RequestParams paramslist = new RequestParams();
        paramslist.put("action", "get_vote");
        MyParameters[] myParameterses = new MyParameters[1];
        myParameterses[0] = new MyParameters("action", "get_vote");
        WebServices.post(VOTE_PHP, paramslist, basicResponseHandler, myParameterses);

    }


    /**
     * Same endpoint as getVote with action "get_leader_vote"; because the cache key includes the
     * params, the two results are cached separately.
     */
    public static void getLeaderVote(WebServiceListener  basicResponseHandler) {

        RequestParams paramslist = new RequestParams();
        paramslist.put("action", "get_leader_vote");
        MyParameters[] myParameterses = new MyParameters[1];
        myParameterses[0] = new MyParameters("action", "get_leader_vote");
        WebServices.post(VOTE_PHP, paramslist, basicResponseHandler, myParameterses);

    }


    /**
     * Unlike the other get methods that send only an action, this one takes an
     * AsyncHttpResponseHandler, so its response is neither cached nor replayed on failure.
     */
    public static void getQuestions(AsyncHttpResponseHandler basicResponseHandler) {
        RequestParams paramslist = new RequestParams();
        paramslist.put("action", "get_question");
        MyParameters[] myParameterses = new MyParameters[1];
        myParameterses[0] = new MyParameters("action", "get_question");
        WebServices.post(QUESTIONS_PHP, paramslist, basicResponseHandler, myParameterses);
    }





    /**
     * Adds a comment on any item named by comment_on_type and comment_on_id; that pair is what
     * getComments later queries by.
     */
    public static void addComment(String user_id, String comment, String date, String comment_on_type, String comment_on_id, AsyncHttpResponseHandler basicResponseHandler) {
        RequestParams paramslist = new RequestParams();
        paramslist.put("action", "add_comment");
        paramslist.put("user_id", user_id);
        paramslist.put("comment", comment);
        paramslist.put("date", date);
        paramslist.put("comment_on_type", comment_on_type);
        paramslist.put("comment_on_id", comment_on_id);


        MyParameters[] myParameterses = new MyParameters[6];
        myParameterses[0] = new MyParameters("action", "add_comment");
        myParameterses[1] = new MyParameters("user_id", user_id);
        myParameterses[2] = new MyParameters("comment", comment);
        myParameterses[3] = new MyParameters("date", date);
        myParameterses[4] = new MyParameters("comment_on_type", comment_on_type);
        myParameterses[5] = new MyParameters("comment_on_id", comment_on_id);
        WebServices.post(COMMENT_PHP, paramslist, basicResponseHandler, myParameterses);
    }

    /**
     * Fetches comments for one item; not cached, so every failure reaches the handler's onFailure.
     */
    public static void getComments(String comment_on_type, String comment_on_id, AsyncHttpResponseHandler basicResponseHandler) {

        RequestParams paramslist = new RequestParams();
        paramslist.put("action", "get_comment");
        paramslist.put("comment_on_type", comment_on_type);
        paramslist.put("comment_on_id", comment_on_id);

        MyParameters[] myParameterses = new MyParameters[3];
        myParameterses[0] = new MyParameters("action", "get_comment");
        myParameterses[1] = new MyParameters("comment_on_type",comment_on_type);
        myParameterses[2] = new MyParameters("comment_on_id", comment_on_id);

        WebServices.post(COMMENT_PHP, paramslist, basicResponseHandler, myParameterses);
    }

    /**
     * Records a share on the item named by type and id.
     */
    public static void addShare(String share_on_type, String share_on_id, AsyncHttpResponseHandler basicResponseHandler) {
        RequestParams paramslist = new RequestParams();
        paramslist.put("action", "add_share");
        paramslist.put("share_on_type", share_on_type);
        paramslist.put("share_on_id", share_on_id);


        MyParameters[] myParameterses = new MyParameters[3];
        myParameterses[0] = new MyParameters("action", "add_share");
        myParameterses[1] = new MyParameters("share_on_type", share_on_type);
        myParameterses[2] = new MyParameters("share_on_id", share_on_id);
        WebServices.post(SHARE_PHP, paramslist, basicResponseHandler, myParameterses);
    }

    /**
     * Fetches share data for the same type and id pair that addShare records.
     */
    public static void getShare(String share_on_type, String share_on_id, AsyncHttpResponseHandler basicResponseHandler) {

        RequestParams paramslist = new RequestParams();
        paramslist.put("action", "get_share");
        paramslist.put("share_on_type", share_on_type);
        paramslist.put("share_on_id", share_on_id);

        MyParameters[] myParameterses = new MyParameters[3];
        myParameterses[0] = new MyParameters("action", "get_share");
        myParameterses[1] = new MyParameters("share_on_type",share_on_type);
        myParameterses[2] = new MyParameters("share_on_id", share_on_id);

        WebServices.post(SHARE_PHP, paramslist, basicResponseHandler, myParameterses);
    }

    /**
     * Shock counterpart of addShare; here the id is put before the type, which changes only the
     * field order.
     */
    public static void addShock(String shock_on_type, String shock_on_id, AsyncHttpResponseHandler basicResponseHandler) {

        RequestParams paramslist = new RequestParams();
        paramslist.put("action", "add_shock");
        paramslist.put("shock_on_id", shock_on_id);
        paramslist.put("shock_on_type", shock_on_type);

        MyParameters[] myParameterses = new MyParameters[3];
        myParameterses[0] = new MyParameters("action", "add_shock");
        myParameterses[1] = new MyParameters("shock_on_id", shock_on_id);
        myParameterses[2] = new MyParameters("shock_on_type", shock_on_type);
        WebServices.post(SHOCK_PHP, paramslist, basicResponseHandler, myParameterses);

    }

    /**
     * Reads shock data for the given item; like getShare and getComments, it goes to the uncached
     * overload.
     */
    public static void getShock(String shock_on_type, String shock_on_id, AsyncHttpResponseHandler basicResponseHandler) {

        RequestParams paramslist = new RequestParams();
        paramslist.put("action", "get_shock");
        paramslist.put("shock_on_id", shock_on_id);
        paramslist.put("shock_on_type", shock_on_type);


        MyParameters[] myParameterses = new MyParameters[3];
        myParameterses[0] = new MyParameters("action", "get_shock");
        myParameterses[1] = new MyParameters("shock_on_id",shock_on_id);
        myParameterses[2] = new MyParameters("shock_on_type", shock_on_type);

        WebServices.post(SHOCK_PHP, paramslist, basicResponseHandler, myParameterses);

    }



    /**
     * Posts action "update" to USER_PHP with name, email, mobile and password.
     */
    public static void ProfileUpdateAPI(String name, String email, String mobile, String password, AsyncHttpResponseHandler basicResponseHandler) {

        RequestParams paramslist = new RequestParams();
        paramslist.put("action", "update");
        paramslist.put("name", name);
        paramslist.put("email", email);
        paramslist.put("mobile", mobile);
        paramslist.put("password", password);


        MyParameters[] myParameterses = new MyParameters[5];
        myParameterses[0] = new MyParameters("action", "update");
        myParameterses[1] = new MyParameters("name", name);
        myParameterses[2] = new MyParameters("email",email);
        myParameterses[3] = new MyParameters("mobile", mobile);
        myParameterses[4] = new MyParameters("password",password);
        WebServices.post(USER_PHP, paramslist, basicResponseHandler, myParameterses);

    }

    /**
     * Fuller profile update: eleven fields plus the action, with political sent under the key
     * political_view; no file is attached.
     */
    public static void ProfileUpdateAPI2(String name, String email, String mobile,String age, String gender, String address, String political, String fb_link, String twitter_link, String points, String user_id, AsyncHttpResponseHandler basicResponseHandler) throws FileNotFoundException {

        RequestParams paramslist = new RequestParams();
        paramslist.put("action", "update");
        paramslist.put("name", name);
        paramslist.put("email", email);
        paramslist.put("mobile", mobile);
        paramslist.put("address", address);
        paramslist.put("political_view", political);
        paramslist.put("age", age);
        paramslist.put("gender", gender);
        paramslist.put("fb_link", fb_link);
        paramslist.put("twitter_link", twitter_link);
        paramslist.put("points", points);
        paramslist.put("user_id", user_id);
        MyParameters[] myParameterses = new MyParameters[12];
        myParameterses[0] = new MyParameters("action", "update");
        myParameterses[1] = new MyParameters("name", name);
        myParameterses[2] = new MyParameters("email", email);
        myParameterses[3] = new MyParameters("mobile",mobile);
        myParameterses[4] = new MyParameters("address", address);
        myParameterses[5] = new MyParameters("political_view", political);
        myParameterses[6] = new MyParameters("age", age);
        myParameterses[7] = new MyParameters("gender", gender);
        myParameterses[8] = new MyParameters("fb_link", fb_link);
        myParameterses[9] = new MyParameters("twitter_link",twitter_link);
        myParameterses[10] = new MyParameters("points", points);
        myParameterses[11] = new MyParameters("user_id", user_id);

        WebServices.post(USER_PHP, paramslist, basicResponseHandler, myParameterses);

    }

    /**
     * Same fields as ProfileUpdateAPI2 plus a photo file sent under "photo"; the File makes
     * RequestParams.put throw FileNotFoundException when it is missing and turns the body into
     * multipart.
     */
    public static void ProfileUpdateAPI3(String name, String email, String mobile,String age, String gender, String address, String political, String fb_link, String twitter_link, String points, File photo, String user_id, AsyncHttpResponseHandler basicResponseHandler) throws FileNotFoundException {

        RequestParams paramslist = new RequestParams();
        paramslist.put("action", "update");
        paramslist.put("name", name);
        paramslist.put("email", email);
        paramslist.put("mobile", mobile);
        paramslist.put("address", address);
        paramslist.put("political_view", political);
        paramslist.put("age", age);
        paramslist.put("gender", gender);
        paramslist.put("fb_link", fb_link);
        paramslist.put("twitter_link", twitter_link);
        paramslist.put("points", points);
        paramslist.put("user_id", user_id);
        paramslist.put("photo", photo);

        MyParameters[] myParameterses = new MyParameters[13];
        myParameterses[0] = new MyParameters("action", "update");
        myParameterses[1] = new MyParameters("name", name);
        myParameterses[2] = new MyParameters("email", email);
        myParameterses[3] = new MyParameters("mobile",mobile);
        myParameterses[4] = new MyParameters("address", address);
        myParameterses[5] = new MyParameters("political_view", political);
        myParameterses[6] = new MyParameters("age", age);
        myParameterses[7] = new MyParameters("gender", gender);
        myParameterses[8] = new MyParameters("fb_link", fb_link);
        myParameterses[9] = new MyParameters("twitter_link",twitter_link);
        myParameterses[10] = new MyParameters("points", points);
        myParameterses[11] = new MyParameters("user_id", user_id);
        // The photo goes last in the array as Gson JSON flagged as a file, so in a query string it
        // would be the final field.
        myParameterses[12] = new MyParameters("photo", new Gson().toJson(photo),true);

        WebServices.post(USER_PHP, paramslist, basicResponseHandler, myParameterses);
    }


    /**
     * Creates an account with action "signup" on USER_PHP; it sends the same four fields as
     * ProfileUpdateAPI and differs only in the action.
     */
    public static void signUpAPI(String name, String email, String mobile, String password, AsyncHttpResponseHandler basicResponseHandler) {

        RequestParams paramslist = new RequestParams();
        paramslist.put("action", "signup");
        paramslist.put("name", name);
        paramslist.put("email", email);
        paramslist.put("mobile", mobile);
        paramslist.put("password", password);


        MyParameters[] myParameterses = new MyParameters[5];
        myParameterses[0] = new MyParameters("action", "signup");
        myParameterses[1] = new MyParameters("name", name);
        myParameterses[2] = new MyParameters("email", email);
        myParameterses[3] = new MyParameters("mobile", mobile);
        myParameterses[4] = new MyParameters("password", password);

        WebServices.post(USER_PHP, paramslist, basicResponseHandler, myParameterses);

    }

    /**
     * Cached leader list from LEADER_PHP.
     */
    public static void getLeader(WebServiceListener basicResponseHandler) {

        RequestParams paramslist = new RequestParams();
        paramslist.put("action", "get_leader");

        MyParameters[] myParameterses = new MyParameters[1];
        myParameterses[0] = new MyParameters("action", "get_leader");
        WebServices.post(LEADER_PHP, paramslist, basicResponseHandler, myParameterses);
    }

    /**
     * Cached fact list from FACT_PHP.
     */
    public static void getFact(WebServiceListener basicResponseHandler) {

        RequestParams paramslist = new RequestParams();
        paramslist.put("action", "get_fact");
        MyParameters[] myParameterses = new MyParameters[1];
        myParameterses[0] = new MyParameters("action", "get_fact");

        WebServices.post(FACT_PHP, paramslist, basicResponseHandler, myParameterses);

    }

    /**
     * Posts a fact with name, detail, comment, date, author and user_id; the signature takes
     * comment before date, but each goes under its own key, so only the argument order at call
     * sites matters.
     */
    public static void addFact(String name, String detail, String comment, String date, String fact_by, String user_id, AsyncHttpResponseHandler basicResponseHandler) {

        RequestParams paramslist = new RequestParams();
        paramslist.put("action", "add_fact");
        paramslist.put("fact_name", name);
        paramslist.put("fact_detail", detail);
        paramslist.put("date", date);
        paramslist.put("comment", comment);
        paramslist.put("fact_by", fact_by);
        paramslist.put("user_id", user_id);

        MyParameters[] myParameterses = new MyParameters[7];
        myParameterses[0] = new MyParameters("action", "add_fact");
        myParameterses[1] = new MyParameters("fact_name", name);
        myParameterses[2] = new MyParameters("fact_detail", detail);
        myParameterses[3] = new MyParameters("date",date);
        myParameterses[4] = new MyParameters("comment", comment);
        myParameterses[5] = new MyParameters("fact_by", fact_by);
        myParameterses[6] = new MyParameters("user_id",user_id);


        WebServices.post(FACT_PHP, paramslist, basicResponseHandler, myParameterses);
    }


    /**
     * Cached party list from PARTY_PHP.
     */
    public static void getParty(WebServiceListener basicResponseHandler) {
        RequestParams paramslist = new RequestParams();
        paramslist.put("action", "get_party");
        MyParameters[] myParameterses = new MyParameters[1];
        myParameterses[0] = new MyParameters("action", "get_party");

        WebServices.post(PARTY_PHP, paramslist, basicResponseHandler, myParameterses);
    }

    //WebServiceListener
    public interface WebServiceListener {
        /**
         * Called with the response body, either fresh or, after a failed request, the cached copy
         * from an earlier success.
         */
        void onSuccess(String response);

        /**
         * Called only when a request fails and nothing is cached under its key; the text is
         * whatever the failure callback received.
         */
        void onFailure(String response);
    }

    /**
     * Sets the shared client's Accept header to JSON, adds a form content type header and sets a
     * 30000 ms timeout; requests sent before this runs use the client's defaults.
     */
    public static void onInit() {
        client.addHeader("ContentType", "application/x-www-form-urlencoded");
        client.addHeader("Accept", "application/json");
        client.setTimeout(30000);
    }



    /**
     * Caching overload: the URL is NEW_BASE_URL plus the endpoint file, and the response goes
     * through WebServiceAsyncHttpResponseListener before reaching the caller.
     */
    public static void post(String apiNameUrl, RequestParams params,  WebServiceListener responseHandler, MyParameters[] parameterses) {
        String url = NEW_BASE_URL + apiNameUrl;

        Log.v("Post url...", "" + url);
        // Cached under the file and its parameters, so one action's answer is never another's.
        client.post(url, params, new WebServiceAsyncHttpResponseListener(apiNameUrl + "?" + params, responseHandler));
    }

    /**
     * Direct overload: same URL and body as the caching one, but the caller's handler receives the
     * library callbacks itself, so nothing is stored.
     */
    public static void post(String apiNameUrl, RequestParams params, AsyncHttpResponseHandler responseHandler, MyParameters[] parameterses) {
        String url = NEW_BASE_URL + apiNameUrl;

        Log.v("Post url...", "" + url);
        client.post(url, params, responseHandler);
    }


    // Sends the parameters as a query string in a Volley GET request.
    private static void httpUrlPost(String apiNameUrl, RequestParams params, final AsyncHttpResponseHandler handler, MyParameters[] parameterses) {
        // Builds the query on top of apiNameUrl as given. Example: tags action, comment_on_type
        // and comment_on_id with values get_comment, story and 5 give
        // comment.php?action=get_comment&comment_on_type=story&comment_on_id=5.
        String s = apiNameUrl + "?";
        String temp = "";

        MyParameters tempMyParameter;

        int size = parameterses.length;
        // Every entry but the last is followed by "&"; the last is added after the loop so the
        // query does not end in one.
        for (int i = 0; i < size - 1; i++) {

            tempMyParameter = parameterses[i];
            temp = tempMyParameter.getTag() + "=";
            // A null value becomes the text "null" through string concatenation.
            if (!tempMyParameter.isAfile) {
                temp = temp + tempMyParameter.getValue();
            } else {
                // For file entries the JSON made by Gson in the caller is read back into a File
                // and its string form is appended.
                temp = temp + String.valueOf(new Gson().fromJson(tempMyParameter.getValue(), File.class));
            }

            s = s + temp + "&";

        }

        // Guards the empty array: with no entries size - 1 would index -1, so the result stays
        // apiNameUrl followed by "?".
        if (parameterses.length > 0) {
            tempMyParameter = parameterses[size - 1];
            temp = tempMyParameter.getTag() + "=";
            if (!tempMyParameter.isAfile) {
                temp = temp + tempMyParameter.getValue();
            } else {
                temp = temp + String.valueOf(new Gson().fromJson(tempMyParameter.getValue(), File.class));
            }
            s = s + temp;
        }

        // Only spaces are rewritten, to %20; every other character in tags and values is left as
        // it is.
        String s1 = s.replaceAll(" ", "%20");

        // Volley delivers both of these callbacks on the main thread.
        StringRequest stringRequest = new StringRequest(Request.Method.GET, s1
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d(toString(), response);

                handler.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(toString(), error.toString());

                // The AsyncHttpResponseHandler gets a null Throwable and the error's text in place
                // of the library's own failure arguments.
                handler.onFailure(null, error.toString());
            }
        });

        // Nothing is sent until the request joins the application's shared Volley queue.
        VoteIndiaApplication.getRequestQueue().add(stringRequest);
    }


    /**
     * Same query building as the overload above; only the callback differs, passing the error text
     * to WebServiceListener.onFailure, and no response caching happens on this path.
     */
    private static void httpUrlPost(String apiNameUrl, RequestParams params, final WebServiceListener handler, MyParameters[] parameterses)

    {
        String s = apiNameUrl+"?";
        String temp = "";

        MyParameters tempMyParameter;

        int size = parameterses.length;
        for (int i = 0; i < size - 1; i++) {

            tempMyParameter = parameterses[i];
            temp = tempMyParameter.getTag() + "=";
            if (!tempMyParameter.isAfile) {
                temp = temp + tempMyParameter.getValue();
            } else {
                temp = temp + String.valueOf(new Gson().fromJson(tempMyParameter.getValue(), File.class));
            }

            s = s + temp + "&";

        }

        // Same empty-array guard as in the other overload.
        if (parameterses.length > 0) {
            tempMyParameter = parameterses[size - 1];
            temp = tempMyParameter.getTag() + "=";
            if (!tempMyParameter.isAfile) {
                temp = temp + tempMyParameter.getValue();
            } else {
                temp = temp + String.valueOf(new Gson().fromJson(tempMyParameter.getValue(), File.class));
            }
            s = s + temp;
        }

        String s1 = s.replaceAll(" ", "%20");

        StringRequest stringRequest = new StringRequest(Request.Method.GET, s1
                , new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                Log.d(toString(), response);

                handler.onSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d(toString(), error.toString());

                handler.onFailure(error.toString());
            }
        });

        VoteIndiaApplication.getRequestQueue().add(stringRequest);
    }


    // Caches each successful response and falls back to the cached one when a request fails.
    private static class WebServiceAsyncHttpResponseListener extends AsyncHttpResponseHandler {

        /**
         * The caller's listener; each callback of this request ends in exactly one call on it.
         */
        WebServiceListener listener = null;
        /**
         * Cache key in the VOTE_INDIA_API preferences, such as "story.php?" followed by the
         * params' string form.
         */
        public String key;
        public WebServiceAsyncHttpResponseListener(String key, WebServiceListener listener) {
            this.key = key;
            this.listener = listener;
        }

        /**
         * Saves before notifying, so the cached copy is already current when the listener runs.
         */
        @Override
        public void onSuccess(String response) {
            savePreferences(key, response);
            listener.onSuccess(response);
        }

        @Override
        public void onFailure(Throwable arg0, String res) {
            // A failure with a cached entry is reported as success: onSuccess saves the same text
            // again and hands it on, so the listener cannot tell stale data from fresh.
            String response = getPreferences(key);
            if (response != null) {
                onSuccess(response);
            } else {
                // Reached only when nothing is stored under this key.
                listener.onFailure(res);
            }
        }
    }

    /**
     * A tag and value pair for building query strings; isAfile marks a value holding Gson JSON of
     * a File rather than plain text.
     */
    public static class MyParameters {

        /**
         * Private, yet read directly by httpUrlPost, which the enclosing class may do with a
         * nested class's members.
         */
        private boolean isAfile;
        private String tag;
        private String value;

        /**
         * Plain text pair, with isAfile false.
         */
        public MyParameters(String tag, String value) {
            this.tag = tag;
            this.value = value;
            this.isAfile = false;
        }

        public MyParameters(String tag, String value, boolean isAfile) {
            this.tag = tag;
            this.value = value;
            this.isAfile = isAfile;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }


    }
}
