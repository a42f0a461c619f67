/*
 * Runs the home screen of the current event and keeps the event state that other screens read
 * through static fields. onCreate reads the cached event details into that state, then fetches the
 * menu and banner feeds on a background thread and applies them on the UI thread. A tapped tile is
 * dispatched by its module string to a loader that fetches the module's feed off the UI thread.
 * When the reply is not a JSON object with a "data" array, the loader falls back to a cached copy,
 * parses the result into a static list, and hands off to a Handler or swaps a view into frmlayout.
 * loadEvent must run before any fetch, because every URL is built from ConstantData.EVENT_Id. Back
 * puts the grid back whenever a module view has replaced it.
 */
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

import torbevo.ATA2012.data.AlertHandler;
import com.google.zxing.client.android.CaptureActivity;

import torbevo.ATA2012.data.AlertsData;
import torbevo.ATA2012.data.AttedeesDataProcessor;
import torbevo.ATA2012.data.AlertsDataProcessor;
import torbevo.ATA2012.data.AttendeesData;
import torbevo.ATA2012.data.AttendeesHandler;
import torbevo.ATA2012.data.BannerData;
import torbevo.ATA2012.data.BannerDataProcessor;
import torbevo.ATA2012.data.ConstantData;
import torbevo.ATA2012.data.EventData;
import torbevo.ATA2012.data.ExhibitorData;
import torbevo.ATA2012.data.ExhibitorDataProcessor;
import torbevo.ATA2012.data.ExhibitorHandler;
import torbevo.ATA2012.data.LiveData;
import torbevo.ATA2012.data.LiveDataProcessor;
import torbevo.ATA2012.data.LiveHandler;
import torbevo.ATA2012.data.LogisticsData;
import torbevo.ATA2012.data.LogisticsDataProcessor;
import torbevo.ATA2012.data.LogisticsHandler;
import torbevo.ATA2012.data.MessageData;
import torbevo.ATA2012.data.ScheduleData;
import torbevo.ATA2012.data.ScheduleHandler;
import torbevo.ATA2012.data.SpeakerData;
import torbevo.ATA2012.data.SpeakerDataProcessor;
import torbevo.ATA2012.data.SpeakerHandler;
import torbevo.ATA2012.data.scheduleDataProcesser;
import torbevo.ATA2012.data.SponsorData;
import torbevo.ATA2012.data.SponsorDataProcessor;
import torbevo.ATA2012.data.SponsorHandler;
import torbevo.ATA2012.data.SurveyData;
import torbevo.ATA2012.data.SurveyListAdapter;
import torbevo.ATA2012.data.SurveysDataProcessor;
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * The home grid: one tile per item of the event's menu. It also holds the state of the current
 * event that the module screens read: the event details, the design images, the banners and the
 * lists each module loads.
 */
public class GridHome extends Activity {

	/**
	 * The container that shows one screen at a time: the grid, or the surveys, inbox or schedule
	 * view put in its place; onKeyDown checks whether gridView still has a parent to know which is
	 * showing.
	 */
	public static FrameLayout frmlayout;
	/**
	 * loadEvent rebuilds this list with a single entry and sets index to 0, so openInbox's
	 * eventList.get(index) and openAttendees' eventList.get(0) read the same event; both need
	 * loadEvent to have run first.
	 */
	public static List<EventData> eventList = new ArrayList<EventData>();
	public static int index;
	/**
	 * Filled by showBanners, which sets it to an empty list rather than null when the banner data
	 * cannot be parsed or read.
	 */
	public static ArrayList<BannerData> BannerListElement = new ArrayList<BannerData>();
	public static String color_theme = "";
	/**
	 * onCreate parses appBgColor into appBgColorCode, which is 0 when the string is null or not a
	 * colour Color.parseColor accepts.
	 */
	public static String appBgColor;
	public static int appBgColorCode;
	public static BitmapDrawable main_bg_image_BD, main_app_header_image_BD, app_header_image_BD, app_back_button,
			app_dashboard_button;
	/**
	 * Set to 1 once the design images have been read from the database, so a later onCreate reads
	 * them again only if the header image is still null.
	 */
	public static int countForAppImageFromDB;
	public static ArrayList<AppDesignData> appDesingList;
	/**
	 * attId comes from the stored login info in openInbox and is matched against receiver ids in
	 * unreadId; msgId is the message openThread passes on; sessionResult and speakersResult carry
	 * raw feeds from openSchedule's thread to showSchedule; eventDate and eventLastDate are
	 * written by setDay.
	 */
	public static String attId, mLoginReq, msgId, sessionResult, speakersResult, eventDate, eventLastDate;
	public static String displayName = "";
	/**
	 * isSponsorMenuButton is set by showMenu when any menu item has module "sponsors", and
	 * openInfo uses it to decide whether to load sponsors itself; showSchedule sets isTrackPresent
	 * and sch_flag together.
	 */
	public static boolean fromGridHome, Ismsgcout, cancelInbox, IsInbox, isSponsorMenuButton, isTrackPresent, sch_flag;
	/**
	 * userpref holds the login "info" JSON, which marks the user as logged in; mLastVisitShare
	 * holds the last visited event; mLastMenuItems caches the menu, message and alert feeds, each
	 * under its name plus the event id, and also holds the alert unread count.
	 */
	public static SharedPreferences userpref, mLastVisitShare, mLastMenuItems;
	public static ProgressDialog myProgressDialog;
	public static Animation animShowin, animShowout, animShowrightin, animShowrightout;
	/**
	 * scheduleList is replaced by each parse of the session feed; ParentChildMap maps a parent
	 * session id to its child sessions and is rebuilt by showSchedule.
	 */
	public static ArrayList<ScheduleData> scheduleList = new ArrayList<ScheduleData>(), freshSchdList = new ArrayList<ScheduleData>();
	public static Map<String, ArrayList<ScheduleData>> ParentChildMap = new HashMap<String, ArrayList<ScheduleData>>();
	public static ArrayList<SpeakerData> speakerList = new ArrayList<SpeakerData>();
	public static ArrayList<AttendeesData> attendeeList = new ArrayList<AttendeesData>();
	public static ArrayList<ExhibitorData> exhibitorList = new ArrayList<ExhibitorData>();
	public static ArrayList<SponsorData> sponsorList = new ArrayList<SponsorData>();
	public static ArrayList<LogisticsData> logisticsList = new ArrayList<LogisticsData>();
	public static ArrayList<AlertsData> alertsDataList = new ArrayList<AlertsData>();
	public static List<LiveData.TweetData> liveTweetDataList = new ArrayList<LiveData.TweetData>();
	/**
	 * Maps a thread id to its messages in feed order; showInbox replaces it on each load.
	 */
	public static Map<String, ArrayList<MessageData>> threadMapList = new HashMap<String, ArrayList<MessageData>>();
	public static View scheduleView;
	/**
	 * scheduleDay is a clone set by setDay; mTrackListPositon 0 is the "All Tracks" row; shandler
	 * is created in showSchedule and used by stepDay and pickTrack, so those work only after a
	 * schedule has been shown.
	 */
	public static Calendar scheduleDay;
	public static int mTrackListPositon;
	public static ScheduleHandler shandler;

