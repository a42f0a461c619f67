/*
 * Builds and shows a speaker directory screen inside GridHome's frame each time a message arrives,
 * using the letter list and per-letter speaker lists held in SpeakerDataProcessor. handleMessage
 * inflates and themes the layout, starts a rotating ad banner, records a list-view track report,
 * builds a tappable letter index and a sectioned list with one header row per letter, then swaps
 * the result into GridHome.frmlayout. Typing in the search box runs a name filter whose results
 * replace the list in the inner frame, and clearing the box restores the full list. Tapping a
 * speaker opens SpeakerDetailsActivity with its attendee id, while a banner tap records an ad
 * click and opens that banner's goto URL. bannerIndex and imgNo carry the banner position between
 * the rotation and the click handlers.
 */
package torbevo.ATA2012.data;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.Editable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TableRow;
import android.widget.TextView;

import torbevo.ATA2012.GridHome;
import torbevo.ATA2012.LoginPageActivity;
import torbevo.ATA2012.NetworkConnectivityListener;
import torbevo.ATA2012.PersistentCookieStore;
import torbevo.ATA2012.R;
import torbevo.ATA2012.SettingClassActivity;
import torbevo.ATA2012.SpeakerDetailsActivity;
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
 * The implicit super() binds this Handler to the Looper of the constructing thread; since
 * handleMessage builds views, it has to be created and messaged on the UI thread. The class also
 * listens for touches on the banner WebView.
 */
public class SpeakerHandler extends Handler implements View.OnTouchListener {
	
	/**
	 * Static views and lists are shared by every instance and replaced on each handleMessage; the
	 * filter callbacks and side-index clicks read whichever were built last.
	 */
	static LayoutInflater layoutInflator;
	SpeakerLazyAdapter adapter;
	ScheduleData sdata;
	SpeakerData adata;
	static FrameLayout frmLayout;
	EditText edtText;
	LinearLayout sideIndex;
	public static View view;
	static View innerView;
	public static View viewInner;
	public static View viewSearch;
	public static View viewMain;
	public static View viewSessionDetials;
	/**
	 * Cleared when the home button leaves this screen; nothing in this class sets it to true.
	 */
	public static boolean addButtonBooleanFromSpeaker=false;
	/**
	 * Text size for each side-index letter, passed to TextView.setTextSize, which takes
	 * scale-independent pixels by default.
	 */
	int ALPHA_HEIGHT = 12;
	static ListView list;
	static ListView searchList;
	Context context;
	Activity activity; 
	public ProgressDialog progress;
	ProgressDialog prodressDialog;
	ImageView speakerImage;
	ArrayList<Object[]> indexList;
	Handler sessionHandler;

	 ArrayList<ScheduleData> sessionsListForSpeaker;
	 int sideIndexHeight;
	 String[] speakersIDs;
	 ArrayList<String> speakersListFromList=new ArrayList<String>();
	ArrayList<SpeakerData> speakersList=new ArrayList<SpeakerData>();

	
	boolean viewFromSessionDetail;
	Handler handler=new Handler();
	Handler removeSessionhadler=new Handler();
	ScheduleHandler sh=new ScheduleHandler(null);
	Handler hand=new Handler();
	String eventResult ="";
	static Animation animShowin, animShowout,animShowrightin, animShowrightout; 
	LayoutInflater inflator;
	static SeparatedListAdapter adaptersep;
	private NetworkConnectivityListener m;
	/**
	 * Last touch coordinates on the side index, stored by its touch listener.
	 */
	private static float sideIndexX, sideIndexY;
	int indexListSize;
	GridHome gridHome;
	SpeakerLazyAdapter.ViewHolder holder;
	WebView bannerWebView, mesWebView;
	String editUrl, bannerUrl;
	/**
	 * Position in GridHome.BannerListElement of the banner now on screen; set when a banner is
	 * loaded and read by the click handlers, so a tap goes to the banner that is showing rather
	 * than the next one.
	 */
	static int bannerIndex;
	Runnable bannerRunnable;
	/**
	 * Position of the next banner to load; wraps to 0 after the last entry.
	 */
	int imgNo=0;
	
