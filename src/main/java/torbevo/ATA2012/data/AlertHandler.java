/*
 * Builds the alerts screen each time a message is handled. It inflates the alerts layout and
 * applies header, background and button styling from GridHome statics. It starts a rotating
 * banner, marks alerts read from saved preferences, lists the alerts through the inner adapter and
 * puts the view into GridHome.frmlayout. Network calls go through postData on worker threads, and
 * their results and dialogs are posted back through the handler made in the constructor. The
 * banner rotation, BannerWebViewTask, the WebView client and onTouch share imgNo, bannerIndex and
 * DetailBannerListElement to know which banner is shown and where a tap leads.
 */
package torbevo.ATA2012.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import torbevo.ATA2012.GridHome;
import torbevo.ATA2012.LoginPageActivity;
import torbevo.ATA2012.PersistentCookieStore;
import torbevo.ATA2012.R;
import torbevo.ATA2012.SettingClassActivity;
import torbevo.ATA2012.SplashScreen;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AlertHandler  extends Handler implements View.OnTouchListener{

	/**
	 * Holds the view inflated by the latest handleMessage call; each message replaces it.
	 */
	public  static View alertView;
	public Context context;
	/**
	 * Banners whose section matches this screen, rebuilt on every rotation tick and read by the
	 * tap handlers through bannerIndex.
	 */
	ArrayList<BannerData> DetailBannerListElement=new ArrayList<BannerData>();
	LayoutInflater inflator;
	GridHome gridHome;
	WebView bannerWebView;
	/**
	 * The current rotation task, kept so that a later message can cancel it before scheduling a
	 * new one.
	 */
	Runnable rn;
	/**
	 * Index of the next banner to show; it wraps to 0 after the last one, so with 3 banners it
	 * runs 0, 1, 2, 0.
	 */
	int  imgNo=0;
	String editUrl;
	String alertCountResult="";
	/**
	 * Only set true in this class, when the user confirms an alert dialog; the back button uses it
	 * to decide whether to refresh the unread count first.
	 */
	public static boolean alertRead=false;
	/**
	 * Index of the banner currently loaded, copied from imgNo before imgNo advances, so taps open
	 * the banner on screen.
	 */
	static int bannerIndex;
	
	  /**
	   * Bound to the thread that runs the constructor, so work posted from worker threads runs
	   * there.
	   */
	  Handler handler;
	  
     
	/**
	 * The context must be a GridHome instance; the cast throws ClassCastException otherwise.
	 */
	public AlertHandler(Context context){
		this.context = context;
		gridHome = (GridHome)context;
		handler = new Handler();
	}

	/**
	 * The message contents are not read; every message rebuilds the whole screen from GridHome's
	 * static state.
	 */
	@Override
	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		
		 inflator = (LayoutInflater)context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
		 alertView = inflator.inflate(R.layout.alerts, null);
	  
		 ListView alertListView = (ListView)alertView.findViewById(R.id.alertList);
		 View alertHeaderId = alertView.findViewById(R.id.alertHeaderId);
		 
		 try {
				// If the drawable is null, equals throws and the empty catch leaves the layout's
				// default header.
				if (!GridHome.app_header_image_BD.equals(null)) {
					alertHeaderId.setBackgroundDrawable(GridHome.app_header_image_BD);

					Log.e("Changed the top_nav_header at run time",
							"Changed the top_nav_header at run time");
				}
			} catch (Exception e) {

			}
		 
		 try{
				bannerWebView=(WebView) alertView.findViewById(R.id.bannerImageViewId);
				bannerWebView.setOnTouchListener(this);
				// With no banners loaded the WebView is hidden and no rotation is started.
				if(GridHome.BannerListElement.isEmpty())
					bannerWebView.setVisibility(View.GONE);
				else{
					
					// The list is refiltered on every tick, keeping banners whose section contains
					// "Alerts" or is empty. Changes to GridHome.BannerListElement show up on the
					// next rotation. A rotation left from an earlier message is removed first, so
					// only one runs.
					if(rn!=null) GridHome.frmlayout.removeCallbacks(rn);
					rn=new Runnable() { // start runnable for banner image..
						        public void run() {
						        
						        	// The list is cleared first, so a banner that no longer
						        	// matches drops out on the next tick.
						        	DetailBannerListElement.clear();
						        	for(int i=0;i<GridHome.BannerListElement.size();i++){
										if(GridHome.BannerListElement.get(i).getSection().contains("Alerts")||GridHome.BannerListElement.get(i).getSection().equalsIgnoreCase("")){
											DetailBannerListElement.add(GridHome.BannerListElement.get(i));
										}
								    }
									if(DetailBannerListElement==null||DetailBannerListElement.isEmpty()){
										bannerWebView.setVisibility(View.GONE);
									}
									else{
									// Captures the URL that BannerWebViewTask reads; it has to be
									// set before the task is built.
									editUrl = DetailBannerListElement.get(imgNo).getImage_url();
									Log.e("Banner url...",editUrl);
									// The constructor does the load and copies imgNo into
									// bannerIndex, so it runs before imgNo is advanced.
									new BannerWebViewTask();
									imgNo++;
									if(imgNo >= DetailBannerListElement.size())
										imgNo=0;
						            // Reschedules itself, so the rotation continues until it is
						            // removed or the list filters to empty.
						            bannerWebView.postDelayed(rn, ConstantData.AD_DISPLAY_TIME);

								}
						        }
							};
							// The first banner is shown at once; later ones follow at
							// ConstantData.AD_DISPLAY_TIME intervals.
							bannerWebView.postDelayed(rn, 0);
				}
			}catch(Exception e){
				Log.e("Execption in loading in banner list","NO record for bannder...");
			}
		 
		
		 View alertLayoutId = alertView.findViewById(R.id.alertLayoutId);
		 
		 try{
			 // A colour code of 0 is treated as unset and keeps the layout's own background.
			 if( GridHome.appBgColorCode!=0){
				 alertLayoutId.setBackgroundColor(GridHome.appBgColorCode);
				 Log.e("Changed the app_background_image_BD at run time","Changed the app_background_image_BD at run time");
			 }
		 }catch(Exception e){
			 Log.e("Execption in app_background_image_BD image...",""+e.toString());
		 }
		    
		
	
		 Button dashBoardBtn = (Button)alertView.findViewById(R.id.alertBackBtn);
		 try {
				if (!GridHome.app_dashboard_button.equals(null)) {
					dashBoardBtn.setBackgroundDrawable(GridHome.app_dashboard_button);

					Log.e("Changed the dashboard button at run time",
							"Changed the dashboard button at run time");
				}
			} catch (Exception e) {

			}
		 
		 
		 
         // An alert counts as read when the preference key "alertReadCount" plus its id stores
         // that same id. For example, id "17" is marked read if key "alertReadCount17" holds "17".
         for(int j=0;j<GridHome.alertsDataList.size();j++){
        	 if(GridHome.alertsDataList.get(j).getAlertId().equals(GridHome.mLastMenuItems.getString("alertReadCount"+ GridHome.alertsDataList.get(j).getAlertId(), ""))){
        		 GridHome.alertsDataList.get(j).setAlertRead(true);
        	 }
         }
		 
         //on click of back button in alert page
		 dashBoardBtn.setOnClickListener(new View.OnClickListener() {
			
			String url;
			@Override
			public void onClick(View arg0) {
				try{
					// Only after an alert was confirmed is the unread count fetched; otherwise the
					// user returns to GridHome at once.
					if(alertRead==true){
						
						 url = "https://conf.eventhost.example/conf/v1/main/getunreadalertcount.php?event_id="+ConstantData.EVENT_Id +"&device_id="+ConstantData.DEVICEID+"&device_token="+ConstantData.DEVICETOKEN+"&format=json";
						 Log.i("url", ""+url);
				
							if (GridHome.myProgressDialog != null && GridHome.myProgressDialog.isShowing())
								GridHome.myProgressDialog.dismiss();
							// Any earlier dialog is dismissed first so only one is shown; both
							// result paths below dismiss this one.
							GridHome.myProgressDialog = ProgressDialog.show(gridHome, "", "Please Wait...", true);
						 
						new Thread() {
				            public void run() {
						       // postData blocks on the network, so it runs on this worker thread
						       // and the result is handed to the UI thread through handler.
						       alertCountResult = postData(url,new ArrayList<NameValuePair>());
						       Log.e("alertCountResult", ""+alertCountResult);
								handler.post(new Runnable() {
									
									public void run() {
										try{
												// Expects a JSON array whose first object has
												// "unread_alerts"; the value is saved as a string
												// under "alertUnReadCount" for GridHome to read.
												JSONArray jsonArray = new JSONArray(alertCountResult);
												JSONObject jsonObj = jsonArray.getJSONObject(0);
												String alertUnreadCount = jsonObj.get("unread_alerts").toString();
												Log.e("alertUnreadCount", ""+alertUnreadCount);
												SharedPreferences.Editor ed1 = GridHome.mLastMenuItems.edit();
												ed1.putString("alertUnReadCount", alertUnreadCount);
												ed1.commit();
												
												// Returns to a fresh GridHome and finishes the
												// current one, with a slide animation.
												Intent intent = new Intent(gridHome, GridHome.class);
												gridHome.startActivity(intent);
												gridHome.finish();
												gridHome.overridePendingTransition(R.anim.slide_right_in,R.anim.slide_right_out);
												
												// To dismiss the progress dialog
												try{
													if (GridHome.myProgressDialog != null && GridHome.myProgressDialog.isShowing())
														GridHome.myProgressDialog.dismiss();
												}catch(Exception e){
													
												}
											}catch(JSONException e){
												// An empty or malformed reply, such as the "" that
												// postData returns offline, lands here: the saved
												// count is left as it was and the user still returns
												// to GridHome.
												e.printStackTrace();
								
								             if (GridHome.myProgressDialog != null && GridHome.myProgressDialog.isShowing())
											    GridHome.myProgressDialog.dismiss();
								
											Intent intent = new Intent(gridHome, GridHome.class);
											gridHome.startActivity(intent);
											gridHome.finish();
											gridHome.overridePendingTransition(R.anim.slide_right_in,R.anim.slide_right_out);
									      }
										}
								});
				            }
						}.start();
						
					}else{
						Intent intent = new Intent(gridHome, GridHome.class);
						gridHome.startActivity(intent);
						gridHome.finish();
						gridHome.overridePendingTransition(R.anim.slide_right_in,R.anim.slide_right_out);
					 }
				}catch(Exception e){
					Log.e("Exception on loading alertUnreadCount..",e.toString());
				}
			}
		});
		

		// The adapter gets the shared GridHome.alertsDataList itself, so read flags set in the
		// list show in GridHome's data.
		alertsListAdapter alertlistadpter = new alertsListAdapter(gridHome,GridHome.alertsDataList);
		alertListView.setAdapter(alertlistadpter);
		
		// Clearing the frame first leaves the alerts view as its only child.
		GridHome.frmlayout.removeAllViews();
		GridHome.frmlayout.addView(alertView);
		
		// Closes a progress dialog that the code which sent this message may have left open.
		try{
			if (GridHome.myProgressDialog != null && GridHome.myProgressDialog.isShowing())
				GridHome.myProgressDialog.dismiss();
		}catch(Exception e){
			
		}
	}
	
	
	
	/**
	 * Posts the form pairs to url and returns the response body, or "" when offline, when there is
	 * no entity, or on any exception. A dialog is shown only for no connection, socket errors and
	 * unknown hosts. The call is synchronous, so callers run it off the UI thread.
	 */
	public String postData(String url, List<NameValuePair> nameValuePair) {

		String result = "";
		final PersistentCookieStore pcs = new PersistentCookieStore(context);
		if (!Utility.checkInternetConection(context)) {
			showMessage("Connection Unavailable"," Some features of the app may not be available!");
		}
		else{
			try {
				DefaultHttpClient httpClient = new DefaultHttpClient();
				
				{
					// Clears the WebView's cookie jar and syncs it before the stored cookies are
					// read for this request.
					CookieSyncManager.createInstance(context);
			         CookieManager cm = CookieManager.getInstance();
			         cm.removeAllCookie();
			         cm.setAcceptCookie(true);
			         CookieSyncManager.getInstance().sync();
			         
					// Only cookies named attendee_id, event_id and organization_id are copied into
					// LoginPageActivity statics; other names are ignored. If one is missing, the
					// static keeps its earlier value.
					List<Cookie> cookies = pcs.getCookies();
					if ( cookies.isEmpty() ) {
						Log.e("No Values for Cookie","no cookies received");                      
			        } else {
			        	for(int i=0;i<cookies.size();i++){
				            if(cookies.get(i).getName().contentEquals("attendee_id")){
				            GridHome.attId = cookies.get(i).getValue();
				            LoginPageActivity.cookies_attId = cookies.get(i);
					        Log.e("Cookies of Attendee Id....",GridHome.attId);
				            }
				            
				            if(cookies.get(i).getName().contentEquals("event_id")){
				            	LoginPageActivity.cookies_EventId = cookies.get(i);
					        Log.e("Cookies of Event Id....",GridHome.attId);
				            }
				            if(cookies.get(i).getName().contentEquals("organization_id")){
				            	LoginPageActivity.cookies_ORGId = cookies.get(i);
					        Log.e("Cookies of organization Id....",GridHome.attId);
				            } 
			        	}
			        }
				}
				   // The new client starts with an empty cookie store, so these three cookies are
				   // the ones the request carries.
				   httpClient.getCookieStore().addCookie(LoginPageActivity.cookies_attId);
				   httpClient.getCookieStore().addCookie(LoginPageActivity.cookies_EventId);
				   httpClient.getCookieStore().addCookie(LoginPageActivity.cookies_ORGId);
									   
				    
				   HttpPost httpPost = new HttpPost(url); 
			
				  // Callers in this class pass an empty list, so the body is empty and the
				  // parameters travel in the URL query.
				  httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair, "UTF-8"));
		
				  HttpResponse httpResponse = httpClient.execute(httpPost);
		
				  HttpEntity httpEntity = httpResponse.getEntity();
		
				  if (httpEntity != null) {
					InputStream inputStream = httpEntity.getContent();
					result = convertStreamToString(inputStream);
					inputStream.close();
					// Aborting after the body is read releases the connection held by the request.
					httpPost.abort();
				  }
			} catch (SocketException e) {
				showMessage("Connection Unavailable"," Some features of the app may not be available!");
			} catch (UnknownHostException e) {
				showMessage("Connection Unavailable"," Some features of the app may not be available!");
			} catch (Exception e) {
			}
		}
		return result;
	}
	    
	    
	    public void showMessage(final String title, final String message)
		{
			// postData calls this on worker threads, so the dialog is built and shown on the UI
			// thread through the constructor's handler.
			handler.post(new Runnable() { public void run() {
			try{
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				AlertDialog dialog = builder.create();
				dialog.setTitle(title);
				dialog.setMessage(message);
				dialog.setButton("ok", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface arg0, int arg1) {
						}
				});
				dialog.show();
			}
			catch(Exception e){
				e.printStackTrace();
			}
			}});
		}
	    
	    /**
	     * Joins the stream's lines, adding "\n" after each, so "a\r\nb" becomes "a\nb\n". Bytes
	     * are decoded with the platform default charset.
	     */
	    private String convertStreamToString(InputStream is) throws Exception{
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
	     * Parses text such as "yyyy-MM-dd 9:30AM" in the pattern's form and returns null when it
	     * does not match.
	     */
	    public Date convertToDate(String inputDate){
		    Date parsedDate = null;
		    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd h:mma");
		    try {
		        // Parsing the String
		        parsedDate = formatter.parse(inputDate);
		    } catch (ParseException e) {
		        e.printStackTrace();
		    }
		    return parsedDate;
	    }
	    
	   
	    
	    
	    // Lists the alerts with their date, time and read state.
	    class alertsListAdapter extends BaseAdapter {
			/**
			 * Used to inflate one row layout per getView call.
			 */
			private LayoutInflater inflater = null;
			List<AlertsData> list;
			private Activity activity;

			/**
			 * The list is kept by reference, so changes to it show on the next redraw.
			 */
			public alertsListAdapter(Activity gridActivity, ArrayList<AlertsData> Lists) {
				activity = gridActivity;
				inflater = (LayoutInflater) activity.getSystemService(activity.LAYOUT_INFLATER_SERVICE);
				list = Lists;
			}

			public int getCount() {
				return list.size();
			}

			public Object getItem(int position) {
				return list.get(position);
			}

			public long getItemId(int position) {
				// The position serves as the id, so ids are not stable if the list is reordered.
				return position;
			}

			/**
			 * A new row is inflated on every call, and each row gets its own click listener bound
			 * to its position.
			 */
			public View getView(final int position, View convertView, ViewGroup parent) {
				View view = inflater.inflate(R.layout.alerts_layout, null);
				TextView alert_txt_name = (TextView) view.findViewById(R.id.alerts_text);
				TextView moreTextView = (TextView) view.findViewById(R.id.more_textId);
				final ImageView readUnreadImage = (ImageView) view.findViewById(R.id.readUnreadImage);
			    
				// Only "y", in any case, hides the unread marker; any other value, including "",
				// shows it.
				if(list.get(position).getIs_read().equalsIgnoreCase("y")){
				    readUnreadImage.setVisibility(View.GONE);
				}else{
					readUnreadImage.setVisibility(View.VISIBLE);
				}
				alert_txt_name.setTypeface(ConstantData.typeface, Typeface.NORMAL);
				alert_txt_name.setText(list.get(position).getAlertText());
				
				TextView alert_txt_date = (TextView) view.findViewById(R.id.alerts_date);
				
				 
				try {
						    // Indexed by Calendar.MONTH, which starts at 0, so index 0 is January.
						    String months[] = { "Jan", "Feb", "March", "April", "May", "June", "July", 
						    "Aug", "Sep", "Oct", "Nov", "Dec" };
						    
							// The first ten characters are the yyyy-MM-dd part of a "yyyy-MM-dd
							// HH:mm:ss" time.
							String date=(list.get(position).getAlertTime()).substring(0, 10);
							Log.e("Date for notification",date);
							SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
							Calendar time_cal = Calendar.getInstance();
							try { 
								// If parsing fails, time_cal keeps the current time, so the row
								// shows the present hour.
								time_cal.setTime(sdf1.parse(list.get(position).getAlertTime()));
							} catch (ParseException e2) {
								e2.printStackTrace();
							}
							long time = time_cal.getTimeInMillis();
							// The time goes through a string and back to a long before
							// getStartHour formats it.
							String alert_time = getStartHour(""+time);
							Log.e("Time for notification",alert_time);
						    
						    
							Calendar cal = Calendar.getInstance();
							cal.setTime(new SimpleDateFormat("yyyy-MM-dd").parse(date));
							int dd = cal.get(Calendar.DAY_OF_MONTH);
							String mm = months[cal.get(Calendar.MONTH)];
							int yy = cal.get(Calendar.YEAR);
							 // For example, month index 2, day 3 and a 21:05 time give "March 3 ,
							 // " plus the year, then " at 9:05PM".
							 String eventDate=mm+" "+dd+" "+","+" "+yy;
					    	alert_txt_date.setText(eventDate+" "+"at"+" "+alert_time);
					
				} catch (ParseException e) {			
					e.printStackTrace();
				}
					
				// A tap sends the mark-read request at once, but local state changes only when the
				// user presses Ok.
				view.setOnClickListener(new View.OnClickListener() 
				     {
			               public void onClick(final View v) 
			               {
			            	   try{
			              	        AlertDialog.Builder adialog = new AlertDialog.Builder(activity);
			              	        try {
			              	        	 // Reads GridHome.alertsDataList at the same position; it
			              	        	 // is the list this adapter was given.
			              	        	 String url = "https://conf.eventhost.example/conf/v1/main/markalertsread.php?event_id="+ ConstantData.EVENT_Id + "&alert_id="+ GridHome.alertsDataList.get(position).getAlertId() + "&device_id="+ ConstantData.DEVICEID + "&format=json";
			              	        	Log.e("mark as read api...",url);
			              	    	Thread thread = new Thread() {
			        		        public void run() {
			        		        	// The reply is only logged; a failed request leaves no
			        		        	// trace on screen.
			        		        	String readAlertResult = postData(url,new ArrayList<NameValuePair>());
			        		        	Log.i("readAlertResult------>", "readAlertResult"+ readAlertResult);
			        		          }
			              	    	};
			              	    	thread.start();
			              	    	
			              	    } catch (Exception e) {
			              	    	Log.e("Exception--->",e.toString());
			              	    }
			              	        
			              	        adialog.setMessage(GridHome.alertsDataList.get(position).getAlertText())
			              	                .setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			              	                    public void onClick(DialogInterface dialog, int id) {
			              	                    	// Setting alertRead makes the back button refresh
			              	                    	// the unread count. Hiding the marker and setting
			              	                    	// "y" keep this row read on later redraws.
			              	                    	alertRead=true;
			              	                    	readUnreadImage.setVisibility(View.GONE);
			              	                    	list.get(position).setIs_read("y");
			              	                    }
			              	                });
			              	        adialog.show();
			              	     }catch(Exception e){
			              	    	Log.e("Exception on  click of Alert",e.toString()); 
			              	     }
			                 }
				     });

				return view;
			}

			/**
			 * Formats a millisecond time as hour and minute with AM or PM, for example 21:05 as
			 * "9:05PM".
			 */
			String getStartHour(String millis) {
				long time1 = Long.parseLong(millis);
				SimpleDateFormat sdf = new SimpleDateFormat("h:mma");
				Calendar cal1 = Calendar.getInstance();
				cal1.setTimeInMillis(time1);
				return sdf.format(cal1.getTime());
			}
		}
	    

		/**
		 * Building an instance loads the current banner into the WebView; it is not kept after the
		 * constructor returns.
		 */
		private class BannerWebViewTask{
		public BannerWebViewTask(){
				   
				   // Records which banner is on screen, before the rotation advances imgNo.
				   bannerIndex =  imgNo;	
				   bannerWebView.setWebViewClient(new HelloBannerWebViewTask());
				     
				   // Widths of 720 and 540 load an image 340 wide at the screen height. Other
				   // widths from 481 to 799 load it at the screen width. All remaining widths load
				   // the image URL directly.
				   if(SplashScreen.width == 720||SplashScreen.width == 540){
					   	String s ="<html><head><title>Example</title><meta name=\"viewport\"\"content=\"height="+SplashScreen.height+", initial-scale=0.65 \" /></head>";
						String data = "<html><body><center><img height=\""+SplashScreen.height+"\" + width=\"340\"   src=\"" + editUrl +"\"/></center></body></html>";
						bannerWebView.loadData(data, "text/html", null);
				   }else if((SplashScreen.width > 480)&&(SplashScreen.width < 800)){
					   
					   String data = "<html><head><title>Example</title><meta name=\"viewport\" content=\"width="+SplashScreen.width+", initial-scale=0.65 \" /></head>";
					   data = data + "<body><center><img width=\""+SplashScreen.width+"\" src=\"" + editUrl +"\" /></center></body></html>";
					   bannerWebView.loadData(data, "text/html", null);
				   
				   }else
					   bannerWebView.loadUrl(editUrl);   
			   }
		}
	   	   	   
	   /**
	    * Returns true for every URL, so the WebView never navigates itself. "tel:" links open the
	    * dialer and ".pdf" links open a viewer. Any other link opens the current banner's goto URL
	    * in SettingClassActivity.
	    */
	   public class HelloBannerWebViewTask extends WebViewClient{
		   
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			
			if(url.indexOf("tel:")>-1){
				   Log.e("msg=","catured tel");   
					context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
			}
			else if(url.indexOf(".pdf")>-1){
							       
					Intent intent = new Intent(Intent.ACTION_VIEW);
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					context.startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse(url)));
				}
			else{ //for web url add this else condition
				// The target comes from bannerIndex rather than the clicked URL.
				String bannerGotoUrl = DetailBannerListElement.get(bannerIndex).getGoto_url();
				Log.e("Banner url...",bannerGotoUrl);
				final Intent bannerGoToIntent = new Intent(context, SettingClassActivity.class);
				bannerGoToIntent.putExtra("loginPage", false);
				bannerGoToIntent.putExtra("bannerGotoUrl", bannerGotoUrl);
				context.startActivity(bannerGoToIntent);
				 
			}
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
		 * Returns true, which consumes every touch on the banner. It acts only while
		 * AttendeesHandler.touchOnBanner is set and clears that flag afterwards, so one flagged
		 * touch opens one page.
		 */
		@Override
		public boolean onTouch(View arg0, MotionEvent arg1) {
			try{
				if(AttendeesHandler.touchOnBanner){
					Log.e("touch on web view...","touch on web view...");
					// Opens the goto URL of the banner on screen, found through bannerIndex.
					String bannerGotoUrl = DetailBannerListElement.get(bannerIndex).getGoto_url();
					Log.e("Banner url...",bannerGotoUrl);
					Intent bannerGoToIntent = new Intent(context, SettingClassActivity.class);
					bannerGoToIntent.putExtra("loginPage", false);
					bannerGoToIntent.putExtra("bannerGotoUrl", bannerGotoUrl);
					context.startActivity(bannerGoToIntent);
					AttendeesHandler.touchOnBanner= false;
				}
			   }catch(Exception e){
				
				
				}
			return true;
		}

}
