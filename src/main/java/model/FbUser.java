package model;

/**
 * The Facebook profile fields that sign-up asks for.
 */
public class FbUser {

	private String id;
	private String name;
	private String link;
	private String email;
	private String first_name;
	private String last_name;
	private String gender;

	public String getName() {
		return name;
	}

	public String getEmail() {
		return email;
	}
}
