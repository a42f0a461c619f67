/*
 * Holds one event as plain text fields with getters and setters. It neither converts nor validates
 * values, and no field has an initializer, so anything never set reads as null. Callers such as
 * MapViewFragActivity parse the values they need, for example the coordinates, and depend on the
 * fields being filled in first.
 */
package torbevo.ATA2012.data;

/**
 * One event: the fields of an event search row and of the event details feed.
 */
public class EventData {

	/**
	 * All fields are Strings, including dates, coordinates and yes/no settings, and none has a
	 * default. A getter returns null until the matching setter runs.
	 */
	private String event_id, organization_id, apsn_org_id, event_name, start_date, end_date, description, imageURL, address, address1, address2, city, state, country, zipcode, user_id, timezone, register_url, hashtag, apsn_host_name, apsn_admin_email, apsn_admin_password, hide_exhibitor_images, hide_speaker_images, hide_sponsor_images, hide_attendee_images, bm, lattitude, longitude, myschedule_login_enabled, name_order, registration_required, show_notes_button, show_attendee_sessions, show_myschedule_button, show_schedule_button, attendee_login_required;

	/**
	 * May be null if the event was built without an id.
	 */
	public String getEvent_id() {
		return event_id;
	}
	public void setEvent_id(String event_id) {
		this.event_id = event_id;
	}

	public String getOrganization_id() {
		return organization_id;
	}
	public void setOrganization_id(String organization_id) {
		this.organization_id = organization_id;
	}

	public String getApsn_org_id() {
		return apsn_org_id;
	}
	public void setApsn_org_id(String apsn_org_id) {
		this.apsn_org_id = apsn_org_id;
	}

	/**
	 * Used as both the map screen's title text and the marker title, so a null name shows blank
	 * text there.
	 */
	public String getEvent_name() {
		return event_name;
	}
	public void setEvent_name(String event_name) {
		this.event_name = event_name;
	}

	/**
	 * Kept as the feed's text. No date parsing or time zone conversion happens here.
	 */
	public String getStart_date() {
		return start_date;
	}
	public void setStart_date(String start_date) {
		this.start_date = start_date;
	}

