/*
 * Holds one party's fields as strings for Gson, with a getter, a setter and a chained with-method
 * for each of the first ten fields. The last three, comment, shock and share, have only getters
 * and no @Expose, so this class never assigns them, and a Gson built with
 * excludeFieldsWithoutExposeAnnotation skips them, leaving them null. Their getters, getShocked,
 * getShared and getComments, differ from the field names, which are what Gson matches.
 */
package renrivia.voteindia.json.model;

import com.google.gson.annotations.Expose;

public class Party_detail {

	@Expose
	private String party_id;
	@Expose
	private String party_name;
	/**
	 * large_image and small_image are stored as given; this class does not check them or build a
	 * path or address from them.
	 */
	@Expose
	private String large_image;
	@Expose
	private String small_image;
	@Expose
	private String party_description;
	@Expose
	private String party_fb_link;
	@Expose
	private String party_twitter_link;
	@Expose
	private String party_web_link;
	/**
	 * party_type and vote are plain strings; any number or code they hold is not parsed or checked
	 * here.
	 */
	@Expose
	private String party_type;
	@Expose
	private String vote;
	private String comment;
	private String shock;
	private String share;

	/**
	 * 
	 * @return The Party_id
	 */
	public String getParty_id() {
		return party_id;
	}

	/**
	 * 
	 * @param Party_id
	 *            The Party_id
	 */
	public void setParty_id(String party_id) {
		this.party_id = party_id;
	}

	public Party_detail withParty_id(String party_id) {
		this.party_id = party_id;
		return this;
	}

	/**
	 * 
	 * @return The Party_name
	 */
	public String getParty_name() {
		return party_name;
	}

	/**
	 * 
	 * @param Party_name
	 *            The Party_name
	 */
	public void setParty_name(String party_name) {
		this.party_name = party_name;
	}

	public Party_detail withParty_name(String party_name) {
		this.party_name = party_name;
		return this;
	}

	/**
	 * 
	 * @return The large_image
	 */
	public String getLarge_image() {
		return large_image;
	}

	/**
	 * 
	 * @param large_image
	 *            The large_image
	 */
	public void setLarge_image(String large_image) {
		this.large_image = large_image;
	}

	public Party_detail withLarge_image(String large_image) {
		this.large_image = large_image;
		return this;
	}

	/**
	 * 
	 * @return The small_image
	 */
	public String getSmall_image() {
		return small_image;
	}

	/**
	 * 
	 * @param small_image
	 *            The small_image
	 */
	public void setSmall_image(String small_image) {
		this.small_image = small_image;
	}

	public Party_detail withSmall_image(String small_image) {
		this.small_image = small_image;
		return this;
	}

	/**
	 * 
	 * @return The description
	 */
	public String getParty_description() {
		return party_description;
	}

	/**
	 * 
	 * @param party_description
	 *            The description
	 */
	public void setParty_description(String party_description) {
		this.party_description = party_description;
	}

	public Party_detail withParty_description(String party_description) {
		this.party_description = party_description;
		return this;
	}

	/**
	 * 
	 * @return The fblink
	 */
	public String getParty_fb_link() {
		return this.party_fb_link;
	}

	/**
	 * 
	 * @param party_fb_link
	 *            The fblink
	 */
	public void setParty_fb_link(String party_fb_link) {
		this.party_fb_link = party_fb_link;
	}

	public Party_detail withParty_fb_link(String party_fb_link) {
		this.party_fb_link = party_fb_link;
		return this;
	}

	/**
	 * 
	 * @return The Twitterlink
	 */
	public String getParty_twitter_link() {
		return this.party_twitter_link;
	}

	/**
	 * 
	 * @param party_twitter_link
	 *            The Twitterlink
	 */
	public void setParty_twitter_link(String party_twitter_link) {
		this.party_twitter_link = party_twitter_link;
	}

	public Party_detail withParty_twitter_link(String party_twitter_link) {
		this.party_twitter_link = party_twitter_link;
		return this;
	}

	/**
	 * 
	 * @return The Weblink
	 */
	public String getParty_web_link() {
		return this.party_web_link;
	}

	/**
	 * 
	 * @param party_web_link
	 *            The Weblink
	 */
	public void setParty_web_link(String party_web_link) {
		this.party_web_link = party_web_link;
	}

	public Party_detail withParty_web_link(String party_web_link) {
		this.party_web_link = party_web_link;
		return this;
	}
	
	/**
	 * 
	 * @return The Party type
	 */
	public String getParty_type() {
		return this.party_type;
	}

	/**
	 * 
	 * @param party_type
	 *            The Party type
	 */
	public void setParty_type(String party_type) {
		this.party_type = party_type;
	}

	public Party_detail withParty_type(String party_type) {
		this.party_type = party_type;
		return this;
	}
	/**
	 * 
	 * @return The Votes
	 */
	public String getVote() {
		return this.vote;
	}

	/**
	 * 
	 * @param vote
	 *            The votes
	 */
	public void setVote(String vote) {
		this.vote = vote;
	}

	/**
	 * Like every with-method here, it overwrites the field and returns this, so a Party_detail can
	 * be built in one chained expression.
	 */
	public Party_detail withVote(String vote) {
		this.vote = vote;
		return this;
	}

	/**
	 * 
	 * @return The Shocks
	 */
	public String getShocked() {
		return this.shock;
	}

	/**
	 * 
	 * @return The Shares
	 */
	public String getShared() {
		return this.share;
	}

	/**
	 * 
	 * @return The Comments
	 */
	public String getComments() {
		return this.comment;
	}

}
