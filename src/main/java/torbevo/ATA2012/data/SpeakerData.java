/*
 * Holds one speaker as string fields with getters and setters; the speaker parser fills them from
 * the feed, trimming each value, giving hide_attendee "n" when the key is missing and setting
 * datatype to "speaker".
 */
package torbevo.ATA2012.data;

/**
 * One speaker. attendee_id is the speaker's id, imageURL the thumbnail (JSON "image"),
 * sessionId the ids of the speaker's sessions (JSON "sessions"); hide_attendee "y" hides the speaker.
 */
public class SpeakerData implements GenericDataType {
	/**
	 * Every string field starts as "", so a getter returns null only after a setter was given
	 * null.
	 */
	private String attendee_id = "";
	private String first_name = "";
	private String last_name = "";
	private String title = "";
	private String company = "";
	private String email = "";
	private String primary_phone = "";
	private String bio = "";
	/**
	 * imageURL and large_image are separate URLs; the speaker list rows load imageURL.
	 */
	private String imageURL = "";
	private String large_image = "";
	/**
	 * Only the exact value "y" hides the speaker when the list is grouped; "", "n" or "Y" all keep
	 * the speaker shown.
	 */
	private String hide_attendee = "";
	private String enable_messaging = "";
	/**
	 * sessionId is public as well as reachable through its getter and setter; it starts as an
	 * empty array, so a speaker with no sessions has length 0 rather than null unless a setter
	 * passes null.
	 */
	public String[] sessionId = new String[0];
	private String datatype = "";

	public String getAttendee_id() {
		return attendee_id;
	}
	public void setAttendee_id(String attendee_id) {
		this.attendee_id = attendee_id;
	}
	public String getFirst_name() {
		return first_name;
	}
	public void setFirst_name(String first_name) {
		this.first_name = first_name;
	}
	public String getLast_name() {
		return last_name;
	}
	public void setLast_name(String last_name) {
		this.last_name = last_name;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public String getCompany() {
		return company;
	}
	public void setCompany(String company) {
		this.company = company;
	}
	public String getEmail() {
		return email;
	}
	public void setEmail(String email) {
		this.email = email;
	}
	public String getPrimary_phone() {
		return primary_phone;
	}
	public void setPrimary_phone(String primary_phone) {
		this.primary_phone = primary_phone;
	}
	public String getBio() {
		return bio;
	}
	public void setBio(String bio) {
		this.bio = bio;
	}
	public String getImageURL() {
		return imageURL;
	}
	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}
	public String getLarge_image() {
		return large_image;
	}
	public void setLarge_image(String large_image) {
		this.large_image = large_image;
	}
	public String getHide_attendee() {
		return hide_attendee;
	}
	public void setHide_attendee(String hide_attendee) {
		this.hide_attendee = hide_attendee;
	}
	public String getEnable_messaging() {
		return enable_messaging;
	}
	public void setEnable_messaging(String enable_messaging) {
		this.enable_messaging = enable_messaging;
	}
	public String[] getSessionId() {
		return sessionId;
	}
	public void setSessionId(String[] sessionId) {
		this.sessionId = sessionId;
	}
	public String getDatatype() {
		return datatype;
	}
	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}
}
