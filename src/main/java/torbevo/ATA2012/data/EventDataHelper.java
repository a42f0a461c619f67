/*
 * Wraps the app's SQLite file in two tables. The event table holds the currently selected event.
 * In the bookmark table, rows with bookmark "1" are bookmarked events and the row with "0" is the
 * last visited event. The constructor and open obtain a writable handle and run onCreate directly,
 * so both tables exist even when another helper created the file first. The query methods reopen
 * the file by name if the handle has been closed, then read through the shared cur field and close
 * it before returning. After close, open must be called before any other method, because the rest
 * use db without a null check.
 */
package torbevo.ATA2012.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import torbevo.ATA2012.EventList;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class EventDataHelper {
	private static final String DATABASE_NAME = ConstantData.DATABASE_NAME;
	/**
	 * Raising this makes SQLiteOpenHelper call onUpgrade on the next open; the setVersion calls
	 * below use it too.
	 */
	private static final int DATABASE_VERSION = 3;
	private static final String TABLE_NAME = ConstantData.EVENTLIST_TABLE_NAME;
	/**
	 * UNIQUE(event_id, bookmark) ON CONFLICT REPLACE lets one event have both a bookmark row and a
	 * last-visited row. Inserting the same pair again replaces the old row instead of failing.
	 */
	private static final String TABLE_NAME_EVENT_BM = "bm_torbevo";
	private Context context;
	private SQLiteDatabase db;
	/**
	 * Every query method assigns this cursor and closes it before returning, so it holds no open
	 * result between calls.
	 */
	Cursor cur;
	/**
	 * Static, so the list built by getBMEvent is shared by all helper instances.
	 */
	static List<EventData> list;
	private class OpenHelper extends SQLiteOpenHelper {
		OpenHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// UNIQUE(event_id) ON CONFLICT REPLACE means a second insert of the same id overwrites
			// the earlier row.
			db.execSQL("CREATE TABLE IF NOT EXISTS "+TABLE_NAME+" (event_id INTEGER, event_name TEXT,start_date TEXT, end_date TEXT, description TEXT,address1 TEXT,address2 TEXT, UNIQUE(event_id) ON CONFLICT REPLACE);");
			db.execSQL("CREATE TABLE IF NOT EXISTS "+TABLE_NAME_EVENT_BM+" (event_id TEXT, event_name TEXT,start_date TEXT, end_date TEXT,description TEXT, city TEXT, address1 TEXT, address2 TEXT,state TEXT, country TEXT, zipcode TEXT, hashtag TEXT, image TEXT, bookmark TEXT, UNIQUE(event_id, bookmark) ON CONFLICT REPLACE);");
			
		}
  
		/**
		 * Only the event table is dropped. The bookmark table survives the upgrade because
		 * onCreate uses CREATE TABLE IF NOT EXISTS.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
		 {
			Log.w("Example", "Upgrading database, this will drop tables and recreate.");
			db.execSQL("DROP TABLE IF EXISTS "+TABLE_NAME);
			onCreate(db);
		}
	}

	public EventDataHelper(Context context) {
		this.context = context;
		OpenHelper openHelper = new OpenHelper(this.context);
		// getWritableDatabase runs onCreate on a new file, or onUpgrade when the stored version is
		// lower than DATABASE_VERSION.
		this.db = openHelper.getWritableDatabase();	
		// The database file is shared, and another helper may have created it first.
		openHelper.onCreate(db);
	}

	/**
	 * Closes any current handle before opening a new one with the given context. The context field
	 * keeps the constructor's context, and the reopen paths in the query methods use that one.
	 */
	public void open(Context con) {
		if(db != null && db.isOpen()){
			db.close();
		}
		OpenHelper openHelper = new OpenHelper(con);
		this.db = openHelper.getWritableDatabase();
		openHelper.onCreate(db);
	}

	public void close() {
		if(db != null)
		{
		db.close();
		db = null;
		}
	}
	/**
	 * Stores every column of the event together with the given bookmark flag. It returns the new
	 * row id, or -999 when the insert throws, in which case the error is logged and not rethrown.
	 */
	public long insertBookmark(EventData edata,String bm) {
		ContentValues event_data = new ContentValues();
		event_data.put("event_id", edata.getEvent_id());
		event_data.put("event_name", edata.getEvent_name());
		event_data.put("start_date", edata.getStart_date());
		event_data.put("end_date", edata.getEnd_date());
		event_data.put("description", edata.getDescription());
		event_data.put("city", edata.getCity());
		event_data.put("address1", edata.getAddress1());
		event_data.put("address2", edata.getAddress2());
		event_data.put("state", edata.getState());
		event_data.put("country", edata.getCountry());
		event_data.put("zipcode", edata.getZipcode());
		event_data.put("hashtag", edata.getHashtag());
		event_data.put("image", edata.getImageURL());
		event_data.put("bookmark", bm);
		long rowId=-999;
		try{
			rowId = db.insertOrThrow(TABLE_NAME_EVENT_BM, null, event_data);
		}catch(Exception e){
			Log.e("error db", "errrr");
		}
		return rowId;
	}
	/**
	 * The delete and insert do not share a transaction. If the insert fails after the delete, no
	 * last-visited row is left. Only rows with bookmark 0 are cleared, so the old row is replaced
	 * only when bm is "0".
	 */
	public long insertLastVisitedEvent(EventData edata,String bm) {
		ContentValues event_data = new ContentValues();
		event_data.put("event_id", edata.getEvent_id());
		event_data.put("event_name", edata.getEvent_name());
		event_data.put("start_date", edata.getStart_date());
		event_data.put("end_date", edata.getEnd_date());
		event_data.put("description", edata.getDescription());
		event_data.put("city", edata.getCity());
		event_data.put("address1", edata.getAddress1());
		event_data.put("address2", edata.getAddress2());
		event_data.put("state", edata.getState());
		event_data.put("country", edata.getCountry());
		event_data.put("zipcode", edata.getZipcode());
		event_data.put("hashtag", edata.getHashtag());
		event_data.put("image", edata.getImageURL());
		event_data.put("bookmark", bm);
		long rowId=-999;
		try{
			// only one last-visited event (bookmark=0) is kept
			db.delete(TABLE_NAME_EVENT_BM, "bookmark=0", null);
			rowId = db.insertOrThrow(TABLE_NAME_EVENT_BM, null, event_data);
		}catch(Exception e){
			Log.e("error db", "errrr");
		}
		return rowId;
	}
	/**
	 * The name argument is not used. The row comes from EventList.eventList at EventList.index,
	 * which must point at a valid entry, or the get call throws before the try block.
	 */
	public long insert(String name) {
		Log.i("before ","inserting");
		EventData data = EventList.eventList.get(EventList.index);
		Log.i("before ","inserting"+data.getEvent_id());
		ContentValues event_data = new ContentValues();
		event_data.put("event_id", data.getEvent_id());
		event_data.put("event_name", data.getEvent_name());
		event_data.put("start_date", data.getStart_date());
		event_data.put("end_date", data.getEnd_date());
		event_data.put("description", data.getDescription());
		event_data.put("address1", data.getAddress1());
		event_data.put("address2", data.getAddress2());
		long rowId=-999;
		try{
			// Clearing the table first leaves at most one event row, the latest one inserted.
			db.delete(TABLE_NAME, null, null);
			rowId = db.insertOrThrow(TABLE_NAME, null, event_data);
		}catch(Exception e){
			Log.e("error db", "err");
		}
		return rowId;
	}

	public void deleteAll() {
     db.delete(TABLE_NAME, null, null);
	    }

	/**
	 * Removes only the bookmark row (bookmark "1") for the event, so its last-visited row stays.
	 * Returns the number of rows deleted.
	 */
	public int deleteBM(String event_id) {
		return db.delete(TABLE_NAME_EVENT_BM, "event_id=? AND bookmark=?", new String[]{event_id,"1"});		
	    }
	/**
	 * Returns the event_id of every bookmarked row. If there are none, moveToFirst leaves the
	 * cursor after the last row, the loop never runs, and the list is empty.
	 */
	public ArrayList<String> checkBM() {
		
		ArrayList<String> slist = new ArrayList<String>();
		if(!db.isOpen()){
			// This reopen goes by file name and does not run onCreate, so it relies on the tables
			// already existing.
			db = context.openOrCreateDatabase("torbevo07.db", SQLiteDatabase.CREATE_IF_NECESSARY, null);
		}
		cur = db.query(TABLE_NAME_EVENT_BM, new String[]{ "event_id"}, "bookmark=?", new String[]{"1"}, null, null, null);
		cur.moveToFirst();
		while(!cur.isAfterLast()){
			slist.add(cur.getString(0));
			cur.moveToNext();
		}
		if(cur != null){
			cur.close();
		}
		return slist;
			    }
	
	/**
	 * Returns the event_id of the last row read with bookmark 0, or "" when there is none. The
	 * loop overwrites last on each row.
	 */
	public String checkLastEvent() {
		
		String last="";
		if(!db.isOpen()){
			db = context.openOrCreateDatabase("torbevo07.db", SQLiteDatabase.CREATE_IF_NECESSARY, null);
		}
		cur = db.query(TABLE_NAME_EVENT_BM, new String[]{ "event_id"}, "bookmark=?", new String[]{"0"}, null, null, null);
		cur.moveToFirst();
		while(!cur.isAfterLast()){
			
				last = cur.getString(0);
				cur.moveToNext();
		}
		if(cur != null){
			cur.close();
		}
		return last;
			    }
	
	/**
	 * Reads every bookmark-table row, both bookmarked (1) and last visited (0). The column indexes
	 * follow the CREATE TABLE order, from 0 for event_id to 13 for bookmark.
	 */
	public List<EventData> getBMEvent() {
		list = new ArrayList<EventData>();
		if(!db.isOpen()){
			db = context.openOrCreateDatabase("torbevo07.db", SQLiteDatabase.CREATE_IF_NECESSARY, null);
		}
		// Writes DATABASE_VERSION into the file so that a later OpenHelper open does not run
		// onUpgrade for a handle reopened by name.
		db.setVersion(DATABASE_VERSION);
		db.setLocale(Locale.getDefault());
		db.setLockingEnabled(true);
		cur = db.query(TABLE_NAME_EVENT_BM, null, null, null, null, null, null);
		cur.moveToFirst();
		while(!cur.isAfterLast()){
			EventData edata = new EventData();
			edata.setEvent_id(cur.getString(0));
			edata.setEvent_name(cur.getString(1));
			edata.setStart_date(cur.getString(2));
			edata.setEnd_date(cur.getString(3));
			edata.setDescription(cur.getString(4));
			edata.setCity(cur.getString(5));
			edata.setAddress1(cur.getString(6));
			edata.setAddress2(cur.getString(7));
			edata.setState(cur.getString(8));
			edata.setCountry(cur.getString(9));
			edata.setZipcode(cur.getString(10));
			edata.setHashtag(cur.getString(11));
			edata.setImageURL(cur.getString(12));
			edata.setBm(cur.getString(13));
			list.add(edata);
			cur.moveToNext();
		}
		if(cur != null){
			cur.close();
		}
		return list;
	}
	/**
	 * Reads the event table, which holds at most one row after insert. Indexes 0 to 6 follow its
	 * CREATE TABLE order, from event_id to address2.
	 */
	public List<EventData> selectAll() {
			Log.i("11111","111111");
		// This local list shadows the static list field, so selectAll leaves the shared list
		// unchanged.
		List<EventData> list = new ArrayList<EventData>();
		Log.i("11111","111111");
		if(!db.isOpen()){
			db = context.openOrCreateDatabase("torbevo07.db", SQLiteDatabase.CREATE_IF_NECESSARY, null);
		}
		Log.i("11111","111111");
		db.setVersion(DATABASE_VERSION);
		db.setLocale(Locale.getDefault());
		db.setLockingEnabled(true);
		Log.i("11111","111111");
		cur = db.query(TABLE_NAME, null, null, null, null, null, null);
		Log.i("11111","111111");
		cur.moveToFirst();
		Log.i("11111","111111");
		while(!cur.isAfterLast()){
			EventData edata = new EventData();
			edata.setEvent_id(cur.getString(0));
			edata.setEvent_name(cur.getString(1));
			edata.setStart_date(cur.getString(2));
			edata.setEnd_date(cur.getString(3));
			edata.setDescription(cur.getString(4));
			edata.setAddress1(cur.getString(5));
			edata.setAddress2(cur.getString(6));
			list.add(edata);
			cur.moveToNext();
		}
		if(cur != null){
			cur.close();
		}
		return list;
	}
}
