/*
 * Holds app-wide settings and shared state as static fields: the server address pieces, the SQLite
 * file and table names, the keys used for per-section version numbers, and mutable session values
 * such as the current event id and device token. Because most of the session fields are non-final
 * statics, any class can read or overwrite them, and every reader sees the latest write. The two
 * static methods parse a version JSON reply. getVersion reads one top-level version, and
 * getVersionMap collects the version of each known section into a map keyed by the version_*
 * constants below.
 */
package torbevo.ATA2012.data;

import android.graphics.Typeface;

import java.util.HashMap;

import org.json.JSONObject;

public class ConstantData {
	public static String PREF_NAME = "Torbevo";
	/**
	 * The text equals BASE_URL, DOMAIN, VERSON and AREA joined in that order, but it is written
	 * out in full, so editing one piece does not change this value.
	 */
	public static final String 	SERVER_URL =  "http://conf.eventserver.example/conf/v1/main/";
	public static final String 	BASE_URL = "http://conf.eventserver.example/";
	public static final String	DOMAIN = "conf/";
	public static final String 	VERSON = "v1/";
	public static final String 	AREA =  "main/";
	
	
	public static boolean withoutEvntList = false;
	public final static String DATABASE_NAME = "torbevo07.db";
	public final static String EVENTLIST_TABLE_NAME = "EVENT_DATA";
	public final static String EVENT_INFO_TABLE_NAME = "INFO_EVENT_DATA";
	public final static String  EVENT_APP_DESIGN_TABLE = "EVENT_APP_DESIGN_DATA";
	public final static String SCHEDULE_SESSION_TABLE_NAME = "SCHEDULE_SESSION_DATA";
	public final static String	VERSION_ATTENDEE_TABLE_NAME = "V_ATT";
	public final static String	VERSION_SPEAKER_TABLE_NAME = "V_SPK";
	public final static String VERSION_EXHIBITOR_TABLE_NAME = "V_EXB";
	public final static String VERSION_SPONSER_TABLE_NAME = "V_SPONSOR";
	public final static String	VERSION_LIVEFEEDS_TABLE_NAME = "V_LIVE";
	public final static String	VERSION_SURVEYS_TABLE_NAME = "V_SURVEY";
	public final static String	VERSION_MAP_TABLE_NAME = "V_MAP";
	public final static String	VERSION_LOGISTICS_TABLE_NAME = "V_LOGIS";
	public final static String VERSION_REPORT_TABLE_NAME = "V_REP";
	public final static String	VERSION_ALERT_TABLE_NAME = "V_ALERT";
	public final static String	VERSION_BANNER_TABLE_NAME = "V_BAN";
	public final static String	VERSION_TRACK_TABLE_NAME = "V_TRACK";
	public final static String	VERSION_SESSION_TABLE_NAME = "V_SESS";
	public final static String EXHIBITOR_INFO_TABLE_NAME = "EXB_INFO_EVENT_DATA";
	
	public final static String	 VERSION_DOWNLOADED_TABLE_NAME = "downloadedFiles";
	/**
	 * Name of a preference store, kept separate from PREF_NAME.
	 */
	public final static String 	VERSION_PREF = "version_pref01";
	
	/**
	 * These strings are the keys of the map built by getVersionMap. version_report and
	 * version_track are never filled there.
	 */
	public final static String 	version_event = "event";
	public final static String 	version_attendee = "attendee";
	public final static String 	version_sponsor = "sponsor";
	public final static String 	version_exhibitor = "exhibitor";
	public final static String 	version_report = "Report";
	public final static String 	version_matches = "matches";
	public final static String 	version_map = "map";
	public final static String 	version_livefeed = "livefeed";
	public final static String 	version_newsfeed = "newsfeed";
	public final static String 	version_speaker = "speaker";
	public final static String 	version_schedule = "schedule";
	public final static String 	version_survey = "survey";
	public final static String 	version_logistics = "logistics";
	public final static String 	version_alerts = "Alerts";
	public final static String 	version_banners = "Banners";
	public final static String 	version_track = "track";
	
