/*
 * Builds the schedule screen inside GridHome's frame layouts and keeps the user's personal
 * schedule in step between a remote service and a local SQLite table. Each message received
 * inflates fresh views, wires the sort and tab buttons, and may start a background sync that
 * merges server session IDs into the table before the list is redrawn on the main thread. Static
 * fields carry the shared state: savedSessionIDList holds saved IDs, slist holds the shown day's
 * personal rows, and isMySchedule and isBytrack hold the tab and grouping. callAddSession toggles
 * a session remotely and locally, can touch the device calendar, and registers or unregisters
 * alerts through send_apid.
 */
package torbevo.ATA2012.data;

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
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

import torbevo.ATA2012.GridHome;
import torbevo.ATA2012.LoginPageActivity;
import torbevo.ATA2012.MapSessionListDetails;
import torbevo.ATA2012.PersistentCookieStore;
import torbevo.ATA2012.R;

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

/**
 * A Handler so that GridHome can rebuild the whole schedule screen by sending it a message.
 * handleMessage never reads the message's fields, so any what or payload leads to the same
 * rebuild.
 */
public class ScheduleHandler extends Handler {
	/**
	 * Shared by every ScheduleSessionIDDataHelper: each helper's constructor overwrites it, and
	 * select() closes it and sets it to null. The many "close if open" blocks in this class act on
	 * whichever helper opened it last.
	 */
	public static SQLiteDatabase db;
	static ListView lstView;
	static ListView mylstView;
	static View fullSchedule;
	static View myscheduleView;
	static long eventID;
	static String id;
	/**
	 * Adapter for the full schedule list (lstView). It is replaced, not mutated, whenever the sort
	 * order changes or a parent row is expanded or collapsed.
	 */
	public static ScheduleAdapter sadapter;
	/**
	 * Adapter for the personal list, built by myScheduleHandler from slist. The by-time button in
	 * my-schedule mode rebinds it without rebuilding it.
	 */
	public static ScheduleAdapter mysadapter;

	/**
	 * Chooses which add button callAddSession restyles after a toggle: true means the one in
	 * schedule_inner. The list row's star click sets it to false, so that path restyles the tapped
	 * row button instead.
	 */
	public static boolean fromScheduleStarButton;

	public static boolean fromSpeakerDetails;
	/**
	 * The personal sessions for the day held in GridHome.scheduleDay, sorted by start time.
	 * Background threads and setMyScheduleslist replace the whole list, and myScheduleHandler
	 * reads it when rendering.
	 */
	public static ArrayList<ScheduleData> slist = new ArrayList<ScheduleData>();
	/**
	 * Raw JSON of the last "show" request. handleMessage only runs its start-up sync while this is
	 * empty, so after one non-empty response later messages skip the network fetch.
	 */
	public static String myschdule_result = "";
	/**
	 * Selects the header style in ScheduleAdapter.getView: track-name headers when true, hour
	 * headers when false. The bytrack and bytime buttons set it before building a new adapter.
	 */
	public static boolean isBytrack;
	Button bytrack, bytime, fullschedule, myschedule;
	ScheduleData sdata;
	ProgressDialog prodressDialog;

	FrameLayout scheduleFrmLayout;
	ArrayList<SpeakerData> speakersList = new ArrayList<SpeakerData>();
	public static View schedule_inner;
	public View viewInner;
	public View viewSessionDetials;
	String wallMsg;
	public static String session_name;
	View mynoDataId;
	View fullnoDataId;
	ListView myschedulelstView;
	public static String sess_id;
	/**
	 * Session IDs stored locally for the current event, reloaded from getStringFromDB after every
	 * change. check(), the row star styling and the row click handler compare against it, so a
	 * stale list shows wrong star states.
	 */
	public static List<String> savedSessionIDList;
	String[] speakersIDs;
	/**
	 * Parent rows that are currently expanded. getView uses it to detect grandchildren, and the
	 * collapse handlers remove entries from it.
	 */
	public static ArrayList<ScheduleData> openParents = new ArrayList<ScheduleData>();
	View vi;
	ScheduleAdapter.ViewHolder holder;
	String session_id;
	static SharedPreferences shared_pref;
	private Facebook fb;
	private LayoutInflater layout_inflator_sponsor;
	/**
	 * Only removeSessionhadler is created here. sessionHandler and myScheduleHandler stay null
	 * until handleMessage runs, so onClickMyScheduleButton and the removal flow in callAddSession
	 * need a handled message first.
	 */
	Handler sessionHandler, myScheduleHandler, removeSessionhadler = new Handler();
	/**
	 * Bound to the looper of the thread that constructs this object. showToast and both toggle
	 * flows post through it so that dialogs and views are touched on that thread.
	 */
	Handler handler = new Handler();
	ArrayList<String> speakersListFromList = new ArrayList<String>();
	ArrayList<ScheduleData> sessionsListForSpeaker;
	ImageView speakerImage;
	WebView mesWebView, twitterWebView;
	public static boolean isMySchedule;
	/**
	 * Picks "register" (true) or "unregister" (false) in send_apid. Callers set it right before
	 * calling, because the send thread reads it when it runs.
	 */
	public boolean addSessionForNotification;
	String[] urls = {};
	/**
	 * Whether the session in sdata is in the saved list. It drives the on and off drawables after
	 * a toggle and is recomputed from savedSessionIDList on each row or star click.
	 */
	public boolean addScheduleBoolean = false;
	Handler syncHandler = new Handler();
	Context context;
	String eventResult = "";
	/**
	 * When true, the tab methods skip swapping views into the frame layouts. Only the
	 * full-schedule button's click resets it to false.
	 */
	public boolean backView = false;
	String eventUrl;
	Activity activity;
	LayoutInflater inflator;

	int code = 0;

	String editUrl;
	String userNmVal = "";
	String pwdVal = "";
	/**
	 * Filled by the fallback probing in the add flow when saveToCalender throws. It keeps
	 * whichever candidate URI was tried last.
	 */
	Uri CALENDAR_URI = null;
	/**
	 * One-shot flag for callScheduleList: when true, the current adapter is kept and only
	 * notified, and the flag is cleared.
	 */
	Boolean Isback = false;

	/**
	 * Orders rows by track name with String.compareTo, so "Design" sorts before "Workshop" and
	 * case matters. Collections.sort is stable, so rows within one track keep their previous
	 * relative order.
	 */
	Comparator<ScheduleData> trackSort = new Comparator<ScheduleData>() {
		@Override
		public int compare(ScheduleData object1, ScheduleData object2) {
			return object1.getTrack().compareTo(object2.getTrack());
		}
	};

	/**
	 * Compares start times as strings. With the "yyyy-MM-dd HH:mm:ss" format parsed in getView,
	 * text order equals time order, for example "…09:30:00" before "…14:00:00" on the same day.
	 */
	Comparator<ScheduleData> timeSort = new Comparator<ScheduleData>() {
		@Override
		public int compare(ScheduleData object1, ScheduleData object2) {
			return object1.getStart_time().compareTo(object2.getStart_time());
		}
	};

