/*
 * Builds and drives the event home screen inside GridHome's shared frame layout. Any message sent
 * to this handler runs setEventDetails. That method inflates the event view, themes it, records a
 * home-view track entry, starts a self-reposting banner rotation, fills in the event's image,
 * dates, address and description, and lists sponsors from the data given to setParam. Tapping a
 * sponsor swaps the frame to a sponsor info view; its logo is fetched on a worker thread and
 * handed back through sponsorHandler, and its website button swaps again to an in-app web page
 * with back navigation. State is shared through static fields here and on GridHome, such as the
 * banner index, the sponsor info view and the selected event index, so setParam has to run before
 * the building message for the sponsor list to be filled.
 */
package torbevo.ATA2012;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import torbevo.ATA2012.data.AttendeesHandler;
import torbevo.ATA2012.data.ConstantData;
import torbevo.ATA2012.data.EventDataHelper;
import torbevo.ATA2012.data.ExhibitorData;
import torbevo.ATA2012.data.ImageLoader;
import torbevo.ATA2012.data.ReportDataProcessor;
import torbevo.ATA2012.data.SponsorData;
import torbevo.ATA2012.data.Utility;
import torbevo.ATA2012.data.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static torbevo.ATA2012.data.ConstantData.DEVICEID;
import static torbevo.ATA2012.data.ConstantData.EVENT_Id;
import static torbevo.ATA2012.data.ConstantData.typeface;

/**
 * Acting both as a Handler and as the banner's touch listener lets one object receive the build
 * request and the banner taps.
 */
public class HomeHandler extends Handler implements OnTouchListener{
	
	GridHome homeScreen;
	ListView list;
	/**
	 * Sponsor detail view most recently inflated by a list tap; sponsorHandler and the web page's
	 * back button read it when they run, not when they were set up.
	 */
	public static View sponsorInfoView;
	/**
	 * Root of the home screen built by the last setEventDetails call; the sponsor info back button
	 * puts it back into the frame.
	 */
	static View eventInfoView;
	LayoutInflater homeHandlerLayoutInflator;
	Bitmap sponsorBitmap;
	WebView bannerWebView;
	Button sponsor_site;
	Button bm_btn;
	TextView sponsor_name;
	/**
	 * Read only by CustomAdapter, which falls back to a placeholder drawable while it is null.
	 */
	public static Bitmap bitmap;
	Context context;
	ScrollView sv;
	EventDataHelper dhelper;
	static boolean bookmark;
	/**
	 * Web view of the sponsor page most recently opened; the back button checks its history.
	 */
	static WebView webview;
	/**
	 * Shared between the first show and the page client: onPageFinished dismisses it and sets it
	 * to null, and onLoadResource creates a new one whenever it is null.
	 */
	ProgressDialog progressDialog;
	/**
	 * Bound to the looper of the thread that constructs this object; the sponsor website click
	 * posts its view swap here.
	 */
	Handler handler = new Handler();
	
	/**
	 * Created under external storage by setEventDetails and written by getBitmap, so a logo
	 * download relies on the screen having been built first.
	 */
	public static File dir;
	String bannerUrl;
	
	List<SponsorData> spon_list;
	Object[] sponsor_type_arr;
	HashMap<String,ArrayList<SponsorData>> hashmap;
	
	/**
	 * Index of the next banner to show; the rotation advances it after each display and wraps it
	 * to 0 at the list size.
	 */
	int imgNo=0;
	Runnable rn;
	

	
	public HomeHandler(Context context)
	{
		this.context = context;	
		// The context must be a GridHome; any other context makes this cast throw a
		// ClassCastException.
		homeScreen = (GridHome) context;
		
	}
	
	/**
	 * Stores the sponsor data read by setEventDetails: the type keys in display order and, per
	 * key, the sponsors of that type. The references are kept as given, so later changes to these
	 * collections show up on the next build.
	 */
	void setParam( List<SponsorData> spon_list,Object[] sponsor_type_arr,HashMap<String,ArrayList<SponsorData>> hashmap ){
		
		this.spon_list = spon_list;
		this.sponsor_type_arr = sponsor_type_arr;
		this.hashmap = hashmap;
	}
		
	
	/**
	 * The message content is ignored; every message rebuilds the whole home screen with a fresh
	 * view and a fresh banner runnable.
	 */
	public void handleMessage(android.os.Message msg) {
		setEventDetails();
	}
	/**
	 * Runs on the looper of the thread that constructs this HomeHandler, so the worker thread in
	 * the sponsor click can hand the downloaded logo to the UI through an empty message. It reads
	 * sponsorBitmap and sponsorInfoView at delivery time, so the image lands on whichever sponsor
	 * view is current then.
	 */
	Handler sponsorHandler = new Handler()
	{
		public void handleMessage(android.os.Message msg) 
		{
			Log.i("msg ","handled");
			
			ImageView sponsorInfoImage = (ImageView) sponsorInfoView.findViewById(R.id.sponsor_info_img);
				sponsorInfoImage.setImageBitmap(sponsorBitmap);
				
		};
	};
	/**
	 * Downloads the URL into the single file named by logoname in dir and then decodes that file,
	 * so each download overwrites the previous logo. Any exception while opening, copying or
	 * decoding is printed and yields null, which sponsorHandler then passes to setImageBitmap.
	 */
	private Bitmap getBitmap(String url) {
        File f=new File(dir, logoname);
        Bitmap b = null;
        try {
            //from web
            InputStream is=new URL(url).openStream();
            OutputStream os = new FileOutputStream(f);
            Utils.CopyStream(is, os);
            os.close();
            b = decodeFile(f);
        } catch (Exception ex){
           ex.printStackTrace();
           return null;
        }
        return b;
    }
	
