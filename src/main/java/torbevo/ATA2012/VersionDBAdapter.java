/*
 * Keeps one JSON string per content kind for the currently selected event, each in its own SQLite
 * table, and reads it back. The constructor opens the database through a nested open helper whose
 * create, open and upgrade hooks all run the same CREATE TABLE IF NOT EXISTS statements, and
 * open() runs them again. insert, deleteAll and selectAll each reopen the database with
 * openOrCreateDatabase if it is closed, do their work and close it in a finally block, so callers
 * need not pair them with open or close. The handle is a static field, so every instance shares,
 * and can close, the same connection.
 */
package torbevo.ATA2012;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.Locale;

public class VersionDBAdapter {
	
	private static final String DATABASE_NAME = "torbevo07.db";
	public static final String VERSION_SPEAKER_TABLE_NAME = "V_SPK";
	public static final String VERSION_ATTENDEE_TABLE_NAME = "V_ATT";
	public static final String VERSION_EXHIBITOR_TABLE_NAME="V_EXB";
	public static final String VERSION_LIVEFEEDS_TABLE_NAME="V_LIVE";
	public static final String VERSION_LOGISTICS_TABLE_NAME="V_LOGIS";
	public static final String VERSION_SESSION_TABLE_NAME="V_SESS";
	public static final String VERSION_SPONSER_TABLE_NAME="V_SPONSOR";
	public static final String VERSION_SURVEYS_TABLE_NAME="V_SURVEY";
	public static final String VERSION_MAP_TABLE_NAME="V_MAP";
	public static final String VERSION_ALERTS_TABLE_NAME="V_ALERT";
	public static final String VERSION_TRACK_TABLE_NAME="V_TRACK";
	/**
	 * selectAll writes this value back into the file with setVersion, so the helper finds the same
	 * version on its next open and does not call onUpgrade.
	 */
	private static final int DATABASE_VERSION = 3;
	
	private Context context;
	/**
	 * Static, so every adapter instance and any class reading VersionDBAdapter.db uses one handle,
	 * and close() on any instance closes it for all of them.
	 */
	public static SQLiteDatabase db;
	OpenHelper openHelper;
	
	
		/**
		 * Every hook routes to onCreate, so the tables exist whatever state the file was in when
		 * opened.
		 */
		private class OpenHelper extends SQLiteOpenHelper {
			
		
		OpenHelper(Context context) {
				super(context, DATABASE_NAME, null, DATABASE_VERSION);
			}
			
			@Override
			public void onCreate(SQLiteDatabase db) {
				// UNIQUE(event_id) ON CONFLICT REPLACE means a second row for the same event_id
				// replaces the first, keeping at most one row per event in each of these tables.
				db.execSQL("CREATE TABLE IF NOT EXISTS V_SPK (event_id INTEGER, json TEXT, UNIQUE(event_id) ON CONFLICT REPLACE);");
				// Unlike the others, this table is keyed by an auto-increment page_no with no
				// uniqueness on event_id, so it can hold several rows per event, and its payload
				// column is attendee_json.
				db.execSQL("CREATE TABLE IF NOT EXISTS V_ATT (page_no INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER, attendee_json TEXT)");
				db.execSQL("CREATE TABLE IF NOT EXISTS V_EXB (event_id INTEGER, json TEXT, UNIQUE(event_id) ON CONFLICT REPLACE);");
				db.execSQL("CREATE TABLE IF NOT EXISTS V_LIVE (event_id INTEGER, json TEXT, UNIQUE(event_id) ON CONFLICT REPLACE);");
				db.execSQL("CREATE TABLE IF NOT EXISTS V_LOGIS (event_id INTEGER, json TEXT, UNIQUE(event_id) ON CONFLICT REPLACE);");
				db.execSQL("CREATE TABLE IF NOT EXISTS V_SESS (event_id INTEGER, json TEXT, UNIQUE(event_id) ON CONFLICT REPLACE);");
				db.execSQL("CREATE TABLE IF NOT EXISTS V_SPONSOR (event_id INTEGER, json TEXT, UNIQUE(event_id) ON CONFLICT REPLACE);");
				db.execSQL("CREATE TABLE IF NOT EXISTS V_SURVEY (event_id INTEGER, json TEXT, UNIQUE(event_id) ON CONFLICT REPLACE);");
				db.execSQL("CREATE TABLE IF NOT EXISTS V_MAP (event_id INTEGER, json TEXT, UNIQUE(event_id) ON CONFLICT REPLACE);");
				db.execSQL("CREATE TABLE IF NOT EXISTS V_ALERT (event_id INTEGER, json TEXT, UNIQUE(event_id) ON CONFLICT REPLACE);");
			    db.execSQL("CREATE TABLE IF NOT EXISTS V_TRACK (event_id INTEGER, json TEXT, UNIQUE(event_id) ON CONFLICT REPLACE);");
			}

			// torbevo07.db is shared with other helpers, which may have created it first.
			@Override
			public void onOpen(SQLiteDatabase db) {
				// Because every statement uses IF NOT EXISTS, running them on each open adds only
				// missing tables and leaves existing rows alone.
				onCreate(db);
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		        // No table is dropped here: onCreate only adds missing tables, so stored rows
		        // survive a version change.
		        Log.w("Example",
		                "Upgrading database, this will drop tables and recreate.");
		        onCreate(db);
			}
		}
		
