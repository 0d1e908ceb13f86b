/*
 * Pairs a Fact_detail with a User_detail for Gson, with a setter and a chained with-method for
 * each part.
 */
package renrivia.voteindia.json.model;

import com.google.gson.annotations.Expose;

public class Fact{

	/**
	 * The JSON keys are fact_detail and user_detail, taken from the field names; a missing key
	 * leaves the matching getter returning null.
	 */
	@Expose
	private Fact_detail fact_detail;
	@Expose
	private User_detail user_detail;

	/**
	 * 
	 * @return The fact_detail
	 */
	public Fact_detail getFact_detail() {
		return fact_detail;
	}

	/**
	 * 
	 * @param fact_detail
	 *            The fact_detail
	 */
	public void setFact_detail(Fact_detail fact_detail) {
		this.fact_detail = fact_detail;
	}

	public Fact withFact_detail(Fact_detail fact_detail) {
		this.fact_detail = fact_detail;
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

	public Fact withUser_detail(User_detail User_detail) {
		this.user_detail = User_detail;
		return this;
	}

}
