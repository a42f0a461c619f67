/*
 * Builds the sponsor list screen whenever a message arrives and places it inside GridHome's shared
 * frame layout. setParam and setUrls must be called before the message is handled, since
 * handleMessage reads the sponsor types, the per-type map and the URL array to build one list
 * section per sponsor type through SeparatedListAdapter. Typing in the filter box runs
 * SponsorNameFilter, which swaps the inner frame between the sectioned list and a one-section
 * result list. A Runnable rotates ad banners in a WebView through BannerWebViewTask, and the
 * static bannerIndex tells the touch and link handlers which banner's ad id and goto URL to use.
 */
package torbevo.ATA2012.data;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.SpannableString;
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.Filter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import torbevo.ATA2012.GridHome;
import torbevo.ATA2012.R;
import torbevo.ATA2012.SettingClassActivity;
import torbevo.ATA2012.SplashScreen;
import torbevo.ATA2012.SponsorDetailsActivity;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements OnTouchListener only for the banner WebView, which handleMessage registers with this
 * instance.
 */
public class SponsorHandler extends Handler implements OnTouchListener{
	/**
	 * These static views are rebuilt on every handleMessage call: view is the whole screen,
	 * viewMain holds the sectioned list and side index, and viewSearch holds the search result
	 * list.
	 */
	public static View view;
	public static View viewMain,viewSearch;
	static View innerView;
	static ListView list,searchList;
	static FrameLayout frmLayout;
	 LazyAdapterSponsor adapter;
	 
	 LinearLayout sideIndex;
	    int indexListSize;

	    int sideIndexHeight;
	    static ImageView img;

	    static Bitmap bitmap;
	    ProgressDialog progressDialog;
	    int resultCode;
	    static LayoutInflater layoutInflator;
	    Context context;
		Activity activity;
		GridHome homeScreen;
	    String[] urls= new String[]{};
	    static SeparatedListAdapter adaptersep;
	    static private float sideIndexX;
	    private static float sideIndexY;
	    View exhibitorWebLayout;
	    ExpandableListView expandableListView;
	    
	    HashMap<String, ArrayList<SponsorData>> hashmap;
		List<SponsorData> spon_list;
		Object[] sponsor_type_arr;
		 static WebView webview;
		    
		    /**
		     * Text size for each side index letter, in the scaled units
		     * TextView.setTextSize(float) uses.
		     */
		    int ALPHA_HEIGHT=12;
	    /**
	     * One entry per letter from createIndex: the letter, the number of sponsors under earlier
	     * letters, and the list position of that letter.
	     */
	    ArrayList<Object[]> indexList;
		Handler handler=new Handler();
		Handler hand = new Handler();
		/**
		 * Position in GridHome.BannerListElement of the next banner the rotation Runnable shows;
		 * it wraps to 0 after the last banner.
		 */
		int imgNo = 0;
		
		   String editUrl;
		   WebView bannerWebView;
		   /**
		    * Kept in a field so a rebuild can cancel the previous rotation loop before starting a
		    * new one.
		    */
		   Runnable rn ;
		   String imgUrl;
		  public void setUrls(String[] urls1) {
			this.urls= urls1;
		}
		    
		    /**
		     * Must be called before handleMessage runs; sponsor_type_arr gives the section order,
		     * and hashmap maps each type's string form to its sponsors.
		     */
		    public void setParam(List<SponsorData> spon_list1,Object[] sponsor_type_arr1,HashMap<String, ArrayList<SponsorData>> hashmap1 ) {
			spon_list = spon_list1 ;
			sponsor_type_arr = sponsor_type_arr1;
			hashmap = hashmap1;
		}
		
	/**
	 * The context must be a GridHome, because it is cast both to Activity and to GridHome; any
	 * other context throws ClassCastException here.
	 */
	public SponsorHandler(Context activityGridHome) {
		
		this.context = activityGridHome;
		this.activity=(Activity) context;
		this.homeScreen = (GridHome) context;
		
	}
	
	String mFileName ="";
	String type="";

		/**
		 * The message's contents are not read; every message inflates and wires a fresh screen,
		 * replacing whatever GridHome.frmlayout showed.
		 */
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			 layoutInflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			 view = layoutInflator.inflate(R.layout.exhibitor_main_layout, null);

