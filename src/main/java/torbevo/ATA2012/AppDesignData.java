/*
 * Holds the app's design image references and splash image as plain strings, each starting empty,
 * with one getter and setter pair per field and no checks or conversion on the way in or out.
 */
package torbevo.ATA2012;

/******
 * 
 * @category App Background images and string data
 * App background and Dashboard button images and some other im
 * ages
 * 
 */

public class AppDesignData {
	
	/**
	 * An empty string means no value was set; setters store whatever they are given, so a caller
	 * that passes null makes the getter return null.
	 */
	private String app_main_bg = "";
	private String main_app_header = "";
	private String inner_bg = "";
	private String app_header = "";
	private String app_back_button = "" ;
	private String app_dashboard_button = "";
	
	// Splash screen image.
	String splash_image = "";
	
	
	/**
	 * splash_image has package access, unlike the private fields, so classes in this package can
	 * read or change it directly without this getter.
	 */
	public String getSplash_image() {
		return splash_image;
	}
	public void setSplash_image(String splash_image) {
		this.splash_image = splash_image;
	}
	
	
	public String getApp_main_bg() {
		return app_main_bg;
	}
	public void setApp_main_bg(String app_main_bg) {
		this.app_main_bg = app_main_bg;
	}
	public String getApp_header() {
		return app_header;
	}
	public void setApp_header(String app_header) {
		this.app_header = app_header;
	}
	public String getInner_bg() {
		return inner_bg;
	}
	public void setInner_bg(String inner_bg) {
		this.inner_bg = inner_bg;
	}
	public String getApp_back_button() {
		return app_back_button;
	}
	public void setApp_back_button(String app_back_button) {
		this.app_back_button = app_back_button;
	}
	public String getApp_dashboard_button() {
		return app_dashboard_button;
	}
	public void setApp_dashboard_button(String app_dashboard_button) {
		this.app_dashboard_button = app_dashboard_button;
	}
	public String getMain_app_header() {
		return main_app_header;
	}
	public void setMain_app_header(String main_app_header) {
		this.main_app_header = main_app_header;
	}

}
