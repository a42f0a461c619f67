package torbevo.ATA2012;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

import torbevo.ATA2012.data.AlertsData;
import torbevo.ATA2012.data.AttendeesData;
import torbevo.ATA2012.data.BannerData;
import torbevo.ATA2012.data.BannerDataProcessor;
import torbevo.ATA2012.data.ConstantData;
import torbevo.ATA2012.data.EventData;
import torbevo.ATA2012.data.ExhibitorData;
import torbevo.ATA2012.data.LiveData;
import torbevo.ATA2012.data.LogisticsData;
import torbevo.ATA2012.data.MessageData;
import torbevo.ATA2012.data.ScheduleData;
import torbevo.ATA2012.data.ScheduleHandler;
import torbevo.ATA2012.data.SpeakerData;
import torbevo.ATA2012.data.SpeakerDataProcessor;
import torbevo.ATA2012.data.scheduleDataProcesser;
import torbevo.ATA2012.data.SponsorData;
import torbevo.ATA2012.data.Utility;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The home grid: one tile per item of the event's menu. It also holds the state of the current
 * event that the module screens read: the event details, the design images, the banners and the
 * lists each module loads.
 */
public class GridHome extends Activity {

	public static FrameLayout frmlayout;
	public static List<EventData> eventList = new ArrayList<EventData>();
	public static int index;
	public static ArrayList<BannerData> BannerListElement = new ArrayList<BannerData>();
	public static String color_theme = "";
	public static String appBgColor;
	public static int appBgColorCode;
	public static BitmapDrawable main_bg_image_BD, main_app_header_image_BD, app_header_image_BD, app_back_button,
			app_dashboard_button;
	public static int countForAppImageFromDB;
	public static ArrayList<AppDesignData> appDesingList;
	public static String attId, mLoginReq, msgId, sessionResult, speakersResult, eventDate, eventLastDate;
	public static String displayName = "";
	public static boolean fromGridHome, Ismsgcout, cancelInbox, IsInbox, isSponsorMenuButton, isTrackPresent, sch_flag;
	public static SharedPreferences userpref, mLastVisitShare, mLastMenuItems;
	public static ProgressDialog myProgressDialog;
	public static Animation animShowin, animShowout, animShowrightin, animShowrightout;
	public static ArrayList<ScheduleData> scheduleList = new ArrayList<ScheduleData>(), freshSchdList = new ArrayList<ScheduleData>();
	public static Map<String, ArrayList<ScheduleData>> ParentChildMap = new HashMap<String, ArrayList<ScheduleData>>();
	public static ArrayList<SpeakerData> speakerList = new ArrayList<SpeakerData>();
	public static ArrayList<AttendeesData> attendeeList = new ArrayList<AttendeesData>();
	public static ArrayList<ExhibitorData> exhibitorList = new ArrayList<ExhibitorData>();
	public static ArrayList<SponsorData> sponsorList = new ArrayList<SponsorData>();
	public static ArrayList<LogisticsData> logisticsList = new ArrayList<LogisticsData>();
	public static ArrayList<AlertsData> alertsDataList = new ArrayList<AlertsData>();
	public static List<LiveData.TweetData> liveTweetDataList = new ArrayList<LiveData.TweetData>();
	public static Map<String, ArrayList<MessageData>> threadMapList = new HashMap<String, ArrayList<MessageData>>();
	public static View scheduleView;
	public static Calendar c3;
	public static int mTrackListPositon;
	public static ScheduleHandler shandler;