		     View edit_bg = view.findViewById(R.id.edit_bg);
		     // A missing theme color or a string Color.parseColor rejects is swallowed, leaving
		     // the layout's own background.
		     try{
		    	 
					if(!GridHome.color_theme.equals("")){
						edit_bg.setBackgroundColor(Color.parseColor(GridHome.color_theme));
					}
				}catch (Exception e) {
				}
		     
		     View speakerHeaderId = view.findViewById(R.id.speakerHeaderId);	
			 try{
					if(!GridHome.app_header_image_BD.equals(null)){
						speakerHeaderId.setBackgroundDrawable(GridHome.app_header_image_BD);
						Log.e("Changed the top_nav_header at run time", "Changed the top_nav_header at run time");
					}
				}catch (Exception e) {
				}
			 
			 
			 try {
				 // Cancels the Runnable on the previous banner WebView so a rebuild does not leave
				 // two rotations running; on the first call rn is null and this is skipped.
				 if(rn!=null) bannerWebView.removeCallbacks(rn);
				 bannerWebView = (WebView) view.findViewById(R.id.bannerImageViewId);
				 bannerWebView.setOnTouchListener(this);
				 // cycles through the banner list, showing the next banner every 7 seconds
				 rn = new Runnable() {
					    public void run() {  
					        
	        			    // Reads the banner at imgNo, then advances imgNo before rescheduling,
	        			    // so with 3 banners the order is 0, 1, 2, 0. BannerWebViewTask copies
	        			    // imgNo into bannerIndex before the increment, so touches use the
	        			    // banner now shown. An empty list hides the WebView and ends the loop,
	        			    // since nothing is reposted.
	        			    if(!GridHome.BannerListElement.equals(null) && !GridHome.BannerListElement.isEmpty() ){	
						     editUrl = GridHome.BannerListElement.get(imgNo).getImage_url();
							Log.e("Banner url...",editUrl);
						    BannerWebViewTask bannerWebViewTask	= new BannerWebViewTask();
						     imgNo++;         
							    if(imgNo >= GridHome.BannerListElement.size()){
							     imgNo = 0;
							    }
							    bannerWebView.postDelayed(rn, ConstantData.AD_DISPLAY_TIME);
	        			    }else{
	        			    	bannerWebView.setVisibility(View.GONE);
	        			    }
					        
					    }
					};

					// A delay of 0 shows the first banner on the next pass of the message loop
					// instead of after a full display interval.
					bannerWebView.postDelayed(rn, 0);
					
					
			} 
			 catch (Exception e) {
				Log.e("Execption in loading in banner list", "NO record for bannder...");
			}
	        View speakerLayoutId = view.findViewById(R.id.speakerLayoutId);	
	        try {
				// A value of 0 means no background color was configured.
				if(GridHome.appBgColorCode != 0){
					speakerLayoutId.setBackgroundColor(GridHome.appBgColorCode);
					Log.e("Changed the app_background_image_BD at run time", "Changed the app_background_image_BD at run time");
				}
			} catch (Exception e) {
				Log.e("Execption in app_background_image_BD image...", e.toString());
			}
	        
			Button eventHome = (Button)view. findViewById(R.id.exhibitorEventListBtn);
	        try{
	        	if(!GridHome.app_dashboard_button.equals(null)){
	        		eventHome.setBackgroundDrawable(GridHome.app_dashboard_button);
	        		Log.e("Changed the dashboard button at run time", "Changed the dashboard button at run time");
	        	}
			}catch (Exception e) {
			}

			eventHome.setOnClickListener(new OnClickListener(){
				public void onClick(View v) {
					Log.i("eventlistbtn", "eventlistbtn");
					try {
						Animation animationFadeOut = AnimationUtils.loadAnimation(context, R.anim.splashfadeout);

						// Returns to the home grid and finishes this activity so it is not left on
						// the back stack.
						Intent homeIntent = new Intent(context,GridHome.class);
		                context.startActivity(homeIntent);
		                activity.finish();
		         		activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
					
				    }catch(Exception e){
				    	e.printStackTrace();
					}
				}
			});
			
				// Records a SPONSOR_LIST_VIEW row each time the screen is built, stamped with
				// Timestamp.toString of the current time.
				Date date = new Date();
				ReportDataProcessor rdp=new ReportDataProcessor(context);
				
