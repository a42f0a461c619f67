/*
 * Shows a searchable list of events fetched from a remote search endpoint, and on a tap loads that
 * event's details and design images, then sends message 0 to an EventListHandler. setEventList
 * starts a worker thread that runs getEventList, which fills the static eventList from the JSON
 * reply (or from the last cached reply), then posts to the main thread to build a
 * MyEventListAdepter over it. Tapping a row copies the event's ids into ConstantData and calls
 * callEventDetailsApi, which stores the raw details, the login flag and the design images on its
 * own worker thread. Much of the state is static and shared with other screens and threads, among
 * it eventList, dialog, splashimage, mLoginReq and the image-name fields that onCreate picks by
 * screen density. The back button and the back key lead to EventSpecificSplash or GridHome, chosen
 * by fromEventPage, GridHome.fromGridHome, the login flag and whether a splash image is loaded.
 */
package torbevo.ATA2012;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import torbevo.ATA2012.data.AppDataProcessor;
import torbevo.ATA2012.data.ConstantData;
import torbevo.ATA2012.data.EventData;
import torbevo.ATA2012.data.EventListHandler;
import torbevo.ATA2012.data.ImageLoader;
import torbevo.ATA2012.data.Utility;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketException;
import java.net.URLEncoder;
import java.net.UnknownHostException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSession;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Its static fields outlive any one instance, so a new EventList starts with whatever eventList,
 * backEnable, mLoginReq and splashimage the previous one left.
 */
public class EventList extends Activity
{
	/**
	 * Set back to null when new design data arrives in callEventDetailsApi; back navigation goes
	 * to EventSpecificSplash when this is non-null and to GridHome otherwise.
	 */
	public static BitmapDrawable splashimage = null;
	/**
	 * One progress dialog shared by all instances and threads; setEventList dismisses a showing
	 * one before opening another, and showMessage dismisses it before any alert.
	 */
	public static ProgressDialog dialog = null;
	/**
	 * Replaced by setEventList and again by getEventList on the worker thread, then read on the
	 * main thread by the posted adapter step and by the row click listener, which index it by list
	 * position.
	 */
	public static List<EventData> eventList = null;
	/**
	 * Position of the last tapped row; the click listener also writes it to the userdetails
	 * preferences under "position".
	 */
	public static int index = 0;
	public static boolean fromEventPage = false;
	/**
	 * Keyword sent to the search; getEventList URL-encodes it and resets it to empty after any
	 * request made while connected, so the next refresh lists all events again.
	 */
	public static String searchEventFromApiText = "";
	private static ArrayList<AppDesignData> appDesingList = null;
	public static String airplaneModeEventID;
	public static boolean fillEventListByDefault;

	/**
	 * Preference files caching the last event list reply and the last event details reply.
	 */
	private SharedPreferences mLastEventList, mLastEventDetails;
	/**
	 * Created with the activity on the main thread, so anything posted through it runs on the main
	 * thread; the worker threads use it for every view change and alert.
	 */
	private Handler mHandler = new Handler();
	private ListView lstEvent = null;
	private MyEventListAdepter eventListAdepter = null;
	private LinearLayout lnrFinal = null;
	public static EditText eventSearchEdtTxt;
    /**
     * Static, so a missing extra leaves backEnable as an earlier EventList set it. The
     * isAirplaneModeOn field holds the result of onCreate's connectivity check and is read by
     * onActivityResult; the method of the same name reads the system setting.
     */
    public static boolean backEnable = false, isAirplaneModeOn=false;
	Handler handler = new Handler();
	public String logoname = "event_logo";
	public int firstTime = 1;