	/**
	 * Plain Handler that only does the default handling; nothing in this class sends to it.
	 */
	public Handler h = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
		}
	};
	GridHome gridHome;

	/**
	 * The context must be an Activity, or the cast throws ClassCastException. gridHome stays null
	 * when the context is not a GridHome, and postData of the start-up sync, send_apid,
	 * showMessage and the calendar helpers all depend on it.
	 */
	public ScheduleHandler(Context context) {
		this.context = context;
		activity = (Activity) context;
		try {
			gridHome = (GridHome) context;
		} catch (Exception e) {
		}

	}

	/**
	 * Rebuilds the schedule screen in a fixed order. It logs a view event, may start the server
	 * sync, creates myScheduleHandler, looks up the list views, renders the full list, wires the
	 * buttons, and finally selects the tab given by isMySchedule. The view lookups must come
	 * before callScheduleList, and myScheduleHandler must exist before any tab click can reach it.
	 */
	@SuppressWarnings("unused")
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		try {
			// The sort buttons are shown only when the event has tracks. Any lookup failure is
			// ignored, so they keep their layout visibility.
			if (GridHome.isTrackPresent) {
				Button byTimeButton = (Button) GridHome.scheduleView.findViewById(R.id.btn_schd_bytime);
				Button byTrackButton = (Button) gridHome.findViewById(R.id.btn_schd_bytrack);
				byTimeButton.setVisibility(View.VISIBLE);
				byTrackButton.setVisibility(View.VISIBLE);
			}
		} catch (Exception e) {
		}
		// Views are inflated again on every message, so the list views, no-data views and adapters
		// from a previous message are discarded.
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		myscheduleView = inflator.inflate(R.layout.myschedule, null);
		fullSchedule = inflator.inflate(R.layout.fullschedulelist, null);
		sessionHandler = new Handler();

		scheduleFrmLayout = (FrameLayout) GridHome.scheduleView.findViewById(R.id.schedulefrmlayout);

		// Inserting Track Data to DB
		java.util.Date date = new java.util.Date();

		// Stores a SCHEDULE_VIEW usage row. Timestamp.toString yields "yyyy-mm-dd
		// hh:mm:ss.fffffffff", and the result row id is only logged.
		ReportDataProcessor rdp = new ReportDataProcessor(activity);
		ReportDataProcessor.ReportDataHelper rdh = rdp.new ReportDataHelper(activity);
		long res = rdh.insertTrackReportIntoDB(GridHome.attId, ConstantData.EVENT_Id, "SCHEDULE_VIEW",
				ConstantData.EVENT_Id, ConstantData.DEVICEID, new Timestamp(date.getTime()).toString());
		Log.e("Track Inserted result into db..", "" + res);

		// The start-up sync runs only when the event's show_schedule_button is not "n", no "show"
		// result is cached yet, and the personal tab is not active.
		if (!GridHome.eventList.get(GridHome.index).getShow_schedule_button().equalsIgnoreCase("n")) {
			if (myschdule_result.equals("")) {
				if (!isMySchedule) {
					prodressDialog = ProgressDialog.show(context, "", context.getString(R.string.lblLoading), true);

					// Fetches the server's list of saved sessions, merges it into the local table
					// on this thread, then posts to the main thread to reload savedSessionIDList
					// and redraw the full list so the stars reflect the merge.
					Thread thread = new Thread() {
						public void run() {
							try {

								String path = "https://schedule-api.example/api/v1/main/myschedule.php";
								if (Utility.checkInternetConection(context)) {
									HttpPost httpPost = new HttpPost(path);
								}
								List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
								nameValuePairs.add(new BasicNameValuePair("keyword", ""));
								nameValuePairs.add(new BasicNameValuePair("orgid", ConstantData.ORG_Id));
								nameValuePairs.add(new BasicNameValuePair("format", "json"));
								nameValuePairs.add(new BasicNameValuePair("method", "show"));
								nameValuePairs.add(new BasicNameValuePair("device_id", ConstantData.DEVICEID));
								nameValuePairs.add(new BasicNameValuePair("device_token", ConstantData.DEVICETOKEN));
								nameValuePairs.add(new BasicNameValuePair("event_id",
										GridHome.eventList.get(GridHome.index).getEvent_id()));
								// Keyword, orgid and format go both in the URL query and in the
								// form body. The remaining fields are sent only in the body.
								String queryString = "?keyword=&orgid=" + ConstantData.ORG_Id + "&format=json";

								try {
									if (Utility.checkInternetConection(context)) {
										// Goes through GridHome's postData, not this class's, so
										// this path requires gridHome to be non-null. When
										// offline, myschdule_result stays empty and the merge
										// below finds nothing.
										myschdule_result = gridHome.postData(path + queryString, nameValuePairs);
									}

									Log.e("My Schedule handler:-", myschdule_result);
								} catch (Exception e) {
									e.printStackTrace();
								}
								try {
									scheduleDataProcesser sdp = new scheduleDataProcesser(context);
									ArrayList<String> alist = sdp.getMyScheduleListFromJSON(myschdule_result);
									boolean alreadyAdded = false;
									if (!alist.isEmpty()) {
										savedSessionIDList = getStringFromDB();
										Log.e("Delete from the db..", "Delete from the db..");
										// Merges server IDs into the table. For each server ID the
										// inner scan sets alreadyAdded true and stops at a match,
										// otherwise leaves it false. Example: server ["12","15"],
										// local ["15"] inserts "12" and skips "15". If
										// getStringFromDB returns null, the scan throws and the
										// catch drops the whole merge.
										for (int i = 0; i < alist.size(); i++) {
											for (int j = 0; j < savedSessionIDList.size(); j++) {
												if (savedSessionIDList.get(j).equals(alist.get(i))) {
													alreadyAdded = true;
													break;
												} else {
													alreadyAdded = false;
												}
											}
											Log.e("Insert into the db..", alist.get(i));
											if (!alreadyAdded) {
												saveIDInDB(alist.get(i), "");
											}
										}
									}
								} catch (Exception e) {
								}

								// callScheduleList touches views, so the refresh is posted to
								// syncHandler, which runs on the thread that created this object.
								// The progress dialog is dismissed on both the success and the
								// failure branch.
								syncHandler.post(new Runnable() {
									public void run() {

										try {
											savedSessionIDList = getStringFromDB();
											callScheduleList();
											if (prodressDialog != null && prodressDialog.isShowing()) {
												prodressDialog.dismiss();
											}

										} catch (Exception e) {
											Log.i("sql exception ", "in saved session list");
											if (prodressDialog != null && prodressDialog.isShowing()) {
												prodressDialog.dismiss();
											}
											if (null != db) {
												if (db.isOpen()) {
													db.close();
												}
											}
										}
									}
								});
							} catch (Exception e) {
							}
						}
					};

					thread.start();
				}
			}
		}

		// Renders slist into the personal list. A non-empty slist gets a new adapter; an empty one
		// shows the no-data view, tinted with the app background colour when one is set. Both
		// branches put myscheduleView into scheduleFrmLayout and scheduleView into
		// GridHome.frmlayout, then dismiss the progress dialog.
		myScheduleHandler = new Handler() {
			@Override
			public void handleMessage(Message msg) {

				// Messages to this handler are queued, so they run after handleMessage has
				// returned. By then mynoDataId, assigned further down, is already set.
				mylstView = (ListView) myscheduleView.findViewById(R.id.myscheduleList);

				if (!slist.isEmpty()) {
					mynoDataId.setVisibility(View.GONE);
					mylstView.setVisibility(View.VISIBLE);
					mysadapter = new ScheduleAdapter((Activity) context, slist);

					mylstView.setAdapter(mysadapter);
					scheduleFrmLayout.removeAllViews();
					scheduleFrmLayout.addView(myscheduleView);
					ConstantData.currentPage = "ScheduleView";
					GridHome.frmlayout.removeAllViews();
					GridHome.frmlayout.addView(GridHome.scheduleView);
					try {

						if (prodressDialog != null && prodressDialog.isShowing()) {
							prodressDialog.dismiss();
						}
					} catch (Exception exception) {

					}

				}

				else {
					mynoDataId.setVisibility(View.VISIBLE);
					try {
						if (GridHome.appBgColorCode != 0) {
							mynoDataId.setBackgroundColor(GridHome.appBgColorCode);
							Log.e("Changed the app_background_image_BD at run time",
									"Changed the app_background_image_BD at run time");
						}
					} catch (Exception e) {
						Log.e("Execption in app_background_image_BD image...", e.toString());
					}

					mylstView.setVisibility(View.GONE);
					scheduleFrmLayout.removeAllViews();
					scheduleFrmLayout.addView(myscheduleView);
					ConstantData.currentPage = "ScheduleView";
					GridHome.frmlayout.removeAllViews();
					GridHome.frmlayout.addView(GridHome.scheduleView);
					try {

						if (prodressDialog != null && prodressDialog.isShowing()) {
							prodressDialog.dismiss();
						}
					} catch (Exception exception) {

					}

				}

			}
		};

		if (isBytrack) {
			isBytrack = true;

		} else {
			isBytrack = false;

		}

		// These lookups must precede callScheduleList below, which reads lstView and fullnoDataId.
		myschedulelstView = (ListView) myscheduleView.findViewById(R.id.myscheduleList);
		mynoDataId = myscheduleView.findViewById(R.id.noDataId);

		lstView = (ListView) fullSchedule.findViewById(R.id.schedule_list);
		fullnoDataId = fullSchedule.findViewById(R.id.noDataId);

		callScheduleList();
		bytrack = (Button) GridHome.scheduleView.findViewById(R.id.btn_schd_bytrack);

		bytrack.setTypeface(ConstantData.typeface, Typeface.BOLD);

		bytime = (Button) GridHome.scheduleView.findViewById(R.id.btn_schd_bytime);
		bytime.setTypeface(ConstantData.typeface, Typeface.BOLD);

		// Button states reflect the grouping kept from the previous message, because isBytrack is
		// static.
		if (isBytrack) {
			bytrack.setBackgroundResource(R.drawable.by_category_on);
			bytime.setBackgroundResource(R.drawable.by_time_off);
		} else {
			bytrack.setBackgroundResource(R.drawable.by_category_off);
			bytime.setBackgroundResource(R.drawable.by_time_on);
		}

		// In full mode, sorts GridHome.freshSchdList by track and rebinds a new adapter so that
		// getView draws track headers. In personal mode, it only restyles the buttons and re-shows
		// myscheduleView; slist is not re-sorted.
		bytrack.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (!isMySchedule) {
					try {
						Collections.sort(GridHome.freshSchdList, trackSort);
					} catch (Exception e) {
					}
					try {
						isBytrack = true;

						sadapter = new ScheduleAdapter((Activity) context, GridHome.freshSchdList);
						lstView.setAdapter(sadapter);
						sadapter.notifyDataSetChanged();
						bytrack.setBackgroundResource(R.drawable.by_category_on);
						bytime.setBackgroundResource(R.drawable.by_time_off);
						scheduleFrmLayout.removeAllViews();

						scheduleFrmLayout.addView(fullSchedule);
						GridHome.frmlayout.removeAllViews();
						ConstantData.currentPage = "ScheduleView";
						GridHome.frmlayout.addView(GridHome.scheduleView);

					} catch (Exception exc) {
					}
				} else {
					isBytrack = true;

					bytrack.setBackgroundResource(R.drawable.by_category_on);
					bytime.setBackgroundResource(R.drawable.by_time_off);
					scheduleFrmLayout.removeAllViews();

					scheduleFrmLayout.addView(myscheduleView);
					GridHome.frmlayout.removeAllViews();
					ConstantData.currentPage = "ScheduleView";
					GridHome.frmlayout.addView(GridHome.scheduleView);
					try {

						if (prodressDialog != null && prodressDialog.isShowing()) {
							prodressDialog.dismiss();
						}
					} catch (Exception exception) {

					}
				}
			}
		});

		// The by-time counterpart. In full mode it re-sorts freshSchdList by start time for hour
		// headers; in personal mode it rebinds the existing mysadapter.
		bytime.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					if (!isMySchedule) {
						Collections.sort(GridHome.freshSchdList, timeSort);
						isBytrack = false;

						sadapter = new ScheduleAdapter((Activity) context, GridHome.freshSchdList);
						lstView.setAdapter(sadapter);
						sadapter.notifyDataSetChanged();
						bytime.setBackgroundResource(R.drawable.by_time_on);
						bytrack.setBackgroundResource(R.drawable.by_category_off);
						scheduleFrmLayout.removeAllViews();

						scheduleFrmLayout.addView(fullSchedule);
						GridHome.frmlayout.removeAllViews();
						ConstantData.currentPage = "ScheduleView";
						GridHome.frmlayout.addView(GridHome.scheduleView);

					} else {
						isBytrack = false;

						bytime.setBackgroundResource(R.drawable.by_time_on);
						bytrack.setBackgroundResource(R.drawable.by_category_off);
						mylstView.setAdapter(mysadapter);

						scheduleFrmLayout.removeAllViews();

						scheduleFrmLayout.addView(myscheduleView);
						GridHome.frmlayout.removeAllViews();
						ConstantData.currentPage = "ScheduleView";
						GridHome.frmlayout.addView(GridHome.scheduleView);

						try {

							if (prodressDialog != null && prodressDialog.isShowing()) {
								prodressDialog.dismiss();
							}
						} catch (Exception exception) {

						}

					}
				} catch (Exception exception) {
				}

			}
		});

		fullschedule = (Button) GridHome.scheduleView.findViewById(R.id.schedule_full);
		fullschedule.setTypeface(ConstantData.typeface, Typeface.BOLD);

		myschedule = (Button) GridHome.scheduleView.findViewById(R.id.schedule_my);
		myschedule.setTypeface(ConstantData.typeface, Typeface.BOLD);

		// The my-schedule tab button is hidden when the first event in eventList has
		// show_myschedule_button set to "n".
		if (GridHome.eventList.get(0).getShow_myschedule_button().equalsIgnoreCase("n")) {
			myschedule.setVisibility(View.GONE);
		} else {
			myschedule.setVisibility(View.VISIBLE);
		}
		// The initial tab follows the static isMySchedule flag, so the screen reopens on the last
		// tab used.
		if (!isMySchedule) {
			onClickFullScheduleButton();
		}
		if (isMySchedule) {
			onClickMyScheduleButton();
		}

		fullschedule.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				backView = false;
				onClickFullScheduleButton();

			}
		});

		// Switches to the personal tab. It resets the shown day to eventLastDate (pattern
		// "dd-MMM-yyyy") and hides the track name. When the event requires login and the "info"
		// preference is absent, it opens the login screen and stays on the current tab.
		myschedule.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				scheduleDataProcesser sdp = new scheduleDataProcesser(context);
				SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
				try {
					GridHome.scheduleDay.setTime(sdf.parse(GridHome.eventLastDate));
				} catch (Exception e) {
					e.printStackTrace();
				}

				View trackName = GridHome.scheduleView.findViewById(R.id.trackNameLayoutId);
				trackName.setVisibility(View.GONE);

				GridHome.userpref = context.getSharedPreferences("userdetails", Context.MODE_PRIVATE);
				String usdet = GridHome.userpref.getString("info", null);
				if (GridHome.eventList.get(0).getMyschedule_login_enabled().equalsIgnoreCase("y") && (usdet == null)) {
					Intent intt = new Intent(context, LoginPageActivity.class);
					intt.putExtra("sch_page", true);
					intt.putExtra("registration_required",
							GridHome.eventList.get(0).getRegistration_required());
					context.startActivity(intt);
				} else {
					isMySchedule = true;
					fullschedule.setBackgroundResource(R.drawable.program_off);
					myschedule.setBackgroundResource(R.drawable.my_program_on);
					try {
						if (prodressDialog != null && prodressDialog.isShowing()) {
							prodressDialog.dismiss();
						}

						prodressDialog = ProgressDialog.show(context, "", context.getString(R.string.lblLoading), true);
					} catch (Exception e) {

					}
					// Fetches the server list off the main thread, then on the main thread merges
					// it into the table, rebuilds slist from the table and GridHome.scheduleList,
					// groups it by day, and hands the result to myScheduleHandler.
					Thread thread = new Thread() {
						public void run() {
							try {
								new DefaultHttpClient();
								String path = "https://schedule-api.example/api/v1/main/myschedule.php";
								if (Utility.checkInternetConection(context)) {
									HttpPost httpPost = new HttpPost(path);
								}
								List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
								nameValuePairs.add(new BasicNameValuePair("keyword", ""));
								nameValuePairs.add(new BasicNameValuePair("orgid", ConstantData.ORG_Id));
								nameValuePairs.add(new BasicNameValuePair("format", "json"));
								nameValuePairs.add(new BasicNameValuePair("method", "show"));
								nameValuePairs.add(new BasicNameValuePair("device_id", ConstantData.DEVICEID));
								nameValuePairs.add(new BasicNameValuePair("device_token", ConstantData.DEVICETOKEN));
								nameValuePairs.add(new BasicNameValuePair("event_id",
										GridHome.eventList.get(GridHome.index).getEvent_id()));
								String queryString = "?keyword=&orgid=" + ConstantData.ORG_Id + "&format=json";

								try {
									if (Utility.checkInternetConection(context)) {
										myschdule_result = gridHome.postData(path + queryString, nameValuePairs);
									}

									Log.e("My Schedule handler:-", myschdule_result);
								} catch (Exception e) {
									e.printStackTrace();
								}

								syncHandler.post(new Runnable() {
									public void run() {
										try {
											scheduleDataProcesser sdp = new scheduleDataProcesser(context);

											List<String> alist = new ArrayList<String>();
											try {
												alist = sdp.getMyScheduleListFromJSON(myschdule_result);
											} catch (Exception e) {
												e.printStackTrace();
											}
											boolean alreadyAdded = false;
											if (!alist.isEmpty()) {
												savedSessionIDList = getStringFromDB();
												Log.e("Delete from the db..", "Delete from the db..");
												for (int i = 0; i < alist.size(); i++) {
													for (int j = 0; j < savedSessionIDList.size(); j++) {
														if (savedSessionIDList.get(j).equals(alist.get(i))) {
															alreadyAdded = true;
															break;
														} else {
															alreadyAdded = false;
														}
													}
													Log.e("Insert into the db..", alist.get(i));
													if (!alreadyAdded) {
														saveIDInDB(alist.get(i), "");
													}

												}
											}

											// alist now holds the full local list, not just the
											// server's. A null result means the table read failed,
											// so only the dialog is dismissed and nothing is
											// redrawn.
											alist = getStringFromDB();
											if (alist == null) {
												if (prodressDialog != null && prodressDialog.isShowing()) {
													prodressDialog.dismiss();
												}
											} else {
												savedSessionIDList = getStringFromDB();
												slist = new ArrayList<ScheduleData>();
												if (alist != null) {
													for (int i = 0; i < alist.size(); i++) {
														// Matches in saved-ID order and keeps the first
														// scheduleList entry per ID. Saved IDs with no
														// matching session are dropped from slist.
														for (int j = 0; j < GridHome.scheduleList.size(); j++) {
															if (alist.get(i).equals(
																	GridHome.scheduleList.get(j).getSession_id())) {
																slist.add(GridHome.scheduleList.get(j));
																break;
															}
														}
													}

													Comparator<ScheduleData> byStartTime = new Comparator<ScheduleData>() {
														@Override
														public int compare(ScheduleData object1, ScheduleData object2) {
															return object1.getStart_time()
																	.compareTo(object2.getStart_time());
														}
													};
													if (slist != null) {
														Collections.sort(slist, byStartTime);
													}

													scheduleDataProcesser schdp = new scheduleDataProcesser(context);
													schdp.findSessionsMySchdule(slist);
													SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");

													// Day keys use "dd-MMM-yyyy". A day with no personal
													// sessions yields null, which is replaced by an
													// empty list so that myScheduleHandler shows the
													// no-data view.
													slist = scheduleDataProcesser.myScheduleHashMap.get(sdf.format(GridHome.scheduleDay.getTime()));
													if (slist == null) {
														slist = new ArrayList<ScheduleData>();
													}
													myScheduleHandler.sendEmptyMessage(0);
												}
											}

										} catch (Exception e) {
										}
									}
								});
							} catch (Exception e) {
								if (prodressDialog != null && prodressDialog.isShowing()) {
									prodressDialog.dismiss();
								}
							}
						}
					};
					thread.start();

					// The view swap runs at once, before the thread finishes, so the old personal
					// list is visible until myScheduleHandler redraws it.
					if (!backView) {
						try {
							scheduleFrmLayout.removeAllViews();

							scheduleFrmLayout.addView(myscheduleView);
							GridHome.frmlayout.removeAllViews();
							ConstantData.currentPage = "ScheduleView";
							GridHome.frmlayout.addView(GridHome.scheduleView);
						} catch (Exception exception) {

						}

					}
				}

			}
		});

		if (!isMySchedule) {
			scheduleFrmLayout.removeAllViews();
			scheduleFrmLayout.addView(fullSchedule);
			GridHome.frmlayout.removeAllViews();
			ConstantData.currentPage = "ScheduleView";
			GridHome.frmlayout.addView(GridHome.scheduleView);

		}

	}

	/**
	 * Two routes. When mTrackListPositon is 1, it resets that value to 0 and renders the current
	 * slist without touching the table. Otherwise it rebuilds slist from the table on a background
	 * thread. Both routes go through the same login gate as the tab button.
	 */
	public void onClickMyScheduleButton() {

		if (GridHome.mTrackListPositon == 1) {
			GridHome.mTrackListPositon = 0;

			// Reads GridHome.userpref without reloading it, so this route needs userpref to be
			// already loaded; the other route reloads it first.
			if (GridHome.eventList.get(0).getMyschedule_login_enabled().equalsIgnoreCase("y")
					&& (GridHome.userpref.getString("info", null) == null)) {
				Intent intt = new Intent(context, LoginPageActivity.class);
				intt.putExtra("sch_page", true);
				intt.putExtra("registration_required",
						GridHome.eventList.get(0).getRegistration_required());
				context.startActivity(intt);
			} else {
				isMySchedule = true;
				fullschedule.setBackgroundResource(R.drawable.program_off);
				myschedule.setBackgroundResource(R.drawable.my_program_on);
				try {
					if (prodressDialog != null && prodressDialog.isShowing()) {
						prodressDialog.dismiss();
					}
				} catch (Exception e) {

				}
				// Renders whatever slist holds now, which is the list from the last rebuild.
				myScheduleHandler.sendEmptyMessage(0);
				if (!backView) {
					scheduleFrmLayout.removeAllViews();

					scheduleFrmLayout.addView(myscheduleView);
					GridHome.frmlayout.removeAllViews();
					ConstantData.currentPage = "ScheduleView";
					GridHome.frmlayout.addView(GridHome.scheduleView);
				}
			}

		}

		else {
			scheduleDataProcesser sdp = new scheduleDataProcesser(context);
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
			try {
				GridHome.scheduleDay.setTime(sdf.parse(GridHome.eventLastDate));
			} catch (Exception e) {
				e.printStackTrace();
			}

			GridHome.userpref = context.getSharedPreferences("userdetails", Context.MODE_PRIVATE);
			String usdet = GridHome.userpref.getString("info", null);

			if (GridHome.eventList.get(0).getMyschedule_login_enabled().equalsIgnoreCase("y") && (usdet == null)) {
				Intent intt = new Intent(context, LoginPageActivity.class);
				intt.putExtra("sch_page", true);
				intt.putExtra("registration_required",
						GridHome.eventList.get(0).getRegistration_required());
				context.startActivity(intt);
			} else {

				isMySchedule = true;
				fullschedule.setBackgroundResource(R.drawable.program_off);
				myschedule.setBackgroundResource(R.drawable.my_program_on);
				try {
					if (prodressDialog != null && prodressDialog.isShowing()) {
						prodressDialog.dismiss();
					}

				} catch (Exception e) {

				}
				prodressDialog = ProgressDialog.show(context, "", context.getString(R.string.lblLoading), true);

				// Runs the table read and the day grouping off the main thread. Only the final
				// rendering is sent back through myScheduleHandler.
				Thread thread = new Thread() {
					public void run() {
						try {
							List<String> alist = new ArrayList<String>();
							alist = getStringFromDB();
							if (alist == null) {
								if (prodressDialog != null && prodressDialog.isShowing()) {
									prodressDialog.dismiss();
								}
							} else {
								savedSessionIDList = getStringFromDB();
								slist = new ArrayList<ScheduleData>();
								if (alist != null) {
									for (int i = 0; i < alist.size(); i++) {
										for (int j = 0; j < GridHome.scheduleList.size(); j++) {
											if (alist.get(i).equals(GridHome.scheduleList.get(j).getSession_id())) {
												slist.add(GridHome.scheduleList.get(j));
												break;
											}
										}
									}
									Comparator<ScheduleData> byStartTime = new Comparator<ScheduleData>() {
										@Override
										public int compare(ScheduleData object1, ScheduleData object2) {
											return object1.getStart_time().compareTo(object2.getStart_time());
										}
									};
									if (slist != null) {
										Collections.sort(slist, byStartTime);
									}

									scheduleDataProcesser schdp = new scheduleDataProcesser(context);
									schdp.findSessionsMySchdule(slist);
									SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");

									slist = scheduleDataProcesser.myScheduleHashMap.get(sdf.format(GridHome.scheduleDay.getTime()));
									try {
										if (slist != null) {
											if (slist.isEmpty()) {

											}
										}
									} catch (Exception e) {

									}

									if (slist == null) {
										slist = new ArrayList<ScheduleData>();
									}
									// sendEmptyMessage queues the redraw on myScheduleHandler's
									// looper, so the views are changed on that thread and not
									// here.
									myScheduleHandler.sendEmptyMessage(0);
								}
							}
						} catch (Exception e) {
						}
					}
				};
				thread.start();
				if (!backView) {
					scheduleFrmLayout.removeAllViews();
					scheduleFrmLayout.addView(myscheduleView);
					GridHome.frmlayout.removeAllViews();
					ConstantData.currentPage = "ScheduleView";
					GridHome.frmlayout.addView(GridHome.scheduleView);
				}

			}

		}
	}

	/**
	 * Switches to the full tab. It sets the track name visibility from GridHome.sch_flag, resets
	 * the day to eventLastDate, selects that day's rows into GridHome.freshSchdList, and redraws.
	 */
	public void onClickFullScheduleButton() {

		if (GridHome.sch_flag) {
			View trackName = GridHome.scheduleView.findViewById(R.id.trackNameLayoutId);
			trackName.setVisibility(View.VISIBLE);
		} else {
			View trackName = GridHome.scheduleView.findViewById(R.id.trackNameLayoutId);
			trackName.setVisibility(View.GONE);
		}

		scheduleDataProcesser sdp = new scheduleDataProcesser(context);
		SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
		try {
			GridHome.scheduleDay.setTime(sdf.parse(GridHome.eventLastDate));
		} catch (Exception e) {
			e.printStackTrace();
		}
		// isMySchedule is cleared just before the branches, so the choice depends on
		// mTrackListPositon alone: 0 picks the time-keyed day map, any other value the track-keyed
		// one. A day with no entry leaves freshSchdList null, and callScheduleList then shows the
		// no-data view.
		isMySchedule = false;
		if (isMySchedule) {
			GridHome.freshSchdList = scheduleDataProcesser.myScheduleHashMap.get(sdf.format(GridHome.scheduleDay.getTime()));
		} else if (GridHome.mTrackListPositon == 0 && !isMySchedule) {
			GridHome.freshSchdList = scheduleDataProcesser.timeHashMap.get(sdf.format(GridHome.scheduleDay.getTime()));
		} else if (!isMySchedule) {
			GridHome.freshSchdList = scheduleDataProcesser.trackHashMap.get(sdf.format(GridHome.scheduleDay.getTime()));
		} else if (!GridHome.isTrackPresent) {
			GridHome.freshSchdList = scheduleDataProcesser.timeHashMap.get(sdf.format(GridHome.scheduleDay.getTime()));
		}

		callScheduleList();
		if (!backView) {
			scheduleFrmLayout.removeAllViews();
			scheduleFrmLayout.addView(fullSchedule);
			fullschedule.setBackgroundResource(R.drawable.program_on);
			myschedule.setBackgroundResource(R.drawable.my_program_off);
			ConstantData.currentPage = "ScheduleView";
			GridHome.frmlayout.removeAllViews();
			GridHome.frmlayout.addView(GridHome.scheduleView);
		}
	}

	/**
	 * Shows the list when GridHome.freshSchdList has rows. Otherwise it shows the no-data view,
	 * tinted with appBgColorCode when that is non-zero. The Isback path reuses sadapter, so an
	 * adapter must already exist then.
	 */
	public void callScheduleList() {

		if (GridHome.freshSchdList != null && GridHome.freshSchdList.size() > 0) {
			fullnoDataId.setVisibility(View.GONE);
			lstView.setVisibility(View.VISIBLE);
			if (Isback) {
				Isback = false;
			} else {
				sadapter = new ScheduleAdapter((Activity) context, GridHome.freshSchdList);
				lstView.setAdapter(sadapter);
				sadapter.notifyDataSetChanged();
			}
			// Runs on both the reuse and the rebuild path, so the reused adapter also refreshes
			// its rows.
			sadapter.notifyDataSetChanged();
		} else {
			fullnoDataId.setVisibility(View.VISIBLE);
			try {
				if (GridHome.appBgColorCode != 0) {
					fullnoDataId.setBackgroundColor(GridHome.appBgColorCode);
					Log.e("Changed the app_background_image_BD at run time",
							"Changed the app_background_image_BD at run time");
				}
			} catch (Exception e) {
				Log.e("Execption in app_background_image_BD image...", e.toString());
			}
			lstView.setVisibility(View.GONE);
		}

	}

	/** Shows a toast from any thread, on the main one. */
	void showToast(final String text) {
		handler.post(new Runnable() {
			public void run() {
				Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Each call opens a helper, which opens the database and creates the table if needed, inserts
	 * one row for the current event, and closes it. Because session_id is UNIQUE with ON CONFLICT
	 * REPLACE, saving an existing ID replaces its row, including the calendar id.
	 */
	public void saveIDInDB(String session_id, String calender_id) {

		Log.i("before ", "inserting");
		ScheduleSessionIDDataHelper dhelper = new ScheduleSessionIDDataHelper(context);
		long num = dhelper.insert(session_id, calender_id);
		Log.i("&&&&&json stored**** ", num + "");
		dhelper.close();
	}

	/**
	 * Calls the "me" endpoint, then posts msg to "me/feed". A response that is non-empty and not
	 * "false" counts as success and shows a toast; every exception is only printed.
	 */
	public void postOnWall(String msg) {
		Log.d("Tests", "Testing graph API wall post");
		try {
			String response = fb.request("me");
			Bundle parameters = new Bundle();
			parameters.putString("message", msg);
			response = fb.request("me/feed", parameters, "POST");
			Log.d("Tests", "got response: " + response);
			if (response != null && !response.equals("") && !response.equals("false")) {
				Toast.makeText(context, "Message posted on wall successfully",

				Toast.LENGTH_LONG).show();
			} else {
				Log.v("Error", "Blank response");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts wallMsg once the login dialog completes. Errors and cancellation are ignored without
	 * feedback.
	 */
	class LoginDialogListener implements Facebook.DialogListener {
		@Override
		public void onComplete(Bundle values) {
			Log.i("succed", "test");
			postOnWall(wallMsg);

		}

		@Override
		public void onFacebookError(FacebookError e) {

		}

		@Override
		public void onError(DialogError e) {

		}

		@Override
		public void onCancel() {

		}
	}

	/**
	 * Returns the saved session IDs for the current event. As a side effect, select() copies each
	 * stored calendar id into the matching GridHome.scheduleList entry. Returns null when the read
	 * throws, so callers must handle null.
	 */
	public List<String> getStringFromDB() {

		ScheduleSessionIDDataHelper dhelper = new ScheduleSessionIDDataHelper(context);
		Log.i("isAirplaneModeOn", "dbdbdbd if");
		List<String> alist;
		try {
			alist = dhelper.select();
		} catch (Exception ex) {
			ex.printStackTrace();
			alist = null;
			dhelper.close();
			return null;
		}
		dhelper.close();
		return alist;
	}

	/**
	 * Removes the row for this session within the current event only.
	 */
	public void delete(String session_id) {

		ScheduleSessionIDDataHelper dhelper = new ScheduleSessionIDDataHelper(context);
		Log.i("isAirplaneModeOn", "dbdbdbd if");
		dhelper.delete(session_id);
		dhelper.close();
	}

	/**
	 * Clears every saved session of the current event. Rows of other events stay.
	 */
	public void deleteAll() {

		ScheduleSessionIDDataHelper dhelper = new ScheduleSessionIDDataHelper(context);
		Log.i("isAirplaneModeOn", "dbdbdbd if");
		dhelper.deleteAll();
		dhelper.close();
	}

	/**
	 * Toggles a session in the personal schedule after a confirmation dialog. It reloads the saved
	 * IDs first, and offline it only shows a message. A saved session gets the remove dialog; an
	 * unsaved one, or a null saved list, gets the add dialog. v is the tapped button, restyled at
	 * the end when no details screen started the call.
	 */
	public void callAddSession(final View v, final int position, final String sess_id, final ScheduleData sdata,
			final ArrayList<ScheduleData> list) {

		savedSessionIDList = getStringFromDB();
		this.sdata = sdata;
		session_id = sess_id;
		if (Utility.checkInternetConection(context)) {
			// check() looks the session up by position in list, so the position must index the
			// same list that was rendered.
			if (savedSessionIDList != null && check(position, list) == true) {
				Log.i("true", "true&&&&&&&&&&&&&");
				AlertDialog.Builder alert = new AlertDialog.Builder(context);
				alert.setMessage("Do you want to remove this session from your schedule?");
				alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						if (prodressDialog != null && prodressDialog.isShowing()) {
							prodressDialog.dismiss();
						}
						prodressDialog = ProgressDialog.show(context, "", context.getString(R.string.lblLoading),
								false);
						// Removal thread: it posts method "delete" and toasts the server's
						// description. Then, on the main thread, it offers calendar removal,
						// deletes the local row, reloads the saved IDs, redraws the personal tab
						// if it is active, unregisters alerts and restyles the button.
						Thread thread = new Thread() {
							public void run() {
								try {
									new DefaultHttpClient();
									String path = "https://schedule-api.example/api/v1/main/myschedule.php";
									if (Utility.checkInternetConection(context)) {
										HttpPost httpPost = new HttpPost(path);
									}
									List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

									nameValuePairs.add(new BasicNameValuePair("keyword", ""));
									nameValuePairs.add(new BasicNameValuePair("orgid", ConstantData.ORG_Id));
									nameValuePairs.add(new BasicNameValuePair("format", "json"));
									nameValuePairs.add(new BasicNameValuePair("method", "delete"));
									nameValuePairs.add(new BasicNameValuePair("device_id", ConstantData.DEVICEID));
									nameValuePairs.add(new BasicNameValuePair("device_token", ConstantData.DEVICETOKEN));
									// For a non-null session_id, equals(null) is false, so the
									// field's value is sent. A null field throws here, and the
									// outer catch skips the request while the UI step below still
									// runs.
									if (!session_id.equals(null)) {
										nameValuePairs.add(new BasicNameValuePair("session_id", "" + session_id));
									} else {
										nameValuePairs.add(new BasicNameValuePair("session_id", "" + sess_id));
									}
									nameValuePairs.add(new BasicNameValuePair("event_id",
											GridHome.eventList.get(GridHome.index).getEvent_id()));
									String queryString = "?keyword=&orgid=" + ConstantData.ORG_Id + "&format=json";

									String res = "";
									try {
										if (Utility.checkInternetConection(context)) {
											res = postData(path + queryString, nameValuePairs);
										}

									} catch (Exception e) {
										e.printStackTrace();
									}

									Log.e("resss12345 ", res + "");
									// The reply must be JSON with status_code and description. The
									// description is toasted for any status code, and a missing
									// key throws into the outer catch.
									if (!res.equals("")) {
										JSONObject res_json = new JSONObject(res);
										String status_code = res_json.getString("status_code");
										String description = res_json.getString("description");

										if (!status_code.equalsIgnoreCase("0")) {
											showToast(description);
										} else {
											showToast(description);
										}
									}

								} catch (Exception ex) {
								}

								// Posted outside the request's try block, so the local removal and
								// button restyling happen even when the server call failed.
								handler.post(new Runnable() {
									public void run() {

										// The calendar event is removed only when the session has
										// a stored calendar id and the user taps OK.
										// callRemoveFromCalender deletes by that id.
										if (!sdata.getCalenderAddId().equals("")) {

											AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
											alertbox.setMessage("Event Removed from your calendar");

											alertbox.setPositiveButton("OK", new DialogInterface.OnClickListener() {

												public void onClick(DialogInterface arg0, int arg1) {
													try {
														callRemoveFromCalender();
													} catch (Exception e) {
													}

												}
											});

											alertbox.show();
										}
										try {
											try {

												// Deletes by the session's own ID. If reading it
												// throws, it falls back to the static sess_id, and
												// both paths mark the session as not added.
												if (!sdata.getSession_id().equals(null)) {
													delete(sdata.getSession_id());
												}
												addScheduleBoolean = false;
											} catch (Exception e) {
												delete(sess_id);
												addScheduleBoolean = false;
											}

											if (null != db) {
												if (db.isOpen()) {
													db.close();
												}
											}
											// Clears and then reloads, so savedSessionIDList
											// matches the table after the delete. A failed reload
											// leaves it null, and the ID join below then throws.
											savedSessionIDList.clear();
											savedSessionIDList = getStringFromDB();

											// Only the personal tab needs rebuilding, because a
											// removed session must disappear from it at once.
											if (isMySchedule) {
												setMyScheduleslist();
												myScheduleHandler.sendEmptyMessage(0);

											}

											if (null != db) {
												if (db.isOpen()) {
													db.close();
												}
											}
										} catch (Exception e) {

										} finally {
											if (null != db) {
												if (db.isOpen()) {
													db.close();
												}
											}
										}

										String savedIds = "";
										for (int i = 0; i < savedSessionIDList.size(); i++) {

											savedIds += " " + savedSessionIDList.get(i);

										}

										// Set before send_apid, whose thread reads it to choose
										// "unregister".
										addSessionForNotification = false;
										send_apid(session_id);

										Log.i("after delete savedSessionIDList!!!@@ ", savedIds + "");

										// The restyle target depends on where the toggle started:
										// the speaker details screen, the attendee details screen,
										// the session details view (schedule_inner), or the list
										// row button v.
										if (SpeakerHandler.addButtonBooleanFromSpeaker) {
											Button add_session_btn = (Button) SpeakerHandler.viewSessionDetials
													.findViewById(R.id.add_session_btn);

											if (addScheduleBoolean) {

												add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_on_detail);

											} else {
												add_session_btn
														.setBackgroundResource(R.drawable.btn_addtoschedule_off_detail);

											}

										} else if (AttendeesHandler.addButtonBooleanFromAttendee) {
											Button add_session_btn = (Button) AttendeesHandler.viewSessionDetials
													.findViewById(R.id.add_session_btn);
											if (addScheduleBoolean) {

												add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_on_detail);

											} else {
												add_session_btn
														.setBackgroundResource(R.drawable.btn_addtoschedule_off_detail);

											}
										} else {
											if (fromScheduleStarButton) {

												Button add_session_btn = (Button) schedule_inner
														.findViewById(R.id.add_session_btn);

												if (addScheduleBoolean) {

													add_session_btn
															.setBackgroundResource(R.drawable.btn_addtoschedule_on_detail);

												} else {
													add_session_btn
															.setBackgroundResource(R.drawable.btn_addtoschedule_off_detail);

												}

											} else {
												v.setBackgroundResource(R.drawable.btn_addtoschedule_off);
											}
										}

										if (prodressDialog != null && prodressDialog.isShowing()) {
											prodressDialog.dismiss();
										}

									}
								});
							}
						};
						thread.start();

					}
				});

				// Cancelling a removal keeps the session saved, so each button is put back to its
				// current state, and the list row button v is set to "on".
				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {

						if (SpeakerHandler.addButtonBooleanFromSpeaker) {
							Button add_session_btn = (Button) SpeakerHandler.viewSessionDetials
									.findViewById(R.id.add_session_btn);

							if (addScheduleBoolean) {

								add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_on_detail);

							} else {
								add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_off_detail);

							}

						} else if (AttendeesHandler.addButtonBooleanFromAttendee) {
							Button add_session_btn = (Button) AttendeesHandler.viewSessionDetials
									.findViewById(R.id.add_session_btn);
							if (addScheduleBoolean) {

								add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_on_detail);

							} else {
								add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_off_detail);

							}
						} else {
							if (fromScheduleStarButton) {

								Button add_session_btn = (Button) schedule_inner.findViewById(R.id.add_session_btn);

								if (addScheduleBoolean) {

									add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_on_detail);

								} else {
									add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_off_detail);

								}

							} else {
								v.setBackgroundResource(R.drawable.btn_addtoschedule_on);
							}
						}
					}
				});
				alert.show();
			} else {

				AlertDialog.Builder alert = new AlertDialog.Builder(context);
				alert.setMessage("Do you want to add this session to your schedule?");
				alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						if (prodressDialog != null && prodressDialog.isShowing()) {
							prodressDialog.dismiss();
						}

						prodressDialog = ProgressDialog.show(context, "", context.getString(R.string.lblLoading),
								false);
						// Add thread: it posts method "add" and toasts the description. Then, on
						// the main thread, it asks about the calendar, saves the session locally,
						// registers alerts, reloads the saved IDs and restyles the button.
						Thread thread = new Thread() {
							public void run() {
								try {
									new DefaultHttpClient();
									String path = "https://schedule-api.example/api/v1/main/myschedule.php";
									if (Utility.checkInternetConection(context)) {
										HttpPost httpPost = new HttpPost(path);
									}

									List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
									nameValuePairs.add(new BasicNameValuePair("keyword", ""));
									nameValuePairs.add(new BasicNameValuePair("orgid", ConstantData.ORG_Id));
									nameValuePairs.add(new BasicNameValuePair("format", "json"));
									nameValuePairs.add(new BasicNameValuePair("method", "add"));
									nameValuePairs.add(new BasicNameValuePair("device_id", ConstantData.DEVICEID));
									nameValuePairs.add(new BasicNameValuePair("device_token", ConstantData.DEVICETOKEN));
									if (!session_id.equals(null)) {
										nameValuePairs.add(new BasicNameValuePair("session_id", "" + session_id));
									} else {
										nameValuePairs.add(new BasicNameValuePair("session_id", "" + sess_id));
									}
									nameValuePairs.add(new BasicNameValuePair("event_id",
											GridHome.eventList.get(GridHome.index).getEvent_id()));
									String queryString = "?keyword=&orgid=" + ConstantData.ORG_Id + "&format=json";

									String res = "";
									try {

										if (Utility.checkInternetConection(context)) {
											res = postData(path + queryString, nameValuePairs);
										}

									} catch (Exception e) {
										e.printStackTrace();
									}

									try {
										if (!res.equals("")) {
											JSONObject res_json = new JSONObject(res);
											String status_code = res_json.getString("status_code");
											String description = res_json.getString("description");

											if (!status_code.equalsIgnoreCase("0")) {
												showToast(description);
											} else {
												showToast(description);
											}
										}
									} catch (Exception e) {

									}

									handler.post(new Runnable() {
										public void run() {

											// show() returns without waiting for an answer, so the
											// local save below runs first with the calendar id
											// sdata holds at that moment. If the user then taps
											// Yes, the Yes handler saves again with the new id,
											// and ON CONFLICT REPLACE overwrites the earlier row.
											AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
											alertbox.setMessage("Add this to your calendar?");

											alertbox.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

												public void onClick(DialogInterface arg0, int arg1) {
													try {
														// saveToCalender is tried first. Any exception from
														// it, including a null base URI or a missing
														// provider, leads to probing the events URIs by
														// hand.
														saveToCalender();
													} catch (Exception ex) {
														Log.i("calendar exception", ex.toString());
														// Probe the known calendar provider URIs until one answers
														try {

															// Probing tries, in order, the events URI for the
															// API level (legacy authority for SDK 7 or lower),
															// then the legacy events path, the legacy short path
															// and the newer calendars/events path. A null cursor
															// throws on moveToFirst and moves to the next
															// candidate. CALENDAR_URI keeps the last one tried
															// even if every candidate failed.
															if (Build.VERSION.SDK_INT <= 7) {
																CALENDAR_URI = Uri
																		.parse("content://calendar/calendars/events");
															} else {

																CALENDAR_URI = Uri
																		.parse("content://com.android.calendar/events");
															}
															Log.i("calendaruri1", CALENDAR_URI + "");

															Cursor managedCursor = context.getContentResolver()
																	.query(CALENDAR_URI, null, null, null, null);
															managedCursor.moveToFirst();

														} catch (Exception e) {
															try {
																CALENDAR_URI = Uri
																		.parse("content://calendar/calendars/events");
																Log.i("calendaruri2", CALENDAR_URI + "");

																Cursor ccr = context.getContentResolver().query(
																		CALENDAR_URI, null, null, null, null);

																ccr.moveToFirst();
															} catch (Exception ec) {

																try {
																	CALENDAR_URI = Uri
																			.parse("content://calendar/events");
																	Log.i("calendaruri3", CALENDAR_URI + "");
																	Cursor ccra = context.getContentResolver().query(
																			CALENDAR_URI, null, null, null, null);

																	ccra.moveToFirst();
																} catch (Exception ea) {

																	try {
																		CALENDAR_URI = Uri
																				.parse("content://com.android.calendar/calendars/events");
																		Log.i("calendaruri4", CALENDAR_URI + "");
																		Cursor cdr = context.getContentResolver()
																				.query(CALENDAR_URI, null, null, null,
																						null);

																		cdr.moveToFirst();
																	} catch (Exception ed) {
																	}

																}
															}
														}
														// The event goes to calendar_id 1. If a time fails
														// to parse, that Calendar keeps the current time, so
														// the event starts or ends "now".
														ContentValues event = new ContentValues();
														event.put("calendar_id", 1);
														event.put("title", sdata.getName());
														event.put("description", sdata.getSummary());

														SimpleDateFormat sdf1 = new SimpleDateFormat(
																"yyyy-MM-dd HH:mm:ss");
														Calendar starttime = Calendar.getInstance();
														Calendar endtime = Calendar.getInstance();

														try {
															starttime.setTime(sdf1.parse(sdata.getStart_time()));
															endtime.setTime(sdf1.parse(sdata.getEnd_time()));
														} catch (ParseException e1) {
															e1.printStackTrace();
														}
														event.put("dtstart", starttime.getTimeInMillis());
														event.put("dtend", endtime.getTimeInMillis());

														event.put("allDay", 0);
														event.put("hasAlarm", 1); // 0 for false, 1 for true

														event.put("eventTimezone", TimeZone.getDefault().getID());

														try {
															Uri eventid = context.getContentResolver()
																	.insert(CALENDAR_URI, event);
															// The last path segment of the returned URI is the
															// new event's row id. It is kept in sdata and the
															// static eventID and id fields so that it can be
															// saved and later removed.
															eventID = Long.parseLong(eventid.getLastPathSegment());

															Log.i("calender event id", eventID + "");
															id = String.valueOf(eventID);
															sdata.setCalenderAddId(String.valueOf(eventID));
															// Adds a reminder with method 1, 10 minutes before
															// the event, under the same base as the events URI.
															Uri reminderUri = Uri.parse(
																	getCalendarUriBase(gridHome) + "reminders");
															ContentValues values = new ContentValues();
															values.put("event_id",
																	Long.parseLong(eventid.getLastPathSegment()));
															values.put("method", 1);
															values.put("minutes", 10);// reminder time in minutes before the event
															Uri uri = context.getContentResolver().insert(reminderUri,
																	values);

														} catch (Exception e) {
															Log.e("Exception", ex.toString());
														}
													}

													try {
														// Saves again with the new calendar id. The earlier
														// row for the same session is replaced.
														if (!sdata.getSession_id().equals(null)) {
															saveIDInDB(sdata.getSession_id(),
																	sdata.getCalenderAddId());
														}
														addScheduleBoolean = true;
													} catch (Exception e) {

														saveIDInDB(sess_id, sdata.getCalenderAddId());
														addScheduleBoolean = true;
													}
													// Helpers share the static db, so any handle still
													// open is closed here.
													if (null != db) {
														if (db.isOpen()) {
															db.close();
														}
													}
												}
											});

											alertbox.setNegativeButton("No", new DialogInterface.OnClickListener() {
												public void onClick(DialogInterface arg0, int arg1) {
												}
											});

											alertbox.show();

											try {
												try {
													// When sdata has a session ID, it is overwritten
													// with the session_id field that callAddSession
													// stored, so the saved row and the alert request use
													// the same ID.
													if (!sdata.getSession_id().equals(null)) {
														sdata.setSession_id(session_id);
													}

												} catch (Exception e) {

												}

												try {

													// Set before send_apid so that its thread sends
													// "register".
													addSessionForNotification = true;
													send_apid(session_id);

													if (!sdata.getSession_id().equals(null)) {
														saveIDInDB(sdata.getSession_id(), sdata.getCalenderAddId());
													}
													addScheduleBoolean = true;

												} catch (Exception e) {
													saveIDInDB(sess_id, sdata.getCalenderAddId());
													addScheduleBoolean = true;

												}
												if (null != db) {
													if (db.isOpen()) {
														db.close();
													}
												}
												savedSessionIDList = getStringFromDB();
												if (null != db) {
													if (db.isOpen()) {
														db.close();
													}
												}
											} catch (Exception e) {

											} finally {
												if (null != db) {
													if (db.isOpen()) {
														db.close();
													}
												}
											}

											if (SpeakerHandler.addButtonBooleanFromSpeaker) {
												Button add_session_btn = (Button) SpeakerHandler.viewSessionDetials
														.findViewById(R.id.add_session_btn);

												if (addScheduleBoolean) {

													add_session_btn
															.setBackgroundResource(R.drawable.btn_addtoschedule_on_detail);

												} else {
													add_session_btn
															.setBackgroundResource(R.drawable.btn_addtoschedule_off_detail);

												}

											} else if (AttendeesHandler.addButtonBooleanFromAttendee) {
												Button add_session_btn = (Button) AttendeesHandler.viewSessionDetials
														.findViewById(R.id.add_session_btn);
												if (addScheduleBoolean) {

													add_session_btn
															.setBackgroundResource(R.drawable.btn_addtoschedule_on_detail);

												} else {
													add_session_btn
															.setBackgroundResource(R.drawable.btn_addtoschedule_off_detail);

												}
											} else {
												if (fromScheduleStarButton) {
													Button add_session_btn = (Button) schedule_inner
															.findViewById(R.id.add_session_btn);

													if (addScheduleBoolean) {

														add_session_btn
																.setBackgroundResource(R.drawable.btn_addtoschedule_on_detail);

													} else {
														add_session_btn
																.setBackgroundResource(R.drawable.btn_addtoschedule_off_detail);

													}

												} else {
													v.setBackgroundResource(R.drawable.btn_addtoschedule_on);
												}
											}

											if (prodressDialog != null && prodressDialog.isShowing()) {
												prodressDialog.dismiss();
											}

										}
									});
								} catch (Exception e) {
									e.printStackTrace();
								}
							}

							// Reads the stream line by line into one string, with "\n" after each
							// line, and closes the stream even when reading fails.
							private String convertStreamToString(InputStream is) {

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
						thread.start();
					}
				});

				// Cancelling an add leaves the session unsaved, so the list row button v is set
				// back to "off"; detail buttons follow addScheduleBoolean.
				alert.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {

						if (SpeakerHandler.addButtonBooleanFromSpeaker) {
							Button add_session_btn = (Button) SpeakerHandler.viewSessionDetials
									.findViewById(R.id.add_session_btn);

							if (addScheduleBoolean) {

								add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_on_detail);

							} else {
								add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_off_detail);

							}

						} else if (AttendeesHandler.addButtonBooleanFromAttendee) {
							Button add_session_btn = (Button) AttendeesHandler.viewSessionDetials
									.findViewById(R.id.add_session_btn);
							if (addScheduleBoolean) {

								add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_on_detail);

							} else {
								add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_off_detail);

							}
						} else if (AttendeesHandler.addButtonBooleanFromAttendee) {
							Button add_session_btn = (Button) AttendeesHandler.viewSessionDetials
									.findViewById(R.id.add_session_btn);
							if (addScheduleBoolean) {

								add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_on_detail);

							} else {
								add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_off_detail);

							}
						} else {
							if (fromScheduleStarButton) {

								Button add_session_btn = (Button) schedule_inner.findViewById(R.id.add_session_btn);

								if (addScheduleBoolean) {

									add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_on_detail);

								} else {
									add_session_btn.setBackgroundResource(R.drawable.btn_addtoschedule_off_detail);

								}

							} else {
								v.setBackgroundResource(R.drawable.btn_addtoschedule_off);
							}
						}

					}
				});
				alert.show();
			}
		} else {
			// No request or dialog is started while offline; only this notice appears.
			showMessage("Internet Connection unavailable", " Some features of the app may not be available!");

		}
	}

	/**
	 * Table access for saved sessions: one row per session with event_id, session_id and
	 * calender_id. UNIQUE(session_id) ON CONFLICT REPLACE makes a repeated insert replace the
	 * existing row. Each instance opens the database in its constructor and is meant for one
	 * operation followed by close().
	 */
	public class ScheduleSessionIDDataHelper {
		private static final String TABLE_NAME = "SCHEDULE_SESSION_DATA";
		private Context context;
		List<String> sessionIDList;
		private static final String DATABASE_NAME = "torbevo07.db";
		private static final int DATABASE_VERSION = 3;

		public ScheduleSessionIDDataHelper(Context context) {

			this.context = context;
			OpenHelper openHelper = new OpenHelper(this.context);
			// Assigns the shared static db, replacing any handle another helper left there.
			db = openHelper.getWritableDatabase();
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (id INTEGER PRIMARY KEY, " + "event_id"
					+ " TEXT, " + "session_id" + " TEXT," + "calender_id"
					+ " TEXT, UNIQUE(session_id) ON CONFLICT REPLACE);");

		}

		/**
		 * Null-safe, because select() may already have closed db and set it to null.
		 */
		public void close() {
			if (null != db) {
				if (db.isOpen()) {
					db.close();
				}
			}
		}

		/**
		 * Recreates the table if it is missing and stamps the row with the current event's id.
		 * Returns the new row id, or -999 when insertOrThrow fails; a duplicate session_id
		 * replaces the row instead of failing.
		 */
		public long insert(String session_id, String calender_id) {

			Log.i("before ", "inserting");
			db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (id INTEGER PRIMARY KEY, " + "event_id"
					+ " TEXT, " + "session_id" + " TEXT," + "calender_id"
					+ " TEXT,  UNIQUE(session_id) ON CONFLICT REPLACE);");

			ContentValues event_data = new ContentValues();
			event_data.put("event_id", GridHome.eventList.get(GridHome.index).getEvent_id());
			event_data.put("session_id", session_id);

			event_data.put("calender_id", calender_id);

			long eventInserted;
			try {
				eventInserted = db.insertOrThrow(TABLE_NAME, null, event_data);
			} catch (Exception e) {
				Log.e("error db", e.getMessage().toString());
				eventInserted = -999;
			}

			return eventInserted;

		}

		/**
		 * Both the event and the session must match, so the same session ID saved under another
		 * event is left alone.
		 */
		public void delete(String session_id) {
			db.delete(TABLE_NAME, "event_id=? AND session_id=?",
					new String[] { GridHome.eventList.get(GridHome.index).getEvent_id(), session_id });
		}

		public void deleteAll() {
			db.delete(TABLE_NAME, "event_id=?", new String[] { GridHome.eventList.get(GridHome.index).getEvent_id() });
		}

		/**
		 * Returns the session IDs saved for the current event in cursor order. For each one, it
		 * copies calender_id into the first GridHome.scheduleList entry whose ID matches
		 * case-insensitively. It ends by closing db and setting it to null, so this instance
		 * cannot run further queries.
		 */
		public List<String> select() {
			Log.i("11111", "111111");
			sessionIDList = new ArrayList<String>();
			Cursor cursor = null;
			Log.i("11111", "111111");
			if (!db.isOpen()) {
				// Reopens the same database file when another helper has already closed the shared
				// handle.
				db = context.openOrCreateDatabase(DATABASE_NAME, SQLiteDatabase.CREATE_IF_NECESSARY, null);
			}
			Log.i("11111", "111111");
			db.setVersion(DATABASE_VERSION);
			db.setLocale(Locale.getDefault());
			db.setLockingEnabled(true);
			Log.i("11111", "111111");
			String eventId = GridHome.eventList.get(GridHome.index).getEvent_id();
			cursor = db.query(TABLE_NAME, new String[] { "session_id", "calender_id" }, "event_id=?",
					new String[] { String.valueOf(eventId) }, null, null, null);

			if (cursor.moveToFirst()) {
				do {
					sessionIDList.add(cursor.getString(0));

					for (int i = 0; i < GridHome.scheduleList.size(); i++) {

						if (cursor.getString(0).equalsIgnoreCase(GridHome.scheduleList.get(i).getSession_id())) {
							GridHome.scheduleList.get(i).setCalenderAddId(cursor.getString(1));
							break;
						}
					}

				} while (cursor.moveToNext());
			}

			if (cursor != null) {
				cursor.close();
			}

			db.close();
			db = null;
			return sessionIDList;
		}

		/**
		 * A version bump makes onUpgrade drop and recreate the table, which deletes every saved
		 * session.
		 */
		private class OpenHelper extends SQLiteOpenHelper {

			OpenHelper(Context context) {

				super(context, DATABASE_NAME, null, DATABASE_VERSION);

			}

			@Override
			public void onCreate(SQLiteDatabase db) {

				db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE_NAME + " (id INTEGER PRIMARY KEY, " + "event_id"
						+ " TEXT, " + "session_id" + " TEXT," + "calender_id" + " TEXT,"
						+ "UNIQUE(session_id) ON CONFLICT REPLACE);");

			}

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
				Log.w("Example", "Upgrading database, this will drop tables and recreate.");
				db.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
				onCreate(db);
			}

		}
	}

	/**
	 * Returns true when any saved ID equals the session ID of list[position]. If reading that
	 * entry throws (bad position or null ID), it compares against the static sess_id instead.
	 * Example: saved ["7","9"] and list[2] with ID "9" gives true at i=1; an empty saved list
	 * gives false.
	 */
	private boolean check(int position, ArrayList<ScheduleData> list) {
		for (int i = 0; i < savedSessionIDList.size(); i++) {
			try {
				if (list.get(position).getSession_id().toString().equals(null)) {

				}

				else {
					if (savedSessionIDList.get(i).equals(list.get(position).getSession_id())) {
						return true;
					}
				}
			} catch (Exception exc) {
				if (savedSessionIDList.get(i).equals(sess_id)) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Shows a cancelable progress dialog, builds the alert request on the calling thread, and
	 * posts it from a background thread. The result is ignored; only the dialog is dismissed, on
	 * both success and failure.
	 */
	private void send_apid(final String session_id) {
		if (prodressDialog != null && prodressDialog.isShowing()) {
			prodressDialog.dismiss();
		}
		prodressDialog = ProgressDialog.show(gridHome, "", "Please wait..");
		prodressDialog.setCancelable(true);

		final List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		// Adding organization id
		nameValuePairs.add(new BasicNameValuePair("organization_id", ConstantData.ORG_Id));

		// Adding event id
		nameValuePairs.add(new BasicNameValuePair("event_id", ConstantData.EVENT_Id));

		// Refreshes the global device token and id from GridHome.mLastVisitShare before use.
		// Either becomes null when its preference is missing.
		ConstantData.DEVICETOKEN = GridHome.mLastVisitShare.getString("APP_ID", null);
		ConstantData.DEVICEID = GridHome.mLastVisitShare.getString("DEVICE_ID", null);

		try {
			Log.e("Application id in registration method..", "Application id in registration method");
		} catch (Exception e) {
			Log.e("Application id in registration method..", e.toString());
		}

		nameValuePairs.add(new BasicNameValuePair("device_id", ConstantData.DEVICEID));
		nameValuePairs.add(new BasicNameValuePair("device_token", ConstantData.DEVICETOKEN));
		nameValuePairs.add(new BasicNameValuePair("session_id", session_id));
		nameValuePairs.add(new BasicNameValuePair("format", "json"));
		nameValuePairs.add(new BasicNameValuePair("caller", "android"));

		Thread thread = new Thread() {
			@Override
			public void run() {
				// The method parameter is appended on the worker thread, so it reflects
				// addSessionForNotification when the thread starts, not when send_apid was called.
				if (addSessionForNotification == true) {
					nameValuePairs.add(new BasicNameValuePair("method", "register"));
					eventUrl = "https://schedule-api.example/api/v1/main/managealerts.php";
				} else if (addSessionForNotification == false) {
					nameValuePairs.add(new BasicNameValuePair("method", "unregister"));
					eventUrl = "https://schedule-api.example/api/v1/main/managealerts.php";
				}
				try {
					String result = postData(eventUrl, nameValuePairs);

					if (prodressDialog != null && prodressDialog.isShowing()) {
						prodressDialog.dismiss();
					}

				} catch (Exception exc) {
					if (prodressDialog != null && prodressDialog.isShowing()) {
						prodressDialog.dismiss();
					}
				}
			}
		};

		thread.start();

	}

	/**
	 * Returns the response body, or "" when offline, on any failure, or when there is no entity.
	 * Before posting it clears the WebView cookie jar, reads the persisted cookies, copies
	 * attendee_id, event_id and organization_id into LoginPageActivity's statics (and attendee_id
	 * into GridHome.attId), and adds those three to this client's store. The form body is
	 * URL-encoded as UTF-8.
	 */
	public String postData(String urlVal, List<NameValuePair> nameValuePair) {

		String result = "";
		PersistentCookieStore pcs = new PersistentCookieStore(context);
		if (!Utility.checkInternetConection(context)) {
			showMessage("Connection Unavailable", " Some features of the app may not be available!");
		} else {
			try {

				DefaultHttpClient httpClient = new DefaultHttpClient();

				// Setting cookie
				CookieSyncManager.createInstance(context);
				CookieManager cm = CookieManager.getInstance();
				// Clears the WebView cookie store, not the HTTP client's store, which is new for
				// every call.
				cm.removeAllCookie();
				cm.setAcceptCookie(true);
				CookieSyncManager.getInstance().sync();

				List<Cookie> cookies = pcs.getCookies();
				if (cookies.isEmpty()) {
					Log.e("No Values for Cookie", "no cookies received");
				} else {

					for (int i = 0; i < cookies.size(); i++) {
						if (cookies.get(i).getName().contentEquals("attendee_id")) {
							GridHome.attId = cookies.get(i).getValue();
							LoginPageActivity.cookies_attId = cookies.get(i);
							Log.e("Cookies of Attendee Id....", GridHome.attId);
						}

						if (cookies.get(i).getName().contentEquals("event_id")) {
							LoginPageActivity.cookies_EventId = cookies.get(i);
							Log.e("Cookies of Event Id....", GridHome.attId);
						}

						if (cookies.get(i).getName().contentEquals("organization_id")) {
							LoginPageActivity.cookies_ORGId = cookies.get(i);
							Log.e("Cookies of organization Id....", GridHome.attId);
						}
					}
				}
				// The statics keep their values from earlier calls when a cookie is missing from
				// the persisted store this time.
				httpClient.getCookieStore().addCookie(LoginPageActivity.cookies_attId);
				httpClient.getCookieStore().addCookie(LoginPageActivity.cookies_EventId);
				httpClient.getCookieStore().addCookie(LoginPageActivity.cookies_ORGId);

				HttpPost httpPost = new HttpPost(urlVal);
				httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair, "UTF-8"));

				HttpResponse httpResponse = httpClient.execute(httpPost);
				HttpEntity httpEntity = httpResponse.getEntity();

				if (httpEntity != null) {
					InputStream inputStream = httpEntity.getContent();

					result = convertStreamToString(inputStream);
					inputStream.close();
					httpPost.abort();
				}
			} catch (SocketException e) {
				showMessage("Connection Unavailable", " Some features of the app may not be available!");

			} catch (UnknownHostException e) {
				showMessage("Connection Unavailable", " Some features of the app may not be available!");

			} catch (Exception e) {
			}
		}
		return result;
	}

	/**
	 * Shows a titled alert on gridHome whose OK button only dismisses it. Any failure, such as a
	 * null gridHome, is printed and ignored.
	 */
	public void showMessage(String Title, String Message) {
		try {
			AlertDialog.Builder b = new AlertDialog.Builder(gridHome);
			AlertDialog dialog = b.create();
			dialog.setTitle(Title);
			dialog.setMessage(Message);
			dialog.setButton(gridHome.getString(R.string.ok),
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface arg0, int arg1) {

						}

					});
			dialog.show();
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	// Reads the whole stream into a string, one line at a time
	private String convertStreamToString(InputStream is) throws Exception {
		// Uses the platform default charset. Each line gets "\n", so "\r\n" endings become "\n"
		// and a non-empty body ends with a newline.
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

	/**
	 * Binds a ScheduleData list to schd_child rows. It holds the caller's list itself
	 * (GridHome.freshSchdList or slist), so expand and collapse change freshSchdList and then
	 * build a new adapter over it.
	 */
	public class ScheduleAdapter extends BaseAdapter {

		private LayoutInflater inflater = null;
		private Activity activity;
		ArrayList<ScheduleData> list;

		public ScheduleAdapter(Activity hostActivity, ArrayList<ScheduleData> alist) {
			this.activity = hostActivity;
			inflater = (LayoutInflater) activity.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
			list = alist;
		}

		public int getCount() {

			return list.size();
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		/**
		 * Item ids are positions, so they change when children are spliced in.
		 */
		public long getItemId(int position) {
			return position;
		}

		public class ViewHolder {
			public TextView txt1, txt2, txt3, txt4, location, track;
			Button btn;
			Button plus_button;
			ListView childList;
			RelativeLayout relative_plus_button;

		}

		/**
		 * Uses the outer fields vi, holder and sdata as scratch, so each call overwrites them. The
		 * listeners below capture position, and handlers that read sdata later see the row bound
		 * last, unless they reload it from list first.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {
			vi = convertView;

			if (vi == null) {
				vi = inflater.inflate(R.layout.schd_child, null);
				vi.setClickable(true);
				vi.setFocusable(true);
				vi.setBackgroundResource(R.drawable.themed_listview);
				holder = new ViewHolder();

				holder.txt1 = (TextView) vi.findViewById(R.id.txt_sc1);
				holder.txt1.setTypeface(ConstantData.typeface, Typeface.BOLD);
				holder.txt2 = (TextView) vi.findViewById(R.id.txt_sc2);
				holder.txt2.setTypeface(ConstantData.typeface, Typeface.BOLD);
				holder.txt3 = (TextView) vi.findViewById(R.id.txt_sc3);
				holder.txt3.setTypeface(ConstantData.typeface, Typeface.NORMAL);
				holder.txt4 = (TextView) vi.findViewById(R.id.txt_sc4);
				holder.txt4.setTypeface(ConstantData.typeface, Typeface.BOLD);
				holder.location = (TextView) vi.findViewById(R.id.location);
				holder.location.setTypeface(ConstantData.typeface, Typeface.BOLD);
				holder.track = (TextView) vi.findViewById(R.id.session_track);
				holder.track.setTypeface(ConstantData.typeface, Typeface.BOLD);
				holder.btn = (Button) vi.findViewById(R.id.add_session_btn);
				holder.plus_button = (Button) vi.findViewById(R.id.add_button);
				holder.relative_plus_button = (RelativeLayout) vi.findViewById(R.id.relative_add_button);
				vi.setTag(holder);
				// The id is set only when a row is inflated, so a recycled row keeps the position
				// it had when it was first created.
				vi.setId(position);
			} else {
				holder = (ViewHolder) vi.getTag();
			}

			// Before opening the details screen, records whether the tapped session is saved. The
			// loop stops at a match; an empty saved list leaves addScheduleBoolean unchanged, and
			// a null one throws into the catch.
			vi.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					ConstantData.currentPage = "ScheduleDetails";
					sdata = list.get(position);
					try {
						for (String savSId : savedSessionIDList) {

							if (sdata.getSession_id().equals(savSId)) {
								addScheduleBoolean = true;
								break;

							} else {
								addScheduleBoolean = false;
							}
						}
					} catch (Exception exc) {
					}

					Intent sessIntent = new Intent(context, MapSessionListDetails.class);
					sessIntent.putExtra("session_id", list.get(position).getSession_id());
					context.startActivity(sessIntent);
				}
			});

			try {
				sdata = list.get(position);
				holder.txt1.setText(sdata.getName());
			} catch (Exception e) {
			}

			// Times use "yyyy-MM-dd HH:mm:ss". A parse failure leaves the current time, and txt3
			// shows getStartHour and getEndHour of the millisecond values passed as strings.
			SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Calendar cal = Calendar.getInstance();
			Calendar calend = Calendar.getInstance();
			try {
				cal.setTime(sdf1.parse(sdata.getStart_time()));
				calend.setTime(sdf1.parse(sdata.getEnd_time()));
			} catch (ParseException e1) {
				e1.printStackTrace();
			}

			long time = cal.getTimeInMillis();
			long timeend = calend.getTimeInMillis();
			holder.txt3.setText(sdata.getStartHour(time + "") + " - " + sdata.getEndHour(timeend + ""));

			// The add button is hidden when the event disables scheduling.
			if (GridHome.eventList.get(GridHome.index).getShow_schedule_button().equalsIgnoreCase("n")) {
				holder.btn.setVisibility(View.GONE);
			}

			// Track headers: the first row always shows one, and each later row shows one only
			// when its track differs from the row above. This relies on the list being sorted by
			// track, as the bytrack button does.
			if (isBytrack)

			{

				if (position == 0) {

					try {
						// An empty theme keeps the layout colour, and an unparsable one makes
						// Color.parseColor throw IllegalArgumentException, which is ignored.
						if (!GridHome.color_theme.equals("")) {
							holder.track.setBackgroundColor(Color.parseColor(GridHome.color_theme));
						}

					} catch (Exception e) {
					}
					holder.track.setVisibility(TextView.VISIBLE);
					vi.findViewById(R.id.trackLayoutId).setVisibility(View.VISIBLE);
					try {
						holder.track.setText("  " + list.get(position).getTrack());

					} catch (Exception ex) {
					}
				} else {
					try {
						if (!list.get(position - 1).getTrack().equals(list.get(position).getTrack())) {
							holder.track.setVisibility(TextView.VISIBLE);

							vi.findViewById(R.id.trackLayoutId).setVisibility(View.VISIBLE);
							holder.track.setText(list.get(position).getTrack());
						} else if (list.get(position - 1).getTrack().equals(list.get(position).getTrack())) {
							holder.track.setVisibility(TextView.GONE);

							vi.findViewById(R.id.trackLayoutId).setVisibility(View.GONE);
						}
					} catch (Exception exc) {
					}

				}
				cal = Calendar.getInstance();
				try {
					cal.setTime(sdf1.parse(list.get(position).getStart_time()));

				} catch (ParseException e1) {
					e1.printStackTrace();
				}
				long time1 = cal.getTimeInMillis();

			} else {

				// Hour headers: a row shows one when the hour part of its start time differs from
				// the row above.
				Calendar cal1 = Calendar.getInstance();
				Calendar calnew = Calendar.getInstance();
				SimpleDateFormat sdf11 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
				String prevStartHour = "";

				try {
					cal1.setTime(sdf11.parse(list.get(position).getStart_time()));
					if (position != 0) {
						calnew.setTime(sdf11.parse(list.get(position - 1).getStart_time()));
						long timenew = calnew.getTimeInMillis();
						prevStartHour = sdata.getStartHour(timenew + "");
					}
				} catch (Exception exc) {
					exc.printStackTrace();
				}
				try {

					long time1 = cal1.getTimeInMillis();

					String startHour = sdata.getStartHour(time1 + "");
					int lenght = startHour.length();
					String am_pm = "";
					// Takes the last two characters of the start hour text as the AM/PM marker.
					// For a 7-character value such as "10:30PM", substring(5,7) gives "PM"; other
					// lengths give no marker.
					if (lenght == 6) {
						try {
							am_pm = startHour.substring(4, 6);
						} catch (Exception e) {
						}
					} else if (lenght == 7) {
						try {
							am_pm = startHour.substring(5, 7);
						} catch (Exception e) {
						}

					}

					View mView = vi.findViewById(R.id.trackLayoutId);
					try {
						if (!GridHome.color_theme.equals("")) {
							mView.setBackgroundColor(Color.parseColor(GridHome.color_theme));
						}
					} catch (Exception e) {
					}

					if (position == 0) {

						// The header is the text before the first ':' plus the marker, so
						// "10:30PM" becomes "10 PM".
						holder.track.setText(startHour.substring(0, startHour.indexOf(":")) + " " + am_pm);

						mView.setVisibility(View.VISIBLE);
						holder.track.setVisibility(TextView.VISIBLE);
					} else {
						if (!startHour.substring(0, startHour.indexOf(":"))
								.equals(prevStartHour.substring(0, prevStartHour.indexOf(":")))) {
							holder.track.setVisibility(TextView.VISIBLE);
							mView.setVisibility(View.VISIBLE);
							holder.track.setText(startHour.substring(0, startHour.indexOf(":")) + " " + am_pm);
						} else if (startHour.substring(0, startHour.indexOf(":"))
								.equals(prevStartHour.substring(0, startHour.indexOf(":")))) {
							holder.track.setVisibility(TextView.GONE);
							mView.setVisibility(View.GONE);
						}
					}

				} catch (Exception ee) {
				}

			}

			// Gets speakers for the position
			try {
				// Formats the speakers for txt2. With name order "lastname_firstname", each name's
				// space-separated tokens are reversed and joined with ", ", so "Mary Ann Smith"
				// becomes "Smith, Ann, Mary". Names are separated by three spaces. A null speaker
				// array throws on the array allocation, and txt2 keeps its previous text.
				String[] speakersArray = sdata.getSpeakes();

				// if name order is last name first
				String name_order;

				String[] tmpNameArray = new String[speakersArray.length];
				name_order = GridHome.eventList.get(0).getName_order();
				if (speakersArray != null && speakersArray.length != 0) {
					if (name_order.equalsIgnoreCase("lastname_firstname")) {

						for (int i = 0; i < speakersArray.length; i++) {

							String name = "";

							String[] strName = speakersArray[i].split(" ");
							for (int j = strName.length - 1; j >= 0; j--) {
								if (name.equals("")) {
									name = strName[j];
								} else {
									name = name + ", " + strName[j];
								}
							}
							tmpNameArray[i] = name.trim();
						}
					} else {
						tmpNameArray = speakersArray;
					}

					String speakersNames = "";
					for (int k = 0; k < tmpNameArray.length; k++) {
						if (k != tmpNameArray.length - 1)
							speakersNames = speakersNames + tmpNameArray[k] + "   ";
						else
							speakersNames = speakersNames + tmpNameArray[k];

					}
					holder.txt2.setText(speakersNames);

				} else {
					holder.txt2.setText("");
				}

			} catch (Exception e) {
				Log.e("Exception in speakers for session..", e.toString());
			}

			try {

				// The star starts "off" and turns "on" when any saved ID equals this row's session
				// ID. With a null saved list, the recycled background is left as it was.
				if (savedSessionIDList != null) {

					holder.btn.setBackgroundResource(R.drawable.btn_addtoschedule_off);

					for (int i = 0; i < savedSessionIDList.size(); i++) {
						if (savedSessionIDList.get(i).equals(list.get(position).getSession_id())) {
							holder.btn.setBackgroundResource(R.drawable.btn_addtoschedule_on);

						}
					}
				}
				// The click handler finds its row through v.getId(), so the button id must be the
				// position in list.
				holder.btn.setId(position);
				// Copies the last-toggled session_id into the static sess_id, which check() and
				// the toggle flows use as a fallback.
				sess_id = session_id;
			} catch (Exception ex) {
			}
			try {
				// Expand controls appear only on the full tab, for rows whose has_child is "1".
				// isPlusminus true shows the minus drawable, false shows the add drawable.
				if (!isMySchedule) {
					if (sdata.has_child.equals("1")) {

						holder.plus_button.setVisibility(View.VISIBLE);
						holder.relative_plus_button.setVisibility(View.VISIBLE);
						if (sdata.isPlusminus()) {
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

							holder.plus_button.setLayoutParams(params);

							params.addRule(RelativeLayout.CENTER_IN_PARENT);
							params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
							holder.plus_button.setBackgroundResource(R.drawable.minus);
						} else {
							RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
									RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);

							holder.plus_button.setLayoutParams(params);

							params.addRule(RelativeLayout.CENTER_IN_PARENT);
							params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
							holder.plus_button.setBackgroundResource(R.drawable.add);
						}

					} else {
						holder.plus_button.setVisibility(View.GONE);
						holder.relative_plus_button.setVisibility(View.GONE);
					}

				}

				// A parent id of "0" or "" marks a top-level session, which gets parent_bg; nested
				// sessions get white.
				if (sdata.getParent_session_id().equals("0") || sdata.getParent_session_id().equals("")) {

					vi.setBackgroundResource(R.color.parent_bg);
				} else {
					vi.setBackgroundResource(R.color.white);
				}
				// A row is a grandchild when its parent is open and that parent's own parent is
				// also open. Example: A open, B (child of A) open, row C with parent B gives true.
				boolean isGrandchild = false;
				for (int i = 0; i < openParents.size(); i++) {
					if (sdata.getParent_session_id().equals(openParents.get(i).getSession_id())) {
						for (int j = 0; j < openParents.size(); j++) {
							if (openParents.get(i).getParent_session_id()
									.equals(openParents.get(j).getSession_id())) {
								isGrandchild = true;
								break;

							}
						}
					}
				}
				
				// Grandchild rows show their location only when their parent id is "0" or empty.
				// Other rows show it whenever it is non-empty.
				if(isGrandchild){
					
					if (sdata.getParent_session_id().equals("0") || sdata.getParent_session_id().equals("")) {

						holder.location.setVisibility(View.VISIBLE);

						holder.location.setText("Location : " + sdata.getLocation());

					} else {

						holder.location.setVisibility(View.GONE);
					}
				}
				else{
					
					if (sdata.getLocation().equals("") || sdata.getLocation().equals(null)) {

						holder.location.setVisibility(View.GONE);

					} else {

						holder.location.setVisibility(View.VISIBLE);
						holder.location.setText("Location : " + sdata.getLocation());
					}

				}
				
				
			} catch (Exception exception) {

			}

			// Star click: login gate first, then the row is looked up through the button id, its
			// saved state is computed, and fromScheduleStarButton is set to false so that
			// callAddSession restyles this button.
			holder.btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					GridHome.userpref = context.getSharedPreferences("userdetails", Context.MODE_PRIVATE);
					String usdet = GridHome.userpref.getString("info", null);

					if (GridHome.eventList.get(0).getMyschedule_login_enabled().equalsIgnoreCase("y")
							&& (usdet == null)) {
						Intent intt = new Intent(context, LoginPageActivity.class);
						intt.putExtra("sch_page", true);
						intt.putExtra("registration_required",
								GridHome.eventList.get(0).getRegistration_required());
						context.startActivity(intt);
					} else {
						try {
							sdata = list.get(v.getId());
							session_id = sdata.getSession_id();
						} catch (Exception ex) {

						}

						try {
							for (String savSId : savedSessionIDList) {

								if (sdata.getSession_id().equals(savSId)) {
									addScheduleBoolean = true;
									break;

								} else {
									addScheduleBoolean = false;
								}
							}
						} catch (Exception exc) {

						}

						fromScheduleStarButton = false;
						callAddSession(v, v.getId(), session_id, sdata, list);
					}

				}
			});
			// Expand and collapse from the row's plus area. Expanding marks the row, records it in
			// openParents and inserts its children from GridHome.ParentChildMap right after it in
			// freshSchdList. That assumes this adapter's list is freshSchdList, so positions line
			// up.
			holder.relative_plus_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					boolean expanded = false;
					try {
						expanded = list.get(position).isPlusminus();
					} catch (Exception exception) {
					}
					if (expanded == false) {
						try {
							list.get(position).setPlusminus(true);
							openParents.add(list.get(position));
							GridHome.freshSchdList.addAll(position + 1,
									GridHome.ParentChildMap.get(list.get(position).getSession_id()));
							sadapter = new ScheduleAdapter((Activity) context, GridHome.freshSchdList);
							lstView.setAdapter(sadapter);
							lstView.setSelection(position);
						} catch (Exception exception) {
						}
					} else {
						try {
							// Collapsing first closes every open child, removing that child's own
							// children from freshSchdList. Then it removes the parent and its
							// children from openParents, drops grandchildren and children from the
							// list, rebuilds the adapter and scrolls back to the parent.
							ArrayList<ScheduleData> children = new ArrayList<ScheduleData>();
							children = GridHome.ParentChildMap.get(list.get(position).getSession_id());

							for (int i = 0; i < children.size(); i++) {

								if (children.get(i).isPlusminus() == true) {

									for (int j = 0; j < list.size(); j++) {

										if (children.get(i).getSession_id().equals(list.get(j).getSession_id())) {
											list.get(j).setPlusminus(false);

											openParents.remove(list.get(j));

											GridHome.freshSchdList.removeAll(
													GridHome.ParentChildMap.get(list.get(j).getSession_id()));
										}
									}
								}
							}
							list.get(position).setPlusminus(false);
							openParents.remove(list.get(position));

							try {
								openParents.removeAll(GridHome.ParentChildMap.get(list.get(position).getSession_id()));
							} catch (NullPointerException e) {
							} catch (Exception exception) {
							}
							try {
								ArrayList<ScheduleData> temp_childs = new ArrayList<ScheduleData>();
								temp_childs.addAll(GridHome.ParentChildMap.get(list.get(position).getSession_id()));
								for (int i = 0; i < temp_childs.size(); i++) {
									temp_childs.get(i).setPlusminus(false);
									GridHome.freshSchdList.removeAll(
											GridHome.ParentChildMap.get(temp_childs.get(i).getSession_id()));
								}
								temp_childs.clear();
							} catch (NullPointerException ee) {
							} catch (Exception ee) {
							}
							GridHome.freshSchdList.removeAll(GridHome.ParentChildMap.get(list.get(position).getSession_id()));
							sadapter = new ScheduleAdapter((Activity) context, GridHome.freshSchdList);
							lstView.setAdapter(sadapter);
							lstView.setSelection(position);

						} catch (Exception exception) {
						}

					}

				}
			});
			// Same expansion as the plus area. Collapsing here clears the parent and two levels
			// below it (children and their children) without walking open children first.
			holder.plus_button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					boolean expanded = false;
					try {
						expanded = list.get(position).isPlusminus();
					} catch (Exception exception) {
					}
					if (expanded == false) {
						try {
							list.get(position).setPlusminus(true);
							openParents.add(list.get(position));
							GridHome.freshSchdList.addAll(position + 1,
									GridHome.ParentChildMap.get(list.get(position).getSession_id()));
							sadapter = new ScheduleAdapter((Activity) context, GridHome.freshSchdList);
							lstView.setAdapter(sadapter);
							lstView.setSelection(position);
						} catch (Exception exception) {
						}
					} else {
						try {
							list.get(position).setPlusminus(false);
							openParents.remove(list.get(position));

							try {
								openParents.removeAll(GridHome.ParentChildMap.get(list.get(position).getSession_id()));
							} catch (NullPointerException e) {
							} catch (Exception exception) {
							}
							try {
								ArrayList<ScheduleData> temp_childs = new ArrayList<ScheduleData>();
								temp_childs.addAll(GridHome.ParentChildMap.get(list.get(position).getSession_id()));
								for (int i = 0; i < temp_childs.size(); i++) {
									temp_childs.get(i).setPlusminus(false);
									GridHome.freshSchdList.removeAll(
											GridHome.ParentChildMap.get(temp_childs.get(i).getSession_id()));
								}
								temp_childs.clear();
							} catch (NullPointerException ee) {
							} catch (Exception ee) {
							}
							GridHome.freshSchdList.removeAll(GridHome.ParentChildMap.get(list.get(position).getSession_id()));
							sadapter = new ScheduleAdapter((Activity) context, GridHome.freshSchdList);
							lstView.setAdapter(sadapter);
							lstView.setSelection(position);

						} catch (Exception exception) {
						}

					}

				}
			});

			return vi;
		}
	}

	/**
	 * Prepares the attendee cookie for the WebView, waits one second off the main thread, then
	 * loads editUrl in mesWebView with JavaScript and zoom enabled. mesWebView and editUrl must be
	 * set before execute().
	 */
	private class WebViewTask extends AsyncTask<Void, Void, Boolean> {
		List<Cookie> cookies = null;
		PersistentCookieStore pcs = new PersistentCookieStore(context);

		CookieManager cookieManager;
		String sessionCookie;

		@Override
		protected void onPreExecute() {
			CookieSyncManager.createInstance(context);
			cookieManager = CookieManager.getInstance();
			// getCookieString falls back to an empty string, so sessionCookie is non-null here and
			// the cookie steps in onPostExecute run.
			sessionCookie = new PersistentConfig(context).getCookieString("Attendee_id");
			if (sessionCookie != null) {
				cookieManager.removeSessionCookie();
			}
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... param) {
			SystemClock.sleep(1000);

			return false;
		}

		@Override
		protected void onPostExecute(Boolean result) {

			if (sessionCookie != null) {
				cookies = pcs.getCookies();
				if (cookies.isEmpty()) {
					Log.e("No Values for Cookie", "no cookies received");
				} else {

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
				try {
					// Builds "name=value; domain=" followed by the cookie's domain, for example
					// "attendee_id=42; domain=" plus its domain. A missing cookie throws into the
					// log-only catch.
					String setCookie = LoginPageActivity.cookies_attId.getName() + "=" + LoginPageActivity.cookies_attId.getValue() + "; domain="
							+ LoginPageActivity.cookies_attId.getDomain();
					cookieManager.setCookie(editUrl, setCookie);
				} catch (Exception e) {
					Log.e("No cookies in Setting class...", e.toString());
				}

				CookieSyncManager.getInstance().sync();
				CookieSyncManager.getInstance().sync();
			}

			WebSettings webSettings = mesWebView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setBuiltInZoomControls(true);

			// Links open inside the same WebView, and the progress dialog is dismissed once a page
			// has finished loading.
			mesWebView.setWebViewClient(new WebViewClient() {

				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					try {
						if (prodressDialog.isShowing()) {

							prodressDialog.dismiss();
						}
					} catch (Exception e) {
					}
				}

			});
			mesWebView.loadUrl(editUrl);
			mesWebView.requestFocus(View.FOCUS_DOWN);
		}
	}

	/**
	 * Thin wrapper over the "prefs_file" preferences. Reads fall back to "", and setCookie writes
	 * synchronously with commit().
	 */
	public class PersistentConfig {
		private static final String PREFS_NAME = "prefs_file";
		private SharedPreferences settings;

		public PersistentConfig(Context cntx) {
			settings = cntx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		}

		public String getCookieString(String key) {
			return settings.getString(key, "");
		}

		public void setCookie(String key, String value) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(key, value);
			editor.commit();
		}
	}

	/**
	 * Parses text in "yyyy-MM-dd h:mma" form, meaning an unpadded 12-hour time followed by the
	 * locale's AM/PM marker such as "9:30AM". Returns null when parsing fails.
	 */
	public static Date convertToDate(String input) {
		Date date = null;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd h:mma");

		try {
			date = formatter.parse(input);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date;
	}

	/**
	 * Inserts an event on calendar 1 with the session's title, summary and times, then a reminder
	 * 10 minutes before. The new event id is stored in sdata and the static eventID and id fields.
	 * Any exception, for example from a null base URI making insert return null, propagates to the
	 * caller's fallback.
	 */
	public void saveToCalender() {
		Calendar cal = Calendar.getInstance();
		Uri EVENTS_URI = Uri.parse(getCalendarUriBase(gridHome) + "events");
		ContentResolver cr = gridHome.getContentResolver();
		ContentValues values = new ContentValues();
		values.put("calendar_id", 1);
		values.put("title", sdata.getName());
		values.put("allDay", 0);

		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Calendar starttime = Calendar.getInstance();
		Calendar endtime = Calendar.getInstance();

		try {
			starttime.setTime(sdf1.parse(sdata.getStart_time()));
			endtime.setTime(sdf1.parse(sdata.getEnd_time()));
		} catch (ParseException e1) {
			e1.printStackTrace();
		}
		values.put("dtstart", starttime.getTimeInMillis());
		values.put("dtend", endtime.getTimeInMillis());
		values.put("description", sdata.getSummary());
		values.put("visibility", 0);
		values.put("hasAlarm", 1);
		Uri event = cr.insert(EVENTS_URI, values);
		eventID = Long.parseLong(event.getLastPathSegment());
		Log.i("calender event id", eventID + "");
		id = String.valueOf(eventID);
		sdata.setCalenderAddId(String.valueOf(eventID));
		Uri REMINDERS_URI = Uri.parse(getCalendarUriBase(gridHome) + "reminders");
		ContentValues values1 = new ContentValues();
		values1.put("event_id", Long.parseLong(event.getLastPathSegment()));
		values1.put("method", 1);
		values1.put("minutes", 10);// reminder time in minutes before the event
		Uri uri1 = cr.insert(REMINDERS_URI, values1);
	}

	/**
	 * Returns the provider base with a trailing slash: the legacy authority if a query on it
	 * yields a cursor, otherwise the newer one. Returns null when neither answers, which yields
	 * URIs beginning with "null". managedQuery ties the cursor to the activity's lifecycle.
	 */
	private String getCalendarUriBase(Activity act) {

		String calendarUriBase = null;
		Uri calendars = Uri.parse("content://calendar/calendars");
		Cursor managedCursor = null;
		try {
			managedCursor = act.managedQuery(calendars, null, null, null, null);
		} catch (Exception e) {
		}
		if (managedCursor != null) {
			calendarUriBase = "content://calendar/";
		} else {
			calendars = Uri.parse("content://com.android.calendar/calendars");
			try {
				managedCursor = act.managedQuery(calendars, null, null, null, null);
			} catch (Exception e) {
			}
			if (managedCursor != null) {
				calendarUriBase = "content://com.android.calendar/";
			}
		}

		return calendarUriBase;
	}

	/**
	 * The stored id is parsed before anything changes, so an empty or non-numeric calendar id
	 * throws, and the catch leaves both the calendar and sdata untouched.
	 */
	public void callRemoveFromCalender() {

		Uri eventsUri = Uri.parse(getCalendarUriBase(gridHome) + "events");
		try {
			Uri eventUri = ContentUris.withAppendedId(eventsUri, Long.parseLong(sdata.getCalenderAddId()));
			sdata.setCalenderAddId("");
			gridHome.getContentResolver().delete(eventUri, null, null);
		} catch (Exception ex) {
		}

	}

	// Rebuilds the my schedule list after a session was removed from it
	public void setMyScheduleslist() {
		// Rebuilds slist from savedSessionIDList in saved order, sorts it by start time and groups
		// it by day. It then updates the shown day and its header text, sets the personal mode and
		// signals GridHome.shandler.
		slist = new ArrayList<ScheduleData>();
		if (savedSessionIDList != null) {
			for (int i = 0; i < savedSessionIDList.size(); i++) {
				for (int j = 0; j < GridHome.scheduleList.size(); j++) {
					if (savedSessionIDList.get(i).equals(GridHome.scheduleList.get(j).getSession_id())) {
						slist.add(GridHome.scheduleList.get(j));
						break;
					}
				}
			}

			Comparator<ScheduleData> byStartTime = new Comparator<ScheduleData>() {
				@Override
				public int compare(ScheduleData object1, ScheduleData object2) {
					return object1.getStart_time().compareTo(object2.getStart_time());
				}
			};
			if (slist != null) {
				Collections.sort(slist, byStartTime);
			}

			scheduleDataProcesser schdp = new scheduleDataProcesser(context);
			schdp.findSessionsMySchdule(slist);

			SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");

			slist = scheduleDataProcesser.myScheduleHashMap.get(sdf.format(GridHome.scheduleDay.getTime()));

			// No sessions left on the current day: jump to the first day that still has some
			if (slist == null || slist.isEmpty()) {
				slist = new ArrayList<ScheduleData>();
				if (scheduleDataProcesser.scheduleDateList != null
						&& !scheduleDataProcesser.scheduleDateList.isEmpty()) {

					// Scans the days in scheduleDateList order and moves GridHome.scheduleDay to
					// the first day whose list is non-empty. If none has rows, slist ends null or
					// empty and the day is unchanged.
					for (int i = 0; i < scheduleDataProcesser.scheduleDateList.size(); i++) {
						slist = scheduleDataProcesser.myScheduleHashMap
								.get(sdf.format(scheduleDataProcesser.scheduleDateList.get(i).getTime()));
						if (slist != null && !slist.isEmpty()) {
							GridHome.scheduleDay = scheduleDataProcesser.scheduleDateList.get(i);
							break;
						}
					}
				}

			}

			if (slist == null) {
				slist = new ArrayList<ScheduleData>();
			}

			// Calendar.MONTH is zero-based, so it indexes this array directly. Day 5 of index 2 in
			// year Y gives eventDate "March 5 , Y" and eventLastDate "5-March-Y". The tab handlers
			// parse the latter with "dd-MMM-yyyy", which SimpleDateFormat reads with full or short
			// month names.
			String[] months = new String[] { "Jan", "Feb", "March", "April", "May", "June", "July", "Aug", "Sep", "Oct",
					"Nov", "Dec" };

			int dd = GridHome.scheduleDay.get(Calendar.DATE);
			String mm = months[GridHome.scheduleDay.get(Calendar.MONTH)];
			int yy = GridHome.scheduleDay.get(Calendar.YEAR);
			GridHome.eventDate = mm + " " + dd + " " + "," + " " + yy;
			GridHome.eventLastDate = dd + "-" + mm + "-" + yy;

			TextView schedule_date_txt = (TextView) GridHome.scheduleView.findViewById(R.id.schedule_date_txt);

			schedule_date_txt.setText(GridHome.eventDate);
			Comparator<ScheduleData> dayByStartTime = new Comparator<ScheduleData>() {
				@Override
				public int compare(ScheduleData object1, ScheduleData object2) {
					return object1.getStart_time().compareTo(object2.getStart_time());
				}
			};
			if (slist != null) {
				Collections.sort(slist, dayByStartTime);
			}

			if (slist == null) {
				slist = new ArrayList<ScheduleData>();
			}

			// Leaves the screen in personal mode before asking GridHome to redraw through its
			// handler.
			isMySchedule = true;
			GridHome.shandler.sendEmptyMessage(0);
		}
	}
}
