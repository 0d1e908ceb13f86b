/*
 * Holds four string fields of a shock record for Gson, each with a getter, a setter and a chained
 * with-method; values are stored exactly as given.
 */
package renrivia.voteindia.json.model;

import com.google.gson.annotations.Expose;

public class Shock_detail {

	@Expose
	private String shock_id;
	/**
	 * shock_on_type and shock_on_id are kept as free strings; this class does not check that the
	 * id fits the type.
	 */
	@Expose
	private String shock_on_type;
	@Expose
	private String shock_on_id;
	/**
	 * The shock value stays text under the JSON key shock, and callers parse it if they need a
	 * number.
	 */
	@Expose
	private String shock;

	/**
	 * 
	 * @return The shock_id
	 */
	public String getShock_id() {
		return shock_id;
	}

	/**
	 * 
	 * @param shock_id
	 *            The Shock_id
	 */
	public void setShock_id(String shock_id) {
		this.shock_id = shock_id;
	}

	public Shock_detail withShock_id(String shock_id) {
		this.shock_id = shock_id;
		return this;
	}

	/**
	 * 
	 * @return The shock_on_type
	 */
	public String getShock_on_type() {
		return shock_on_type;
	}

	/**
	 * 
	 * @param shock_on_type
	 *            The shock_on_type
	 */
	public void setShock_on_type(String shock_on_type) {
		this.shock_on_type = shock_on_type;
	}

	public Shock_detail withShock_on_type(String shock_on_type) {
		this.shock_on_type = shock_on_type;
		return this;
	}

	/**
	 * 
	 * @return The shock_on_id
	 */
	public String getShock_on_id() {
		return shock_on_id;
	}

	/**
	 * 
	 * @param shock_on_id
	 *            The shock_on_id
	 */
	public void setShock_on_id(String shock_on_id) {
		this.shock_on_id = shock_on_id;
	}

	public Shock_detail withShock_on_id(String shock_on_id) {
		this.shock_on_id = shock_on_id;
		return this;
	}

	/**
	 * 
	 * @return The shocks
	 */
	public String getShock() {
		return shock;
	}

	/**
	 * 
	 * @param shock
	 *            The shock
	 */
	public void setShock(String shock) {
		this.shock = shock;
	}

	public Shock_detail withShock(String shock) {
		this.shock = shock;
		return this;
	}

}
