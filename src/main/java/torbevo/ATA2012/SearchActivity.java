/*
 * Lets the user type a query and searches the exhibitor, sponsor, attendee, speaker and session
 * lists kept in static fields of GridHome, showing the matches grouped under section headers.
 * onCreate starts a banner rotation in a WebView that reschedules itself, builds the adapter, and
 * calls fillingLists, which loads any empty GridHome list from the local database. For attendees,
 * fillingLists may also download the data on a worker thread and store it. Each text change runs
 * SearchFilter, which builds a fresh MySearchAdapter off the UI thread and hands it to
 * publishResults for display in searchList. Row clicks and banner touches set
 * ConstantData.currentPage and start detail or link activities.
 */
package torbevo.ATA2012;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import torbevo.ATA2012.data.AttedeesDataProcessor;
import torbevo.ATA2012.data.AttendeesData;
import torbevo.ATA2012.data.AttendeesHandler;
import torbevo.ATA2012.data.ConstantData;
import torbevo.ATA2012.data.ExhibitorData;
import torbevo.ATA2012.data.ExhibitorDataProcessor;
import torbevo.ATA2012.data.GenericDataType;
import torbevo.ATA2012.data.ImageLoader;
import torbevo.ATA2012.data.ReportDataProcessor;
import torbevo.ATA2012.data.ScheduleData;
import torbevo.ATA2012.data.SpeakerData;
import torbevo.ATA2012.data.SpeakerDataProcessor;
import torbevo.ATA2012.data.SponsorData;
import torbevo.ATA2012.data.SponsorDataProcessor;
import torbevo.ATA2012.data.Utility;
import torbevo.ATA2012.data.scheduleDataProcesser;

import org.apache.http.NameValuePair;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

/**
 * Implements OnTouchListener only for the banner WebView, which is registered in onCreate; onTouch
 * handles banner clicks.
 */
