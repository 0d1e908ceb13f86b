/*
 * Wraps a single Vote_detail under the JSON key vote_detail, with only a getter and a setter and
 * no chained with-method.
 */
package renrivia.voteindia.json.model;

import com.google.gson.annotations.Expose;

public class Vote {

	@Expose
	private Vote_detail vote_detail;

	/**
	 * 
	 * @return The Vote_detail
	 */
	public Vote_detail getVote_detail() {
		return vote_detail;
	}

	/**
	 * 
	 * @param Vote_detail
	 *            The Vote_detail
	 */
	public void setVote_detail(Vote_detail vote_detail) {
		this.vote_detail = vote_detail;
	}

}
