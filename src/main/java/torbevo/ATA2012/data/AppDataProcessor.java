/*
 * Turns app design JSON into AppDesignData objects and stores design images in the
 * EVENT_APP_DESIGN_DATA table as rows of image name, image bytes and color code. callInsertion
 * downloads an image URL and hands the bytes to insertData, which opens a new AppDesingDataHelper
 * for each row. The name "inner_bg" skips the download and stores a row with no image.
 * getJSONStringFromDB reloads the whole table into the static dad list, so every reader of dad
 * sees the latest load. Each helper opens the database in its constructor and closes it when an
 * operation finishes.
 */
package torbevo.ATA2012.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import torbevo.ATA2012.AppDesignData;
import torbevo.ATA2012.DesignApplicationData;
import torbevo.ATA2012.EventList;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Locale;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Parses app design JSON into AppDesignData and keeps design images in the EVENT_APP_DESIGN_DATA
 * table of torbevo07.db. Rows loaded back from the table go into the static dad list.
 */
public class AppDataProcessor {

	/**
	 * Every getAppDesignListFromJSON call on this instance appends to this list and none clears
	 * it, so a second parse returns the earlier entries followed by the new ones.
	 */
	private ArrayList<AppDesignData> appDesingList = new ArrayList<AppDesignData>();
	/**
	 * Shared by all instances; selectAll clears it and refills it with one entry per table row.
	 */
	public static ArrayList<DesignApplicationData> dad = new ArrayList<DesignApplicationData>();
	HttpEntity entity;
	Object[] sponsor_type_array;
	