	//decodes an image file into a bitmap
    public static Bitmap decodeFile(File f) {
    	Bitmap b = null;
        try {
            BitmapFactory.Options o = new BitmapFactory.Options();

            FileInputStream fis = new FileInputStream(f);
            b = BitmapFactory.decodeStream(fis,null, o);
            fis.close();
            } catch (IOException e) {}
            return b;
    }
	String logoname = "event_logo";
	
    /**
     * Acts only when AttendeesHandler.touchOnBanner is set: it opens the goto URL of the banner at
     * bannerIndex in SettingClassActivity and clears the flag, so one flagged touch opens one
     * page. Returning true consumes every touch, so the banner web view never handles touches
     * itself, and any exception is swallowed.
     */
    public boolean onTouch(View view, MotionEvent motionEvent) {
        try {
            if(AttendeesHandler.touchOnBanner){
                Log.e("touch on web view...","touch on web view...");
                // bannerIndex rather than imgNo names the banner on screen, because imgNo has
                // already moved on to the next one.
                String bannerGotoUrl=GridHome.BannerListElement.get(bannerIndex).getGoto_url();
                Log.e("Banner url...",bannerGotoUrl);
                try {
                    Date date = new Date();
                    ReportDataProcessor.ReportDataHelper rdh = new ReportDataProcessor(context).new ReportDataHelper(context);
                    // The click is recorded with the banner's ad id as the item and the
                    // JDBC-format text of the current time; a failure to record is ignored and
                    // does not stop the navigation below.
                    long res = rdh.insertTrackReportIntoDB(GridHome.attId,GridHome.BannerListElement.get(bannerIndex).getAd_id(), "AD_CLICK", EVENT_Id, DEVICEID, new Timestamp(date.getTime()).toString());
                    Log.e("Track Inserted result into db..",""+res);

                }catch(Exception ex){}

                Intent bannerGoToIntent=new Intent(context,SettingClassActivity.class);
                bannerGoToIntent.putExtra("loginPage", false);
                bannerGoToIntent.putExtra("bannerGotoUrl",bannerGotoUrl);
                context.startActivity(bannerGoToIntent);
                AttendeesHandler.touchOnBanner=false;
            }

        }catch(Exception ex){}
        return true;
    }
    
    /**
     * Flattens named sections into one list in which each section takes one header row followed by
     * its own adapter's rows. Sections keep insertion order because the map is a LinkedHashMap,
     * and headers holds the titles in that same order so getView can index it by section number.
     * Adding a title twice replaces the map's adapter but adds a second header, leaving the two
     * out of step.
     */
    class SeparatedListAdapter extends BaseAdapter {
	      
	        public static final int TYPE_SECTION_HEADER = 0;
	 
	        public final Map<String, Adapter> sections = new LinkedHashMap<String, Adapter>();
	        public final ArrayAdapter<String> headers;
	        
	        
	        
	        public SeparatedListAdapter(Context context) {
	            headers = new ArrayAdapter<String>(context, R.layout.list_item);
	        }
	 
	        public void addSection(String section, Adapter adapter) {
	            headers.add(section);
	            sections.put(section, adapter);
	        }
	 
	        /**
	         * Walks the sections, subtracting each block's size (its rows plus one header). For
	         * section A with 2 rows and B with 3, position 0 gives the title A, 1 and 2 give A's
	         * rows 0 and 1, 3 gives the title B, and 6 gives B's row 2; positions at or past
	         * getCount return null.
	         */
	        public Object getItem(int position) {
	            for(Object section : this.sections.keySet()) {
	                Adapter adapter = sections.get(section);
	                int size = adapter.getCount() + 1;
	 
	                if(position == 0) return section;
	                if(position < size) return adapter.getItem(position - 1);
	 
	                position -= size;
	            }
	            return null;
	        }
	 
	        /**
	         * Each section counts its rows plus one header; in the example above the total is 3 +
	         * 4 = 7.
	         */
	        public int getCount() {
	            int total = 0;
	            for(Adapter adapter : this.sections.values())
	                total += adapter.getCount() + 1;
	         
	            return total;
	        }
	 
	        /**
	         * Type 0 is reserved for headers and each section's item types get their own range
	         * after it, so the total is one plus the sum of every section's type count.
	         */
	        @Override
	        public int getViewTypeCount() {
	            int total = 1;
	            for(Adapter adapter : this.sections.values())
	                total += adapter.getViewTypeCount();
	            return total;
	        }
	 
	        @Override
	        public int getItemViewType(int position) {
	            int type = 1;
	            for(Object section : this.sections.keySet()) {
	                Adapter adapter = sections.get(section);
	                int size = adapter.getCount() + 1;
	 
	                if(position == 0) return TYPE_SECTION_HEADER;
	                if(position < size) return type + adapter.getItemViewType(position - 1);
	 
	                position -= size;
	                type += adapter.getViewTypeCount();
	            }
	            return -1;
	        }
	 
	        /**
	         * Header rows are the only disabled rows, so tapping a title does nothing.
	         */
	        public boolean isEnabled(int position) {
	            return (getItemViewType(position) != TYPE_SECTION_HEADER);
	        }
	 
	        @Override
	        public View getView(int position, View convertView, ViewGroup parent) {
	        	
	        	
	        	
	            int sectionnum = 0;
	            for(Object section : this.sections.keySet()) {
	                Adapter adapter = sections.get(section);
	                int size = adapter.getCount() + 1;
	 
	                if(position == 0){
	                	TextView view = (TextView) headers.getView(sectionnum, convertView, parent);
	                	 view.setTypeface(typeface,Typeface.BOLD);
	                	 
	                	 try {
	                         if(!GridHome.color_theme.equals("")) {
	                             view.setBackgroundColor(Color.parseColor(GridHome.color_theme));
	                         }
	                     }catch (Exception e){}
	                	 
	                    return  view;
	                }
	                if(position < size) return adapter.getView(position - 1, convertView, parent);
	 
	                position -= size;
	                sectionnum++;
	            }
	            return null;
	        }
	 
