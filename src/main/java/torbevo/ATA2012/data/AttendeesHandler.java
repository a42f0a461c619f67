/*
 * Builds and runs the attendee list screen inside the GridHome activity: each message handled
 * rebuilds the whole view, logs a tracking row, starts a rotating ad banner and fills a sectioned,
 * letter-indexed attendee list. Attendee data comes from the static AttedeesDataProcessor.charList
 * and attendeeMap, and each letter's list becomes one section of a SeparatedListAdapter. A side
 * strip of letters jumps the list to a section's header, and typing in the search box swaps the
 * frame to a separate single-section "Searched Results" list. Touching the banner logs an AD_CLICK
 * row and opens the banner's target page, guarded by the static touchOnBanner flag. Most view
 * references are static, so the most recently built screen is the one every listener and filter
 * acts on.
 */
package torbevo.ATA2012.data;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import torbevo.ATA2012.AttendeeDetailsActivity;
import torbevo.ATA2012.GridHome;
import torbevo.ATA2012.LoginPageActivity;
import torbevo.ATA2012.PersistentCookieStore;
import torbevo.ATA2012.R;
import torbevo.ATA2012.SettingClassActivity;
import torbevo.ATA2012.SplashScreen;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.cookie.Cookie;

/**
 * Acts as both the message handler that draws the screen and the touch listener for the banner
 * WebView, so one instance owns the banner rotation state (imgNo, bannerRunnable) and the screen's
 * views.
 */
public class AttendeesHandler extends Handler implements OnTouchListener{
	
	public static Activity activity;
	public static View view,viewMain,viewSearch;
	int imgNo = 0;
	public static boolean addButtonBooleanFromAttendee;
	public static LayoutInflater layoutInflator=null;
	SpeakerData speakerData;
	public static Context context;
	static FrameLayout frmLayout;
	public static ListView list,searchList;
	/**
	 * Static and shared by every instance, like the views below, so a screen rebuild replaces what
	 * the filter and click listeners point at.
	 */
	public static String searchText = "";	
	/**
	 * Gate for banner clicks, read and cleared in onTouch.
	 */
	public static boolean touchOnBanner = true;	
	public static SeparatedListAdapter adaptersep;
	public static View viewSessionDetials;
	String bannerUrl;
	WebView bannerWebView,mesWebView;
	public static View viewInner;
	public static View innerView;
	String emailId;
	String editUrl;
	/**
	 * Index of the banner currently on screen, copied from imgNo before imgNo advances, so click
	 * handlers look up the goto URL of what the user actually sees.
	 */
	static int bannerIndex;
	Runnable bannerRunnable;
	static Animation animShowrightin,animShowrightout;
	static Animation animShowin,animShowout;
	ProgressDialog progressDialog;
	ProgressDialog prodressDialog;
	ProgressDialog mProgress;
	int indexListSize;
	AttendeesData adata;
	ScheduleData sdata;
	AttendeLazyAdapter adapter;
	ArrayList<ScheduleData> sessionsListForAttendee;
	LinearLayout sideIndex ;
	ArrayList<Object[]> indexList;
	String[] speakersIDs;
	boolean viewFromSessionDetail;
	ArrayList<String> speakerListFromList = new ArrayList<String>();
	ArrayList<SpeakerData> speakersList = new ArrayList<SpeakerData>();
	int sideIndexHeight;
	/**
	 * Last touch position on the letter strip, recorded by its touch listener.
	 */
	private static float sideIndexX;
	private static float sideIndexY;
	/**
	 * Used as the text size of each letter in the side index.
	 */
	int ALPHA_HEIGHT=12;
	Handler hand = new Handler();
	GridHome homeScreen;
	
	EditText edtText;
	
	// Event Result and handler
	String eventResult = "";
	Handler handler = new Handler();
			
	/**
	 * The context must be a GridHome activity, since it is cast to both Activity and GridHome; the
	 * static context and activity are overwritten by each new instance.
	 */
	public AttendeesHandler(Context mContext) {
		context = mContext;
		activity = (Activity)mContext;
		homeScreen = (GridHome)mContext;
	}

