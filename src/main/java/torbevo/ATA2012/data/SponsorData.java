/*
 * Holds one sponsor as string fields plus a list of links, each with a getter and setter; the
 * sponsor parser trims every string and sets datatype to "sponsor".
 */
package torbevo.ATA2012.data;

import java.util.List;

/**
 * One sponsor. type is the sponsor level, url the logo image, weburl the website;
 * mapListOfSponsor holds the sponsor links and stays null when there are none.
 */
public class SponsorData implements GenericDataType {
	/**
	 * Every string field starts as "", so a getter returns null only after a setter was given
	 * null.
	 */
	private String sponsor_id = "";
	private String name = "";
	/**
	 * type is the sponsor parser's grouping key: sponsors with the same trimmed type share one
	 * section, and an empty type forms its own "" section.
	 */
	private String type = "";
	private String description = "";
	private String url = "";
	private String weburl = "";
	private String contact_phone = "";
	/**
	 * Unlike the strings this list has no default, so it must be checked for null before
	 * iterating.
	 */
	private List<mapList> mapListOfSponsor;
	private String datatype = "";

	public String getSponsor_id() {
		return sponsor_id;
	}
	public void setSponsor_id(String sponsor_id) {
		this.sponsor_id = sponsor_id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getWeburl() {
		return weburl;
	}
	public void setWeburl(String weburl) {
		this.weburl = weburl;
	}
	public String getContact_phone() {
		return contact_phone;
	}
	public void setContact_phone(String contact_phone) {
		this.contact_phone = contact_phone;
	}
	public List<mapList> getMapListOfSponsor() {
		return mapListOfSponsor;
	}
	public void setMapListOfSponsor(List<mapList> mapListOfSponsor) {
		this.mapListOfSponsor = mapListOfSponsor;
	}
	public String getDatatype() {
		return datatype;
	}
	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}
}
