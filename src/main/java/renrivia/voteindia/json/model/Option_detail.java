package renrivia.voteindia.json.model;

import com.google.gson.annotations.Expose;

/**
 * The three options of a quiz question and the right one, as Strings.
 */
public class Option_detail {

	@Expose
	private String option1;
	@Expose
	private String option2;
	@Expose
	private String option3;
	@Expose
	private String answer;

	public String getOption1() {
		return option1;
	}

	public String getOption2() {
		return option2;
	}

	public String getOption3() {
		return option3;
	}

	public String getAnswer() {
		return answer;
	}

}
