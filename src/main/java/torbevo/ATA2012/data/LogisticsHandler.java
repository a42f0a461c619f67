/*
 * Builds and shows the logistics screen each time a message arrives; the message's content is not
 * read. It inflates the layout, applies theme values from GridHome statics, records a screen-view
 * report, starts a rotating banner in a WebView and fills a list from GridHome.logisticsList
 * before putting the view into GridHome.frmlayout. Tapping an entry picks an action from the URL's
 * extension: pdf and ppt go through Utility.downloadFileThread (pdf opens in MapWebActivity on SDK
 * 8 or lower), 3gp and mp4 play inline, a "v" query parameter opens the YouTube app, and anything
 * else opens MapWebActivity. Banner touches and link loads both open SettingClassActivity with the
 * goto URL of the banner at the static bannerIndex.
 */
package torbevo.ATA2012.data;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import torbevo.ATA2012.GridHome;
import torbevo.ATA2012.MapWebActivity;
import torbevo.ATA2012.R;
import torbevo.ATA2012.SettingClassActivity;
import torbevo.ATA2012.SplashScreen;

import java.sql.Timestamp;
import java.util.Date;

/**
 * The constructor's context must be a GridHome activity, because it is cast to GridHome and used
 * to finish the activity and to open the report database.
 */
public class LogisticsHandler extends Handler implements View.OnTouchListener{

	/**
	 * Holds the list screen for the most recent message; the video back button reads it to put the
	 * list back into frmlayout.
	 */
	public static View view;
	/**
	 * The inline video screen; it is replaced on each video tap.
	 */
	public static View innerView;
	ProgressDialog progressDialog;
	/**
	 * Set from the "v" query parameter of the tapped URL and kept across taps; an empty value
	 * sends non-file entries to MapWebActivity instead of YouTube.
	 */
	String videoId="";
	/**
	 * Index of the next banner to show; the rotation wraps it back to 0 after the last banner.
	 */
	int imgNo=0;
	String type 	= "",map_name = "",map_url = "",mFileName="";
	Context context;
	LayoutInflater inflator;
	GridHome gridHome;
	String bannerUrl;
	WebView myWebView;
	WebView bannerWebView;
	int resultCode;
	int mPosition;
	Runnable rn;
	/**
	 * Index of the banner currently on screen, copied from imgNo just before imgNo advances; the
	 * touch and link handlers use it to look up the goto URL and ad id.
	 */
	static int bannerIndex;
	
	public LogisticsHandler(Context context) {
		this.context= context;
		gridHome	= (GridHome) context;
		
	}

	Handler handler=new Handler()
	{
		@Override
		public void handleMessage(Message msg2) {
			super.handleMessage(msg2);
		}
	};
	/**
	 * Each call rebuilds the whole screen from scratch, so theme changes and list contents in
	 * GridHome take effect on the next message.
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		// The inflater is kept in a field because the item-click listener uses it later to inflate
		// the video layout.
		inflator = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);	            
		view 		= inflator.inflate(R.layout.logistics, null);
		
		TextView txt=(TextView)view.findViewById(R.id.logistics_heading);
		// An empty displayName leaves the heading text from the layout.
		if(!(GridHome.displayName.equals("")))
		{
			txt.setText(GridHome.displayName);
		}
		/* Change the header image */
		View logisticsHeaderId	= view.findViewById(R.id.logisticsHeaderId);
		try
		{
			if(!GridHome.app_header_image_BD.equals(null)) {
				logisticsHeaderId.setBackgroundDrawable(GridHome.app_header_image_BD);
				Log.e("Changed the top_nav_header at run time","Changed the top_nav_header at run time");
			}
		}
		catch(Exception e)
		{}
		
		/* Change the background color */
		View logisticsLayoutId	= view.findViewById(R.id.logisticsLayoutId);
		try
		{
			// A colour code of 0 counts as unset, so the layout keeps its own background.
			if(!(GridHome.appBgColorCode == 0)) {
				logisticsLayoutId.setBackgroundColor(GridHome.appBgColorCode);
				Log.e("Changed the app_background_image_BD at run time", "Changed the app_background_image_BD at run time");
			}
		}
		catch(Exception e)
		{
			Log.e("Execption in app_background_image_BD image...", e.toString());
		}
		