	/**
	 * The message content is not read; every message rebuilds the full attendee screen from the
	 * current static data and puts it into GridHome.frmlayout.
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		layoutInflator = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflator.inflate(R.layout.exhibitor_main_layout, null);
		Button refresh = (Button)view.findViewById(R.id.refreshBtnForAttendess);
		refresh.setVisibility(View.VISIBLE);
		View edit_bg = view.findViewById(R.id.edit_bg);
		try {
			// An unparseable theme color throws inside the try and the bar keeps its layout color.
			if(!GridHome.color_theme.equals("")) { edit_bg.setBackgroundColor(Color.parseColor(GridHome.color_theme)); }
		} catch (Exception ex) {}
		
		Date date = new Date();
		// Each screen build records one ATTENDEE_LIST_VIEW row with the current attendee as both
		// actor and target, stamped with the time in Timestamp's string form.
		String timeStamp = new Timestamp(date.getTime()).toString();
		
		ReportDataProcessor rdp = new ReportDataProcessor(activity);
		ReportDataProcessor.ReportDataHelper rdh = rdp.new ReportDataHelper(activity);
		long res = rdh.insertTrackReportIntoDB(GridHome.attId,GridHome.attId,"ATTENDEE_LIST_VIEW",ConstantData.EVENT_Id,ConstantData.DEVICEID,timeStamp);
		Log.e("Track Inserted result into db..",""+res);
		
		/********** load banners in to WebView ******************************************************************************/
		
		try {
			bannerWebView = (WebView) view.findViewById(R.id.bannerImageViewId);
			bannerWebView.setOnTouchListener(this);
			// A rebuild drops the earlier screen's pending banner, so only one rotation runs.
			if(bannerRunnable!=null) GridHome.frmlayout.removeCallbacks(bannerRunnable);
			// Shows the banner at imgNo, then advances imgNo with wrap-around and re-posts itself;
			// with 3 banners the order is 0, 1, 2, 0, and so on, one every AD_DISPLAY_TIME.
			bannerRunnable = new Runnable() {

				public void run() {
					if (GridHome.BannerListElement != null && !GridHome.BannerListElement.isEmpty()) {
						try {
							bannerUrl = GridHome.BannerListElement.get(imgNo).getImage_url();
							Log.e("Banner url...", bannerUrl);
							// The constructor itself loads the banner into the WebView; the object
							// is not kept.
							new BannerWebViewTask();
							imgNo++;
							if (imgNo >= GridHome.BannerListElement.size()) {
								imgNo = 0;
							}
							bannerWebView.postDelayed(bannerRunnable, ConstantData.AD_DISPLAY_TIME);
						} catch (Exception exc) {}
					} else {
						// With no banners the view is hidden and the runnable is not re-posted, so
						// rotation stops for this screen.
						bannerWebView.setVisibility(View.GONE);
					}
				}
			};
			// A zero delay shows the first banner on the next pass of the UI thread's message
			// queue.
			bannerWebView.postDelayed(bannerRunnable, 0);
		} catch (Exception exc) {
			Log.e("Execption in loading in banner list", "NO record for bannder...");
		}
		
		TextView txt = (TextView) view.findViewById(R.id.main_heading);
		txt.setTypeface(ConstantData.typeface, Typeface.BOLD);
		
		edtText = (EditText)view.findViewById(R.id.exhibitor_filter_edtTxt);
		if(!GridHome.displayName.equals(""))  {
			txt.setText(GridHome.displayName);
			edtText.setHint("Enter "+GridHome.displayName+" Name");
		} else {
			txt.setText("Attendees");
			edtText.setHint("Search Attendees");
		}
		
		// Chnged Header bg image
		View speakerHeaderId = view.findViewById(R.id.speakerHeaderId);
		try {
			// A null drawable makes the call throw, which the catch absorbs, leaving the layout's
			// header background.
			if(!GridHome.app_header_image_BD.equals(null)) { 
				speakerHeaderId.setBackgroundDrawable(GridHome.app_header_image_BD); 
				Log.e("Changed the top_nav_header at run time","Changed the top_nav_header at run time");
			}
		} catch (Exception exc) {}		
		
