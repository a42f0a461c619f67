package torbevo.ATA2012.data;

/**
 * One link of a session, exhibitor or sponsor (JSON keys "name", "url", "interactive" = "y"/"n").
 */
public class mapList {
	private String mapName = "";
	private String mapUrl = "";
	private String mapInteractive = "";

	public String getMapName() {
		return mapName;
	}
	public void setMapName(String mapName) {
		this.mapName = mapName;
	}
	public String getMapUrl() {
		return mapUrl;
	}
	public void setMapUrl(String mapUrl) {
		this.mapUrl = mapUrl;
	}
	public String getMapInteractive() {
		return mapInteractive;
	}
	public void setMapInteractive(String mapInteractive) {
		this.mapInteractive = mapInteractive;
	}
}
