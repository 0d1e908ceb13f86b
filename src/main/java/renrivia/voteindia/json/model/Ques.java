/*
 * Holds a question, three options and a correct answer as strings, set through the five-argument
 * constructor or the setters and read back unchanged; it carries no Gson annotations.
 */
package renrivia.voteindia.json.model;

public class Ques {
	
	/**
	 * Each field starts as an empty string, so after the no-argument constructor the getters
	 * return "" rather than null until a value is set.
	 */
	String ques_question = "";
	String ques_option1 = "";
	String ques_option2 = "";
	String ques_option3 = "";
    String ques_correctAnswer = "";

	// Constructor
	public Ques() {

	}

	/**
	 * Arguments map in order: question, option1, option2, option3, correctAnswer; nothing checks
	 * that the answer matches one of the options.
	 */
	public Ques(String question, String option1, String option2, String option3, String correctAnswer) {
		this.ques_question = question;
		this.ques_option1= option1;
		this.ques_option2 = option2;
		this.ques_option3 = option3;
		this.ques_correctAnswer = correctAnswer;
	}

	public String getQuestion() {
		return this.ques_question;
	}

	public void setQuestion(String question) {
		this.ques_question = question;
	}

	public String getOption1() {
		return this.ques_option1;
	}

	public void setOption1(String option1) {
		this.ques_option1= option1;
	}

	public String getOption2() {
		return this.ques_option2;
	}

	public void setOption2(String option2) {
		this.ques_option2 = option2;
	}

	public String getOption3() {
		return this.ques_option3;
	}

	public void setOption3(String option3) {
		this.ques_option3  = option3;
	}

	/**
	 * Returns the stored correct answer, which is the value from setCorrectAnswer or the last
	 * constructor argument.
	 */
	public String getCorrectAnswer() {
		return this.ques_correctAnswer;
	}

	public void setCorrectAnswer(String correctAnswer) {
		this.ques_correctAnswer = correctAnswer;
	}

}
