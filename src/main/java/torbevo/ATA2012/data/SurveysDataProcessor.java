/*
 * Parses a survey JSON response into SurveyData items and caches the raw JSON in a SQLite table
 * keyed by event id. saveJSONInDB writes on a background thread through SurveyDataHelper, whose
 * insert clears the table first, so at most one survey JSON is kept after each insert.
 * getJSONStringFromDB reads the JSON back only when its event id matches
 * EventList.airplaneModeEventID, and returns "" otherwise. The helper's insert, deleteAll and
 * selectAll each close the database in their finally block.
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

public class SurveysDataProcessor {
	Context context;
	/**
	 * A field, so repeated parses on one instance append to the items from earlier calls.
	 */
	private ArrayList<SurveyData> surveyDataList=new ArrayList<SurveyData>();
	
	public SurveysDataProcessor(Context context) {
		this.context = context;
	}

	/*
	 * parsing the json string
	 */
	public ArrayList<SurveyData> getSurveyListFromJSON(String json) throws Exception{
		
			// Expects a top-level object with a "data" array; if the key is missing, getJSONArray
			// throws to the caller.
			JSONObject jObject1 = new JSONObject(json);
			JSONArray jArray = jObject1.getJSONArray("data");
			if(jArray!=null && jArray.length()>0){
			for(int i=0;i<jArray.length();i++)
			{
				JSONObject jObject = jArray.getJSONObject(i);
				SurveyData data = new SurveyData();
		
				
					// A missing or unreadable name or url leaves that field unset, and the item is
					// still added.
					try {
						data.setName(jObject.getString("name").trim());
					} catch (Exception e) {
					}
		
					try {
						data.setUrl(jObject.getString("url").trim());
					} catch (Exception e) {
					}
					
					surveyDataList.add(data);
				}
			}
			
			return surveyDataList;

	}
	
	/**
	 * Returns at once; the row id from the insert is only logged, never passed back.
	 */
	public void saveJSONInDB(final String surveysJson) {

		new Thread(new Runnable() {

			@Override
			public void run() {
				Log.i("before ", "inserting" + surveysJson);
				// Each save opens its own helper and database connection on the worker thread.
				SurveyDataHelper dhelper = new SurveyDataHelper(context);
				long num = dhelper.insert(surveysJson);
				Log.i("saveJSONInDB schedule &&&&&json stored**** ", ""
						+ num);
				dhelper.close();
			}
		}).start();

	}
	
	public class SurveyDataHelper {

		private static final String DATABASE_NAME = "torbevo07.db";
		private static final int DATABASE_VERSION = 3;
		private static final String TABLE_NAME = "Survey_DATA";

		private SQLiteDatabase db;

		private Context context;

		/**
		 * The database is opened writable here, creating or upgrading the table through
		 * OpenHelper.
		 */
		public SurveyDataHelper(Context context) {
			this.context = context;
			OpenHelper openHelper = new OpenHelper(this.context);
			db = openHelper.getWritableDatabase();
		}
		
		public void close() {// closing database
			db.close();
		}
		

		public long insert(String json) {

			Log.i("before ", "inserting");
			// replace the stored survey json with the new one
			
			
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME
					+ " (event_id INTEGER, surveys_json TEXT, UNIQUE(event_id) ON CONFLICT REPLACE);");
			
			ContentValues values = new ContentValues();
			// The row is keyed by the event at GridHome.index in GridHome.eventList.
			values.put("event_id", GridHome.eventList.get(GridHome.index).getEvent_id());
			values.put("surveys_json", json);
			try {
				// All rows are deleted before the insert, so the table keeps only the newest
				// event's JSON.
				db.delete(TABLE_NAME, null, null);
				return db.insertOrThrow(TABLE_NAME, null, values);
			} catch (Exception e) {
				Log.e("error db", e.getMessage().toString());
			} finally {
				if(db.isOpen())
				this.close();
			}
			// -999 marks a failed delete or insert, for example a constraint error from
			// insertOrThrow.
			return -999;
		}

		public void deleteAll() {
			try {
				db.delete(TABLE_NAME, null, null);
			} catch (Exception e) {

			} finally {
				if(db.isOpen())
				this.close();
			}
		}
	
		public String selectAll() {
			
			String result = "";
			try {
				
				if(!db.isOpen()){
					// Reopens the database if an earlier call such as insert has already closed
					// it.
					db = context.openOrCreateDatabase(DATABASE_NAME, SQLiteDatabase.CREATE_IF_NECESSARY, null);
				}
				
				db.setVersion(DATABASE_VERSION);
				db.setLocale(Locale.getDefault());
				db.setLockingEnabled(false);
				
				// With a null projection, column 0 is event_id and column 1 is surveys_json, in
				// table order.
				Cursor cur = db.query(TABLE_NAME, null, null, null, null, null, null);
				cur.moveToFirst();
				
				// take the stored json of the current airplane-mode event
				while (!cur.isAfterLast()) {
					Log.i("exhb EventList.airplaneModeEventID "+EventList.airplaneModeEventID, "cur.getString(0) "+cur.getString(0));
					// event_id is read as a string and compared with the airplane-mode event id;
					// the first match wins.
					if (EventList.airplaneModeEventID.equals(cur.getString(0))) {
						Log.i("EventList.airplaneModeEventID "+EventList.airplaneModeEventID, "cur.getString(0) "+cur.getString(0));
					result = cur.getString(1);
					break;
				}

				cur.moveToNext();
			}
			cur.close();
		} catch (Exception e) {
		}

		finally {
			if (db.isOpen())
				this.close();

		}

		// Stays "" when no row matches or when the query throws.
		return result;
	}


	private class OpenHelper extends SQLiteOpenHelper {

		OpenHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		public void onCreate(SQLiteDatabase db) {
			db
					.execSQL("CREATE TABLE IF NOT EXISTS "
							+ TABLE_NAME
							+ " (event_id INTEGER, surveys_json TEXT, UNIQUE(event_id) ON CONFLICT REPLACE);");
		}

		public void onUpgrade(SQLiteDatabase db, int oldVersion,
				int newVersion) {
			Log.w("Example",
					"Upgrading database, this will drop tables and recreate.");
			// A version change drops the table, so the cached survey JSON is lost until it is
			// saved again.
			db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
			onCreate(db);
		}

	}
	
	}
	public String getJSONStringFromDB(){
		// Constructing the helper opens the database; selectAll closes it again in its finally
		// block.
		SurveyDataHelper dhelper = new SurveyDataHelper(context);
			String result="";
			Log.i("isAirplaneModeOn", "dbdbdbd if");
			try {
				result = dhelper.selectAll();
			} catch (Exception ex) {
				ex.printStackTrace();
				dhelper.close();
				// Any exception from selectAll makes this return "".
				return "";
			}
			dhelper.close();
		
		return result;
	}
	
	
}