public class SearchActivity extends Activity implements View.OnTouchListener{
	EditText searchBar;
	ListView searchList;
	MySearchAdapter adapter;
	Handler mHandler;
	ProgressDialog mProgress = null;
	Runnable rn;
	WebView bannerWebView;
	/**
	 * Position in GridHome.BannerListElement of the banner the next tick of rn will load; it wraps
	 * to 0 after the last one.
	 */
	int imgNo = 0;
	/**
	 * Copy of imgNo taken by BannerWebViewTask before rn increments imgNo, so it indexes the
	 * banner currently on screen; onTouch and HelloBannerWebViewTask read it to find the goto URL
	 * and ad id.
	 */
	static int bannerIndex;
	/**
	 * Image URL of the banner being loaded; rn sets it just before constructing BannerWebViewTask,
	 * which reads it.
	 */
	String editUrl;
	TextView noData;
	View LastClickView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.search);
		// Set here and again in onResume, because the detail screens opened from this one set
		// currentPage to their own names when a row is clicked.
		ConstantData.currentPage = "search";
		try{
			bannerWebView = (WebView) findViewById(R.id.bannerImageViewId);  
			bannerWebView.setOnTouchListener(this);
			// shows the next banner every 7 seconds, hides the view when there are none
			rn = new Runnable() {
				@Override
				public void run() {
					// The else branch posts nothing, so once the banner list is null or empty at a
					// tick, the rotation stops and the view stays hidden.
					if(GridHome.BannerListElement!=null && !GridHome.BannerListElement.isEmpty()){
					editUrl =  GridHome.BannerListElement.get(imgNo).getImage_url();
					Log.e("Banner url...", editUrl);	
					// All the loading work happens in the constructor; the object itself is not
					// kept.
					new BannerWebViewTask();
					// The increment comes after the task copies imgNo into bannerIndex. Example
					// with 3 banners: successive ticks load 0, 1, 2, then 0 again.
					imgNo++;
					if(imgNo >= GridHome.BannerListElement.size())
						imgNo = 0; 
					// Self-reposting keeps the rotation going until onDestroy removes the
					// callback.
					bannerWebView.postDelayed(rn, ConstantData.AD_DISPLAY_TIME);
					}else{
						bannerWebView.setVisibility(View.GONE);
						}		
				}
			}; //end runnable
			// A delay of 0 still queues the first tick, so the first banner loads after onCreate
			// has returned.
			bannerWebView.postDelayed(rn, 0);
		}
		catch(Exception e){
			// If setup fails before rn is assigned, rn stays null, which is why onDestroy checks
			// it before removing callbacks.
			Log.e("Execption in loading in banner list", "NO record for bannder...");
		}
		// Created before fillingLists runs, because that method may show this dialog while
		// attendees download.
		mProgress = new ProgressDialog(this);

		searchBar = (EditText)findViewById(R.id.searchBar);

		searchBar.addTextChangedListener(filterTextWatcher);

		// The editor action only hides the soft keyboard; returning false leaves the default
		// handling of the action in place.
		searchBar.setOnEditorActionListener(new TextView.OnEditorActionListener(){

			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

				InputMethodManager imm;
				try {
					imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
					imm.hideSoftInputFromWindow( searchBar.getWindowToken(), 0);
				} catch (Exception e) {
				}
				return false;
			}
		});

		searchList = (ListView)findViewById(R.id.searchList);
		noData = (TextView)findViewById(R.id.nodata);

		// Must exist before the first text change, since filterTextWatcher calls
		// adapter.getFilter().
		adapter = new MySearchAdapter();
		mHandler = new Handler();
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Called last so the progress dialog, handler and views it uses are already set up.
		fillingLists();
	}

	@Override
	protected void onResume() 
	{
		ConstantData.currentPage = "search";
		super.onResume();
	}

	/**
	 * The banner rotation reschedules itself, so it is removed when the screen goes.
	 */
	@Override
	protected void onDestroy() {
		if(rn!=null) bannerWebView.removeCallbacks(rn);
		super.onDestroy();
	}
	
	/**
	 * Fills each GridHome list only when it is null or empty, so lists already loaded by other
	 * screens are reused. Attendees follow the first event's login setting: without login they are
	 * always loaded; with login they are loaded only when the "info" preference exists, and
	 * otherwise the list is cleared. Parse errors are printed and leave that list as it was.
	 */
	private void fillingLists() {
		//filling attendee list
		GridHome.userpref = getSharedPreferences("userdetails", MODE_PRIVATE);
		// Only the first event's flag is consulted; "n", in any case, takes the branch that does
		// not check stored user details.
		if(GridHome.eventList.get(0).getAttendee_login_required().equalsIgnoreCase("n")){
			
			try{
				// An exception here is swallowed, so attendeeList keeps its previous value and the
				// emptiness check below decides whether to download.
				GridHome.attendeeList = getATTlistviaFromDB("V_ATT");
				}catch(Exception e){}

				if((GridHome.attendeeList==null || GridHome.attendeeList.isEmpty()))
				{
					// Without a connection nothing is downloaded and attendee search finds nothing
					// until the list is filled elsewhere.
					if(Utility.checkInternetConection(SearchActivity.this)){
							mProgress.setMessage("Loading...");
							mProgress.setCancelable(false);
							mProgress.show();
						// The request runs on this worker thread. Dismissing the dialog and
						// replacing the stored rows happen in the runnable posted to mHandler, on
						// the UI thread.
						new Thread() 
						{
							
							@Override
							public void run() {
								String url = "https://conf.eventhost.example/conf/v1/main/attendees.php?event_id="+ConstantData.EVENT_Id+"&format=json";
								final ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
								final String attrefreshresult =  Utility.postData(SearchActivity.this,url, nameValuePairs);
								mHandler.post(new Runnable() {
									
									@Override
									public void run() {
										try {
											if((mProgress!=null)){
												mProgress.dismiss();
											}
										} catch (Exception e) {
										}
										// An empty response is treated as failure, and the stored
										// rows are left untouched. Otherwise deleteAll runs before
										// saveJSONInDB, so the new data replaces the old rows
										// rather than adding to them, and the list is reread so
										// memory matches the database.
										if(!attrefreshresult.equals("")){
											AttedeesDataProcessor adp = new AttedeesDataProcessor(SearchActivity.this);
											AttedeesDataProcessor.AttendeeDataHelper dhelper = adp.new AttendeeDataHelper(SearchActivity.this);
											dhelper.deleteAll();
											adp.saveJSONInDB(attrefreshresult);
											GridHome.attendeeList = getATTlistviaFromDB("V_ATT");
										}
									}
								});
							}
						}.start();
						
					}
				}
		}
		else{
			// When login is required, the presence of the "info" preference gates both reading and
			// downloading attendees.
			if(GridHome.userpref.getString("info",null)!=null)
			{
				try{
					GridHome.attendeeList = getATTlistviaFromDB("V_ATT");
				}catch(Exception e){}

				if((GridHome.attendeeList==null || GridHome.attendeeList.isEmpty())&& Utility.checkInternetConection(SearchActivity.this))
				{
						mProgress.setMessage("Loading...");
						mProgress.setCancelable(false);
						mProgress.show();

						new Thread() 
						{

							@Override
							public void run() {
								String url = "https://conf.eventhost.example/conf/v1/main/attendees.php?event_id="+ConstantData.EVENT_Id+"&format=json";
								final ArrayList<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
								final String attrefreshresult = Utility.postData(SearchActivity.this,url, nameValuePairs);
								mHandler.post(new Runnable() {

									@Override
									public void run() {
										try {
											if((mProgress!=null)){
												mProgress.dismiss();
											}
										} catch (Exception e) {
										}
										if(!attrefreshresult.equals("")){
											AttedeesDataProcessor adp = new AttedeesDataProcessor(SearchActivity.this);
											AttedeesDataProcessor.AttendeeDataHelper dhelper = adp.new AttendeeDataHelper(SearchActivity.this);
											dhelper.deleteAll();
											adp.saveJSONInDB(attrefreshresult);

											GridHome.attendeeList = getATTlistviaFromDB("V_ATT");
										}
									}
								});
							}
						}.start();			

				}
			}	
			else
			{
				// With no stored user details, emptying the list means the Attendees section never
				// gets matches.
				GridHome.attendeeList.clear();
			}
		}
		// filling schedule list
		if(GridHome.scheduleList==null || GridHome.scheduleList.isEmpty())
		{
			// Reads the stored JSON for sessions; a null or empty string leaves scheduleList
			// unchanged.
			String result =  Utility.getJSONStringFromDB("V_SESS", SearchActivity.this);
			if(result != null && !result.equals("")){
				scheduleDataProcesser schdp = new scheduleDataProcesser(SearchActivity.this);
				try {
					GridHome.scheduleList =	schdp.getScheduleListFromJSON(result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		//filling speaker list
		if(GridHome.speakerList==null || GridHome.speakerList.isEmpty())
		{
			String result =  Utility.getJSONStringFromDB("V_SPK", SearchActivity.this);
			if(result != null && !result.equals("")){
				SpeakerDataProcessor sdp = new SpeakerDataProcessor(SearchActivity.this);
				try {
					GridHome.speakerList = sdp.getSpeakersListFromJSON(result);
					// Runs after speakerList has been assigned from the parsed JSON.
					sdp.sortAndGroupAttendeeAlphabetically();  
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		//filling exhibitor list
		if(GridHome.exhibitorList==null || GridHome.exhibitorList.isEmpty()){
			String result =  Utility.getJSONStringFromDB("V_EXB", SearchActivity.this);
			if(result != null && !result.equals("")){
				ExhibitorDataProcessor edp = new ExhibitorDataProcessor(SearchActivity.this);
				try {
					GridHome.exhibitorList =  edp.getExhibitorListFromJSON(result);
					// Relative image paths (non-empty and without "http") get the conference
					// server prefix and are written back into the exhibitor, so rows can load them
					// directly. Entries of iurls for other images stay null and are read only
					// inside this loop.
					String iurls[] = new String[GridHome.exhibitorList.size()];
					for(int i=0;i<GridHome.exhibitorList.size();i++){
						String imageUrl = GridHome.exhibitorList.get(i).getImage();
						if(!imageUrl.equals("") && !imageUrl.contains("http")){
							iurls[i] = "http://conf.eventhost.example/conf/v1/main"+imageUrl;
							GridHome.exhibitorList.get(i).setImage(iurls[i]);
						}
					}
					edp.sortAndGroupExhibitorsAlphabetically();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
		//filling sponsor list
		if(GridHome.sponsorList==null || GridHome.sponsorList.isEmpty()){
			String result =  Utility.getJSONStringFromDB("V_SPONSOR", SearchActivity.this);
			if(result != null && !result.equals("")){
				// Unlike the other processors, this one is constructed without a context.
				SponsorDataProcessor spdp = new SponsorDataProcessor();
				try {
					GridHome.sponsorList = spdp.getSponsorListFromJSON(result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * The table argument is not read by this body; every row comes from the helper's selectAll. If
	 * that throws, the helper is closed and an empty list is returned, so callers never receive
	 * null from here.
	 */
	public ArrayList<AttendeesData> getATTlistviaFromDB(String table){
		AttedeesDataProcessor adp = new AttedeesDataProcessor(SearchActivity.this);
		AttedeesDataProcessor.AttendeeDataHelper dhelper = adp.new AttendeeDataHelper(SearchActivity.this);
		ArrayList<AttendeesData> list = new ArrayList<AttendeesData>();

		try{
			list = dhelper.selectAll();	
		}catch(Exception ex){
			dhelper.close();
		}

		return list;
	}

	/**
	 * Each change reruns the filter on the whole current text. Filter runs performFiltering on a
	 * worker thread and publishResults on the UI thread, so typing does not block while lists are
	 * scanned.
	 */
	public TextWatcher filterTextWatcher = new TextWatcher() {

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			try{
				adapter.getFilter().filter(s);
			}catch(Exception e){
				Log.i("filter exception",e.toString());
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		public void afterTextChanged(Editable s) {

		}
	};

	@Override
	public void onBackPressed() {
		// super.onBackPressed finishes the activity, after which currentPage is set so the home
		// grid's name is current before it resumes.
		super.onBackPressed();
		ConstantData.currentPage = "GridHome";
		try{

			finish();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
	//banner
	public boolean onTouch(View v, MotionEvent event) {
		
		//banner
		try{
			// Acts only when AttendeesHandler.touchOnBanner is set, and clears the flag after
			// starting the activity, so one flagged touch opens one page. It returns true for
			// every event, so the WebView never handles touches itself.
			if(AttendeesHandler.touchOnBanner){
				Log.e("touch on web view...", "touch on web view...");
				String bannerGotoUrl =   GridHome.BannerListElement.get(bannerIndex).getGoto_url();
				Log.e("Banner url...", bannerGotoUrl);
				Date date = new Date(); 
						ReportDataProcessor rdp = new ReportDataProcessor(SearchActivity.this);
			        	// Records an AD_CLICK row with the attendee id, the banner's ad id, event
			        	// id, device id and the current timestamp; the returned row result is only
			        	// logged.
			        	long res = rdp.new ReportDataHelper(SearchActivity.this).insertTrackReportIntoDB(GridHome.attId,GridHome.BannerListElement.get(bannerIndex).getAd_id(),"AD_CLICK", ConstantData.EVENT_Id,ConstantData.DEVICEID,new Timestamp(date.getTime()).toString());
			        	Log.e("Track Inserted result into db..", res+"");

				// The goto URL of the banner on screen is passed to SettingClassActivity, with
				// loginPage false.
				Intent bannerGoToIntent  = new Intent(SearchActivity.this,SettingClassActivity.class);
				bannerGoToIntent.putExtra("loginPage", false);
				bannerGoToIntent.putExtra("bannerGotoUrl", bannerGotoUrl);
				startActivity(bannerGoToIntent);
				AttendeesHandler.touchOnBanner=false;

			}
		}catch(Exception e){
		}
		
		return true;
	}
	/**
	 * Picks how to show editUrl from the screen size in SplashScreen: for the two listed widths,
	 * an image scaled to the screen height; for other widths strictly between 480 and 800, an
	 * image scaled to the screen width; otherwise the image URL is loaded directly.
	 */
	private class BannerWebViewTask {
		public BannerWebViewTask(){
			bannerIndex=imgNo;	
			bannerWebView.setWebViewClient(new HelloBannerWebViewTask());
			if(SplashScreen.width==720 || SplashScreen.width==540){
				String header = "<html><head><title>Example</title><meta name=\"viewport\"\"content=\"height="+SplashScreen.height+", initial-scale=0.65 \" /></head>";
				String data = "<html><body><center><img height=\"" + SplashScreen.height + "\" src=\"" + editUrl + "\" /></center></body></html>";
				// Only the body markup in data is loaded in this branch; header is built but not
				// passed to the WebView.
				bannerWebView.loadData(data, "text/html", null);
			}else if(SplashScreen.width > 480 & SplashScreen.width < 800){
				String data = "<html><head><title>Example</title><meta name=\"viewport\" content=\"width="+SplashScreen.width+", initial-scale=0.65 \" /></head>";
				data = data + "<body><center><img width=\"" + SplashScreen.width + "\" src=\"" + editUrl + "\" /></center></body></html>";
				bannerWebView.loadData(data, "text/html", null);
			}else{
				bannerWebView.loadUrl(editUrl);
			}
		}
	}

	/**
	 * Intercepts every navigation inside the banner: tel: links open the dialer, URLs containing
	 * ".pdf" open with ACTION_VIEW, and any other URL opens the current banner's goto URL in
	 * SettingClassActivity. Returning true means the WebView never navigates away from the banner.
	 */
	public class HelloBannerWebViewTask extends WebViewClient{
		public boolean shouldOverrideUrlLoading(WebView view, String url){
			if (url.indexOf("tel:") > -1) {
		        Log.e("msg=", "catured tel");
		        startActivity(new Intent(Intent.ACTION_DIAL, 
		              Uri.parse(url)));
		    }else if(url.indexOf(".pdf")>-1){
				new Intent(Intent.ACTION_VIEW).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(new Intent(Intent.ACTION_VIEW, 
						Uri.parse(url)));
		    }else{
		    	// The clicked url is ignored here; the destination comes from bannerIndex.
		    	String bannerGotoUrl =   GridHome.BannerListElement.get(bannerIndex).getGoto_url();
				Log.e("Banner url...", bannerGotoUrl);

				Intent bannerGoToIntent  = new Intent(SearchActivity.this,SettingClassActivity.class);
				bannerGoToIntent.putExtra("loginPage", false);
				bannerGoToIntent.putExtra("bannerGotoUrl", bannerGotoUrl);
				startActivity(bannerGoToIntent);
		    }
	          return true;
		}
		public void onPageFinished(WebView view, String url) {
			
		}
		public void onLoadResource(WebView view, String url) {
			
		}
	}
	/**
	 * mData mixes header strings with data objects, and mSeparator records the positions of the
	 * headers so getItemViewType can tell them apart. Every non-header entry must be a
	 * GenericDataType whose getDatatype value selects the row layout.
	 */
	public class MySearchAdapter extends BaseAdapter implements Filterable {
		private ArrayList<Object> mData = new ArrayList<Object>();
		/**
		 * Holds boxed Integer positions; contains(position) autoboxes the int, so equals compares
		 * the values.
		 */
		private ArrayList mSeparator = new ArrayList();
		private static final int TYPE_ITEM = 1;
		private static final int TYPE_SEPARATOR = 0;
		private LayoutInflater mInflater;
		private Filter filter;
		
		public int getSize(){
			return mData.size();
		}

		/**
		 * Shared by exhibitor and sponsor rows; speaker and attendee rows create their own loader
		 * per row.
		 */
		public ImageLoader imageLoader=new ImageLoader(SearchActivity.this);
		public MySearchAdapter() {
		 mInflater = (LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		/**
		 * Adapters built inside SearchFilter have no list attached while they are filled, so these
		 * notifications reach no view until publishResults sets the adapter.
		 */
		public void addItem(final Object item) {
			mData.add(item);
			notifyDataSetChanged();
		}

		public void addSeparatorItem(final Object item) {
			mData.add(item);
			// The header's position is the index it was just appended at.
			mSeparator.add(mData.size() - 1);
			notifyDataSetChanged();
		}

		/**
		 * Removes the entry at position but always drops the last recorded header index. That is
		 * correct only because SearchFilter removes a header right after adding it, while it is
		 * still the last header. Example: with headers at 0 and 4, removing position 4 drops 4
		 * from mSeparator.
		 */
		public void removeSeparatorItem(int position) {
			mData.remove(position);
			int size = mSeparator.size();
			mSeparator.remove(size-1);
			notifyDataSetChanged();
		}

		public int getItemViewType(int position) {
			return mSeparator.contains(position) ? TYPE_SEPARATOR : TYPE_ITEM;
		}

		public int getCount() {
			return mData.size();
		}

		/**
		 * Rows and clicks read mData by position directly, so this and getItemId carry no data.
		 */
		public Object getItem(int position) {
			return null;
		}

		public long getItemId(int position) {
			return 0;
		}

		/**
		 * A new view is inflated for every row and convertView is not reused. The holder lives
		 * only for this call. Each branch catches its own exceptions, so a row with bad data logs
		 * the error and still returns its inflated view.
		 */
		public View getView(final int position, View convertView, ViewGroup parent) {

			ViewHolder holder = new ViewHolder();
			final int type = getItemViewType(position);
			switch (type) {
			case TYPE_SEPARATOR:
				convertView = mInflater.inflate(R.layout.header, null);
				try{
					holder.name_title = (TextView) convertView.findViewById(R.id.list_separator);
					try{
						if(!GridHome.color_theme.equals("")){
							holder.name_title.setBackgroundColor(Color.parseColor(GridHome.color_theme));	
						}
					}catch(Exception ex){

					}
					holder.name_title.setText((String)mData.get(position));
				}catch(Exception ex){
					Log.e("exception", ex.toString());
				}
				break;

			case TYPE_ITEM:
				// The datatype string selects the layout: "session", "exhibitor", "sponsor",
				// "speaker" or "attendee".
				if(((GenericDataType)mData.get(position)).getDatatype().equals("session")){
					convertView = mInflater.inflate(R.layout.schd_child, null);
					try{

						holder.view  = convertView.findViewById(R.id.trackLayoutId);
						holder.name_title = (TextView) convertView.findViewById(R.id.txt_sc1);
						holder.schd_time= (TextView) convertView.findViewById(R.id.txt_sc3);
						holder.schd_time.setTypeface(ConstantData.typeface, Typeface.NORMAL);
						holder.schd_location = (TextView)convertView.findViewById(R.id.location);
						holder.schd_location.setTypeface(ConstantData.typeface, Typeface.BOLD);
						holder.schd_add_btn = (Button)convertView.findViewById(R.id.add_session_btn);
						holder.schd_speakers= (TextView) convertView.findViewById(R.id.txt_sc2);
						// The track layout is always hidden in search rows.
						holder.view.setVisibility(View.GONE);
						holder.name_title.setText(((ScheduleData) mData.get(position)).getName());
						try{
							SimpleDateFormat xdf = new SimpleDateFormat("dd-MMM-yyyy");
							SimpleDateFormat xdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							Calendar cal = Calendar.getInstance();
							Calendar calend = Calendar.getInstance();	
							try {
								// Start and end are parsed with the full date-time pattern to get
								// milliseconds for getStartHour and getEndHour. If a parse throws,
								// the trace is printed and that Calendar keeps the current time
								// from getInstance.
								cal.setTime(xdf1.parse(((ScheduleData) mData.get(position)).getStart_time()));
								calend.setTime(xdf1.parse(((ScheduleData) mData.get(position)).getEnd_time()));
							} catch (ParseException e) {
								e.printStackTrace();
							}
							long time = cal.getTimeInMillis();
							long timeend = calend.getTimeInMillis();
							try {
								// A second parse with the day-month-year pattern supplies the date
								// label; on failure, cal keeps the time set above.
								cal.setTime(xdf.parse(((ScheduleData) mData.get(position)).getStart_time()));

							} catch (ParseException e) {
								e.printStackTrace();
							}
							long startMillis = cal.getTimeInMillis();
							Calendar cal1 = Calendar.getInstance();
							cal1.setTimeInMillis(startMillis);
							String date=xdf.format( cal1.getTime() );
							// The label is the date, then the start hour and end hour, which are
							// derived from millisecond values passed as strings.
							holder.schd_time.setText(date+" "+((ScheduleData) mData.get(position)).getStartHour(time+"")+" - "+((ScheduleData) mData.get(position)).getEndHour(timeend+""));
						}catch(Exception exc){

						}

						try{
							if((!((ScheduleData) mData.get(position)).getLocation().equals("")) && (!((ScheduleData) mData.get(position)).getLocation().equals(null))){
								holder.schd_location.setVisibility(View.VISIBLE);
								holder.schd_location.setText("Location : "+((ScheduleData) mData.get(position)).getLocation());
							}else{
								holder.schd_location.setVisibility(View.GONE);
							}
							// This flag comes from the event at GridHome.index, while the
							// name-order and image flags below use event 0.
							if(GridHome.eventList.get(GridHome.index).getShow_schedule_button().equalsIgnoreCase("n")){
								holder.schd_add_btn.setVisibility(View.GONE);
							}
						}catch(Exception exc){

						}
						try{
							// Speaker names are joined with ", " between them and nothing after
							// the last; for example, A, B, C becomes "A, B, C". A null or empty
							// array gives an empty line.
							String speakersArray[] = ((ScheduleData) mData.get(position)).getSpeakes();
							if(speakersArray!=null){
								if(speakersArray.length!=0){
									String speakersNames="";
									for(int i=0;i<speakersArray.length;i++){
										if(i!=speakersArray.length-1){
											speakersNames = speakersNames+speakersArray[i]+", ";
										}else{
											speakersNames = speakersNames+speakersArray[i];
										}
									}
									holder.schd_speakers.setText(speakersNames);
								}else{
									holder.schd_speakers.setText("");
								}
							}else{
								holder.schd_speakers.setText("");
							}
							
						}catch(Exception ex){
							Log.e("Exception in speakers for session..", ex.toString());
						}	
					}catch(Exception ex){
						Log.e("exception", ex.toString());
					}

				}
				else if(((GenericDataType)mData.get(position)).getDatatype().equals("exhibitor")){
					convertView = mInflater.inflate(R.layout.item, null);
					try{
						holder.name_title = (TextView) convertView.findViewById(R.id.text);
						holder.booth_txt = (TextView) convertView.findViewById(R.id.booth_name);
						holder.booth_txt.setTypeface(ConstantData.typeface, Typeface.BOLD);
						holder.image = (ImageView)convertView.findViewById(R.id.image);
						holder.name_title.setText(((ExhibitorData)mData.get(position)).getName());
						holder.booth_txt.setText(((ExhibitorData)mData.get(position)).getLocation());
						String imgUrl = ((ExhibitorData)mData.get(position)).getImage();
						// The tag records which URL was requested for this ImageView before the
						// loader is asked to display it.
						holder.image.setTag(imgUrl);
						imageLoader.DisplayImage(imgUrl, SearchActivity.this, holder.image, null);	
					}
					catch(Exception ex){
						Log.e("exception", ex.toString());
					}

				}
				else if(((GenericDataType)mData.get(position)).getDatatype().equals("sponsor")){
					convertView = mInflater.inflate(R.layout.item, null);
					try{
						holder.name_title = (TextView) convertView.findViewById(R.id.text);
						holder.booth_txt = (TextView) convertView.findViewById(R.id.booth_name);
						holder.booth_txt.setTypeface(ConstantData.typeface, Typeface.BOLD);
						holder.image = (ImageView)convertView.findViewById(R.id.image);
						// For sponsors, the second text line shows the sponsor type instead of a
						// booth location.
						holder.booth_txt.setText(((SponsorData)mData.get(position)).getType());
						holder.name_title.setText(((SponsorData)mData.get(position)).getName());
						String imgUrl =  ((SponsorData)mData.get(position)).getUrl();
						holder.image.setTag(imgUrl);
						imageLoader.DisplayImage(imgUrl, SearchActivity.this, holder.image, null);		
					}
					catch(Exception ex){
						Log.e("exception", ex.toString());
					}
				}
				else if(((GenericDataType)mData.get(position)).getDatatype().equals("speaker")){
					convertView = mInflater.inflate(R.layout.attendee_item, null);
					try{
						holder.name_title = (TextView) convertView.findViewById(R.id.attendee_name);
						holder.comp_desc = (TextView) convertView.findViewById(R.id.attendee_company_title);
						holder.image = (ImageView)convertView.findViewById(R.id.attendee_image);
						// "firstname_lastname" gives "First Last"; any other value gives "Last,
						// First".
						String name_order = GridHome.eventList.get(0).getName_order();
						if(name_order.equals("firstname_lastname")){
							holder.name_title.setText((((SpeakerData)mData.get(position)).getFirst_name())+" "+((SpeakerData)mData.get(position)).getLast_name());
						}else{
							holder.name_title.setText(((SpeakerData)mData.get(position)).getLast_name()+", "+((SpeakerData)mData.get(position)).getFirst_name());
						}
						String title = ((SpeakerData)mData.get(position)).getTitle();
						String company = ((SpeakerData)mData.get(position)).getCompany();
						// The comma is added only when both values are non-empty. Example: title
						// "Director" with company "" gives "Director"; with company "Acme" it
						// gives "Director, Acme".
						if((company!=null && !company.equals("")) && (title!=null && !title.equals(""))){
							title = title+", "+company;
						}else{
							title = title+company;
						}
						holder.comp_desc.setText(title);
						String imgUrl="";
						imgUrl = ((SpeakerData)mData.get(position)).getImageURL();
						// Images show only when the hide flag is "n"; a speaker with an empty
						// image URL gets the placeholder drawable.
						if(GridHome.eventList.get(0).getHide_speaker_images().equalsIgnoreCase("n")){
							holder.image.setVisibility(View.VISIBLE);
							if(!imgUrl.equals("")){
								holder.image.setTag(imgUrl);
								ImageLoader im = new ImageLoader(SearchActivity.this);
								im.DisplayImage(imgUrl, SearchActivity.this, holder.image, null);
							}else{
								holder.image.setImageResource(R.drawable.no_image_1);
							}
						}else{
							holder.image.setVisibility(View.GONE);
						}
					}
					catch(Exception ex){
						Log.e("exception", ex.toString());
					}
				}
				else if(((GenericDataType)mData.get(position)).getDatatype().equals("attendee")){

					convertView = mInflater.inflate(R.layout.attendee_item, null);


					try{
						holder.name_title = (TextView) convertView.findViewById(R.id.attendee_name);
						holder.comp_desc = (TextView) convertView.findViewById(R.id.attendee_company_title);
						holder.image = (ImageView)convertView.findViewById(R.id.attendee_image);

						String name_order = GridHome.eventList.get(0).getName_order();

						if(name_order.equals("firstname_lastname")){
							holder.name_title.setText((((AttendeesData)mData.get(position)).getFirst_name())+" "+((AttendeesData)mData.get(position)).getLast_name());
						}else{
							holder.name_title.setText(((AttendeesData)mData.get(position)).getLast_name()+", "+((AttendeesData)mData.get(position)).getFirst_name());
						}
						String title = ((AttendeesData)mData.get(position)).getTitle();
						String company = ((AttendeesData)mData.get(position)).getCompany();

						if((company!=null && !company.equals("")) && (title!=null && !title.equals(""))){
							title = title+", "+company;
						}else{
							title = title+company;
						}
						holder.comp_desc.setText(title);
						String imgUrl="";
						imgUrl = ((AttendeesData)mData.get(position)).getImage();
						if(GridHome.eventList.get(0).getHide_attendee_images().equalsIgnoreCase("n")){
							holder.image.setVisibility(View.VISIBLE);
							// relative image paths are served from the conference server
							String image;
							if(imgUrl.contains("https") || imgUrl.contains("http"))
								image = imgUrl;
							else
								image = "http://conf.eventhost.example/conf/v1/main"+imgUrl;
							// The emptiness test uses the raw imgUrl, so an attendee without an
							// image gets the placeholder rather than the bare server prefix.
							if(!imgUrl.equals("")){
								holder.image.setTag(image);
								ImageLoader im = new ImageLoader(SearchActivity.this);
								im.DisplayImage(image, SearchActivity.this, holder.image, null);
							}else{
								holder.image.setImageResource(R.drawable.no_image_1);
							}
						}else{
							holder.image.setVisibility(View.GONE);
						}
					}
					catch(Exception ex){
						Log.e("exception", ex.toString());
					}
				}
				break;
			}
			
			try{
			// The listener captures the final position and reads mData when clicked. Each type
			// sets currentPage and opens its detail activity, with its id under a type-specific
			// extra key. Speakers open only when getHide_attendee is "n".
			convertView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						
						// section headers are plain strings and open nothing
						if(!(mData.get(position) instanceof GenericDataType)){
							return;
						}
						if(((GenericDataType)mData.get(position)).getDatatype().equals("speaker")){
							if(((SpeakerData)mData.get(position)).getHide_attendee().equalsIgnoreCase("n")){
								ConstantData.currentPage= "SpeakerDetails";
								Intent intent = new Intent(SearchActivity.this, SpeakerDetailsActivity.class);
								intent.putExtra("speaker_id",((SpeakerData)mData.get(position)).getAttendee_id());
								startActivity(intent);
							}
						}else if(((GenericDataType)mData.get(position)).getDatatype().equals("attendee")){
							ConstantData.currentPage = "AttendeesDetails";
							Intent intent = new Intent(SearchActivity.this, AttendeeDetailsActivity.class);
							intent.putExtra("Attendee_id",((AttendeesData)mData.get(position)).getAttendee_id());
							startActivity(intent);
						}else if(((GenericDataType)mData.get(position)).getDatatype().equals("exhibitor")){
							ConstantData.currentPage = "ExhibitorDetails";
							Intent intent = new Intent(SearchActivity.this, ExhibitorsDetailsActivity.class);
							intent.putExtra("Exhibitor_id",((ExhibitorData)mData.get(position)).getExhibitorId());
							startActivity(intent);
						}else if(((GenericDataType)mData.get(position)).getDatatype().equals("sponsor")){
							ConstantData.currentPage = "SponsorDetails";
							Intent intent = new Intent(SearchActivity.this, SponsorDetailsActivity.class);
							intent.putExtra("Sponsor_id",((SponsorData)mData.get(position)).getSponsor_id());
							startActivity(intent);
						}else if(((GenericDataType)mData.get(position)).getDatatype().equals("session")){
							ConstantData.currentPage = "ScheduleDetails";
							Intent intent = new Intent(SearchActivity.this, MapSessionListDetails.class);
							intent.putExtra("session_id", ((ScheduleData)mData.get(position)).getSession_id());
							startActivity(intent);
						}

					}
				});
			}catch(Exception ex){
				
			}
			return convertView;
		}

		/**
		 * One SearchFilter is created per adapter and reused. All typing goes through the
		 * activity's adapter, so every query runs on that single instance.
		 */
		public Filter getFilter() {
			if(filter == null)
				filter = new SearchFilter();
			return filter;
		}
		class ViewHolder {
			View view;
			TextView name_title;
			TextView schd_date;
			TextView schd_time;
			Button schd_add_btn;
			TextView schd_location;
			TextView schd_speakers;
			TextView comp_desc;
			TextView booth_txt;
			ImageView image;
		}
	}

	/**
	 * This filter's own adapter field shadows the activity's adapter. publishResults, on the UI
	 * thread, sets it and hasQuery from the pass's results and attaches it to searchList, so a
	 * pass still running never changes what an earlier pass publishes.
	 */
	public class SearchFilter extends Filter {
		MySearchAdapter adapter;
		HashMap<String, List<ExhibitorData>> filteredMap;
		boolean hasQuery;
		
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			int count;
			// The query is lowercased, and every searched field is lowercased too, so matching is
			// a case-insensitive substring test.
			CharSequence filter = constraint.toString().toLowerCase();
			FilterResults result = new FilterResults();
			// An empty query builds nothing and leaves result.values null. publishResults then sets
			// hasQuery false and clears the list instead of showing the no-data view.
			if(filter!=null && filter.toString().length() > 0)
			{
				// Each section is a header string followed by its matches. count is the list size
				// right after the header, so if the size has not grown by the end of the loop,
				// nothing matched and the header is removed again. Example: 3 exhibitors matched
				// gives size 4; the Sponsors header lands at index 4 and count becomes 5; with no
				// sponsor match the size stays 5 and index 4 is removed.
				// A local, built on this worker thread; publishResults takes it from the result.
				MySearchAdapter adapter = new MySearchAdapter();
				count = 0;
				adapter.addSeparatorItem("     Exhibitors");
				count++;
				for(int i= 0;i<GridHome.exhibitorList.size();i++)
				{

					// Exhibitors match on name, location, category or description.
					if(GridHome.exhibitorList.get(i).getName().toString().toLowerCase().contains(filter) || GridHome.exhibitorList.get(i).getLocation().toString().toLowerCase().contains(filter) || GridHome.exhibitorList.get(i).getCategory().toString().toLowerCase().contains(filter) || GridHome.exhibitorList.get(i).getDescription().toString().toLowerCase().contains(filter)){
						adapter.addItem(GridHome.exhibitorList.get(i));
					}
				}
				// The first section's header is always at index 0, which is why a fixed index is
				// removed here.
				if(adapter.getSize()==count)
				adapter.removeSeparatorItem(0);
				
				count = adapter.getSize();
				adapter.addSeparatorItem("     Sponsors");
				count++;
				for(int i= 0;i<GridHome.sponsorList.size();i++)
				{

					// Sponsors match on name or description only.
					if(GridHome.sponsorList.get(i).getName().toString().toLowerCase().contains(filter) || GridHome.sponsorList.get(i).getDescription().toString().toLowerCase().contains(filter)){
						adapter.addItem(GridHome.sponsorList.get(i));
					}
				}
				if(adapter.getSize()==count)
				adapter.removeSeparatorItem(count-1);
				
				count = adapter.getSize();
				adapter.addSeparatorItem("     Attendees");
				count++;
				for(int i= 0;i<GridHome.attendeeList.size();i++)
				{

						// Attendees match on first or last name, title, company, email, bio or
						// keywords.
						if(GridHome.attendeeList.get(i).getFirst_name().toLowerCase().contains(filter) || GridHome.attendeeList.get(i).getLast_name().toLowerCase().contains(filter) || GridHome.attendeeList.get(i).getTitle().toLowerCase().contains(filter) || GridHome.attendeeList.get(i).getCompany().toLowerCase().contains(filter) || GridHome.attendeeList.get(i).getEmail().toLowerCase().contains(filter) || GridHome.attendeeList.get(i).getBio().toLowerCase().contains(filter) || GridHome.attendeeList.get(i).getKeywords().toLowerCase().contains(filter))
						{
							adapter.addItem(GridHome.attendeeList.get(i));
						}
				}
				if(adapter.getSize()==count)
				adapter.removeSeparatorItem(count-1);
				
				count = adapter.getSize();
				adapter.addSeparatorItem("     Speakers");
				count++;
				for(int i= 0;i<GridHome.speakerList.size();i++)
				{

					// Speakers match on first or last name, title, company or bio.
					if(GridHome.speakerList.get(i).getFirst_name().toString().toLowerCase().contains(filter) || GridHome.speakerList.get(i).getLast_name().toString().toLowerCase().contains(filter) || GridHome.speakerList.get(i).getTitle().toString().toLowerCase().contains(filter) || GridHome.speakerList.get(i).getCompany().toString().toLowerCase().contains(filter) || GridHome.speakerList.get(i).getBio().toString().toLowerCase().contains(filter))
					{
						adapter.addItem(GridHome.speakerList.get(i));
					}
				}
				if(adapter.getSize()==count)
				adapter.removeSeparatorItem(count-1);
				
				count = adapter.getSize();
				adapter.addSeparatorItem("     Sessions");
				count++;
				for(int i= 0;i<GridHome.scheduleList.size();i++)
				{
					// Speaker names are joined the same way getView displays them, so a query can
					// match one name or text spanning the ", " separator between two names.
					String speakersNames="";
					try{
						String speakersArray[] = GridHome.scheduleList.get(i).getSpeakes();
						if(speakersArray!=null){
							if(speakersArray.length!=0){
								for(int j=0;j<speakersArray.length;j++){
									if(j!=speakersArray.length-1){
										speakersNames = speakersNames+speakersArray[j]+", ";
									}else{
										speakersNames = speakersNames+speakersArray[j];
									}
								}
							}
						}
					}catch(Exception ex){
						Log.e("Exception in speakers for session..", ex.toString());
						speakersNames="";
					}


					// Sessions match on name, track, summary or the joined speaker names.
					if(GridHome.scheduleList.get(i).getName().toString().toLowerCase().contains(filter) || GridHome.scheduleList.get(i).getTrack().toString().toLowerCase().contains(filter) || GridHome.scheduleList.get(i).getSummary().toString().toLowerCase().contains(filter) || speakersNames.toLowerCase().contains(filter)){ 
						adapter.addItem(GridHome.scheduleList.get(i));
					}
				}
				if(adapter.getSize()==count)
				adapter.removeSeparatorItem(count-1);
				
				count = adapter.getSize();

				// publishResults reads the adapter built above from result.values.
				result.count = adapter.getSize();
				result.values = adapter;
			}
			return result;
		}
		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			try	{
				// Results with no values come only from an empty query; a query with no matches
				// still returns an adapter, of size 0.
				hasQuery = results.values != null;
				if(hasQuery){
					adapter = (MySearchAdapter) results.values;
					// Shows the no-data view instead of an empty list.
					if (adapter.getSize()==0){
						noData.setVisibility(View.VISIBLE);
						searchList.setVisibility(View.GONE);

					}
					else{
						noData.setVisibility(View.GONE);
						searchList.setVisibility(View.VISIBLE);
						searchList.setAdapter(adapter);
					}
				}else{
					// For an empty query, the adapter last published by this filter has its
					// entries cleared and is reattached, so the list shows no rows rather than the
					// no-data text.
					noData.setVisibility(View.GONE);
					searchList.setVisibility(View.VISIBLE);
					adapter.mData.clear();
					searchList.setAdapter(adapter);
				}
			}catch(Exception ex){
			}

		}

	}
}
