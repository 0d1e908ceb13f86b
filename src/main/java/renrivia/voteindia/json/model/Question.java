/*
 * Pairs a Question_detail with an Option_detail so Gson can fill both from one JSON object; each
 * part has a setter and a chained with-method returning this.
 */
package renrivia.voteindia.json.model;

import com.google.gson.annotations.Expose;

public class Question {

	@Expose
	private Question_detail question_detail;
	/**
	 * Mapped from the JSON key option_detail; a missing key leaves it null, and getOption_detail
	 * then returns null.
	 */
	@Expose
	private Option_detail option_detail;

	/**
	 * 
	 * @return The Question_detail
	 */
	public Question_detail getQuestion_detail() {
		return question_detail;
	}

	/**
	 * 
	 * @param question_detail
	 *            The question_detail
	 */
	public void setQuestion_detail(Question_detail question_detail) {
		this.question_detail = question_detail;
	}

	public Question withQuestion_detail(Question_detail question_detail) {
		this.question_detail = question_detail;
		return this;
	}

	/**
	 * 
	 * @return The Option_detail
	 */
	public Option_detail getOption_detail() {
		return option_detail;
	}

	/**
	 * 
	 * @param option_detail
	 *            The Option_detail
	 */
	public void setOption_detail(Option_detail option_detail) {
		this.option_detail = option_detail;
	}

	public Question withOption_detail(Option_detail mOption_detail) {
		this.option_detail = mOption_detail;
		return this;
	}
}