				long res = rdp.new ReportDataHelper(context).insertTrackReportIntoDB(GridHome.attId,ConstantData.EVENT_Id,"SPONSOR_LIST_VIEW",ConstantData.EVENT_Id,ConstantData.DEVICEID,new Timestamp(date.getTime()).toString());
				Log.e("Track Inserted result into db..", res+"");
			
			
			frmLayout =(FrameLayout) view.findViewById(R.id.exhibitorFrameLayout);
			TextView heading = (TextView) view.findViewById(R.id.main_heading);
			edtText =(EditText) view.findViewById(R.id.exhibitor_filter_edtTxt);
			
			heading.setTypeface(ConstantData.typeface,Typeface.BOLD);
			indexList = createIndex(SponsorDataProcessor.charList);//creates indexList for sideindex
			edtText.addTextChangedListener(filterTextWatcher);			//textwatcher to filter the list item


			viewMain = layoutInflator.inflate(R.layout.exhibitor_frame_layout_child, null);
			sideIndex = (LinearLayout) viewMain.findViewById(R.id.sideIndex);
			sideIndex.setVisibility(View.GONE);
			// displayListItem divides this height among the letters; it is read from GridHome's
			// frame now, and a frame that has not been laid out yet reports 0.
			sideIndexHeight=GridHome.frmlayout.getHeight();
			
			Log.i("view "+view.getHeight(),""+view.getHeight());
			indexListSize = indexList.size();
			
			
			Log.i("sideIndex.getHeight() "+sideIndex.getHeight(), ""+sideIndex.getHeight());
			Math.floor(sideIndex.getHeight()/10);
			
			// delta works out to 1 for any non-empty index, so the loop adds one TextView per
			// letter. With no letters, integer division by zero throws ArithmeticException and
			// delta stays 0, but the loop condition 1 <= 0 is already false, so a step of 0 is
			// never taken.
			int tmpIndexListSize=indexListSize;
			double delta=0;
			try{
				delta=indexListSize/tmpIndexListSize;
			}catch(Exception e){
				e.printStackTrace();
			}
			

			for (double indexPos = 1; indexPos <= indexListSize; indexPos=indexPos+delta) {
				final Object[] tmpIndexItem = indexList.get((int) indexPos -1);
				final int index=(int) indexPos-1;
				// elem is the count of sponsors under earlier letters, and adding the letter
				// number adds one row per earlier letter. For letters A (3 sponsors) and B (2), B
				// is letter 1 with elem 3, so a tap selects position 4.
				final int elem=Integer.parseInt(tmpIndexItem[1].toString());
				String tmpLetter = tmpIndexItem[0].toString();

				TextView tmpTV = new TextView(context);
				SpannableString spannable = SpannableString.valueOf(tmpLetter);
				spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, spannable.length(), 0);


				tmpTV.setText(spannable);
				tmpTV.setTextColor(context.getResources().getColor(R.color.black));

				tmpTV.setGravity(Gravity.CENTER);
				tmpTV.setTextSize(ALPHA_HEIGHT);
				tmpTV.setClickable(true);
				tmpTV.setOnClickListener(new OnClickListener() {
					public void onClick(View v) {
						list.setSelection((index+elem));
					}
				});

				FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT, 1);
				tmpTV.setLayoutParams(params);				
				sideIndex.addView(tmpTV);

			}
			// Stores the touch point and jumps the list; returning false leaves the event
			// unconsumed.
			sideIndex.setOnTouchListener(new OnTouchListener() {
				
				public boolean onTouch(View v, MotionEvent event) {

					sideIndexX = event.getX();
					sideIndexY = event.getY();

					displayListItem();
					return false;
				}
			});
			adaptersep = new SeparatedListAdapter(context);
			viewSearch = layoutInflator.inflate(R.layout.exhibitor_frame_layout_search_child, null);
			searchList = (ListView) viewSearch.findViewById(R.id.exhibitorSearchList);
	
			list = (ListView) viewMain.findViewById(R.id.exhibitorList);
			// Without sponsor types the list gets an empty SeparatedListAdapter. Sections are
			// added in sponsor_type_arr order, each looked up in hashmap by the type's string
			// form.
			if(sponsor_type_arr != null){
				for(int i =0; i<sponsor_type_arr.length;i++)
				{
					final ArrayList<SponsorData> list =hashmap.get(sponsor_type_arr[i].toString());
					java.util.Comparator<SponsorData> comp = new java.util.Comparator<SponsorData>() {
						   public int compare(SponsorData object1, SponsorData object2) {
						       return object1.getName().compareTo(object2.getName());
						   }
					};
					// adapter ends up holding the last section's adapter.
					adapter = new LazyAdapterSponsor(activity, urls, list);
					adaptersep.addSection(sponsor_type_arr[i].toString(), adapter);
					
				}
			}
			list.setAdapter(adaptersep);
			
			// arg2 is a flat position, and SeparatedListAdapter.getItem maps it to the sponsor in
			// its section; header rows report isEnabled false, so ListView does not deliver clicks
			// for them.
			list.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> arg0, View arg1,final int arg2, long arg3) {
					
					//getting the clicked sponsor from the list view
					final SponsorData edata = (SponsorData) arg0.getAdapter().getItem(arg2);
					
					Intent sponIntent = new Intent(context , SponsorDetailsActivity.class);
					sponIntent.putExtra("Sponsor_id", edata.getSponsor_id());
					context.startActivity(sponIntent);
					homeScreen.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
				}
			});
			
			// Clears both frames before adding, so rebuilding replaces the earlier screen instead
			// of stacking views.
			frmLayout.removeAllViews();
			frmLayout.addView(viewMain);
			GridHome.frmlayout.removeAllViews();
			GridHome.frmlayout.addView(view);
			ConstantData.currentPage = "Exhibitor";
		}
	
	
/**
 * For each letter in the given order, stores the letter, num (sponsors under earlier letters) and
 * index (num plus one row per earlier letter). With A holding 3 sponsors and B 2, the entries are
 * [A,0,0] and [B,3,4]. Every letter must be a key of SponsorDataProcessor.sponsor_data_map,
 * because its list size is read without a null check.
 */