	        @Override
	        public long getItemId(int position) {
	            return position;
	        }
	        public boolean areAllItemsSelectable(){
	        	return false;
	        }
	        
	     
	    }

    /**
     * Touches views throughout, so it has to run on the UI thread, which handleMessage provides.
     * Every field reads GridHome.eventList at GridHome.index, so that index has to be valid when
     * the message arrives.
     */
    public void setEventDetails()
    {
        try {
            // The ESFile folder on external storage holds downloaded sponsor logos; an exception
            // here is only printed, and a later logo download then yields no image.
            dir = new File(Environment.getExternalStorageDirectory() + File.separator + "ESFile");
            dir.mkdirs();
        }catch(Exception e)	{	e.printStackTrace();	}
    	
    	homeHandlerLayoutInflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		eventInfoView = homeHandlerLayoutInflator.inflate(R.layout.event_details_2, null);
		
		TextView txt1 = (TextView) eventInfoView.findViewById(R.id.event_info_heading);
		txt1.setTypeface(typeface,Typeface.BOLD);

        View homeHeaderId = eventInfoView.findViewById(R.id.homeHeaderId);
        // Each theming step sits in its own try, so a failing resource leaves only that part with
        // its layout default and the build goes on.
        try {
            if(!GridHome.app_header_image_BD.equals(null)){
                homeHeaderId.setBackgroundDrawable(GridHome.app_header_image_BD);
                Log.e("Changed the top_nav_header at run time", "Changed the top_nav_header at run time");
            }
        }catch(Exception e){}

        View HomeLayoutId = eventInfoView.findViewById(R.id.HomeLayoutId);
        try {
            // A code of 0 is treated as unset and keeps the layout's own background.
            if(GridHome.appBgColorCode != 0){
                HomeLayoutId.setBackgroundColor(GridHome.appBgColorCode);
                Log.e("Changed the app_background_image_BD at run time","Changed the app_background_image_BD at run time");
            }
        }catch (Exception e){
            Log.e("Execption in app_background_image_BD image...",e.toString());
        }

        Button eventHome=(Button)eventInfoView.findViewById(R.id.eventListBtn);
        try {
            if(!GridHome.app_dashboard_button.equals(null)){
                eventHome.setBackgroundDrawable(GridHome.app_dashboard_button);
                Log.e("Changed the dashboard button at run time", "Changed the dashboard button at run time");
            }
        }catch(Exception e){}
        // Starts GridHome again with a fresh intent, finishes the current one and applies the
        // slide-right animation to the transition.
        eventHome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("eventlistbtn","eventlistbtn");
            try{
                Intent intent = new Intent(context, GridHome.class);
                context.startActivity(intent);
                homeScreen.finish();
                homeScreen.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
            } catch (Exception e) {
                    e.printStackTrace();
            }
            }
        });

		// The frame holds one screen at a time: every swap in this class removes all views before
		// adding the new root.
		GridHome.frmlayout.removeAllViews();
		GridHome.frmlayout.addView(eventInfoView);

        try {
            Date date = new Date();
            ReportDataProcessor.ReportDataHelper rdh = new ReportDataProcessor(context).new ReportDataHelper(context);
            // Records one HOME_VIEW entry per build, with the event id serving both as the viewed
            // item and as the event; recording errors are ignored.
            long res = rdh.insertTrackReportIntoDB(GridHome.attId, EVENT_Id, "HOME_VIEW", EVENT_Id, DEVICEID, new Timestamp(date.getTime()).toString());
            Log.e("Track Inserted result into db..",""+res);

        }catch(Exception ex){}

        // Banner handling: rotate through the banners every 7 seconds
        try {

            bannerWebView = (WebView) eventInfoView.findViewById(R.id.bannerImageViewId);
            // Touches on the banner go to onTouch above.
            bannerWebView.setOnTouchListener(this);
            // Each run shows banner imgNo through BannerWebViewTask, whose constructor does the
            // loading, then advances imgNo with wrap-around and reposts itself after
            // ConstantData.AD_DISPLAY_TIME. With three banners the order is 0, 1, 2, 0 and so on.
            // An empty banner list hides the view and stops the reposting.
            rn = new Runnable() {
                @Override
                public void run() {
                    if(!GridHome.BannerListElement.equals(null) && !GridHome.BannerListElement.isEmpty()){
                        bannerUrl=GridHome.BannerListElement.get(imgNo).getImage_url();
                        Log.e("Banner url...",bannerUrl);
                        new BannerWebViewTask();
                        imgNo=imgNo+1;
                        if(imgNo>=GridHome.BannerListElement.size())
                            imgNo=0;
                        bannerWebView.postDelayed(rn, ConstantData.AD_DISPLAY_TIME);
                    }else{
                        bannerWebView.setVisibility(View.GONE);
                    }
                }
            };
            // A delay of 0 shows the first banner on the next pass of the message queue rather
            // than during this build.
            bannerWebView.postDelayed(rn, 0);
        }catch(Exception ex){
            Log.e("Execption in loading in banner list","NO record for bannder...");
        }
		
		// Section titles take the theme colour the same way as the list headers; an unparsable
		// colour is ignored.
		TextView list_item_title = (TextView)eventInfoView.findViewById(R.id.list_item_title);
        try {
            if(!GridHome.color_theme.equals(""))
                list_item_title.setBackgroundColor(Color.parseColor(GridHome.color_theme));
        }catch (Exception e){}

        	ImageView imgvw=(ImageView)eventInfoView.findViewById(R.id.event_img);
	        String imageUrl= GridHome.eventList.get(GridHome.index).getImageURL();
	        // Paths with no http anywhere in them are treated as relative and prefixed with the
	        // fixed server base, so a path such as /img/a.png becomes that base followed by
	        // /img/a.png. The view is tagged with the final URL before the loader is given it.
	        if(!imageUrl.contains("http")){
	        	imageUrl="http://conf.example/conf/v1/main"+imageUrl;
	        }
	        ImageLoader imageLoader = new ImageLoader(context);
	        
	        imgvw.setTag(imageUrl);
	        imageLoader.DisplayImage(imageUrl, (Activity) context,imgvw);
	       
	        	
			
	        
	        
	    	TextView txt_name = (TextView) eventInfoView.findViewById(R.id.txta);
	    	txt_name.setTypeface(typeface,Typeface.BOLD);
	    	txt_name.setText(GridHome.eventList.get(GridHome.index).getEvent_name());
        	
	    	
	    	TextView txt_name1 = (TextView) eventInfoView.findViewById(R.id.txtb);
	    	txt_name1.setTypeface(typeface,Typeface.NORMAL);
	    	// Dates are joined as start - end exactly as stored, with no reformatting.
	    	txt_name1.setText(GridHome.eventList.get(GridHome.index).getStart_date()+" - "+GridHome.eventList.get(GridHome.index).getEnd_date());
	    	
	    	TextView txt_name2 = (TextView) eventInfoView.findViewById(R.id.txtc);
	    	txt_name2.setTypeface(typeface,Typeface.NORMAL);
	    	txt_name2.setText(GridHome.eventList.get(GridHome.index).getAddress1());
	    	
	    	TextView txt_name3 = (TextView) eventInfoView.findViewById(R.id.txtd);
	    	txt_name3.setTypeface(typeface,Typeface.NORMAL);


	        // Builds the second address line from address2, city, state, zip code and country,
	        // adding a separator only when both the text so far and the next part are non-empty: a
	        // space before city and zip code, a comma and space before state and country. With
	        // address2 empty, city Springfield, state IL, zip 62701 and country USA the line is
	        // Springfield, IL 62701, USA; with address2 Suite 5 it starts Suite 5 Springfield. All
	        // parts empty give an empty line.
	        String final_info = GridHome.eventList.get(GridHome.index).getAddress2();

	        if(final_info.equals(""))
	            final_info = final_info +  GridHome.eventList.get(GridHome.index).getCity();

	        else if (!GridHome.eventList.get(GridHome.index).getCity().equals(""))
	            final_info = final_info + " " +  GridHome.eventList.get(GridHome.index).getCity();


	        if(final_info.equals(""))
	            final_info = final_info +  GridHome.eventList.get(GridHome.index).getState();

	        else if (!GridHome.eventList.get(GridHome.index).getState().equals(""))
	            final_info = final_info + ", " +  GridHome.eventList.get(GridHome.index).getState();


	        if(final_info.equals(""))
	            final_info = final_info +  GridHome.eventList.get(GridHome.index).getZipcode();

	        else if (!GridHome.eventList.get(GridHome.index).getZipcode().equals(""))
	            final_info = final_info + " " +  GridHome.eventList.get(GridHome.index).getZipcode();


	        if(final_info.equals(""))
	            final_info = final_info +  GridHome.eventList.get(GridHome.index).getCountry();

	        else if (!GridHome.eventList.get(GridHome.index).getCountry().equals(""))
	            final_info = final_info + ", " +  GridHome.eventList.get(GridHome.index).getCountry();

	        txt_name3.setText(final_info);
	        
	       
	        final Button btn_map = (Button)eventInfoView.findViewById(R.id.home_map);
	    	
	        final Button btn_dir = (Button)eventInfoView.findViewById(R.id.home_dir);
	        
	        
	        Log.e("Lattitude"+GridHome.eventList.get(GridHome.index).getLattitude(), "Longitude"+GridHome.eventList.get(GridHome.index).getLongitude());
	        
	        // Both buttons are hidden only when latitude and longitude are both empty; if just one
	        // is empty they stay visible.
	        if(GridHome.eventList.get(GridHome.index).getLattitude().equals("")&& GridHome.eventList.get(GridHome.index).getLongitude().equals("")){
	            
	        	btn_map.setVisibility(View.GONE);
	        	btn_dir.setVisibility(View.GONE);
	        	Log.e("GONE Map button", "GONE Get Directions button");
	             
	        	 
	        }
	        
	        
	        //map_button
	        btn_map.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					
					 
		  			   try
		  			   {
		  			       // A failure to start the map activity shows a toast instead of
		  			       // crashing.
		  			       context.startActivity(new Intent(context, MapViewFragActivity.class));
		  			       
		  			   }
		  			   catch(Exception ex1)
		  			   {
		  				   Utility.showToast(context, "Feature Not Supported");
		  			   }
		  			   
					
				}
			});
	        
	        
	        btn_dir.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
				try
				{
					// The destination is address1, city, state, zip code and country joined with
					// spaces and commas, with an empty start address; if starting the view intent
					// throws, a toast is shown instead.
					String url = "http://maps.google.com/maps?saddr=&daddr=" + GridHome.eventList.get(GridHome.index).getAddress1() +" "+ GridHome.eventList.get(GridHome.index).getCity() + ", " + GridHome.eventList.get(GridHome.index).getState() +" "+ GridHome.eventList.get(GridHome.index).getZipcode() + ", " + GridHome.eventList.get(GridHome.index).getCountry();
					
					
					context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
		              
				}
				
	            
	            
	          	catch(Exception ex)
	          	{
	          		
	          		Utility.showToast(context, "Feature Not Supported");
	          		
	          	}
					
				}
			});


            TextView event_desc_Header = (TextView)eventInfoView.findViewById(R.id.list_item_desc);

            try {
                if(!GridHome.color_theme.equals(""))
                    event_desc_Header.setBackgroundColor(Color.parseColor(GridHome.color_theme));
            }catch (Exception e){}



	        WebView event_desc = (WebView)eventInfoView.findViewById(R.id.event_desc_txt);

	        String description=GridHome.eventList.get(GridHome.index).getDescription();



	        // The description block is shown only for non-empty text; otherwise both its title and
	        // web view are hidden. The HTML loads with a null base URL, and links tapped inside it
	        // open in the same web view because the client loads them itself and returns true.
	        if(GridHome.eventList.get(GridHome.index).getDescription().length()!=0 && !description.equals("")){

                event_desc_Header.setVisibility(View.VISIBLE);
                event_desc.setVisibility(View.VISIBLE);

                event_desc.getSettings().setJavaScriptEnabled(true);

                event_desc.setWebViewClient(new WebViewClient() {

                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        view.loadUrl(url);
                        return true;
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                    }

                });

                event_desc.loadDataWithBaseURL(null, description,  "text/html" ,"UTF-8", null);}
            else
            {

                event_desc_Header.setVisibility(View.GONE);
                event_desc.setVisibility(View.GONE);
            }



        SeparatedListAdapter sla = new SeparatedListAdapter(context);

        ListView sponsorList = (ListView) eventInfoView.findViewById(R.id.sponsorList);
        // Filled only when GridHome.isSponsorMenuButton is false and setParam supplied type keys.
        // Sponsors are appended type by type in array order, so rows of one type are adjacent,
        // which SponsorListAdapter needs to print each type header once; a key missing from the
        // map makes addAll throw.
        if(!GridHome.isSponsorMenuButton) {
            if (sponsor_type_arr != null) {
                ArrayList<SponsorData> list = new ArrayList<SponsorData>();
                if(sponsor_type_arr!=null) {
                    for (int i = 0; i < sponsor_type_arr.length; i++) {
                        list.addAll(hashmap.get(sponsor_type_arr[i].toString()));
                    }
                    SponsorListAdapter sponsorListAdpter = new SponsorListAdapter((Activity) context, list);
                    sponsorList.setAdapter(sponsorListAdpter);
                    Utility.setListViewHeightBasedOnChildren(sponsorList);
                }
            }
        }
			
			
			// Each tap builds a new sponsor info view, themes it, fills in the name, wires the
			// website and back buttons and then slides the frame from the home view to it.
			sponsorList.setOnItemClickListener(new OnItemClickListener() {
	
				
				public void onItemClick(AdapterView<?> arg0, View arg1,int pos, long id) {
					
					
					// The item comes from the list's own adapter, so with SponsorListAdapter it is
					// the SponsorData at that row.
					final SponsorData sdata = (SponsorData)arg0.getAdapter().getItem(pos);
			    	sponsorInfoView = homeHandlerLayoutInflator.inflate(R.layout.sponsor_info, null);

                    View sponsorInfoHeaderId = sponsorInfoView.findViewById(R.id.sponsorInfoHeaderId);
                    try {
                        if(!GridHome.app_header_image_BD.equals(null)){
                            sponsorInfoHeaderId.setBackgroundDrawable(GridHome.app_header_image_BD);
                            Log.e("Changed the top_nav_header at run time", "Changed the top_nav_header at run time");
                        }
                    }catch(Exception e){}

                    View sponsorInfoLayoutId = sponsorInfoView.findViewById(R.id.sponsorInfoLayoutId);
                    try {
                        if(GridHome.appBgColorCode != 0){
                            sponsorInfoLayoutId.setBackgroundColor(GridHome.appBgColorCode);
                            Log.e("Changed the app_background_image_BD at run time","Changed the app_background_image_BD at run time");
                        }
                    }catch (Exception e){
                        Log.e("Execption in app_background_image_BD image...",e.toString());
                    }
					
					final String urlString = sdata.getUrl();
				        
					
					// The logo is fetched only when a connection is available and the sponsor has
					// a non-empty URL; otherwise the image stays as inflated. The download runs on
					// a worker thread because getBitmap does network and file I/O, and the result
					// reaches the UI only through sponsorHandler.
					if(Utility.checkInternetConection(HomeHandler.this.context))
				    {				    	
				    	Thread thread = new Thread(){
							
							public void run() {
								super.run();
								if(urlString!=null && !urlString.equals("")){
									Log.i("urlString ",""+urlString);
									// sponsorBitmap is written here and read by sponsorHandler
									// once the message arrives, so the send has to follow the
									// assignment.
									sponsorBitmap = getBitmap(urlString);
									sponsorHandler.sendEmptyMessage(0);
								}
							};

							
						};
							
						 
						thread.start();
					
					
					
					}
					
					sponsor_name = (TextView)sponsorInfoView.findViewById(R.id.sponsor_info_name);
					sponsor_name.setTypeface(typeface,Typeface.BOLD);
					
					sponsor_site = (Button)sponsorInfoView.findViewById(R.id.goToWebSite);
					sponsor_site.setTypeface(typeface,Typeface.NORMAL);
					sponsor_name.setText(sdata.getName());
					
					sponsor_site.setOnClickListener(new OnClickListener() {
						
						public void onClick(View v) {
							
							// Posting to handler defers the swap to a later turn of the UI looper.
							handler.post(new Runnable() {
	

								public void run() {
									
                                        // Each click inflates a fresh web page view, and the
                                        // static webview is repointed to it so the back button
                                        // reads that page's history.
                                        final View sponsorWebLinkClickView=homeHandlerLayoutInflator.inflate(R.layout.sponsor_web_page, null);
                                        Button backBtn = (Button) sponsorWebLinkClickView.findViewById(R.id.sponsor_web_page_back_btn);

										webview= (WebView) sponsorWebLinkClickView.findViewById(R.id.sponsor_webview);

                                        TextView headerText = (TextView) sponsorWebLinkClickView.findViewById(R.id.headerText);
                                        headerText.setText(sdata.getName());

                                        View sponsorHeaderId = sponsorWebLinkClickView.findViewById(R.id.sponsorHeaderId);
                                        try {
                                            if(!GridHome.app_header_image_BD.equals(null)){
                                                sponsorHeaderId.setBackgroundDrawable(GridHome.app_header_image_BD);
                                                Log.e("Changed the top_nav_header at run time", "Changed the top_nav_header at run time");
                                            }
                                        }catch(Exception e){}

                                        View sponsorLayoutId=sponsorWebLinkClickView.findViewById(R.id.sponsorLayoutId);
                                        try {
                                            if(GridHome.appBgColorCode != 0){
                                                sponsorLayoutId.setBackgroundColor(GridHome.appBgColorCode);
                                                Log.e("Changed the app_background_image_BD at run time","Changed the app_background_image_BD at run time");
                                            }
                                        }catch (Exception e){
                                            Log.e("Execption in app_background_image_BD image...",e.toString());
                                        }
										
										 backBtn.setOnClickListener(new OnClickListener() {
									            
									            // Goes back one page while the web view has history;
									            // at the first page it slides back to
									            // sponsorInfoView as it stands when tapped.
									            public void onClick(View v) {
									            	
									            	if(webview!=null && webview.canGoBack())
									            		webview.goBack();
									            	else if(!webview.canGoBack())
									            	{
										            	sponsorWebLinkClickView.startAnimation(GridHome.animShowrightout);
										            	GridHome.frmlayout.removeAllViews();
										            	GridHome.frmlayout.addView(sponsorInfoView);
														
														sponsorInfoView.startAnimation(GridHome.animShowrightin);
									            	}
									            	
									            }
									        });
										 
										 	
										 	
										    sponsorInfoView.startAnimation(GridHome.animShowout);
										    GridHome.frmlayout.removeAllViews();
										    GridHome.frmlayout.addView(sponsorWebLinkClickView);
										
										    sponsorWebLinkClickView.startAnimation(GridHome.animShowin);
									        
									        
									       
									        
									        // The user can cancel this dialog; otherwise
									        // onPageFinished dismisses it and clears the field.
									        progressDialog = ProgressDialog.show( HomeHandler.this.context, "Loading", "Please wait...");
									        progressDialog.setCancelable(true);

								            WebSettings webSettings = webview.getSettings();
								            webSettings.setJavaScriptEnabled(true);
								            webSettings.setBuiltInZoomControls(true);
								            
								            webview.setWebViewClient(new WebViewClient() {
								       	    @Override
								       	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
								       	        view.loadUrl(url);
								  
								       	        return true;
								       	    }
								            
								            // Creates a dialog only while the field is null, which
								            // it is after a page has finished, so a resource
								            // loaded after that, such as one from the next page,
								            // brings up a new Loading dialog.
								            public void onLoadResource(WebView view, String url) {
					            		         try {
					            		            if(progressDialog == null) {
					            		               progressDialog = new ProgressDialog(HomeHandler.this.context);
					            		               progressDialog.setMessage("Loading...");
					            		               progressDialog.show();
					            		            }
					            		         } catch (Exception exception) {
					            		   
					            		         }
								             }
								            

								               public void onPageFinished(WebView view, String url) {
								            	   try {
									            	   if (progressDialog != null) {
									            		  if(progressDialog.isShowing()){
									            		      progressDialog.dismiss();
									            		      progressDialog = null;
									            		  }
									            	    }
								            	   } catch (Exception exception) {

								            	   }
								                  }
								               });
								            
								            // getWeburl is a separate field from the getUrl value
								            // used for the logo download.
								            webview.loadUrl(sdata.getWeburl());
								            webview.requestFocus();
							               
							               			            	
							            
								}
								
							}
						);}
					});
					
					
					// Returns to the home view from the last setEventDetails call, reusing it
					// rather than rebuilding it.
					Button btn = (Button) sponsorInfoView.findViewById(R.id.sponsor_info_back_btn);
					  btn.setOnClickListener(new OnClickListener() {
						    
						     public void onClick(View v) {
						    	 
							    sponsorInfoView.startAnimation(GridHome.animShowrightout);
							    GridHome.frmlayout.removeAllViews();
							    GridHome.frmlayout.addView(eventInfoView);
								
								eventInfoView.startAnimation(GridHome.animShowrightin);
						 	 
						     }
						   });
					
				    eventInfoView.startAnimation(GridHome.animShowout);
				    GridHome.frmlayout.removeAllViews();
					
				    GridHome.frmlayout.addView(sponsorInfoView);

					ConstantData.currentPage = "HomeDetails";
						
					sponsorInfoView.startAnimation(GridHome.animShowin);
				}
		
				
				
				
				
				
	      	
        });

        
    }

    /**
     * Index of the banner on screen; onTouch and HelloBannerWebViewTask read it to pick the goto
     * URL and ad id, and being static it is shared by every instance.
     */
    static int bannerIndex;
    // Shows the current banner in the banner web view, sized for the screen
    public class BannerWebViewTask {

        /**
         * All work happens here: it pins bannerIndex to imgNo before rn advances imgNo, installs
         * the click client and loads the banner. A width of exactly 720 or 540 gets an img as tall
         * as the screen; other widths strictly between 480 and 800 get the viewport header and an
         * img as wide as the screen; any other width, for example 480 or 1080, loads the image URL
         * directly. The URL is HTML-escaped so quotes or ampersands in it cannot break the src
         * attribute.
         */
        public BannerWebViewTask()
        {

            bannerIndex=imgNo;
            bannerUrl=GridHome.BannerListElement.get(bannerIndex).getImage_url();
            bannerWebView.setWebViewClient(new HelloBannerWebViewTask());
            if (SplashScreen.width == 720 ||  SplashScreen.width == 540 ) {

                String head = "<html><head><title>Example</title><meta name=\"viewport\""+
                        "content=\"height="+SplashScreen.height+", initial-scale=0.65 \" /></head>";

                String data = "<html><body><center><img height=\"" +
                        SplashScreen.height+"\" src=\""+TextUtils.htmlEncode(bannerUrl)+"\" /></center></body></html>";

                bannerWebView.loadData(data, "text/html", null);
            }else if(SplashScreen.width  > 480 & SplashScreen.width < 800){

                String head = "<html><head><title>Example</title><meta name=\"viewport\""+
                        "content=\"width="+SplashScreen.width+", initial-scale=0.65 \" /></head>";

                String data = "<body><center><img width=\"" +
                        SplashScreen.width+"\" src=\""+TextUtils.htmlEncode(bannerUrl)+"\" /></center></body></html>";

                bannerWebView.loadData(head+data, "text/html", null);
            }else {
                bannerWebView.loadUrl(bannerUrl);
            }
        }

    }
    /**
     * Intercepts every navigation from the banner page and always returns true, so the banner view
     * never leaves the banner. Any URL containing tel: opens the dialer, any URL containing .pdf
     * opens a view intent, and every other link opens the goto URL of the banner at bannerIndex in
     * SettingClassActivity, whatever URL was actually tapped.
     */
    public class HelloBannerWebViewTask extends WebViewClient
    {
        @Override
        public void onLoadResource(WebView view,
                                   String url) {
        }
        @Override
        public void onPageFinished(WebView view, String url) {
        }
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {

            if(url.indexOf("tel:") > -1)
            {
                Log.e("msg=", "catured tel");
                context.startActivity( new Intent( Intent.ACTION_DIAL, Uri.parse( url ) ) );
            }else if(url.indexOf(".pdf")>-1){

                Intent i = new Intent(Intent.ACTION_VIEW).setFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP);

                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            }else{
                String bannerGotoUrl=GridHome.BannerListElement.get(bannerIndex).getGoto_url();
                Log.e("Banner url...",bannerGotoUrl);

                Intent bannerGoToIntent=new Intent(context,SettingClassActivity.class);
                bannerGoToIntent.putExtra("loginPage", false);
                bannerGoToIntent.putExtra("bannerGotoUrl",bannerGotoUrl);
                context.startActivity(bannerGoToIntent);
            }

            return true;
        }

    }

    /**
     * Lists sponsor names one per row; getView inflates a new child_layout row on every call and
     * does not reuse convertView.
     */
    public class InfoAdapter extends BaseAdapter{
      	 
	    private Activity activity;
	    public ImageLoader imageLoader;
	        private LayoutInflater inflater=null;
	        List<SponsorData> list;
	      	 
	        public InfoAdapter(Activity a, ArrayList<SponsorData> sponlist) {
	            activity = a;
	            inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            list = sponlist;
	            
	        }
	      	 
	        public int getCount() {
	            return list.size();
	        }
	      	 
	        public Object getItem(int position) {
	            return list.get(position);
	        }
	      	 
	        public long getItemId(int position) {
	            return position;
	        }
	 
		    public class ViewHolder {
		
		        public TextView text;
		
		        public TextView booth_txt; 
		        public ImageView image;
		 
		    }
		    
		 public View getView(final int position, View convertView, ViewGroup parent) {
		        View vi = inflater.inflate(R.layout.child_layout, null);
                TextView txt_name = (TextView) vi.findViewById(R.id.txt_spon_nm);
                txt_name.setTypeface(ConstantData.typeface,Typeface.NORMAL);
                txt_name.setText(list.get(position).getName());
		        
		        return vi;
		    }
	}
    
