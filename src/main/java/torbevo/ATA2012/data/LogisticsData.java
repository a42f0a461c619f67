/*
 * Plain bean with four string fields and their getters and setters; nothing here parses, validates
 * or stores them.
 */
package torbevo.ATA2012.data;

/**
 * One logistics entry (floor plan, document, link); url names the file or page.
 */
public class LogisticsData {
	/**
	 * Every field starts as "", so a getter returns null only after a setter was given null.
	 */
	private String logistics_id = "";
	private String type = "";
	private String name = "";
	private String url = "";

	public String getLogistics_id() {
		return logistics_id;
	}
	public void setLogistics_id(String logistics_id) {
		this.logistics_id = logistics_id;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