		/**
		 * Opens eagerly; if getWritableDatabase throws, the exception is ignored and the static db
		 * keeps whatever value it had before.
		 */
		public VersionDBAdapter(Context context){
			this.context = context;
			 openHelper = new OpenHelper(this.context);
		        try{
		        	 db = openHelper.getWritableDatabase();	
		        }catch(Exception e){}
	       
		}
		/**
		 * Reassigns the shared handle from the helper and reruns the same IF NOT EXISTS
		 * statements, which change nothing when the tables already exist.
		 */
		public void open() {
			
			db = openHelper.getWritableDatabase();
			db.execSQL("CREATE TABLE IF NOT EXISTS V_SPK (event_id INTEGER, json TEXT, UNIQUE(event_id) ON CONFLICT REPLACE);");
			db.execSQL("CREATE TABLE IF NOT EXISTS V_ATT (page_no INTEGER PRIMARY KEY AUTOINCREMENT, event_id INTEGER, attendee_json TEXT)");
			db.execSQL("CREATE TABLE IF NOT EXISTS V_EXB (event_id INTEGER, json TEXT, UNIQUE(event_id) ON CONFLICT REPLACE);");
			db.execSQL("CREATE TABLE IF NOT EXISTS V_LIVE (event_id INTEGER, json TEXT, UNIQUE(event_id) ON CONFLICT REPLACE);");
			db.execSQL("CREATE TABLE IF NOT EXISTS V_LOGIS (event_id INTEGER, json TEXT, UNIQUE(event_id) ON CONFLICT REPLACE);");
			db.execSQL("CREATE TABLE IF NOT EXISTS V_SESS (event_id INTEGER, json TEXT, UNIQUE(event_id) ON CONFLICT REPLACE);");
			db.execSQL("CREATE TABLE IF NOT EXISTS V_SPONSOR (event_id INTEGER, json TEXT, UNIQUE(event_id) ON CONFLICT REPLACE);");
			db.execSQL("CREATE TABLE IF NOT EXISTS V_SURVEY (event_id INTEGER, json TEXT, UNIQUE(event_id) ON CONFLICT REPLACE);");
			db.execSQL("CREATE TABLE IF NOT EXISTS V_MAP (event_id INTEGER, json TEXT, UNIQUE(event_id) ON CONFLICT REPLACE);");
			db.execSQL("CREATE TABLE IF NOT EXISTS V_ALERT (event_id INTEGER, json TEXT, UNIQUE(event_id) ON CONFLICT REPLACE);");
			 db.execSQL("CREATE TABLE IF NOT EXISTS V_TRACK (event_id INTEGER, json TEXT, UNIQUE(event_id) ON CONFLICT REPLACE);");
		}

		
		/**
		 * The null and isOpen checks make repeated calls, or a call before any open, do nothing.
		 */
		public void close() {
			if(db != null && db.isOpen()){
				Log.i("before close ", "1");
				db.close();
			}
		} 
		
		/**
		 * Replaces the whole table with one row holding the current event's id and the given JSON,
		 * returning the new row id or -999 if the delete or insert throws. The id comes from
		 * GridHome.eventList at GridHome.index, so that index must point at a valid event, and db
		 * must already be assigned because isOpen is called on it unchecked.
		 */
		public long insert(String table_name,String detailsJsonString) {
			Log.i("before ", "inserting");
	        if(!db.isOpen()){
	        	// Reopened through the context, not the helper, so the helper's hooks do not run
	        	// on this path.
	        	db = context.openOrCreateDatabase(DATABASE_NAME, SQLiteDatabase.CREATE_IF_NECESSARY, null );
	        }
		    ContentValues event_data = new ContentValues();
	
		    event_data.put("event_id", GridHome.eventList.get(GridHome.index).getEvent_id());
		    event_data.put("json", detailsJsonString);
		    try{
		    	// Clearing first keeps a single row even when the event changes: a row for event 5
		    	// followed by an insert for event 7 leaves only event 7, which the UNIQUE clause
		    	// alone would not do.
		    	db.delete(table_name, null, null);
		        return db.insertOrThrow(table_name, null, event_data);
		    }catch(Exception e){
		    	Log.e("error db", e.getMessage().toString());
		    }
		    finally{
		    	// The finally block runs after the return value is computed, so the handle is
		    	// closed on both success and failure and the next call must reopen it.
		    	if(db.isOpen()){
		    		close();
		    	}
		    }
		    return -999;
		}
		
		
		/**
		 * Empties the table; errors while reopening or deleting are ignored, and the handle is
		 * closed afterwards.
		 */
		public void deleteAll(String table_name){
			try{
				if(!db.isOpen()){
					db = context.openOrCreateDatabase(DATABASE_NAME, SQLiteDatabase.CREATE_IF_NECESSARY, null );
				}
		    }catch(Exception e){

		    }
			try{
				db.delete(table_name, null, null);
			}catch(Exception e){}finally{
				if(db.isOpen()){
					close();
				}
			}
		}
		
		/**
		 * Returns the second column of the last row the query yields, which is json in the
		 * event_id/json tables, or "" when the table is empty or the query throws.
		 */
		public String selectAll(String table_name){
			String jsonString = "";
			try{
				if(!db.isOpen()){
					db = context.openOrCreateDatabase(DATABASE_NAME, SQLiteDatabase.CREATE_IF_NECESSARY, null);
				}
				db.setVersion(DATABASE_VERSION);
				db.setLocale(Locale.getDefault());
				db.setLockingEnabled(true);
				Cursor cur=db.query(table_name, null , null , null, null ,null, null);
				if(cur.moveToFirst()){
					do {
						// the last row's json column wins
						jsonString = cur.getString(1);
					} while (cur.moveToNext());
				}
				cur.close();
		    }catch(Exception e){}
		    finally
		    {
		    if(db.isOpen()){
	    		close();
	    	}
		    }
			return jsonString;
		}
	}