private ArrayList<Object[]> createIndex(ArrayList<String> strArr) {
		
			ArrayList<Object[]> tmpIndexList = new ArrayList<Object[]>();

			String currentLetter="";
			int index=0,num=0;
			int j=0;
			for (j = 0; j < strArr.size(); j++) {

				currentLetter = strArr.get(j);
				Object[] tmpIndexItem = { currentLetter,num,index};
				
				index=index+SponsorDataProcessor.sponsor_data_map.get(currentLetter).size()+1;
				num=num+SponsorDataProcessor.sponsor_data_map.get(currentLetter).size();
				
				tmpIndexList.add(tmpIndexItem);
				
			}
	
	return tmpIndexList;
	}

	/**
	 * Maps the last touch Y on the side index to a letter and selects that letter's list position.
	 * Each letter gets sideIndexHeight / indexListSize pixels, and a third of a slot is added
	 * before dividing, so touches in the lower third of a slot count toward the next letter: with
	 * 600 px and 20 letters (30 px each), Y = 50 gives (50 + 10) / 30 = 2, the third letter.
	 */
	public void displayListItem() { 
		
		// compute number of pixels for every side index item
		double pixelPerIndexItem = (double) sideIndexHeight / indexListSize;

		Log.i("sideIndexHeight "+sideIndexHeight, "indexListSize "+indexListSize);
		// compute the item index for given event on sideIndex bar
		int itemPosition = (int) ((sideIndexY + pixelPerIndexItem/3.0) / pixelPerIndexItem);
		Log.i("itemPosition "+itemPosition, " "+itemPosition);

		Object[] indexItem = indexList.get(itemPosition);
		Log.i("indexItem[0] "+indexItem[0], " "+indexItem[0]);
		int indexMax = Integer.parseInt(indexItem[2].toString());
				
		
		list.setSelection(indexMax);
		
	}

	/**
	 * Opens the URL, decodes the stream into a Drawable, and closes the stream even when decoding
	 * throws. A malformed URL or any I/O failure returns null; "src" is only the source name
	 * passed to createFromStream.
	 */
	public Drawable createDrawableFromURL(String urlString) {
		Drawable image = null;

		try {
			URL url = new URL(urlString);
			InputStream in = (InputStream) url.getContent();
			try {
				image = Drawable.createFromStream(in, "src");
			} finally {
				in.close();
			}
		} catch (MalformedURLException e) {

		} catch (IOException e) {

		}

		return image;

	}

	/**
	 * Any message pushes the static bitmap into the static img view, and does nothing while either
	 * of them is null.
	 */
	static Handler exbDetailHandler = new Handler() 
    {
    @Override
public void handleMessage(Message msg) {
    	if(img!=null && bitmap!=null){
			img.setImageBitmap(bitmap);
    	}
		
	
             }
     };
	EditText edtText;//exhibitor filter edittext
	SponsorNameFilter nameFilter = new SponsorNameFilter();
	
	/**
	 * Each text change starts an asynchronous filter pass, and Filter delivers the result to
	 * publishResults on the thread that created nameFilter.
	 */
	private TextWatcher filterTextWatcher = new TextWatcher() {

	    public void afterTextChanged(Editable s) {
	    }

	    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	    }

	    public void onTextChanged(CharSequence s, int start, int before, int count) {
			nameFilter.filter(s);
	    }

	};
	/**
	 * Filters GridHome.sponsorList by name and swaps the inner frame between the full sectioned
	 * list and a one-section result list.
	 */
	public class SponsorNameFilter extends Filter{
		HashMap<String, ArrayList<SponsorData>> filteredMap;
		boolean hasQuery;
		
		/**
		 * Matches are case-insensitive substrings of the sponsor name. The search runs over a copy
		 * of GridHome.sponsorList, because filtering happens off the UI thread. An empty text sets
		 * hasQuery false, so that publishResults restores the full list.
		 */
		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// Lower-cases the query once so it can be compared with each lower-cased name; "gold"
			// matches a sponsor named "Gold Circle".
			constraint = constraint.toString().toLowerCase();			
			FilterResults result = new FilterResults();
			if(constraint != null && constraint.toString().length() > 0)   
			{
				hasQuery=true;
				List<SponsorData> filterList=new ArrayList<SponsorData>();
				List<SponsorData> copyList=new ArrayList<SponsorData>(GridHome.sponsorList);
				Collections.copy(copyList, GridHome.sponsorList);
				for(int i=0,l=copyList.size();i<l;i++)
				{
					SponsorData sponsor=copyList.get(i);
					if(sponsor.getName().toLowerCase().contains(constraint))
						filterList.add(sponsor);
				}
                // On an empty query count and values stay unset, and publishResults relies on
                // hasQuery instead.
                result.count = filterList.size();
                result.values = filterList;
                }
			else			
			{
				hasQuery=false;
			}
			return result;
		}

		@Override
		protected void publishResults(CharSequence constraint,
				FilterResults results) {
			
			// hasQuery is set in performFiltering and read here, so it reflects the most recent
			// filtering pass.
			if(hasQuery){
				// Makes sure the adapter always receives a list; zero matches show only the
				// "Searched Results" header row.
				if(results.values==null)
	            {
					results.values=new ArrayList<SponsorData>();
	            }
				filteredMap = new HashMap<String, ArrayList<SponsorData>>();
				filteredMap.put("Searched Results", (ArrayList<SponsorData>) results.values);
				final ArrayList<String> alist = new ArrayList<String>();
				alist.add("Searched Results");
				java.util.Comparator<SponsorData> comp = new java.util.Comparator<SponsorData>() {
					   public int compare(SponsorData object1, SponsorData object2) {
					       return object1.getName().compareTo(object2.getName());
					   }
				};
				LazyAdapterSponsor adapter = new LazyAdapterSponsor(activity, urls, filteredMap.get(alist.get(0)));
				SeparatedListAdapter adaptersepnew = new SeparatedListAdapter(context);
				adaptersepnew.addSection(alist.get(0), adapter);
				searchList.setAdapter(adaptersepnew);
				
				searchList.setOnItemClickListener(new OnItemClickListener() {
					
					public void onItemClick(AdapterView<?> arg0, View arg1,final int arg2, long arg3) {
						
						//getting the clicked sponsor from the search results; position 0 is the section header
						final SponsorData edata =  ((ArrayList<SponsorData>)results.values).get(arg2-1);
						
						Intent sponIntent = new Intent(context , SponsorDetailsActivity.class);
						sponIntent.putExtra("Sponsor_id", edata.getSponsor_id());
						context.startActivity(sponIntent);
						homeScreen.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
					}
				});
				
				// Only the inner frame is swapped, so the filter box and banner stay in place.
				frmLayout.removeAllViews();
				frmLayout.addView(viewSearch);
			}
			else{
				// An empty query restores the sectioned list built in handleMessage.
				list.setAdapter(adaptersep);
				frmLayout.removeAllViews();
				frmLayout.addView(viewMain);
		}
		}
		
	}