	/** The menu items as the server gives them: "module" and "label". */
	List<JSONObject> menu = new ArrayList<JSONObject>();
	GridView gridView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.gridhome);
		frmlayout = (FrameLayout) findViewById(R.id.frmlayout);
		gridView = (GridView) findViewById(R.id.gridview);
		userpref = getSharedPreferences("userdetails", MODE_PRIVATE);
		mLastVisitShare = getSharedPreferences("LAST_VISIT_SHARE", MODE_PRIVATE);
		mLastMenuItems = getSharedPreferences("mLastMenuItems", MODE_PRIVATE);
		animShowin = AnimationUtils.loadAnimation(this, R.anim.slide_in);
		animShowout = AnimationUtils.loadAnimation(this, R.anim.slide_out);
		animShowrightin = AnimationUtils.loadAnimation(this, R.anim.slide_right_in);
		animShowrightout = AnimationUtils.loadAnimation(this, R.anim.slide_right_out);
		fromGridHome = false;
		displayName = "";

		if (countForAppImageFromDB == 0 || app_header_image_BD == null) {
			SplashScreen.setAppImageFromDB(this);
			countForAppImageFromDB = 1;
		}
		try {
			appBgColorCode = Color.parseColor(appBgColor);
		} catch (Exception e) {
			appBgColorCode = 0;
		}
		if (main_app_header_image_BD != null) {
			findViewById(R.id.top_header).setBackgroundDrawable(main_app_header_image_BD);
		}
		if (main_bg_image_BD != null) {
			frmlayout.setBackgroundDrawable(main_bg_image_BD);
		}
		loadEvent();

		gridView.setAdapter(new MenuAdapter());
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				displayName = menu.get(position).optString("label");
				openModule(menu.get(position).optString("module"));
			}
		});
		new Thread(new Runnable() {
			public void run() {
				final String menuJson = fetch("menu.php", "mLastMenu");
				final String bannerJson = fetch("banners.php", "mLastBanners");
				runOnUiThread(new Runnable() {
					public void run() {
						showMenu(menuJson);
						showBanners(bannerJson);
					}
				});
			}
		}).start();
	}

	/**
	 * The current event from the cached event details; it becomes the saved last visit, so that
	 * the next launch restores it.
	 */
	void loadEvent() {
		EventData event = new EventData();
		try {
			JSONObject details = new JSONObject(getSharedPreferences("mLastEventDetailsLastVisit", MODE_PRIVATE)
					.getString("mLastEventDetailsLastVisit", "")).getJSONArray("data").getJSONObject(0);
			event.setEvent_id(details.optString("event_id", ConstantData.EVENT_Id));
			event.setOrganization_id(details.optString("organization_id", ConstantData.ORG_Id));
			event.setEvent_name(details.optString("name", ConstantData.EVENT_NAME));
			event.setStart_date(details.optString("start_date"));
			event.setEnd_date(details.optString("end_date"));
			event.setDescription(details.optString("description"));
			event.setImageURL(details.optString("image"));
			event.setAddress1(details.optString("address1"));
			event.setAddress2(details.optString("address2"));
			event.setCity(details.optString("city"));
			event.setState(details.optString("state"));
			event.setCountry(details.optString("country"));
			event.setZipcode(details.optString("zipcode"));
			event.setHashtag(details.optString("hashtag"));
			event.setTimezone(details.optString("timezone"));
			event.setRegister_url(details.optString("register_url"));
			event.setLattitude(details.optString("lattitude"));
			event.setLongitude(details.optString("longitude"));
			event.setName_order(details.optString("name_order", "firstname_lastname"));
			event.setRegistration_required(details.optString("registration_required"));
			event.setAttendee_login_required(details.optString("attendee_login_required", "n"));
			event.setMyschedule_login_enabled(details.optString("myschedule_login_enabled", "n"));
			event.setShow_schedule_button(details.optString("show_schedule_button", "y"));
			event.setShow_myschedule_button(details.optString("show_myschedule_button", "y"));
			event.setShow_notes_button(details.optString("show_notes_button", "n"));
			event.setShow_attendee_sessions(details.optString("show_attendee_sessions", "n"));
			event.setHide_exhibitor_images(details.optString("hide_exhibitor_images", "n"));
			event.setHide_speaker_images(details.optString("hide_speaker_images", "n"));
			event.setHide_sponsor_images(details.optString("hide_sponsor_images", "n"));
			event.setHide_attendee_images(details.optString("hide_attendee_images", "n"));
			color_theme = details.optString("color_theme", "");
		} catch (Exception e) {
			event.setEvent_id(ConstantData.EVENT_Id);
			event.setOrganization_id(ConstantData.ORG_Id);
			event.setEvent_name(ConstantData.EVENT_NAME);
		}
		eventList = new ArrayList<EventData>();
		eventList.add(event);
		index = 0;
		ConstantData.EVENT_Id = event.getEvent_id();
		ConstantData.ORG_Id = event.getOrganization_id();
		ConstantData.EVENT_NAME = event.getEvent_name();
		EventList.airplaneModeEventID = event.getEvent_id();
		mLastVisitShare.edit().putBoolean("LATVISIT", true).putString("EVENT_ID", event.getEvent_id())
				.putString("ORG_Id", event.getOrganization_id()).putString("EVENT_NAME", event.getEvent_name())
				.putInt("EVENT_POSITION", index).putString("APP_ID", ConstantData.DEVICETOKEN)
				.putString("DEVICE_ID", ConstantData.DEVICEID).commit();
	}

	/**
	 * A section feed of the current event: fetched and cached when online, the cached copy when
	 * offline or when the server gives nothing.
	 */
	String fetch(String section, String cacheKey) {
		String key = cacheKey + ConstantData.EVENT_Id;
		String json = Utility.postData(this, ConstantData.SERVER_URL + section + "?event_id=" + ConstantData.EVENT_Id
				+ "&format=json", new ArrayList<NameValuePair>());
		try {
			new JSONObject(json).getJSONArray("data");
			mLastMenuItems.edit().putString(key, json).commit();
			return json;
		} catch (Exception e) {
			return mLastMenuItems.getString(key, "");
		}
	}

	void showMenu(String json) {
		menu.clear();
		isSponsorMenuButton = false;
		try {
			JSONArray items = new JSONObject(json).getJSONArray("data");
			for (int i = 0; i < items.length(); i++) {
				menu.add(items.getJSONObject(i));
				isSponsorMenuButton |= "sponsors".equals(items.getJSONObject(i).optString("module"));
			}
		} catch (Exception e) {
		}
		((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
	}

	void showBanners(String json) {
		try {
			ArrayList<BannerData> banners = new BannerDataProcessor(this).getBannerListFromJSON(json);
			BannerListElement = banners == null ? new ArrayList<BannerData>() : banners;
		} catch (Exception e) {
			BannerListElement = new ArrayList<BannerData>();
		}
	}

	/** Opens the module of a tapped tile. */
	void openModule(String module) {
		if (module.equals("about")) {
			startActivity(new Intent(this, About.class));
		} else if (module.equals("switch_event")) {
			fromGridHome = true;
			startActivity(new Intent(this, EventList.class).putExtra("backEnable", true));
			finish();
		} else if (module.equals("schedule")) {
			openSchedule();
		}
	}

	/**
	 * The schedule tile: the sessions, and the speakers that the session pages name, from the server
	 * (cached in V_SESS and V_SPK) or from the cache; then the event's first day.
	 */
	void openSchedule() {
		myProgressDialog = ProgressDialog.show(this, "", getString(R.string.lblLoading), true);
		new Thread(new Runnable() {
			public void run() {
				sessionResult = loadFeed("sessions.php", ConstantData.VERSION_SESSION_TABLE_NAME);
				speakersResult = loadFeed("speakers.php", ConstantData.VERSION_SPEAKER_TABLE_NAME);
				runOnUiThread(new Runnable() {
					public void run() {
						myProgressDialog.dismiss();
						showSchedule();
					}
				});
			}
		}).start();
	}

	/** A section feed of the current event, cached in its V_* table; the cached copy when the server gives none. */
	String loadFeed(String section, String table) {
		String json = Utility.postData(this, ConstantData.SERVER_URL + section + "?event_id=" + ConstantData.EVENT_Id
				+ "&format=json", new ArrayList<NameValuePair>());
		try {
			new JSONObject(json).getJSONArray("data");
			new VersionDBAdapter(this).insert(table, json);
			return json;
		} catch (Exception e) {
			return Utility.getJSONStringFromDB(table, this);
		}
	}

	/** Groups the sessions by day and parent, puts schedule_layout in frmlayout and has ScheduleHandler draw it. */
	void showSchedule() {
		try {
			scheduleList = new scheduleDataProcesser(this).getScheduleListFromJSON(sessionResult);
		} catch (Exception e) {
			scheduleList = new ArrayList<ScheduleData>();
		}
		try {
			speakerList = new SpeakerDataProcessor(this).getSpeakersListFromJSON(speakersResult);
		} catch (Exception e) {
			speakerList = new ArrayList<SpeakerData>();
		}
		ParentChildMap = new HashMap<String, ArrayList<ScheduleData>>();
		isTrackPresent = false;
		for (ScheduleData s : scheduleList) {
			String parent = s.getParent_session_id();
			if (!parent.equals("0") && !parent.equals("")) {
				if (!ParentChildMap.containsKey(parent))
					ParentChildMap.put(parent, new ArrayList<ScheduleData>());
				ParentChildMap.get(parent).add(s);
			}
			isTrackPresent |= !s.getTrack().equals("");
		}
		sch_flag = isTrackPresent;
		mTrackListPositon = 0;
		ScheduleHandler.isMySchedule = false;
		ScheduleHandler.openParents.clear();
		scheduleView = getLayoutInflater().inflate(R.layout.schedule_layout, null);
		((TextView) scheduleView.findViewById(R.id.session_track_name)).setText("All Tracks");
		setDay(scheduleDataProcesser.scheduleDateList.isEmpty() ? Calendar.getInstance()
				: scheduleDataProcesser.scheduleDateList.get(0));
		View.OnClickListener click = new View.OnClickListener() {
			public void onClick(View v) {
				if (v.getId() == R.id.btn_schd_prev || v.getId() == R.id.btn_schd_next) {
					stepDay(v.getId() == R.id.btn_schd_next ? 1 : -1);
				} else if (v.getId() == R.id.trackNameLayoutId) {
					pickTrack();
				} else {
					onKeyDown(KeyEvent.KEYCODE_BACK, null);
				}
			}
		};
		for (int id : new int[] { R.id.btn_schd_prev, R.id.btn_schd_next, R.id.trackNameLayoutId, R.id.scheduleEventListBtn })
			scheduleView.findViewById(id).setOnClickListener(click);
		frmlayout.removeAllViews();
		frmlayout.addView(scheduleView);
		shandler = new ScheduleHandler(this);
		shandler.sendEmptyMessage(0);
	}

	/** The day that the schedule shows: c3, eventLastDate ("dd-MMM-yyyy") and the date text. */
	void setDay(Calendar day) {
		c3 = (Calendar) day.clone();
		eventLastDate = new SimpleDateFormat("dd-MMM-yyyy").format(c3.getTime());
		eventDate = new SimpleDateFormat("MMM d , yyyy").format(c3.getTime());
		((TextView) scheduleView.findViewById(R.id.schedule_date_txt)).setText(eventDate);
	}

	/** The previous or next of the event's days, in the schedule tab that is shown. */
	void stepDay(int step) {
		List<Calendar> days = scheduleDataProcesser.scheduleDateList;
		int i = 0;
		while (i < days.size() && !new SimpleDateFormat("dd-MMM-yyyy").format(days.get(i).getTime()).equals(eventLastDate))
			i++;
		if (i + step < 0 || i + step >= days.size())
			return;
		setDay(days.get(i + step));
		if (ScheduleHandler.isMySchedule)
			shandler.onClickMyScheduleButton();
		else
			shandler.onClickFullScheduleButton();
	}

	/** The track bar: the full schedule of all tracks (position 0) or of the picked one. */
	void pickTrack() {
		final ArrayList<String> tracks = new ArrayList<String>();
		tracks.add("All Tracks");
		for (ScheduleData s : scheduleList)
			if (!s.getTrack().equals("") && !tracks.contains(s.getTrack()))
				tracks.add(s.getTrack());
		ListView list = (ListView) getLayoutInflater().inflate(R.layout.track_list_layout, null);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, tracks));
		final AlertDialog dialog = new AlertDialog.Builder(this).setView(list).show();
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				dialog.dismiss();
				mTrackListPositon = position;
				((TextView) scheduleView.findViewById(R.id.session_track_name)).setText(tracks.get(position));
				HashMap<String, ArrayList<ScheduleData>> byDay = new HashMap<String, ArrayList<ScheduleData>>();
				for (Map.Entry<String, ArrayList<ScheduleData>> day : scheduleDataProcesser.hashmap.entrySet()) {
					ArrayList<ScheduleData> sessions = new ArrayList<ScheduleData>();
					for (ScheduleData s : day.getValue())
						if (s.getTrack().equals(tracks.get(position)))
							sessions.add(s);
					byDay.put(day.getKey(), sessions);
				}
				scheduleDataProcesser.trackHashMap = byDay;
				shandler.onClickFullScheduleButton();
			}
		});
	}

	/** From a module's screen back to the grid; from the grid, out of the app. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && gridView.getParent() == null) {
			frmlayout.removeAllViews();
			frmlayout.addView(gridView);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Posts to the server with the login cookies; "" offline or on failure. */
	public String postData(String url, List<NameValuePair> nameValuePairs) {
		return Utility.postData(this, url, new ArrayList<NameValuePair>(nameValuePairs));
	}

	class MenuAdapter extends BaseAdapter {
		public int getCount() {
			return menu.size();
		}

		public Object getItem(int position) {
			return menu.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			View tile = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.gridrow, parent, false);
			TextView label = (TextView) tile.findViewById(R.id.gridText);
			label.setText(menu.get(position).optString("label"));
			label.setTypeface(ConstantData.typeface);
			return tile;
		}
	}

	public class PersistentConfig {
		private SharedPreferences settings;

		public PersistentConfig(Context context) {
			settings = context.getSharedPreferences("prefs_file", Activity.MODE_PRIVATE);
		}

		public String getCookieString(String name) {
			return settings.getString(name, "");
		}
	}
}
