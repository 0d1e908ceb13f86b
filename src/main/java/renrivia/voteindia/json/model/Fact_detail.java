/*
 * Holds the fields of one fact as strings for Gson, each with a getter, a setter and a with-method
 * that returns this for chaining. The JSON keys come from the field names, which do not always
 * match the accessor names: the shock and share fields are reached through getFact_shocks and
 * getFact_shares. No value is parsed or validated here.
 */
package renrivia.voteindia.json.model;

import com.google.gson.annotations.Expose;

public class Fact_detail {

	@Expose
	private String fact_id;
	@Expose
	private String user_id;
	@Expose
	private String fact_name;
	/**
	 * This String field has the same name as the Fact.fact_detail object field but sits one level
	 * down, so the text arrives as fact_detail nested inside fact_detail.
	 */
	@Expose
	private String fact_detail;
	@Expose
	private String date;
	@Expose
	private String comment;
	/**
	 * Stored under the JSON key shock; renaming the field to match getFact_shocks would change the
	 * key Gson looks for.
	 */
	@Expose
	private String shock;
	@Expose
	private String share;
	@Expose
	private String video_link;

	/**
	 * fact_by is declared apart from the others but is exposed and mapped the same way, under the
	 * key fact_by.
	 */
	@Expose
	private String fact_by;

	/**
	 * 
	 * @return The Fact_id
	 */
	public String getFact_id() {
		return fact_id;
	}

	/**
	 * 
	 * @param Fact_id
	 *            The Fact_id
	 */
	public void setFact_id(String fact_id) {
		this.fact_id = fact_id;
	}

	public Fact_detail withFact_id(String fact_id) {
		this.fact_id = fact_id;
		return this;
	}

	/**
	 * 
	 * @return The user_id
	 */
	public String getUser_id() {
		return user_id;
	}

	/**
	 * 
	 * @param User_id
	 *            The User_id
	 */
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public Fact_detail withUser_id(String user_id) {
		this.user_id = user_id;
		return this;
	}

	/**
	 * 
	 * @return The fact_name
	 */
	public String getFact_name() {
		return fact_name;
	}

	/**
	 * 
	 * @param fact_name
	 *            The fact_name
	 */
	public void setFact_name(String fact_name) {
		this.fact_name = fact_name;
	}

	public Fact_detail withFact_name(String fact_name) {
		this.fact_name = fact_name;
		return this;
	}

	/**
	 * 
	 * @return The fact_detail
	 */
	public String getFact_detail() {
		return fact_detail;
	}

	/**
	 * 
	 * @param fact_detail
	 *            The fact_detail
	 */
	public void setFact_detail(String fact_detail) {
		this.fact_detail = fact_detail;
	}

	public Fact_detail withFact_detail(String fact_detail) {
		this.fact_detail = fact_detail;
		return this;
	}

	/**
	 * 
	 * @return The fact_date
	 */
	public String getDate() {
		return date;
	}

	/**
	 * 
	 * @param date
	 *            The Date
	 */
	public void setDate(String date) {
		this.date = date;
	}

	/**
	 * date is kept as whatever string the JSON carries; no format is assumed or checked.
	 */
	public Fact_detail withDate(String date) {
		this.date = date;
		return this;
	}

	/**
	 * 
	 * @return The fact_comment
	 */
	public String getComment() {
		return comment;
	}

	/**
	 * 
	 * @param comment
	 *            The comment
	 */
	public void setComment(String comment) {
		this.comment = comment;
	}

	public Fact_detail withComment(String comment) {
		this.comment = comment;
		return this;
	}

	/**
	 * 
	 * @return The fact_shocks
	 */
	public String getFact_shocks() {
		return shock;
	}

	/**
	 * 
	 * @param fact_shocks
	 */
	public void setFact_shocks(String fact_shocks) {
		this.shock = fact_shocks;
	}

	public Fact_detail withFact_shocks(String fact_shocks) {
		this.shock = fact_shocks;
		return this;
	}

	/**
	 * 
	 * @return The fact_shares
	 */
	public String getFact_shares() {
		// Reads the share field, so the JSON key is share, not fact_shares.
		return share;
	}

	/**
	 * 
	 * @param fact_shares
	 */
	public void setFact_shares(String fact_shares) {
		this.share = fact_shares;
	}

	public Fact_detail withFact_shares(String fact_shares) {
		this.share = fact_shares;
		return this;
	}

	/**
	 * 
	 * @return The video_link
	 */
	public String getVideo_link() {
		return video_link;
	}

	/**
	 * 
	 * @param video_link
	 *            The video_link
	 */
	public void setVideo_link(String video_link) {
		this.video_link = video_link;
	}

	public Fact_detail withVideo_link(String video_link) {
		this.video_link = video_link;
		return this;
	}
	
	/**
	 * 
	 * @return The fact_by
	 */
	public String getFact_by() {
		return this.fact_by;
	}

	/**
	 * 
	 * @param fact_by
	 *            The fact_by
	 */
	public void setFact_by(String fact_by) {
		this.fact_by = fact_by;
	}

	public Fact_detail withFact_by(String fact_by) {
		this.fact_by = fact_by;
		return this;
	}

}