	/**
	 * Builds the screen, starts the first list load, picks the density-based image names, wires
	 * the search field and back button, and records whether the device counts as offline.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.eventscreen);
        eventListhandler = new EventListHandler(this);
        this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		TextView heading=(TextView) findViewById(R.id.eventScreen_heading);
		heading.setTypeface(ConstantData.typeface, Typeface.BOLD);

		TextView subheading=(TextView) findViewById(R.id.eventScreen_subheading);
		subheading.setTypeface(ConstantData.typeface, Typeface.BOLD);

		lstEvent = (ListView) findViewById(R.id.lstEvent);
        lnrWebview =(LinearLayout)findViewById(R.id.lnrWebview);
		try {
            Bundle extras = getIntent().getExtras();
            // With no extras at all backEnable keeps its static value from an earlier instance.
            if (extras != null) {
                backEnable = extras.getBoolean("backEnable");
            }
        } catch (Exception e) {
        }
		if(backEnable)
		{
			Button backBtn=(Button) findViewById(R.id.event_back_btn);
			backBtn.setVisibility(View.VISIBLE);
		}

 
		// Starts the first load with the current searchEventFromApiText, normally empty, so all
		// events for ConstantData.ORG_Id are requested; the reply arrives later on the worker
		// thread.
		setEventList();
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);

		// To get Device width
		WindowManager w = getWindowManager();
		Display d = w.getDefaultDisplay();
		int width = d.getWidth();

		// These picks set only the static image-name suffixes. A density not listed here gets
		// the XXHIGH names. A medium-density screen
		// at least 600 px wide (the deprecated Display.getWidth()) gets the 800_1017 set, and a
		// narrower one gets 320_416.
		switch(metrics.densityDpi){
			case DisplayMetrics.DENSITY_HIGH:
				Log.e("Device IDentification","HIGH");
				splash_image = "splash_screen_480_670";
				menu_background_image = "menu_background_480_670";
				main_top_nav_img = "main_top_nav_480_66";
				top_nav_img = "top_nav_480_66";
				app_background_img = "app_background_480_800";
				app_back_button_img = "back_button_480_800";
				app_dashboard_button_img = "dashboard_button_480_800";
				break;
			case DisplayMetrics.DENSITY_LOW:
				Log.e("Device IDentification","LOW");
				splash_image = "splash_screen_240_290";
				menu_background_image = "menu_background_240_290";
				main_top_nav_img = "main_top_nav_240_33";
				top_nav_img = "top_nav_240_33";
				app_background_img = "app_background_480_800";
				app_back_button_img = "back_button_240_320";
				app_dashboard_button_img = "dashboard_button_240_320";
				break;
			case DisplayMetrics.DENSITY_MEDIUM:
				if (width>=600) {
					splash_image = "splash_screen_800_1017";
					menu_background_image = "menu_background_800_1017";
					main_top_nav_img = "main_top_nav_800_110";
					top_nav_img = "top_nav_800_110";
					app_background_img = "app_background_800_1017";
					app_back_button_img = "back_button_800_1280";
					app_dashboard_button_img = "dashboard_button_800_1280";
				} else {
					splash_image = "splash_screen_320_416";
					menu_background_image = "menu_background_320_416";
					main_top_nav_img = "main_top_nav_320_45";
					top_nav_img = "top_nav_320_45";
					app_background_img = "app_background_320_460";
					app_back_button_img = "back_button_320_480";
					app_dashboard_button_img = "dashboard_button_320_480";
				}
				break;
			case DisplayMetrics.DENSITY_XHIGH:
				Log.e("Device IDentification","XHIGH");
				splash_image = "splash_screen_800_1017";
				menu_background_image = "menu_background_800_1017";
				main_top_nav_img = "main_top_nav_800_110";
				top_nav_img = "top_nav_800_110";
				app_background_img = "app_background_480_800";
				app_back_button_img = "back_button_800_1280";
				app_dashboard_button_img = "dashboard_button_800_1280";
				break;
			case DisplayMetrics.DENSITY_XXHIGH:
			default:
				splash_image = "splash_screen_800_1017";
				menu_background_image = "menu_background_800_1017";
				main_top_nav_img = "main_top_nav_800_110";
				top_nav_img = "top_nav_800_110";
				app_background_img = "app_background_480_800";
				app_back_button_img = "back_button_800_1280";
				app_dashboard_button_img = "dashboard_button_800_1280";
				break;
		}

		// Must be set before any row tap, since callEventDetailsApi writes the details reply into
		// this preference file.
		mLastEventDetails =getApplication().getSharedPreferences("mLastEventDetailsLastVisit", Activity.MODE_PRIVATE);

		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		eventSearchEdtTxt = (EditText) findViewById(R.id.event_search_edttxt);
		eventSearchEdtTxt.setImeActionLabel("Search", EditorInfo.IME_ACTION_SEARCH);

		eventSearchEdtTxt.setOnEditorActionListener(new TextView.OnEditorActionListener()
		{
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
			{
				boolean consumed = false;
				// Every editor action starts the search
				if (EditorInfo.IME_ACTION_SEARCH == 3)
				{
					// Trimmed, so a query of only spaces counts as empty and shows the prompt
					// instead of searching.
					searchEventFromApiText = eventSearchEdtTxt.getText().toString().trim();
					if (searchEventFromApiText.equals(""))
					{
						showMessage("Message", "Please Enter an Event Name!");
					} else
					{
						// Reloads the list with this keyword; getEventList clears the keyword once
						// the request has been made.
						setEventList();
						}
					Log.i("U r in Search button", "u call the Event search again....");
					consumed = true;
				} else
				{
					Log.i("U r OutSide of Search button", "u call the search....");
				}
				return consumed;
			}
		});
		Button backButton = (Button) findViewById(R.id.event_back_btn);
		backButton.setOnClickListener(new View.OnClickListener()
		{
			public void onClick(View v)
			{
				// Only a screen reached from an event page or the home grid navigates on;
				// otherwise back just closes this screen.
				if(fromEventPage || GridHome.fromGridHome){
					// Written with the literal first so a null mLoginReq is tolerated; since
					// mLoginReq is "" until details load, this finishes only when login is
					// required and no "info" entry is saved in GridHome.userpref.
					if("y".equalsIgnoreCase(mLoginReq) && GridHome.userpref.getString("info", null)==null){
						finish();

					}else{
						// A loaded splash image means an event was opened, so back returns to its
						// splash screen; otherwise to the home grid.
						if(splashimage != null) {
							Intent intent = new Intent(EventList.this, EventSpecificSplash.class);
							startActivity(intent);
							finish();
							overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
						}else{
							Intent intent = new Intent(EventList.this, GridHome.class);
							startActivity(intent);
							finish();
							overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
						}
					}

				}else {
					finish();
				}
			}
		});
 
Log.i("isAirplaneModeOn","called");
		// Both a working connection and airplane mode off are needed to count as online; the
		// static flag set here is read later by onActivityResult.
		if (Utility.checkInternetConection(this)&&(!isAirplaneModeOn(this))) {
			isAirplaneModeOn = false;
Log.i("isAirplaneModeOn","else");
			mHandler = new Handler();
			lstEvent = (ListView) findViewById(R.id.lstEvent);
		} else {
			isAirplaneModeOn = true;
			mHandler.post(new Runnable() {

				@Override
				public void run() {
				}
			});

		}
	}

	/**
	 * Uses the opposite login test from the back button: it navigates on only when login is
	 * required and an "info" entry exists, and finishes otherwise. A null mLoginReq, which
	 * getEventLoginFromJSON can return, throws at the equalsIgnoreCase call and the catch just
	 * finishes.
	 */
	@Override
	public void onBackPressed() {
		try{
			if(fromEventPage || GridHome.fromGridHome){
				if(mLoginReq.equalsIgnoreCase("y") && GridHome.userpref.getString("info", null)!=null){
					if(splashimage != null) {
						Intent intent = new Intent(EventList.this, EventSpecificSplash.class);
						startActivity(intent);
						finish();
						overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
					}else{
						Intent intent = new Intent(EventList.this, GridHome.class);
						startActivity(intent);
						finish();
						overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
					}
				}else{
					finish();
				}
			}else {
				finish();
			}
		}catch( Exception e){
			finish();
		}
	super.onBackPressed();
	}

