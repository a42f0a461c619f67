package torbevo.ATA2012;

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
import torbevo.ATA2012.data.SponsorData;
import torbevo.ATA2012.data.Utility;

import android.app.Activity;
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
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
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
				final String bannerJson = postData(ConstantData.SERVER_URL + "banners.php?event_id=" + ConstantData.EVENT_Id
						+ "&format=json", new ArrayList<NameValuePair>());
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

	/** The banner feed, kept in BANNER_DATA for the starts when the server gives none. */
	void showBanners(String json) {
		BannerDataProcessor processor = new BannerDataProcessor(this);
		try {
			ArrayList<BannerData> banners = processor.getBannerListFromJSON(json);
			if (banners != null) {
				processor.new BannerDataHelper(this).deleteAll();
				for (BannerData b : banners) {
					processor.new BannerDataHelper(this).insert(b.getAd_id(), b.getEvent_id(), b.getAd_html(),
							b.getImage_url(), b.getGoto_url());
				}
			}
			BannerListElement = banners != null ? banners : processor.new BannerDataHelper(this).selectAll();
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
		}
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
