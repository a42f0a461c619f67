/*
 * Lists the exhibitors whose ids arrive in the "exhibitorList" extra, looked up in
 * GridHome.exhibitorList, and opens ExhibitorsDetailsActivity for a tapped row. A banner WebView
 * cycles through GridHome.BannerListElement using the self-reposting Runnable rn. Each tick sets
 * editUrl from imgNo, and BannerWebViewTask loads it and copies imgNo into bannerIndex, so later
 * touches and link clicks refer to the banner on screen. A list view and banner touches are logged
 * as EXHIBITOR_LIST_VIEW and AD_CLICK track reports. When no exhibitor matches, a toast is shown
 * and the activity finishes.
 */
package torbevo.ATA2012;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.Toast;

import torbevo.ATA2012.data.AttendeesHandler;
import torbevo.ATA2012.data.ConstantData;
import torbevo.ATA2012.data.ExhibitorData;
import torbevo.ATA2012.data.LazyAdapter;
import torbevo.ATA2012.data.ReportDataProcessor;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

public class ExhibitorsListActivity extends Activity implements android.view.View.OnTouchListener{

	/**
	 * Kept in the order of mExbIDs; ids with no match in GridHome.exhibitorList add nothing.
	 */
	ArrayList<ExhibitorData> mExhibitorList;
	ListView mExhListView;
	ArrayList<String> mExbIDs;
	LazyAdapter adapter;
	//Web View related variables
	WebView bannerWebView;
	Runnable rn;
	/**
	 * Index of the next banner to show, advanced and wrapped by rn after each display.
	 */
	int imgNo=0;
	String editUrl;
	/**
	 * Index of the banner currently loaded; imgNo has already moved on by the time the user
	 * touches it.
	 */
	int bannerIndex;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.exhibitor_list_layout);
		
		
		Bundle mBundle = getIntent().getExtras();
		if (mBundle != null) {
			
			mExbIDs = mBundle.getStringArrayList("exhibitorList");
			
			if(GridHome.exhibitorList!=null && GridHome.exhibitorList.size()>0){
				mExhibitorList = new ArrayList<ExhibitorData>();
				// Outer loop over requested ids, inner over all exhibitors, stopping at the first
				// match. For example, ids ["7","3"] against exhibitors 3 and 7 give the list [7,
				// 3]; a repeated id gives a repeated row.
				for(int i=0;i<mExbIDs.size();i++){
					for(int j=0;j<GridHome.exhibitorList.size();j++){
						if(mExbIDs.get(i).equals(GridHome.exhibitorList.get(j).getExhibitorId())){
							mExhibitorList.add(GridHome.exhibitorList.get(j));
							break;
						}
					}
				}
			}
		}
		
		
		//**************	Event List Header	*************************//
		
			  Button eventHome = (Button) findViewById(R.id.exhibitorEventListBtn);
			  
			  eventHome.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					finish();
				}
			});

	//***************************	WEB VIEW OF BANNER 		*************************//
		
		  try {
			
			bannerWebView = (WebView) findViewById(R.id.bannerImageViewId);
			bannerWebView.setOnTouchListener(this);
			rn = new Runnable(){
              public void run() {
            	  if(!(GridHome.BannerListElement.equals(null)) && !(GridHome.BannerListElement.isEmpty())){
                      
	            	  try{
	            		  // If imgNo is past the end, for example 5 with only 2 banners, the get
	            		  // throws and the index restarts at 0.
	            		  editUrl = GridHome.BannerListElement.get(imgNo).getImage_url();
	            	  } catch(Exception e){
	            		  imgNo = 0;
	            		  editUrl = GridHome.BannerListElement.get(imgNo).getImage_url();
	               	  }
	            	
            	  
            	  Log.e("Banner url...",editUrl);
            	  
            	  // The constructor does all the work, so the object itself is not kept.
            	  new BannerWebViewTask();
                   
                   // Wraps around: with 3 banners, after showing index 2, imgNo becomes 3 and is
                   // reset to 0.
                   imgNo++;
                   if(imgNo >= GridHome.BannerListElement.size() )
                       imgNo = 0;
                   //Loop
                bannerWebView.postDelayed(rn, ConstantData.AD_DISPLAY_TIME);
            	  }else{
            		  
            		  // With no banners the view is hidden and rn is not posted again, which ends
            		  // the cycle.
            		  bannerWebView.setVisibility(View.GONE);
            	  }
              }
           };
           // The first tick runs as soon as the view's message queue reaches it.
           bannerWebView.postDelayed(rn, 0);
           
	 
		} catch (Exception e) {
			Log.e("Execption in loading in banner list","NO record for bannder...");
		}
		
		////////////////	TRACK REPORT: Exhibitor list	//////////////////////
		try{
			
			Date date = new Date();
			
			ReportDataProcessor rdp = new ReportDataProcessor(this);
			
			long res = rdp.new ReportDataHelper(this).insertTrackReportIntoDB(GridHome.attId,  ConstantData.EVENT_Id, "EXHIBITOR_LIST_VIEW", ConstantData.EVENT_Id, ConstantData.DEVICEID,new Timestamp(date.getTime()).toString());
		
			Log.e("Track Inserted result into db..",""+res);
			
		}catch(Exception e){
		}/////////////////	TRACK REPORT: ENDS	/////////////////////
		
		View exhibitorHeaderID = findViewById(R.id.speakerHeaderId);
		try {
			if(!(GridHome.app_header_image_BD.equals(null))){
				exhibitorHeaderID.setBackgroundDrawable(GridHome.app_header_image_BD);
				Log.e("Changed the top_nav_header at run time","Changed the top_nav_header at run time");
			}
		} catch (Exception e) {
		}
		
		View exhibitorLayoutId = findViewById(R.id.speakerLayoutId);
		
		try{
			// 0 is treated as "no colour configured", leaving the layout's own background.
			if(!(GridHome.appBgColorCode==0)){
				exhibitorLayoutId.setBackgroundColor(GridHome.appBgColorCode);
				Log.e("Changed the app_background_image_BD at run time","Changed the app_background_image_BD at run time");
			}
		} catch(Exception e){
			Log.e("Execption in app_background_image_BD image...",e.toString());
		}
		
		// The banner Runnable is already posted at this point; onDestroy removes it after finish.
		if(mExhibitorList == null || mExhibitorList.isEmpty()){
			
			Toast.makeText(ExhibitorsListActivity.this, "No Exhibior Data Found", Toast.LENGTH_LONG).show();
			finish();

		} else {
	
				adapter = new LazyAdapter(this, null, mExhibitorList);
				mExhListView = (ListView) findViewById(R.id.exhibitorList);
				mExhListView.setAdapter(adapter);
				
				mExhListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				 
				  @Override
				  public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
	
					// Reads the row from the adapter by its position rather than from
					// mExhibitorList directly.
					ExhibitorData edata = (ExhibitorData) arg0.getAdapter().getItem(arg2);
					
					Intent ExhibitorsDetailsInent = new Intent(ExhibitorsListActivity.this, ExhibitorsDetailsActivity.class);
					
                    ExhibitorsDetailsInent.putExtra("Exhibitor_id", edata.getExhibitorId());
					
					startActivity(ExhibitorsDetailsInent);
				  }
				});
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(rn!=null) bannerWebView.removeCallbacks(rn);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		try{
		
			// Only acts while AttendeesHandler.touchOnBanner is set; clearing it after the launch
			// below limits this to one launch each time the flag is raised.
			if(AttendeesHandler.touchOnBanner){
				
				Log.e("touch on web view...","touch on web view...");
				// Uses bannerIndex, the banner on screen, because imgNo already points at the next
				// one.
				final String bannerGotoUrl = GridHome.BannerListElement.get(bannerIndex).getGoto_url();
	        	Log.e("Banner url...",bannerGotoUrl);
	            
	        	Date date = new Date();
	   			
	   			ReportDataProcessor rdp = new ReportDataProcessor(this);
	   			
	   			long res = rdp.new ReportDataHelper(this).insertTrackReportIntoDB(GridHome.attId, GridHome.BannerListElement.get(bannerIndex).getAd_id(), "AD_CLICK",  ConstantData.EVENT_Id, ConstantData.DEVICEID, new Timestamp(date.getTime()).toString());
	   		
	   			Log.e("Track Inserted result into db..",""+res);
	   			
	            	Intent bannerGoToIntent = new Intent(this, SettingClassActivity.class);
	    			bannerGoToIntent.putExtra("loginPage",false);
	    			bannerGoToIntent.putExtra("bannerGotoUrl",bannerGotoUrl);
	    			startActivity(bannerGoToIntent);	
	    			
	    			AttendeesHandler.touchOnBanner=false;
			}
		} catch(Exception e){
		}
		// Returning true consumes every touch, so the WebView's own touch handling never runs.
		return true;
	}
	
	/**
	 * Builds and loads the banner for editUrl, choosing the markup by SplashScreen.width.
	 */
	private class BannerWebViewTask
	{
    BannerWebViewTask()
    {
    	bannerIndex=imgNo;
		 bannerWebView.setWebViewClient(new HelloBannerWebViewTask());

		 // Tested before the range check below, so 720 takes this branch even though it also lies
		 // between 480 and 800.
		 if(SplashScreen.width==720 || SplashScreen.width==540)
     		{

			String htmlData = "<html><head><title>Example</title><meta name=\"viewport\"\"content=\"height="+SplashScreen.height+", initial-scale=0.65 \" /></head>";

			htmlData = "<html><body><center><img height=\""+SplashScreen.height+"\" + width=\"340\" "
                    +"  src=\""+editUrl+"\"/></center></body></html>";
			
			bannerWebView.loadData(htmlData, "text/html", null);
		 }
        
        else if(SplashScreen.width>480 && SplashScreen.width<800 )
         {	
        	
			// Widths from 481 to 799, for example 600, get an image scaled to the full screen
			// width; 480 or less and 800 or more fall through to a plain loadUrl.
			String htmlData = "<html><head><title>Example</title><meta name=\"viewport\" content=\"width="+SplashScreen.width+", initial-scale=0.65 \" /></head>";
			
			htmlData += "<body><center><img width=\""+SplashScreen.width+"\" src=\""+editUrl+"\" /></center></body></html>";
			
			bannerWebView.loadData(htmlData, "text/html", null);
       	
         }
           else 
           {
        	   bannerWebView.loadUrl(editUrl);
           }
	}
	}