	/**
	 * Reads the system airplane-mode setting, treating any non-zero value as on and a missing
	 * setting as off.
	 */
	public static boolean isAirplaneModeOn(Context context)
	{
		Log.i("isAirplaneModeOn","inside");
		return Settings.System.getInt(context.getContentResolver(), Settings.System.AIRPLANE_MODE_ON, 0) != 0;}
	 
	/**
	 * Hides the keyboard, shows the progress dialog, and starts a worker thread that fetches and
	 * parses the list; the adapter is built afterwards on the main thread. The row click listener
	 * is attached right away and reads whatever eventList holds at tap time.
	 */
	public void setEventList()
	{
		try{

			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
			eventSearchEdtTxt = (EditText) findViewById(R.id.event_search_edttxt);
			imm.hideSoftInputFromWindow(eventSearchEdtTxt.getWindowToken(), 0);
		}catch(Exception e){

		}

		try
		{
			eventList = new ArrayList<EventData>();
			lstEvent.setBackgroundDrawable(getResources().getDrawable(R.drawable.background));

				try {
					if (dialog != null && dialog.isShowing())
					{
						dialog.dismiss();
					}

					// Indeterminate and not cancelable, so it stays up until the posted adapter
					// step or showMessage dismisses it.
					dialog = ProgressDialog.show(EventList.this, "", getString(R.string.lblLoading), true);
					dialog.setCancelable(false);
				}catch(Exception e) {

				}

            new Thread(new Runnable()
            {

                @Override
                public void run()
                {
                    try
                    {
                        Log.i("inside", "before setevent");
                        // The network call stays on this worker thread; all view changes are
                        // posted to the main thread through mHandler. A list that fails to parse
                        // still gets the step below, which shows the entries read so far and
                        // closes the progress dialog.
                        try {
                            getEventList();
                        } catch (Exception e) {
                        }
                        mHandler.post(new Runnable()
                        {
                            @SuppressWarnings("deprecation")
                            public void run()
                            {
                                getSharedPreferences("torbevo1", MODE_PRIVATE).getString("event_id", null);
                                // Image paths are copied into a parallel array by position, which
                                // getView later joins onto the fixed image host.
                                String[] urls = new String[eventList.size()];

                                try {
                                    for (int i = 0; i < eventList.size(); i++) {
                                        urls[i] = eventList.get(i).getImageURL();
                                    }
                                    // The adapter keeps this eventList object; since getEventList
                                    // creates a new list each time, fresh results only appear once
                                    // a new adapter is set here.
                                    eventListAdepter = new MyEventListAdepter(EventList.this, eventList, urls);

                                    lstEvent.setAdapter(eventListAdepter);

                                    dialog.dismiss();
                                } catch (Exception e) {
                                }
                            }
                        });
                    } catch (Exception e)
                    {

                    }
                }
            }).start();

			lstEvent.setOnItemClickListener(new AdapterView.OnItemClickListener()
			{
				public void onItemClick(AdapterView<?> arg0, View arg1, final int position, long arg3)
				{
 
					// Stored before the connection check, so it changes even when the tap is
					// refused.
					index = position;

					if (Utility.checkInternetConection(EventList.this))
					{
						// These statics select the event for callEventDetailsApi and later
						// screens; ORG_Id also becomes the orgid of the next search request.
						ConstantData.EVENT_Id = eventList.get(position).getEvent_id();
						ConstantData.ORG_Id = eventList.get(position).getOrganization_id();
						ConstantData.EVENT_NAME = eventList.get(position).getEvent_name();


						SharedPreferences sp = getApplication().getSharedPreferences("userdetails", Application.MODE_PRIVATE);
						SharedPreferences.Editor ed = sp.edit();
						ed.putInt("position", position);
						// Clears any saved "info" entry in userdetails along with storing the new
						// position.
						ed.putString("info", null);
						ed.commit();

						// Marks that an event was chosen, so back from this screen navigates on
						// instead of just finishing.
						fromEventPage=true;
						GridHome.countForAppImageFromDB=0;
						try {
							// Returns at once; the details load runs on its own thread and ends by
							// sending message 0 to eventListhandler.
							callEventDetailsApi();

						} catch (Exception e) {
						}
					} else
					{

						showMessage("Error in connection", "Can not connect to Internet!");
					}
				}
			});
		} catch (Exception e)
		{
			Log.e("Error", e.getLocalizedMessage());
		}
	}