	/**
	 * The fields from here down are mutable runtime state, apart from AD_DISPLAY_TIME, and are set
	 * and read elsewhere in the app.
	 */
	public static String SERVER_PHONE_URL = "http://conf.eventserver.example/conf/v1/main/managealerts.php";
	public static String 	EVENT_Id = "10383";
	public static String 	EVENT_NAME = "";
	public static String DEVICEID ="";
	public static final int AD_DISPLAY_TIME = 7000;
	public static Typeface typeface;
	public static String ORG_Id = "1";
	public static String DEVICETOKEN = "";
	public static String BASE_FOLDER = "ATA2013";
	public static String isapp = "1";
	public static String currentPage;
	public static String v_EID ;
	public static String v_SPONSOR_LIST ;
	static String status;
	
	
	
	/**
	 * Parses the whole reply as one JSON object and returns its top-level "version" entry. A reply
	 * that is not valid JSON, or has no such key, makes the call throw.
	 */
	public static String getVersion(String json) throws Exception {
		JSONObject jObject = new JSONObject(json);
		return jObject.getString("version");
	}

	/**
	 * Builds a section-to-version map from a JSON object whose sections are nested objects that
	 * each carry a "version" entry. For example, {"event":{"version":"3"},"map":{"version":"5"}}
	 * gives {event=3, map=5}.
	 */
	public static HashMap<String,String> getVersionMap(String json) throws Exception {

	
		
		HashMap<String,String> hmap = new HashMap<String,String>();
		JSONObject jObject = new JSONObject(json);
		// The "event" section is read outside any try block, so a reply without it makes the whole
		// method throw instead of returning a partial map.
		JSONObject jsonObject = jObject.getJSONObject("event");
		// Each section has its own try block. A missing section or a missing "version" skips only
		// that key, and the map simply lacks it.
		try{
		hmap.put(version_event, jsonObject.getString("version"));
		}catch(Exception e){}
		
		try{
		jsonObject = jObject.getJSONObject("schedule");
		hmap.put(version_schedule, jsonObject.getString("version"));
		}catch(Exception e){}
		try{
		jsonObject = jObject.getJSONObject("speaker");
		hmap.put(version_speaker, jsonObject.getString("version"));
		}catch(Exception e){}
		try{
		jsonObject = jObject.getJSONObject("attendee");
			hmap.put(version_attendee, jsonObject.getString("version"));
		}catch(Exception e){}
		try{
		jsonObject = jObject.getJSONObject("exhibitor");
		hmap.put(version_exhibitor, jsonObject.getString("version"));
		}catch(Exception e){}
		try{
		jsonObject = jObject.getJSONObject("sponsor");
		hmap.put(version_sponsor, jsonObject.getString("version"));
		}catch(Exception e){}
		try{
		jsonObject = jObject.getJSONObject("livefeed");
		hmap.put(version_livefeed,jsonObject.getString("version"));
		}catch(Exception e){}
		try{
		jsonObject = jObject.getJSONObject("matches");
		hmap.put(version_matches, jsonObject.getString("version"));
		}catch(Exception e){}
		try{
		jsonObject = jObject.getJSONObject("newsfeed");
		hmap.put(version_newsfeed, jsonObject.getString("version"));
		}catch(Exception e){}
		
		try{
		// The JSON section is "surveys", but the map key is version_survey ("survey").
		jsonObject = jObject.getJSONObject("surveys");
		hmap.put(version_survey, jsonObject.getString("version"));
		}catch(Exception e){}
		
		try{
		jsonObject = jObject.getJSONObject("map");
		hmap.put(version_map, jsonObject.getString("version"));
		}catch(Exception e){}
		
		try{
		jsonObject = jObject.getJSONObject("logistics");
		hmap.put(version_logistics, jsonObject.getString("version"));
		}catch(Exception e){}
		
		try{
		jsonObject = jObject.getJSONObject("Alerts");
		hmap.put(version_alerts, jsonObject.getString("version"));
		}catch(Exception e){}
		try{
		// The "Ads" section is stored under the version_banners key ("Banners").
		jsonObject = jObject.getJSONObject("Ads");
		hmap.put(version_banners, jsonObject.getString("version"));
		}catch(Exception e){}
	 
		// The map can be empty apart from the event entry when no other section is present.
		return hmap;
		}
}
