package torbevo.ATA2012.data;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One session. start_time/end_time are "yyyy-MM-dd HH:mm:ss"; parent_session_id is "0" or "" for a
 * top-level session and has_child "1" for a session with sub-sessions. speakes holds the speakers' full names,
 * mapListOfSche the session links (null when none); calenderAddId (the id of the device calendar entry) and
 * plusminus (expanded in the list) are local state.
 */
public class ScheduleData implements GenericDataType {
	private String session_id = "";
	private String name = "";
	private String summary = "";
	private String start_time = "";
	private String end_time = "";
	private String location = "";
	private String track = "";
	private String parent_session_id = "";
	String has_child = "0";
	private String calenderAddId = "";
	private String[] speakes = new String[0];
	private List<mapList> mapListOfSche;
	private boolean plusminus;
	private String datatype = "";

	public String getSession_id() {
		return session_id;
	}
	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getSummary() {
		return summary;
	}
	public void setSummary(String summary) {
		this.summary = summary;
	}
	public String getStart_time() {
		return start_time;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public String getEnd_time() {
		return end_time;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public String getLocation() {
		return location;
	}
	public void setLocation(String location) {
		this.location = location;
	}
	public String getTrack() {
		return track;
	}
	public void setTrack(String track) {
		this.track = track;
	}
	public String getParent_session_id() {
		return parent_session_id;
	}
	public void setParent_session_id(String parent_session_id) {
		this.parent_session_id = parent_session_id;
	}
	public String getHas_child() {
		return has_child;
	}
	public void setHas_child(String has_child) {
		this.has_child = has_child;
	}
	public String getCalenderAddId() {
		return calenderAddId;
	}
	public void setCalenderAddId(String calenderAddId) {
		this.calenderAddId = calenderAddId;
	}
	public String[] getSpeakes() {
		return speakes;
	}
	public void setSpeakes(String[] speakes) {
		this.speakes = speakes;
	}
	public List<mapList> getMapListOfSche() {
		return mapListOfSche;
	}
	public void setMapListOfSche(List<mapList> mapListOfSche) {
		this.mapListOfSche = mapListOfSche;
	}
	public boolean isPlusminus() {
		return plusminus;
	}
	public void setPlusminus(boolean plusminus) {
		this.plusminus = plusminus;
	}
	public String getDatatype() {
		return datatype;
	}
	public void setDatatype(String datatype) {
		this.datatype = datatype;
	}

	/** Clock time of an epoch-milliseconds string, e.g. "9:00AM"; "" when it is not a number. */
	public String getStartHour(String millis) {
		try {
			return new SimpleDateFormat("h:mma", Locale.US).format(new Date(Long.parseLong(millis.trim())));
		} catch (Exception e) {
			return "";
		}
	}
	public String getEndHour(String millis) {
		return getStartHour(millis);
	}
}
