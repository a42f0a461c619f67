/*
 * Holds one alert from the server: its text, its time string, its id and the server's read flag as
 * a string. A separate boolean read flag is filled from saved preferences. The "y"/other value of
 * is_read drives the unread marker in the list.
 */
package torbevo.ATA2012.data;

public class AlertsData {
	String alertText="";
	String alertTime="";
	String alertId="";
	String is_read="";
	boolean alertRead=false;
	
	public String getAlertText() {
		return alertText;
	}
	public void setAlertText(String alertText) {
		this.alertText = alertText;
	}
	public String getAlertTime() {
		return alertTime;
	}
	public void setAlertTime(String alertTime) {
		this.alertTime = alertTime;
	}
	/**
	 * getAlertRead and setAlertRead(Boolean) use the wrapper type, so a null argument throws when
	 * it is unboxed.
	 */
	public Boolean getAlertRead() {
		return alertRead;
	}
	public void setAlertRead(Boolean alertRead) {
		this.alertRead = alertRead;
	}
	public String getAlertId() {
		return alertId;
	}
	public void setAlertId(String alertId) {
		this.alertId = alertId;
	}
	public void setAlertRead(boolean alertRead) {
		this.alertRead = alertRead;
	}
	public String getIs_read() {
		return is_read;
	}
	public void setIs_read(String is_read) {
		this.is_read = is_read;
	}
	
	
}