/**
 * Flattens several adapters into one list where each section takes one header row followed by its
 * own rows. With sections Gold (2 sponsors) and Silver (3), positions are 0 Gold header, 1–2 Gold
 * rows, 3 Silver header and 4–6 Silver rows, and getCount is 7. Section order is insertion order,
 * kept by the LinkedHashMap.
 */
public class SeparatedListAdapter extends BaseAdapter {

    public final Map<String,Adapter> sections = new LinkedHashMap<String,Adapter>();
    public final ArrayAdapter<String> headers;
    public final static int TYPE_SECTION_HEADER = 0;

    public SeparatedListAdapter(Context context) {
        headers = new ArrayAdapter<String>(context,R.layout.header_exhibitor_sections);  
    }

    /**
     * headers and sections must stay in the same order, because getView uses the section number as
     * the header position. Adding a name already present replaces that section's adapter in place
     * but adds a second header entry.
     */
    public void addSection(String section, Adapter adapter) {
        this.headers.add(section);
        this.sections.put(section, adapter);
    }

    /**
     * Walks the sections, subtracting each one's size. For position 4 above, Gold has size 3, so 4
     * becomes 1; in Silver 1 < 4, so Silver's item 0 is returned. A header position returns the
     * section name, and a position past the end returns null.
     */
    public Object getItem(int position) {
        for(Object section : this.sections.keySet()) {
            Adapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;

            // check if position inside this section 
            if(position == 0) return section;
            if(position < size) return adapter.getItem(position - 1);

            // otherwise jump into next section
            position -= size;
        }
        return null;
    }

    public int getCount() {
        // total together all sections, plus one for each section header
        int total = 0;
        for(Adapter adapter : this.sections.values()) { total += adapter.getCount() + 1; 
        }
        
        return total;
    }

    @Override
    public int getViewTypeCount() {
        // assume that headers count as one, then total all sections
        int total = 1;
        // Headers use type 0 and each section's types follow the previous ones, so two sections
        // with one type each give 3 types.
        for(Adapter adapter : this.sections.values()) total += adapter.getViewTypeCount();
        return total;
    }

    @Override
    public int getItemViewType(int position) {
        // type starts at 1 and grows by each skipped section's type count, so rows of different
        // sections never share a type and ListView recycles views only among rows of one kind.
        // Past the end the result is -1.
        int type = 1;
        for(Object section : this.sections.keySet()) {
            Adapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;

            // check if position inside this section 
            if(position == 0) return TYPE_SECTION_HEADER;
            if(position < size) return type + adapter.getItemViewType(position - 1);

            // otherwise jump into next section
            position -= size;
            type += adapter.getViewTypeCount();
        }
        return -1;
    }

    public boolean areAllItemsSelectable() { return false; }

