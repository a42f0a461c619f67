package torbevo.ATA2012.data;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Json Object (sessions):
 * {
   "data": [
     {
       "session_id": ..., "name": "...", "summary": "<html>", "start_time": "yyyy-MM-dd HH:mm:ss",
       "end_time": "yyyy-MM-dd HH:mm:ss", "location": "...", "track": "...", "parent_session_id": "0",
       "has_child": "0", "speakers": ["First Last", ...],
       "sessionlinks": [{"name": "...", "url": "...", "interactive": "n"}, ...]
     }
	  ]
	}
 * myschedule.php method=show: {"data": [{"session_id": ...}, ...]}
 */

/**
 * Parses sessions and groups them by day, keyed "dd-MMM-yyyy": timeHashMap (top-level sessions in
 * time order), trackHashMap (the same, in track order), myScheduleHashMap (the saved "my schedule"
 * sessions) and scheduleDateList (the event's days in order).
 */
public class scheduleDataProcesser {

	public static HashMap<String, ArrayList<ScheduleData>> timeHashMap = new HashMap<String, ArrayList<ScheduleData>>();
	public static HashMap<String, ArrayList<ScheduleData>> trackHashMap = new HashMap<String, ArrayList<ScheduleData>>();
	public static HashMap<String, ArrayList<ScheduleData>> myScheduleHashMap = new HashMap<String, ArrayList<ScheduleData>>();
	public static List<Calendar> scheduleDateList = new ArrayList<Calendar>();
	Context context;

	public scheduleDataProcesser(Context context) {
		this.context = context;
	}

	/**
	 * A missing "data" array throws; a missing key leaves that field at its default. Rebuilds
	 * timeHashMap, trackHashMap and scheduleDateList.
	 */
	public ArrayList<ScheduleData> getScheduleListFromJSON(String json) throws Exception {
		ArrayList<ScheduleData> list = new ArrayList<ScheduleData>();
		JSONArray jArray = new JSONObject(json).getJSONArray("data");
		for (int i = 0; i < jArray.length(); i++) {
			JSONObject o = jArray.getJSONObject(i);
			ScheduleData data = new ScheduleData();
			data.setSession_id(o.optString("session_id").trim());
			data.setName(o.optString("name").trim());
			data.setSummary(o.optString("summary").trim());
			data.setStart_time(o.optString("start_time").trim());
			data.setEnd_time(o.optString("end_time").trim());
			data.setLocation(o.optString("location").trim());
			data.setTrack(o.optString("track").trim());
			data.setParent_session_id(o.optString("parent_session_id", "0").trim());
			data.setHas_child(o.optString("has_child", "0").trim());
			data.setSpeakes(Utils.toStringArray(o.optJSONArray("speakers")));
			data.setMapListOfSche(Utils.toMapList(o.optJSONArray("sessionlinks")));
			data.setDatatype("session");
			list.add(data);
		}
		ArrayList<ScheduleData> top = new ArrayList<ScheduleData>();
		for (ScheduleData data : list) {
			if (data.getParent_session_id().equals("0") || data.getParent_session_id().equals(""))
				top.add(data);
		}
		Collections.sort(top, new Comparator<ScheduleData>() {
			public int compare(ScheduleData a, ScheduleData b) {
				return a.getStart_time().compareTo(b.getStart_time());
			}
		});
		timeHashMap = groupByDay(top);
		Collections.sort(top, new Comparator<ScheduleData>() {
			public int compare(ScheduleData a, ScheduleData b) {
				int c = a.getTrack().compareTo(b.getTrack());
				return c != 0 ? c : a.getStart_time().compareTo(b.getStart_time());
			}
		});
		trackHashMap = groupByDay(top);
		ArrayList<Calendar> days = new ArrayList<Calendar>();
		SimpleDateFormat key = new SimpleDateFormat("dd-MMM-yyyy");
		for (String day : groupByDay(list).keySet()) {
			Calendar c = Calendar.getInstance();
			c.setTime(key.parse(day));
			days.add(c);
		}
		Collections.sort(days);
		scheduleDateList = days;
		return list;
	}

	/** Session ids of the myschedule.php answer: "data" holds objects with "session_id" (or plain ids). */
	public ArrayList<String> getMyScheduleListFromJSON(String json) throws Exception {
		ArrayList<String> ids = new ArrayList<String>();
		JSONArray jArray = new JSONObject(json).getJSONArray("data");
		for (int i = 0; i < jArray.length(); i++) {
			JSONObject o = jArray.optJSONObject(i);
			ids.add(o != null ? o.optString("session_id").trim() : jArray.optString(i).trim());
		}
		return ids;
	}

	/** Groups the given sessions by day into myScheduleHashMap, keeping their order. */
	public void findSessionsMySchdule(ArrayList<ScheduleData> sessions) {
		myScheduleHashMap = groupByDay(sessions);
	}

	private static HashMap<String, ArrayList<ScheduleData>> groupByDay(List<ScheduleData> sessions) {
		HashMap<String, ArrayList<ScheduleData>> map = new HashMap<String, ArrayList<ScheduleData>>();
		if (sessions == null)
			return map;
		SimpleDateFormat in = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		SimpleDateFormat out = new SimpleDateFormat("dd-MMM-yyyy");
		for (ScheduleData data : sessions) {
			try {
				String key = out.format(in.parse(data.getStart_time()));
				if (!map.containsKey(key))
					map.put(key, new ArrayList<ScheduleData>());
				map.get(key).add(data);
			} catch (Exception e) {
			}
		}
		return map;
	}
}