		// Changed background color at run time
		View speakerLayoutId = view.findViewById(R.id.speakerLayoutId);
		try {
			if(GridHome.appBgColorCode != 0) { 
				speakerLayoutId.setBackgroundColor(GridHome.appBgColorCode);
				Log.e("Changed the app_background_image_BD at run time","Changed the app_background_image_BD at run time");
			}
		} catch (Exception exc) {
			Log.e("Execption in app_background_image_BD image...",exc.toString());
		}
		
		
		animShowin = AnimationUtils.loadAnimation(context, R.anim.slide_in);
		animShowout = AnimationUtils.loadAnimation(context, R.anim.slide_out);
		animShowrightin = AnimationUtils.loadAnimation(context, R.anim.slide_right_in);
		animShowrightout = AnimationUtils.loadAnimation(context, R.anim.slide_right_out);
		// Filtering starts on every keystroke through filterTextWatcher.
		edtText.addTextChangedListener(filterTextWatcher);
		Button eventHome = (Button) view.findViewById(R.id.exhibitorEventListBtn);
		try {
			if(!GridHome.app_dashboard_button.equals(null)) { 
				eventHome.setBackgroundDrawable(GridHome.app_dashboard_button); 
				Log.e("Changed the dashboard button at run time","Changed the dashboard button at run time");
			}
		} catch (Exception exc) {}		
		eventHome.setOnClickListener(new Button.OnClickListener() {
			public void onClick(View v) {
				Log.i("eventlistbtn", "eventlistbtn");
				try {
					addButtonBooleanFromAttendee = false;
					Intent intent = new Intent(context, GridHome.class);
					context.startActivity(intent);
					// Starts a fresh GridHome and finishes the current one, so going back to the
					// dashboard does not stack activities.
					homeScreen.finish();
					homeScreen.overridePendingTransition(R.anim.slide_right_in,R.anim.slide_right_out);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});
		
		/* To make the section wise list view */
		frmLayout = (FrameLayout) view.findViewById(R.id.exhibitorFrameLayout);
		// to display character indexing on right side
		indexList = createIndex(AttedeesDataProcessor.charList);
				
		// to display characters in view list
		viewMain = layoutInflator.inflate(R.layout.exhibitor_frame_layout_child, null);
		sideIndex = (LinearLayout) viewMain.findViewById(R.id.sideIndex);
		sideIndexHeight = GridHome.frmlayout.getHeight();
		Log.i("view "+view.getHeight(), ""+view.getHeight());
		sideIndex.removeAllViews();
		TextView tmpTV;
		indexListSize = indexList.size();	
		Log.i("sideIndex.getHeight() "+sideIndex.getHeight(), ""+sideIndex.getHeight());
		double delta = Math.floor(sideIndex.getHeight()/10);
		delta = 0;
		// For a non-empty index delta is 1, so the loop visits every letter; for an empty index
		// the division throws, delta stays 0 and the loop never runs because 1 <= 0 is false.
		try {
			delta = (indexListSize/indexListSize);
		} catch (Exception exc) { exc.printStackTrace(); }
		// display each character in view
		for (double i = 1; i <= indexListSize; i+=delta) {
			final Object[] tmpIndexItem = indexList.get((int)i - 1);
			final int index = (int)i-1;
			final int elem  = Integer.parseInt(tmpIndexItem[1].toString());
			String tmpLetter = tmpIndexItem[0].toString();
			tmpTV = new TextView(context);
			SpannableString str = SpannableString.valueOf(tmpLetter);
			str.setSpan(new StyleSpan(android.graphics.Typeface.BOLD), 0,
					str.length(), 0);
			tmpTV.setText(str);
			tmpTV.setTextColor(context.getResources().getColor(R.color.black));
			tmpTV.setGravity(Gravity.CENTER);
			tmpTV.setTextSize(ALPHA_HEIGHT);
			tmpTV.setClickable(true);
			tmpTV.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// index counts the headers before this letter and elem the attendees before
					// it, so their sum is the row of this letter's header; with A holding 3
					// attendees, tapping B selects row 1 + 3 = 4, right after A's header and its 3
					// rows.
					list.setSelection(index+elem);
				}
			});
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1.0f);
			tmpTV.setLayoutParams(params);
			sideIndex.addView(tmpTV);
		}

		// Returning false lets the letter's own click listener still receive the touch.
		sideIndex.setOnTouchListener(new OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				sideIndexX = event.getX();
				sideIndexY = event.getY();
				return false;
			}
		});

		// A new adapter per rebuild; it is static so the filter can restore it when the query is
		// cleared.
		adaptersep = new SeparatedListAdapter(context);
		viewSearch = layoutInflator.inflate(R.layout.exhibitor_frame_layout_search_child, null);
		searchList = (ListView) viewSearch.findViewById(R.id.exhibitorSearchList);
		list = (ListView) viewMain.findViewById(R.id.exhibitorList);
		
		// Add section name along with attendee list
		for (int i = 0; i < AttedeesDataProcessor.charList.size(); i++) {
			// Letters with no map entry get no section.
			if(AttedeesDataProcessor.attendeeMap.get(AttedeesDataProcessor.charList.get(i)) != null) {
				Comparator<AttendeesData> attendeeNameSort = new Comparator<AttendeesData>() {
					public int compare(AttendeesData object1, AttendeesData object2) {
						return object1.getLast_name().compareTo(object2.getLast_name());
					}
				};;
				// Sorts the shared list in place by last name, case-sensitively, so attendeeMap
				// itself ends up ordered and createIndex counts stay valid because sizes do not
				// change.
				Collections.sort(AttedeesDataProcessor.attendeeMap.get(AttedeesDataProcessor.charList.get(i)),attendeeNameSort);
				adapter = new AttendeLazyAdapter(activity, null,AttedeesDataProcessor.attendeeMap.get(AttedeesDataProcessor.charList.get(i)));
				adaptersep.addSection(AttedeesDataProcessor.charList.get(i), adapter);
			}
		}
		
		list.setAdapter(adaptersep);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
				// Header rows are disabled through isEnabled, so the item here is always an
				// AttendeesData.
				AttendeesData att_data = (AttendeesData) list.getItemAtPosition(arg2);
				String att_id = att_data.getAttendee_id();
				Intent attIntent = new Intent(context,AttendeeDetailsActivity.class);
				attIntent.putExtra("Attendee_id", att_id);
				context.startActivity(attIntent);
				homeScreen.overridePendingTransition(R.anim.slide_right_in,R.anim.slide_right_out);
			}
		});
		// The list frame is filled first and the whole screen is then swapped into GridHome's
		// frame, replacing whatever screen was there.
		frmLayout.removeAllViews();
		frmLayout.addView(viewMain);
		GridHome.frmlayout.removeAllViews();
		GridHome.frmlayout.addView(view);
		ConstantData.currentPage = "Attendees";
	}
	
	/**
	 * Joins several adapters into one list, each preceded by a header row; a section with n items
	 * takes n + 1 positions.
	 */
	public class SeparatedListAdapter extends BaseAdapter {

		/**
		 * Insertion order keeps sections in the order they were added, which must match the order
		 * of names in headers.
		 */
		public final Map<String, Adapter> sections = new LinkedHashMap<String, Adapter>();

		/**
		 * getView takes header i from here for section i, so addSection must be called once per
		 * name to keep the two aligned.
		 */
		public final ArrayAdapter<String> headers;
		public final static int TYPE_SECTION_HEADER = 0;

		public SeparatedListAdapter(Context context) {
			headers = new ArrayAdapter<String>(context, R.layout.header_exhibitor_sections);
		}

		public void addSection(String section, Adapter adapter) {
			headers.add(section);
			sections.put(section, adapter);
		}

		/**
		 * Walks the sections, subtracting each section's size; with sections A(3) and B(2),
		 * position 5 skips A's 4 rows, leaves 1, and returns B's item 0, while position 4 returns
		 * the name "B".
		 */
		public Object getItem(int position) {
			for (Object section : this.sections.keySet()) {
				Adapter adapter = sections.get(section);
				int size = adapter.getCount() + 1;
				if (position == 0)
					return section;
				if (position < size)
					return adapter.getItem(position - 1);
				position -= size;
			}
			return null;
		}

		/**
		 * Sum of each section's item count plus one for its header; A(3) and B(2) give 7.
		 */
		public int getCount() {
			int total = 0;
			for (Adapter adapter : this.sections.values())
				total += adapter.getCount() + 1;
			return total;
		}

		/**
		 * One type for headers plus every child adapter's types, so each section's types get their
		 * own range.
		 */
		public int getViewTypeCount() {
			int total = 1;
			for (Adapter adapter : this.sections.values())
				total += adapter.getViewTypeCount();
			return total;
		}

		/**
		 * Headers are type 0; a child's type is offset by 1 plus the type counts of the sections
		 * before it, matching getViewTypeCount; -1 means the position is past the end.
		 */
		public int getItemViewType(int position) {
			int type = 1;
			for (Object section : this.sections.keySet()) {
				Adapter adapter = sections.get(section);
				int size = adapter.getCount() + 1;
				if (position == 0)
					return TYPE_SECTION_HEADER;
				if (position < size)
					return type + adapter.getItemViewType(position - 1);
				position -= size;
				type += adapter.getViewTypeCount();
			}
			return -1;
		}

		public boolean areAllItemsSelectable() {
			return false;
		}

		/**
		 * Header rows cannot be clicked or selected.
		 */
		public boolean isEnabled(int position) {
			return (getItemViewType(position) != TYPE_SECTION_HEADER);
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			int sectionnum = 0;
			for (Object section : this.sections.keySet()) {
				Adapter adapter = sections.get(section);
				int size = adapter.getCount() + 1;
				if (position == 0) {
					// The header view comes from the ArrayAdapter for the section's header
					// position and is then bolded and themed on each bind.
					TextView tv = (TextView) headers.getView(sectionnum,convertView, parent);
					tv.setTypeface(ConstantData.typeface, Typeface.BOLD);
					try {
						if(!GridHome.color_theme.equals("")) {
							tv.setBackgroundColor(Color.parseColor(GridHome.color_theme));
						}
					} catch (Exception ex) {}
					return tv;
				}
				if (position < size)
					return adapter.getView(position - 1, convertView, parent);
				position -= size;
				sectionnum++;
			}
			return null;
		}

		/**
		 * The position doubles as the id, so ids shift whenever sections change.
		 */
		public long getItemId(int position) {
			return position;
		}

	}
	
	/**
	 * Prepares cookies and then loads editUrl into mesWebView; editUrl, mesWebView and mProgress
	 * must be set before it runs.
	 */
	private class WebViewTask extends AsyncTask<Void, Void, Boolean> {
		CookieManager cookieManager;
		List<Cookie> cookies = null;
		PersistentCookieStore pcs = new PersistentCookieStore(context);
		String sessionCookie;

		@Override
		protected void onPreExecute() {
			CookieSyncManager.createInstance(context);
			cookieManager = CookieManager.getInstance();
			PersistentConfig pf = new PersistentConfig(context);
			// Reads the stored "Attendee_id" preference; when it is non-null, old session cookies
			// are cleared so the ones set after the wait replace them.
			sessionCookie = pf.getCookieString("Attendee_id");
			if (sessionCookie != null) {
				cookieManager.removeSessionCookie();
			}
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... param) {
			// Waits one second off the UI thread; the returned value is not used by onPostExecute.
			SystemClock.sleep(1000);
			return false;
		}

		@SuppressWarnings("deprecation")
		protected void onPostExecute(Boolean result) {
			// Copies the attendee, event and organization cookies from the persistent store into
			// the static login fields, with attendee_id also setting GridHome.attId.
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
					// Builds a "name=value; domain=..." header from the attendee cookie; if none
					// was ever stored the call throws and only a log entry is made.
					String cookieString = LoginPageActivity.cookies_attId.getName()+ "=" + LoginPageActivity.cookies_attId.getValue()
							+ "; domain="+ LoginPageActivity.cookies_attId.getDomain();
					cookieManager.setCookie(editUrl, cookieString);
				} catch (Exception eee) {
					Log.e("No cookies in Setting class...", eee.toString());
				}
				// Pushes the cookie to the WebView's store before the page load below.
				CookieSyncManager.getInstance().sync();
				CookieSyncManager.getInstance().sync();// Retry the sync

			}
			final WebSettings webSettings = mesWebView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setBuiltInZoomControls(true);
			// Keeps every link inside mesWebView and closes the progress dialog when a page
			// finishes.
			mesWebView.setWebViewClient(new WebViewClient() {
				public boolean shouldOverrideUrlLoading(WebView view,String url) {
					view.loadUrl(url);
					return true;
				}

				public void onPageFinished(WebView view, String url) {
					try {
						if (mProgress.isShowing()) {
							mProgress.dismiss();
						}
					} catch (Exception exception) {}
				}
			});

			mesWebView.loadUrl(editUrl);
			mesWebView.requestFocus(View.FOCUS_DOWN);
		}

	}
	
	
	/**
	 * Needs attendeeMap to hold a list for every letter in strArr; with A holding 3 and B 2, it
	 * yields {A,0,0} and {B,3,4}.
	 */
	private ArrayList<Object[]> createIndex(ArrayList<String> strArr) {
		ArrayList<Object[]> tmpIndexList = new ArrayList<Object[]>();
		String currentLetter;
		Object[] tmpIndexItem = null;
		int index = 0, num = 0;
		for (int j = 0; j < strArr.size(); j++) {
			currentLetter = strArr.get(j);
			tmpIndexItem = new Object[3];
			tmpIndexItem[0] = currentLetter;
			tmpIndexItem[1] = num;
			tmpIndexItem[2] = index;
			// Each section adds its items plus one header row to the position, while num counts
			// items only.
			index = index + AttedeesDataProcessor.attendeeMap.get(currentLetter).size() + 1;
			num = num + AttedeesDataProcessor.attendeeMap.get(currentLetter).size();
			tmpIndexList.add(tmpIndexItem);
		}
		return tmpIndexList;
	}

	/**
	 * Downloads the URL's content on the calling thread and builds a drawable from it; a malformed
	 * URL or I/O error returns null.
	 */
	public Drawable createDrawableFromURL(String urlString) {
		Drawable image = null;
		try {
			URL url = new URL(urlString);
			InputStream inStream = (InputStream) url.getContent();
			image = Drawable.createFromStream(inStream,"src");
			inStream.close();
		} catch (MalformedURLException e) {
		} catch (IOException e) {
		}
		return image;
	}

	/********************** Search Filter *******************************************************************/
	private TextWatcher filterTextWatcher = new TextWatcher() {
		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count,int after) {
		}

		// adapter holds the last section adapter created in handleMessage, so each keystroke goes
		// through that adapter's filter; before any section exists nothing happens.
		public void onTextChanged(CharSequence s, int start, int before,int count) {
			if (adapter != null) {
				adapter.getFilter().filter(s);
			}
		}
	};
	
	
	/**
	 * Searches all attendees, not just one section, and switches the frame between the search list
	 * and the sectioned list.
	 */
	public class AttendeeNameFilter extends Filter {
		boolean hasQuery;
		HashMap<String, ArrayList<AttendeesData>> filteredMap;

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// Lowercases the query so matching ignores case on both sides.
			constraint = constraint.toString().toLowerCase();
			FilterResults result = new FilterResults();
			if (constraint != null && constraint.toString().length() > 0) {
				hasQuery = true;
				List<AttendeesData> filterList = new ArrayList<AttendeesData>();
				// Works on a copy of GridHome.attendeeList, so the shared list is not touched by
				// filtering.
				List<AttendeesData> list = new ArrayList<AttendeesData>(GridHome.attendeeList);
				Collections.copy(list, GridHome.attendeeList);
				for (int i = 0, l = list.size(); i < l; i++) {
					AttendeesData attendee = list.get(i);
					// Substring match on first name, last name or keywords; "an" matches both
					// "Ann" and "Dean".
					if (attendee.getFirst_name().toLowerCase().contains(constraint)
							|| (attendee.getLast_name().toLowerCase().contains(constraint))
							|| (attendee.getKeywords().toLowerCase().contains(constraint)))
						filterList.add(attendee);
				}
				result.count = filterList.size();
				result.values = filterList;
				
			} else {
				// An empty query returns results with no values and a count of 0.
				hasQuery = false;
			}
			return result;
		}

		@Override
		protected void publishResults(CharSequence constraint,FilterResults results) {
			// A non-empty query shows one "Searched Results" section even when nothing matched, as
			// an empty list is put in place of null.
			if (constraint != null && constraint.length() > 0) {
				if (results.values == null) {
					results.values = new ArrayList<AttendeesData>();
				}
				filteredMap = new HashMap<String, ArrayList<AttendeesData>>();
				filteredMap.put("Searched Results",(ArrayList<AttendeesData>) results.values);
				ArrayList<String> alist = new ArrayList<String>();
				alist.add("Searched Results");
				Comparator<AttendeesData> attendeeNameSort = new Comparator<AttendeesData>() {
					public int compare(AttendeesData object1,AttendeesData object2) {
						return object1.getLast_name().compareTo(object2.getLast_name());
					}
				};
				// Sorts results.values itself, since the map holds that same list, so the click
				// index below lines up with the rows shown.
				Collections.sort(filteredMap.get(alist.get(0)),attendeeNameSort);
				AttendeLazyAdapter adapter = new AttendeLazyAdapter(activity,null, filteredMap.get(alist.get(0)));
				SeparatedListAdapter adaptersepnew = new SeparatedListAdapter(context);
				adaptersepnew.addSection(alist.get(0), adapter);
				searchList.setAdapter(adaptersepnew);
				searchList.setOnItemClickListener(new AdapterView.OnItemClickListener(){
					public void onItemClick(AdapterView<?> arg0, View arg1,int arg2, long arg3) {
						// Row 0 is the section header, so row n maps to result n - 1; tapping row
						// 3 opens result 2.
						AttendeesData adata = ((ArrayList<AttendeesData>) results.values).get(arg2 - 1);						
						Intent attIntent = new Intent(context,AttendeeDetailsActivity.class);
						attIntent.putExtra("Attendee_id", adata.getAttendee_id());
						context.startActivity(attIntent);
						homeScreen.overridePendingTransition(R.anim.slide_right_in,R.anim.slide_right_out);
					}
				});
				
				// Swaps the search list into the frame in place of the sectioned list.
				frmLayout.removeAllViews();
				frmLayout.addView(viewSearch);
			} else {
				
				// Clearing the query reattaches the full sectioned adapter and shows the main list
				// again.
				list.setAdapter(adaptersep);
				frmLayout.removeAllViews();
				frmLayout.addView(viewMain);
			}
		}
	}
	
	/**
	 * The constructor does all the work: it loads the current bannerUrl into bannerWebView in a
	 * layout chosen by screen width.
	 */
	public class BannerWebViewTask {

		public BannerWebViewTask() {

			// imgNo still points at this banner here, since the runnable advances it only after
			// construction.
			bannerIndex = imgNo;
			bannerWebView.setWebViewClient(new HelloBannerWebViewTask());
			String data;
			// The URL is HTML-escaped because it is placed inside an attribute of generated
			// markup.
			String bannerSrc = TextUtils.htmlEncode(bannerUrl);
			// Widths of 720 or 540 size the image to the screen height; these widths are checked
			// first, though both also fall in the next range.
			if (SplashScreen.width == 720 || SplashScreen.width == 540) {
				data = "<html><head><title>Example</title><meta name=\"viewport\"\"content=\"height="+ SplashScreen.height+ ", initial-scale=0.65 \" /></head>";
				data = "<html><body><center><img height=\"" + SplashScreen.height + "\" src=\"" + bannerSrc + "\" /></center></body></html>";
				bannerWebView.loadData(data, "text/html", null);
			} else if (SplashScreen.width > 480 & SplashScreen.width < 800) {
				data = "<html><head><title>Example</title><meta name=\"viewport\"\"content=\"width="+ SplashScreen.width + ", initial-scale=0.65 \" /></head>";
				data += "<body><center><img width=\"" + SplashScreen.width + "\" src=\"" + bannerSrc + "\" /></center></body></html>";
				bannerWebView.loadData(data, "text/html", null);
			} else {
				// Any other width loads the image URL directly, without a wrapper page.
				bannerWebView.loadUrl(bannerUrl);
			}
		}

	}
	
	/**
	 * Routes links from banner pages: phone numbers to the dialer, PDFs to a viewer, and anything
	 * else to the banner's goto page.
	 */
	public class HelloBannerWebViewTask extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			if (url.indexOf("tel:") > -1) { /* Make phone call */
				Log.e("msg=", "catured tel");
				context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
			} else if (url.indexOf(".pdf") > -1) { /* Open pdf file */
				Intent pdfView = new Intent(Intent.ACTION_VIEW);
				pdfView.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} else { /* To open given url in a browser */
				// Opens the current banner's goto URL, not the URL that was clicked.
				String bannerGotoUrl = GridHome.BannerListElement.get(bannerIndex).getGoto_url();
				Log.e("Banner url...", bannerGotoUrl);

				Intent bannerGoToIntent = new Intent(context,SettingClassActivity.class);
				bannerGoToIntent.putExtra("loginPage", false);
				bannerGoToIntent.putExtra("bannerGotoUrl", bannerGotoUrl);
				context.startActivity(bannerGoToIntent);

			}
			// Returning true keeps the banner WebView from navigating itself in every case.
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}
	}

	/**
	 * Stores strings in the app-private "prefs_file" preferences.
	 */
	public class PersistentConfig {

		private static final String PREFS_NAME = "prefs_file";
		private SharedPreferences settings;

		public PersistentConfig(Context context) {
			this.settings = context.getSharedPreferences(PREFS_NAME,Context.MODE_PRIVATE);
		}

		public String getCookieString(String Name) {
			// Returns an empty string for a name that was never stored.
			return this.settings.getString(Name, "");
		}

		public void setCookie(String Name, String cookie) {
			SharedPreferences.Editor editor = this.settings.edit();
			editor.putString(Name, cookie);
			// commit writes synchronously, so the value is on disk when this returns.
			editor.commit();
		}
	}

	/**
	 * Attached to the banner WebView; it always returns true, so the touch is consumed and the
	 * WebView's own touch handling does not run.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try {
			// Only the first touch while the flag is true opens the banner and logs AD_CLICK.
			// SettingClassActivity sets the flag back to true when it closes.
			if (touchOnBanner) {
				Log.e("touch on web view...", "touch on web view...");
				String bannerGotoUrl = GridHome.BannerListElement.get(bannerIndex).getGoto_url();
				Log.e("Banner url...", bannerGotoUrl);
				
				Date date = new Date();
				String timeStamp = new Timestamp(date.getTime()).toString();
				
				ReportDataProcessor rdp = new ReportDataProcessor(activity);
				ReportDataProcessor.ReportDataHelper rdh = rdp.new ReportDataHelper(activity);
				long res = rdh.insertTrackReportIntoDB(GridHome.attId,GridHome.BannerListElement.get(bannerIndex).getAd_id(),"AD_CLICK",ConstantData.EVENT_Id,ConstantData.DEVICEID,timeStamp);
				Log.e("Track Inserted result into db..",""+res);
				
				Intent bannerGoToIntent = new Intent(context,SettingClassActivity.class);
				bannerGoToIntent.putExtra("loginPage", false);
				bannerGoToIntent.putExtra("bannerGotoUrl", bannerGotoUrl);
				context.startActivity(bannerGoToIntent);

				touchOnBanner = false;
			}
		} catch (Exception e) {		}
		// Errors such as an empty banner list are swallowed, and the touch is still consumed.
		return true;
	}
	
}
