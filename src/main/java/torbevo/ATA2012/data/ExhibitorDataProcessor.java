/*
 * Turns exhibitor JSON from the server into ExhibitorData records, groups them by first character
 * for a sectioned list, and keeps the raw JSON of one event in SQLite for offline reads. Callers
 * parse first with getExhibitorListFromJSON, which fills the instance list.
 * sortAndGroupExhibitorsAlphabetically then rebuilds the shared static map and header list from
 * that list. The nested ExhibitorDataHelper opens the database on construction and closes it at
 * the end of every insert, delete or select. saveJSONInDB runs its insert on a new thread, while
 * getJSONStringFromDB reads on the caller's thread.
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
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExhibitorDataProcessor {

	 /**
	  * Static, so all instances share it, and each sortAndGroupExhibitorsAlphabetically call
	  * rebuilds it from scratch. A key with no matching exhibitor maps to null rather than to an
	  * empty list.
	  */
	 static HashMap<String, ArrayList<ExhibitorData>> exhibitorMap = new HashMap<String, ArrayList<ExhibitorData>>();// HashMap<character , List of exhibitors with this character at the start of their name
	 /**
	  * Static; holds only the keys whose map entry is non-null, in ascending character order.
	  */
	 static ArrayList<String> charList = new ArrayList<String>(); //characters to display as section header
	 /**
	  * Every getExhibitorListFromJSON call appends to this list, so parsing twice on one instance
	  * returns both batches together.
	  */
	 private ArrayList<ExhibitorData> exhibitorDataList = new ArrayList<ExhibitorData>(); // list of exhibitor objects
	 /**
	  * Replaced for each parsed exhibitor, so after a parse it holds the attendee IDs of the last
	  * exhibitor in the array, or an empty list if that record had none.
	  */
	 public ArrayList<String> attendeeIds = new ArrayList<String>();
	 
	 Context context;

	 public ExhibitorDataProcessor(Context context){
		 this.context = context;
	 }
	 
	/**
	 * Requires a top-level "data" array; unparsable text or a missing array throws to the caller.
	 * Each field is read in its own try block, so a missing or mistyped key leaves only that field
	 * unset and the record is still added.
	 */
	public ArrayList<ExhibitorData> getExhibitorListFromJSON(String exhibitorJSON) throws Exception{
		
		JSONObject json; 
		
		json = new JSONObject (exhibitorJSON);

		JSONArray jArray = json.getJSONArray( "data" ); 
		
      if(jArray != null && jArray.length() > 0 )   {
		
		for (int i = 0; i < jArray.length(); i++) {
			JSONObject jObject = jArray.getJSONObject(i);
			ExhibitorData data = new ExhibitorData(); 
			try{
				data.setName(jObject.getString("name").trim());
				
			} catch(Exception e) { }
			try{
				String imgUrl = jObject.getString("image").trim();
				// Empty strings and any value containing "http" are kept as they are; anything
				// else is treated as a server-relative path and gets the fixed base prefix, so
				// "/logo.png" becomes the base followed by "/logo.png".
				if(!(imgUrl.equals("")) && !(imgUrl.contains("http"))) {
					imgUrl = "http://conf.example/conf/v1/main" + imgUrl;
				}
				data.setImage(imgUrl);
				
			} catch(Exception e) { }
			try{
				data.setLocation(jObject.getString("location").trim());
				
			} catch(Exception e) { }
             
			try{
				data.setDescription(jObject.getString("description").trim());
				
			} catch(Exception e) { }
			
			try{
				data.setExhibitorId(jObject.getString("exhibitor_id").trim());
				
			} catch(Exception e) { }
			try{
				data.setWeburl(jObject.getString("weburl").trim());
				
			} catch(Exception e) { }
			
			
			try{
				
				// An empty links array stores null, not an empty list; a missing array, or any
				// link lacking name or url, throws before the setter, so the record keeps no links
				// at all.
				List<mapList> mapList = null;
				JSONArray jarray = jObject.getJSONArray("exhibitorlinks");
				JSONObject linkObject = null;
				mapList mapdata = null;
				if(jarray != null && jarray.length() != 0)
				{
					 mapList = new ArrayList<mapList>();
					 for(int j = 0; j < jarray.length(); j++)
						{
							 linkObject = jarray.getJSONObject(j);
							 mapdata = new mapList();
							 mapdata.setMapName(linkObject.getString("name").trim());
							 mapdata.setMapUrl(linkObject.getString("url").trim());
							 mapList.add(mapdata);
						}
				}
				
				data.setMapListOfExhibitor(mapList);
			}
			catch(Exception e){};
			
			
			try{
				data.setCategory(jObject.getString("category").trim());
				
			} catch(Exception e) { }
			
			try{
				
				// Reset before reading, so one exhibitor's IDs never carry into the next; if the
				// attendees key is missing, the setter is skipped.
				attendeeIds = new ArrayList<String>() ;
				JSONArray jarray = jObject.getJSONArray("attendees");
				if(jarray != null && jarray.length() != 0)
				{
                   for(int j = 0; j < jarray.length(); j++)
					{
						 attendeeIds.add(jarray.getString(j).trim());
					}
				}
				
				
			data.setAttendeeIdList(attendeeIds);
			}
			catch(Exception e){};
			try{
				data.setDatatype("exhibitor");
			} catch(Exception e) { }
			exhibitorDataList.add(data);
		}//for
	} 
		return exhibitorDataList;
		
	}
	  /**
	   * Must run after getExhibitorListFromJSON, since it only reads the instance list that method
	   * fills.
	   */
	  public void sortAndGroupExhibitorsAlphabetically() {
		  
      exhibitorMap = new HashMap<String, ArrayList<ExhibitorData>>();

		//organize list in Map, list items character wise 
		ArrayList<String> chars = new ArrayList<String>();
		// Keys are printable ASCII 33 to 126 minus lowercase 97 to 122, which gives 68
		// one-character strings for punctuation, digits and capitals. Lowercase names still land
		// under the capital because the match below ignores case.
		for(int i=33;i<127;i++){
			if(i < 97 || i > 122) {
				exhibitorMap.put(Character.toString((char) i), null);
				chars.add(Character.toString((char) i));
			}
		}
		// Scans the whole exhibitor list once per key, 68 passes in all; the HashMap's iteration
		// order does not matter because the header list is rebuilt from the ordered chars list.
		Iterator keys = exhibitorMap.keySet().iterator();

		while(keys.hasNext()) {

			String letter = (String) keys.next();
           ArrayList<ExhibitorData> exhibitorList = new ArrayList<ExhibitorData>();
			for(int j = 0; j < exhibitorDataList.size(); j++) {

				String name = exhibitorDataList.get(j).getName();
				Log.i("val&&&& ",""+letter);
				try{
					// "acme" matches key "A". An empty or null name throws here and the record is
					// skipped. A name starting with a character outside the key set, such as an
					// accented letter, matches no key and appears in no section.
					if(letter.equalsIgnoreCase(Character.toString(name.charAt(0)))) { // case-insensitive match on first character
						exhibitorList.add(exhibitorDataList.get(j));
					}
				}
				catch(Exception e){
					continue;
				}
			}
			if(exhibitorList.size() != 0)
				exhibitorMap.put(letter, exhibitorList);
			else
				exhibitorMap.put(letter, null);
		}  

		// Walks chars in ascending code order, so the list is already ordered before the sort,
		// with "3" ahead of "A".
		charList = new ArrayList<String>();
		for(int i = 0; i < chars.size(); i++) {
			String ch = chars.get(i);
			ArrayList<ExhibitorData> letterExhibitors = exhibitorMap.get(ch);
			if(letterExhibitors != null) {
				charList.add(ch) ;
			}

		}

		Collections.sort(charList);
	}  
	  
	  
	  /**
	   * Returns at once while the insert runs on a new thread, so a read straight afterwards may
	   * not see the new JSON yet. The row ID reaches only the log.
	   */
	  public void saveJSONInDB(final String jsonString) {
			new Thread(new Runnable() { 
				   @Override
					   public void run() {
						   
						   Log.i("before ", "inserting");
						   ExhibitorDataHelper dhelper = new ExhibitorDataHelper(context); 
							long num = dhelper.insert(jsonString);
							Log.i("&&&&&json stored**** ", ""+num);
							dhelper.close();
				   }
		       }).start();
		}
	  
	   /**
	    * Runs on the caller's thread. Returns the stored JSON for the current offline event ID, or
	    * "" when no row matches or the read fails.
	    */
	   public String getJSONStringFromDB(){
			
			ExhibitorDataHelper dhelper = new ExhibitorDataHelper(context);
			String json;
			Log.i("isAirplaneModeOn", "dbdbdbd if");
    		try {
	    		json = dhelper.selectAll();
			} catch (Exception e) {
				e.printStackTrace();
				dhelper.close();
				return "";
			}
			dhelper.close();
			Log.i("isAirplaneModeOn", "dbdbdbd if"+json);
			return json;
		}
		

		/**
		 * Stores and reads the exhibitor JSON of an event in the local database.
		 */
		public class ExhibitorDataHelper {
		   
			private SQLiteDatabase db;
			private Context context;
			private static final int DATABASE_VERSION = 3;
			private static final String TABLE_NAME = "EXB_INFO_EVENT_DATA";
			private static final String DATABASE_NAME = "torbevo07.db";

			public ExhibitorDataHelper(Context context) {
				this.context = context;
				
				// getWritableDatabase creates the file and table through onCreate on first use, or
				// runs onUpgrade when the stored version is older.
				OpenHelper openHelper = new OpenHelper(this.context);
				
				db = openHelper.getWritableDatabase();
			}

			public void close() {

				db.close();
			}

			/**
			 * Keys the row by the event at GridHome.index in GridHome.eventList; that list must be
			 * populated and the index valid, or this throws before the try. The table is cleared
			 * first, so only this event's JSON remains. Returns the new row ID, or -999 if the
			 * delete or insert fails, and closes the database either way.
			 */
			public long insert(String json) {
				Log.i("before ", "inserting");
				db.execSQL("CREATE TABLE IF NOT EXISTS EXB_INFO_EVENT_DATA (event_id INTEGER, exhibitor_json TEXT, UNIQUE(event_id) ON CONFLICT REPLACE);");
				ContentValues event_data = new ContentValues();
				event_data.put("event_id", GridHome.eventList.get(GridHome.index).getEvent_id());
				event_data.put("exhibitor_json", json);
				try {
					db.delete(TABLE_NAME, null, null);
					return db.insertOrThrow(TABLE_NAME, null, event_data);
				} catch (Exception e) {
					Log.e("error db", e.getMessage().toString());
				}
				finally{
					if(db.isOpen())
						close();
				}
				return -999;
			}
			
			/**
			 * Any failure is swallowed, and the database is closed afterwards.
			 */
			public void deleteAll() {
				try {
					db.delete(TABLE_NAME, null, null);
				} catch (Exception e) {
				}
				finally{
					if(db.isOpen())
						close();
				}
			}

			/**
			 * Reopens the file by name if an earlier call closed it. Compares
			 * EventList.airplaneModeEventID with event_id read as text from column 0 and returns
			 * column 1 of the first match. Yields "" when nothing matches or any step throws; the
			 * finally block closes the cursor and database in every case.
			 */
			public String selectAll() {

				Log.i("11111", "111111");
				Cursor cur = null;
				String result = "";
				try {
				if(!db.isOpen()){
                     db = context.openOrCreateDatabase("torbevo07.db",
                             SQLiteDatabase.CREATE_IF_NECESSARY, null);
				}
				Log.i("11111", "111111");
				// Stamps the version OpenHelper expects, so a later open through OpenHelper sees
				// the file as current and runs no upgrade.
				db.setVersion(DATABASE_VERSION);
				db.setLocale(Locale.getDefault());
				db.setLockingEnabled(false);
				
				Log.i("11111", "111111");

				cur = db.query(TABLE_NAME, null, null, null, null, null, null);
				Log.i("11111", "111111");
				cur.moveToFirst();
				Log.i("11111", "111111");

				while (!cur.isAfterLast()) {
					Log.i("exhb EventList.airplaneModeEventID "+EventList.airplaneModeEventID, "cur.getString(0) "+cur.getString(0));
					if(EventList.airplaneModeEventID.equals(cur.getString(0))){
						Log.i("EventList.airplaneModeEventID "+EventList.airplaneModeEventID, "cur.getString(0) "+cur.getString(0));
						result = cur.getString(1);
						break;
					}
					cur.moveToNext();
				}
				cur.close();
				} catch (Exception e) {
				}
				finally{
					if(cur!=null)
						cur.close();
					if(db.isOpen())
						close();
				}
				return result;

			}
			
			 private class OpenHelper extends SQLiteOpenHelper {

					OpenHelper(Context context) {
						super(context, DATABASE_NAME, null, DATABASE_VERSION);
					}

					@Override
					public void onCreate(SQLiteDatabase db) {
						db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (event_id INTEGER, exhibitor_json TEXT, UNIQUE(event_id) ON CONFLICT REPLACE);");
						 
					}

					@Override
					public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
						Log.w("Example", "Upgrading database, this will drop tables and recreate.");
						// An upgrade discards all stored JSON; the table is recreated empty.
						db.execSQL("DROP TABLE IF EXISTS "+" EXB_INFO_EVENT_DATA");
						onCreate(db);
					}

				}
		}
		
}