	/**
	 * Row adapter over a fixed list and a parallel array of image paths, both indexed by the same
	 * position, so urls must hold at least dataRow.size() entries.
	 */
	class MyEventListAdepter extends BaseAdapter
	{
		private List<EventData> dataRow = null;

		String[] urls;

        LayoutInflater layoutInflater;
		public ImageLoader imageLoader;
        public MyEventListAdepter(Activity activity , List<EventData> dataRow, String[] urls)
		{
			this.urls = urls;
			this.dataRow = dataRow;
            layoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // One ImageLoader per adapter, so every rebuild of the list creates a new loader.
            imageLoader=new ImageLoader(getApplicationContext());
		}

		public int getCount()
		{
			return dataRow.size();
		}

		public Object getItem(int position)
		{
			return dataRow.get(position);
		}

		public long getItemId(int position)
		{
			// Row ids come from the item's hashCode, not from its position.
			return dataRow.get(position).hashCode();
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent)
		{ 
			try {
                ViewHolderEventList eventHolder;
                // Rows are inflated once and then reused; the holder keeps their three views so
                // later calls skip findViewById.
                if (convertView == null) {
                    eventHolder = new ViewHolderEventList();
                    convertView = layoutInflater.inflate(R.layout.row_eventlist, null);
                    eventHolder.img = (ImageView) convertView.findViewById(R.id.eventImage);
                    eventHolder.txtEventDate = (TextView) convertView.findViewById(R.id.txtDate);
                    eventHolder.txtEventName = (TextView) convertView.findViewById(R.id.txtEventName);
                    eventHolder.txtEventName.setTypeface(ConstantData.typeface, Typeface.BOLD);
                    eventHolder.txtEventDate.setTypeface(ConstantData.typeface, Typeface.BOLD);
                    convertView.setTag(eventHolder);
                } else {
                    eventHolder = (ViewHolderEventList) convertView.getTag();
                }

                EventData data = dataRow.get(position);
                if (data != null) {
                    eventHolder.txtEventName.setText(data.getEvent_name());


                    try {
                        Log.i("data.getImageURL()", "data.getImageURL()" + data.getImageURL());

                        // The stored image field is a path appended to a fixed host; the full URL
                        // is also set as the ImageView's tag before the loader is asked to fill
                        // it.
                        String url = "https://api.eventhost.example/conf/v1/main" + urls[position];
                        eventHolder.img.setTag(url);

                        imageLoader.DisplayImage(url, EventList.this, eventHolder.img);
                    } catch (Exception e) {
                        Log.i("error", "in seting event bitmap");
                    }

                    // Choice of date text: a null end date or city shows only the start date; an
                    // empty end date blanks the line; otherwise the line reads START - END, CITY.
                    // Dates from getEventList that failed to parse are empty rather than null,
                    // because servertoClientString returns "" then.
                    if (data.getEnd_date() == null || data.getCity() == null) {
                        eventHolder.txtEventDate.setText(data.getStart_date());
                    } else {
                        if ((data.getEnd_date()).equals("")) {
                            eventHolder.txtEventDate.setText("");
                        } else {
                            eventHolder.txtEventDate.setText(data.getStart_date() + " - " + data.getEnd_date() + ", " + data.getCity());
                        }
                    }
                }
            }catch(Exception e){}
			return convertView;
		}

	}

	private static class ViewHolderEventList
	{
		private ImageView img; 
		private TextView txtEventName;
		private TextView txtEventDate;
	} 