		Button eventHome = (Button)view.findViewById(R.id.logisticseventListBtn);
		// Change the dashboard button
		try
		{
			if (!GridHome.app_dashboard_button.equals(null))
			{
				eventHome.setBackgroundDrawable(GridHome.app_dashboard_button);
				Log.e("Changed the dashboard button at run time", "Changed the dashboard button at run time");
			}
		}
		catch(Exception e)
		{
			
		}
			
		// Starts a fresh GridHome and finishes the current one; the slide-right transition is
		// applied right after the finish call.
		eventHome.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				Log.i("eventlistbtn", "eventlistbtn");				
				try {
					Intent intent = new Intent(context, GridHome.class);
					context.startActivity(intent);
					gridHome.finish();
					gridHome.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);					
				} catch (Exception e) {
					e.printStackTrace();
				}		
			}
		});
		
		// Start : Track Screen Reports
		java.util.Date date= new java.util.Date();
		ReportDataProcessor rdp		= new ReportDataProcessor(gridHome);
		// Writes one LOGISTICS_LIST_VIEW row with attId in both id slots and a java.sql.Timestamp
		// string such as "2020-01-31 09:05:00.0"; the returned row result is only logged.
		long res = rdp.new ReportDataHelper(gridHome).insertTrackReportIntoDB(GridHome.attId,GridHome.attId, "LOGISTICS_LIST_VIEW", ConstantData.EVENT_Id, ConstantData.DEVICEID, new Timestamp(date.getTime()).toString());
		Log.e("Track Inserted result into db..",""+res);
		// End : Reports
		
		// Start the Banner functionality..
		try{
			bannerWebView=(WebView) view.findViewById(R.id.bannerImageViewId);
			// Touches on the banner are routed to onTouch below, which decides whether to open the
			// banner's target.
			bannerWebView.setOnTouchListener(this);
		
			// Shows banner imgNo, advances with wrap-around and reschedules itself every 7000 ms.
			// With 3 banners the order is 0, 1, 2, 0. A null or empty list hides the banner view
			// without rescheduling. A rotation left from an earlier message is removed first, so
			// only one runs.
			if(rn!=null) GridHome.frmlayout.removeCallbacks(rn);
			rn=new Runnable(){
				public void run(){
					if(GridHome.BannerListElement!=null && !GridHome.BannerListElement.isEmpty())
					{	
						bannerUrl = GridHome.BannerListElement.get(imgNo).getImage_url();
						Log.e("Banner url...", bannerUrl);
						// The constructor does all the work: it copies imgNo into bannerIndex and
						// loads that banner. It must run before imgNo is incremented, or the touch
						// handler would use the next banner's URL.
						new BannerWebViewTask();
						
						imgNo++;
						if(imgNo >= GridHome.BannerListElement.size())
							imgNo	= 0;
					
						bannerWebView.postDelayed(rn, ConstantData.AD_DISPLAY_TIME);
					}
					else
					{
						bannerWebView.setVisibility(View.GONE);
					}
				}
			};
			// A delay of 0 shows the first banner on the next pass of the message loop rather than
			// during this method.
			bannerWebView.postDelayed(rn, 0);
		}
		catch(Exception e)
		{
			Log.e("Execption in loading in banner list", "NO record for bannder...");
			// After a failure the next rotation starts again from the first banner.
			imgNo	= 0;
		}
		// End Banner Functionality..
		ListView list=(ListView)view.findViewById(R.id.logisticsList);
		// The adapter reads GridHome.logisticsList directly, so the list shown and the list
		// indexed by position here are the same object.
		LogisticsListAdapter logisticsListAdapter	= new LogisticsListAdapter(gridHome, null, GridHome.logisticsList , "Logistic");
		list.setAdapter(logisticsListAdapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view,final int position, long id) {
				// ldata supplies the logistics id for mFileName and the heading for the video
				// screen.
				LogisticsData ldata = GridHome.logisticsList.get(position);
				type 	= "";
				mPosition	= position;

				try
				{	
					// Takes the text from the last dot to the end of the URL. A URL without a dot
					// makes lastIndexOf return -1, the substring throws, and the catch sets type
					// to "", so the entry falls through to the final else branch.
					if(!GridHome.logisticsList.get(position).getUrl().substring(GridHome.logisticsList.get(position).getUrl().lastIndexOf("."), GridHome.logisticsList.get(position).getUrl().length()).equals(null)) {
						Uri uri = Uri.parse(GridHome.logisticsList.get(position).getUrl());
	
						// getQueryParameter returns null when the URL has no "v" parameter;
						// calling equals on that null throws, and the inner catch turns it into
						// "".
						videoId=uri.getQueryParameter("v");
						try{
						if(videoId.equals(null) ) {
							videoId="";
						}
						}catch (Exception e) {
							videoId="";
							Log.e("null value for V",e.toString());
						}
						
						map_name	= GridHome.logisticsList.get(position).getName();
						map_url	= GridHome.logisticsList.get(position).getUrl();
						map_url.substring(map_url.lastIndexOf("=")+1,map_url.length()).toString();
						mFileName	= map_url.substring(map_url.lastIndexOf("/")+1,map_url.lastIndexOf("."))+"-"+ldata.getLogistics_id();
						
						String file_ext = map_url.substring(map_url.lastIndexOf("."),map_url.length());
						Log.e("Url file_ext:-",file_ext);
						// This is the text after the last dot in lowercase, so "PDF" matches the
						// checks below.
						type = file_ext.substring(1,file_ext.length()).toLowerCase();
						Log.e("Url type:-",type);
					}
				} 
	        	catch (Exception e) 
	        	{
					Log.e("Exception in type:-" ,e.toString());
					type	= "";
					mFileName = "";
				}
				
				//Value of mCode is "1" for viewing the Files
				//Value of mCode is "2" for downloading the Files
				int mCode	= 1;
				
				if(type.equals("pdf"))
	        	 {
	        		 // On SDK 8 and older the PDF URL opens in MapWebActivity with "mapintractive"
	        		 // set to "n"; newer devices pass it to downloadFileThread with mCode 1,
	        		 // meaning view.
	        		 if(Build.VERSION.SDK_INT <= 8)
	        		 {
	        			 Intent mapIntent=new Intent(context, torbevo.ATA2012.MapWebActivity.class);
	        			 mapIntent.putExtra("name", GridHome.logisticsList.get(position).getName().trim());
	        			 mapIntent.putExtra("mapUrl",  GridHome.logisticsList.get(position).getUrl().trim());
	        			 mapIntent.putExtra("mapintractive", "n");
	        			 context.startActivity(mapIntent);
	        		 }
	        		 else
	        		 {
	        			 Utility.downloadFileThread(context,GridHome.logisticsList.get(position).getName().trim(),GridHome.logisticsList.get(position).getUrl().trim(),type,GridHome.logisticsList.get(position).getLogistics_id(),mFileName,position,mCode);
		        	 }
	         }
	         else if(type.equals("ppt"))
	         {
	        	 // ppt entries always go through downloadFileThread, whatever the SDK level.
	        	 Utility.downloadFileThread(context,GridHome.logisticsList.get(position).getName().trim(),GridHome.logisticsList.get(position).getUrl().trim(),type,GridHome.logisticsList.get(position).getLogistics_id(),mFileName,position,mCode);
	         }
	         else if(type.equals("3gp")||type.equals("mp4"))
	         {
	         
					try{
						innerView = inflator.inflate(R.layout.video_view, null);
						final VideoView videoView =(VideoView)innerView.findViewById(R.id.videoview);
						TextView txtView  = (TextView)innerView.findViewById(R.id.exb_webview_heading);
						txtView.setTypeface(ConstantData.typeface, Typeface.BOLD);
						txtView.setText(ldata.getName());
						Button backBtn = (Button)innerView.findViewById(R.id.exb_webview__back_btn);
						// Change the back button
		        		try
		        		{
		        			if (!GridHome.app_back_button.equals(null)) {
		        				backBtn.setBackgroundDrawable(GridHome.app_back_button);
		        				Log.e("Changed the back button at run time", "Changed the back button at run time");
		        			}
		        		}
		        		catch(Exception e)
		        		{}
		        		
		        		View exb_webview_heading	= innerView.findViewById(R.id.exb_webview_heading);
		        		try
		        		{
		        			if(!GridHome.app_header_image_BD.equals(null))
		        			{
		        				exb_webview_heading.setBackgroundDrawable(GridHome.app_header_image_BD);
		        				Log.e("Changed the top_nav_header at run time", "Changed the top_nav_header at run time");
		        			}
		        		}
		        		catch(Exception e)
		        		{}
						// Dismisses the loading dialog if it is still up, stops playback and swaps
						// the saved list view back into frmlayout with the right-slide animations.
						backBtn.setOnClickListener(new View.OnClickListener() {
							
							@Override
							public void onClick(View arg0) {
								try{
								if (progressDialog!=null) {
									progressDialog.dismiss();
									progressDialog=null;
								}
								}catch (Exception e) {
									
								}
								videoView.stopPlayback();
								innerView.startAnimation(GridHome.animShowrightout);
								GridHome.frmlayout.removeAllViews();
								GridHome.frmlayout.addView(LogisticsHandler.view);
								LogisticsHandler.view.startAnimation(GridHome.animShowrightin);
								
							}
						});
						// The dialog is shown before the views are swapped and is closed in
						// onPrepared; making it cancelable lets the user close it if preparation
						// never finishes.
						progressDialog = ProgressDialog.show(context, "Loading", "Please wait...");
						// Marks the shared current-page value as the detail page while the video
						// screen is shown.
						ConstantData.currentPage	= "LogisticDetails";
						LogisticsHandler.view.startAnimation(GridHome.animShowout);
						GridHome.frmlayout.removeAllViews();
						GridHome.frmlayout.addView(innerView);
						innerView.startAnimation(GridHome.animShowin);
						progressDialog.setCancelable(true);
						
						MediaController mediaController = new MediaController(context);
						mediaController.setAnchorView(videoView);
						Uri video = Uri.parse(GridHome.logisticsList.get(position).getUrl()); 
						videoView.setMediaController(mediaController);
						videoView.requestFocus();
						videoView.setVideoURI(video);
						
						// Playback starts only once the player reports it is prepared, which is
						// also when the loading dialog closes.
						videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
							
							@Override
							public void onPrepared(MediaPlayer mp) {
								progressDialog.dismiss();
								videoView.start();
								
							}
						});
						
					}catch (Exception e) {
						progressDialog.dismiss();	
						System.out.println("Video Play Error :"+e.getMessage());
					}
					
	                                  
				}
	        	 else
	        	 {
	        		 if(!videoId.equals(""))
					 {
	 					Intent intent  =new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + videoId));
	 					intent.putExtra("VIDEO_ID", videoId);
	 					context.startActivity(intent);
	 					Log.i("play the utube video..","Video Playing in utube......");
					 }
					 else
					 {
	        			 Intent mapIntent=new Intent(context, torbevo.ATA2012.MapWebActivity.class);
	        			 mapIntent.putExtra("name", GridHome.logisticsList.get(position).getName().trim());
	        			 mapIntent.putExtra("mapUrl", GridHome.logisticsList.get(position).getUrl().trim());
	        			 mapIntent.putExtra("mapintractive", "y");
	        			 context.startActivity(mapIntent);
					 }
	        	 }
			}
		});
		
		// The old content of frmlayout is replaced only after the new view is fully set up.
		GridHome.frmlayout.removeAllViews();
		GridHome.frmlayout.addView(view);
		logisticsListAdapter.notifyDataSetChanged();
	}
	
	/**
	 * Acts only while AttendeesHandler.touchOnBanner is true and clears it after launching, so
	 * each set flag opens the target once. Every touch returns true and is consumed, so the
	 * WebView's own touch handling never runs.
	 */
	@Override
	public boolean onTouch(View view, MotionEvent arg1) {
		
		try 
		{
			if(AttendeesHandler.touchOnBanner)
		    {
				Log.e("touch on web view...", "touch on web view...");
				String bannerGotoUrl = GridHome.BannerListElement.get(bannerIndex).getGoto_url(); 
				Log.e("Banner url...", bannerGotoUrl);
				
				// Start : Track Advertisement clicks Reports
					java.util.Date date= new java.util.Date();
					ReportDataProcessor rdp		= new ReportDataProcessor(gridHome);
					// Logs an AD_CLICK report with the ad id of the banner currently shown.
					long res = rdp.new ReportDataHelper(gridHome).insertTrackReportIntoDB(GridHome.attId,GridHome.BannerListElement.get(bannerIndex).getAd_id(), "AD_CLICK", ConstantData.EVENT_Id, ConstantData.DEVICEID, new Timestamp(date.getTime()).toString());
					Log.e("Track Inserted result into db..",""+res);
				// End : Reports
				
				Intent bannerGoToIntent = new Intent(context, SettingClassActivity.class);
				bannerGoToIntent.putExtra("loginPage", false);
				bannerGoToIntent.putExtra("bannerGotoUrl", bannerGotoUrl);
				context.startActivity(bannerGoToIntent);
				
				AttendeesHandler.touchOnBanner	= false;
			
		    }
			return true;
		}
		catch (Exception e) 
		{
			return true;
		}
		
	}
	
	/**
	 * All work happens in the constructor; creating an instance loads the banner at imgNo into
	 * bannerWebView.
	 */
	public class BannerWebViewTask 
	{
		
	    public BannerWebViewTask()
	    {
	    		bannerIndex	= imgNo;
	    		
	    		bannerWebView.setWebViewClient(new HelloBannerWebViewTask());
	    		// Widths of exactly 720 or 540 size the image by screen height. Any other width
	    		// strictly between 480 and 800 gets width-sized HTML with a viewport tag. All
	    		// remaining widths load the image URL directly.
	    		if((SplashScreen.width == 720)||(SplashScreen.width == 540))
		  	  	{
	    			String data = "<html><head><title>Example</title><meta name=\"viewport\"\"content=\"height=" + SplashScreen.height + ", initial-scale=0.65 \" /></head>";
		  	  		data = "<html><body><center><img height=\""+ SplashScreen.height +"\" " + "src=\"" + bannerUrl + "\" /></center></body></html>";
		  	  		
		  	  		bannerWebView.loadData(data, "text/html", null);
		  	  	}
		  	  	else
		  	  	{
		  	  		if((SplashScreen.width > 480) & (SplashScreen.width < 800))
				  	{
		  	  			String data = "<html><head><title>Example</title><meta name=\"viewport\" content=\"width=" + SplashScreen.width + ", initial-scale=0.65 \" /></head>";
			  	  		data = data + "<body><center><img width=\""+ SplashScreen.width +"\" " + "src=\"" + bannerUrl + "\" /></center></body></html>";
			  	  		
			  	  		bannerWebView.loadData(data, "text/html", null);
				  	}
		  	  		else
		  	  			bannerWebView.loadUrl(bannerUrl);
		  	  	}
				
	    }
	}
	
	
	/**
	 * Returning true from shouldOverrideUrlLoading keeps the WebView from navigating on its own.
	 * tel: URLs open the dialer, URLs containing ".pdf" open an ACTION_VIEW intent, and every
	 * other URL opens the current banner's goto URL rather than the URL that was clicked.
	 */
	public class HelloBannerWebViewTask extends WebViewClient {

	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
            
	    	int indextel;
	    	int indexpdf;
	    	if ((indextel = url.indexOf("tel:")) > -1) 
	        {
	            Log.e("msg=", "catured tel");
	            context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));   //show the dialler.
	        }
	        else if ((indexpdf = url.indexOf(".pdf")) > -1) 
	        {
	        	 Intent intent = new Intent(Intent.ACTION_VIEW).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        	 context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));   //show the pdf
	        }
	        else
	        {
	    	  	String bannerGotoUrl = GridHome.BannerListElement.get(bannerIndex).getGoto_url(); 
	    		Log.e("Banner url...", bannerGotoUrl);
	    		
	    		Intent bannerGoToIntent = new Intent(context, SettingClassActivity.class);
				bannerGoToIntent.putExtra("loginPage", false);
				bannerGoToIntent.putExtra("bannerGotoUrl", bannerGotoUrl);
				context.startActivity(bannerGoToIntent);
	        }
	        return true;
	    }

	    
	    @Override
	    public void onLoadResource(WebView view, String url) 
	    {
	    	
	    }


	    @Override
	    public void onPageFinished(WebView view, String url) {
	    }
	}
	
}
