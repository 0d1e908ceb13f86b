/*
 * Pairs a Comment_detail with a User_detail, the same shape as Campaign, Fact and Story, so Gson
 * fills both from one JSON object; each part has a setter and a chained with-method.
 */
package renrivia.voteindia.json.model;

import com.google.gson.annotations.Expose;

public class Comment{

	@Expose
	private Comment_detail comment_detail;
	@Expose
	private User_detail user_detail;

	/**
	 * 
	 * @return The Comment_detail
	 */
	public Comment_detail getComment_detail() {
		return comment_detail;
	}

	/**
	 * 
	 * @param Comment_detail
	 *            The Comment_detail
	 */
	public void setComment_detail(Comment_detail comment_detail) {
		this.comment_detail = comment_detail;
	}

	/**
	 * Returns this so several with-calls can be chained; it overwrites the field exactly as the
	 * setter does.
	 */
	public Comment withComment_detail(Comment_detail comment_detail) {
		this.comment_detail = comment_detail;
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

	public Comment withUser_detail(User_detail User_detail) {
		this.user_detail = User_detail;
		return this;
	}

}
