/*
 * Holds one exhibitor's profile. Text fields start as "" and the attendee id list starts empty,
 * while mapListOfExhibitor has no initializer and stays null until set. Getters return the stored
 * objects themselves, so lists obtained from them can be changed in place.
 */
package torbevo.ATA2012.data;

import java.util.ArrayList;
import java.util.List;

/**
 * One exhibitor. mapListOfExhibitor holds the exhibitor links and stays null when there are none.
 */
public class ExhibitorData implements GenericDataType {
	private String name = "";
	private String image = "";
	private String location = "";
	private String description = "";
	private String exhibitorId = "";
	private String weburl = "";
	private String category = "";
	/**
	 * Readers must check for null before iterating, because nothing initializes it.
	 */
	private List<mapList> mapListOfExhibitor;
	/**
	 * Starts empty, so an exhibitor with no linked attendees still gives a usable list.
	 */
	private ArrayList<String> attendeeIdList = new ArrayList<String>();
	private String datatype = "";

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getImage() {
		return image;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getExhibitorId() {
		return exhibitorId;
	}
	public void setExhibitorId(String exhibitorId) {
		this.exhibitorId = exhibitorId;
	}
	public String getWeburl() {
		return weburl;
	}
	public void setWeburl(String weburl) {
		this.weburl = weburl;
	}
	public String getCategory() {
		return category;
	}
	public void setCategory(String category) {
		this.category = category;
	}
	public List<mapList> getMapListOfExhibitor() {
		return mapListOfExhibitor;
	}
	/**
	 * Stores the reference as is, and null is allowed, which restores the no-links state.
	 */
	public void setMapListOfExhibitor(List<mapList> mapListOfExhibitor) {
		this.mapListOfExhibitor = mapListOfExhibitor;
	}
	/**
	 * Returns the live list, so adding to it changes this exhibitor.
	 */
	public ArrayList<String> getAttendeeIdList() {
		return attendeeIdList;
	}
	/**
	 * Replaces the list reference outright. Passing null removes the empty-list guarantee.
	 */
	public void setAttendeeIdList(ArrayList<String> attendeeIdList) {
		this.attendeeIdList = attendeeIdList;
	}
	public String getDatatype() {
		return datatype;
	}
	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}
}
