/*
 * Plain holder for a design template: an id string, raw image bytes and a background colour
 * string, each with a getter and setter.
 */
package torbevo.ATA2012;

public class DesignApplicationData {
	String temp_id="";
	byte[] temp_image;
	String appBgColor = "";
	
	public String getTemp_id() {
		return temp_id;
	}
	public void setTemp_id(String temp_id) {
		this.temp_id = temp_id;
	}
	
	public byte[] getTemp_image() {
		return temp_image;
	}
	public void setTemp_image(byte[] temp_image) {
		this.temp_image = temp_image;
	}

	public String getAppBgColor() {
		return appBgColor;
	}
	public void setAppBgColor(String appBgColor) {
		this.appBgColor = appBgColor;
	}

}
