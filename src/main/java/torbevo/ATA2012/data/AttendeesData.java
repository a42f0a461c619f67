/*
 * Holds one attendee's profile. Every text field starts as "" and sessionId starts as an empty
 * array, so a reader sees null only if a setter was handed null.
 */
package torbevo.ATA2012.data;

/**
 * One attendee. sessionId holds the ids of the sessions the attendee takes part in.
 */
public class AttendeesData implements GenericDataType {
	private String attendee_id = "";
	private String first_name = "";
	private String last_name = "";
	private String title = "";
	private String company = "";
	private String email = "";
	private String primary_phone = "";
	private String bio = "";
	private String keywords = "";
	private String image = "";
	private String large_image = "";
	/**
	 * Holds the feed's flag text as given, for example "y". No other value is checked here.
	 */
	private String enable_messaging = "";
	private String enable_contacts = "";
	/**
	 * Starts empty rather than null, so callers can loop over it without a null check when the
	 * feed has no sessions.
	 */
	private String[] sessionId = new String[0];
	/**
	 * AttedeesDataProcessor sets this to "attendee" for every parsed row.
	 */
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
	public String getKeywords() {
		return keywords;
	}
	public void setKeywords(String keywords) {
		this.keywords = keywords;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getLarge_image() {
		return large_image;
	}
	public void setLarge_image(String large_image) {
		this.large_image = large_image;
	}
	public String getEnable_messaging() {
		return enable_messaging;
	}
	public void setEnable_messaging(String enable_messaging) {
		this.enable_messaging = enable_messaging;
	}
	public String getEnable_contacts() {
		return enable_contacts;
	}
	public void setEnable_contacts(String enable_contacts) {
		this.enable_contacts = enable_contacts;
	}
	/**
	 * Returns the stored array itself, so writing into it changes this attendee.
	 */
	public String[] getSessionId() {
		return sessionId;
	}
	/**
	 * Keeps the reference it is given without copying. Later changes to the caller's array show up
	 * here, and null is accepted.
	 */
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
