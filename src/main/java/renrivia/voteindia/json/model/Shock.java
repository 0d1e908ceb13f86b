/*
 * Wraps a single Shock_detail under the JSON key shock_detail, with a getter, a setter and a
 * chained with-method returning this.
 */
package renrivia.voteindia.json.model;

import com.google.gson.annotations.Expose;

public class Shock {

	@Expose
	private Shock_detail shock_detail;

	/**
	 * 
	 * @return The Shock_detail
	 */
	public Shock_detail getShock_detail() {
		return shock_detail;
	}

	/**
	 * 
	 * @param shock_detail
	 *            The Shock_detail
	 */
	public void setShock_detail(Shock_detail shock_detail) {
		this.shock_detail = shock_detail;
	}

	public Shock withShock_detail(Shock_detail shock_detail) {
		this.shock_detail = shock_detail;
		return this;
	}
}
