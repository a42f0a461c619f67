package torbevo.ATA2012.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/*
 * Json Object (attendees.php):
 * {
   "version": "...",
   "data": [
     {
       "attendee_id": ..., "first_name": "...", "last_name": "...", "title": "...", "company": "...",
       "email": "...", "primary_phone": "...", "bio": "...", "keywords": "...", "image": "url",
       "large_image": "url", "enable_messaging": "y", "enable_contacts": "y", "sessions": ["session_id", ...]
     }
	  ]
	}
 */

/**
 * Stores the attendee feed of the current event (ConstantData.EVENT_Id) in V_ATT, reads it back
 * as AttendeesData, and groups attendees by the first letter of their last name (charList,
 * attendeeMap).
 */
public class AttedeesDataProcessor {

	static HashMap<String, ArrayList<AttendeesData>> attendeeMap = new HashMap<String, ArrayList<AttendeesData>>();
	static ArrayList<String> charList = new ArrayList<String>();
	Context context;

	public AttedeesDataProcessor(Context context) {
		this.context = context;
	}

	/**
	 * Stores the response before returning, so a following selectAll sees it.
	 */
	public void saveJSONInDB(String json) {
		AttendeeDataHelper dhelper = new AttendeeDataHelper(context);
		long num = dhelper.insert(json);
		Log.i("attendee json stored", "" + num);
		dhelper.close();
	}

	/**
	 * A missing "data" array throws; a missing key leaves that field "".
	 */
	public static ArrayList<AttendeesData> getAttendeeListFromJSON(String json) throws Exception {
		ArrayList<AttendeesData> list = new ArrayList<AttendeesData>();
		JSONArray jArray = new JSONObject(json).getJSONArray("data");
		for (int i = 0; i < jArray.length(); i++) {
			JSONObject o = jArray.getJSONObject(i);
			AttendeesData data = new AttendeesData();
			data.setAttendee_id(o.optString("attendee_id").trim());
			data.setFirst_name(o.optString("first_name").trim());
			data.setLast_name(o.optString("last_name").trim());
			data.setTitle(o.optString("title").trim());
			data.setCompany(o.optString("company").trim());
			data.setEmail(o.optString("email").trim());
			data.setPrimary_phone(o.optString("primary_phone").trim());
			data.setBio(o.optString("bio").trim());
			data.setKeywords(o.optString("keywords").trim());
			data.setImage(o.optString("image").trim());
			data.setLarge_image(o.optString("large_image").trim());
			data.setEnable_messaging(o.optString("enable_messaging").trim());
			data.setEnable_contacts(o.optString("enable_contacts").trim());
			data.setSessionId(Utils.toStringArray(o.optJSONArray("sessions")));
			data.setDatatype("attendee");
			list.add(data);
		}
		return list;
	}

	/**
	 * Rebuilds charList and attendeeMap from the given attendees. Every letter in charList maps to
	 * a non-empty list.
	 */
	public static void sortAndGroupAttendeeAlphabetically(List<AttendeesData> attendees) {
		HashMap<String, ArrayList<AttendeesData>> map = new HashMap<String, ArrayList<AttendeesData>>();
		for (AttendeesData data : attendees) {
			String key = Utils.sectionOf(data.getLast_name());
			if (!map.containsKey(key))
				map.put(key, new ArrayList<AttendeesData>());
			map.get(key).add(data);
		}
		ArrayList<String> chars = new ArrayList<String>(map.keySet());
		Collections.sort(chars);
		attendeeMap = map;
		charList = chars;
	}

	/**
	 * The V_ATT rows (page_no, event_id, attendee_json) of torbevo07.db, the table VersionDBAdapter
	 * creates; each row holds one attendees.php response.
	 */
	public class AttendeeDataHelper {
		private static final String DATABASE_NAME = "torbevo07.db";
		private static final int DATABASE_VERSION = 3;
		private static final String TABLE_NAME = "V_ATT";
		private static final String CREATE = "CREATE TABLE IF NOT EXISTS V_ATT (page_no INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER, attendee_json TEXT)";
		private SQLiteDatabase db;

		public AttendeeDataHelper(Context context) {
			db = new OpenHelper(context).getWritableDatabase();
			db.execSQL(CREATE);
		}

		public void close() {
			if (db.isOpen())
				db.close();
		}

		/** Returns the new row id, or -999 on failure. */
		public long insert(String json) {
			ContentValues values = new ContentValues();
			values.put("event_id", ConstantData.EVENT_Id);
			values.put("attendee_json", json);
			try {
				return db.insertOrThrow(TABLE_NAME, null, values);
			} catch (Exception e) {
				Log.e("error db", "" + e.getMessage());
				return -999;
			}
		}

		public void deleteAll() {
			try {
				db.delete(TABLE_NAME, null, null);
			} catch (Exception e) {
			}
		}

		/** The current event's attendees from every stored page; empty when none is stored. */
		public ArrayList<AttendeesData> selectAll() {
			ArrayList<AttendeesData> list = new ArrayList<AttendeesData>();
			try {
				Cursor cur = db.query(TABLE_NAME, new String[] { "attendee_json" }, "event_id = ?",
						new String[] { ConstantData.EVENT_Id }, null, null, "page_no");
				while (cur.moveToNext()) {
					try {
						list.addAll(getAttendeeListFromJSON(cur.getString(0)));
					} catch (Exception e) {
						Log.e("attendee json", "" + e.getMessage());
					}
				}
				cur.close();
			} catch (Exception e) {
				Log.e("error db", "" + e.getMessage());
			}
			return list;
		}

		private class OpenHelper extends SQLiteOpenHelper {
			OpenHelper(Context context) {
				super(context, DATABASE_NAME, null, DATABASE_VERSION);
			}

			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL(CREATE);
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				onCreate(db);
			}
		}
	}
}
