/*
 * Wraps a leaderVoteDetail under the JSON key vote_detail, the same key Vote uses, while its
 * accessors are named getLeaderVote_detail and setLeaderVote_detail.
 */
package renrivia.voteindia.json.model;

import com.google.gson.annotations.Expose;

public class leaderVote {

	@Expose
	private leaderVoteDetail vote_detail;

	/**
	 * 
	 * @return The leaderVote_Detail
	 */
	public leaderVoteDetail getLeaderVote_detail() {
		return vote_detail;
	}

	/**
	 * 
	 * @param leader_vote_detail
	 *            The leaderVote_Detail
	 */
	public void setLeaderVote_detail(leaderVoteDetail leader_vote_detail) {
		this.vote_detail = leader_vote_detail;
	}
}
