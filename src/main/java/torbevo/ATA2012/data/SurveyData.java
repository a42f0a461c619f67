package torbevo.ATA2012.data;

/**
 * One survey: its name and the url of its form.
 */
public class SurveyData {
	private String name = "";
	private String url = "";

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