	/**
	 * Throws if the string is not JSON or has no "data" array, and a ClassCastException propagates
	 * if an element is not an object. Each field is read in its own try, so a missing or
	 * non-string key leaves only that field unset and the other fields are still read.
	 */
	public ArrayList<AppDesignData> getAppDesignListFromJSON(String jsonString)throws Exception{
		JSONObject jsonObject =new JSONObject(jsonString);
		JSONArray jArray = jsonObject.getJSONArray("data");
		AppDesignData app_design_data = new AppDesignData();
		for (int i=0; i<jArray.length(); i++) {

			JSONObject jObject = (JSONObject) jArray.get(i);
			 app_design_data = new AppDesignData();
			try{
				app_design_data.setSplash_image(jObject.getString(EventList.splash_image).trim());			
			}catch(Exception e){
				
			}
			try{
				app_design_data.setApp_main_bg(jObject.getString(EventList.menu_background_image).trim());
				Log.e("menu_background_image", "menu_background_image"+jObject.getString(EventList.menu_background_image).trim());
			}catch(Exception e){				
			}
			try{
				app_design_data.setInner_bg	(jObject.getString(EventList.app_background_img).trim());
				Log.e("app_background_img", "app_background_img"+jObject.getString(EventList.app_background_img).trim());

			}catch(Exception e){				
				
			}
			try{
				app_design_data.setMain_app_header(jObject.getString(EventList.main_top_nav_img).trim());
				Log.e("main_top_nav_img", "main_top_nav_img"+jObject.getString(EventList.main_top_nav_img).trim());

			}catch(Exception e){		
				
			}
			try{
				app_design_data.setApp_header(jObject.getString(EventList.top_nav_img).trim());
				Log.e("top_nav_img", "top_nav_img"+jObject.getString(EventList.top_nav_img).trim());

			}catch(Exception e){				
			}
		
			try{		
				app_design_data.setApp_back_button(jObject.getString(EventList.app_back_button_img).trim());
				Log.e("app_back_button_img", "app_back_button_img"+jObject.getString(EventList.app_back_button_img).trim());

			}catch(Exception e){				
			}
			try{		
				app_design_data.setApp_dashboard_button(jObject.getString(EventList.app_dashboard_button_img).trim());
				Log.e("app_dashboard_button_img", "app_dashboard_button_img"+jObject.getString(EventList.app_dashboard_button_img).trim());

			}catch(Exception e){				
			}
			
			
			    // Added even when every field failed, so the list gets one entry per array
			    // element.
			    appDesingList.add(app_design_data);
				}
		return appDesingList;				
	}
	/**
	 * designName and imgPath must be non-null, since equals is called on both. Example:
	 * ("inner_bg", "", "#fff") stores a row with a null image and makes no request. Another name
	 * with an empty imgPath stores nothing. Any other name with a URL stores a row only if the GET
	 * answers 200.
	 */
	public void callInsertion(String designName,String imgPath,String colorCode, Context context) throws ClientProtocolException, IOException{
		DefaultHttpClient mHttpClient = new DefaultHttpClient();
		if ( !designName.equals( "inner_bg") && !imgPath.equals("")){
			HttpGet mHttpGet = new HttpGet(imgPath);
			// entity is a field, so it is cleared first; otherwise a failed request would leave an
			// earlier call's body in place to be stored again.
			entity = null;
			try{
				HttpResponse mHttpResponse = mHttpClient.execute(mHttpGet);
				// Only a 200 response assigns entity, so no other answer stores an image.
				if(mHttpResponse.getStatusLine().getStatusCode()==200){
					 entity = mHttpResponse.getEntity();
					}
				
			}catch(Exception e){
				e.printStackTrace();
			}
			if(entity != null)
			{
				try {
					insertData(designName,EntityUtils.toByteArray(entity),colorCode,context);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}	
				 
		}else if( designName.equals( "inner_bg"))
		{
			insertData(designName,null,colorCode,context);
		}
		// Closes the client's connections, including one still holding an unread non-200 body.
		mHttpClient.getConnectionManager().shutdown();
	}
	
	/**
	 * The helper's insert closes the database itself; num is the new row ID, or -999 if the insert
	 * failed.
	 */
	private void insertData(String id, byte[] Image, String colorCode,Context context){
		Log.i("before ", "inserting");
		AppDesingDataHelper dhelper = new AppDesingDataHelper(context);
		long num = dhelper.insert(id, Image,colorCode);
		Log.i("&&&&&json stored**** ", ""+num);
		dhelper.close();
	}
	
	/**
	 * Nothing is returned; the rows land in the static dad list, which stays empty if the load
	 * fails.
	 */
	public void getJSONStringFromDB(Context context){	
		AppDesingDataHelper dhelper = new AppDesingDataHelper(context);
		try{
			AppDataProcessor.dad.clear();
			dhelper.selectAll();
		}catch(Exception ex){
			ex.printStackTrace();
			dhelper.close();
		}
		dhelper.close();
	}
	
	/**
	 * Opens the same torbevo07.db file, at the same version, as BannerDataHelper.
	 */
	public class AppDesingDataHelper {
		private static final String DATABASE_NAME = "torbevo07.db";
		private static final int DATABASE_VERSION = 3;

		private static final String TABLE_NAME = "EVENT_APP_DESIGN_DATA";
		private Context context;
		private SQLiteDatabase db;

		public AppDesingDataHelper(Context context) {

			this.context = context;

			OpenHelper openHelper = new OpenHelper(this.context);
			try{
				// If opening fails, the exception is dropped and db stays null.
				this.db = openHelper.getWritableDatabase();
			}catch(Exception ex){
			}

		}

		public void close(){
			db.close();	
		}

		/**
		 * Returns the row ID from insertOrThrow, or -999 on any error, and closes the database
		 * afterwards.
		 */
		public long insert( String id,byte[] image, String appBgColor) {
			long ret=-999L;
			Log.i("before ", "inserting");
			try{
				// onCreate runs only when the file is new, and BannerDataHelper may have created
				// the file with only BANNER_DATA in it, so this table is created here if it is
				// missing.
				db.execSQL("CREATE TABLE IF NOT EXISTS "+TABLE_NAME+" (image_id TEXT, image BLOB, " +
						"appBgColor TEXT);");
				
				ContentValues app_design_data = new ContentValues();
				app_design_data.put("image_id", id);
				app_design_data.put("image", image);				
				app_design_data.put("appBgColor", appBgColor);				

				ret = this.db.insertOrThrow(TABLE_NAME, null, app_design_data);
			}catch(Exception ex){
				Log.e("error db", ex.getMessage().toString());
			}finally{
				if(this.db.isOpen()){
					this.close();
				}
			}

			return ret;								
		}

		//		Delete all 
		public void deleteAll(){
			try{
				this.db.delete(TABLE_NAME, null, null);
				Log.i("design table deleted.", "design table deleted.");
			}catch(Exception ex){
			}	finally{
				if(this.db.isOpen()){
					this.close();
				}
			}


		}

		//get image
		public void selectAll(){
			Cursor cur;
			String temp_id;
			byte[] temp_image;
			String appBgColor;
			AppDataProcessor.dad.clear();

			try{
				if(!this.db.isOpen()){
					this.db = context.openOrCreateDatabase(DATABASE_NAME, SQLiteDatabase.CREATE_IF_NECESSARY, null);
				}
				// Runs on every path, so the version is stamped as 3 without going through
				// OpenHelper.
				db.setVersion(DATABASE_VERSION);
				db.setLocale(Locale.getDefault());
				db.setLockingEnabled(false);

				// A null column list selects every column, so indices 0, 1 and 2 follow the CREATE
				// TABLE order image_id, image, appBgColor; no ordering is requested.
				cur = db.query(TABLE_NAME, null, null, null, null, null, null);		

				// On an empty table isAfterLast is already true, so the loop body never runs.
				cur.moveToFirst();
				// Loop through all Results
				while (cur.isAfterLast() == false) {
					temp_id = cur.getString(0);
					// Null for rows stored under "inner_bg".
					temp_image = cur.getBlob(1);

					appBgColor=cur.getString(2);

					DesignApplicationData DADObj = new DesignApplicationData();

					DADObj.setTemp_id(temp_id);
					DADObj.setTemp_image(temp_image);
					DADObj.setAppBgColor(appBgColor);

					AppDataProcessor.dad.add(DADObj);

					cur.moveToNext();
				}
				cur.close();
			}catch(Exception ex){
				Log.i("event design", ex.toString());
			}finally{
				if(this.db.isOpen()){
					this.close();
				}
			}

		}

		/**
		 * onCreate runs only when the file does not exist yet. onUpgrade runs when the stored
		 * version is below 3 and drops only this table, so BANNER_DATA is left as it was.
		 */
		private class OpenHelper extends SQLiteOpenHelper {

			OpenHelper(Context context) {
				super(context, DATABASE_NAME, null, DATABASE_VERSION);
			}

			@Override
			public void onCreate(SQLiteDatabase db) {
				db.execSQL("CREATE TABLE IF NOT EXISTS "+TABLE_NAME+" (image_id TEXT, image BLOB," +
						"appBgColor TEXT);");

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
