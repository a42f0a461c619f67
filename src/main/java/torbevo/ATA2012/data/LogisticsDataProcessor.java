/*
 * Parses event logistics JSON into LogisticsData objects and caches the raw JSON for the current
 * event in a SQLite table. getLogisticsListFromJSON reads the "data" array. saveJSONInDB writes
 * through LogisticsDataHelper on a background thread, and getJSONStringFromDB reads back the row
 * matching EventList.airplaneModeEventID. The helper's insert, deleteAll and selectAll each close
 * the database when done, so callers create a new helper for each operation.
 */
package torbevo.ATA2012.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import torbevo.ATA2012.EventList;
import torbevo.ATA2012.GridHome;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class LogisticsDataProcessor {
	Context context;
	/**
	 * Reused across calls: each parse clears it and returns this same instance, so a list returned
	 * earlier changes on the next parse.
	 */
	private ArrayList<LogisticsData> LogisticsDataList = new ArrayList<LogisticsData>();
	
	public LogisticsDataProcessor(Context c){
		context = c;
	}
	
	
	/**
	 * Get logistics data list from JSON (offline)
	 */
	public ArrayList<LogisticsData> getLogisticsListFromJSON(String jsonObject) throws Exception{
		// Each field is read separately, and a missing key just skips its setter. For example,
		// {"data":[{"name":" Hall "}]} yields one entry named "Hall". Invalid JSON or a missing
		// "data" key throws out of the method.
		LogisticsData dt;
	
		LogisticsDataList.clear();
		
		JSONArray jArray;

		JSONObject json = new JSONObject(jsonObject);
		jArray = json.getJSONArray("data");
		
		// An empty array returns an empty list.
		if (jArray != null && jArray.length() > 0) {
			
	
			for (int i = 0; i < jArray.length(); i++) {

				JSONObject jObject = jArray.getJSONObject(i);
				dt = new LogisticsData();
				
				try {
					dt.setLogistics_id(jObject.getString("logistics_id").trim());
				} catch (Exception e) {
					
				}

				try {
					dt.setType(jObject.getString("type").trim());
				} catch (Exception e) {

				}
				
				try {
					dt.setName(jObject.getString("name").trim());
				} catch (Exception e) {

				}
				
				try {
					dt.setUrl(jObject.getString("url").trim());
				} catch (Exception e) {

				}
				LogisticsDataList.add(dt);
			}
	
		} 
		
		return LogisticsDataList;
	}
	
	/**
	 * Returns at once; the insert runs on a new thread and its result (row id, or -999 on failure)
	 * is only logged.
	 */
	public void saveJSONInDB(final String logjson) {
		  Thread thread     = new Thread(new Runnable(){
											   public void run(){
												   String jsonString = logjson;
												  
												    Log.i("before ", "inserting"+jsonString);
													LogisticsDataHelper dhelper = new LogisticsDataHelper(context);
													
													long num =  dhelper.insert(jsonString);
													Log.i("saveJSONInDB schedule &&&&&json stored**** ", ""+ num);
													dhelper.close();
												   
											   }
										   });
		   thread.start();
	}
	
	/**
	 * Returns "" on failure or when no stored row matches the airplane-mode event id.
	 */
	public String getJSONStringFromDB()
	{
		LogisticsDataHelper dhelper = new LogisticsDataHelper(context);
		Log.i("isAirplaneModeOn", "dbdbdbd if");
		String jsonString = "";
		
		try{
			jsonString =  dhelper.selectAll();
			}
		catch(Exception e){e.printStackTrace();
		dhelper.close();
		return "";
		}
		dhelper.close();
		return jsonString;
	}
	/**
	 * Helper class for storing & retrieving the logistics JSON of an event
	 * 
	 */
	public class LogisticsDataHelper {
		private Context context;
		private SQLiteDatabase db;
		/**
		 * A stored version below 3 triggers onUpgrade, which drops and recreates the table and so
		 * loses the cached JSON.
		 */
		private static final String DATABASE_NAME = "torbevo07.db";
		private static final int DATABASE_VERSION = 3;
		private static final String TABLE_NAME = "Logistics_DATA";

		private class OpenHelper extends SQLiteOpenHelper {
			OpenHelper(Context context) {
				super(context, DATABASE_NAME, null, DATABASE_VERSION);
			}

			@Override
			public void onCreate(SQLiteDatabase db) {
				// UNIQUE(event_id) ON CONFLICT REPLACE keeps at most one row per event.
				db.execSQL("CREATE TABLE IF NOT EXISTS "
						+ "Logistics_DATA "
						+ "(event_id INTEGER, logistics_json TEXT, UNIQUE(event_id) ON CONFLICT REPLACE);");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion,
					int newVersion) {
				Log.w("Example", "Upgrading database, this will drop tables and recreate.");
				db.execSQL("DROP TABLE IF EXISTS " + "Logistics_DATA");
				onCreate(db);
			}
		}

		public LogisticsDataHelper(Context mContext) {
			context = mContext;
			OpenHelper openHelper = new OpenHelper(context);
			// The database is opened for writing as soon as the helper is built.
			db = openHelper.getWritableDatabase();
		}

		public void close() {
			db.close();
		}

		/**
		 * Ensures the table exists and deletes all rows, then inserts one row keyed by the event
		 * at GridHome.index. The table therefore holds only the latest event's JSON. It returns
		 * the new row id, or -999 on failure, and closes the database in every case.
		 */
		public long insert(String jsonstring) {
			Log.i("before ", "inserting");
			String query = "CREATE TABLE IF NOT EXISTS " + "Logistics_DATA "
				+ "(event_id INTEGER, logistics_json TEXT, UNIQUE(event_id) ON CONFLICT REPLACE);";
			db.execSQL(query);

			ContentValues log_data = new ContentValues();
			log_data.put("event_id", GridHome.eventList.get(GridHome.index).getEvent_id());
			log_data.put("logistics_json", jsonstring);

			try {
				db.delete(TABLE_NAME, null, null);
				return db.insertOrThrow(TABLE_NAME, null, log_data);
			} catch (Exception exc) {
				Log.e("error db", exc.getMessage().toString());
				return -999;
			} finally {
				if (db.isOpen())
					close();
			}

		}

		/**
		 * Errors are ignored; the database is closed afterwards.
		 */
		public void deleteAll() {
			try {
				db.delete(TABLE_NAME, null, null);
			} catch (Exception e) {

			} finally {
				if (db.isOpen())
					close();
			}
		}

		/**
		 * Reopens the database if an earlier call closed it, then scans the rows. Each row's
		 * event_id is compared as text with airplaneModeEventID, so a stored 42 matches "42". It
		 * returns the JSON of the first match, or "" when none matches or an error occurs.
		 */
		public String selectAll() {
			String res = "";

			try {
				if (!db.isOpen()) {
					db = context.openOrCreateDatabase(DATABASE_NAME,
							SQLiteDatabase.CREATE_IF_NECESSARY, null);
				}
				db.setVersion(DATABASE_VERSION);
				db.setLocale(Locale.getDefault());
				db.setLockingEnabled(false);

				Cursor cur = db.query(TABLE_NAME, null, null, null, null,
						null, null);
				cur.moveToFirst();
				while (!cur.isAfterLast()) {
					Log.i("exhb EventList.airplaneModeEventID "
							+ EventList.airplaneModeEventID,
							"cur.getString(0) " + cur.getString(0));

					if (EventList.airplaneModeEventID.equals(cur
							.getString(0))) {
						Log.i("EventList.airplaneModeEventID "
										+ EventList.airplaneModeEventID,
										"cur.getString(0) "
										+ cur.getString(0));

						res = cur.getString(1);
						break;
					}
					cur.moveToNext();
				}
				cur.close();

			} catch (Exception e) {

			} finally {
				if (db.isOpen())
					close();
			}

			return res;
		}
	}

}
