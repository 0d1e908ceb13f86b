package renrivia.voteindia.json.model;

import com.google.gson.annotations.Expose;

/**
 * One post as the server lists it: its id, text, photo URL, poster's name and the like, comment and share counts, all as Strings.
 */
public class RenriVia {

	@Expose
	private String postindia_id;
	@Expose
	private String detail;
	@Expose
	private String photo;
	@Expose
	private String name;
	@Expose
	private String shock;
	@Expose
	private String comment;
	@Expose
	private String share;

	public String getPostindia_id() {
		return postindia_id;
	}

	public String getDetail() {
		return detail;
	}

	public String getPhoto() {
		return photo;
	}

	public String getName() {
		return name;
	}

	public String getShock() {
		return shock;
	}

	public String getComment() {
		return comment;
	}

	public String getShare() {
		return share;
	}

}
