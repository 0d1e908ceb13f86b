/*
 * Pairs a Campaign_Detail with a User_detail for Gson to fill from one JSON object; each part has
 * a plain setter and a chained with-variant that returns this.
 */
package renrivia.voteindia.json.model;

import com.google.gson.annotations.Expose;

public class Campaign{

	/**
	 * Gson matches the field name, so the JSON key is campaign_Detail with a capital D, whatever
	 * the accessors are called.
	 */
	@Expose
	private Campaign_Detail campaign_Detail;
	@Expose
	private User_detail user_detail;

	/**
	 * 
	 * @return The Campaign_detail
	 */
	public Campaign_Detail getCampaign_detail() {
		return campaign_Detail;
	}

	/**
	 * 
	 * @param Campaign_detail
	 *            The Campaign_detail
	 */
	public void setCampaign_detail(Campaign_Detail Campaign_detail) {
		this.campaign_Detail = Campaign_detail;
	}

	public Campaign withCampaign_detail(Campaign_Detail Campaign_detail) {
		this.campaign_Detail = Campaign_detail;
		return this;
	}

	/**
	 * 
	 * @return The User_detail
	 */
	public User_detail getUser_detail() {
		return user_detail;
	}

	/**
	 * 
	 * @param User_detail
	 *            The User_detail
	 */
	public void setUser_detail(User_detail User_detail) {
		this.user_detail = User_detail;
	}

	public Campaign withUser_detail(User_detail User_detail) {
		this.user_detail = User_detail;
		return this;
	}

}