//***************************** INNER CLASSES FOR WEB VIEW	*****************//
	
	
	public class HelloBannerWebViewTask extends WebViewClient {
	    
		@Override
	    public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
		   

		   // tel: links open the dialer and links containing .pdf open an external viewer. Any
		   // other navigation opens the current banner's goto url in SettingClassActivity.
		   if (urlString.indexOf("tel:") > -1 ) {
		      
			   Log.e("msg=", "catured tel");
		       startActivity( new Intent( Intent.ACTION_DIAL,Uri.parse( urlString ) ) );
		       
		   }
		   else if (urlString.indexOf(".pdf") > -1 ) {
			   
		       Intent intent=new Intent(Intent.ACTION_VIEW);
		       intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		       startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(urlString)));
		       
		   }
		   else{
			   
			   String bannerGotoUrl = GridHome.BannerListElement.get(bannerIndex).getGoto_url();
	        	Log.e("Banner url...",bannerGotoUrl);
	            	
	            	Intent bannerGoToIntent = new Intent(ExhibitorsListActivity.this, SettingClassActivity.class);
	            	bannerGoToIntent.putExtra("loginPage",false);
	            	bannerGoToIntent.putExtra("bannerGotoUrl",bannerGotoUrl);
	    			startActivity(bannerGoToIntent);
		   }
		   
			// Returning true stops the WebView from navigating to the link itself.
			return true;
		}

	    public void onLoadResource(WebView view, String url) {
	    }

	    public void onPageFinished(WebView view, String url) {
	    	
	    }
	}  ///////////////////////	END OF LISTENER PART OF WEB VIEW	/////////////////////
}
