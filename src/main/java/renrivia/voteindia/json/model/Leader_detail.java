package renrivia.voteindia.json.model;

import com.google.gson.annotations.Expose;

/**
 * Flat record of one leader. All values are Strings as received, including vote and the comment,
 * shock and share entries.
 */
public class Leader_detail {

	@Expose
	private String leader_id;
	/**
	 * Same key name as party_id in Party_detail, and stored as text.
	 */
	@Expose
	private String party_id;
	@Expose
	private String name;
	@Expose
	private String large_image;
	@Expose
	private String small_image;
	@Expose
	private String description;
	/**
	 * These keys are "fblink", "twitterlink" and "weblink", unlike the party_-prefixed keys in
	 * Party_detail.
	 */
	@Expose
	private String fblink;
	@Expose
	private String twitterlink;
	@Expose
	private String weblink;
	@Expose
	private String vote;
	/**
	 * comment, shock and share have getters but no setters, so only JSON parsing fills them. On an
	 * object built by hand they stay null.
	 */
	@Expose
	private String comment;
	@Expose
	private String shock;
	@Expose
	private String share;

	/**
	 * 
	 * @return The Leader_id
	 */
	public String getLeader_id() {
		return leader_id;
	}

	/**
	 * 
	 * @param Leader_id
	 *            The Leader_id
	 */
	public void setLeader_id(String leader_id) {
		this.leader_id = leader_id;
	}

	/**
	 * Each with* method assigns in place and returns this for chaining.
	 */
	public Leader_detail withLeader_id(String leader_id) {
		this.leader_id = leader_id;
		return this;
	}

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

	public Leader_detail withParty_id(String party_id) {
		this.party_id = party_id;
		return this;
	}

	/**
	 * 
	 * @return The name
	 */
	public String getName() {
		return name;
	}

	/**
	 * 
	 * @param name
	 *            The name
	 */
	public void setName(String name) {
		this.name = name;
	}

	public Leader_detail withName(String name) {
		this.name = name;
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

	public Leader_detail withLarge_image(String large_image) {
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

	public Leader_detail withSmall_image(String small_image) {
		this.small_image = small_image;
		return this;
	}

	/**
	 * 
	 * @return The description
	 */
	public String getDescription() {
		return description;
	}

	/**
	 * 
	 * @param description
	 *            The description
	 */
	public void setDescription(String description) {
		this.description = description;
	}

	public Leader_detail withDescription(String description) {
		this.description = description;
		return this;
	}

	/**
	 * 
	 * @return The fblink
	 */
	public String getFblink() {
		return this.fblink;
	}

	/**
	 * 
	 * @param fblink
	 *            The fblink
	 */
	public void setFblink(String fblink) {
		this.fblink = fblink;
	}

	public Leader_detail withFblink(String fblink) {
		this.fblink = fblink;
		return this;
	}

	/**
	 * 
	 * @return The Twitterlink
	 */
	public String getTwitterlink() {
		return this.twitterlink;
	}

	/**
	 * 
	 * @param twitterlink
	 *            The Twitterlink
	 */
	public void setTwitterlink(String twitterlink) {
		this.twitterlink = twitterlink;
	}

	public Leader_detail withTwitterlink(String twitterlink) {
		this.twitterlink = twitterlink;
		return this;
	}

	/**
	 * 
	 * @return The Weblink
	 */
	public String getWeblink() {
		return this.weblink;
	}

	/**
	 * 
	 * @param weblink
	 *            The Weblink
	 */
	public void setWeblink(String weblink) {
		this.weblink = weblink;
	}

	public Leader_detail withWeblink(String weblink) {
		this.weblink = weblink;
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
	 *            The Votes
	 */
	public void setVote(String vote) {
		this.vote = vote;
	}

	public Leader_detail withVote(String vote) {
		this.vote = vote;
		return this;
	}

	/**
	 * 
	 * @return The Comments
	 */
	public String getComment() {
		return this.comment;
	}

	/**
	 * 
	 * @return The Shocks
	 */
	public String getShock() {
		return this.shock;
	}

	/**
	 * 
	 * @return The Shares
	 */
	public String getShare() {
		return this.share;
	}

}
