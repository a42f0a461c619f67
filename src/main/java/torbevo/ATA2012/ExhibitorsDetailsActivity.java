/*
 * Shows the detail screen for one exhibitor. It finds the exhibitor in GridHome's cached exhibitor
 * list by the id passed in the intent, records a view event, and fills in the name, location,
 * description, image, website button, resource links and linked attendees. Attendees come from
 * GridHome.attendeeList, then from the local database, and last from a server download in
 * callAttendee, which rewrites the database and rebuilds the list on the main thread. Tapping a
 * resource calls exhibitorResources, which picks a viewer by file extension and downloads ppt and
 * pdf files on a worker thread first. The fields mFileName, type and resultCode are shared with
 * those callbacks.
 */
package torbevo.ATA2012;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.artifex.mupdfdemo.MuPDFActivity;
import com.obrotia.poiandroid.MainActivity;

import torbevo.ATA2012.data.AttedeesDataProcessor;
import torbevo.ATA2012.data.AttedeesDataProcessor.AttendeeDataHelper;
import torbevo.ATA2012.data.AttendeeInExhibitorLazyAdapter;
import torbevo.ATA2012.data.AttendeesData;
import torbevo.ATA2012.data.ConstantData;
import torbevo.ATA2012.data.ExhibitorData;
import torbevo.ATA2012.data.ExhibitorLinkAdapter;
import torbevo.ATA2012.data.ImageLoader;
import torbevo.ATA2012.data.ReportDataProcessor;
import torbevo.ATA2012.data.Utility;
import torbevo.ATA2012.data.mapList;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class ExhibitorsDetailsActivity extends Activity{
	/**
	 * The exhibitor matched in onCreate. Every later step reads it, so onCreate expects the
	 * intent's id to be present in GridHome.exhibitorList.
	 */
	ExhibitorData ExhibitorDetailsObj;
	GridHome gridHome;
	String imgUrl;
	String Exhibitor_id;
	/**
	 * Attendee ids linked to the exhibitor. Both the local matching in onCreate and the callback
	 * in callAttendee read this list.
	 */
	List<String> attendeeIDListForExhibitor;
	/**
	 * Attendees resolved for this exhibitor, in the same order as the attendee ListView rows, so a
	 * row position indexes straight into it on click.
	 */
	ArrayList<AttendeesData> tmpAttendeeList;
	TextView attendeeHeader = null;
	ListView lvAttendee = null;
	
	/**
	 * Shared by callAttendee, which dismisses any dialog already showing before it opens a new one
	 * and dismisses it again when the download has been applied.
	 */
	ProgressDialog progressDialog = null;
	/**
	 * Created during field initialisation on the thread that builds the activity, so runnables
	 * posted from the download thread run on that thread and may touch views.
	 */
	Handler attendeeHandler = new Handler();
	
	List<mapList> mapExhibitorList;
	/**
	 * Used to defer the resource list setup, the website click handling and the download results
	 * to the main thread.
	 */
	Handler handler = new Handler();
	/**
	 * mFileName and type are set by exhibitorResources and read later by its posted runnables, so
	 * they hold the values from the most recent resource tap.
	 */
	String mFileName="";
	String type="";
	int resultCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exhibitor_layout);
		
		 // Keeps the soft keyboard hidden whenever this screen opens.
		 getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		 gridHome = new GridHome();
		 progressDialog = new ProgressDialog(ExhibitorsDetailsActivity.this);
		 
		 Intent intent = getIntent();
		// If the extra is missing, Exhibitor_id stays null. equals(null) is then false for every
		// exhibitor, so no match is found.
		try 
		{
			Exhibitor_id = intent.getStringExtra("Exhibitor_id");
		} catch (Exception e1) {}
		
		// Linear search in which the first exhibitor with an equal id wins.
		for(int i=0;i<GridHome.exhibitorList.size();i++)
		{
			if(GridHome.exhibitorList.get(i).getExhibitorId().equals(Exhibitor_id))
			{
				ExhibitorDetailsObj = GridHome.exhibitorList.get(i);
				break;
			}
		}
		
		
		// Logs a SPONSOR_DETAIL_VIEW event. The timestamp uses java.sql.Timestamp's text form,
		// yyyy-mm-dd hh:mm:ss.fffffffff.
		Date date = new Date();
		ReportDataProcessor rdp = new ReportDataProcessor(this);
		rdp.new ReportDataHelper(this).insertTrackReportIntoDB(GridHome.attId,ExhibitorDetailsObj.getExhibitorId(), "SPONSOR_DETAIL_VIEW", ConstantData.EVENT_Id, ConstantData.DEVICEID, new Timestamp(date.getTime()).toString());
		
		
		
		View exhibitorDetailHeaderId = findViewById(R.id.exhibitorDetailHeaderId);
		// When the drawable is null, the equals call throws and the empty catch leaves the
		// layout's own header background in place.
		try {
	  		if (GridHome.app_header_image_BD.equals(null)) 
	  		{
	  		}
	  		else
	  		{
	  			exhibitorDetailHeaderId.setBackgroundDrawable(GridHome.app_header_image_BD);
	  			Log.e("Changed the top_nav_header at run time", "Changed the top_nav_header at run time");
	  		}
		} catch (Exception e1) {}
		
		 View exhibitorDetailLayoutId = findViewById(R.id.exhibitorDetailLayoutId);
		 try {
		 		// A color code of 0 means no override, so the layout's background is kept.
		 		if (GridHome.appBgColorCode==0) 
		 		{
		 		}
		 		else
		 		{
		 			exhibitorDetailLayoutId.setBackgroundColor(GridHome.appBgColorCode);
		 			Log.e("Changed the app_background_image_BD at run time", "Changed the app_background_image_BD at run time");
		 		}
		 			
			} catch (Exception e1) {
				Log.e("Execption in app_background_image_BD image...", e1.toString());
			}
		 
				
		TextView nameText = (TextView)findViewById(R.id.exb_txt_01);
		nameText.setTypeface(ConstantData.typeface, Typeface.BOLD);
		TextView locationText = (TextView)findViewById(R.id.exb_txt_02);
		locationText.setTypeface(ConstantData.typeface, Typeface.NORMAL);
		TextView des_txt = (TextView)findViewById(R.id.exb_desc);
		des_txt.setTypeface(ConstantData.typeface, Typeface.NORMAL);
		nameText.setText(ExhibitorDetailsObj.getName());
		locationText.setText(ExhibitorDetailsObj.getLocation());
		// Raw newlines are turned into <br/> because Html.fromHtml treats plain newlines as
		// ordinary whitespace and would merge the lines.
		des_txt.setText(Html.fromHtml(ExhibitorDetailsObj.getDescription().replaceAll("\n","<br/>")));
		
		try {
			// An empty description hides both the text and its section header.
			if (ExhibitorDetailsObj.getDescription().length() == 0 && ExhibitorDetailsObj.getDescription().equals("")) {
				des_txt.setVisibility(View.GONE);
				TextView headerOfDescription = (TextView)findViewById(R.id.headerOfDescription);
				headerOfDescription.setVisibility(View.GONE);
			}
		} catch (Exception e1) {}
		
		
		
		SharedPreferences userpref = getSharedPreferences("userdetails", MODE_PRIVATE);
		
		attendeeHeader = (TextView) findViewById(R.id.headerOfAttendee);
		lvAttendee = (ListView) findViewById(R.id.attendee_list);
		
	    // The attendee section is hidden when the first event in GridHome.eventList requires
	    // attendee login and no "info" value is stored in the userdetails preferences.
	    if(GridHome.eventList.get(0).getAttendee_login_required().equalsIgnoreCase("y") && userpref.getString("info", null)==null)
	    {
	    	attendeeHeader.setVisibility(View.GONE);
			lvAttendee.setVisibility(View.GONE);
	    }
	    else
	    {
	    	attendeeHeader.setVisibility(View.VISIBLE);
			lvAttendee.setVisibility(View.VISIBLE);
			
			lvAttendee.setOnItemClickListener(new OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view,int position, long id) {
					// The row position indexes tmpAttendeeList, which has the same order as the
					// adapter built below.
					Intent intent = new Intent(ExhibitorsDetailsActivity.this, AttendeeDetailsActivity.class);
					intent.putExtra("Attendee_id", tmpAttendeeList.get(position).getAttendee_id());
		        	startActivity(intent);
				}
			});
			
			
			try {
		 		// color_theme is parsed as a color string such as "#3366CC". If parsing fails, the
		 		// exception is caught and the header keeps its default color.
		 		if (GridHome.color_theme.equals("")) 
		 		{
		 			
		 		}
		 		else
		 		{
		 			attendeeHeader.setBackgroundColor(Color.parseColor(GridHome.color_theme));
		 		}
			} catch (Exception e1) {}
			try {
				tmpAttendeeList = new ArrayList<AttendeesData>() ;
				attendeeIDListForExhibitor = ExhibitorDetailsObj.getAttendeeIdList();
				// The in-memory cache is empty, so the attendees are loaded from the local
				// database first. If that load fails, the cache is set to an empty list.
				if(GridHome.attendeeList==null || GridHome.attendeeList.isEmpty())
				{
					try {
						GridHome.attendeeList = getATTlistviaFromDB("V_ATT");
					} catch (Exception e) {
						 GridHome.attendeeList = new ArrayList<AttendeesData>();
					}
					if(GridHome.attendeeList!=null && !GridHome.attendeeList.isEmpty())
					{
						// Nested match over ids and attendees. The result follows the order of the
						// id list. For example, ids [a,b] against attendees [b,c,a] give [a,b]. An
						// id listed twice adds its attendee twice.
						for(int i=0;i<attendeeIDListForExhibitor.size();i++)
						{
							for(int j=0;j<GridHome.attendeeList.size();j++) 
							{
								if(attendeeIDListForExhibitor.get(i).equals(GridHome.attendeeList.get(j).getAttendee_id()))
								{
									tmpAttendeeList.add(GridHome.attendeeList.get(j));
								}
							}
						}
					
						if(tmpAttendeeList!=null && !tmpAttendeeList.isEmpty())
						{
							attendeeHeader.setVisibility(View.VISIBLE);
							lvAttendee.setVisibility(View.VISIBLE);
							// The image URL array runs parallel to tmpAttendeeList, so index i of
							// both describes the same row.
							String[] tempurls = new String[tmpAttendeeList.size()];
							
							for(int i=0;i<tmpAttendeeList.size();i++)
							{
								tempurls[i] = tmpAttendeeList.get(i).getImage();
							}
							
							AttendeeInExhibitorLazyAdapter adapter = new AttendeeInExhibitorLazyAdapter(ExhibitorsDetailsActivity.this, tempurls, tmpAttendeeList);
							lvAttendee.setAdapter(adapter);
							// Called after setAdapter so that the list's rows exist when the
							// height is computed.
							Utility.setListViewHeightBasedOnChildren(lvAttendee);
						}
						else
						{
							attendeeHeader.setVisibility(View.GONE);
							lvAttendee.setVisibility(View.GONE);
						}
					}
					// Nothing cached locally: fetch the attendees from the server
					else if(Utility.checkInternetConection(this))
					{
						callAttendee();
					}
					
				}
				else
				{
					// The cache is already filled, so the same id matching runs without touching
					// the database.
					for(int i=0;i<attendeeIDListForExhibitor.size();i++)
					{
						for(int j=0;j<GridHome.attendeeList.size();j++) 
						{
							if(attendeeIDListForExhibitor.get(i).equals(GridHome.attendeeList.get(j).getAttendee_id()))
							{
								tmpAttendeeList.add(GridHome.attendeeList.get(j));
							}
						}
					}
				
					if(tmpAttendeeList!=null && !tmpAttendeeList.isEmpty())
					{
						attendeeHeader.setVisibility(View.VISIBLE);
						lvAttendee.setVisibility(View.VISIBLE);
						String[] tempurls = new String[tmpAttendeeList.size()];
						
						for(int i=0;i<tmpAttendeeList.size();i++)
						{
							tempurls[i] = tmpAttendeeList.get(i).getImage();
						}
						
						AttendeeInExhibitorLazyAdapter adapter = new AttendeeInExhibitorLazyAdapter(ExhibitorsDetailsActivity.this, tempurls, tmpAttendeeList);
						lvAttendee.setAdapter(adapter);
						Utility.setListViewHeightBasedOnChildren(lvAttendee);
					}
					else
					{
						attendeeHeader.setVisibility(View.GONE);
						lvAttendee.setVisibility(View.GONE);
					}
				}
			}
			catch(Exception e)
			{
				Log.e("ExhibitorHandler", "Exception in attendee in exhibitor"+e);
			}
			
	    }
		
		
		Button back_btn = (Button) findViewById(R.id.exb_back_btn);
		try {
	  		// Same null handling as the header image. A null drawable throws inside the try, and
	  		// the default button stays.
	  		if (GridHome.app_back_button.equals(null)) 
	  		{
	  		}
	  		else
	  		{
	  			back_btn.setBackgroundDrawable(GridHome.app_back_button);
	  			Log.e("Changed the back button at run time", "Changed the back button at run time");
	  		}
		} catch (Exception e1) {}
			
		back_btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ExhibitorsDetailsActivity.this.finish();
			}
		});
		
        // Wraps the single exhibitor in a list so its resource links can be read through get(0). A
        // null link list is replaced by an empty one.
        List<ExhibitorData> exhibitorDetailsList = new ArrayList<ExhibitorData>();
        exhibitorDetailsList.add(ExhibitorDetailsObj);
        
        final ListView listvw = (ListView) findViewById(R.id.exhibitor_resoucrec_list);
        
        mapExhibitorList = exhibitorDetailsList.get(0).getMapListOfExhibitor();
        if(mapExhibitorList==null)
        {
        	mapExhibitorList = new ArrayList<mapList>();
        }
        final TextView resources_Title = (TextView)findViewById(R.id.resourcesTitleId);
		try {
	 		if (GridHome.color_theme.equals("")) 
	 		{
	 		}
	 		else
	 		{
	 			resources_Title.setBackgroundColor(Color.parseColor(GridHome.color_theme));
	 		}
		} catch (Exception e1) {}
	 		
		TextView headerOfDescription = (TextView)findViewById(R.id.headerOfDescription);
		try {
	 		if (GridHome.color_theme.equals("")) 
	 		{
	 		}
	 		else
	 		{
	 			headerOfDescription.setBackgroundColor(Color.parseColor(GridHome.color_theme));
	 		}
		} catch (Exception e1) {}
			
        try {
        	final List<ExhibitorData> exhibitorMapList = new ArrayList<ExhibitorData>(); 
        	exhibitorMapList.add(ExhibitorDetailsObj);
        	
        	// Posted to the main thread, so the resource list is set up only after onCreate has
        	// returned.
        	handler.post(new Runnable() {
				@Override
				public void run() {
        	
					try {
						// This local list shadows the field. If the exhibitor's link list is null
						// here, isEmpty throws and the catch hides the resources section.
						final List<mapList> mapExhibitorList = exhibitorMapList.get(0).getMapListOfExhibitor();
						// An empty list hides the title and the list, but an adapter is still
						// attached to the hidden list.
						if(mapExhibitorList.isEmpty())
						{
							resources_Title.setVisibility(View.GONE);
							listvw.setVisibility(View.GONE);
						}
						
						ExhibitorLinkAdapter adapter = new ExhibitorLinkAdapter(ExhibitorsDetailsActivity.this,null,mapExhibitorList,ExhibitorDetailsObj.getExhibitorId());
						   listvw.setAdapter(adapter);
						   
						   Utility.setListViewHeightBasedOnChildren(listvw);
						   listvw.setOnItemClickListener(new OnItemClickListener() {
								public void onItemClick(AdapterView<?> parent, View view,int pos, long id) 
								{
									// pos indexes the same list that was given to
									// ExhibitorLinkAdapter.
									String map_name = mapExhibitorList.get(pos).getMapName();
									String map_url = mapExhibitorList.get(pos).getMapUrl();
									// Passes the tapped resource to exhibitorResources, which
									// chooses the viewer.
									exhibitorResources(map_name,map_url,ExhibitorDetailsObj);
								}
							});
					} catch (Exception e) {
						resources_Title.setVisibility(View.GONE);
						listvw.setVisibility(View.GONE);
					}
        	   
				}
			});
   			
        } catch (Exception e1) {
        	Log.e("Sessions link list is empty..", e1.toString());
 		}
        
        final String websiteURL = ExhibitorDetailsObj.getWeburl();

		Button websiteBtn = (Button)findViewById(R.id.exb_web_btn);
		
		// A null or empty web URL hides the website button, so the click handler below always has
		// a non-empty URL.
		if(websiteURL==null || websiteURL.equals(""))
		{
			websiteBtn.setVisibility(View.GONE);
		}
		else
		{
			websiteBtn.setVisibility(View.VISIBLE);
			websiteBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v){
					handler.post(new Runnable() {
						@Override
						public void run() {
							
							 Date date = new Date();
								ReportDataProcessor rdp = new ReportDataProcessor(ExhibitorsDetailsActivity.this);
								// Each click records a SPONSOR_WEBSITE_CLICK event before opening
								// anything. The returned row result is only logged.
								long res = rdp.new ReportDataHelper(ExhibitorsDetailsActivity.this).insertTrackReportIntoDB(GridHome.attId,ExhibitorDetailsObj.getExhibitorId(), "SPONSOR_WEBSITE_CLICK", ConstantData.EVENT_Id, ConstantData.DEVICEID, new Timestamp(date.getTime()).toString());
								Log.e("Track Inserted result into db..", res+"");
							
							String type = "";
							try 
							{
								// The extension is the text after the last dot.
								// "site.com/clip.mp4" gives "mp4", and "site.com" gives "com".
								// With no dot at all, lastIndexOf returns -1, substring throws,
								// and type stays "".
								if(websiteURL.substring(websiteURL.lastIndexOf("."),websiteURL.length())!=null) 
								{
									String file_ext = websiteURL.substring(websiteURL.lastIndexOf("."),websiteURL.length());
									Log.e("Url file_ext:-", file_ext);
									type = file_ext.substring(1, file_ext.length());
									Log.e("Url type:-", type);
								}
							}
							catch (Exception e3) 
							{
								Log.e("Exception in type:-",e3.toString());
							}

							// A URL ending in a video extension opens in VideoActivity. Any other
							// URL opens in MapWebActivity.
							if (type.equals("3gp") || type.equals("mp4")) {
								// start Video Activity
								Intent VideoActivityIntent = new Intent(ExhibitorsDetailsActivity.this, VideoActivity.class);
								VideoActivityIntent.putExtra("videoUrl", websiteURL);
								startActivity(VideoActivityIntent);

							}else{
								// Start WebView Activity
								String finalUrl;
								if (!websiteURL.contains("http://") && !websiteURL.contains("https://")) {
									finalUrl = "http://" + websiteURL;
								} else {
									finalUrl = websiteURL;
								}
								Intent mapWebIntent = new Intent(ExhibitorsDetailsActivity.this, MapWebActivity.class);
								mapWebIntent.putExtra("name" , ExhibitorDetailsObj.getName());
								mapWebIntent.putExtra("mapUrl" , finalUrl);
								// "n" opens the page in non-interactive mode. exhibitorResources
								// passes "y" for resource links.
								mapWebIntent.putExtra("mapintractive" , "n");
								startActivity(mapWebIntent);
							}
						}
					});
				}
			});
		} 
		
		ImageView exbImg = (ImageView)findViewById(R.id.exb_img_01);
		// The image is shown only when the first event's hide_exhibitor_images flag is "n",
		// ignoring case. Any other value hides it.
		if(GridHome.eventList.get(0).getHide_exhibitor_images().equalsIgnoreCase("n"))
		{
			try {
				exbImg.setVisibility(View.VISIBLE);
				
				String imageURL =  ExhibitorDetailsObj.getImage();
				
				if(!imageURL.equals("")){
					// An image path without "http" anywhere in it is treated as relative and is
					// prefixed with the fixed server base.
					if(!imageURL.contains("http")){
						imageURL =  "http://conf.example/conf/v1/main"+ExhibitorDetailsObj.getImage();
					}
					
					ImageLoader imageLoader=new ImageLoader(this);
					// The view is tagged with the final URL before the loader is asked to fill it.
					exbImg.setTag(imageURL);
					imageLoader.DisplayImage(imageURL, ExhibitorsDetailsActivity.this, exbImg ,null);
				}
				else{
					// An empty image path, or any exception while loading, shows the no_image_1
					// placeholder.
					exbImg.setBackgroundResource(R.drawable.no_image_1);
				}
			}catch(Exception e) {
				exbImg.setBackgroundResource(R.drawable.no_image_1);
			}
		}
		else
		{
			exbImg.setVisibility(View.GONE);
		}
	}
	
	
	/**
	 * Replaces the stored attendee rows with the server copy and rebuilds this exhibitor's list.
	 * The network call runs on a worker thread, and the database and view work is posted back to
	 * the main thread through attendeeHandler.
	 */
	private void callAttendee()
	{
		try
		{
			// The cache is emptied before the download starts, so it stays empty until the posted
			// callback reloads it from the database.
			GridHome.attendeeList = new ArrayList<AttendeesData>();
			final String url = "https://conf.example/conf/v1/main/attendees.php?event_id="+ConstantData.EVENT_Id+"&format=json";
			Log.i("url", ""+url);
			// Dismisses any dialog still showing, so this screen shows at most one progress dialog
			// at a time.
			if(progressDialog!=null && progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}
			try {
				progressDialog = ProgressDialog.show(ExhibitorsDetailsActivity.this,"", "Please Wait...",true);
			} catch (Exception e) {
			}
			
			// The HTTP request runs off the main thread. postData returns "" on any failure, and
			// that empty result is still passed to the callback.
			new Thread(){
				public void run(){
					final String attrefreshresult =postData(url, new ArrayList<NameValuePair>());
						// All database and view work is posted to attendeeHandler so that it runs
						// on the main thread.
						attendeeHandler.post(new Runnable() {
							public void run() 
							{
								AttedeesDataProcessor adp = new AttedeesDataProcessor(ExhibitorsDetailsActivity.this);
								AttendeeDataHelper dhelper = adp.new AttendeeDataHelper(ExhibitorsDetailsActivity.this);
								//insert
								dhelper.deleteAll();
								adp.saveJSONInDB(attrefreshresult);
								
								String version="";
								//Version_pref
								SharedPreferences sp = getSharedPreferences("version_pref01", MODE_PRIVATE);
								try {
									 // If the version cannot be read from the response, "" is
									 // stored under the "attendee" key.
									 version = ConstantData.getVersion(attrefreshresult);
								} catch (Exception e) {
									e.printStackTrace();
								}
								SharedPreferences.Editor ed = getSharedPreferences("version_pref01", MODE_PRIVATE).edit();
								ed.putString("attendee", version);
								// Commit the edits!
								ed.commit();
								
								try {
									// Reloads the cache from the database just written. On
									// failure, the list emptied at the start of callAttendee is
									// kept.
									GridHome.attendeeList = getATTlistviaFromDB("V_ATT");
								} catch (Exception e) {
									 e.printStackTrace();
								}
								
								// Appends to the tmpAttendeeList created empty in onCreate just
								// before this download was started.
								for(int i=0;i<attendeeIDListForExhibitor.size();i++)
								{
									for(int j=0;j<GridHome.attendeeList.size();j++) 
									{
										if(attendeeIDListForExhibitor.get(i).equals(GridHome.attendeeList.get(j).getAttendee_id()))
										{
											tmpAttendeeList.add(GridHome.attendeeList.get(j));
										}
									}
								}
							
								if(tmpAttendeeList!=null && !tmpAttendeeList.isEmpty())
								{
									attendeeHeader.setVisibility(View.VISIBLE);
									lvAttendee.setVisibility(View.VISIBLE);
									String[] tempurls = new String[tmpAttendeeList.size()];
									
									for(int i=0;i<tmpAttendeeList.size();i++)
									{
										tempurls[i] = tmpAttendeeList.get(i).getImage();
									}
									
									AttendeeInExhibitorLazyAdapter adapter = new AttendeeInExhibitorLazyAdapter(ExhibitorsDetailsActivity.this, tempurls, tmpAttendeeList);
									lvAttendee.setAdapter(adapter);
									Utility.setListViewHeightBasedOnChildren(lvAttendee);
								}
								else
								{
									attendeeHeader.setVisibility(View.GONE);
									lvAttendee.setVisibility(View.GONE);
								}
								
								// The dialog is dismissed only after the list has been rebuilt or
								// hidden.
								if(progressDialog!=null && progressDialog.isShowing())
								{
									progressDialog.dismiss();
								}
							}
						}); // end of handler 
					}//end of run
				}.start();
		}
		catch (Exception e) 
		{
			Log.e("Exception on loading Attendees..", e.toString());
			if(progressDialog!=null && progressDialog.isShowing())
			{
				progressDialog.dismiss();
			}
		}
	}
	
	
	
	/**
	 * Fetches and decodes an image on the calling thread, so it blocks while the network read
	 * runs. A malformed URL or an I/O error returns null.
	 */
	public Drawable createDrawableFromURL(String urlString){
		   Drawable image = null;
		   URL url;
		     try {
		      url = new URL(urlString);
		      InputStream in = (InputStream) url.getContent();
		      image = Drawable.createFromStream(in, "src");
		      in.close();
		     } catch (MalformedURLException e) {
		     } catch (IOException e) {}

		     return image;

		    }
	
	@Override
	public void onBackPressed() { 
		super.onBackPressed();
		ExhibitorsDetailsActivity.this.finish(); 
		
    } 
	/**
	 * Sends the pairs as a UTF-8 form-encoded POST body, which is empty for an empty list. Returns
	 * the response text, or "" when the call throws or the response has no entity.
	 */
	public String postData(String url, List<NameValuePair> nameValuePair) 
	{
	   	String result = "";
	    try 
	    {
	        HttpPost httpPost = new HttpPost(url);
	        httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair, "UTF-8"));
	        DefaultHttpClient httpClient = new DefaultHttpClient();
	        HttpResponse httpResponse = httpClient.execute(httpPost);
	        HttpEntity httpEntity = httpResponse.getEntity();
	        if (httpEntity != null) 
	        {
	            InputStream inputStream = httpEntity.getContent();
	            result = ExhibitorsDetailsActivity.this.convertStreamToString(inputStream);
	            Log.i("result", ""+result);
	            inputStream.close();
	            
	            // Aborts the request after the body has been read, which releases the client's
	            // connection.
	            httpPost.abort();
	        }
	    } 
	    catch (Exception exception) 
	    {
	    }
	    return result;
	}
	
	/**
	 * Reads line by line with the platform default charset and appends "\n" after every line, so
	 * non-empty output always ends with a newline. An empty stream gives "".
	 */
	private String convertStreamToString(InputStream is) throws Exception 
	{
	    BufferedReader reader = new BufferedReader(new InputStreamReader(is));
	    StringBuilder sb = new StringBuilder();
	    String line = null;
	    while ((line = reader.readLine()) != null)
	    {
	        sb.append(line + "\n");
	    }
	    is.close();
	    reader.close();
	    return sb.toString();
	}
	
	
	
	/**
	 * Returns every stored attendee row through selectAll. If the read throws, the helper is
	 * closed and an empty list is returned.
	 */
	public ArrayList<AttendeesData> getATTlistviaFromDB(String table)
	{
		AttedeesDataProcessor adp = new AttedeesDataProcessor(this);
		AttendeeDataHelper dhelper = adp.new AttendeeDataHelper(this);
		ArrayList<AttendeesData> list = new ArrayList<AttendeesData>();
		
		try {
			list = dhelper.selectAll();
		} catch (Exception e) {
			dhelper.close();
			list = new ArrayList<AttendeesData>();
		}	
		
		return list;
	}
	
	
	public void exhibitorResources(final String name, final String url,final ExhibitorData edata)
	{
		String map_name = name;
		String map_url = url;
		
		// The text after the last "=". "map.php?id=12" gives "12". With no "=", lastIndexOf
		// returns -1, so the whole URL is used.
		String mapparam_id = map_url.substring(map_url.lastIndexOf("=")+1,map_url.length()).toString();
		try {
			// The local name is the last path segment without its extension, followed by the
			// exhibitor id. For exhibitor 7, ".../docs/guide.pdf" gives "guide-7" with type "pdf".
			// A URL with no dot, or with its last dot before its last slash, throws, and both
			// fields reset to "".
			mFileName = map_url.substring(map_url.lastIndexOf("/")+1,map_url.lastIndexOf(".")) + "-" +edata.getExhibitorId();
			String file_ext = map_url.substring(map_url.lastIndexOf("."),map_url.length());
			Log.e("Url file_ext:-", file_ext);
			
			type = file_ext.substring(1,file_ext.length());
			Log.e("Url type:-", type);
		} 
		catch (Exception e1) {
			type="";
			mFileName = "";
		}
		
		
		// ppt files are downloaded first and then opened in MainActivity. pdf files follow the
		// same steps but open in MuPDFActivity.
		if(type.equals("ppt"))
		{
			  final ProgressDialog mProgress = new ProgressDialog(ExhibitorsDetailsActivity.this);
		      mProgress.setMessage("Loading...");
		      mProgress.setCancelable(false);
		      mProgress.show();
		      new Thread() {
		            public void run() {
		          
		            	// The download runs off the main thread. The handler then maps the result:
		            	// 0 shows the sdcard toast, 1 or 2 opens the file, 3 reports a load
		            	// failure, and 4 shows a connection dialog. Any other value does nothing
		            	// beyond dismissing the progress dialog.
		            	resultCode = Utility.downloadFile(ExhibitorsDetailsActivity.this, name.trim(), url.trim() , type ,edata.getExhibitorId());
		                handler.post(new Runnable() {
		                    @Override
		                    public void run() {
		                    	// Dismiss the progress dialog
		                        try {
		                        	mProgress.dismiss();
								} catch (Exception e) {}
		                        
		                        if(resultCode==0)
		                          {
		                              Toast.makeText(ExhibitorsDetailsActivity.this,"Please insert a sdcard first.", Toast.LENGTH_SHORT).show();
		                          }
		                          else if(resultCode==1 || resultCode==2)
		                          {
		                        	  try
										{
											Intent mapIntent = new Intent(ExhibitorsDetailsActivity.this, MainActivity.class);
											// The viewer expects the file at
											// /sdcard/BASE_FOLDER/mFileName.type. This reads the
											// shared fields when the result arrives, so a newer
											// tap can change them. The exhibitor id travels as
											// "sessionID".
											mapIntent.putExtra("path", "/sdcard/"+ConstantData.BASE_FOLDER+"/" +mFileName+"."+type);
											mapIntent.putExtra("fileName",mFileName);
											mapIntent.putExtra("fileURL", url.trim());
											mapIntent.putExtra("eventID", ConstantData.EVENT_Id);
											mapIntent.putExtra("sessionID",edata.getExhibitorId());
											startActivity(mapIntent);
										} 
										catch (Exception e)
										{
											Toast.makeText(ExhibitorsDetailsActivity.this, "Unable to load file", Toast.LENGTH_SHORT).show();
										}
		                          }
		                          else if(resultCode==3)
		                          {
		                              Toast.makeText(ExhibitorsDetailsActivity.this,"Unable to load file", Toast.LENGTH_SHORT).show();
		                          }
		                          else if(resultCode==4)
		                          {
		                        	  	AlertDialog.Builder b = new AlertDialog.Builder(ExhibitorsDetailsActivity.this);
		                        	  	b.setTitle("Connection Unavailable");
	  									b.setMessage("Some features of app may not work.");
	  									b.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
	  										
	  										@Override
	  										public void onClick(DialogInterface dialog, int which) {
	  										}
	  									});

	  									b.show();
	  								
		                          }
		                    	} //end of run
		                    });
		                }
		            }.start();
		      
		}
		else if(type.equals("pdf"))
		{
			
			final ProgressDialog mProgress = new ProgressDialog(ExhibitorsDetailsActivity.this);
		      mProgress.setMessage("Loading...");
		      mProgress.setCancelable(false);
		      mProgress.show();
		      new Thread() {
		            public void run() {
		          
		            	// Same download and result codes as the ppt branch, with the same reliance
		            	// on mFileName and type at the time the result arrives.
		            	resultCode = Utility.downloadFile(ExhibitorsDetailsActivity.this, name.trim(), url.trim() , type,edata.getExhibitorId());
		                handler.post(new Runnable() {
		                    @Override
		                    public void run() {
		                    	// Dismiss the progress dialog
		                        try {
		                        	mProgress.dismiss();
								} catch (Exception e) {}
		                        
		                        if(resultCode==0)
		                        {
		                            Toast.makeText(ExhibitorsDetailsActivity.this,"Please insert a sdcard first.", Toast.LENGTH_SHORT).show();
		                        }
		                        else if(resultCode==1 || resultCode==2)
		                        {
		                        	try
		                        	{
	                                    
		                        		// The local file path is passed both as the intent's data
		                        		// Uri and as the "path" extra.
		                        		File f = new File("/sdcard/"+ConstantData.BASE_FOLDER+"/"+mFileName+"."+type);
										Uri uri = Uri.parse(f.getAbsolutePath());
										Intent intent = new Intent(ExhibitorsDetailsActivity.this, MuPDFActivity.class);
										intent.setAction(Intent.ACTION_VIEW);
										intent.setData(uri);

										intent.putExtra("path", "/sdcard/"+ConstantData.BASE_FOLDER+"/"+mFileName+"."+type);
										intent.putExtra("fileName",mFileName);
										intent.putExtra("fileURL", url.trim());
										intent.putExtra("eventID", ConstantData.EVENT_Id);
										intent.putExtra("sessionID",edata.getExhibitorId());
										startActivity(intent);
		                        	}
		                        	catch (Exception e)
									{
										Toast.makeText(ExhibitorsDetailsActivity.this, "Unable to load file", Toast.LENGTH_SHORT).show();
									}
		                        }
		                        else if(resultCode==3)
		                          {
		                              Toast.makeText(ExhibitorsDetailsActivity.this,"Unable to load file.", Toast.LENGTH_SHORT).show();
		                          }
		                        else if(resultCode==4)
		                        {
		                      	  	AlertDialog.Builder b = new AlertDialog.Builder(ExhibitorsDetailsActivity.this);
		                      	  	b.setTitle("Connection Unavailable");
	  									b.setMessage("Some features of app may not work.");
	  									b.setPositiveButton(getString(R.string.ok), new DialogInterface.OnClickListener() {
	  										
	  										@Override
	  										public void onClick(DialogInterface dialog, int which) {
	  										}
	  									});

	  									b.show();
	  								
		                        }
		                    	} //end of run
		                    });
		                }
		          }.start();
			
		}
		else if(type.equals("3gp") || type.equals("mp4")){
			
			// Video resources are not downloaded. Their URL is handed straight to VideoActivity.
			Intent VideoActivityIntent = new Intent(this, VideoActivity.class);
			VideoActivityIntent.putExtra("videoUrl", map_url);
			startActivity(VideoActivityIntent);
		}
		else
		{
			// Any other type, including the "" set when parsing fails, opens in MapWebActivity in
			// interactive mode with the parameter id parsed above.
			Intent mapIntent = new Intent(this, MapWebActivity.class);
			mapIntent.putExtra("name", map_name);
			mapIntent.putExtra("mapUrl", map_url);
			mapIntent.putExtra("MapParamId", mapparam_id);
			mapIntent.putExtra("mapintractive", "y");
			// Sets MapWebActivity's static Ismap flag before starting it. The website button path
			// does not set this flag.
			MapWebActivity.Ismap = true;
			startActivity(mapIntent);
		}
		
		
	}
}
