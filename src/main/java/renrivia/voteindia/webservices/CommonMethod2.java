/*
 * Stores and reads user and app state as key/value pairs in the private SharedPreferences file
 * "VOTE_INDIA". Every method fetches that file through the static VoteIndiaApplication.context,
 * which must be set before any call. Each setter writes with commit(), so the value is on disk
 * before it returns. Many pairs prepend a fixed prefix to the caller's key, giving content types
 * separate key spaces; the unprefixed pairs all share one space. Getters return a fixed default
 * when a key is missing: null, 0, false or "nothing".
 */
package renrivia.voteindia.webservices;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;

import com.obverix.cleanIndia.VoteIndiaApplication;

public class CommonMethod2
{
	

	/**
	 * Key names for the unprefixed string, int and boolean pairs. Each must keep one value type,
	 * because reading a key stored as another type fails.
	 */
	public static String NAME="name";
    public static String EMAIL="email";
    public static String PHONE="phone";
    public static String GENDER="gender";
    public static String CITY="city";
    public static String AGE="age";
    public static String POLITICALVIEW="political";
    public static String FACEBOOK="facebook";
    public static String TWITTER="TWITTER";
    public static String COUNTRY="country";
    
    public static String USERID="user_id"; 
    public static String FACTID="fact_id";
    
    public static String POINTS="points";  
    public static String PROFILEPICURI="dpuri";
    public static String PROFILEPICURI2="dpurdfdsfi";
    
    public static String PARTYID="PARTYID";
    public static String POS="POS";
    public static String PARTYOPINION="PARTYOPINION";
    public static String LEADEROPINION="LEADEROPINION";
	
