package torbevo.ATA2012.data;

import android.content.Context;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Json Object:
 * {
   "data": [
     {
       "attendee_id": ..., "first_name": "...", "last_name": "...", "title": "...", "company": "...",
       "email": "...", "primary_phone": "...", "bio": "<html>", "image": "url", "large_image": "url",
       "hide_attendee": "n", "enable_messaging": "y", "sessions": ["session_id", ...]
     }
	  ]
	}
 */

/**
 * Parses the speaker feed and groups the speakers by the first letter of their last name for the
 * sectioned list (charList, speakerMap).
 */
public class SpeakerDataProcessor {

	static HashMap<String, ArrayList<SpeakerData>> speakerMap = new HashMap<String, ArrayList<SpeakerData>>();
	static ArrayList<String> charList = new ArrayList<String>();
	private ArrayList<SpeakerData> speakerDataList = new ArrayList<SpeakerData>();
	Context context;

	public SpeakerDataProcessor(Context context) {
		this.context = context;
	}

	/**
	 * A missing "data" array throws; a missing key leaves that field "".
	 */
	public ArrayList<SpeakerData> getSpeakersListFromJSON(String json) throws Exception {
		speakerDataList = new ArrayList<SpeakerData>();
		JSONArray jArray = new JSONObject(json).getJSONArray("data");
		for (int i = 0; i < jArray.length(); i++) {
			JSONObject o = jArray.getJSONObject(i);
			SpeakerData data = new SpeakerData();
			data.setAttendee_id(o.optString("attendee_id").trim());
			data.setFirst_name(o.optString("first_name").trim());
			data.setLast_name(o.optString("last_name").trim());
			data.setTitle(o.optString("title").trim());
			data.setCompany(o.optString("company").trim());
			data.setEmail(o.optString("email").trim());
			data.setPrimary_phone(o.optString("primary_phone").trim());
			data.setBio(o.optString("bio").trim());
			data.setImageURL(o.optString("image").trim());
			data.setLarge_image(o.optString("large_image").trim());
			data.setHide_attendee(o.optString("hide_attendee", "n").trim());
			data.setEnable_messaging(o.optString("enable_messaging").trim());
			data.setSessionId(Utils.toStringArray(o.optJSONArray("sessions")));
			data.setDatatype("speaker");
			speakerDataList.add(data);
		}
		return speakerDataList;
	}

	/**
	 * Rebuilds charList and speakerMap from the last parsed list, hidden speakers (hide_attendee
	 * "y") left out, so that the side index counts only the rows that the list shows. Every
	 * letter in charList maps to a non-empty list.
	 */
	public void sortAndGroupAttendeeAlphabetically() {
		HashMap<String, ArrayList<SpeakerData>> map = new HashMap<String, ArrayList<SpeakerData>>();
		for (SpeakerData data : speakerDataList) {
			if (data.getHide_attendee().equals("y"))
				continue;
			String key = Utils.sectionOf(data.getLast_name());
			if (!map.containsKey(key))
				map.put(key, new ArrayList<SpeakerData>());
			map.get(key).add(data);
		}
		ArrayList<String> chars = new ArrayList<String>(map.keySet());
		Collections.sort(chars);
		speakerMap = map;
		charList = chars;
	}
}
