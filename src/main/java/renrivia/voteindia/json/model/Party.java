/*
 * Wraps a single Party_detail under the JSON key party_detail; the with-method sets it and returns
 * this so calls can be chained.
 */
package renrivia.voteindia.json.model;

import com.google.gson.annotations.Expose;

public class Party {

	@Expose
	private Party_detail party_detail;

	/**
	 * 
	 * @return The Party_detail
	 */
	public Party_detail getParty_detail() {
		return party_detail;
	}

	/**
	 * 
	 * @param party_detail
	 *            The Party_detail
	 */
	public void setParty_detail(Party_detail party_detail) {
		this.party_detail = party_detail;
	}

	public Party withParty_detail(Party_detail party_detail) {
		this.party_detail = party_detail;
		return this;
	}

}
