/*
 * Holds a question's id, its description text and an option id as strings for Gson, each with a
 * getter, a setter and a with-method that returns this for chaining.
 */
package renrivia.voteindia.json.model;

import com.google.gson.annotations.Expose;

public class Question_detail {

	@Expose
	private String question_id;
	@Expose
	private String question_description;
	/**
	 * option_id is only stored here; nothing in this class links it to the Option_detail held by
	 * Question, so any matching is up to the caller.
	 */
	@Expose
	private String option_id;

	/**
	 * 
	 * @return The question_id
	 */
	public String getQuestion_id() {
		return question_id;
	}

	/**
	 * 
	 * @param question_id
	 *            The question_id
	 */
	public void setQuestion_id(String question_id) {
		this.question_id = question_id;
	}

	public Question_detail withQuestion_id(String question_id) {
		this.question_id = question_id;
		return this;
	}

	/**
	 * 
	 * @return The question_description
	 */
	public String getQuestion_description() {
		return question_description;
	}

	/**
	 * 
	 * @param question_description
	 *            The question_description
	 */
	public void setQuestion_description(String question_description) {
		this.question_description = question_description;
	}

	public Question_detail withQuestion_description(String question_description) {
		this.question_description = question_description;
		return this;
	}

	/**
	 * 
	 * @return The Option_id
	 */
	public String getOption_id() {
		return option_id;
	}

	/**
	 * 
	 * @param option_id
	 *            The Option_id
	 */
	public void setOption_id(String option_id) {
		this.option_id = option_id;
	}

	public Question_detail withOption_id(String option_id) {
		this.option_id = option_id;
		return this;
	}

}