	/** The menu items as the server gives them: "module" and "label". */
	List<JSONObject> menu = new ArrayList<JSONObject>();
	/**
	 * Kept as a field so it can be added back to frmlayout after a module view has replaced it.
	 */
	GridView gridView;

	/**
	 * The order matters here. The preferences are opened before loadEvent, which writes
	 * mLastVisitShare. loadEvent sets ConstantData.EVENT_Id before the background thread builds
	 * URLs with it. The adapter is set before the thread starts, because showMenu notifies it.
	 */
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

		// The design images are read from the database on the first create, or again when the
		// header image has not been loaded.
		if (countForAppImageFromDB == 0 || app_header_image_BD == null) {
			SplashScreen.setAppImageFromDB(this);
			countForAppImageFromDB = 1;
		}
		// Color.parseColor throws for a null or unknown string; the catch turns that into colour
		// code 0.
		try {
			appBgColorCode = Color.parseColor(appBgColor);
		} catch (Exception e) {
			appBgColorCode = 0;
		}
		// The layout's own backgrounds stay in place unless the design image was loaded.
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
				// The label is stored before the module opens, so a screen such as showSurveys can
				// use it as its heading; an empty label keeps the layout's own heading.
				displayName = menu.get(position).optString("label");
				openModule(menu.get(position).optString("module"));
			}
		});
		// Both requests run off the UI thread, and both results are applied back on it because
		// showMenu touches the grid's adapter. The menu is cached per event by fetch; the banner
		// reply is not cached here, but showBanners falls back to its database.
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
		// If anything below throws (for example no cached details, so "" fails to parse, or no
		// "data" array), the catch sets only the id, organization and name from ConstantData; the
		// other fields are not set here.
		EventData event = new EventData();
		try {
			// Only the first element of the cached "data" array is read.
			JSONObject details = new JSONObject(getSharedPreferences("mLastEventDetailsLastVisit", MODE_PRIVATE)
					.getString("mLastEventDetailsLastVisit", "")).getJSONArray("data").getJSONObject(0);
			// Absent keys take the given fallback: the ConstantData id, organization and name, or
			// a default flag such as "n" for attendee_login_required and "y" for
			// show_schedule_button.
			event.setEvent_id(details.optString("event_id", ConstantData.EVENT_Id));
			event.setOrganization_id(details.optString("organization_id", ConstantData.ORG_Id));
			event.setEvent_name(details.optString("name", ConstantData.EVENT_NAME));
			event.setStart_date(EventList.servertoClientString(details.optString("start_date")));
			event.setEnd_date(EventList.servertoClientString(details.optString("end_date")));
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
		// The check compares event ids, so reopening the same event keeps its loaded lists. On the
		// first load or after a switch, the five lists are replaced with empty ones; the alert,
		// logistics, live and message data are not reset here.
		if (eventList.isEmpty() || !eventList.get(0).getEvent_id().equals(event.getEvent_id())) {
			// Another event: the lists of the last one are not shown for it (search reads them).
			scheduleList = new ArrayList<ScheduleData>();
			speakerList = new ArrayList<SpeakerData>();
			attendeeList = new ArrayList<AttendeesData>();
			exhibitorList = new ArrayList<ExhibitorData>();
			sponsorList = new ArrayList<SponsorData>();
		}
		// The list is rebuilt with this single event at position 0.
		eventList = new ArrayList<EventData>();
		eventList.add(event);
		index = 0;
		// These globals are updated so that every later URL and cache key names this event.
		ConstantData.EVENT_Id = event.getEvent_id();
		ConstantData.ORG_Id = event.getOrganization_id();
		ConstantData.EVENT_NAME = event.getEvent_name();
		EventList.airplaneModeEventID = event.getEvent_id();
		// The last visit is written with commit(), so it is on disk before the grid is used.
		// EVENT_POSITION is always 0 here.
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
		// The cache key is per event: for example "mLastMenu" and event id "42" give
		// "mLastMenu42", so switching events never shows another event's cached feed.
		String key = cacheKey + ConstantData.EVENT_Id;
		String json = Utility.postData(this, ConstantData.SERVER_URL + section + "?event_id=" + ConstantData.EVENT_Id
				+ "&format=json", new ArrayList<NameValuePair>());
		try {
			// A reply is accepted only if it parses as an object with a "data" array. An offline
			// reply of "" throws here, and the cached copy is returned instead.
			new JSONObject(json).getJSONArray("data");
			mLastMenuItems.edit().putString(key, json).commit();
			return json;
		} catch (Exception e) {
			// The result is "" when nothing was ever cached; showMenu then shows an empty grid.
			return mLastMenuItems.getString(key, "");
		}
	}

	void showMenu(String json) {
		// The menu is cleared and the flag reset before parsing, so a reply that cannot be parsed
		// leaves an empty grid and no sponsors flag. Items added before a failure part-way through
		// stay in the menu.
		menu.clear();
		isSponsorMenuButton = false;
		try {
			JSONArray items = new JSONObject(json).getJSONArray("data");
			for (int i = 0; i < items.length(); i++) {
				menu.add(items.getJSONObject(i));
				// The |= keeps the flag true once any item's module is "sponsors".
				isSponsorMenuButton |= "sponsors".equals(items.getJSONObject(i).optString("module"));
			}
		} catch (Exception e) {
		}
		((BaseAdapter) gridView.getAdapter()).notifyDataSetChanged();
	}

	/** The banner feed, kept in BANNER_DATA for the starts when the server gives none. */
	void showBanners(String json) {
		// The processor's result decides the source: a non-null list replaces the stored banners,
		// and null means the stored ones are used.
		BannerDataProcessor processor = new BannerDataProcessor(this);
		try {
			ArrayList<BannerData> banners = processor.getBannerListFromJSON(json);
			// On a non-null list, the stored banners are deleted and each new one inserted, so the
			// database mirrors the last feed that parsed.
			if (banners != null) {
				processor.new BannerDataHelper(this).deleteAll();
				for (BannerData b : banners) {
					processor.new BannerDataHelper(this).insert(b.getAd_id(), b.getEvent_id(), b.getAd_html(),
							b.getImage_url(), b.getGoto_url());
				}
			}
			// For example, with a null result offline, the banners stored from the last good feed
			// are shown; any exception gives an empty list instead.
			BannerListElement = banners != null ? banners : processor.new BannerDataHelper(this).selectAll();
		} catch (Exception e) {
			BannerListElement = new ArrayList<BannerData>();
		}
	}

	/** Opens the module of a tapped tile. */
	void openModule(String module) {
		// Module names are matched exactly, and a name matching none of these does nothing.
		// optString never returns null, so equals is safe to call here.
		if (module.equals("about")) {
			startActivity(new Intent(this, About.class));
		} else if (module.equals("switch_event")) {
			// finish() takes this grid off the back stack after the event list is started, so Back
			// from the event list does not return to the old event's grid.
			fromGridHome = true;
			startActivity(new Intent(this, EventList.class).putExtra("backEnable", true));
			finish();
		} else if (module.equals("info")) {
			openInfo();
		} else if (module.equals("sponsors")) {
			openSponsors();
		} else if (module.equals("speakers")) {
			openSpeakers();
		} else if (module.equals("attendees")) {
			openAttendees();
		} else if (module.equals("live") || module.equals("alerts") || module.equals("logistics") || module.equals("surveys")) {
			openFeed(module);
		} else if (module.equals("exhibitors")) {
			loadExhibitors();
		} else if (module.equals("messages")) {
			openInbox();
		} else if (module.equals("search")) {
			startActivity(new Intent(this, SearchActivity.class));
		} else if (module.equals("qr")) {
			startActivity(new Intent(this, CaptureActivity.class));
		} else if (module.equals("schedule")) {
			openSchedule();
		}
	}

	/** The event page; it lists the sponsors itself when the menu has no sponsors tile. */
	void openInfo() {
		// With a sponsors tile, the event page is shown at once without setting sponsor data.
		// Without one, sponsors are loaded off the UI thread first, and the list plus the letter
		// list and map held in SponsorDataProcessor's static fields are passed to the handler.
		final HomeHandler homeHandler = new HomeHandler(this);
		if (isSponsorMenuButton) {
			homeHandler.sendEmptyMessage(0);
			return;
		}
		new Thread(new Runnable() {
			public void run() {
				loadSponsors();
				homeHandler.setParam(sponsorList, SponsorDataProcessor.charList.toArray(), SponsorDataProcessor.sponsor_data_map);
				homeHandler.sendEmptyMessage(0);
			}
		}).start();
	}

	void openSponsors() {
		// Loads on a background thread, then passes the list and SponsorDataProcessor's static
		// letter list and map to the handler before messaging it.
		final SponsorHandler sponsorHandler = new SponsorHandler(this);
		new Thread(new Runnable() {
			public void run() {
				loadSponsors();
				sponsorHandler.setParam(sponsorList, SponsorDataProcessor.charList.toArray(), SponsorDataProcessor.sponsor_data_map);
				sponsorHandler.sendEmptyMessage(0);
			}
		}).start();
	}

	/** The sponsor feed into sponsorList (grouped by type): fetched and cached in V_SPONSOR online, the cached copy offline. */
	void loadSponsors() {
		try {
			// feed falls back to the stored copy, and any parse exception gives an empty list, so
			// the handlers never receive a null sponsorList.
			sponsorList = new SponsorDataProcessor().getSponsorListFromJSON(feed("sponsors.php",
					ConstantData.VERSION_SPONSER_TABLE_NAME));
		} catch (Exception e) {
			sponsorList = new ArrayList<SponsorData>();
		}
	}

	/**
	 * Speakers tile: the speaker and session feeds, grouped by letter, then SpeakerHandler draws
	 * the list (the sessions are those that the speaker details list).
	 */
	void openSpeakers() {
		final SpeakerHandler handler = new SpeakerHandler(this);
		new Thread(new Runnable() {
			public void run() {
				// Both feeds are fetched in the background. Parsing, grouping and the handler
				// message run on the UI thread.
				final String speakers = feed("speakers.php", "V_SPK"), sessions = feed("sessions.php", "V_SESS");
				runOnUiThread(new Runnable() {
					public void run() {
						SpeakerDataProcessor sdp = new SpeakerDataProcessor(GridHome.this);
						try {
							speakerList = sdp.getSpeakersListFromJSON(speakers);
						} catch (Exception e) {
							speakerList = new ArrayList<SpeakerData>();
						}
						sdp.sortAndGroupAttendeeAlphabetically();
						// This fills scheduleList from the session feed; a failed parse leaves the
						// previous scheduleList in place.
						loadSessions(sessions);
						handler.sendEmptyMessage(0);
					}
				});
			}
		}).start();
	}

	/**
	 * Attendees tile: the login screen first when the event shows its attendees only to those
	 * logged in and nobody is; else the attendee list.
	 */
	void openAttendees() {
		// Login is required unless the flag is "n" in any case, and a missing "info" means nobody
		// is logged in. For example, "y" with no info opens the login page, while "N" goes
		// straight to the list.
		if (!eventList.get(0).getAttendee_login_required().equalsIgnoreCase("n") && userpref.getString("info", null) == null) {
			startActivity(new Intent(this, LoginPageActivity.class).putExtra("sch_page", true)
					.putExtra("registration_required", eventList.get(0).getRegistration_required()));
			return;
		}
		loadAttendees(false);
	}

	/**
	 * The attendees kept in V_ATT, fetched again with attendees.php when none are kept or on a
	 * refresh, grouped by letter, then AttendeesHandler draws the list.
	 */
	void loadAttendees(final boolean refresh) {
		final AttendeesHandler handler = new AttendeesHandler(this);
		new Thread(new Runnable() {
			public void run() {
				AttedeesDataProcessor adp = new AttedeesDataProcessor(GridHome.this);
				AttedeesDataProcessor.AttendeeDataHelper dhelper = adp.new AttendeeDataHelper(GridHome.this);
				// The stored rows are used first; the network is asked only when none are stored
				// or on a refresh. An empty reply leaves the stored rows in place, and a non-empty
				// one replaces them.
				ArrayList<AttendeesData> list = dhelper.selectAll();
				if (list.isEmpty() || refresh) {
					String json = Utility.postData(GridHome.this, "https://conf.eventhost.example/conf/v1/main/attendees.php?event_id="
							+ ConstantData.EVENT_Id + "&format=json", new ArrayList<NameValuePair>());
					if (!json.equals("")) {
						dhelper.deleteAll();
						adp.saveJSONInDB(json);
						list = dhelper.selectAll();
					}
				}
				// The helper is closed once the list has been read, before the work moves to the
				// UI thread.
				dhelper.close();
				final ArrayList<AttendeesData> attendees = list;
				final String sessions = feed("sessions.php", "V_SESS");
				runOnUiThread(new Runnable() {
					public void run() {
						// The list is assigned and grouped on the UI thread, together with the
						// session parse, before the handler is messaged.
						attendeeList = attendees;
						AttedeesDataProcessor.sortAndGroupAttendeeAlphabetically(attendees);
						loadSessions(sessions);
						handler.sendEmptyMessage(0);
					}
				});
			}
		}).start();
	}

	/** The attendee list's refresh button. */
	public void callRefreshAttendees(View v) {
		// Passing true forces a network fetch even when attendees are stored.
		loadAttendees(true);
	}

	/** A section feed of the current event: fetched and kept in its V_* table when online, else the kept copy. */
	static String feed(Context context, String section, String table) {
		// Validates the reply the same way fetch does, but stores it in a version table through
		// VersionDBAdapter; offline or on an invalid reply, it returns the copy kept under that
		// table name.
		String json = Utility.postData(context, ConstantData.SERVER_URL + section + "?event_id=" + ConstantData.EVENT_Id
				+ "&format=json", new ArrayList<NameValuePair>());
		try {
			new JSONObject(json).getJSONArray("data");
			new VersionDBAdapter(context).insert(table, json);
			return json;
		} catch (Exception e) {
			return Utility.getJSONStringFromDB(table, context);
		}
	}

	/**
	 * Instance shortcut that passes this activity as the context.
	 */
	String feed(String section, String table) {
		return feed(this, section, table);
	}

	/**
	 * A failed parse is ignored, so scheduleList keeps its previous contents.
	 */
	void loadSessions(String json) {
		try {
			scheduleList = new scheduleDataProcesser(this).getScheduleListFromJSON(json);
		} catch (Exception e) {
		}
	}

	/** Live, alerts, logistics and surveys: the module's feed of the current event, then its screen. */
	void openFeed(final String module) {
		new Thread(new Runnable() {
			public void run() {
				// These feeds also carry the device id. The reply is checked in showFeed on the UI
				// thread.
				final String json = Utility.postData(GridHome.this, ConstantData.SERVER_URL + module + ".php?event_id="
						+ ConstantData.EVENT_Id + "&device_id=" + ConstantData.DEVICEID + "&format=json",
						new ArrayList<NameValuePair>());
				runOnUiThread(new Runnable() {
					public void run() {
						showFeed(module, json);
					}
				});
			}
		}).start();
	}

	/** A feed that the server gave is cached; offline, or when it gave none, the cached one is shown. */
	void showFeed(String module, String json) {
		// online means the reply has a "data" array; an offline "" sets it to false, and the
		// cached copy is used.
		boolean online = true;
		try {
			new JSONObject(json).getJSONArray("data");
		} catch (Exception e) {
			online = false;
		}
		try {
			if (module.equals("live")) {
				LiveDataProcessor live = new LiveDataProcessor(this);
				// Each module caches in its own place: live, logistics and surveys in their
				// processor's database, and alerts in mLastMenuItems under a per-event key.
				if (online) live.new LiveDataHelper(this).insert(json);
				// orNone turns an empty cache into an empty data array, so the parse gives an
				// empty list rather than throwing.
				liveTweetDataList = live.getMainDataListFromJSON(online ? json : orNone(live.getJSONStringFromDB()));
				new LiveHandler(this).sendEmptyMessage(0);
			} else if (module.equals("alerts")) {
				String key = "mLastAlerts" + ConstantData.EVENT_Id;
				if (online) mLastMenuItems.edit().putString(key, json).commit();
				alertsDataList = AlertsDataProcessor.getAlertsListFromJSON(online ? json : orNone(mLastMenuItems.getString(key, "")));
				new AlertHandler(this).sendEmptyMessage(0);
			} else if (module.equals("logistics")) {
				LogisticsDataProcessor logistics = new LogisticsDataProcessor(this);
				if (online) logistics.saveJSONInDB(json);
				logisticsList = logistics.getLogisticsListFromJSON(online ? json : orNone(logistics.getJSONStringFromDB()));
				new LogisticsHandler(this).sendEmptyMessage(0);
			} else {
				SurveysDataProcessor surveys = new SurveysDataProcessor(this);
				if (online) surveys.saveJSONInDB(json);
				// Surveys have no handler: the list is shown directly. Any exception in these
				// branches is swallowed and nothing new is shown.
				showSurveys(surveys.getSurveyListFromJSON(online ? json : orNone(surveys.getJSONStringFromDB())));
			}
		} catch (Exception e) {
		}
	}

	static String orNone(String json) {
		// For example, "" becomes {"data":[]}, and any non-empty string is returned unchanged.
		return json.length() > 0 ? json : "{\"data\":[]}";
	}

	/** The surveys screen: a survey opens its page; the button returns to the grid. */
	void showSurveys(final ArrayList<SurveyData> surveys) {
		View view = getLayoutInflater().inflate(R.layout.survey, null);
		// The tile's label replaces the layout heading, unless the label is empty.
		if (!displayName.equals("")) {
			((TextView) view.findViewById(R.id.survey_heading)).setText(displayName);
		}
		ListView list = (ListView) view.findViewById(R.id.surveyList);
		list.setAdapter(new SurveyListAdapter(this, surveys));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// Each survey opens in MapWebActivity, with its name, its URL and "n" as the
				// extras.
				startActivity(new Intent(GridHome.this, MapWebActivity.class).putExtra("name", surveys.get(position).getName())
						.putExtra("mapUrl", surveys.get(position).getUrl()).putExtra("mapintractive", "n"));
			}
		});
		view.findViewById(R.id.surveyListBtn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Puts the grid back directly, the same way Back does in onKeyDown.
				frmlayout.removeAllViews();
				frmlayout.addView(gridView);
			}
		});
		// frmlayout is cleared first so it holds only this view.
		frmlayout.removeAllViews();
		frmlayout.addView(view);
	}

	/** The alerts tile shows the unread count that AlertHandler stored; no other tile has one. */
	void showAlertCount(View tile, String module) {
		// Missing count defaults to "0". For example, "3" on the alerts tile shows the badge with
		// 3, while "0" or "" hides it. The text is set on every tile, so a recycled tile does not
		// keep an old count.
		String count = mLastMenuItems.getString("alertUnReadCount", "0");
		boolean shown = module.equals("alerts") && count.length() > 0 && !count.equals("0");
		tile.findViewById(R.id.alertLayout).setVisibility(shown ? View.VISIBLE : View.GONE);
		((TextView) tile.findViewById(R.id.alertCount)).setText(count);
	}

	/**
	 * Created on the first exhibitor load and reused afterwards.
	 */
	ExhibitorHandler exhibitorHandler;

	/**
	 * The exhibitor feed: fetched and cached (V_EXB, EXB_INFO_EVENT_DATA) when online, the cached
	 * copy offline; grouped by first letter, then shown by the exhibitor handler.
	 */
	void loadExhibitors() {
		if (exhibitorHandler == null) {
			exhibitorHandler = new ExhibitorHandler(this);
		}
		new Thread(new Runnable() {
			public void run() {
				ExhibitorDataProcessor edp = new ExhibitorDataProcessor(GridHome.this);
				String json = Utility.postData(GridHome.this, ConstantData.SERVER_URL + "exhibitors.php?event_id="
						+ ConstantData.EVENT_Id + "&format=json", new ArrayList<NameValuePair>());
				try {
					// A valid reply is stored twice, in the V_EXB version table and in the
					// processor's own table; otherwise the processor's stored copy is used.
					new JSONObject(json).getJSONArray("data");
					new VersionDBAdapter(GridHome.this).insert("V_EXB", json);
					edp.saveJSONInDB(json);
				} catch (Exception e) {
					json = edp.getJSONStringFromDB();
				}
				try {
					exhibitorList = edp.getExhibitorListFromJSON(json);
				} catch (Exception e) {
					exhibitorList = new ArrayList<ExhibitorData>();
				}
				// Unlike the other modules, the parse and the grouping run on the background
				// thread; only the handler message follows.
				edp.sortAndGroupExhibitorsAlphabetically();
				exhibitorHandler.sendEmptyMessage(0);
			}
		}).start();
	}

	/** The inbox while it is on screen, its threads in the order listed, and a login asked for it. */
	View inboxView;
	/**
	 * Row positions in the inbox list match this list's positions, and both InboxAdapter and the
	 * row click read it.
	 */
	List<String> threadIds = new ArrayList<String>();
	/**
	 * Set only when openInbox has to send the user to log in; onResume clears it once the user is
	 * logged in.
	 */
	boolean inboxAfterLogin;

	/**
	 * The messages tile: the logged-in attendee's inbox, one row per thread. Without a login the
	 * login page comes first, and the inbox opens when it returns logged in.
	 */
	void openInbox() {
		String info = userpref.getString("info", null);
		if (info == null) {
			inboxAfterLogin = true;
			startActivity(new Intent(this, LoginPageActivity.class).putExtra("sch_page", true)
					.putExtra("registration_required", eventList.get(index).getRegistration_required()));
			return;
		}
		try {
			// The attendee id is read from the first entry of the login info's "data". On failure,
			// attId keeps whatever value it had before.
			attId = new JSONObject(info).getJSONArray("data").getJSONObject(0).getString("attendee_id");
		} catch (Exception e) {
		}
		// frmlayout is passed for layout parameters only; the view is attached further down.
		inboxView = getLayoutInflater().inflate(R.layout.message_main, frmlayout, false);
		View.OnClickListener reload = new View.OnClickListener() {
			public void onClick(View v) {
				loadInbox();
			}
		};
		// Both buttons fetch the inbox again.
		inboxView.findViewById(R.id.inboxMessageButton).setOnClickListener(reload);
		inboxView.findViewById(R.id.loadMessagebutton).setOnClickListener(reload);
		((ListView) inboxView.findViewById(R.id.messageList)).setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				// A row's position indexes threadIds, which is in the same order as the rows.
				openThread(threadIds.get(position));
			}
		});
		frmlayout.removeAllViews();
		frmlayout.addView(inboxView);
		// The inbox view is on screen before the fetch, and showInbox fills its list when the
		// reply arrives.
		loadInbox();
	}

	void loadInbox() {
		new Thread(new Runnable() {
			public void run() {
				// Cached under "mLastMessages" plus the event id, so offline the last fetched
				// inbox is shown.
				final String json = fetch("messages.php", "mLastMessages");
				runOnUiThread(new Runnable() {
					public void run() {
						showInbox(json);
					}
				});
			}
		}).start();
	}

	/** Groups the messages (oldest first) by thread into threadMapList and lists the threads, latest first. */
	void showInbox(String json) {
		// A new map and list are built on each load, so an unparsable reply leaves the inbox
		// empty.
		threadMapList = new HashMap<String, ArrayList<MessageData>>();
		threadIds = new ArrayList<String>();
		try {
			JSONArray data = new JSONObject(json).getJSONArray("data");
			for (int i = 0; i < data.length(); i++) {
				JSONObject m = data.getJSONObject(i);
				MessageData message = new MessageData();
				message.setMessage_id(m.optString("message_id"));
				message.setThread_id(m.optString("thread_id"));
				message.setSender_id(m.optString("sender_id"));
				message.setSender_first_name(m.optString("sender_first_name"));
				message.setSender_last_name(m.optString("sender_last_name"));
				message.setReceiver_id(m.optString("receiver_id"));
				message.setReceiver_first_name(m.optString("receiver_first_name"));
				message.setReceiver_last_name(m.optString("receiver_last_name"));
				message.setTitle(m.optString("title"));
				message.setContent(m.optString("content"));
				message.setDatetime(m.optString("datetime"));
				message.setIs_read(m.optString("is_read"));
				if (!threadMapList.containsKey(message.getThread_id())) {
					threadMapList.put(message.getThread_id(), new ArrayList<MessageData>());
				}
				threadMapList.get(message.getThread_id()).add(message);
				// Each message moves its thread to the front. For example, threads A, B, A in the
				// feed give [A], then [B, A], then [A, B], so the thread with the newest message
				// comes first.
				threadIds.remove(message.getThread_id());
				threadIds.add(0, message.getThread_id());
			}
		} catch (Exception e) {
		}
		((ListView) inboxView.findViewById(R.id.messageList)).setAdapter(new InboxAdapter());
	}

	/** The latest unread message to the logged-in attendee in the thread, or null when it is read. */
	String unreadId(String threadId) {
		// The loop scans the whole thread and keeps the last match, so the result is the newest
		// unread message addressed to attId. A thread containing only messages sent by attId gives
		// null.
		String id = null;
		for (MessageData m : threadMapList.get(threadId)) {
			if (m.getReceiver_id().equals(attId) && m.getIs_read().equals("n")) {
				id = m.getMessage_id();
			}
		}
		return id;
	}

	void openThread(String threadId) {
		String unread = unreadId(threadId);
		ArrayList<MessageData> thread = threadMapList.get(threadId);
		IsInbox = true;
		// The message passed on is the newest unread one, or else the last in the thread; isUnread
		// is "1" or "0" to match.
		msgId = unread != null ? unread : thread.get(thread.size() - 1).getMessage_id();
		// Static flags are set before the start, because the details screen reads them and not the
		// intent.
		MessagesDetailsActivity.touchOnMsgReply = true;
		startActivity(new Intent(this, MessagesDetailsActivity.class).putExtra("thread_id", threadId)
				.putExtra("isUnread", unread != null ? "1" : "0"));
	}

	/** Back from the login asked for the inbox, or from a thread: the inbox, fetched again. */
	@Override
	protected void onResume() {
		super.onResume();
		// The first branch runs only after a login started from openInbox. The second refreshes
		// the inbox when it is still attached, for example on return from a thread.
		if (inboxAfterLogin && userpref.getString("info", null) != null) {
			inboxAfterLogin = false;
			openInbox();
		} else if (inboxView != null && inboxView.getParent() != null) {
			loadInbox();
		}
	}

	/**
	 * Rows follow threadIds. Each row shows the sender and date of the thread's last message and
	 * the title of its first.
	 */
	class InboxAdapter extends BaseAdapter {
		public int getCount() {
			return threadIds.size();
		}

		public Object getItem(int position) {
			return threadIds.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			// Recycled rows are reused, and every field is set again, so nothing from an earlier
			// thread is left behind.
			View row = convertView != null ? convertView
					: getLayoutInflater().inflate(R.layout.message_adapter_layout, parent, false);
			ArrayList<MessageData> thread = threadMapList.get(threadIds.get(position));
			MessageData last = thread.get(thread.size() - 1);
			((TextView) row.findViewById(R.id.attendee_name)).setText(last.getSender_first_name() + " "
					+ last.getSender_last_name());
			((TextView) row.findViewById(R.id.attendee_title)).setText(thread.get(0).getTitle());
			((TextView) row.findViewById(R.id.message_date)).setText(last.getDatetime());
			((ImageView) row.findViewById(R.id.readUnreadImage)).setImageResource(unreadId(threadIds.get(position)) != null
					? R.drawable.unread_message : R.drawable.read_message);
			return row;
		}
	}

	/**
	 * The schedule tile: the sessions, and the speakers that the session pages name, from the server
	 * (cached in V_SESS and V_SPK) or from the cache; then the event's first day.
	 */
	void openSchedule() {
		// The dialog is shown on the UI thread and dismissed there once both feeds have arrived.
		myProgressDialog = ProgressDialog.show(this, "", getString(R.string.lblLoading), true);
		new Thread(new Runnable() {
			public void run() {
				// The raw feeds are kept in static fields because showSchedule parses them after
				// this thread ends.
				sessionResult = feed("sessions.php", ConstantData.VERSION_SESSION_TABLE_NAME);
				speakersResult = feed("speakers.php", ConstantData.VERSION_SPEAKER_TABLE_NAME);
				runOnUiThread(new Runnable() {
					public void run() {
						myProgressDialog.dismiss();
						showSchedule();
					}
				});
			}
		}).start();
	}

	/** Groups the sessions by day and parent, puts schedule_layout in frmlayout and has ScheduleHandler draw it. */
	void showSchedule() {
		try {
			// A failed parse of either feed gives an empty list, so the schedule still opens.
			scheduleList = new scheduleDataProcesser(this).getScheduleListFromJSON(sessionResult);
		} catch (Exception e) {
			scheduleList = new ArrayList<ScheduleData>();
		}
		try {
			speakerList = new SpeakerDataProcessor(this).getSpeakersListFromJSON(speakersResult);
		} catch (Exception e) {
			speakerList = new ArrayList<SpeakerData>();
		}
		// Only sessions whose parent id is neither "0" nor "" count as children. For example, a
		// session with parent "12" is added under key "12", and top-level sessions are not added.
		ParentChildMap = new HashMap<String, ArrayList<ScheduleData>>();
		isTrackPresent = false;
		for (ScheduleData s : scheduleList) {
			String parent = s.getParent_session_id();
			if (!parent.equals("0") && !parent.equals("")) {
				if (!ParentChildMap.containsKey(parent))
					ParentChildMap.put(parent, new ArrayList<ScheduleData>());
				ParentChildMap.get(parent).add(s);
			}
			// One session with a non-empty track is enough to set the flag.
			isTrackPresent |= !s.getTrack().equals("");
		}
		sch_flag = isTrackPresent;
		mTrackListPositon = 0;
		// Every opening starts on the full schedule with no parents expanded and the "All Tracks"
		// row chosen.
		ScheduleHandler.isMySchedule = false;
		ScheduleHandler.openParents.clear();
		scheduleView = getLayoutInflater().inflate(R.layout.schedule_layout, null);
		((TextView) scheduleView.findViewById(R.id.session_track_name)).setText("All Tracks");
		// The first date of the processor's static date list is shown, or today when that list is
		// empty.
		setDay(scheduleDataProcesser.scheduleDateList.isEmpty() ? Calendar.getInstance()
				: scheduleDataProcesser.scheduleDateList.get(0));
		View.OnClickListener click = new View.OnClickListener() {
			public void onClick(View v) {
				// One listener serves all four buttons and dispatches by view id. The event-list
				// button falls through to the Back handling, which returns to the grid.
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
		// A new handler is made for each opening, and stepDay and pickTrack call the one kept
		// here.
		shandler = new ScheduleHandler(this);
		shandler.sendEmptyMessage(0);
	}

	/** The day that the schedule shows: scheduleDay, eventLastDate ("dd-MMM-yyyy") and the date text. */
	void setDay(Calendar day) {
		// Cloned so that the shown day and the list entry it came from never change each other.
		scheduleDay = (Calendar) day.clone();
		// eventLastDate is the text that stepDay looks up in the date list to find the current
		// day.
		eventLastDate = new SimpleDateFormat("dd-MMM-yyyy").format(scheduleDay.getTime());
		eventDate = new SimpleDateFormat("MMM d , yyyy").format(scheduleDay.getTime());
		((TextView) scheduleView.findViewById(R.id.schedule_date_txt)).setText(eventDate);
	}

	/** The previous or next of the event's days, in the schedule tab that is shown. */
	void stepDay(int step) {
		List<Calendar> days = scheduleDataProcesser.scheduleDateList;
		// Linear search for the current day by its formatted text. For example, with 3 days and
		// the first one shown, previous gives -1 and nothing happens, while next shows day 2. If
		// the text is not found, i equals the size, so next does nothing and previous goes to the
		// last day.
		int i = 0;
		while (i < days.size() && !new SimpleDateFormat("dd-MMM-yyyy").format(days.get(i).getTime()).equals(eventLastDate))
			i++;
		if (i + step < 0 || i + step >= days.size())
			return;
		setDay(days.get(i + step));
		// Redraws the schedule tab that is currently shown for the new day.
		if (ScheduleHandler.isMySchedule)
			shandler.onClickMyScheduleButton();
		else
			shandler.onClickFullScheduleButton();
	}

	/** The track bar: the full schedule of all tracks (position 0) or of the picked one. */
	void pickTrack() {
		// "All Tracks" is at position 0, followed by each non-empty track in the order first seen,
		// without duplicates.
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
				// Every day key of timeHashMap is kept, and its sessions are filtered to those
				// whose track equals the picked row's text; a day with no match gets an empty
				// list.
				HashMap<String, ArrayList<ScheduleData>> byDay = new HashMap<String, ArrayList<ScheduleData>>();
				for (Map.Entry<String, ArrayList<ScheduleData>> day : scheduleDataProcesser.timeHashMap.entrySet()) {
					ArrayList<ScheduleData> sessions = new ArrayList<ScheduleData>();
					for (ScheduleData s : day.getValue())
						if (s.getTrack().equals(tracks.get(position)))
							sessions.add(s);
					byDay.put(day.getKey(), sessions);
				}
				// The map is replaced as a whole before the full schedule tab is redrawn.
				scheduleDataProcesser.trackHashMap = byDay;
				shandler.onClickFullScheduleButton();
			}
		});
	}

	/** From a module's screen back to the grid; from the grid, out of the app. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A grid with no parent means a module view has replaced it. Back then restores the grid
		// and consumes the key. When the grid is showing, the default handling runs.
		if (keyCode == KeyEvent.KEYCODE_BACK && gridView.getParent() == null) {
			frmlayout.removeAllViews();
			frmlayout.addView(gridView);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/** Posts to the server with the login cookies; "" offline or on failure. */
	public String postData(String url, List<NameValuePair> nameValuePairs) {
		// The pairs are copied into a new ArrayList before being passed to Utility.postData.
		return Utility.postData(this, url, new ArrayList<NameValuePair>(nameValuePairs));
	}

	/**
	 * Tiles follow the order of menu, which showMenu refills.
	 */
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
			// Recycled tiles are reused, and the label, typeface and alert badge are set on every
			// call.
			View tile = convertView != null ? convertView : getLayoutInflater().inflate(R.layout.gridrow, parent, false);
			TextView label = (TextView) tile.findViewById(R.id.gridText);
			label.setText(menu.get(position).optString("label"));
			label.setTypeface(ConstantData.typeface);
			showAlertCount(tile, menu.get(position).optString("module"));
			return tile;
		}
	}

	/**
	 * Reads strings from the "prefs_file" preferences and returns "" for a key that is absent.
	 */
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