	/**
	 * Text as received. Nothing here checks that it falls on or after the start date.
	 */
	public String getEnd_date() {
		return end_date;
	}
	public void setEnd_date(String end_date) {
		this.end_date = end_date;
	}

	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}

	/**
	 * Returns the stored URL text unchanged. Nothing here checks it or loads it.
	 */
	public String getImageURL() {
		return imageURL;
	}
	public void setImageURL(String imageURL) {
		this.imageURL = imageURL;
	}

	/**
	 * Address lines and city, state, country and zipcode are stored separately and never joined
	 * here.
	 */
	public String getAddress() {
		return address;
	}
	public void setAddress(String address) {
		this.address = address;
	}

	public String getAddress1() {
		return address1;
	}
	public void setAddress1(String address1) {
		this.address1 = address1;
	}

	public String getAddress2() {
		return address2;
	}
	public void setAddress2(String address2) {
		this.address2 = address2;
	}

	public String getCity() {
		return city;
	}
	public void setCity(String city) {
		this.city = city;
	}

	public String getState() {
		return state;
	}
	public void setState(String state) {
		this.state = state;
	}

	public String getCountry() {
		return country;
	}
	public void setCountry(String country) {
		this.country = country;
	}

	public String getZipcode() {
		return zipcode;
	}
	public void setZipcode(String zipcode) {
		this.zipcode = zipcode;
	}

	public String getUser_id() {
		return user_id;
	}
	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	/**
	 * Kept as text next to the dates. This class does not apply it to them.
	 */
	public String getTimezone() {
		return timezone;
	}
	public void setTimezone(String timezone) {
		this.timezone = timezone;
	}

	/**
	 * Stored as given. May be null or empty when the event has no registration link.
	 */
	public String getRegister_url() {
		return register_url;
	}
	public void setRegister_url(String register_url) {
		this.register_url = register_url;
	}

	/**
	 * Stored verbatim, so it keeps any leading mark the feed sends.
	 */
	public String getHashtag() {
		return hashtag;
	}
	public void setHashtag(String hashtag) {
		this.hashtag = hashtag;
	}

	public String getApsn_host_name() {
		return apsn_host_name;
	}
	public void setApsn_host_name(String apsn_host_name) {
		this.apsn_host_name = apsn_host_name;
	}

	public String getApsn_admin_email() {
		return apsn_admin_email;
	}
	public void setApsn_admin_email(String apsn_admin_email) {
		this.apsn_admin_email = apsn_admin_email;
	}

	public String getApsn_admin_password() {
		return apsn_admin_password;
	}
	public void setApsn_admin_password(String apsn_admin_password) {
		this.apsn_admin_password = apsn_admin_password;
	}

	/**
	 * The hide_*_images fields keep the feed's flag text. This class gives them no meaning and no
	 * default.
	 */
	public String getHide_exhibitor_images() {
		return hide_exhibitor_images;
	}
	public void setHide_exhibitor_images(String hide_exhibitor_images) {
		this.hide_exhibitor_images = hide_exhibitor_images;
	}

	public String getHide_speaker_images() {
		return hide_speaker_images;
	}
	public void setHide_speaker_images(String hide_speaker_images) {
		this.hide_speaker_images = hide_speaker_images;
	}

	public String getHide_sponsor_images() {
		return hide_sponsor_images;
	}
	public void setHide_sponsor_images(String hide_sponsor_images) {
		this.hide_sponsor_images = hide_sponsor_images;
	}

	public String getHide_attendee_images() {
		return hide_attendee_images;
	}
	public void setHide_attendee_images(String hide_attendee_images) {
		this.hide_attendee_images = hide_attendee_images;
	}

	public String getBm() {
		return bm;
	}
	public void setBm(String bm) {
		this.bm = bm;
	}

	/**
	 * Keeps the field's spelling. MapViewFragActivity hands this text to Double.parseDouble, so it
	 * must be plain decimal text such as "40.75".
	 */
	public String getLattitude() {
		return lattitude;
	}
	public void setLattitude(String lattitude) {
		this.lattitude = lattitude;
	}

	/**
	 * Parsed the same way as the latitude. A null or non-numeric value makes the map screen throw.
	 */
	public String getLongitude() {
		return longitude;
	}
	public void setLongitude(String longitude) {
		this.longitude = longitude;
	}

	/**
	 * Flag fields, from here to the end of the class, hold raw text. Comparing them against
	 * expected values is left to the callers.
	 */
	public String getMyschedule_login_enabled() {
		return myschedule_login_enabled;
	}
	public void setMyschedule_login_enabled(String myschedule_login_enabled) {
		this.myschedule_login_enabled = myschedule_login_enabled;
	}

	/**
	 * Text as received. This class does not interpret it.
	 */
	public String getName_order() {
		return name_order;
	}
	public void setName_order(String name_order) {
		this.name_order = name_order;
	}

	public String getRegistration_required() {
		return registration_required;
	}
	public void setRegistration_required(String registration_required) {
		this.registration_required = registration_required;
	}

	public String getShow_notes_button() {
		return show_notes_button;
	}
	public void setShow_notes_button(String show_notes_button) {
		this.show_notes_button = show_notes_button;
	}

	public String getShow_attendee_sessions() {
		return show_attendee_sessions;
	}
	public void setShow_attendee_sessions(String show_attendee_sessions) {
		this.show_attendee_sessions = show_attendee_sessions;
	}

	public String getShow_myschedule_button() {
		return show_myschedule_button;
	}
	public void setShow_myschedule_button(String show_myschedule_button) {
		this.show_myschedule_button = show_myschedule_button;
	}

	public String getShow_schedule_button() {
		return show_schedule_button;
	}
	public void setShow_schedule_button(String show_schedule_button) {
		this.show_schedule_button = show_schedule_button;
	}

	/**
	 * Raw text, null until set, like every other field here.
	 */
	public String getAttendee_login_required() {
		return attendee_login_required;
	}
	public void setAttendee_login_required(String attendee_login_required) {
		this.attendee_login_required = attendee_login_required;
	}
}