	/**
	 * Stores a string under the key exactly as given. It shares a key space with the int, quiz,
	 * opinion and leader-image pairs.
	 */
	public static void addPreferences(String key, String value)
	{

		// A null VoteIndiaApplication.context throws here, as in every method of this class.
		SharedPreferences prefs = VoteIndiaApplication.context.getSharedPreferences("VOTE_INDIA", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString(key, value);
		// commit() writes synchronously on the calling thread, so the value is on disk and
		// readable as soon as this returns.
		editor.commit();
	}
	
	public static String getPreferences(String key)
	{
		
		SharedPreferences prefs = VoteIndiaApplication.context.getSharedPreferences("VOTE_INDIA", Context.MODE_PRIVATE);
		
		// Returns null when the key was never stored.
		return prefs.getString(key, null);
		
	}
	
	
	/**
	 * Stores an int under the unprefixed key, in the same key space as addPreferences. Calling
	 * getPreferences on this key would then fail on the type.
	 */
	public static void addPreferences2(String key, int value)
	{

		SharedPreferences prefs = VoteIndiaApplication.context.getSharedPreferences("VOTE_INDIA", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	public static int getPreferences2(String key)
	{
		
		SharedPreferences prefs = VoteIndiaApplication.context.getSharedPreferences("VOTE_INDIA", Context.MODE_PRIVATE);
		
		// Returns 0 for a missing key, so a stored 0 and no value look the same.
		return prefs.getInt(key, 0);
		
	}
	
	/**
	 * Reads exactly the same unprefixed key as getPreferences2, so getQuizPreferences("x") and
	 * getPreferences2("x") return the same int.
	 */
	public static int getQuizPreferences(String key)
	{
		
		SharedPreferences prefs = VoteIndiaApplication.context.getSharedPreferences("VOTE_INDIA", Context.MODE_PRIVATE);
		
		return prefs.getInt(key, 0);
		
	}
	
	/**
	 * Writes the same unprefixed int space as addPreferences2.
	 */
	public static void addQuizPreferences(String key, int value)
	{

		SharedPreferences prefs = VoteIndiaApplication.context.getSharedPreferences("VOTE_INDIA", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putInt(key, value);
		editor.commit();
	}
	
	/**
	 * The key is stored with the prefix "FACT"; for example, key "12" becomes "FACT12". The
	 * Boolean is unboxed by putBoolean, so a null value throws.
	 */
	public static void addFactPreferences(String key, Boolean value)
	{

		SharedPreferences prefs = VoteIndiaApplication.context.getSharedPreferences("VOTE_INDIA", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putBoolean("FACT"+key, value);
		editor.commit();
	}
	
	public static Boolean getFactPreferences(String key)
	{
		
		SharedPreferences prefs = VoteIndiaApplication.context.getSharedPreferences("VOTE_INDIA", Context.MODE_PRIVATE);
		
		// Missing keys read as false, so "set to false" and "never set" look the same.
		return prefs.getBoolean("FACT"+key, false);
		
	}
	
	/**
	 * Prefix "Story" keeps story flags apart from fact flags that use the same id; "12" becomes
	 * "Story12".
	 */
	public static void addStoryPreferences(String key, Boolean value)
	{

		SharedPreferences prefs = VoteIndiaApplication.context.getSharedPreferences("VOTE_INDIA", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putBoolean("Story"+key, value);
		editor.commit();
	}
	
	public static Boolean getStoryPreferences(String key)
	{
		
		SharedPreferences prefs = VoteIndiaApplication.context.getSharedPreferences("VOTE_INDIA", Context.MODE_PRIVATE);
		
		return prefs.getBoolean("Story"+key, false);
		
	}
	
	/**
	 * Prefix "Leader"; key "5" is stored as "Leader5".
	 */
	public static void addLeaderPreferences(String key, Boolean value)
	{

		SharedPreferences prefs = VoteIndiaApplication.context.getSharedPreferences("VOTE_INDIA", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putBoolean("Leader"+key, value);
		editor.commit();
	}
	
	public static Boolean getLeaderPreferences(String key)
	{
		
		SharedPreferences prefs = VoteIndiaApplication.context.getSharedPreferences("VOTE_INDIA", Context.MODE_PRIVATE);
		
		return prefs.getBoolean("Leader"+key, false);
		
	}
	
	/**
	 * Prefix "Party"; key "5" is stored as "Party5".
	 */
	public static void addPartyPreferences(String key, Boolean value)
	{

		SharedPreferences prefs = VoteIndiaApplication.context.getSharedPreferences("VOTE_INDIA", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putBoolean("Party"+key, value);
		editor.commit();
	}
	
	public static Boolean getPartyPreferences(String key)
	{
		
		SharedPreferences prefs = VoteIndiaApplication.context.getSharedPreferences("VOTE_INDIA", Context.MODE_PRIVATE);
		
		return prefs.getBoolean("Party"+key, false);
		
	}
	
	/**
	 * Unlike the other image pairs, it adds no prefix, so the key shares space with addPreferences
	 * and getPreferences.
	 */
	public static void addLeaderImagePreferences(String key, String value)
	{

		SharedPreferences prefs = VoteIndiaApplication.context.getSharedPreferences("VOTE_INDIA", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString(key, value);
		editor.commit();
	}
	
	public static String getLeaderImagePreferences(String key)
	{
		
		SharedPreferences prefs = VoteIndiaApplication.context.getSharedPreferences("VOTE_INDIA", Context.MODE_PRIVATE);
		
		return prefs.getString(key, null);
		
	}
	
	/**
	 * Prefix "LeaderDetailImages"; key "3" is stored as "LeaderDetailImages3".
	 */
	public static void addLeaderDetailImagePreferences(String key, String value)
	{

		SharedPreferences prefs = VoteIndiaApplication.context.getSharedPreferences("VOTE_INDIA", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString("LeaderDetailImages"+key, value);
		editor.commit();
	}
	
	public static String getLeaderDetailImagePreferences(String key)
	{
		
		SharedPreferences prefs = VoteIndiaApplication.context.getSharedPreferences("VOTE_INDIA", Context.MODE_PRIVATE);
		
		// A missing key returns the string "nothing" rather than null, so callers compare against
		// that literal.
		return prefs.getString("LeaderDetailImages"+key, "nothing");
		
	}
	
	/**
	 * Prefix "HomeDetailImages". A missing key also reads as "nothing".
	 */
	public static void addHomeImagePreferences(String key, String value)
	{

		SharedPreferences prefs = VoteIndiaApplication.context.getSharedPreferences("VOTE_INDIA", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString("HomeDetailImages"+key, value);
		editor.commit();
	}
	
	public static String getHomeImagePreferences(String key)
	{
		
		SharedPreferences prefs = VoteIndiaApplication.context.getSharedPreferences("VOTE_INDIA", Context.MODE_PRIVATE);
		
		return prefs.getString("HomeDetailImages"+key, "nothing");
		
	}
	
	/**
	 * Prefix "PartyDetailImages". A missing key also reads as "nothing".
	 */
	public static void addPartyDetailImagePreferences(String key, String value)
	{

		SharedPreferences prefs = VoteIndiaApplication.context.getSharedPreferences("VOTE_INDIA", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putString("PartyDetailImages"+key, value);
		editor.commit();
	}
	
	public static String getPartyDetailImagePreferences(String key)
	{
		
		SharedPreferences prefs = VoteIndiaApplication.context.getSharedPreferences("VOTE_INDIA", Context.MODE_PRIVATE);
		
		return prefs.getString("PartyDetailImages"+key, "nothing");
		
	}
	
	/**
	 * Stores a boolean under the unprefixed key. A key already holding a string or int from the
	 * other unprefixed pairs would fail on read.
	 */
	public static void addOpinionPreferences(String key, Boolean value)
	{
		SharedPreferences prefs = VoteIndiaApplication.context.getSharedPreferences("VOTE_INDIA", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putBoolean(key, value);
		editor.commit();
	}
	
	public static Boolean getOpinionPreferences(String key)
	{
		
		SharedPreferences prefs = VoteIndiaApplication.context.getSharedPreferences("VOTE_INDIA", Context.MODE_PRIVATE);		
		return prefs.getBoolean(key, false);
		
	}
	
	/**
	 * Prefix "Campaign"; key "7" becomes "Campaign7".
	 */
	public static void addCampaignPreferences(String key, Boolean value)
	{
		SharedPreferences prefs = VoteIndiaApplication.context.getSharedPreferences("VOTE_INDIA", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putBoolean("Campaign"+key, value);
		editor.commit();
	}
	
	public static Boolean getCampaignPreferences(String key)
	{
		
		SharedPreferences prefs = VoteIndiaApplication.context.getSharedPreferences("VOTE_INDIA", Context.MODE_PRIVATE);
		return prefs.getBoolean("Campaign"+key, false);
		
	}
	
	/**
	 * Prefix "Shock"; key "7" becomes "Shock7", separate from "Campaign7".
	 */
	public static void addShockPreferences(String key, Boolean value)
	{
		SharedPreferences prefs = VoteIndiaApplication.context.getSharedPreferences("VOTE_INDIA", Context.MODE_PRIVATE);
		Editor editor = prefs.edit();
		editor.putBoolean("Shock"+key, value);
		editor.commit();
	}
	
	public static Boolean getShockPreferences(String key)
	{
		
		SharedPreferences prefs = VoteIndiaApplication.context.getSharedPreferences("VOTE_INDIA", Context.MODE_PRIVATE);
		// Returns false when no flag was stored.
		return prefs.getBoolean("Shock"+key, false);
		
	}

	
	
		
	
}
