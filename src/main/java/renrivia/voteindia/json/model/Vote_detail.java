package renrivia.voteindia.json.model;

import com.google.gson.annotations.Expose;

/**
 * Pairs a party name with its vote value. Both are kept as Strings as received, so parse before
 * any numeric use.
 */
public class Vote_detail {

	@Expose
	private String party_name;
	@Expose
	private String vote;

	/**
	 * 
	 * @return The party_name
	 */
	public String getParty_name() {
		return party_name;
	}

	/**
	 * 
	 * @param party_name
	 *            The party_name
	 */
	public void setParty_name(String party_name) {
		this.party_name = party_name;
	}

	/**
	 * 
	 * @return The votes
	 */
	public String getVote() {
		return vote;
	}

	/**
	 * 
	 * @param vote
	 *            The votes
	 */
	public void setVote(String vote) {
		this.vote = vote;
	}

}
