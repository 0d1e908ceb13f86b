package renrivia.voteindia.json.model;

import com.google.gson.annotations.Expose;

/**
 * One comment's text as the server sends it.
 */
public class Comment_detail {

	@Expose
	private String comment;

	public String getComment() {
		return comment;
	}

}
