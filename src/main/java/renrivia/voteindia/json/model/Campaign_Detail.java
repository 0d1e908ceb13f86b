/*
 * A flat set of string fields describing one campaign, its poster and its counts, filled by Gson
 * and read through getters. Every value, including dates, ids and counts, is kept as a raw String
 * with no parsing or checks, so callers convert as needed. Unlike the wrapper classes, there are
 * no with-methods here, only getters and setters.
 */
package renrivia.voteindia.json.model;

import com.google.gson.annotations.Expose;

public class Campaign_Detail{

	@Expose
	private String campaign_posted_by;
	@Expose
	private String campaign_posted_on;
	@Expose
	private String campaign_id;
	@Expose
	private String campaign_name;
	@Expose
	private String campaign_description;
	@Expose
	private String	campaign_date;
	@Expose
	private String campaign_venue;
	@Expose
	private String user_photo;
	@Expose
	private String user_id;
	/**
	 * comment, shock and share are plain text, so numbers such as "12" must be parsed by the
	 * caller, and a key absent from the JSON leaves the field null.
	 */
	@Expose
	private String comment;
	@Expose
	private String shock;
	@Expose
	private String share;
	
	
	
	
	public String getCampaign_posted_by() {
		return campaign_posted_by;
	}

	public void setCampaign_posted_by(String campaign_posted_by) {
		this.campaign_posted_by = campaign_posted_by;
	}

	public String getCampaign_posted_on() {
		return campaign_posted_on;
	}

	public void setCampaign_posted_on(String campaign_posted_on) {
		this.campaign_posted_on = campaign_posted_on;
	}

	public String getCampaign_id() {
		return campaign_id;
	}

	public void setCampaign_id(String campaignId) {
		this.campaign_id = campaignId;
	}

	public String getCampaign_name() {
		return campaign_name;
	}

	public void setCampaign_name(String campaignName) {
		this.campaign_name = campaignName;
	}

	public String getCampaign_description() {
		return campaign_description;
	}

	public void setCampaign_description(String campaignDesc) {
		this.campaign_description = campaignDesc;
	}

	public String getCampaign_date() {
		return campaign_date;
	}

	public void setCampaign_date(String campaignDate) {
		this.campaign_date = campaignDate;
	}
	
	public String getCampaign_venue() {
		return campaign_venue;
	}

	public void setCampaign_venue(String campaignVenue) {
		this.campaign_venue = campaignVenue;
	}

	public String getUser_photo() {
		return user_photo;
	}

	public void setUser_photo(String photo) {
		this.user_photo = photo;
	}
	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String userId) {
		this.user_id = userId;
	}
	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}
	public String getShock() {
		return shock;
	}

	public void setShock(String shock) {
		this.shock = shock;
	}
	public String getShare() {
		return share;
	}

	public void setShare(String share) {
		this.share = share;
	}


}
