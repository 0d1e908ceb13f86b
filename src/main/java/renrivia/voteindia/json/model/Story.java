/*
 * Pairs a Story_detail with a User_detail, the same shape as Campaign, Comment and Fact, so Gson
 * fills both from one JSON object.
 */
package renrivia.voteindia.json.model;

import com.google.gson.annotations.Expose;

public class Story{

	@Expose
	private Story_detail story_detail;
	/**
	 * Keyed user_detail in JSON; the setter and with-method take a parameter named User_detail,
	 * which only shadows the type name inside them.
	 */
	@Expose
	private User_detail user_detail;

	/**
	 * 
	 * @return The Story_detail
	 */
	public Story_detail getStory_detail() {
		return story_detail;
	}

	/**
	 * 
	 * @param story_detail
	 *            The story_detail
	 */
	public void setStory_detail(Story_detail story_detail) {
		this.story_detail = story_detail;
	}

	public Story withStory_detail(Story_detail story_detail) {
		this.story_detail = story_detail;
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

	public Story withUser_detail(User_detail User_detail) {
		this.user_detail = User_detail;
		return this;
	}

}
