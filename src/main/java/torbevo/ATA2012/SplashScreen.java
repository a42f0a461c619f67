/*
 * Shows a splash layout with an animation, logs an app-launch row, and records the screen width,
 * height and density-based image names in static fields of this class and EventList. After a 3000
 * ms delay it sends the user to LoginPageActivity, EventSpecificSplash or GridHome. When the
 * device is online, the first visit downloads the event details, and later visits download a
 * versions list and reload the details when the event version has changed. Each download rebuilds
 * the stored design images through AppDataProcessor, and setAppImageFromDB turns them into
 * GridHome drawables. When offline, routing uses only the cached preferences. The screens share
 * state through static fields on ConstantData, GridHome, EventList and LoginPageActivity.
 */
package torbevo.ATA2012;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.FrameLayout;

import torbevo.ATA2012.data.AppDataProcessor;
import torbevo.ATA2012.data.ConstantData;
import torbevo.ATA2012.data.ReportDataProcessor;
import torbevo.ATA2012.data.Utility;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.SocketException;
import java.net.URL;
import java.net.URLConnection;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The launcher-side activity. Its instance state (the preference handles and
 * registration_required) lasts only until one of the delayed runnables calls finish.
 */
public class SplashScreen extends Activity {

	/**
	 * Holds the last non-empty getversions response under the key "mLastVersionLastVisit". It is
	 * used as a fallback when a later request returns "".
	 */
	private SharedPreferences mLastVersionResult;
	/**
	 * Holds the last non-empty eventdetails response under the key "mLastEventDetailsLastVisit".
	 * The routing code reopens this file by the same name, so the name and key must stay in step.
	 */
	private SharedPreferences mLastEventDetails;
	/**
	 * Last-visit data. This class only reads it: the LATVISIT flag, EVENT_ID, ORG_Id, EVENT_NAME
	 * and EVENT_POSITION.
	 */
	private SharedPreferences mLastVisitShare;

	/**
	 * Raw pixel width of the default display, set in onCreate before any routing happens.
	 */
	public static int width;
	/**
	 * The display height in pixels, except on a display exactly 720 pixels wide, where onCreate
	 * stores 35 instead.
	 */
	public static int height;
	public static String image_url = "";

	/**
	 * Delay in milliseconds that both the online and the offline runnable wait before routing.
	 */
	private final int SPLASH_DISPLAY_LENGTH = 3000;
	/**
	 * The Handler is created during construction on the main thread, so posted runnables first run
	 * there. onDestroy clears whatever is still pending.
	 */
	private Handler handler = new Handler();
	/**
	 * Filled by getEventLoginFromJSON and sent to LoginPageActivity as an extra. It stays "" until
	 * that parse finds a registration_required key.
	 */
	String registration_required = "";

	/** Called when the activity is first created. */
	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.d("before if isAirplaneModeOn", "isAirplaneModeOnisAirplaneModeOn");
		setContentView(R.layout.splashscreen);

		// Opened through the application context. Inside the runnable, the same files are reopened
		// by name, and those calls return the same stored data.
		mLastVersionResult = this.getApplication().getSharedPreferences("mLastVersionLastVisit", MODE_PRIVATE);
		mLastEventDetails = this.getApplication().getSharedPreferences("mLastEventDetailsLastVisit", MODE_PRIVATE);
		mLastVisitShare = this.getApplication().getSharedPreferences("LAST_VISIT_SHARE", MODE_PRIVATE);

		Log.d("before if isAirplaneModeOn", "isAirplaneModeOnisAirplaneModeOn");