	String att_id="", registration_required="";
	/**
	 * context has to be a GridHome activity: it is cast to both Activity and GridHome, and any
	 * other type throws ClassCastException here.
	 */
	public SpeakerHandler(Context context) {
		this.context=context;
		activity=(Activity)this.context;
		this.gridHome = (GridHome) context;
	}
	
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		// The whole screen is inflated anew on every message, so earlier views, listeners and
		// adapters are dropped rather than reused.
		layoutInflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = layoutInflator.inflate(R.layout.exhibitor_main_layout,null);
		
		View edit_bg = view.findViewById(R.id.edit_bg);
		
		// A missing or unparsable theme colour makes Color.parseColor throw, which is ignored and
		// leaves the layout's own background.
		try {
			if (!GridHome.color_theme.equals("")) {
				edit_bg.setBackgroundColor(Color.parseColor(GridHome.color_theme));
			}
		} catch (Exception e) {
		}
		
		TextView txt = (TextView) view.findViewById(R.id.main_heading);
		edtText = (EditText)view.findViewById(R.id.exhibitor_filter_edtTxt);
		// With a display name of, say, Presenters the title reads Presenters and the hint Search
		// Presenters; an empty name falls back to Speakers.
		if(!GridHome.displayName.equals("")){
			txt.setText(GridHome.displayName);
			edtText.setHint("Search "+GridHome.displayName);
			}
		else {
			txt.setText("Speakers");
			edtText.setHint("Search Speakers");
		}

		try {
			bannerWebView = (WebView) view.findViewById(R.id.bannerImageViewId);
			bannerWebView.setOnTouchListener(SpeakerHandler.this);

			// A rebuild drops the earlier screen's pending banner, so only one rotation runs.
			if(bannerRunnable!=null) GridHome.frmlayout.removeCallbacks(bannerRunnable);
			// Each run shows one banner and reposts itself after ConstantData.AD_DISPLAY_TIME, so
			// rotation continues until the callback is removed; with an empty list the banner view
			// is hidden and the chain stops.
			bannerRunnable = new Runnable() {
				public void run() {
					if(GridHome.BannerListElement.equals(null) || GridHome.BannerListElement.isEmpty()){
						bannerWebView.setVisibility(View.GONE);

					}else{
					try {
						// If imgNo is out of range because the list shrank, get throws and imgNo
						// restarts at 0, while bannerUrl keeps its earlier value for this round.
						bannerUrl = GridHome.BannerListElement.get(imgNo).getImage_url();	
						Log.e("Banner url...", bannerUrl);
					} catch (Exception e) {
						imgNo=0;
					}
					// The constructor does all the work: it copies imgNo into bannerIndex before
					// the increment below and loads bannerUrl into the WebView.
					new BannerWebViewTask();
					// With three banners, imgNo goes 0, 1, 2 and then wraps back to 0.
					imgNo++;
					if(imgNo>=GridHome.BannerListElement.size()){
						imgNo=0;
					}

					bannerWebView.postDelayed(bannerRunnable, ConstantData.AD_DISPLAY_TIME);
					}
				};
			};
			// The first banner is shown as soon as the message queue reaches this callback.
			bannerWebView.postDelayed(bannerRunnable, 0);

		} catch (Exception e) {

			Log.e("Execption in loading in banner list","NO record for bannder...");
		}
	
		
		
		View speakerHeaderId = view.findViewById(R.id.speakerHeaderId);
		try {
			if (GridHome.app_header_image_BD != null) {
				speakerHeaderId.setBackgroundDrawable(GridHome.app_header_image_BD);
				Log.e("Changed the top_nav_header at run time", "Changed the top_nav_header at run time");
			}
		} catch (Exception e) {
		}

		View speakerLayoutId = view.findViewById(R.id.speakerLayoutId);
		try {
			if (GridHome.appBgColorCode != 0) {
				speakerLayoutId.setBackgroundColor(GridHome.appBgColorCode);
				Log.e("Changed the app_background_image_BD at run time", "Changed the app_background_image_BD at run time");
			}
		} catch (Exception e) {
			Log.e("Execption in app_background_image_BD image...", e.toString());
		}	
		
		Date date1 = new Date();

