/*
 * Turns the live JSON feed into a list of name and URL entries and keeps the raw feed per event in
 * a small SQLite table. getMainDataListFromJSON parses the "data" array into LiveData.TweetData
 * objects, and getBitmap fills in the image of the last one parsed. LiveDataHelper stores one JSON
 * string per event id and reads back the one matching EventList.airplaneModeEventID, which
 * getJSONStringFromDB wraps. Each helper operation closes the database in its finally block, so
 * one connection serves a single operation unless selectAll reopens it.
 */
package torbevo.ATA2012.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.BitmapFactory;
import android.util.Log;

import torbevo.ATA2012.EventList;
import torbevo.ATA2012.GridHome;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class LiveDataProcessor {

	/**
	 * Last entry built by the parser; getBitmap writes into it, so a parse that produced at least
	 * one entry must come first.
	 */
	LiveData.TweetData data;
	/**
	 * Kept as a field, so repeated parses on one processor append to the same list instead of
	 * starting fresh.
	 */
	private ArrayList<LiveData.TweetData> tweetDataList = new ArrayList<LiveData.TweetData>();
	
	Context context;
	public LiveDataProcessor(Context context) {
		this.context = context;
	}

	public ArrayList<LiveData.TweetData> getMainDataListFromJSON(String text)throws Exception
	{
		Log.e("Live Dataaaaaa", "Live Dataaaaa  "+text);
		JSONObject json = new JSONObject(text);
		
		// Expects {"data":[{"name":...,"url":...}]}; a missing key or a non-object element throws
		// out of the method.
		JSONArray jArray = json.getJSONArray("data");
	    
	    data = null;

	    Log.i("jArray1 ",""+jArray.length());
		int arrayLength = jArray.length();
		
		for (int i = 0; i < arrayLength; i++) 
		{
			JSONObject jObject = jArray.getJSONObject(i);	
			data = new LiveData().new TweetData();
			// The name fills the text field and the url the profile image URL, both trimmed of
			// outer whitespace.
			data.setText(jObject.getString("name").trim());
			data.setProfile_image_url(jObject.getString("url").trim());		
			tweetDataList.add(data);
		}
		
		return tweetDataList;
	}
	
	public void getBitmap(String sUrl)
	{
		// A null or empty URL clears the bitmap without a network call; errors opening or reading
		// the URL are only printed and leave the bitmap as it was.
		if(sUrl==null || sUrl.equals(""))
		{
			data.setBitmap(null);
			return;
		}
		try {
			Log.i("url$$$$",sUrl);
			
			URL url= new URL(sUrl);
			
			data.setBitmap(BitmapFactory.decodeStream((InputStream)url.getContent()));
		
		} catch (MalformedURLException e) { e.printStackTrace();
		} catch (IOException e) { e.printStackTrace(); }
	}
	
	
	/**************************************** Database *********************************************/
	
	@SuppressWarnings("deprecation")
	public class LiveDataHelper {
		private static final int DATABASE_VERSION = 3;
		private static final String TABLE_NAME = "Live_DATA";
		private static final String DATABASE_NAME="torbevo07.db";
		private SQLiteDatabase db;
		private Context context;

		public LiveDataHelper(Context context) {
			this.context = context;
			// Going through OpenHelper creates the table on first use and drops and recreates it
			// when the version changes.
			OpenHelper openHelper = new OpenHelper(this.context);

			db = openHelper.getWritableDatabase();
		}

		public void close() {
			db.close();
		}

		
		/** Stores the live JSON of the current event in place of its earlier one; -999 on failure. */
		public long insert(String json) {
			try {
				// Reruns CREATE TABLE IF NOT EXISTS on the open handle, so the insert works even
				// if the table is missing.
				new OpenHelper(context).onCreate(db);
				ContentValues values = new ContentValues();
				// The row is keyed by the event selected through GridHome.index.
				values.put("event_id", GridHome.eventList.get(GridHome.index).getEvent_id());
				values.put("live_json", json);
				return db.insertOrThrow(TABLE_NAME, null, values);
			} catch (Exception e) {
				return -999;
			} finally {
				// After this close the helper cannot write again; only selectAll reopens a closed
				// database.
				if (db.isOpen()) {
					close();
				}
			}
		}

		public void deleteAll() {
			try {
				db.delete(TABLE_NAME, null, null);
			} catch (Exception e) {
			} finally {
				if (db.isOpen()) {
					close();
				}
			}
		}

		public String selectAll() {
			String result = "";
			Cursor cur;
			try {
				if (!db.isOpen()) {
					db = context.openOrCreateDatabase(DATABASE_NAME,
							SQLiteDatabase.CREATE_IF_NECESSARY, null);
				}
				// A handle reopened here bypasses OpenHelper, so its version and locale are set by
				// hand.
				db.setVersion(DATABASE_VERSION);
				db.setLocale(Locale.getDefault());
				db.setLockingEnabled(false);

				// Every column in table order: index 0 is event_id and index 1 is live_json, which
				// the loop relies on.
				cur = db.query(TABLE_NAME, null, null, null, null, null, null);
				cur.moveToFirst();

				// the row for the current airplane-mode event holds the stored JSON
				while (!cur.isAfterLast()) {
					Log.i("exhb EventList.airplaneModeEventID "+EventList.airplaneModeEventID, "cur.getString(0) "+cur.getString(0));
					// event_id is read as text, so an id of 42 matches the string "42".
					if(EventList.airplaneModeEventID.equals(cur.getString(0)))
					{
						Log.i("EventList.airplaneModeEventID "+EventList.airplaneModeEventID, "cur.getString(0) "+cur.getString(0));
						
						result = cur.getString(1);
						break;
					}
					cur.moveToNext();
				} 
				
				cur.close();

			} 
			catch (Exception e) 
			{}
			finally 
			{
				if (db.isOpen()) {
					close();
				}
			}
			// Empty string when no row matches, the table is empty or anything throws.
			return result;
		}
		

		private class OpenHelper extends SQLiteOpenHelper {

			OpenHelper(Context context) {
				super(context, DATABASE_NAME, null, DATABASE_VERSION);
			}

			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME
						+ " (event_id INTEGER, live_json TEXT, UNIQUE(" + "event_id" + ") ON CONFLICT REPLACE);");
				
			}

			public void onUpgrade(SQLiteDatabase db, int oldVersion,
					int newVersion) {
				// Any version change discards all stored JSON before the table is rebuilt.
				Log.w("Example",
						"Upgrading database, this will drop tables and recreate.");
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
				onCreate(db);
			}
		}
	}
	  public String getJSONStringFromDB()
	  {
		  // Building the helper opens a writable database for this one read.
		  LiveDataHelper dhelper=new LiveDataHelper(context);
    	  String res="";
		  Log.i("isAirplaneModeOn", "dbdbdbd if");
			try 
 	        {
 				res=dhelper.selectAll();
 				
 			} catch (Exception ex) {
 				ex.printStackTrace();
 			} finally {
 				dhelper.close();
 			}
			// Returns "" unless selectAll found a row for the airplane-mode event.
			return res;
			
	  }
}