		// A shared static typeface is loaded from the bundled DroidSans.ttf on every launch,
		// before any later screen can use it.
		ConstantData.typeface = Typeface.createFromAsset(getAssets(), "DroidSans.ttf");
		File cacheDir = null;
		try {
			// External storage is used only when it reports MEDIA_MOUNTED; otherwise the app's
			// internal cache dir is used. Any exception is swallowed, so a failed mkdirs never
			// blocks the launch.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				cacheDir = new File(Environment.getExternalStorageDirectory(), ConstantData.BASE_FOLDER);
			} else {
				cacheDir = getCacheDir();
			}
			if (!cacheDir.exists())
				cacheDir.mkdirs();
		} catch (Exception e) {
		
		}

		Date now = new Date();
		ReportDataProcessor rdp = new ReportDataProcessor(this);
		// Records an APP_LAUNCH row with the current time. GridHome.attId is read now, before
		// postData can refresh it from cookies, so it holds whatever value it had before this
		// launch.
		long res = rdp.new ReportDataHelper(this).insertTrackReportIntoDB(GridHome.attId, ConstantData.EVENT_Id, "APP_LAUNCH", ConstantData.EVENT_Id, ConstantData.DEVICEID, new Timestamp(now.getTime()).toString());
		// The returned row result is only logged and never checked.
		Log.e("Track Inserted result into db..", "" + res);

		Display d = getWindowManager().getDefaultDisplay();
		width = d.getWidth();
		// On a display exactly 720 pixels wide, height becomes 35. Any other width stores the real
		// display height.
		if (width == 720) {
			height = 35;
		} else {
			height = d.getHeight();
		}

		DisplayMetrics metrics = new DisplayMetrics();
		// Example: a 160 dpi phone that is 480 px wide gets the 320 set. A 160 dpi device that is
		// 800 px wide takes the large 800 set.
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Picks the image resource names by screen density. A density with no case here gets the
		// XXHIGH names: the 800 set except for the app background, which uses 480_800.
		switch (metrics.densityDpi) {
		case DisplayMetrics.DENSITY_LOW:
			Log.e("Device IDentification", "LOW");
			EventList.splash_image = "splash_screen_240_290";
			EventList.menu_background_image = "menu_background_240_290";
			EventList.main_top_nav_img = "main_top_nav_240_33";
			EventList.top_nav_img = "top_nav_240_33";
			EventList.app_background_img = "app_background_240_290";
			EventList.app_back_button_img = "back_button_240_320";
			EventList.app_dashboard_button_img = "dashboard_button_240_320";
			break;

		case DisplayMetrics.DENSITY_MEDIUM:

			Log.e("Device IDentification", "MED");
			// Tablets with medium density use the large images.
			if (width >= 600)
			{

				EventList.splash_image = "splash_screen_800_1017";
				EventList.menu_background_image = "menu_background_800_1017";
				EventList.main_top_nav_img = "main_top_nav_800_110";
				EventList.top_nav_img = "top_nav_800_110";
				EventList.app_background_img = "app_background_800_1017";
				EventList.app_back_button_img = "back_button_800_1280";
				EventList.app_dashboard_button_img = "dashboard_button_800_1280";
				}
			else
			{
				EventList.splash_image = "splash_screen_320_416";
				EventList.menu_background_image = "menu_background_320_416";
				EventList.main_top_nav_img = "main_top_nav_320_45";
				EventList.top_nav_img = "top_nav_320_45";
				EventList.app_background_img = "app_background_320_460";
				EventList.app_back_button_img = "back_button_320_480";
				EventList.app_dashboard_button_img = "dashboard_button_320_480";	
			}
			
			break;

		case DisplayMetrics.DENSITY_HIGH:
			Log.e("Device IDentification", "HIGH");
			EventList.splash_image = "splash_screen_480_670";
			EventList.menu_background_image = "menu_background_480_670";
			EventList.main_top_nav_img = "main_top_nav_480_66";
			EventList.top_nav_img = "top_nav_480_66";
			EventList.app_background_img = "app_background_480_800";
			EventList.app_back_button_img = "back_button_480_800";
			EventList.app_dashboard_button_img = "dashboard_button_480_800";
			break;

		case DisplayMetrics.DENSITY_XHIGH:
			Log.e("Device IDentification", "XHIGH");
			EventList.splash_image = "splash_screen_800_1017";
			EventList.menu_background_image = "menu_background_800_1017";
			EventList.main_top_nav_img = "main_top_nav_800_110";
			EventList.top_nav_img = "top_nav_800_110";
			EventList.app_background_img = "app_background_800_1017";
			EventList.app_back_button_img = "back_button_800_1280";
			EventList.app_dashboard_button_img = "dashboard_button_800_1280";
			break;
		
		case DisplayMetrics.DENSITY_XXHIGH:
		default:

			EventList.splash_image = "splash_screen_800_1017";
			EventList.menu_background_image = "menu_background_800_1017";
			EventList.main_top_nav_img = "main_top_nav_800_110";
			EventList.top_nav_img = "top_nav_800_110";
			EventList.app_background_img = "app_background_480_800";
			EventList.app_back_button_img = "back_button_800_1280";
			EventList.app_dashboard_button_img = "dashboard_button_800_1280";
			break;
		
		}

		
			// Online means a connection is reported and airplane mode is off. If either test
			// fails, the offline runnable is posted, and it never makes a request.
			if (Utility.checkInternetConection(this) && !isAirplaneModeOn(this)) {
				Log.i("isAirplaneModeOn", "in else");

				// The runnable first fires on the main thread after SPLASH_DISPLAY_LENGTH.
				handler.postDelayed(new Runnable() {

					@Override
					public void run() {
						// Android refuses network calls on the main thread, so after the delay the
						// requests and the routing below run again on a worker thread.
						if (Looper.myLooper() == Looper.getMainLooper()) {
							// Starts the same Runnable instance again. On the new thread
							// Looper.myLooper() is null, so the check fails and the body below
							// runs.
							new Thread(this).start();
							return;
						}
						try{
							// A missing LATVISIT key reads as false, which means the first visit.
							boolean vistedFlag = mLastVisitShare.getBoolean("LATVISIT",false);//Its for second Onwards Visit.
							Log.e("Lastvisittttt","ssssssssssssss "+vistedFlag);
							if(!vistedFlag)//Its for First Visit.
							{
								String url = "https://conf.eventhost.example/conf/v1/main/eventdetails.php?event_id=" + ConstantData.EVENT_Id+"&format=json";
								String result="";
									// Connectivity is checked again, because it may have changed
									// during the delay. An empty result leaves the older cached
									// details untouched.
									if (Utility.checkInternetConection(SplashScreen.this)) {
										result = postData(url, new ArrayList<NameValuePair>());
										if(!(result.equals("")))
										{
											SharedPreferences.Editor ed = mLastEventDetails.edit();
											ed.putString("mLastEventDetailsLastVisit", result);
											ed.commit();
										}
									}
									
									// This local shadows the field of the same name and reads
									// either the details just committed or an older cache.
									SharedPreferences mLastEventDetails = getApplication().getSharedPreferences("mLastEventDetailsLastVisit", MODE_PRIVATE);
									SharedPreferences userpref = getApplication().getSharedPreferences("userdetails", MODE_PRIVATE);
									String eventDetails = mLastEventDetails.getString("mLastEventDetailsLastVisit","");
								
									String mLogin = getEventLoginFromJSON(eventDetails);
									
									// Clear the stored design images.
									AppDataProcessor adp = new AppDataProcessor();
									// Starts empty so that a failed parse leaves nothing to
									// insert.
									ArrayList<AppDesignData> appDesingList = new ArrayList<AppDesignData>();
									try {
										
										AppDataProcessor.AppDesingDataHelper ad = adp.new AppDesingDataHelper(getApplicationContext());
											// Empties the design table and resets the static
											// splash drawable. After this, a splash image exists
											// only if a new "splash" row is decoded below.
											ad.deleteAll();
											EventList.splashimage = null;
									} catch (Exception e) {
									}
									// Details that don't parse leave the list empty, so no image
									// is stored and the routing below still runs.
									try {
										appDesingList = adp.getAppDesignListFromJSON(eventDetails);
									} catch (Exception e) {
										e.printStackTrace();
									}
									for (AppDesignData appDesignData : appDesingList) {
										try {
											
											// Each design entry gives seven rows keyed "splash",
											// "main_bg", "inner_bg", "header", "main_header",
											// "back_button" and "dashboard_button". These keys are
											// the names that setAppImageFromDB and the splash
											// lookup match. Every call also passes the entry's
											// inner_bg. A thrown IOException or
											// ClientProtocolException skips the rest of that
											// entry's inserts.
											adp.callInsertion("splash", appDesignData.getSplash_image(),appDesignData.getInner_bg(),SplashScreen.this);
											adp.callInsertion("main_bg", appDesignData.getApp_main_bg(),appDesignData.getInner_bg(),SplashScreen.this);
											adp.callInsertion("inner_bg", appDesignData.getInner_bg(),appDesignData.getInner_bg(),SplashScreen.this);
											adp.callInsertion("header", appDesignData.getApp_header(),appDesignData.getInner_bg(),SplashScreen.this);
											adp.callInsertion("main_header", appDesignData.getMain_app_header(),appDesignData.getInner_bg(),SplashScreen.this);
											adp.callInsertion("back_button", appDesignData.getApp_back_button(),appDesignData.getInner_bg(),SplashScreen.this);
											adp.callInsertion("dashboard_button", appDesignData.getApp_dashboard_button(),appDesignData.getInner_bg(),SplashScreen.this);
										} catch (ClientProtocolException e) {
											e.printStackTrace();
										} catch (IOException e) {
											e.printStackTrace();
										}
									}
									// Decodes the freshly stored rows into GridHome's static
									// drawables before the next screen opens.
									setAppImageFromDB(SplashScreen.this);
							
							// Login is needed only when login_required equals "y" in any case and
							// no "info" is stored in userdetails. This path does not finish here;
							// the finish at the end of the try closes the splash.
							if ("y".equalsIgnoreCase(mLogin) && userpref.getString("info",null) ==null) {
								Intent intent = new Intent(SplashScreen.this, LoginPageActivity.class);
								intent.putExtra("fromSplash", "y");
								intent.putExtra("registration_required",registration_required);
								startActivity(intent);

								
								} else {
							//Loading Dashboard After Login..	
								try{
									// Fills AppDataProcessor.dad from the database. Only the first
									// "splash" row is decoded, then the loop stops. Any exception
									// leaves splashimage null from the reset above.
									adp.getJSONStringFromDB(SplashScreen.this);
									for (DesignApplicationData add : AppDataProcessor.dad)
									{
										String ImageName = add.getTemp_id();

										if (ImageName.equals("splash"))
										{
											byte[] splash_bytes = add.getTemp_image();

											Resources res = getResources();
											EventList.splashimage = new BitmapDrawable(res,BitmapFactory.decodeByteArray(splash_bytes, 0, splash_bytes.length));

											break;
										}
									}

								}
								catch(Exception e)
								{
									
								}
								// A decoded splash image sends the user to EventSpecificSplash,
								// and no image sends them to GridHome. The transition is set after
								// finish so it applies to this exit.
								if (EventList.splashimage != null) {
									Intent intent = new Intent(SplashScreen.this, EventSpecificSplash.class);
									startActivity(intent);
									finish();
									overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
								}
								else {
									Intent intent = new Intent(SplashScreen.this, GridHome.class);
									startActivity(intent);
									finish();
									overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
								}
							
								}
							
							}
							else{
								
								
								// Restores the event identity of the last visit. Missing keys give
								// a single space, and a missing EVENT_POSITION gives 0.
								ConstantData.EVENT_Id = mLastVisitShare.getString("EVENT_ID", " ");
								Log.e("Lastvisittttt","ddddddd "+String.valueOf(mLastVisitShare.getString("EVENT_ID", " ")));
								
								ConstantData.ORG_Id = mLastVisitShare.getString("ORG_Id", " ");
								Log.e("Lastvisittttt","ffffffff "+String.valueOf(mLastVisitShare.getString("ORG_Id", " ")));
								
								ConstantData.EVENT_NAME = mLastVisitShare.getString("EVENT_NAME", " ");
								Log.e("Lastvisittttt","gggggggg "+String.valueOf(mLastVisitShare.getString("EVENT_NAME", " ")));
								
								GridHome.index = mLastVisitShare.getInt("EVENT_POSITION", 0);
								Log.e("Lastvisittttt","hhhhhhhh "+String.valueOf(mLastVisitShare.getInt("EVENT_POSITION", 0)));
								// Set to true on every online return visit, before the versions
								// request.
								ConstantData.withoutEvntList=true;
								String url = "https://conf.eventhost.example/conf/v1/main/getversions.php?format=json&event_id="+ConstantData.EVENT_Id;
								Log.e("url",url+"");
								String result = "";
								// The URL uses the EVENT_Id restored just above, so the order of
								// these lines matters.
								result = postData(url, new ArrayList<NameValuePair>());
							
								Log.e("result of Versions..",result.toString()+"");
								// A successful response replaces the cache. An empty one (no
								// network or a failed request) falls back to the last cached
								// versions, and if there are none the result stays "".
								if(!(result.equals("")))
								{
									SharedPreferences.Editor ed = mLastVersionResult.edit();
									ed.putString("mLastVersionLastVisit", result);
									ed.commit();
								}
								else
								{
									result=mLastVersionResult.getString("mLastVersionLastVisit", "");
								}
								
								HashMap<String, String> hmap = new HashMap<String, String>();
								try {
									// A parse failure leaves the empty map, so hmap.get("event")
									// is null and the reload block is skipped.
									hmap = ConstantData.getVersionMap(result);
								} catch (Exception e) {
									e.printStackTrace();
								}
								SharedPreferences versionPref = getSharedPreferences("version_pref01",MODE_PRIVATE);
								
								// null until a version is first saved, so on the first online
								// return visit any server version counts as new.
								String event = versionPref.getString("event", null);
								
								// Reload the event details when the server reports a version other
								// than the stored one. With no versions at all, the cached details
								// are used.
								if(hmap.get("event") != null && !hmap.get("event").equals(event))
								{
									// Kept aside and written to version_pref01 only when the
									// reload succeeds.
									String ver = hmap.get("event");
									// The request carries the stored version, event, in its
									// version parameter.
									String detailsUrl = "https://conf.eventhost.example/conf/v1/main/eventdetails.php?event_id="+ConstantData.EVENT_Id+"&format=json&version="+event;
								 
									String detailsResult="";
									if (Utility.checkInternetConection(SplashScreen.this)) 
									{
										// Only a non-empty response replaces the cached details
										// and rebuilds the design rows. An empty one leaves both
										// as they were.
										detailsResult = postData(detailsUrl, new ArrayList<NameValuePair>());
					   				
										if(!(detailsResult.equals("")))
										{
											SharedPreferences.Editor ed = mLastEventDetails.edit();
											ed.putString("mLastEventDetailsLastVisit", detailsResult);
											ed.commit();
					   						
											// Clear the stored design images and store the new ones.
											try {
												
												AppDataProcessor adp = new AppDataProcessor();
												AppDataProcessor.AppDesingDataHelper ad = adp.new AppDesingDataHelper(getApplicationContext());
							        			
												ad.deleteAll();
												EventList.splashimage = null;
												
												try {
													// Unlike the first-visit path, the parsed list is
													// kept in the static GridHome.appDesingList.
													GridHome.appDesingList = adp.getAppDesignListFromJSON(detailsResult);
												} catch (Exception e) {
													e.printStackTrace();
												}
												// This runs the same seven keyed inserts as the
												// first visit. A failure inside one entry skips the
												// rest of that entry, and any other exception ends
												// the rebuild through the outer empty catch.
												for (AppDesignData appDesignData : GridHome.appDesingList) {
													try {

														adp.callInsertion("splash",appDesignData.getSplash_image(),appDesignData.getInner_bg(),SplashScreen.this);
														adp.callInsertion("main_bg", appDesignData.getApp_main_bg(),appDesignData.getInner_bg(),SplashScreen.this);
														adp.callInsertion("inner_bg", appDesignData.getInner_bg(),appDesignData.getInner_bg(),SplashScreen.this);
														adp.callInsertion("header", appDesignData.getApp_header(),appDesignData.getInner_bg(),SplashScreen.this);
														adp.callInsertion("main_header", appDesignData.getMain_app_header(),appDesignData.getInner_bg(),SplashScreen.this);
														adp.callInsertion("back_button", appDesignData.getApp_back_button(),appDesignData.getInner_bg(),SplashScreen.this);
														adp.callInsertion("dashboard_button", appDesignData.getApp_dashboard_button(),appDesignData.getInner_bg(),SplashScreen.this);
													} catch (ClientProtocolException e) {
														e.printStackTrace();
													} catch (IOException e) {
														e.printStackTrace();
													}
												}
												setAppImageFromDB(SplashScreen.this);
												
											} catch (Exception e) 
											{
											}
		
										}
									
									}
									
									// The server version is stored only when the details came;
									// otherwise the old one stays, so the next launch asks again.
									SharedPreferences.Editor editor = versionPref.edit();
									// Example: stored "3" and server "4". If the details arrive,
									// "4" is saved. If the fetch returned "", "3" is kept.
									editor.putString("event", detailsResult.equals("") ? event : ver);
									editor.commit();
						    
								}
					   				
								// Routing reads the details cache again, so it sees either the
								// reloaded details or the older ones. An exception anywhere in
								// this block skips routing, but the finish below still runs.
								try{
									SharedPreferences mLastEventDetails = getApplication().getSharedPreferences("mLastEventDetailsLastVisit", MODE_PRIVATE);
									SharedPreferences userpref = getApplication().getSharedPreferences("userdetails", MODE_PRIVATE);
									String eventDetails = mLastEventDetails.getString("mLastEventDetailsLastVisit","");
									String mLogin = getEventLoginFromJSON(eventDetails);
					   					
									// The same login rule as the first visit. The
									// registration_required extra comes from the parse on the line
									// above.
									if ("y".equalsIgnoreCase(mLogin) && userpref.getString("info",null) ==null) {
										Intent intent = new Intent(SplashScreen.this, LoginPageActivity.class);
										intent.putExtra("fromSplash", "y");
										intent.putExtra("registration_required",registration_required);
										startActivity(intent);
									} else {
									     
										try{
											AppDataProcessor adp = new AppDataProcessor();
											// The design rows are read from the database whether
											// or not a reload happened, so the splash from an
											// earlier visit is used when nothing changed.
											adp.getJSONStringFromDB(SplashScreen.this);
											for (DesignApplicationData add : AppDataProcessor.dad)
											{
												String ImageName = add.getTemp_id();
		
												if (ImageName.equals("splash"))
												{
													byte[] splash_bytes = add.getTemp_image();
		
													Resources res = getResources();
													EventList.splashimage = new BitmapDrawable(res,BitmapFactory.decodeByteArray(splash_bytes, 0, splash_bytes.length));
		
													break;
												}
											}
		
										}
										catch(Exception e)
										{
											
										}
										if (EventList.splashimage != null) {
											Intent intent = new Intent(SplashScreen.this, EventSpecificSplash.class);
											startActivity(intent);
											finish();
											overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
										}
										else {
											Intent intent = new Intent(SplashScreen.this, GridHome.class);
											startActivity(intent);
											finish();
											overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
										}
											
									}
								}
								catch(Exception e){}
									
							}	
							// This is reached after every route in this try, including the login
							// route, so the splash always closes unless an exception was thrown
							// before it.
							finish();
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
				}, SPLASH_DISPLAY_LENGTH);
			}
			
			
		
		else {
			Log.i("isAirplaneModeOn", "isAirplaneModeOnisAirplaneModeOn");
				// The offline runnable stays on the main thread and makes no network calls; it
				// works only from the preferences and the database.
				handler.postDelayed(new Runnable() {
		
					@Override
					public void run() {
						try{
							boolean vistedFlag = mLastVisitShare.getBoolean("LATVISIT",false);//Its for second Onwards Visit.
							// On an offline return visit, the event identity is restored and the
							// user is routed from cached data. No version check is done.
							if(vistedFlag)
							{
								ConstantData.EVENT_Id = mLastVisitShare.getString("EVENT_ID", " ");
								Log.e("Lastvisittttt","ddddddd "+String.valueOf(mLastVisitShare.getString("EVENT_ID", " ")));
								
								ConstantData.ORG_Id = mLastVisitShare.getString("ORG_Id", " ");
								Log.e("Lastvisittttt","ffffffff "+String.valueOf(mLastVisitShare.getString("ORG_Id", " ")));
								
								ConstantData.EVENT_NAME = mLastVisitShare.getString("EVENT_NAME", " ");
								Log.e("Lastvisittttt","gggggggg "+String.valueOf(mLastVisitShare.getString("EVENT_NAME", " ")));
								
								GridHome.index = mLastVisitShare.getInt("EVENT_POSITION", 0);
								Log.e("Lastvisittttt","hhhhhhhh "+String.valueOf(mLastVisitShare.getInt("EVENT_POSITION", 0)));
								try{
									SharedPreferences mLastEventDetails = getApplication().getSharedPreferences("mLastEventDetailsLastVisit", MODE_PRIVATE);
									SharedPreferences userpref = getApplication().getSharedPreferences("userdetails", MODE_PRIVATE);
									String eventDetails = mLastEventDetails.getString("mLastEventDetailsLastVisit","");
									// With no cache, the parse fails and returns null, so the user
									// goes to GridHome without a login.
									String mLogin = getEventLoginFromJSON(eventDetails);
									if ("y".equalsIgnoreCase(mLogin) && userpref.getString("info",null) ==null) 
									{
										Intent intent = new Intent(SplashScreen.this, LoginPageActivity.class);
										intent.putExtra("fromSplash", "y");
										intent.putExtra("registration_required",registration_required);
										startActivity(intent);
									} 
									else 
									{
								    //Loading Dashboard After Login..	
										try
										{
											AppDataProcessor adp = new AppDataProcessor();
											adp.getJSONStringFromDB(SplashScreen.this);
											for (DesignApplicationData add : AppDataProcessor.dad)
											{
												String ImageName = add.getTemp_id();
												if (ImageName.equals("splash"))
												{
													byte[] splash_bytes = add.getTemp_image();
													Resources res = getResources();
													EventList.splashimage = new BitmapDrawable(res,BitmapFactory.decodeByteArray(splash_bytes, 0, splash_bytes.length));
													break;
												}
											}
		
										}
										catch(Exception e)
										{
											
										}
									
									if (EventList.splashimage != null) 
									{
										Intent intent = new Intent(SplashScreen.this, EventSpecificSplash.class);
										startActivity(intent);
										finish();
										overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
									}
									else
									{
										Intent intent = new Intent(SplashScreen.this, GridHome.class);
										startActivity(intent);
										finish();
										overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
									}		
								
								}
									
															
								}
								catch(Exception ex)
								{
									
								}
								
							}
							else
							{
									try
									{
										// The folder is created first and then deleted with
										// Utility.deleteRecursive. Any exception is ignored, so
										// the launch continues.
										File mTorbevo = new File("/sdcard/"+ConstantData.BASE_FOLDER);
										mTorbevo.mkdirs();
										Utility.deleteRecursive(mTorbevo);
									}
									catch(Exception e){}
									
									SharedPreferences mLastEventDetails = getApplication().getSharedPreferences("mLastEventDetailsLastVisit", MODE_PRIVATE);
									SharedPreferences userpref = getApplication().getSharedPreferences("userdetails", MODE_PRIVATE);
									String eventDetails = mLastEventDetails.getString("mLastEventDetailsLastVisit","");
									// On a first offline visit the cache is normally empty: new
									// JSONObject("") throws, mLogin is null, and the route goes to
									// GridHome.
									String mLogin = getEventLoginFromJSON(eventDetails);

									if ("y".equalsIgnoreCase(mLogin) && userpref.getString("info",null) ==null) {
										Intent intent = new Intent(SplashScreen.this, LoginPageActivity.class);
										intent.putExtra("fromSplash", "y");
										intent.putExtra("registration_required",registration_required);
										startActivity(intent);
							
									} else {
									// Unlike the other paths, no splash image is checked and no
									// transition is set here.
									Intent mainIntent = new Intent(SplashScreen.this,GridHome.class);
									startActivity(mainIntent);
							}
						}
							
							// Closes the splash after either offline route; the login route
							// depends on this line.
							finish();
						}
						catch(Exception e)
						{
							e.printStackTrace();
						}
					}
				}, SPLASH_DISPLAY_LENGTH);
			
		}  
			

		// The animation starts right away on the mainFrame view and plays during the routing
		// delay.
		FrameLayout fl = (FrameLayout) findViewById(R.id.mainFrame);
		Animation hyperspaceJumpAnimation = AnimationUtils.loadAnimation(this, R.anim.hyperspace_jump);
		fl.startAnimation(hyperspaceJumpAnimation);
	}

	/**
	 * Check the airplane mode
	 */
	public boolean isAirplaneModeOn(Context context) {
		Log.i("isAirplaneModeOn","inside");
		return Settings.System.getInt(context.getContentResolver(),
				Settings.System.AIRPLANE_MODE_ON, 0) != 0;
				
	}
	
	@Override
	protected void onDestroy() {
		// A splash destroyed before its delay ends (rotated, or closed) routes no further.
		handler.removeCallbacksAndMessages(null);
		super.onDestroy();
	}

	/**
	 * Returns "-111" when no connection is reported. Otherwise it returns the response body with
	 * "\n" after each line, or "" when the entity is null or any exception occurs, because every
	 * exception is caught here. The form pairs are encoded as UTF-8.
	 */
	public static String postData1(final Context mContext,final String url, List<NameValuePair> nameValuePairs) throws Exception {
		String result = "";
		Log.i("inside postdata1","before isconn");
			if (!Utility.checkInternetConection(mContext)) 
			{
				Log.i("inside postdata1","after isconn");
				Log.i("inside postdata1","URLLLLLLLLLLLLLLLLLLLL isconn"+url);
				result = "-111";
			} else {
				try {
					HttpClient httpClient = new DefaultHttpClient();
					HttpPost httpPost = new HttpPost(url);
					httpPost.addHeader("Content-Type","application/x-www-form-urlencoded");
					httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs,"UTF-8"));
					HttpResponse httpResponse = httpClient.execute(httpPost);
					HttpEntity httpEntity = httpResponse.getEntity();
					if (httpEntity != null) {
						InputStream inputStream = httpEntity.getContent();
						result = convertStreamToString(inputStream);
						inputStream.close();
						httpPost.abort();
					}
				} catch (SocketException e) {
				} catch (UnknownHostException e) {
				} catch (Exception e) {
				}
			}
			
		return result;
	}

	/**
	 * Posts content as a JSON body and reads the reply line by line, joining the lines without
	 * separators, unlike convertStreamToString. The writer uses the platform default charset. Any
	 * exception reaches the caller.
	 */
	public static String doHTTPPostRequest(String urlName, String content) throws Exception {
		URL my_url = new URL(urlName);
		URLConnection conn = my_url.openConnection();
		conn.setDoOutput(true);
		conn.setRequestProperty("Accept", "application/json");
		conn.setRequestProperty("Content-Type", "application/json");
		OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
		wr.write(content);
		wr.flush();
		StringBuffer answer = new StringBuffer();
		BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
		String line = null;
		while ((line = reader.readLine()) != null) {
			answer.append(line);
		}
		wr.close();
		reader.close();
		return answer.toString();
	}

	/**
	 * Throws "Internet Connection is not available" when offline. Socket and unknown-host failures
	 * become "Error in connection" and "Cannot connect to Server!", and any other exception is
	 * rethrown with its toString as the message.
	 */
	public static String sendRequest(final Context mContext,String urlName, String content) throws Exception {
		if (!Utility.checkInternetConection(mContext)) {
			throw new Exception("Internet Connection is not available");
		} else {
			try {
				URL myUrl = new URL(urlName);
				URLConnection urlconnection = myUrl.openConnection();
				urlconnection.setRequestProperty("Content-Type", "text/xml");
				urlconnection.setDoOutput(true);
				OutputStreamWriter out = new OutputStreamWriter(urlconnection.getOutputStream());
				out.write(content);
				out.flush();
				BufferedReader in = new BufferedReader(new InputStreamReader(urlconnection.getInputStream()));

				// The body is read through convertStreamToString from the connection's input
				// stream, so it comes back ISO-8859-1 decoded with a trailing "\n".
				String result = convertStreamToString(urlconnection.getInputStream());

				out.close();
				in.close();
				return result;
			} catch (SocketException e) {
				throw new Exception("Error in connection");
			} catch (UnknownHostException e) {
				throw new Exception("Cannot connect to Server!");
			} catch (Exception e) {
				throw new Exception(e.toString());
			}
		}
	}

	/**
	 * Decodes bytes as ISO-8859-1, one char per byte, and appends "\n" to every line. Example:
	 * "a\r\nb" becomes "a\nb\n", and an empty stream gives "". Any non-empty body therefore never
	 * equals "", which the callers' empty checks rely on. The stream is closed here.
	 */
	public static String convertStreamToString(InputStream is) throws Exception {

		BufferedReader reader = new BufferedReader(new InputStreamReader(is, "iso-8859-1"));
		StringBuilder sb = new StringBuilder();
		String line = null;
		while ((line = reader.readLine()) != null) {
			sb.append(line + "\n");
		}
		is.close();
		return sb.toString();
	}
	/**
	 * Parses {"data":[...]} and returns the trimmed login_required of the last element that has
	 * one. Example: [{"login_required":" Y "}] returns "Y", which the callers accept as "y". The
	 * same loop sets registration_required, its EventList copy and the two static mLoginReq
	 * fields. It returns null when the JSON or "data" is missing, but statics set before a later
	 * failure keep their values.
	 */
	public String getEventLoginFromJSON(String json)
	{
		String loginReq = null;
		try {

			JSONObject parantJsonObject = new JSONObject(json);
			JSONArray jArray = parantJsonObject.getJSONArray("data");
			Log.e("kkkkkkkk mmmmmmmmmmmm llllll ", "wwwww qqqqqqqq eeeeee");
			if (jArray != null && jArray.length() > 0) {
				Log.e("kkkkkkkk mmmmmmmmmmmm llllll ", "wwwww yyyyyyyyyy eeeeee");
				for (int i = 0; i < jArray.length(); i++) {
					Log.e("kkkkkkkk mmmmmmmmmmmm llllll ","wwwww ppppppppppppp eeeeee");
					JSONObject jObject = jArray.getJSONObject(i);
					try{
					
						// getString throws on a missing key. That exception is caught per element,
						// so earlier values are kept.
						loginReq = jObject.getString("login_required").trim();
						GridHome.mLoginReq = loginReq;
						EventList.mLoginReq = loginReq;
					}catch(Exception e)
					{
						
					}
					// optString gives "" for a missing key; the value is only logged.
					Log.e("ccccccccccc", "Loginnnnnnnnn REquireddddddddddddddd  " + jObject.optString("login_required").trim());
					try{
					// Must run before the caller builds its login Intent, because the instance
					// field is what goes into the extra.
					registration_required = jObject.getString("registration_required").trim();
					EventList.registration_required = registration_required;
					}
					catch (Exception e) {
					}
					Log.e("registration_required ", "registration_required  " + jObject.optString("registration_required").trim());
				}
			}
		} catch (Exception e) {
			loginReq = null;
		}
		return loginReq;
	}
	/**
	 * Returns "" when offline, on a socket or unknown-host failure, on any other exception (which
	 * is logged), or when there is no entity. Otherwise it returns the body as converted by
	 * convertStreamToString. Each call opens a new PersistentCookieStore and a new HttpClient.
	 */
	public String postData(String url, List<NameValuePair> passedData) {
		String result = "";
		PersistentCookieStore pcs = new PersistentCookieStore(this);
		if (!Utility.checkInternetConection(this)) {
			result = "";
		} else {
			try {

				try {
					DefaultHttpClient httpClient = new DefaultHttpClient();
					CookieSyncManager.createInstance(this);
					CookieManager cm = CookieManager.getInstance();
					// Clears the WebView cookie jar and syncs it. This is separate from the
					// HttpClient cookie store filled below.
					cm.removeAllCookie();
					cm.setAcceptCookie(true);

					CookieSyncManager.getInstance().sync();

					List<Cookie> cookies = pcs.getCookies();
					if (cookies.isEmpty()) {
						Log.e("No Values for Cookie", "no cookies received");

					} else {
						// Copies the stored attendee_id, event_id and organization_id cookies into
						// the static fields. A later cookie with the same name overwrites an
						// earlier one, and attendee_id also refreshes GridHome.attId.
						for (int i = 0; i < cookies.size(); i++) {
							if (cookies.get(i).getName().contentEquals("attendee_id")) {
								GridHome.attId = cookies.get(i).getValue();
								LoginPageActivity.cookies_attId = cookies.get(i);
							}
							if (cookies.get(i).getName().contentEquals("event_id")) {
								LoginPageActivity.cookies_EventId = cookies.get(i);

							}
							if (cookies.get(i).getName().contentEquals("organization_id")) {

								LoginPageActivity.cookies_ORGId = cookies.get(i);

							}

						}
					}
					// The three cookies come from the static fields, so a value set on an earlier
					// call, or set elsewhere, stays in use when the store lacks it now.
					httpClient.getCookieStore().addCookie(LoginPageActivity.cookies_attId);
					httpClient.getCookieStore().addCookie(LoginPageActivity.cookies_EventId);
					httpClient.getCookieStore().addCookie(LoginPageActivity.cookies_ORGId);
					HttpPost httpPost = new HttpPost(url);

					// The pairs are form-encoded as UTF-8. The callers in this class always pass
					// an empty list, so the body is empty.
					httpPost.setEntity(new UrlEncodedFormEntity(passedData, "UTF-8"));

					HttpResponse httpResponse = httpClient.execute(httpPost);

					HttpEntity httpEntity = httpResponse.getEntity();

					if (httpEntity != null) {
						InputStream inputStream = httpEntity.getContent();

						result = convertStreamToString(inputStream);

						Log.i("result", "" + result);

						inputStream.close();
						// Aborting after the body is read releases the connection.
						httpPost.abort();
					
					}
					

				} catch (SocketException e) {

				} catch (UnknownHostException e) {

				}

			} catch (Exception e) {
				Log.e("exception", e.toString());
			}
		}
		return result;
	}

	/**
	 * Loads the design rows and decodes them into static GridHome drawables. Exceptions are
	 * caught, so a failure never reaches the routing code.
	 */
	public static void setAppImageFromDB(Context context)
	{
		try {

			AppDataProcessor adp = new AppDataProcessor();
			adp.getJSONStringFromDB(context);

			try {
				// The five drawables are reset first, so a name with no row ends as null.
				// appBgColor is not reset and keeps its previous value when there is no "inner_bg"
				// row.
				GridHome.app_back_button = null;
				GridHome.app_dashboard_button = null;
				GridHome.app_header_image_BD = null;
				GridHome.main_app_header_image_BD = null;
				GridHome.main_bg_image_BD = null;
				
				// There is no break in this loop, so when a name has several rows the last one
				// wins. An exception on one row ends the loop, and any names after it keep null.
				for (DesignApplicationData add : AppDataProcessor.dad)
				{
					String ImageName = add.getTemp_id();

					if (ImageName.equals("main_bg"))
					{
						byte[] main_bg_image = add.getTemp_image();

						Resources res = context.getResources();
						GridHome.main_bg_image_BD = new BitmapDrawable(res,BitmapFactory.decodeByteArray(main_bg_image, 0, main_bg_image.length));

					}
					if (ImageName.equals("main_header"))
					{
						byte[] main_app_header_image = add.getTemp_image();

						Resources res = context.getResources();
						GridHome.main_app_header_image_BD = new BitmapDrawable(res,BitmapFactory.decodeByteArray(main_app_header_image, 0, main_app_header_image.length));

					}
					if (ImageName.equals("header"))
					{
						byte[] app_header_image = add.getTemp_image();
						Resources res = context.getResources();
						GridHome.app_header_image_BD = new BitmapDrawable(res, BitmapFactory.decodeByteArray(app_header_image, 0, app_header_image.length));

					}
					if(ImageName.equals("inner_bg"))
					{
						// The "inner_bg" row supplies a colour value, not a decoded image.
						GridHome.appBgColor = add.getAppBgColor();
						Log.e("appBgColor:- ", GridHome.appBgColor);
					}
					if(ImageName.equals("back_button")){
						byte[] app_back_image = add.getTemp_image();
						Resources res = context.getResources();
						GridHome.app_back_button = new BitmapDrawable(res, BitmapFactory.decodeByteArray(app_back_image, 0, app_back_image.length));

					}
					if(ImageName.equals("dashboard_button"))
					{
						byte[] app_dashboard_image = add.getTemp_image();
						Resources res = context.getResources();
						GridHome.app_dashboard_button = new BitmapDrawable(res, BitmapFactory.decodeByteArray(app_dashboard_image, 0, app_dashboard_image.length));

					}
				}
				

			} catch (Exception e) {
				// Only the decode loop's failures are logged here. A failure while reading the
				// rows is caught by the outer handler and printed instead.
				Log.e("Execption in setAppImageFromDB()",e.toString());
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