    @Override
    public boolean isEnabled(int position) {
        // Header rows are not clickable, which keeps section names out of the item click handlers.
        return (getItemViewType(position) != TYPE_SECTION_HEADER);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) { 
        int sectionnum = 0;
        for(Object section : this.sections.keySet()) {
            Adapter adapter = sections.get(section);
            int size = adapter.getCount() + 1;

            // check if position inside this section 
            if(position == 0){
            	// sectionnum counts the headers passed, so it indexes the header adapter in step
            	// with the section map; the header gets the bold app font and, when set, the theme
            	// color.
            	TextView headerView = (TextView) headers.getView(sectionnum, convertView, parent);
            	headerView.setTypeface(ConstantData.typeface,Typeface.BOLD);
            	try{
 				   if(!GridHome.color_theme.equals("")){
 					   headerView.setBackgroundColor(Color.parseColor(GridHome.color_theme));
 				   }
 				}catch (Exception e) {
 				}
            	return headerView;
            	}
            if(position < size) return adapter.getView(position - 1, convertView, parent);
            // otherwise jump into next section
            
            position -= size;
            sectionnum++;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The flat position doubles as the id.
        return position;
    }

}



@Override
public boolean onTouch(View v, MotionEvent event) {
	try{
	// Acts only when AttendeesHandler.touchOnBanner is set and clears it afterwards, so one flag
	// yields one AD_CLICK record and one launch. The ad id and goto URL come from bannerIndex, the
	// banner last loaded. Returning true consumes every touch on the banner, and any exception is
	// dropped.
	if(AttendeesHandler.touchOnBanner){
		Log.e("touch on web view...", "touch on web view...");
		String bannerGotoUrl = GridHome.BannerListElement.get(bannerIndex).getGoto_url();
		Log.e("Banner url...",bannerGotoUrl);
		Date date = new Date();
		ReportDataProcessor rdp=new ReportDataProcessor(activity);
		long res = rdp.new ReportDataHelper(activity).insertTrackReportIntoDB(GridHome.attId,GridHome.BannerListElement.get(bannerIndex).getAd_id(),"AD_CLICK",ConstantData.EVENT_Id,ConstantData.DEVICEID,new Timestamp(date.getTime()).toString());
		Log.e("Track Inserted result into db..", res+"");
		
		Intent bannerGoToIntent = new Intent(context, SettingClassActivity.class);
        bannerGoToIntent.putExtra("loginPage", false);
        bannerGoToIntent.putExtra("bannerGotoUrl", bannerGotoUrl);
        context.startActivity(bannerGoToIntent);
        
		AttendeesHandler.touchOnBanner = false;
	}
}catch (Exception e) {
}
	return true;
}
/**
 * Written by each BannerWebViewTask and read by the touch and link handlers; being static, it is
 * shared by all instances.
 */
static int bannerIndex ;

/**
 * All loading happens in the constructor: creating the object shows editUrl, which the rotation
 * Runnable sets just before.
 */
private class BannerWebViewTask {   
    public BannerWebViewTask() {
    	bannerIndex = imgNo;
    	bannerWebView.setWebViewClient(new HelloBannerWebViewTask());
    	// Screens 720 or 540 pixels wide get the image sized to the screen height, other widths
    	// from 481 to 799 get it sized to the screen width, and any other width loads the image
    	// URL directly.
    	if (SplashScreen.width == 720 || SplashScreen.width == 540) {

    		String heightData = "<html><head><title>Example</title><meta name=\"viewport\"\"" + "content=\"height="+SplashScreen.height+", initial-scale=0.65 \" /></head>";
    		String data = "<html><body><center><img height=\"" + SplashScreen.height + "\" src=\""+ editUrl + "\" /></center></body></html>";
			bannerWebView.loadData(data, "text/html", null);

		} else if ((SplashScreen.width > 480) & (SplashScreen.width < 800)) {

			String data = "<html><head><title>Example</title><meta name=\"viewport\" " + "content=\"width="+ SplashScreen.width+ ", initial-scale=0.65 \" /></head>";
			data = data + "<body><center><img width=\""+ SplashScreen.width + "\" src=\"" + editUrl+ "\" /></center></body></html>";

			bannerWebView.loadData(data, "text/html", null);

		} else {
			bannerWebView.loadUrl(editUrl);
		}
	}
		
}

public class HelloBannerWebViewTask extends WebViewClient {
	
	@Override
	public void onLoadResource(WebView view, String url) {
	}

	@Override 
	public void onPageFinished(WebView view, String url) 
	{
	}
@Override
public boolean shouldOverrideUrlLoading(WebView view, String url) {
	 // Intercepts every link in the banner: tel: links open the dialer, links containing .pdf open
	 // an ACTION_VIEW intent, and anything else opens SettingClassActivity with the current
	 // banner's goto URL instead of the clicked URL. Returning true keeps the WebView from
	 // navigating.
	 if(url.indexOf("tel:") > -1){
	 Log.e("msg=","catured tel");
	 context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
		
	 }else if(url.indexOf(".pdf") > -1){
		 Intent intent = new Intent(Intent.ACTION_VIEW);
		   intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		
		 context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	 
	 }else{
		 String bannerGotoUrl = GridHome.BannerListElement.get(bannerIndex).getGoto_url();
			
			Log.e("Banner url...",bannerGotoUrl);
			
			Intent bannerGoToIntent = new Intent(context, SettingClassActivity.class);
	        bannerGoToIntent.putExtra("loginPage", false);
	        bannerGoToIntent.putExtra("bannerGotoUrl", bannerGotoUrl);
	        context.startActivity(bannerGoToIntent);
	 }
	 return true;
  }

}

}