/**
 * Presents the selected event as a single row, since getCount is always 1. It is built the same
 * way as the home screen: name, date range, address line with the same separator rules, map and
 * directions buttons, and an image from the static bitmap or a placeholder. getItem returns the
 * position itself.
 */
public class CustomAdapter extends BaseAdapter{
    	 
	    private Activity activity;
	    public ImageLoader imageLoader;
	        private LayoutInflater inflater=null;
	        List<ExhibitorData> alist;
	      	 
	        public CustomAdapter(Activity a) {
	            activity = a;
	            inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	            
	        }
	      	 
	        public int getCount() {
	            return 1;
	        }
	      	 
	        public Object getItem(int position) {
	            return position;
	        }
	      	 
	        public long getItemId(int position) {
	            return position;
	        }
	 
		    public class ViewHolder {
		
		        public TextView text;
		
		        public TextView booth_txt; 
		        public ImageView image;
		 
		    }
		    
	public View getView(int position, View convertView, ViewGroup parent) {
	        View vi = inflater.inflate(R.layout.event_details, null);
	        
           
                
    	    	
				TextView txt_name = (TextView) vi.findViewById(R.id.txta);
		    	txt_name.setTypeface(typeface,Typeface.BOLD);
		    	txt_name.setText(GridHome.eventList.get(GridHome.index).getEvent_name());
	        	
		    	
		    	TextView txt_name1 = (TextView) vi.findViewById(R.id.txtb);
		    	txt_name1.setTypeface(typeface,Typeface.NORMAL);
		    	txt_name1.setText(GridHome.eventList.get(GridHome.index).getStart_date()+" - "+GridHome.eventList.get(GridHome.index).getEnd_date());
		    	
		    	TextView txt_name2 = (TextView) vi.findViewById(R.id.txtc);
		    	txt_name2.setTypeface(typeface,Typeface.NORMAL);
		    	txt_name2.setText(GridHome.eventList.get(GridHome.index).getAddress1());
		    	
		    	TextView txt_name3 = (TextView) vi.findViewById(R.id.txtd);
		    	txt_name3.setTypeface(typeface,Typeface.NORMAL);

		      
		        String final_info = GridHome.eventList.get(GridHome.index).getAddress2();

		        if(final_info.equals(""))
		                final_info = final_info +  GridHome.eventList.get(GridHome.index).getCity();
		          
		        else if (!GridHome.eventList.get(GridHome.index).getCity().equals(""))
		                final_info = final_info + " " +  GridHome.eventList.get(GridHome.index).getCity();
		          

		        if(final_info.equals(""))
		                final_info = final_info +  GridHome.eventList.get(GridHome.index).getState();
		          
		        else if (!GridHome.eventList.get(GridHome.index).getState().equals(""))
		                final_info = final_info + ", " +  GridHome.eventList.get(GridHome.index).getState();
		          

		        if(final_info.equals(""))
		                final_info = final_info +  GridHome.eventList.get(GridHome.index).getZipcode();
		          
		        else if (!GridHome.eventList.get(GridHome.index).getZipcode().equals(""))
		                final_info = final_info + " " +  GridHome.eventList.get(GridHome.index).getZipcode();
		          

		        if(final_info.equals(""))
		                final_info = final_info +  GridHome.eventList.get(GridHome.index).getCountry();
		          
		        else if (!GridHome.eventList.get(GridHome.index).getCountry().equals(""))
		                final_info = final_info + ", " +  GridHome.eventList.get(GridHome.index).getCountry();
		          
		         
		         txt_name3.setText(final_info);
		        
		       
		        final Button btn_map = (Button)vi.findViewById(R.id.home_map);
		    	
		        final Button btn_dir = (Button)vi.findViewById(R.id.home_dir);
		        
		        
		        Log.e("Lattitude"+GridHome.eventList.get(GridHome.index).getLattitude(), "Longitude"+GridHome.eventList.get(GridHome.index).getLongitude());
		        
		        if(GridHome.eventList.get(GridHome.index).getLattitude().equals("")&& GridHome.eventList.get(GridHome.index).getLongitude().equals("")){
		             
		        	btn_map.setVisibility(View.GONE);
		        	btn_dir.setVisibility(View.GONE);
		        	Log.e("GONE Map button", "GONE Get Directions button");
		             
		        	 
		        }
		        
		        
		        //map_button
		        btn_map.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						
						
						 
			  			   try
			  			   {
			  			       context.startActivity(new Intent(context, MapViewFragActivity.class));
			  			       
			  			   }
			  			   catch(Exception ex1)
			  			   {
			  				   Utility.showToast(context, "Feature not supported");
			  			   }
			  			   
						
					}
				});
		        
		        
		        btn_dir.setOnClickListener(new OnClickListener() {
					
					public void onClick(View v) {
						
					try
					{
						String url = "http://maps.google.com/maps?saddr=&daddr=" + GridHome.eventList.get(GridHome.index).getAddress1() +" "+ GridHome.eventList.get(GridHome.index).getCity() + ", " + GridHome.eventList.get(GridHome.index).getState() +" "+ GridHome.eventList.get(GridHome.index).getZipcode() + ", " + GridHome.eventList.get(GridHome.index).getCountry();
						
						
						context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			              
					}
					
		            
		            
		          	catch(Exception ex)
		          	{
		          		
		          		Utility.showToast(context, "Feature not supported");
		          		
		          	}
						
					}
				});
		        
		       
		        ImageView imgvw = (ImageView) vi.findViewById(R.id.event_img);
		        
		        // Without a downloaded bitmap the placeholder is set as the background, not as the
		        // image.
		        if (bitmap != null)
					imgvw.setImageBitmap(bitmap);
				else
					imgvw.setBackgroundResource(R.drawable.no_image_2);

		 return vi;
		}

}
/**
 * Shows sponsors in the order given, with a type header above the first row of each run of equal
 * types, so the list must already be grouped by type for each header to appear once. Rows are
 * recycled through ViewHolder tags.
 */