		// Records one SPEAKER_LIST_VIEW row each time the screen is built, stamped with the
		// current time; the attendee id fills both the user and item fields.
		ReportDataProcessor rdp = new ReportDataProcessor(this.activity);
		long res = rdp.new ReportDataHelper(this.activity).insertTrackReportIntoDB(GridHome.attId, GridHome.attId,
				"SPEAKER_LIST_VIEW", ConstantData.EVENT_Id, ConstantData.DEVICEID, new Timestamp(date1.getTime()).toString());
		Log.e("Track Inserted result into db..", "" + res);
		
		
		
		sessionHandler=new Handler();
		edtText.addTextChangedListener(filterTextWatcher);
		// The four slide animations are loaded into static fields on every build; this method
		// itself starts none of them.
		animShowin = AnimationUtils.loadAnimation(this.context, R.anim.slide_in);
		animShowout = AnimationUtils.loadAnimation(this.context, R.anim.slide_out);
		animShowrightin = AnimationUtils.loadAnimation(this.context, R.anim.slide_right_in);
		animShowrightout = AnimationUtils.loadAnimation(this.context, R.anim.slide_right_out);
		Button eventHome = (Button)view.findViewById(R.id.exhibitorEventListBtn);
		try {
			if(!GridHome.app_dashboard_button.equals(null)){
				eventHome.setBackgroundDrawable(GridHome.app_dashboard_button);
				Log.e("Changed the dashboard button at run time","Changed the dashboard button at run time");
			}
		} catch (Exception e) {
			
		}
		// Going home starts a new GridHome and finishes the current activity, so Back does not
		// return to this screen.
		eventHome.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Log.i("eventlistbtn","         eventlistbtn");
				try{
					addButtonBooleanFromSpeaker = false;
					Intent intent = new Intent(SpeakerHandler.this.context,
							GridHome.class);
					SpeakerHandler.this.context.startActivity(intent);
					SpeakerHandler.this.activity.finish();
					SpeakerHandler.this.activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
				}catch (Exception e) {
					e.printStackTrace();
				}	
			}
		});
		frmLayout = (FrameLayout) view.findViewById(R.id.exhibitorFrameLayout);
		// Index entries follow charList order, so the letter order at the side matches the section
		// order in the list.
		indexList = createIndex(SpeakerDataProcessor.charList);
		
		viewMain = layoutInflator.inflate(R.layout.exhibitor_frame_layout_child,null);
		sideIndex = (LinearLayout)viewMain.findViewById(R.id.sideIndex);
		sideIndexHeight = GridHome.frmlayout.getHeight();
		Log.i("view "+view.getHeight(), ""+view.getHeight());
		// create a new textview for each alphabet
		sideIndex.removeAllViews();
		indexListSize = indexList.size();
		// delta ends as 1 for any non-empty index, since the size is divided by itself, so one
		// TextView is added per letter; an empty index throws ArithmeticException, which is
		// caught, and the loop then never runs.
		int tmpIndexListSize = indexListSize;
		Log.i("sideIndex.getHeight() "+sideIndex.getHeight(), ""+sideIndex.getHeight());
		double delta = Math.floor(sideIndex.getHeight()/10);
		delta = 0;
		try {
			delta = indexListSize/tmpIndexListSize;
		} catch (Exception e) {
			e.printStackTrace();
		}
		// i counts from 1, so i-1 is the zero-based index entry.
		for (double i = 1; i <= indexListSize; i+=delta) {
			Object[] tmpIndexItem = indexList.get((int) i-1);
			final int index = (int) i-1;
			final int elem = Integer.parseInt(tmpIndexItem[1].toString());
			String tmpLetter = tmpIndexItem[0].toString();

			TextView tmpTV = new TextView(context);
			final SpannableString str = SpannableString.valueOf(tmpLetter);
		    str.setSpan(new StyleSpan(Typeface.BOLD), 0, str.length(), 0);
			tmpTV.setText(str);
			tmpTV.setTextColor(context.getResources().getColor(R.color.black));
			tmpTV.setGravity(Gravity.CENTER);
			tmpTV.setTextSize(ALPHA_HEIGHT);
			tmpTV.setClickable(true);
			tmpTV.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					// index + elem is the letter's row in the list, because index headers and elem
					// speakers come before it. For A with 3 speakers and B with 2, B is entry 1
					// with 3 speakers before it, so a tap selects row 4, B's header.
					list.setSelection(index + elem);
				}
			});
			android.widget.TableRow.LayoutParams params = new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT,1.0f);
			tmpTV.setLayoutParams(params);
		 
			sideIndex.addView(tmpTV);
		}
		sideIndex.setOnTouchListener(new View.OnTouchListener() {            
	            public boolean onTouch(View v, MotionEvent event) 
		        {

		        	sideIndexX = event.getX();
		        	sideIndexY = event.getY();                            
		            // Only records the position; returning false lets the layout handle the event
		            // as usual.
		            return false;
		        }
		    });
		    
		    
		
		
		// A fresh separated adapter collects one section for each letter that has a speaker list.
		adaptersep=  new SeparatedListAdapter(context);
	    viewSearch = layoutInflator.inflate(R.layout.exhibitor_frame_layout_search_child,null);
	    searchList = (ListView)viewSearch.findViewById(R.id.exhibitorSearchList);
		list=(ListView)viewMain.findViewById(R.id.exhibitorList);

	    // Sections are added in charList order; letters without a map entry are skipped.
	    for(int i=0 ; i<SpeakerDataProcessor.charList.size();i++)
	    {
	    	
			listingSeparatedContent(i);
	    	
	    }
	    list.setAdapter(adaptersep);
	    
	    // getItem on the separated adapter maps the tapped row through the section headers;
	    // headers are disabled and cannot be tapped, so the item is a SpeakerData.
	    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				adata =(SpeakerData) arg0.getAdapter().getItem(arg2);
				Intent spkIntent = new Intent(SpeakerHandler.this.context, SpeakerDetailsActivity.class);
				spkIntent.putExtra("speaker_id", adata.getAttendee_id());
				SpeakerHandler.this.context.startActivity(spkIntent);
				SpeakerHandler.this.activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
			}
		});
	    // The main list goes into the inner frame, then the whole screen replaces whatever
	    // GridHome was showing.
	    frmLayout.removeAllViews();
	    frmLayout.addView(viewMain);  
	    GridHome.frmlayout.removeAllViews();
	    GridHome.frmlayout.addView(view);	
	      
	}

	// This method is for listing speakers for sorted order
	private void listingSeparatedContent(int i) {
		// A letter with no map entry adds no section, so no header appears for it.
		if(SpeakerDataProcessor.speakerMap.get(SpeakerDataProcessor.charList.get(i)) != null)
		{
			Comparator<SpeakerData> SpeakerTrackSort = new Comparator<SpeakerData>(){

				public int compare(SpeakerData object1, SpeakerData object2)
				{
					return object1.getLast_name().compareTo(object2.getLast_name());
					
				}   	    	  
			};

			// Sorts the shared list in SpeakerDataProcessor.speakerMap in place by last name.
			// String.compareTo is case-sensitive, so Zed sorts before adams.
			Collections.sort(SpeakerDataProcessor.speakerMap.get(SpeakerDataProcessor.charList.get(i)), SpeakerTrackSort);
			ArrayList<SpeakerData> sectionSpeakers=SpeakerDataProcessor.speakerMap.get(SpeakerDataProcessor.charList.get(i));
			// Walks backwards so each remove shifts only entries already checked; hidden speakers
			// are removed from the shared map list itself, so they stay gone on later rebuilds.
			for (int c = sectionSpeakers.size()-1; 	c > -1; 	c--) {
				if(sectionSpeakers.get(c).getHide_attendee().equals("y")){
					sectionSpeakers.remove(c);
				}
			}
			
				// Each section gets its own lazy adapter; the adapter field ends up holding the
				// last section's adapter, which the search box filters through.
				adapter = new SpeakerLazyAdapter(activity,null,sectionSpeakers);
				Log.e("ssssssss","nnnnnnnnnn   "+SpeakerDataProcessor.charList.get(i));
				adaptersep.addSection(SpeakerDataProcessor.charList.get(i),adapter);
		}
	}
	
	// Builds the side index: each entry holds the letter, the number of speakers
	// before it and its position in the separated list (headers included)

	private ArrayList<Object[]> createIndex(ArrayList<String> strArr) {
		Object[] tmpIndexItem = null;
		ArrayList<Object[]> tmpIndexList = new ArrayList<Object[]>();

		int index = 0;
		int num = 0;

		// Every letter in strArr needs a speakerMap entry; a missing one throws
		// NullPointerException on the size calls below.
		for (int j = 0; j < strArr.size(); j++) {

			String currentLetter = strArr.get(j);
			tmpIndexItem = new Object[3];
			tmpIndexItem[0] = currentLetter;
			// For A with 3 speakers and B with 2, the entries are [A, 0, 0] and [B, 3, 4].
			tmpIndexItem[1] = num;
			tmpIndexItem[2] = index;
			// Each letter takes its speaker count plus one header row.
			index += SpeakerDataProcessor.speakerMap.get(currentLetter).size() + 1;
			num += SpeakerDataProcessor.speakerMap.get(currentLetter).size();

			tmpIndexList.add(tmpIndexItem);
		}

		return tmpIndexList;
	}

	/**
	 * Downloads and decodes the image on the calling thread, blocking it until the stream is read;
	 * a null or empty URL is ignored, and speakerImage has to be set beforehand. URL and I/O
	 * errors are printed and leave the image unchanged.
	 */
	public void getBitmap(String imageUrl) {
		if(imageUrl != null && !imageUrl.equals(""))
		{
			try 
			{	
				Log.i("url$$$$",imageUrl);
				URL url = new URL(imageUrl);
				Bitmap bitmap = BitmapFactory.decodeStream((InputStream) url.getContent());
				speakerImage.setImageBitmap(bitmap);
				}catch (MalformedURLException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		
	}

	/**
	 * Loads editUrl into mesWebView after copying the saved attendee cookie into the WebView
	 * cookie store; editUrl, mesWebView and progress have to be set before execute.
	 */
	private class WebViewTask extends AsyncTask<Void, Void, Boolean> {

		List<Cookie> cookies = null;
		PersistentCookieStore pcs = new PersistentCookieStore(
				SpeakerHandler.this.context);
		CookieManager cookieManager;
		String sessionCookie;

		@Override
		protected void onPreExecute() {
			// CookieSyncManager has to exist before syncing; session cookies are cleared so that
			// only the attendee cookie set later is sent.
			CookieSyncManager.createInstance(context);
			cookieManager = CookieManager.getInstance();
			sessionCookie = new PersistentConfig(SpeakerHandler.this.context)
					.getCookieString("Attendee_id");
			// getCookieString returns an empty string, not null, for a missing key, so this branch
			// runs whether or not a value was saved.
			if (sessionCookie != null) {
				cookieManager.removeSessionCookie();
			}
			super.onPreExecute();
		}

		@Override
		protected Boolean doInBackground(Void... param) {
			// Only a one-second pause; the result is unused, and the work happens in onPostExecute
			// on the UI thread.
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
					// A later cookie with the same name overwrites an earlier one, and the
					// attendee id is also copied into GridHome.attId.
					for (int i = 0; i < cookies.size(); i++) {
						if (cookies.get(i).getName()
								.contentEquals("attendee_id")) {

							GridHome.attId = cookies.get(i).getValue();
							LoginPageActivity.cookies_attId = cookies.get(i);
						}
						if (cookies.get(i).getName()
								.contentEquals("event_id")) {

							LoginPageActivity.cookies_EventId = cookies.get(i);
						}
						if (cookies.get(i).getName()
								.contentEquals("organization_id")) {

							LoginPageActivity.cookies_ORGId = cookies.get(i);
						}

					}
				}

				try {
					// Builds a value of the form name=value; domain=host from the saved attendee
					// cookie; if none is saved, the NullPointerException is caught and no cookie
					// is set.
					String cookieString = LoginPageActivity.cookies_attId
							.getName()
							+ "="
							+ LoginPageActivity.cookies_attId
									.getValue()
							+ "; domain="
							+ LoginPageActivity.cookies_attId.getDomain();
					cookieManager.setCookie(editUrl, cookieString);

				} catch (Exception e) {
					Log.e("No cookies in Setting class...", e.toString());
				}

				CookieSyncManager.getInstance().sync();
				CookieSyncManager.getInstance().sync();
			}

			WebSettings webSettings = mesWebView.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setBuiltInZoomControls(true);

			mesWebView.setWebViewClient(new WebViewClient() {

				// Keeps followed links inside the same WebView instead of handing them to another
				// app.
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url) {
					view.loadUrl(url);
					return true;
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					// Hide the progress dialog
					try {
						// The first finished page closes the progress dialog; a null dialog
						// throws, and the exception is ignored.
						if (progress.isShowing()) {
							progress.dismiss();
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
	 * Flattens named sections into one list: each section takes one header row followed by its
	 * adapter's rows, in the order the sections were added.
	 */
	public class SeparatedListAdapter extends BaseAdapter {

		/**
		 * LinkedHashMap keeps insertion order, matching the headers order that getView indexes by
		 * section number. Section names therefore have to be distinct, since a repeated name adds
		 * a second header while the map keeps one entry.
		 */
		public final Map<String, Adapter> sections = new LinkedHashMap<String, Adapter>();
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
		 * Walks the sections and subtracts each size. With A of 3 and B of 2, position 5 passes A
		 * (size 4) leaving 1, which is B's first item; position 4 returns the string B, and any
		 * position past the end returns null.
		 */
		public Object getItem(int position) {
			for (Object section : this.sections.keySet()) {
				Adapter adapter = sections.get(section);
				int size = adapter.getCount() + 1;

				if (position == 0)
					return section;
				if (position < size)
					return adapter.getItem(position - 1);

				// otherwise jump into next section
				position -= size;
			}
			return null;
		}

		/**
		 * For A of 3 and B of 2 this gives 4 + 3 = 7.
		 */
		public int getCount() {
			// total together all sections, plus one for each section header
			int total = 0;
			for (Adapter adapter : this.sections.values())
				total += adapter.getCount() + 1;
			return total;
		}

		/**
		 * Type 0 is kept for headers, and each section's types follow in order, matching the
		 * offsets that getItemViewType adds.
		 */
		public int getViewTypeCount() {
			// assume that headers count as one, then total all sections
			int total = 1;
			for (Adapter adapter : this.sections.values())
				total += adapter.getViewTypeCount();
			return total;
		}

		/**
		 * Returns 0 for a header and, for an item, 1 plus the type counts of earlier sections plus
		 * the inner type; a position past the end gives -1.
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

				// otherwise jump into next section
				position -= size;
				type += adapter.getViewTypeCount();
			}
			return -1;
		}

		public boolean areAllItemsSelectable() {
			return false;
		}

		/**
		 * Headers report type 0 and so cannot be selected or clicked.
		 */
		@Override
		public boolean isEnabled(int position) {
			return (getItemViewType(position) != TYPE_SECTION_HEADER);
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int sectionnum = 0;
			for (Object section : this.sections.keySet()) {
				Adapter adapter = sections.get(section);
				int size = adapter.getCount() + 1;

				if (position == 0) {
					// Headers are drawn by the ArrayAdapter at the section's number, in bold with
					// ConstantData.typeface and with the theme colour when it parses; convertView
					// is passed to whichever adapter owns the row.
					TextView view=(TextView) headers.getView(sectionnum, convertView, parent);
					view.setTypeface(ConstantData.typeface, Typeface.BOLD);
					
					try {
						if(!GridHome.color_theme.equals("")){
							view.setBackgroundColor(Color.parseColor(GridHome.color_theme));
						}
					} catch (Exception e) {
					}
					return view;
				}
				if (position < size)
					return adapter.getView(position - 1, convertView, parent);

				// otherwise jump into next section
				position -= size;
				sectionnum++;
			}
			return null;
		}

		/**
		 * Ids are just positions, so they change whenever the sections change.
		 */
		public long getItemId(int position) {
			return position;
		}

	}
	/************* Filter Results ***************/

	private TextWatcher filterTextWatcher = new TextWatcher() {

		public void afterTextChanged(Editable s) {
		}

		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		// Each keystroke runs the filter of the adapter field, the last section adapter built;
		// before any section exists, nothing happens.
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			if (adapter != null) {
				adapter.getFilter().filter(s);
			}
		}

	};
	/**
	 * Filter that searches the specified text in the speaker names
	 * ***************/
	public class SpeakerNameFilter extends Filter {
		/**
		 * Holds the single Searched Results section built by publishResults.
		 */
		HashMap<String, ArrayList<SpeakerData>> filteredMap;
		boolean hasQuery;

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// Lower-cases the query so matching ignores case; Filter runs this step on a worker
			// thread.
			constraint = constraint.toString().toLowerCase();
			FilterResults result = new FilterResults();
			// An empty query leaves the result without values, and publishResults then shows the
			// full list again.
			if (constraint != null && constraint.toString().length() > 0) {
				hasQuery = true;
				List<SpeakerData> filterList = new ArrayList<SpeakerData>();
				// Scans a copy of GridHome.speakerList rather than the shared list itself.
				List<SpeakerData> copyList = new ArrayList<SpeakerData>(GridHome.speakerList);
				Collections.copy(copyList, GridHome.speakerList);
				int l = copyList.size();

				for (int i = 0; i < l; i++) {
					SpeakerData speaker = copyList.get(i);
					// Case-insensitive substring match on either first or last name; hidden speakers,
					// left out of the list, are left out of the results too.
					if (!speaker.getHide_attendee().equals("y") && (speaker.getFirst_name().toLowerCase().contains(constraint)	|| speaker.getLast_name().toLowerCase().contains(constraint)))
						filterList.add(speaker);
				}
				result.count = filterList.size();
				result.values = filterList;
			} else {
				hasQuery = false;
			}
			return result;
		}

		@SuppressWarnings("unchecked")
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// Branches on the query, not the count, so a query that matches nobody still shows an
			// empty Searched Results section.
			if (constraint != null && constraint.length() > 0) {
				if (results.values == null)
					results.values = new ArrayList<SpeakerData>();
				filteredMap = new HashMap<String, ArrayList<SpeakerData>>();
				filteredMap.put("Searched Results",	(ArrayList<SpeakerData>) results.values);
				ArrayList<String> alist = new ArrayList<String>();
				alist.add("Searched Results");
				Comparator<SpeakerData> speakerTrackSort = new Comparator<SpeakerData>() {

					public int compare(SpeakerData object1,SpeakerData object2) {
						return object1.getLast_name().compareTo(	object2.getLast_name());
					}
				};
				// Sorting the list held in results.values in place keeps it in the same order as
				// the rows the click handler indexes.
				Collections.sort(filteredMap.get(alist.get(0)),	speakerTrackSort);
				SpeakerLazyAdapter adapter = new SpeakerLazyAdapter(
						activity, null,filteredMap.get(alist.get(0)));
				SeparatedListAdapter adaptersepnew = new SeparatedListAdapter(
						context);
				adaptersepnew.addSection(alist.get(0), adapter);
				searchList.setAdapter(adaptersepnew);
				searchList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					public void onItemClick(AdapterView<?> arg0, View arg1,
							int arg2, long arg3) {
						// Row 0 is the section header, so row n is result n-1; tapping row 1 opens
						// the first match.
						adata = ((ArrayList<SpeakerData>) results.values)
								.get(arg2 - 1);
						Intent spkIntent = new Intent(SpeakerHandler.this.context,	SpeakerDetailsActivity.class);
						spkIntent.putExtra("speaker_id", adata.getAttendee_id());
						SpeakerHandler.this.context.startActivity(spkIntent);
						SpeakerHandler.this.activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
					}
				});
				// Search results replace the main list only inside the inner frame; the heading,
				// search box and banner stay.
				frmLayout.removeAllViews();
				frmLayout.addView(viewSearch);
			}
			else{
				// An empty query reattaches the full sectioned adapter and the main view built in
				// handleMessage.
				list.setAdapter(adaptersep);
				frmLayout.removeAllViews();
				frmLayout.addView(viewMain);
			}
		}
	}
	
	/**
	 * Handles navigation from banner content: tel links open the dialer, links containing .pdf
	 * open a viewer, and any other link opens the showing banner's goto URL in
	 * SettingClassActivity rather than the link itself.
	 */
	public class HelloBannerWebViewTask extends WebViewClient {

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
		}

		// Overide the URL
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			if (url.indexOf("tel:") > -1) {
				Log.e("msg=", "catured tel");
				context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
			}else if (url.indexOf(".pdf") > -1){

				Intent intent = new Intent(Intent.ACTION_VIEW);	
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(new Intent(Intent.ACTION_VIEW,	Uri.parse(url)));
			
			}else{
				
				// getting goto url of the banner being shown
				String bannerGotoUrl = GridHome.BannerListElement.get(bannerIndex).getGoto_url();
				Log.e("Banner url...", bannerGotoUrl);
				Intent bannerGoToIntent = new Intent(context, SettingClassActivity.class);	
				bannerGoToIntent.putExtra("loginPage", false);
				bannerGoToIntent.putExtra("bannerGotoUrl", bannerGotoUrl);
				context.startActivity(bannerGoToIntent);
			}
			// Always returns true, so the banner WebView never loads a followed link itself.
			return true;
		}

	}
	/**
	 * Small wrapper over a private SharedPreferences file named prefs_file that stores strings by
	 * key.
	 */
	public class PersistentConfig {
		private SharedPreferences settings;
		private static final String PREFS_NAME = "prefs_file";

		public PersistentConfig(Context context) {
			settings = context.getSharedPreferences(PREFS_NAME,
					Context.MODE_PRIVATE);
		}

		public String getCookieString(String Name) {
			return settings.getString(Name, "");
		}

		/**
		 * commit writes synchronously and blocks until the value is stored.
		 */
		public void setCookie(String Name, String cookie) {
			SharedPreferences.Editor editor = settings.edit();
			editor.putString(Name, cookie);
			editor.commit();
		}
	}
	
	/**
	 * Consumes every touch on the banner by returning true. It acts only when
	 * AttendeesHandler.touchOnBanner is set: it records an AD_CLICK row for the showing banner's
	 * ad id, opens its goto URL, then clears the flag, so each time the flag is set, one screen
	 * opens. Any exception, such as one from an empty banner list, is swallowed.
	 */
	public boolean onTouch(View v, MotionEvent event) {
		try {
			if (AttendeesHandler.touchOnBanner == true) {
				Log.e("touch on web view...", "touch on web view...");
				// getting goto url
				String bannerGotoUrl = GridHome.BannerListElement.get(bannerIndex).getGoto_url();
				Log.e("Banner url...", bannerGotoUrl);
				Date date = new Date();
				//saving ad track report insert into db..
				ReportDataProcessor rdp = new ReportDataProcessor(this.activity);
				long res = rdp.new ReportDataHelper(this.activity).insertTrackReportIntoDB(
						GridHome.attId, GridHome.BannerListElement.get(bannerIndex).getAd_id(), "AD_CLICK",
						ConstantData.EVENT_Id, ConstantData.DEVICEID, new Timestamp(date.getTime()).toString());
				Log.e("Track Inserted result into db..", "" + res);

				Intent bannerGoToIntent = new Intent(context, SettingClassActivity.class);
				bannerGoToIntent.putExtra("loginPage", false);
				bannerGoToIntent.putExtra("bannerGotoUrl", bannerGotoUrl);
				context.startActivity(bannerGoToIntent);
				AttendeesHandler.touchOnBanner = false;
			}
		} catch (Exception e) {

		}
		return true;
	}
	/**
	 * Loads the current bannerUrl into the banner WebView from within its constructor, choosing
	 * the page layout by SplashScreen.width.
	 */
	private class BannerWebViewTask {
		public BannerWebViewTask() {

			bannerIndex = imgNo;

			bannerWebView.setWebViewClient(new HelloBannerWebViewTask());
			// Widths 720 and 540 get an image sized to the screen height; other widths from 481 to
			// 799 get one sized to the width. So 600 takes the second branch, while 480 or 800
			// load the image URL directly.
			if (SplashScreen.width == 720 || SplashScreen.width == 540) {
				String s = "<html><head><title>Example</title><meta name=\"viewport\""
						+ "content=\"height="
						+ SplashScreen.height
						+ ", initial-scale=0.65 \" /></head>";
				String data = "<html><body><center><img height=\""
						+ SplashScreen.height + "\" src=\"" + bannerUrl
						+ "\" /></center></body></html>";
				bannerWebView.loadData(data, "text/html", null);
			} else if (SplashScreen.width > 480 & SplashScreen.width < 800) {
				String data = "<html><head><title>Example</title><meta name=\"viewport\""
						+ "content=\"width="
						+ SplashScreen.width
						+ ", initial-scale=0.65 \" /></head>";
				data += "<body><center><img width=\"" + SplashScreen.width
						+ "\" src=\"" + bannerUrl + "\" /></center></body></html>";
				bannerWebView.loadData(data, "text/html", null);

			} else
				bannerWebView.loadUrl(bannerUrl);
		}
	}

}
