/*
 * Holds one user record as parsed from JSON, with every field a String, numeric-looking ones such
 * as the id, age and points included. The @Expose marks let a Gson built to honour them read and
 * write these fields. The getters and setters read and write the fields with no checks or
 * conversion.
 */
package renrivia.voteindia.json.model;

import com.google.gson.annotations.Expose;

/**
 * A user's record as the server sends it, all values as Strings.
 */
public class User_detail {

	/**
	 * Kept as text; callers comparing or storing it as a number must parse it themselves.
	 */
	@Expose
	private String user_id;
	@Expose
	private String name;
	@Expose
	private String email;
	@Expose
	private String mobile;
	/**
	 * Exposed like the other fields, so it is written out along with them whenever this object is
	 * serialised by such a Gson.
	 */
	@Expose
	private String password;
	@Expose
	private String role;
	@Expose
	private String address;
	@Expose
	private String photo;
	@Expose
	private String political_view;
	/**
	 * A String as sent, so a missing or non-numeric age stays null or as text and is never checked
	 * here.
	 */
	@Expose
	private String age;
	@Expose
	private String gender;
	@Expose
	private String country;
	@Expose
	private String fb_link;
	@Expose
	private String twitter_link;
	/**
	 * A String, so adding to or comparing points needs parsing and a null check first.
	 */
	@Expose
	private String points;

	public String getUser_id() {
		return user_id;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getEmail() {
		return email;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getRole() {
		return role;
	}

	public void setRole(String role) {
		this.role = role;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPhoto() {
		return photo;
	}

	public void setPhoto(String photo) {
		this.photo = photo;
	}

	public String getPolitical_view() {
		return political_view;
	}

	public void setPolitical_view(String political_view) {
		this.political_view = political_view;
	}

	public String getAge() {
		return age;
	}

	public void setAge(String age) {
		this.age = age;
	}

	public String getGender() {
		return gender;
	}

	public void setGender(String gender) {
		this.gender = gender;
	}

	public String getCountry() {
		return country;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public String getFb_link() {
		return fb_link;
	}

	public void setFb_link(String fb_link) {
		this.fb_link = fb_link;
	}

	public String getTwitter_link() {
		return twitter_link;
	}

	public void setTwitter_link(String twitter_link) {
		this.twitter_link = twitter_link;
	}

	public String getPoints() {
		return points;
	}

	public void setPoints(String points) {
		this.points = points;
	}

}