public class SponsorListAdapter extends BaseAdapter{
    
    private Activity activity;
    private LayoutInflater inflater=null;
    List<SponsorData> list;
  	 
    public SponsorListAdapter(Activity a, ArrayList<SponsorData> sponlist) {
        activity = a;
        inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        list = sponlist;
        
    }
  	 
    public int getCount() {
        return list.size();
    }
  	 
    public Object getItem(int position) {
        return list.get(position);
    }
  	 
    public long getItemId(int position) {
        return position;
    }

	public class ViewHolder {

		public View sponsorHeaderLayout;
		public TextView sponsorNameTxt;
		public TextView sponsorHeaderTxt;

	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		ViewHolder holder;

		// Only a new row inflates and looks up its views; a recycled row reuses the holder from
		// its tag, so every field that varies has to be set on both paths.
		if(convertView == null) {
			holder = new ViewHolder();

			vi = inflater.inflate(R.layout.sponsor_name_row, null);
			holder.sponsorHeaderLayout = vi.findViewById(R.id.sponsorHeaderLayout);
			holder.sponsorNameTxt = (TextView) vi.findViewById(R.id.sponsorNameTxt);
			holder.sponsorHeaderTxt = (TextView) vi.findViewById(R.id.sponsorHeaderTxt);
			holder.sponsorHeaderTxt.setTypeface(typeface, Typeface.NORMAL);
			vi.setTag(holder);
		} else {
			holder = (ViewHolder) vi.getTag();
		}
		// show the type header only on the first row of each sponsor type
		if(position == 0){
			// At position 0 the header is shown when the type is non-empty; with an empty type its
			// visibility stays as inflated or as the recycled row left it. For types Gold, Gold,
			// Silver, headers appear on rows 0 and 2 only.
			if(!list.get(position).getType().equals(""))
                {holder.sponsorHeaderLayout.setVisibility(View.VISIBLE);
				holder.sponsorHeaderTxt.setText(list.get(position).getType());}
		}else {
			// Later rows compare with the previous row's type: an equal type hides the header and
			// a change shows the new type. The comparison is exact and case-sensitive.
			String last_type = list.get(position - 1).getType();
			String current_type = list.get(position).getType();
			if (current_type.equals(last_type)) {
				holder.sponsorHeaderLayout.setVisibility(View.GONE);
			} else {
				holder.sponsorHeaderLayout.setVisibility(View.VISIBLE);
				holder.sponsorHeaderTxt.setText(list.get(position).getType());

			}
		}
		holder.sponsorNameTxt.setText(list.get(position).getName());
		return vi;
	}
}
}
