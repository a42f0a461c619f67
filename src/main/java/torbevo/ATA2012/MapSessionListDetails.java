/*
 * Shows the details of one conference session, chosen by the "session_id" intent extra and looked
 * up in the shared GridHome.scheduleList: name, date and hours, location, an HTML summary,
 * matching speakers and linked maps. The speaker and session lists are loaded from local tables
 * when the shared lists are empty. The schedule button runs callAddSession, which asks for
 * confirmation and sends an add or delete request through postData on a worker thread. It then
 * posts UI work to handler that updates the SCHEDULE_SESSION_DATA table through
 * ScheduleSessionIDDataHelper, the device calendar, the alert registration in send_apid and the
 * rebuilt ScheduleHandler.slist. State is shared through static fields of GridHome,
 * ScheduleHandler, ConstantData, LoginPageActivity and this class, including the static db handle
 * that each helper opens and select closes.
 */
package torbevo.ATA2012;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import torbevo.ATA2012.data.AttendeesHandler;
import torbevo.ATA2012.data.ConstantData;
import torbevo.ATA2012.data.ReportDataProcessor;
import torbevo.ATA2012.data.ScheduleData;
import torbevo.ATA2012.data.ScheduleHandler;
import torbevo.ATA2012.data.SessionsLinkAdapter;
import torbevo.ATA2012.data.SpeakerData;
import torbevo.ATA2012.data.SpeakerDataProcessor;
import torbevo.ATA2012.data.SpeakerHandler;
import torbevo.ATA2012.data.SpeakerLazyAdapter;
import torbevo.ATA2012.data.Utility;
import torbevo.ATA2012.data.mapList;
import torbevo.ATA2012.data.scheduleDataProcesser;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class MapSessionListDetails extends Activity implements OnClickListener{

	/**
	 * Static id of the session last shown, set from the matched session after lookup; inside
	 * callAddSession its parameter of the same name shadows it.
	 */
	public static String sess_id;
	/**
	 * Static list of the speakers matched to the shown session, cleared and refilled on each
	 * display; the speaker list's click handler indexes it by row position.
	 */
	public static ArrayList<SpeakerData> map_session_speakersList=new ArrayList<SpeakerData>();

	/**
	 * Name of the shown session, read by the share button to build its text.
	 */
	public static String session_name = "";

	/**
	 * Session id from the "session_id" intent extra; callAddSession overwrites it with its
	 * argument, and the note pages and alert registration read it afterwards.
	 */
	String session_id;
	String[] speakersIDs;
	/**
	 * Speaker names copied from the session before they are matched against GridHome.speakerList;
	 * emptied once matching finishes.
	 */
	ArrayList<String> speakersListFromList = new ArrayList<String>();
	ArrayList<ScheduleData> sessionsListForSpeaker;
	/**
	 * Session found by id in GridHome.scheduleList; every view binding and both schedule flows
	 * read from it, so the intent's id has to be present in that list.
	 */
	ScheduleData SessionDetailsObj;
	/**
	 * Empty array passed as the image list to the resources adapter; the speaker section builds
	 * its own local array with the same name.
	 */
	String[] urls = new String[]{};
	Button share_social_btn;
	/**
	 * True when the shown session's id is among the saved ids; callAddSession uses it to pick the
	 * remove flow over the add flow, and each flow flips it after updating the local table.
	 */
	boolean addScheduleBoolean = false;
	/**
	 * Set when this screen's own schedule button starts callAddSession; it is the last of three
	 * flags checked when choosing which button background to refresh.
	 */
	public boolean fromScheduleStarButton;
	

	/**
	 * Both handlers are created with the activity on the main thread, so runnables posted to them
	 * from worker threads run on the UI thread: mHandler serves showMessage, and handler serves
	 * the steps that follow a request in callAddSession.
	 */
	Handler mHandler = new Handler();
	Handler handler = new Handler();
	/**
	 * Row id of the last calendar event this screen inserted, also kept as text in id.
	 */
	static long eventID;
	static String id;
	/**
	 * Static database handle shared by every ScheduleSessionIDDataHelper: the constructor assigns
	 * it, select closes it and sets it to null, and callers close it again after list refreshes.
	 */
	public static SQLiteDatabase db;
	String eventUrl = "";
	/**
	 * Single progress dialog reused by callAddSession and send_apid; each show first dismisses any
	 * dialog still on screen, so only one is referenced at a time.
	 */
	ProgressDialog prodressDialog;
	ProgressDialog myProgressDialog;
	/**
	 * Chooses between the register and unregister alert requests in send_apid; set just before
	 * each send_apid call.
	 */
	public boolean addSessionForNotification;
	/**
	 * Saved session ids of the current event, read through getStringFromDB; null when that read
	 * fails.
	 */
	List<String> savedSessionIDList ;
	/**
	 * Calendar events URI picked by the fallback probing in the add flow.
	 */
	Uri CALENDAR_URI = null;
	
	/**
	 * Inflates the detail layout, reads the session id from the launching intent, and binds every
	 * view through callSessoinDetails before any button can be pressed.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.session_layout_particular);

		share_social_btn=(Button)findViewById(R.id.share_social_btn);
		session_id = getIntent().getStringExtra("session_id");

		share_social_btn.setOnClickListener(this);

		callSessoinDetails(session_id);
		
	}
	
	
	/**
	 * Opens a VersionDBAdapter, reads the stored JSON text of the given table with selectAll, and
	 * closes the adapter on both paths. Any exception yields "", which callers treat as no cached
	 * data. Called with "V_SPK" for speakers and "V_SESS" for sessions.
	 */
	public String getJSONStringFromDB(String table) {
		VersionDBAdapter dhelper = new VersionDBAdapter(MapSessionListDetails.this);
		dhelper.open();

		String result = "";

		try {
			result = dhelper.selectAll(table);
		} catch (Exception ex) {
			ex.printStackTrace();
			dhelper.close();
			return "";
		}
		dhelper.close();
		return result;
	}

	/**
	 * Share button handler: opens MapSocial with text that joins session_name and the name of the
	 * event at GridHome.index, plus a sessionPage flag. For example, a session "Keynote" in event
	 * "Summit" gives "Attending: Keynote at Summit".
	 */
	@Override
	public void onClick(View v) {
		Intent intent=new Intent(MapSessionListDetails.this, MapSocial.class);
		intent.putExtra("shareText","Attending: "+session_name+" at "+GridHome.eventList.get(GridHome.index).getEvent_name());
		intent.putExtra("sessionPage", true);
		startActivity(intent);
	}

	/**
	 * Looks up the session, then fills each section in order: title, header and background
	 * styling, date and hours, location, schedule button, notes and back buttons, summary,
	 * speakers and linked maps. Sections wrapped in try blocks hide their views or keep the layout
	 * defaults when their data is missing or malformed.
	 */
	public void callSessoinDetails(String sessionId) {
		

			// Speakers are reloaded from the local table only when the shared list exists but is
			// empty; a parse failure leaves GridHome.speakerList as it was.
			if(GridHome.speakerList!=null && GridHome.speakerList.isEmpty()) {
				GridHome.speakersResult = getJSONStringFromDB("V_SPK");
				SpeakerDataProcessor sdp = new SpeakerDataProcessor(this);
				try {
					GridHome.speakerList = sdp.getSpeakersListFromJSON(GridHome.speakersResult);
				} catch (Exception e2) {
					e2.printStackTrace();
				}
			}
			// Sessions are reloaded when the shared list is null or empty; getSessionsFromDB falls
			// back to a SharedPreferences copy.
			if(GridHome.scheduleList == null || GridHome.scheduleList.isEmpty())
				getSessionsFromDB();
			
			// Linear scan by exact id; the first match wins and the loop stops.
			for(int i=0; i<GridHome.scheduleList.size(); i++) {
				if(GridHome.scheduleList.get(i).getSession_id().equals(sessionId)) {
					SessionDetailsObj = GridHome.scheduleList.get(i);//getting current SessionDetails
					break;
				}
			}
			

			// Records a SESSION_DETAIL_VIEW tracking row with the attendee, event, device and a
			// Timestamp string; any failure is ignored, so the screen still renders.
			try{
				Date date = new Date();
				ReportDataProcessor rdp = new ReportDataProcessor(this);
					long res = rdp.new ReportDataHelper(this).insertTrackReportIntoDB(GridHome.attId,sessionId,"SESSION_DETAIL_VIEW",ConstantData.EVENT_Id,ConstantData.DEVICEID,(new Timestamp(date.getTime())).toString());
					Log.e("Track Inserted result into db..", ""+res);
			}catch(Exception e2) {

			}


			//SET SESSION NAME
			TextView nameText = (TextView)findViewById(R.id.session_name);
			// The name is also copied into the static session_name so the share button can build
			// its text without this object.
			nameText.setTypeface(ConstantData.typeface, Typeface.BOLD);
			nameText.setText(SessionDetailsObj.getName());
			session_name = SessionDetailsObj. getName();		

			View sessionHeaderId=findViewById(R.id.sessionHeaderId);
			try {
				// A null header drawable makes the equals call throw, which the empty catch
				// absorbs, so the layout's own header stays; otherwise the configured drawable
				// replaces it.
				if (!GridHome.app_header_image_BD.equals(null) )
				{
					sessionHeaderId.setBackgroundDrawable(GridHome.app_header_image_BD);
					Log.e("Changed the top_nav_header at run time","Changed the top_nav_header at run time");
				}
			}catch(Exception e2) {

			}


			View sessionLayoutId=findViewById(R.id.sessionLayoutId);
			try {
				// A color code of 0 means no app background color is configured, so the layout
				// default is kept.
				if (GridHome.appBgColorCode != 0)

				{
					sessionLayoutId.setBackgroundColor(GridHome.appBgColorCode);
					Log.e("Changed the app_background_image_BD at run time","Changed the app_background_image_BD at run time");
				}
			}
			catch(Exception e2) {
				Log.e("Execption in app_background_image_BD image...",e2.toString());
			}


			//Get session id of the shown session
			sess_id = SessionDetailsObj.getSession_id();

			TextView timeText = (TextView)findViewById(R.id.session_time);
			timeText.setTypeface(ConstantData.typeface, Typeface.NORMAL);

			// Start and end are parsed from "yyyy-MM-dd HH:mm:ss" text; if parsing fails, the
			// Calendar keeps the current time. The millisecond values are handed to getStartHour
			// and getEndHour as strings.
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Calendar cal = Calendar.getInstance();
			Calendar calend = Calendar.getInstance();
			try {
				cal.setTime(sdf1.parse(SessionDetailsObj.getStart_time() ) );
				calend.setTime(sdf1.parse(SessionDetailsObj.getEnd_time() ) );
			} catch (ParseException e) {
				e.printStackTrace();
			}
			long time = cal.getTimeInMillis();
			long timeend = calend.getTimeInMillis();

			// Indexed by Calendar.MONTH, which counts from 0, so index 0 is "Jan" and index 11 is
			// "Dec".
			String months[] = {"Jan", "Feb", "March", "April", "May", "June", "July", "Aug", "Sep", "Oct", "Nov", "Dec"};
			int dd=0,yy=0;
			String mm="",eventDate="";
			try {
				// Reparsing with a date-only pattern reads just the leading date, and
				// SimpleDateFormat.parse ignores the time text after it. The line then reads day,
				// month name, comma, year: day 3 with month index 4 gives "3 May," followed by the
				// year, a comma and the hour range.
				cal.setTime((new SimpleDateFormat("yyyy-MM-dd")).parse(SessionDetailsObj.getStart_time()));
			} catch (ParseException e) {
				e.printStackTrace();
			} 
			dd = cal.get(Calendar.DATE);
			mm = months[cal.get(Calendar.MONTH)];
			yy = cal.get(Calendar.YEAR);
			eventDate=dd+" "+mm+","+yy;
			timeText.setText(eventDate+", "+SessionDetailsObj.getStartHour(time+"")+" - "+SessionDetailsObj.getEndHour(timeend+""));


			//--------------   LOCATION --------------------------------
			TextView locationText = (TextView)findViewById(R.id.session_track);
			// An empty location hides the row; otherwise the text is prefixed with "Location:"
			// with no space after the colon.
			locationText.setTypeface(ConstantData.typeface, Typeface.NORMAL);
			if(SessionDetailsObj.getLocation().equals("")) {
				locationText.setVisibility(View.GONE);
			}else {
				locationText.setVisibility(View.VISIBLE);
				locationText.setText("Location:"+SessionDetailsObj.getLocation());
			}


			/*------------------------------------Add to my Schedule-----------------------------------*/
			Button addSession;
			addSession = (Button) findViewById(R.id.add_session_btn);        

			// Only the exact lowercase "n" hides the button; any other value keeps it visible.
			if(GridHome.eventList.get(GridHome.index).getShow_schedule_button().equals("n")) {
				addSession.setVisibility(View.GONE);
			}
			// Reading the saved ids also copies the stored calendar ids onto matching entries of
			// GridHome.scheduleList, which the remove flow later checks.
			savedSessionIDList = getStringFromDB();

			// The loop ends with true only on a match. An empty list leaves the flag false, and a
			// null list throws inside the try, so the flag keeps its earlier value.
			try {
				for(String savSId : savedSessionIDList) {
					if(sess_id.equals(savSId)) {
						addScheduleBoolean=true;
						break;
					}else {

						addScheduleBoolean=false;
					}
				}
			}catch(Exception e2) {

			}
			// The button background mirrors the saved state: the "on" drawable for a saved
			// session, "off" otherwise.
			if(addScheduleBoolean) {
				addSession.setBackgroundResource(R.drawable.btn_addtoschedule_on_detail);
			}else {
				addSession.setBackgroundResource(R.drawable.btn_addtoschedule_off_detail);

			}

			// Login is required first when the event at index 0 (not GridHome.index) enables
			// schedule login and the "userdetails" preferences have no "info" entry. In that case
			// LoginPageActivity opens with sch_page set, and the schedule is left unchanged.
			addSession.setOnClickListener(new OnClickListener() {

				public void onClick(View v) {
					GridHome.userpref = getSharedPreferences("userdetails", MODE_PRIVATE); 

					if(GridHome.eventList.get(0).getMyschedule_login_enabled().equalsIgnoreCase("y") && GridHome.userpref.getString("info", null) == null) {

						Intent loginPageIntent =new Intent(MapSessionListDetails.this, LoginPageActivity.class);
						loginPageIntent.putExtra("sch_page", true);
						loginPageIntent.putExtra("registration_required", GridHome.eventList.get(0).getRegistration_required());
						startActivity(loginPageIntent);                    			
					} else {

						fromScheduleStarButton = true;
						callAddSession( SessionDetailsObj.getSession_id(), SessionDetailsObj);                    		
					}
				}
			});
			
			/*------------------------------------NOTES BUTTON------------------------------------*/

			Button note_social_btn = (Button)findViewById(R.id.note_social_btn);
			// The notes button is made visible only on "y" in any letter case; otherwise the
			// layout's own visibility stands.
			if(GridHome.eventList.get(GridHome.index).getShow_notes_button().equalsIgnoreCase("y"))
				note_social_btn.setVisibility(View.VISIBLE);

			Button backBtn = (Button) findViewById(R.id.session_back_btn);
			try {
				// Same null handling as the header: a null drawable throws into the empty catch,
				// and the default back image stays.
				if (!GridHome.app_back_button.equals(null) )
				{
					backBtn.setBackgroundDrawable(GridHome.app_back_button);
					Log.e("Changed the back button at run time","Changed the back button at run time");
				}
			}catch(Exception e2) {

			}

			backBtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					finish(); 	
				}
			});


			TextView session_description_title = (TextView)findViewById(R.id.session_description_title);
			
			try {
				// Color.parseColor throws IllegalArgumentException on text it cannot parse, and
				// the catch then leaves the title's default background; the speaker and resources
				// titles use the same guard.
				if (!GridHome.color_theme.equals(""))
					session_description_title.setBackgroundColor(Color.parseColor(GridHome.color_theme));
			}catch(Exception e2) {

			}

			WebView session_description = (WebView)findViewById(R.id.session_description);      

			String sess_des = SessionDetailsObj.getSummary();

			WebSettings webSettings = session_description.getSettings();
			webSettings.setJavaScriptEnabled(true);

			// An empty summary hides both the title and the WebView.
			if (sess_des.equals("")){
				session_description_title.setVisibility(View.GONE);
				session_description.setVisibility(View.GONE);
			} else {
				session_description_title.setVisibility(View.VISIBLE);
				session_description.setVisibility(View.VISIBLE);
				// Returning true after loading the URL keeps link taps inside this WebView instead
				// of passing them to another app.
				session_description.setWebViewClient(new WebViewClient() {
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						//do redirection here
						view.loadUrl(url);
						return true;
					}

					@Override
					public void onPageFinished(WebView view, String url) {

					}
				});
				// Newlines become <br /> because HTML rendering collapses them. The text is then
				// wrapped in a minimal UTF-8 page and loaded with a null base URL.
				sess_des =sess_des.replaceAll("\n", "<br />");
				String content = "<?xml version=\"1.0\" encoding=\"UTF-8\" ?><html><head>" +
						"<meta http-equiv=\"content-type\" content=\"text/html; charset=utf-8\" /></head><body>";
				session_description.setBackgroundColor(Color.parseColor("#F2F2F2"));
				content += sess_des;
				content += "</body></html>";
				session_description.loadDataWithBaseURL(null, content, "text/html", "utf-8",null);
			}

			TextView speaker_Title = (TextView)findViewById(R.id.speakerTitle);
			try {
				if (!GridHome.color_theme.equals(""))
					speaker_Title.setBackgroundColor(Color.parseColor(GridHome.color_theme));
			}catch(Exception e2) {

			}

			ListView listvw = (ListView) findViewById(R.id.session_speakers_list);
			
			try {
				// A non-empty names array is copied for matching, and an empty one hides the
				// title. A null array throws, and the catch hides both the title and the list.
				if(SessionDetailsObj.getSpeakes().length != 0) {
					for (int i = 0; i < SessionDetailsObj.getSpeakes().length; i++) {
						speakersListFromList.add(SessionDetailsObj.getSpeakes()[i]);
					}
				} else {

					speaker_Title.setVisibility(View.GONE);
				}
			} catch (Exception e2) {
				Log.e("Speaker list is empty..", e2.toString());
				speaker_Title.setVisibility(View.GONE);
				listvw.setVisibility(View.GONE);
			}
			
			try {
				if (!speakersListFromList.isEmpty()) {
					Log.e("ifffffff","9999999999999999999999999999  "+speakersListFromList.size());
					Log.e("ifffffff","8888888888888888888888888888  "+GridHome.speakerList.size());

					// Each name is compared with every known speaker's first and last name joined
					// by one space, and the first exact match is added, with its image URL stored
					// at the name's index. For example, "Ann Lee" matches first "Ann" and last
					// "Lee", but "ann lee" does not. A name with no match adds nothing.
					speakersIDs=new String[speakersListFromList.size()];
					String [] urls=new String[speakersIDs.length];

					// Without this clear, the static list would keep the speakers of the session
					// shown before.
					map_session_speakersList.clear();
					if (GridHome.speakerList != null && GridHome.speakerList.size() > 0 ) {	    
						for(int i = 0; i < speakersIDs.length; i++) {
							for(int j=0;j<GridHome.speakerList.size();j++) {
								if(speakersListFromList.get(i).equals(GridHome.speakerList.get(j).getFirst_name()+" "+GridHome.speakerList.get(j).getLast_name())){
									map_session_speakersList.add( GridHome.speakerList.get(j));
									Log.e("ifffffff","ifffffffff  iiiiiiiiiiiii"+String.valueOf(GridHome.speakerList.get(j)));
									urls[i] = GridHome.speakerList.get(j).getImageURL();
									break;
								}
							}
						}
						// Names are cleared so that a later call in this instance starts from an
						// empty list.
						speakersListFromList.clear();
					} 
					// The section is shown only when at least one name matched a speaker.
					if(map_session_speakersList != null && !map_session_speakersList.isEmpty() ) {                

						listvw.setVisibility(View.VISIBLE);
						speaker_Title.setVisibility(View.VISIBLE);

						SpeakerLazyAdapter adapter = new SpeakerLazyAdapter(MapSessionListDetails.this, urls, map_session_speakersList);
						listvw.setAdapter(adapter);

						Utility.setListViewHeightBasedOnChildren(listvw);
					} else {
						listvw.setVisibility(View.GONE);
						speaker_Title.setVisibility(View.GONE);
					}
					// Opens the tapped speaker's details by attendee id, using the row position as
					// an index into map_session_speakersList.
					listvw.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,
								int arg2, long arg3) {
							Intent intent = new Intent(MapSessionListDetails.this, SpeakerDetailsActivity.class);
							intent.putExtra("speaker_id", map_session_speakersList.get(arg2).getAttendee_id());
							startActivity(intent);
						}
					});

				} else {
					listvw.setVisibility(View.GONE);
					speaker_Title.setVisibility(View.GONE);
				}}
			catch (Exception e2) {
				e2.printStackTrace();
			}        


			try {
				List<ScheduleData> sessionMapList = new ArrayList<ScheduleData>();
				TextView resources_Title=(TextView)findViewById(R.id.resourcesTitleId);

				try {
					if (!GridHome.color_theme.equals(""))
						resources_Title.setBackgroundColor(Color.parseColor(GridHome.color_theme));
				}catch(Exception e2) {

				}

				ListView listvwsess = (ListView) findViewById(R.id.sessions_link_list);

				// The list always holds just this session, so the title and list are shown first
				// and then hidden below if the session has no maps.
				sessionMapList.add(SessionDetailsObj);               

				if(sessionMapList != null && !sessionMapList.isEmpty() ) {                
					resources_Title.setVisibility(View.VISIBLE);
					listvwsess.setVisibility(View.VISIBLE);                
					resources_Title.setText("RESOURCES");
				} else {
					resources_Title.setVisibility(View.GONE);
					listvwsess.setVisibility(View.GONE);
				}

				try {
					// A null map list throws here, and the catch hides the section; an empty list
					// hides it, but the adapter is still set.
					final List<mapList> mapSessionList = sessionMapList.get(0).getMapListOfSche();
					if(mapSessionList.isEmpty()){
						resources_Title.setVisibility(View.GONE);
						listvwsess.setVisibility(View.GONE);
					}

					SessionsLinkAdapter adapter = new SessionsLinkAdapter(MapSessionListDetails.this, urls, mapSessionList,SessionDetailsObj.getSession_id());
					listvwsess.setAdapter(adapter);

					Utility.setListViewHeightBasedOnChildren(listvwsess);

					listvwsess.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> arg0, View arg1,int pos, long arg3) {

							final String map_name = ( mapSessionList.get(pos)).getMapName();
							final String map_url = ( mapSessionList.get(pos)).getMapUrl();
							// The map parameter id is the text after the last "=" in the map URL,
							// so a URL ending "?id=42" gives "42". A URL with no "=" makes
							// lastIndexOf return -1, so the whole URL is used.
							final String mapparam_id = map_url.substring(map_url.lastIndexOf("=")+ 1,map_url.length()).toString();


							Intent mapIntent = new Intent(MapSessionListDetails.this, MapWebActivity. class);
							mapIntent.putExtra("name", map_name);
							mapIntent.putExtra("mapUrl", map_url);
							mapIntent.putExtra("MapParamId",mapparam_id);
							mapIntent.putExtra("mapintractive",mapSessionList.get(pos).getMapInteractive());
							MapWebActivity.Ismap=true;
							startActivity(mapIntent);

						}
					});
				} catch (Exception e2) {
					resources_Title.setVisibility(View.GONE);
					listvwsess.setVisibility(View.GONE);
				}

			} catch (Exception e2) {
				Log.e("Sessions link list is empty..", e2.toString());
			}

			//change current page name
			ConstantData.currentPage = "ScheduleDetails";


	}

	/**
	 * Prefers the session JSON cached in the V_SESS table and falls back to the "sessionResult"
	 * string in the "SESSION" preferences when the table read gives null or "". If parsing throws,
	 * GridHome.scheduleList keeps its earlier value.
	 */
	public void getSessionsFromDB() {
		SharedPreferences mshareResult = getSharedPreferences("SESSION", MODE_PRIVATE);

		//Sessions json is stored in local database - get it from database
		String result = "";
		result = getJSONStringFromDB("V_SESS"); 

		if(result == null || result.equals(""))    {
			result = mshareResult.getString("sessionResult", ""); 
		}
		try {
			scheduleDataProcesser schdp = new scheduleDataProcesser(this); 
			GridHome.scheduleList = schdp.getScheduleListFromJSON(result);
		} catch (Exception e1) {
			e1.printStackTrace();
		}
	}
	
	/**
	 * Adds or removes the session in the user's schedule, depending on addScheduleBoolean. Both
	 * flows ask for confirmation and post the request on a worker thread through postData. They
	 * then post UI work to handler that updates the local row, the device calendar, the alert
	 * registration and ScheduleHandler's lists, and refreshes a button background. Without a
	 * connection, only a message is shown and nothing changes.
	 */
	public void callAddSession( final String sess_id, final ScheduleData sdata) {
		// The field takes the argument, so the request fields, note pages and send_apid that
		// follow use this session.
		session_id=sess_id;

		if(Utility.checkInternetConection(MapSessionListDetails.this)) {

			if (addScheduleBoolean) {
				Log.i("true", "true&&&&&&&&&&&&&");  
				AlertDialog.Builder alertbox = new AlertDialog.Builder (MapSessionListDetails.this);

				alertbox.setMessage("Do you want to remove this session to your schedule ?");

				alertbox.setPositiveButton("OK",
						new DialogInterface.OnClickListener (){

					public void onClick(DialogInterface arg0, int arg1) {

						// Any progress dialog still showing is dismissed so that the new one is
						// the only one referenced.
						if (prodressDialog != null && prodressDialog.isShowing())
							prodressDialog.dismiss();

						prodressDialog = ProgressDialog.show(MapSessionListDetails.this, "",  "Loading...", true);

						// The request runs off the main thread, where Android does not allow
						// network access; every view change afterwards goes through handler.
						Thread t = new Thread () {
							public void run() {
								try {


									String path = "https://conf.example/conf/v1/main/myschedule.php";
									new DefaultHttpClient();
									if(Utility.checkInternetConection(MapSessionListDetails.this)) {
										new HttpPost(path);
									}
									// Add your data
									List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
									// Form fields for the schedule service. "method" is "delete"
									// here and "add" in the add flow, and the device id and token
									// come from ConstantData.
									nameValuePairs.add(new BasicNameValuePair("keyword", ""));
									nameValuePairs.add(new BasicNameValuePair("orgid", ConstantData.ORG_Id));
									nameValuePairs.add(new BasicNameValuePair("format", "json"));
									nameValuePairs.add(new BasicNameValuePair("method", "delete"));
									nameValuePairs.add(new BasicNameValuePair("device_id", ConstantData.DEVICEID));
									nameValuePairs.add(new BasicNameValuePair("device_token", ConstantData.DEVICETOKEN));

									if(!session_id.equals(null)) {
										nameValuePairs.add(new BasicNameValuePair("session_id", ""+session_id));
									}
									else{
										nameValuePairs.add(new BasicNameValuePair("session_id", ""+sess_id));
									}

									nameValuePairs.add(new BasicNameValuePair("event_id",  GridHome.eventList.get(GridHome.index).getEvent_id()));


									// orgid and format are sent twice: once in this query string
									// and once in the form body.
									String GETquery = "?keyword=&orgid="+ConstantData.ORG_Id+"&format=json";
									String res ="";
									try {
										if(Utility.checkInternetConection(MapSessionListDetails.this)) {
											res = postData( path+GETquery, nameValuePairs);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}

									Log.e("resss12345 ",""+res);

									// An empty result, from no connection or a failed request,
									// skips the toast; otherwise the response's description is
									// shown whatever status_code holds.
									if(!res.equals("")){
										JSONObject res_json = new JSONObject(res);
										String status_code = res_json.getString("status_code");
										String description = res_json.getString("description");

										if(!status_code.equalsIgnoreCase("0")){
											showToast(description);
										}else{
											showToast(description);
										}
									}
								} catch (Exception e) {

								}
								// Runs on the UI thread after the request whether or not it
								// succeeded, so the local table is updated even when the server
								// call failed.
								handler.post(new Runnable() {
									@Override
									public void run() {

										// A stored calendar id means the session was put on the
										// device calendar; the event is deleted only when the user
										// taps OK.
										if (!sdata.getCalenderAddId().equals("")) {
											AlertDialog.Builder alertbox1 = new AlertDialog.Builder (MapSessionListDetails.this);
											alertbox1.setMessage("Event Removed from your calendar");
											alertbox1.setPositiveButton("OK",
													new DialogInterface.OnClickListener (){
												@Override
												public void onClick(DialogInterface arg0, int arg1) {

													try {
														callRemoveFromCalender(sdata);

													} catch (Exception e) {
														Log.e("exception", e.toString());
													}

												}
											});
											alertbox1.show();
										}
										try {
											try {
												// Deletes the row for the current event and this
												// session; if reading the session id throws, the
												// method's sess_id argument is used instead. Either
												// way the flag becomes false.
												if(!sdata.getSession_id().equals(null)) {
		        											
		        											delete(sdata.getSession_id()); 
		        											addScheduleBoolean = false;

		        										}
	        										
	        										}catch(Exception e1) {
	        											delete(sess_id); 
		        										addScheduleBoolean = false;
	        										}
	        										

	        										// The helper leaves the static db handle open after
	        										// a delete, so it is closed here before the ids are
	        										// read again.
	        										if (db != null && db.isOpen()) {

			    												db.close();
	        										}
			    									
			    									// The saved ids are read again into both this screen
			    									// and ScheduleHandler, then ScheduleHandler.slist is
			    									// rebuilt from them.
			    									savedSessionIDList.clear();
			    									savedSessionIDList = getStringFromDB();
	        										ScheduleHandler.savedSessionIDList = getStringFromDB();
	        										setMyScheduleslist();
	        										if (db != null && db.isOpen())
	        											db.close();
		         							} catch (Exception e) {
		         							}
			    							finally {
		        								if (db != null && db.isOpen())
		        									db.close();
		        							}
		         																		
	        									// The joined ids are only logged; ids "12" and "15"
	        									// give " 12 15".
	        									String savedIds = "";
			    								for(int i = 0; i < savedSessionIDList.size(); i++) {
			    									savedIds +=" "+savedSessionIDList.get(i);
			    								}
			    								 // False makes send_apid send "unregister" for this
			    								 // session.
			    								 addSessionForNotification = false;
			    								 send_apid(session_id);
			    								 Log.i("after delete savedSessionIDList!!!@@ ", ""+savedIds);
			    								 // One button at most is refreshed, chosen by the
			    								 // first flag that is set: the speaker screen's, then
			    								 // the attendee screen's, then this screen's.
			    								 if(SpeakerHandler.addButtonBooleanFromSpeaker) {
			    									 Button add_session_btn = (Button) SpeakerHandler.viewSessionDetials.findViewById(R.id.add_session_btn);
			    									 if(addScheduleBoolean) {
			    										 add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_on_detail);
			    									 }else
			    										 add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_off_detail);
			    									 
			    								 } else if(AttendeesHandler.addButtonBooleanFromAttendee) {
				    									 Button add_session_btn = (Button) AttendeesHandler.viewSessionDetials.findViewById(R.id.add_session_btn);
				    									 if(addScheduleBoolean) {
				    										 add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_on_detail);
				    									 }else
				    										 add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_off_detail);				    									 
				    								 } else if(fromScheduleStarButton) {
				    									 Button add_session_btn = (Button) findViewById(R.id.add_session_btn);
				    									 if(addScheduleBoolean) {
				    										 add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_on_detail);
				    									 }else
				    										 add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_off_detail);
				    								 }
			    								 
			    								 if (prodressDialog != null && prodressDialog.isShowing())
			    										prodressDialog.dismiss();
									}
									
								});

							}
						};

						t.start(); 
					}
				});


				// Cancel leaves the data untouched and only reapplies the background for the
				// unchanged state to the button chosen as in the OK path.
				alertbox.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener (){

					public void onClick(DialogInterface arg0, int arg1) {
						if(SpeakerHandler.addButtonBooleanFromSpeaker) {
							Button add_session_btn = (Button) SpeakerHandler.viewSessionDetials.findViewById(R.id.add_session_btn);
							if(addScheduleBoolean) {
								add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_on_detail);
							}else
								add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_off_detail);
							 
						 } else if(AttendeesHandler.addButtonBooleanFromAttendee) {
							 Button add_session_btn = (Button) AttendeesHandler.viewSessionDetials.findViewById(R.id.add_session_btn);
							 if(addScheduleBoolean) {
								 add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_on_detail); 
							 }else
								 add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_off_detail);				    									 
						 } else if(fromScheduleStarButton) {
							 Button add_session_btn = (Button) findViewById(R.id.add_session_btn);
							 if(addScheduleBoolean) {
								 add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_on_detail);
							 }else
								 add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_off_detail);
						 }
					}
				});

				alertbox.show();
			}
			else {

				// Add flow: the same request steps with "method" set to "add", followed on the UI
				// thread by a calendar question.
				AlertDialog.Builder alertbox = new AlertDialog.Builder (MapSessionListDetails.this);

				alertbox.setMessage("Do you want to add this session to your schedule ?");

				alertbox.setPositiveButton("OK",
						new DialogInterface.OnClickListener (){

					public void onClick(DialogInterface arg0, int arg1) {

						if (prodressDialog != null && prodressDialog.isShowing())
							prodressDialog.dismiss();


						prodressDialog = ProgressDialog.show(MapSessionListDetails.this, "",  getString(R.string.lblLoading), false);

						Thread t = new Thread () {
							public void run() {
								try {
									String path = "https://conf.example/conf/v1/main/myschedule.php";
									new DefaultHttpClient();
									if(Utility.checkInternetConection(MapSessionListDetails.this)) {
										new HttpPost(path);
									}
									// Add your data
									List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
									nameValuePairs.add(new BasicNameValuePair("keyword", ""));
									nameValuePairs.add(new BasicNameValuePair("orgid", ConstantData.ORG_Id));
									nameValuePairs.add(new BasicNameValuePair("format", "json"));
									nameValuePairs.add(new BasicNameValuePair("method", "add"));
									nameValuePairs.add(new BasicNameValuePair("device_id", ConstantData.DEVICEID));
									nameValuePairs.add(new BasicNameValuePair("device_token", ConstantData.DEVICETOKEN));

									if(!session_id.equals(null)) {
										nameValuePairs.add(new BasicNameValuePair("session_id", ""+session_id));
									}
									else{
										nameValuePairs.add(new BasicNameValuePair("session_id", ""+sess_id));
									}

									nameValuePairs.add(new BasicNameValuePair("event_id",  GridHome.eventList.get(GridHome.index).getEvent_id()));

									String GETquery = "?keyword=&orgid="+ConstantData.ORG_Id+"&format=json";
									String res ="";
									try {
										if(Utility.checkInternetConection(MapSessionListDetails.this)) {
											res = postData( path+GETquery, nameValuePairs);
										}
									} catch (Exception e) {
										e.printStackTrace();
									}

									try {
										if(!res.equals("")){
											JSONObject res_json = new JSONObject(res);
											String status_code = res_json.getString("status_code");
											String description = res_json.getString("description");

											if(!status_code.equalsIgnoreCase("0")){
												showToast(description);
											}else{
												showToast(description);
											}
										}
									} catch (Exception e) {
									}
	                               
									// AlertDialog.show does not wait for an answer, so the save
									// below runs at once with the calendar id the session already
									// holds. If the user then taps YES, the event is created and
									// the row is saved again with the new calendar id.
									// UNIQUE(session_id) ON CONFLICT REPLACE lets that second
									// insert replace the first.
									handler.post(new Runnable() {

										@Override
										public void run() {
											AlertDialog.Builder alertbox1 = new AlertDialog.Builder (MapSessionListDetails.this);

											alertbox1.setMessage("Add this to your calendar?");

											alertbox1.setPositiveButton("YES",
													new DialogInterface.OnClickListener (){
												@Override
												public void onClick(DialogInterface arg0, int arg1) {
													try {
														// saveToCalender throws if the calendar insert
														// fails; the catch then probes URIs and inserts the
														// event itself.
														saveToCalender(sdata);

													} catch (Exception e) {
														Log.i("calendar exception", e.toString());
														try {

															// Each candidate events URI is queried in turn. A
															// missing provider either throws or returns a null
															// cursor whose moveToFirst throws, which moves on to
															// the next candidate. The older calendar authority
															// is tried first on SDK 7 and below. If every
															// candidate fails, CALENDAR_URI keeps the last one
															// tried.
															if(Build.VERSION.SDK_INT <= 7)  {
																CALENDAR_URI = Uri.parse("content://calendar/calendars/events");
															}
															else   {
																CALENDAR_URI = Uri.parse("content://com.android.calendar/events");

															}
															Log.i("calendaruri1",""+CALENDAR_URI);

															Cursor c = getContentResolver().query( CALENDAR_URI, null, null, null, null); 
															c.moveToFirst();
														}
														catch(Exception e1) {
															try {
																
																CALENDAR_URI = Uri.parse("content://calendar/calendars/events");

																Log.i("calendaruri2",""+CALENDAR_URI);

																Cursor c1 = getContentResolver().query( CALENDAR_URI, null, null, null, null); 
																c1.moveToFirst();
															}
															catch(Exception e6) {
																try {
																	CALENDAR_URI = Uri.parse("content://calendar/events");
																	Log.i("calendaruri3",""+CALENDAR_URI);

																	Cursor c2 = getContentResolver().query( CALENDAR_URI, null, null, null, null); 
																	c2.moveToFirst();
																}
																catch(Exception e7) {
																	try {
																		CALENDAR_URI = Uri.parse("content://com.android.calendar/calendars/events");

																		Log.i("calendaruri4",""+CALENDAR_URI);

																		Cursor c3 = getContentResolver().query( CALENDAR_URI, null, null, null, null); 
																		c3.moveToFirst();
																		
																	}
																	catch(Exception e8) {
																		
																	}
																}
															}
														}
														// The event goes into calendar row 1 with the
														// session's title and summary, not all day and with
														// an alarm, in the device's default time zone. Start
														// and end are parsed from "yyyy-MM-dd HH:mm:ss", and
														// the current time is used if parsing fails.
														ContentValues event = new ContentValues();  
														event.put("calendar_id", 1);  
														event.put("title", sdata.getName());  
														event.put("description", sdata.getSummary());  

														SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
														Calendar starttime = Calendar.getInstance();
														Calendar endtime = Calendar.getInstance();
														try {
															starttime.setTime(sdf1.parse(sdata.getStart_time()) );
															endtime.setTime(sdf1.parse(sdata.getEnd_time()) );

														} catch (ParseException e1) {
															e1.printStackTrace();
														}

														event.put("dtstart", starttime.getTimeInMillis());  
														event.put("dtend", endtime.getTimeInMillis());  
														event.put("allDay", 0);  //0 for false
														event.put("hasAlarm", 1);   // 0 for false 

														event.put("eventTimezone", TimeZone.getDefault().getID());  

														try {
															// The new event's id is the last path segment of the
															// returned URI. It is kept in sdata so a later
															// remove can delete the event, and a reminder row
															// for 10 minutes ahead is added under the same id.
															Uri eventid = getContentResolver().insert(CALENDAR_URI, event);  
															eventID =Long.parseLong( eventid.getLastPathSegment());

															Log.i("calender event id", "" + eventID);

															id = String.valueOf(eventID);

															sdata.setCalenderAddId(String.valueOf(eventID));


															Uri REMINDERS_URI = Uri.parse(getCalendarUriBase(MapSessionListDetails.this) + "reminders");  

															ContentValues event1 = new ContentValues();  
															event1.put("event_id", Long.parseLong(eventid.getLastPathSegment()));  
															event1.put("method", 1);  
															event1.put("minutes", 10);   // 10 minutes  
															getContentResolver().insert(REMINDERS_URI, event1);  

														}
														catch(Exception e2) {
															Log.e("Exception", e.toString());
															
														}
													}

													try {
														// The row is saved with whatever calendar id the
														// session now holds; if reading the session id
														// throws, the sess_id argument is used instead.
														if(!sdata.getSession_id().equals(null)) {
															saveIDInDB(sdata.getSession_id(), sdata.getCalenderAddId());
														}
														addScheduleBoolean = true;
													}catch(Exception e1) {
														saveIDInDB(sess_id, sdata.getCalenderAddId());
														addScheduleBoolean = true;
													}

													try {
														savedSessionIDList = getStringFromDB();
														ScheduleHandler.savedSessionIDList = getStringFromDB();
														setMyScheduleslist();
													} catch (Exception e1) {
													}

													if (db != null && db.isOpen())
														db.close();
												}

											});

											alertbox1.setNegativeButton("NO",
													new DialogInterface.OnClickListener (){
												public void onClick(DialogInterface arg0, int arg1) {
												}
											});

											alertbox1.show();
											  
											try {
												try {
													// For a non-null id, the session's id is set to the
													// session_id field, which already equals the
													// argument assigned on entry.
													if(!sdata.getSession_id().equals(null)) {
														sdata.setSession_id(session_id);
													}
												}catch(Exception e1) {
	        											
												}
												try {
													// True makes send_apid send "register". The local
													// row is saved right after, with no calendar id yet
													// unless one was already stored.
													addSessionForNotification = true;

													send_apid(session_id);
													if(!sdata.getSession_id().equals(null)) {
														saveIDInDB(sdata.getSession_id(), sdata.getCalenderAddId());
													}
													addScheduleBoolean = true;
												}catch(Exception e1) {
													saveIDInDB(sess_id, sdata.getCalenderAddId());
													addScheduleBoolean = true;
												}

												try {
													// The handle is closed before the ids are read
													// again, because getStringFromDB opens a new helper
													// that reassigns db.
													if (db != null && db.isOpen())
														db.close();
													savedSessionIDList = getStringFromDB();
													ScheduleHandler.savedSessionIDList = getStringFromDB();
													setMyScheduleslist();

													if (db != null && db.isOpen())
														db.close();
												}
												catch (Exception e) {
												}
											} catch (Exception e) {
											}
											finally {
												if (db != null && db.isOpen())
													db.close();
											}

											// Same single-button refresh as in the remove flow.
											if(SpeakerHandler.addButtonBooleanFromSpeaker) {
		    											 
												Button add_session_btn = (Button) SpeakerHandler.viewSessionDetials.findViewById(R.id.add_session_btn);
												if(addScheduleBoolean) {
													add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_on_detail);
												}else
													add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_off_detail);
		    											 
											} else if(AttendeesHandler.addButtonBooleanFromAttendee) {
												Button add_session_btn = (Button) AttendeesHandler.viewSessionDetials.findViewById(R.id.add_session_btn);
												if(addScheduleBoolean) {
													add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_on_detail);
												}else
													add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_off_detail);				    									 
											} else if(fromScheduleStarButton) {
												Button add_session_btn = (Button) findViewById(R.id.add_session_btn);
												if(addScheduleBoolean) {
													add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_on_detail);
												}else
													add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_off_detail);
											}

											if (prodressDialog != null && prodressDialog.isShowing())
												prodressDialog.dismiss();
										}
									});

								} catch (Exception e) {
					                   e.printStackTrace();
								}
							}

							private String convertStreamToString(java.io.InputStream is) {
								BufferedReader reader = new BufferedReader(new InputStreamReader(is));
								StringBuilder sb = new StringBuilder();

								String line = null;
								try {
									while ((line = reader.readLine()) != null) {
										sb.append(line + "\n");
									}
								} catch (IOException e) {
									e.printStackTrace();
								} finally {
									try {
										is.close();
									} catch (IOException e) {
										e.printStackTrace();
									}
								}

								return sb.toString();
							}
						};

						t.start(); 
					}

				});


				alertbox.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener (){

					// Cancel only reapplies the background for the unchanged state.
					public void onClick(DialogInterface arg0, int arg1) {
						if(SpeakerHandler.addButtonBooleanFromSpeaker) {
							Button add_session_btn = (Button) SpeakerHandler.viewSessionDetials.findViewById(R.id.add_session_btn);
							if(addScheduleBoolean) {
								add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_on_detail);
							}else
								add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_off_detail); 
						 } else if(AttendeesHandler.addButtonBooleanFromAttendee) {
							 Button add_session_btn = (Button) AttendeesHandler.viewSessionDetials.findViewById(R.id.add_session_btn);
							 if(addScheduleBoolean) {
								 add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_on_detail);
							 }else
								 add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_off_detail); 
						 }else if(AttendeesHandler.addButtonBooleanFromAttendee) {
							 Button add_session_btn = (Button) AttendeesHandler.viewSessionDetials.findViewById(R.id.add_session_btn);
							 if(addScheduleBoolean) {
								 add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_on_detail);
							 }else
								 add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_off_detail); 
						 } else if(fromScheduleStarButton) {
							 Button add_session_btn = (Button) findViewById(R.id.add_session_btn);
							 if(addScheduleBoolean) {
								 add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_on_detail);
							 }else
								 add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_off_detail);
						 }
					}
				});

				alertbox.show();
			}
		} else {
			// Shown when offline before any dialog opens; the schedule stays unchanged.
			showMessage("Internet Connection unavailable", " Some features of the app may not be available!");
		}
	}

	/**
	 * Creates a helper, which opens db, and reads the current event's saved ids through select.
	 * select closes db and sets it to null, so the close afterwards finds nothing open. Returns
	 * null instead of a list when reading throws.
	 */
	public List<String> getStringFromDB() {
		
		ScheduleSessionIDDataHelper dhelper =  new ScheduleSessionIDDataHelper(MapSessionListDetails.this);

		Log.i("isAirplaneModeOn", "dbdbdbd if");

		List<String> alist;

		try {
			alist = dhelper.select();
		} catch (Exception ex) {
			ex.printStackTrace();
			dhelper.close();
			return null;
		}
		dhelper.close();
		return alist;

	}


	/**
	 * Posts the fields to url as UTF-8 form data and returns the response body. It returns "" when
	 * offline, when the response has no body, or on any exception; socket and unknown-host
	 * failures also show a dialog. Called from worker threads, which works because showMessage
	 * posts its dialog to the UI thread.
	 */
	public String postData(String url, List<NameValuePair> nameValuePair ) {
		String result = "";
		PersistentCookieStore pcs = new PersistentCookieStore(this);

		if(!Utility.checkInternetConection(this)) {
			showMessage("Connection Unavailable", " Some features of the app may not be available!");
		} else {
			try {
				DefaultHttpClient httpClient = new DefaultHttpClient();

				CookieSyncManager.createInstance(this);

				CookieManager cm = CookieManager.getInstance();
				// The WebView cookie jar is cleared and cookie accepting is turned on, then
				// synced.
				cm.removeAllCookie();
				cm.setAcceptCookie(true);
				CookieSyncManager.getInstance().sync();

				// Stored cookies named attendee_id, event_id and organization_id are copied into
				// LoginPageActivity's static fields, and the attendee cookie's value into
				// GridHome.attId. The three static cookies are then added to this client so the
				// request sends them.
				List<Cookie> cookies = pcs.getCookies();
				if (cookies.isEmpty()) {
					Log.e("No Values for Cookie", "no cookies received");
				}

				else { 

					for (int i = 0; i < cookies.size (); i++) {

						if (cookies.get(i).getName().contentEquals("attendee_id")) {
							GridHome.attId = cookies.get(i). getValue();
							LoginPageActivity.cookies_attId = cookies.get(i);
						}
						if(cookies.get(i).getName().contentEquals("event_id")) {

							LoginPageActivity.cookies_EventId=cookies.get(i);

						}
						if(cookies.get(i).getName().contentEquals("organization_id")) {

							LoginPageActivity.cookies_ORGId=cookies.get(i);

						}   
					}
				}

				httpClient.getCookieStore().addCookie(LoginPageActivity.cookies_attId);
				httpClient.getCookieStore().addCookie(LoginPageActivity.cookies_EventId);
				httpClient.getCookieStore().addCookie(LoginPageActivity.cookies_ORGId);      

				// Making HTTP Request
				HttpPost httpPost = new HttpPost( url);
				// Fields are URL-encoded as UTF-8 in the body, while the query string stays in the
				// URL.
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair, "UTF-8"));
				HttpResponse httpResponse = httpClient.execute(httpPost);

				HttpEntity httpEntity = httpResponse.getEntity();
				if (httpEntity != null) {
					InputStream inputStream = httpEntity.getContent();
					result = convertStreamToString(inputStream);
					inputStream.close();
					httpPost.abort();
				}
			}
			catch ( SocketException e) {
				showMessage("Connection Unavailable", " Some features of the app may not be available!");
			} 
			catch ( UnknownHostException e) {
				showMessage("Connection Unavailable", " Some features of the app may not be available!");
			}catch (Exception e) {
				Log.i("error", "error in postdata"+e.toString());
			}
		}
		return result;
	}
	
	/**
	 * Posts the dialog through mHandler, so it can be called from worker threads such as
	 * postData's. Any open myProgressDialog is dismissed first, and the OK button only closes the
	 * alert.
	 */
	public void showMessage(final String title, final String message) {

		mHandler.post(new Runnable() {
			public void run() {
				try {
					if (myProgressDialog != null && myProgressDialog.isShowing())
						myProgressDialog.dismiss();

					AlertDialog.Builder b = new AlertDialog.Builder(MapSessionListDetails.this);
					AlertDialog a = b.create();
					a.setTitle(title);
					a.setMessage(message);
					a.setButton("OK", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface arg0, int arg1) {
						}
					});
					a.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	//set the inputstream results as a string
	private String convertStreamToString(InputStream is ) throws Exception {
		// Reads the whole stream line by line with the platform default charset and ends every
		// line with "\n", so "a\r\nb" becomes "a\nb\n". Read errors propagate to postData's catch.
		BufferedReader reader = new BufferedReader(new InputStreamReader(is));
		StringBuilder sb = new StringBuilder();
		String line = null;
		while ((line = reader.readLine()) != null) {
			sb.append(line + "\n");
		}

		is.close();
		reader.close();
		return sb.toString();
	}
	
	/** Shows a toast from any thread, on the main one. */
	void showToast(final String text) {
		runOnUiThread(new Runnable() {
			public void run() {
				Toast.makeText(MapSessionListDetails.this, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Runs on the UI thread from callAddSession's posted work. It shows a progress dialog,
	 * refreshes the device token and id in ConstantData from the APP_ID and DEVICE_ID entries of
	 * GridHome.mLastVisitShare, and sends the alert request on a worker thread. The response is
	 * not read, and the dialog is dismissed once postData returns or throws.
	 */
	private void send_apid(final String sessionId) {

		if (prodressDialog != null && prodressDialog.isShowing())
			prodressDialog.dismiss();

		prodressDialog = ProgressDialog.show(this, "",  "Loading...", true);

		final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("organization_id", ConstantData.ORG_Id));
		nameValuePairs.add(new BasicNameValuePair("event_id", ConstantData.EVENT_Id));
		ConstantData. DEVICETOKEN = GridHome.mLastVisitShare.getString("APP_ID",  null);
		ConstantData.DEVICEID = GridHome.mLastVisitShare.getString("DEVICE_ID",null);
		// Logging the token is wrapped in a try, so a logging failure, such as on a missing token,
		// does not stop the request.
		try {
			Log.e("Application id in registration method..", "Application id in registration method");
			Log.e("Application id in registration method..", ConstantData.DEVICETOKEN);
		} catch (Exception e2) {
			Log.e("Application id in registration method..", e2.toString());
		}

		nameValuePairs.add(new BasicNameValuePair("device_id", ConstantData.DEVICEID));
		nameValuePairs.add(new BasicNameValuePair("device_token", ConstantData.DEVICETOKEN));
		nameValuePairs.add(new BasicNameValuePair("session_id", sessionId));
		nameValuePairs.add(new BasicNameValuePair("format", "json"));
		nameValuePairs.add(new BasicNameValuePair("caller", "android"));
		

		Thread t = new Thread () {
			public void run() {
				// The flag is read when the thread runs, not when send_apid was called; callers
				// set it immediately before calling.
				if(addSessionForNotification) {

					nameValuePairs.add(new BasicNameValuePair("method", "register"));
					eventUrl = "https://conf.example/conf/v1/main/managealerts.php";
				}
				else {

					nameValuePairs.add(new BasicNameValuePair("method", "unregister"));
					eventUrl = "https://conf.example/conf/v1/main/managealerts.php";
				}
				try {

					postData(eventUrl, nameValuePairs );

					if (prodressDialog != null && prodressDialog.isShowing())
						prodressDialog.dismiss();
				} catch (Exception e) { 
					if (prodressDialog != null && prodressDialog.isShowing())
						prodressDialog.dismiss();
				}
			}
		};
		t.start();
	}
	
	/**
	 * Deletes the calendar event whose id the session holds, at the base from getCalendarUriBase
	 * followed by "events/" and the id; id "57" gives a URI ending "events/57". The stored id is
	 * cleared before the delete. A non-numeric id throws earlier and stays stored, and every
	 * exception is swallowed.
	 */
	public void callRemoveFromCalender(ScheduleData sdata) {
		try{


			Uri eventsUri = Uri.parse(getCalendarUriBase(this) + "events");  
			long newEventId = Long.parseLong(sdata.getCalenderAddId());  
			Uri eventUri = ContentUris.withAppendedId(eventsUri, newEventId);  
			sdata.setCalenderAddId("");
			this.getContentResolver().delete(eventUri, null, null); 


		}
		catch(Exception e) {

		}
	}
	
	/**
	 * Probes the older calendar authority first, then com.android.calendar, and returns the base
	 * of the first whose calendars query gives a cursor. The base ends in a slash, ready for
	 * "events" or "reminders"; the method returns null when neither authority answers.
	 * managedQuery ties the cursor to this activity's lifecycle.
	 */
	private String getCalendarUriBase(Activity act) {

		String calendarUriBase = null;
		Uri calendars = Uri.parse("content://calendar/calendars");
		Cursor managedCursor = null;
		try {
			managedCursor = act.managedQuery(calendars, null, null, null, null);
		} catch (Exception e) {
			// eat, no calendar app present
		}
		if (managedCursor != null) {
			calendarUriBase = "content://calendar/";
		} else {
			calendars = Uri.parse("content://com.android.calendar/calendars");
			try {
				managedCursor = act.managedQuery(calendars, null, null, null, null);
			} catch (Exception e) {
				// eat, no calendar app present
			}
			if (managedCursor != null) {
				calendarUriBase = "content://com.android.calendar/";
			}
		}
		return calendarUriBase;
	}
	
	/**
	 * Inserts the session as an event in calendar row 1 under the detected base, then adds a
	 * reminder for 10 minutes ahead, storing the new event id in sdata, eventID and id. Only a
	 * parse failure is caught, so a failed insert throws to the caller, which then tries its own
	 * URI probing.
	 */
	@SuppressWarnings("deprecation")
	public void saveToCalender( ScheduleData sdata) {
		Calendar cal = Calendar.getInstance();    
		Uri EVENTS_URI = Uri.parse(getCalendarUriBase(this) + "events");  
		ContentResolver cr = getContentResolver();  
		TimeZone timeZone = TimeZone.getDefault();  
		ContentValues values = new ContentValues();  
		values.put("calendar_id", 1);  
		values.put("title", sdata.getName());  
		values.put("allDay", 0);  
		
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar starttime = Calendar.getInstance();
		Calendar endtime = Calendar.getInstance();
		try {
			starttime.setTime(sdf1.parse(sdata.getStart_time() ) );
			endtime.setTime(sdf1.parse(sdata.getEnd_time() ) );
		} catch (ParseException e) {
			e.printStackTrace();
		}
		values.put("dtstart", starttime.getTimeInMillis()); 
		values.put("dtend", endtime.getTimeInMillis());  
		values.put("description", sdata.getSummary());  
		values.put("visibility", 0);   
		values.put("hasAlarm", 1);   // 0 for false 
		values.put("eventTimezone", timeZone.getID());  

		Uri event = cr.insert(EVENTS_URI, values);  
		eventID =Long.parseLong( event.getLastPathSegment());

		Log.i("calender event id", "" + eventID);

		id = String.valueOf(eventID);

		sdata.setCalenderAddId(String.valueOf(eventID));


		Uri REMINDERS_URI = Uri.parse(getCalendarUriBase(this) + "reminders");  

		ContentValues values1 = new ContentValues();  
		values1.put("event_id", Long.parseLong(event.getLastPathSegment()));  
		values1.put("method", 1);  
		values1.put("minutes", 10);   // 10 minutes  
		cr.insert(REMINDERS_URI, values1);  

	}

	/**
	 * Each call opens a fresh helper, which reassigns the static db, performs one insert and
	 * closes the handle.
	 */
	public void saveIDInDB(String session_id, String calender_id) {
		ScheduleSessionIDDataHelper dhelper = new ScheduleSessionIDDataHelper(this);
		dhelper.insert(session_id, calender_id);
		dhelper.close();
	}

	/**
	 * Removes only the row for this session in the current event; rows saved under other events
	 * stay.
	 */
	public void delete(String session_id) {
		ScheduleSessionIDDataHelper dhelper = new ScheduleSessionIDDataHelper(this);
		dhelper.delete(session_id);
		dhelper.close();
	}
	
	/**
	 * Stores one row per saved session: the event id at save time, the session id and the calendar
	 * event id, which may be "". UNIQUE(session_id) ON CONFLICT REPLACE makes a second insert for
	 * the same session replace the row, including a row saved under another event. Each instance
	 * opens db on construction and select closes it, so callers create a new helper for every
	 * operation.
	 */
	public class ScheduleSessionIDDataHelper {
		/**
		 * DATABASE_NAME		name of the database that has been saved in the phone
		 * DATABASE_VERSION 	version of the database
		 * TABLE_NAME		name of the table in SQLite that is saved in database
		 */
		private static final String DATABASE_NAME = "torbevo07.db";
		/**
		 * A database stored with a lower version triggers onUpgrade, which drops and recreates the
		 * table and loses the saved sessions.
		 */
		private static final int DATABASE_VERSION = 3; 
		private static final String TABLE_NAME = "SCHEDULE_SESSION_DATA";
		List<String> sessionIDList;
		
		private Context context;	
		
		public ScheduleSessionIDDataHelper(Context context) {
			this.context = context;
			OpenHelper openHelper = new OpenHelper(this.context);
			db = openHelper.getWritableDatabase();
			// The table is created here as well because SQLiteOpenHelper.onCreate only runs when
			// the database file itself is new, so a file already at this version could lack the
			// table.
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
					" (id INTEGER PRIMARY KEY, event_id TEXT, session_id TEXT" +
					",calender_id TEXT"+ 
					", UNIQUE(session_id) ON CONFLICT REPLACE);");
		}


		// close the database...
		public void close() {
			// Closes the shared static handle, so any other helper holding it loses its connection
			// too.
			if (db != null && db.isOpen())
				db.close();
		}

		// insert a saved session with its calendar event id for the current event
		public long insert(String session_id, String calender_id) {
			// Rows are tagged with the event at GridHome.index; a failed insert is logged and
			// reported as -999 instead of a row id.
			Log.i("before ","inserting");
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
					" (id INTEGER PRIMARY KEY, event_id TEXT, session_id TEXT" +
					",calender_id TEXT"+ 
					", UNIQUE(session_id) ON CONFLICT REPLACE);");

			long result;
			ContentValues event_data = new ContentValues();
			event_data.put("event_id", GridHome.eventList.get(GridHome.index).getEvent_id());
			event_data.put("session_id", session_id);
			event_data.put("calender_id", calender_id);
			try {
				result = db.insertOrThrow(TABLE_NAME, null, event_data);
			} catch (Exception ex) {
				Log.e("error db", ex.getMessage().toString());
				result = -999;
			}
			return result;
		}
		
		// delete the record with current event & session id
		public void delete(String session_id) {			
			// Both event and session must match, so a session saved while another event was
			// current is not removed.
			db.delete(TABLE_NAME, "event_id=? AND session_id=?", new String[] {GridHome.eventList.get(GridHome.index).getEvent_id(),session_id});

		}

		// delete the records with current event id
		public void deleteAll() {
			// Clears every saved session of the current event and keeps other events' rows.
			db.delete(TABLE_NAME, "event_id=?",new String[] {GridHome.eventList.get(GridHome.index).getEvent_id()});
		}

		
		// return the saved session ids of the current event and copy their calendar ids into the schedule list
		public List<String> select() {
			// Reopens the file by name if db is closed, then reads the session and calendar ids of
			// the current event. Each session id is added to the result, and its calendar id is
			// copied onto the first schedule entry whose id matches, ignoring case. db is closed
			// and set to null at the end, so this instance's handle cannot be reused.
			Log.i("11111","111111");
			sessionIDList = new ArrayList<String>();
			Log.i("11111","111111");
			if(!db.isOpen()){
				db = context.openOrCreateDatabase(DATABASE_NAME, SQLiteDatabase.CREATE_IF_NECESSARY, null);
			}
			Log.i("11111","111111");
			db.setVersion(DATABASE_VERSION);
			db.setLocale(Locale.getDefault());
			db.setLockingEnabled(true);
			Log.i("11111","111111");
			Cursor cursor = db.query(TABLE_NAME, new String[]{"session_id","calender_id"}, "event_id=?", new String[] {GridHome.eventList.get(GridHome.index).getEvent_id()}, null, null,null);
			
			if (cursor.moveToFirst()) {
				do {
					sessionIDList.add(cursor.getString(0));
					for(int k = 0; k < GridHome.scheduleList.size(); k++) {
						if(cursor.getString(0).equalsIgnoreCase(GridHome.scheduleList.get(k).getSession_id())) {
							GridHome.scheduleList.get(k).setCalenderAddId(cursor.getString(1));
							break;
						}
					}
				} while (cursor.moveToNext()) ;
			}
			if ( cursor != null ) {
				cursor.close();
			}
			
			db.close();
			db=null;
			return sessionIDList;
		}

		
		/*
		OpenHelper class extends the SQLiteOpenHelper to provide two method to create and upgrade the database/tables.
		SQLiteOpenHelper provides two public methods getWritableDatabase() and getReadableDatabase() 
		which will give us the exclusive write or read access to the SQLite database.
		 */
		private class OpenHelper extends SQLiteOpenHelper {
			OpenHelper(Context context) {
				super(context, DATABASE_NAME, null, DATABASE_VERSION);
			}

			//Create the database and insert initial data  
			@Override
			public void onCreate(SQLiteDatabase db) {
				// Same table layout as in the outer constructor, created when the database file is
				// first made.
				db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME +
						" (id INTEGER PRIMARY KEY, event_id TEXT, session_id TEXT" +
						",calender_id TEXT"+ 
						",UNIQUE(session_id) ON CONFLICT REPLACE);");

			}

			//Upgrade the database
			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				// Any version change drops the table and recreates it empty.
				Log.w("Example", "Upgrading database, this will drop tables and recreate.");
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
				onCreate(db);
			}
		}
	}
	/**
	 * Notes button handler. When the first event shows notes and the "userdetails" preferences
	 * hold no "info" entry, it opens LoginPageActivity with the note page URL, a toMapWebActivity
	 * flag and the event's registration_required value. Otherwise it opens the note page directly
	 * through callNotes. The URL carries the session_id field.
	 */
	public void callNoteButton(View v) {
		SharedPreferences userpref = this.getApplication().getSharedPreferences("userdetails", MODE_PRIVATE);
		if(GridHome.eventList.get(0).getShow_notes_button().equalsIgnoreCase("y") && userpref.getString("info", null) == null) {
			final String noteUrl = "http://conf.example/conf/v1/main/note.php?session_id="+session_id+"&app=android";        
			Intent mapIntent = new Intent(this, LoginPageActivity.class);
			mapIntent.putExtra("registration_required", GridHome.eventList.get(0).getRegistration_required());
			mapIntent.putExtra("toMapWebActivity", "y");
			mapIntent.putExtra("name", "");
			mapIntent.putExtra("mapUrl", noteUrl );
			mapIntent.putExtra("mapintractive", "n");
			startActivity(mapIntent);
		}else{
			callNotes();
		}

	}
	
	/**
	 * Opens the session's note page in MapWebActivity with an empty name and the interactive flag
	 * set to "n".
	 */
	private void callNotes(){
		final String noteUrl = "http://conf.example/conf/v1/main/note.php?session_id="+session_id+"&app=android";     
		Intent mapIntent = new Intent(MapSessionListDetails.this, MapWebActivity. class);
		mapIntent.putExtra("name", "");
		mapIntent.putExtra("mapUrl",noteUrl);
		mapIntent.putExtra("mapintractive", "n");
		startActivity(mapIntent);
	}
/**
 * Rebuilds ScheduleHandler.slist from ScheduleHandler.savedSessionIDList, adding for each saved id
 * the first schedule entry with that id; ids missing from GridHome.scheduleList are skipped. The
 * result is sorted by start time and passed to findSessionsMySchdule. With a null id list, slist
 * stays empty and neither step runs.
 */
public void setMyScheduleslist() {
		
		ScheduleHandler.slist = new ArrayList<ScheduleData>();
		
		if(ScheduleHandler.savedSessionIDList != null) {
			for(int i = 0; i < ScheduleHandler.savedSessionIDList.size(); i++) {
				for(int j = 0; j <  GridHome.scheduleList.size(); j++) {
					if(ScheduleHandler.savedSessionIDList.get(i).equals(GridHome.scheduleList.get(j).getSession_id())) {
						ScheduleHandler.slist.add(GridHome.scheduleList.get(j));
						break;
						}
					}
				}
			
			// Start times compare as text. "yyyy-MM-dd HH:mm:ss" is zero-padded with the largest
			// unit first, so text order matches time order on the same day: a time of "09:30:00"
			// sorts before "10:00:00". Collections.sort is stable, so entries with equal start
			// times keep their saved-id order.
			Comparator<ScheduleData> byStartTime = new Comparator<ScheduleData>() {    
				@Override
				public int compare(ScheduleData object1, ScheduleData object2) {    
					return object1.getStart_time().compareTo(object2.getStart_time());    
				}    
			};
			
			if(ScheduleHandler.slist!=null){
					Collections.sort(ScheduleHandler.slist, byStartTime);  	
			}
			
			scheduleDataProcesser schdp = new scheduleDataProcesser(this); 
			schdp.findSessionsMySchdule( ScheduleHandler.slist);
		}

		
	}

}
