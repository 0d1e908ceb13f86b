/*
 * Wraps a single Leader_detail under the JSON key leader_detail, with a getter, a setter and a
 * chained with-method returning this.
 */
package renrivia.voteindia.json.model;

import com.google.gson.annotations.Expose;

public class Leader {

	@Expose
	private Leader_detail leader_detail;

	/**
	 * 
	 * @return The Leader_detail
	 */
	public Leader_detail getLeader_detail() {
		return leader_detail;
	}

	/**
	 * 
	 * @param leader_detail
	 *            The Leader_detail
	 */
	public void setLeader_detail(Leader_detail leader_detail) {
		this.leader_detail = leader_detail;
	}

	public Leader withLeader_detail(Leader_detail leader_detail) {
		this.leader_detail = leader_detail;
		return this;
	}

}