	/**
	 * Runs on the worker thread from setEventList. Sends the keyword and ConstantData.ORG_Id as a
	 * query string, caches a usable reply, falls back to the cached one for a "[]" reply, sets
	 * isEvent, and appends one EventData per JSON object to the fresh static eventList.
	 */
	private void getEventList() throws Exception
	{
		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		eventList = new ArrayList<EventData>();

		String result = "";
		nameValuePairs.add(new BasicNameValuePair("keyword", ""));
		nameValuePairs.add(new BasicNameValuePair("orgid", ConstantData.ORG_Id));
		nameValuePairs.add(new BasicNameValuePair("format", "json"));

		// Only the keyword is URL-encoded; ORG_Id goes in as it is. A keyword "tech day" becomes
		// keyword=tech+day in the query.
		String param = "?keyword=" + URLEncoder.encode(searchEventFromApiText) + "&orgid=" + ConstantData.ORG_Id + "&format=json" ;
		Log.e("inside getevent", "before resulthttps://api.eventhost.example/conf/v1/main/search.php"+param);
		if (Utility.checkInternetConection(this))
		{
			result = SplashScreen.postData1(this, "https://api.eventhost.example/conf/v1/main/search.php" + param, new ArrayList<NameValuePair>());
			Log.e("result", result);
			searchEventFromApiText = "";

			mLastEventList = getApplication().getSharedPreferences("mLastEventList", Activity.MODE_PRIVATE);

			// An empty reply stays empty; a "[]" reply is swapped for the last cached reply, so a
			// search with no hits shows the last non-empty list; any other reply becomes the new
			// cache.
			if (result.equals("[]")||result.equals(""))
			{
				if (!result.equals("")) {
					mLastEventList = getApplication().getSharedPreferences("mLastEventList", Activity.MODE_PRIVATE);
					result = mLastEventList.getString("mLastEventList", null);
				}
			}else {
				SharedPreferences.Editor ed = mLastEventList.edit();
				ed.putString("mLastEventList", result);
				ed.commit();
			}

			// Only "[]\n" and "" count as no records here; a plain "[]" reply has already been
			// replaced by the cache above.
			if(result.equals("[]\n") || result.equals("")){
				isEvent=false;
				showMessage("Message", "No Record Found!");
			}else{
				isEvent=true;
			}
		}else {
			// Offline, eventList stays empty, so after this message the posted adapter step shows
			// no rows.
			isEvent = false;
			showMessage("Connection Unavailable", " Some features of the app may not be available!");
		}
		if (isEvent) {

			Log.i("inside getevent", "after result");
			Log.i("search listtttt", "Search list dataaaaa  + " + result);

			// A "-111" reply is not parsed; the list is emptied on the main thread instead.
			if (result.equals("-111")) {
				Log.i("result.equals", "-111");
				mHandler.post(new Runnable() {
					@Override
					public void run() {
						if (eventList.size() > 0) {
							eventList.removeAll(eventList);
							String[] urls = new String[eventList.size()];

							for (int i = 0; i < eventList.size(); i++) {
								urls[i] = eventList.get(i).getImageURL();
							}
						}
					}
				});

			} else {

				// getString throws when a key is missing, ending the loop at that object; objects
				// already added stay in eventList and the caller's catch lets the adapter step
				// show them.
				JSONArray jArray = new JSONArray(result);
				if (jArray != null && jArray.length() > 0) {
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject jObject = jArray.getJSONObject(i);
						EventData data = new EventData();
						data.setEvent_id(jObject.getString("event_id").trim());
						data.setOrganization_id(jObject.getString("organization_id").trim());
						data.setApsn_org_id(jObject.getString("apsn_org_id").trim());
						data.setEvent_name(jObject.getString("name").trim());
						// Dates are converted from "yyyy-MM-dd HH:mm:ss" to "dd-MMM-yyyy"; a value
						// that does not parse becomes "".
						data.setStart_date(servertoClientString(jObject.getString("start_date").trim()));
						data.setEnd_date(servertoClientString(jObject.getString("end_date").trim()));
						data.setDescription(jObject.getString("description").trim());
						data.setImageURL(jObject.getString("image").trim());
						data.setAddress1(jObject.getString("address1").trim());
						data.setAddress2(jObject.getString("address2").trim());
						data.setCity(jObject.getString("city").trim());
						data.setState(jObject.getString("state").trim());
						data.setCountry(jObject.getString("country").trim());
						data.setZipcode(jObject.getString("zipcode").trim());
						data.setUser_id(jObject.getString("user_id").trim());
						data.setTimezone(jObject.getString("timezone").trim());
						data.setRegister_url(jObject.getString("register_url").trim());
						data.setHashtag(jObject.getString("hashtag").trim());
						data.setApsn_host_name(jObject.getString("apsn_host_name").trim());
						data.setApsn_admin_email(jObject.getString("apsn_admin_email").trim());
						data.setApsn_admin_password(jObject.getString("apsn_admin_password").trim());
						data.setHide_exhibitor_images(jObject.getString("hide_exhibitor_images").trim());
						data.setHide_speaker_images(jObject.getString("hide_speaker_images").trim());
						data.setHide_sponsor_images(jObject.getString("hide_sponsor_images").trim());
						data.setHide_attendee_images(jObject.getString("hide_attendee_images").trim());

						eventList.add(data);
					}
				}
			}
		}
	}

	/**
	 * Drops the time part and writes day, abbreviated month and four-digit year joined by hyphens.
	 * Month names follow the default locale; any parse failure is logged and the empty string is
	 * returned.
	 */
	protected static String servertoClientString(String simpleDate) {
		Date date = null;
		String clientDateString = "";

		try {
			SimpleDateFormat serverFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat clientFormat = new SimpleDateFormat("dd-MMM-yyyy");
			date = serverFormat.parse(simpleDate);
			clientDateString = clientFormat.format(date);
		} catch (Exception e) {
			Log.e("Error_MSG1", e.toString());
		}
		return clientDateString;
	}
	/**
	 * Same parse as servertoClientString but formats as abbreviated weekday, abbreviated month,
	 * day and year in the EEE-MMM dd,yyyy layout; failures give "".
	 */
	protected String servertoClientStringDAY(String simpleDate)
	{
		Date date = null;
		String clientDateString = "";
		try {
			SimpleDateFormat serverFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat clientFormat = new SimpleDateFormat("EEE-MMM dd,yyyy");
			date = serverFormat.parse(simpleDate);
			clientDateString = clientFormat.format(date);
		} catch (Exception e) {
			Log.e("Error_MSGDAY", e.toString());
		}
		return clientDateString;
	}
	/**
	 * Same parse, but keeps only the abbreviated month and the day, dropping year and time;
	 * failures give "".
	 */
	protected String servertoClientString3(String simpleDate)
	{
		Date date = null;
		String clientDateString = "";
		try {
			SimpleDateFormat serverFormat = new SimpleDateFormat(
					"yyyy-MM-dd HH:mm:ss");
			SimpleDateFormat clientFormat = new SimpleDateFormat("MMM dd");
			date = serverFormat.parse(simpleDate);
			clientDateString = clientFormat.format(date);
		} catch (Exception e) {
			Log.e("Error_MSGSTRING3", e.toString());
		}
		return clientDateString;
	}

	/**
	 * Enter is only logged here; searches start from the editor action listener set in onCreate.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back takes the back button's way: to the home grid when opened from it.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			findViewById(R.id.event_back_btn).performClick();
			return true;
		} else if (keyCode == KeyEvent.KEYCODE_ENTER) {
			Log.i("search pressed", "search pressed");
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Can be called from worker threads: it posts to mHandler, closes the progress dialog first,
	 * and shows an alert whose OK button only closes it.
	 */
	protected void showMessage(final String title, final String message) {
		mHandler.post(new Runnable() {
			@Override
			public void run() {
				try {
					if (dialog != null && dialog.isShowing()) {
						dialog.dismiss();
					}
					AlertDialog.Builder b = new AlertDialog.Builder(
							EventList.this);
					AlertDialog a = b.create();
					a.setTitle(title);
					a.setMessage(message);
					a.setButton(getString(R.string.ok),
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface arg0,
										int arg1) {

								}
							});
					a.show();
				} catch (Exception e) {
					e.printStackTrace();
				}

			}
		});
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
	}

	/**
	 * Drops the handler, the shared dialog and list, and the view references; setEventList,
	 * showMessage and the worker threads' posts all use these, so call it only once the screen is
	 * done.
	 */
	public void releaseObjects() throws Exception
	{
		mHandler = null;
		dialog = null;
		lstEvent = null;
		eventList = null;
		eventListAdepter = null;
	}

	/**
	 * Only request code 111 is handled. Online, the list gets a white background; offline with
	 * rows present and the device not flagged as in airplane mode, the list is emptied and a new
	 * adapter shows no rows. In both cases LinearLayout01 is shown with the popup_show animation.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == 111)
		{
			if (Utility.checkInternetConection(this))
			{
				lstEvent.setBackgroundColor(getResources().getColor(R.color.white));
			} else
			{
				if (eventList.size() > 0 && !isAirplaneModeOn)
				{
					eventList.removeAll(eventList);
					String[] urls = new String[eventList.size()];

					for (int i = 0; i < eventList.size(); i++)
					{
						urls[i] = eventList.get(i).getImageURL();
					}
					eventListAdepter = new MyEventListAdepter(this, eventList, urls);
					lstEvent.setAdapter(eventListAdepter);
				}
			}

			Animation animShow = AnimationUtils.loadAnimation(this, R.anim.popup_show);
			lnrFinal = (LinearLayout) findViewById(R.id.LinearLayout01);
			lnrFinal.setVisibility(View.GONE);
			lnrFinal.setVisibility(View.VISIBLE);
			lnrFinal.startAnimation(animShow);

		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Opens VersionDBAdapter, inserts jsonString under the given table, logs the returned number
	 * and closes the adapter; open must come before insert and close after it.
	 */
	public void saveJSONInDB(String table, String jsonString) {
		Log.i("before ", "inserting");
		VersionDBAdapter dhelper = new VersionDBAdapter(EventList.this);
		dhelper.open();
		long num = dhelper.insert(table, jsonString);
		Log.i("&&&&&json stored**** ", "" + num);
		dhelper.close();


	}

	/**
	 * Shows the progress dialog, then on a worker thread fetches the selected event's details,
	 * stores them, downloads the design images (Android refuses network calls on the main thread)
	 * and sends message 0.
	 */
	public void callEventDetailsApi() {
		try {
			dialog = ProgressDialog.show(EventList.this, "", getString(R.string.lblLoading), true);
			dialog.setCancelable(false);
		} catch (Exception e) {

		}

		// Holds the whole details load; the Runnable below is invoked directly with run(), so it
		// also executes on this worker thread, not the main one.
		Thread eventDetailsThead = new Thread() {
			@Override
			public void run() {
				// EVENT_Id, set by the row click, is appended without encoding.
				String eventUrl = "https://api.eventhost.example/conf/v1/main/eventdetails.php?event_id=" + ConstantData.EVENT_Id + "&format=json";
				Log.e("kkkkkkkk mmmmmmmmmmmm llllll ", "kkkkkkkk oooooooooooo ppppppppp " + eventUrl);

				if (Utility.checkInternetConection(EventList.this)) {

					// With no connection, eventResult keeps its previous value ("" at first), and
					// the block below still runs on it.
					eventResult = postData(eventUrl, new ArrayList<NameValuePair>());

				} else {

					showMessage("Connection Unavailable", " Some features of the app may not be available!");

				}
				new Runnable() {
					@Override
					public void run() {

						try {
							// A non-empty reply is saved as the last visited details, and its
							// version is stored under "event" in version_pref01.
							if (!eventResult.equals("")) {
								SharedPreferences.Editor ed = mLastEventDetails.edit();
								ed.putString("mLastEventDetailsLastVisit", eventResult);
								ed.commit();

								SharedPreferences versionpreference_pager = getSharedPreferences("version_pref01", MODE_PRIVATE);
								String version="";
								try {
									version = ConstantData.getVersion(eventResult);
								} catch (Exception e) {
									e.printStackTrace();
								}

								ed = versionpreference_pager.edit();
								ed.putString("event", version);

								ed.commit();
							}

							try {
								// Runs even on an empty reply, in which case getEventLoginFromJSON
								// returns null; the back button's test tolerates that value.
								mLoginReq = getEventLoginFromJSON(eventResult);
							} catch (Exception e) {
							}

							AppDataProcessor adp = new AppDataProcessor();
							AppDataProcessor.AppDesingDataHelper ad;
							try {
								// Stored design rows and the loaded splash image are cleared
								// before the new ones are inserted; details that did not come
								// keep them.
								if (!eventResult.equals("")) {
									ad = adp.new AppDesingDataHelper(getApplicationContext());
									ad.deleteAll();
									splashimage = null;
								}
							}catch (Exception e) {

							}
							try {
								appDesingList = adp.getAppDesignListFromJSON(eventResult);

							} catch (Exception e1) {
								e1.printStackTrace();
								appDesingList = new ArrayList<AppDesignData>();
							}

							// appDesingList is static; a parse failure empties it, so no earlier
							// event's images are inserted again.
							for (AppDesignData appDesignData : appDesingList) {
								// Each design entry loads seven images, all passing the inner
								// background as the third argument; a network error on one entry
								// is printed and the loop moves on to the next entry.
								try {
									// ------------------------- For splash --------------------------
									adp.callInsertion("splash", appDesignData.getSplash_image(),
											appDesignData.getInner_bg(),
											EventList.this);

									adp.callInsertion("main_bg", appDesignData.getApp_main_bg(),
											appDesignData.getInner_bg(),
											EventList.this);

									adp.callInsertion("inner_bg", appDesignData.getInner_bg(),
											appDesignData.getInner_bg(),
											EventList.this);

									adp.callInsertion("header", appDesignData.getApp_header(),
											appDesignData.getInner_bg(),
											EventList.this);

									adp.callInsertion("main_header", appDesignData.getMain_app_header(),
											appDesignData.getInner_bg(),
											EventList.this);

									adp.callInsertion("back_button", appDesignData.getApp_back_button(),
											appDesignData.getInner_bg(),
											EventList.this);

									adp.callInsertion("dashboard_button", appDesignData.getApp_dashboard_button(),
											appDesignData.getInner_bg(),
											EventList.this);


								} catch (ClientProtocolException e) {
									e.printStackTrace();
								} catch (IOException e) {
									e.printStackTrace();
								}
							}
							// Message 0 goes out on success and, from the catch, after any
							// exception thrown inside the block, so the handler hears back once
							// either way.
							eventListhandler.sendEmptyMessage(0);
						}catch(Exception e){
							eventListhandler.sendEmptyMessage(0);

						}





					}

				}.run();

			}
		};
		eventDetailsThead.start();
	}

	/**
	 * Expects an object holding a "data" array. Returns the last entry's login_required and sets
	 * the static registration_required; a missing key leaves its value as it was.
	 */
	public String getEventLoginFromJSON(String str) {
		String loginRequired = null;
		try {
			JSONObject obj = new JSONObject(str);
			JSONArray jArray = obj.getJSONArray("data");
			Log.e("kkkkkkkk mmmmmmmmmmmm llllll ","wwwww qqqqqqqq eeeeee");

			if (jArray != null && jArray.length() > 0) {
				Log.e("kkkkkkkk mmmmmmmmmmmm llllll ","wwwww yyyyyyyyyy eeeeee");
				for (int i = 0; i < jArray.length(); i++) {
					Log.e("kkkkkkkk mmmmmmmmmmmm llllll ","wwwww ppppppppppppp eeeeee");

					JSONObject jObject = jArray.getJSONObject(i);
					try {
						loginRequired = jObject.getString("login_required").trim();
					} catch (Exception e) {
					}
					Log.e("ccccccccccc", "Loginnnnnnnnn REquireddddddddddddddd  " + jObject.optString("login_required").trim());
					try {
						registration_required = jObject.getString("registration_required").trim();
					} catch (Exception e) {
					}
					Log.e("registration_required ", "registration_required  " + jObject.optString("registration_required").trim());

				}

			}
		} catch (Exception e) {
			// Input that is not such an object, an empty string included, returns null even if
			// earlier entries had already been read.
			loginRequired = null;
		}

		return loginRequired;
	}

	/*
	 * Host name verification handed to the platform's default verifier
	 */
	final static HostnameVerifier DEFAULT_VERIFIER = new HostnameVerifier() {

		public boolean verify(String hostname, SSLSession session) {
			return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
		}
	};

	/**
	 * Builds a TLS context with default key managers, default trust managers and a new
	 * SecureRandom, and makes its socket factory the process-wide default for HttpsURLConnection;
	 * postData repeats this on every call, and failures are only printed.
	 */
	private static void installDefaultSslContext() {
		// Install an SSL context backed by the platform's default trust managers
		try {
			SSLContext sc = SSLContext.getInstance("TLS");
			sc.init(null, null, new java.security.SecureRandom());
			HttpsURLConnection
					.setDefaultSSLSocketFactory(sc.getSocketFactory());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	/**
	 * Runs a GET on the calling thread, so it must be called off the main thread, as
	 * callEventDetailsApi does. Returns the body with a newline after each line, or "" when
	 * offline, when there is no entity, or on any failure; socket and unknown-host errors also
	 * show the connection message.
	 */
	public String postData(String url, List<NameValuePair> nameValuePair) {
		installDefaultSslContext();
		String result = "";
		if (!Utility.checkInternetConection(this))
			showMessage("Connection Unavailable", " Some features of the app may not be available!");
		else {
			try {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				HttpGet httpGet = new HttpGet(url);

				httpGet.addHeader("Content-Type", "application/x-www-form-urlencoded");

				HttpResponse response = httpClient.execute(httpGet);
				HttpEntity entity = response.getEntity();
				if (entity != null) {
					InputStream instream = entity.getContent();
					result = convertStreamToString(instream);
					instream.close();
					httpGet.abort();
				}
			}catch (SocketException | UnknownHostException e){
				showMessage("Connection Unavailable", " Some features of the app may not be available!");
			}catch (Exception e) {
				Log.i("exc", e.toString());
			}
		}
		return result;

	}

	/**
	 * Reads with the platform default charset and appends "\n" after every line, so a body "[]"
	 * comes back as "[]\n" and a last line without a line break gains one.
	 */
	private String convertStreamToString(InputStream is) throws Exception
	{
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		while ((line = reader.readLine()) != null)
		{
			sb.append(line + "\n");
		}
		is.close();
		reader.close();
		return sb.toString();
	}
	/**
	 * Last details reply for this instance, written and read by callEventDetailsApi's worker
	 * thread.
	 */
	String eventResult="";
	LinearLayout lnrWebview;
	public static String mEventName;
	/**
	 * Login flag from the last details reply: "" until one arrives, null if that reply could not
	 * be parsed; the back logic compares it with "y".
	 */
	public static String mLoginReq = "";
	/**
	 * Set by getEventLoginFromJSON from the last data entry that carries the key.
	 */
	public static String registration_required = "";

	/**
	 * Image-name fields filled by onCreate's density switch; they stay "" until an EventList has
	 * been created.
	 */
	public static String menu_background_image = "";
	public static String app_background_img = "";
	public static String main_top_nav_img = "";
	public static String top_nav_img = "";
	public static String app_back_button_img = "";
	public static String app_dashboard_button_img = "";
	public static String splash_image = "";

	/**
	 * Created in onCreate; receives message 0 when a details load ends.
	 */
	EventListHandler eventListhandler;
	/**
	 * Set on the worker thread by getEventList; true only when a reply other than "" or "[]\n"
	 * arrived while connected.
	 */
	public boolean isEvent;



	private NetworkConnectivityListener networkConnectivityListener;



}
