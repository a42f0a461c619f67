/*
 * Turns the "data" array of a banner JSON string into BannerData objects and reads cached banners
 * back from the BANNER_DATA table of torbevo07.db. getJSONStringFromDB and the helper's selectAll
 * share the storedBanners list: the helper clears it and adds one BannerData per row. Each helper
 * opens the database in its constructor. insert, deleteAll and selectAll close it when they
 * finish, and selectAll reopens it first if it is closed.
 */
package torbevo.ATA2012.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses banner JSON into BannerData and caches banners in the BANNER_DATA table of torbevo07.db.
 */
public class BannerDataProcessor {

	/**
	 * Reassigned for every row selectAll reads, so it ends up holding the last row's banner.
	 */
	public BannerData bd;
	Context context;
	public BannerDataProcessor(Context context) {
		super();
		this.context = context;
	}


	/**
	 * Each parse on this instance appends to this list, and none clears it.
	 */
	private ArrayList<BannerData> bannerDataList = new ArrayList<BannerData>();

	/**
	 * Returns null when the string is not JSON or has no "data" array. Example: {"data":[]}
	 * returns the list unchanged, which is empty on a first parse. A non-object element makes
	 * getJSONObject throw out of the method. Each field has its own try, so a missing key leaves
	 * only that field at its default.
	 */
	public ArrayList<BannerData> getBannerListFromJSON(String jsonString)throws Exception{

		JSONObject jsonObject;
		JSONArray jArray ;

		BannerData bannerdata = new BannerData();

		try{

			jsonObject =new JSONObject(jsonString);

			jArray = jsonObject.getJSONArray("data");

		}catch(Exception e){

			jArray=null;

		}

		if (jArray!= null){
			if(jArray.length()>0)
			{

				for (int i=0; i<jArray.length(); i++) {

					JSONObject jObject = jArray.getJSONObject(i);

					bannerdata = new BannerData();

					try{
						bannerdata.setAd_id(jObject.getString("ad_id").trim());			
					}catch(Exception e){					
					}

					try{
						bannerdata.setEvent_id(jObject.getString("event_id").trim());			
					}catch(Exception e){					
					}
					try{
						bannerdata.setAd_html(jObject.getString("ad_html").trim());				
					}catch(Exception e){					
					}


					try{
						bannerdata.setImage_url(jObject.getString("image_url").trim());
					}catch(Exception e){				
					}
					try{
						// section is kept in memory only; insert has no column for it.
						bannerdata.setSection(jObject.getString("section").trim());
					}catch(Exception e){				

					}
					try{
						bannerdata.setGoto_url(jObject.getString("goto_url").trim());
					}catch(Exception e){				
					}

					bannerDataList.add(bannerdata);
				}
			}
			return bannerDataList;
		}

		return null;

	}


	private ArrayList<BannerData> storedBanners = new ArrayList<BannerData>();
	
	/**
	 * Returns the cached banners; empty when none are stored or the load fails.
	 */
	public ArrayList<BannerData> getJSONStringFromDB(){	
		BannerDataHelper dhelper = new BannerDataHelper(context);
		try{
			storedBanners.clear();
			dhelper.selectAll();
		}catch(Exception ex){
			ex.printStackTrace();
			dhelper.close();
		}
		dhelper.close();
		return storedBanners;
	}


	/**
	 * Uses the same file and version as AppDesingDataHelper, so whichever helper first opens a new
	 * file runs its own onCreate and creates only its own table.
	 */
	public class BannerDataHelper {
		private static final String DATABASE_NAME = "torbevo07.db";
		private static final int DATABASE_VERSION = 3;

		private static final String TABLE_NAME = "BANNER_DATA";
		private Context context;
		private SQLiteDatabase db;

		public BannerDataHelper(Context context) {

			this.context = context;

			OpenHelper openHelper = new OpenHelper(this.context);
			try{
				this.db = openHelper.getWritableDatabase();
			}catch(Exception ex){
			}

		}

		public void close(){
			db.close();	
		}

		/**
		 * Returns the row ID from insertOrThrow, or -999 on any error; id and section are not
		 * stored.
		 */
		public long insert( String ad_id,String event_id, String ad_html, String image_url, String goto_url) {
			long ret=-999L;

			try{

				Log.i("before ", "inserting");
				// Creates BANNER_DATA when the file was made by the other helper's onCreate.
				db.execSQL("CREATE TABLE IF NOT EXISTS "+TABLE_NAME+" (ad_id TEXT, event_id TEXT, " +
						"ad_html TEXT, image_url TEXT, goto_url TEXT);");

				ContentValues banner_data = new ContentValues();
				banner_data.put("ad_id", ad_id);
				banner_data.put("event_id", event_id);				
				banner_data.put("ad_html", ad_html);
				banner_data.put("image_url", image_url);	
				banner_data.put("goto_url", goto_url);	

				ret= db.insertOrThrow(TABLE_NAME, null, banner_data);
			}catch(Exception ex){
				Log.e("error db", ex.getMessage().toString());
			}finally{
				if(this.db.isOpen())
				{
					this.close();
				}
			}

			return ret;
		}

		//		Delete all 
		public void deleteAll(){
			// Deletes all rows but keeps the table; errors are ignored.
			try{
				db.delete(TABLE_NAME, null, null);
			}catch(Exception ex){
			}finally{
				if(this.db.isOpen())
				{
					this.close();
				}
			}

		}

		//get bannerdata
		public ArrayList<BannerData> selectAll(){
			Cursor cur;
			storedBanners.clear();

			try{
				if(!this.db.isOpen()){
					this.db = context.openOrCreateDatabase(DATABASE_NAME, SQLiteDatabase.CREATE_IF_NECESSARY, null);
				}
				db.setVersion(DATABASE_VERSION);
				db.setLocale(Locale.getDefault());
				db.setLockingEnabled(true);

				// Columns are read by position 0 to 4, which relies on the CREATE TABLE order
				// ad_id, event_id, ad_html, image_url, goto_url.
				cur = db.rawQuery("SELECT * FROM " +TABLE_NAME,null);

				// On an empty table moveToFirst is false and storedBanners stays empty.
				if (cur.moveToFirst()) {
					do {
						bd= new BannerData();

						bd.setAd_id(cur.getString(0));
						bd.setEvent_id(cur.getString(1));
						bd.setAd_html(cur.getString(2));
						bd.setImage_url(cur.getString(3));
						bd.setGoto_url(cur.getString(4));

						storedBanners.add(bd);

					} while (cur.moveToNext());
				}
				// Errors are swallowed, so storedBanners keeps whatever rows were read before the
				// failure.
				cur.close();

			}catch(Exception ex){
			}finally{
				if(this.db.isOpen()){
					this.close();
				}
			}
			return storedBanners;
		}


		private class OpenHelper extends SQLiteOpenHelper {

			OpenHelper(Context context) {
				super(context, DATABASE_NAME, null, DATABASE_VERSION);
			}

			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE IF NOT EXISTS "+TABLE_NAME+" (ad_id TEXT, event_id TEXT, ad_html TEXT, image_url TEXT, goto_url TEXT);");
			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				Log.w("Example",
						"Upgrading database, this will drop tables and recreate.");
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
				onCreate(db);
			}
		}
	}



}
