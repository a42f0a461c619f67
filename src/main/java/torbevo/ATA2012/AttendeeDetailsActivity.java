/*
 * Shows one attendee's profile, found by the Attendee_id extra in the shared
 * GridHome.attendeeList, and records a view event through ReportDataProcessor before filling the
 * screen. onCreate fills the name, company, title, bio, keyword and contact rows, hiding any whose
 * value is empty, applies the theme colours and drawables held in GridHome, and picks which
 * contact and message buttons to show from the attendee's y/n flags. The contact button posts to a
 * server on a worker thread and reports back through uiHandler, while the email, phone, message
 * and session rows hand off to other activities. When the event allows it, the attendee's session
 * ids are matched against GridHome.scheduleList to build a clickable session list.
 */
package torbevo.ATA2012;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import torbevo.ATA2012.data.AttendeesData;
import torbevo.ATA2012.data.ConstantData;
import torbevo.ATA2012.data.ImageLoader;
import torbevo.ATA2012.data.ReportDataProcessor;
import torbevo.ATA2012.data.ScheduleData;
import torbevo.ATA2012.data.ScheduleLazyAdapter;
import torbevo.ATA2012.data.Utility;

import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.NameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

public class AttendeeDetailsActivity extends Activity {
	/**
	 * Id passed in by the launching intent and matched against GridHome.attendeeList to find
	 * AttendeeDetailsObj.
	 */
	String Attendee_id;
	/**
	 * The attendee being shown; it stays null if no entry in GridHome.attendeeList carries
	 * Attendee_id, and nearly every later step reads it.
	 */
	AttendeesData AttendeeDetailsObj;

	ArrayList<ScheduleData> sessionsListForSpeaker;
	/**
	 * Sessions from GridHome.scheduleList whose ids appear in the attendee's session ids, kept in
	 * the attendee's order; it backs both the session list adapter and its click handler.
	 */
	ArrayList<ScheduleData> sessionsListForAttendee;
	
	TextView  BioText;
	TextView  att_email;
	TextView  att_primary_phone;
	/**
	 * Recipient for the email chooser; set only when the attendee has a non-empty email.
	 */
	String emailId;
	/**
	 * Set to true when an email or phone row is shown; while it is false the contact-info heading
	 * is hidden.
	 */
	boolean toShowContentInfo;
	
	Handler handler = new Handler();
	/**
	 * Created during field initialisation on the UI thread, so runnables posted to it from the
	 * worker thread run back on that thread.
	 */
	Handler uiHandler = new Handler();
	/**
	 * Holds the last reply from sendcontact; each send clears it first, so it stays "" when no
	 * connection is available.
	 */
	String eventResult="";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.attendeedetails_learning_main);
		

		this.getWindow()
		.setSoftInputMode(
				WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		// Marks this screen as current in shared state; the back button and onBackPressed set it
		// back to Attendees.
		ConstantData.currentPage="AttendeesDetails";
		
		Intent intent = getIntent();
		// A missing extra gives null here, and then no attendee id matches in the loop below.
		try {
			Attendee_id = intent.getStringExtra("Attendee_id");
		} catch (Exception e1) {

		}
		
		// Linear search where the first entry with a matching id wins, so later duplicates are
		// ignored.
		for(int i=0;i<GridHome.attendeeList.size();i++){
			if(GridHome.attendeeList.get(i).getAttendee_id().equals(Attendee_id) ){
				AttendeeDetailsObj=GridHome.attendeeList.get(i);
				break;
			}
		}
		
		// Logs an ATTENDEE_DETAIL_VIEW row for the current user (GridHome.attId) viewing this
		// attendee, stamped with the current time in Timestamp's text form such as 2000-01-31
		// 09:05:00.0; r is whatever the helper returns and is only logged.
		Date date = new java.util.Date();
		ReportDataProcessor processor = new ReportDataProcessor(this);
		// ReportDataHelper is an inner class, so it has to be created through the processor
		// instance.
		ReportDataProcessor.ReportDataHelper helper = processor.new ReportDataHelper(this);
		long r = helper.insertTrackReportIntoDB(GridHome.attId, AttendeeDetailsObj
				.getAttendee_id(), "ATTENDEE_DETAIL_VIEW",
				ConstantData.EVENT_Id, ConstantData.DEVICEID,
				new Timestamp(date.getTime()).toString());
		Log.e("Track Inserted result into db..", "" + r);

		TextView txt1;
		try {
			txt1=(TextView)findViewById(R.id.att_details_name);
			// The name is set only when both parts are present; otherwise the view keeps its
			// layout text.
			if(AttendeeDetailsObj.getFirst_name()!=null&&AttendeeDetailsObj.getLast_name()!=null){
				// Name order comes from the first event in GridHome.eventList: firstname_lastname
				// gives "First Last", and any other value gives "Last, First".
				String name_order = GridHome.eventList.get(0).getName_order();   
				if (name_order.equals("firstname_lastname"))
				{
				 txt1.setText(AttendeeDetailsObj.getFirst_name()+" "+AttendeeDetailsObj.getLast_name());
				}
				else
				{
				 txt1.setText(AttendeeDetailsObj.getLast_name()+", "+AttendeeDetailsObj.getFirst_name());

				}
			}
		} catch (Exception e) {}
		

		// Each field sits in its own try, so an exception while reading one field only skips that
		// field and not the rest of the screen.
		try {
			txt1=(TextView)findViewById(R.id.att_details_company);
			// An empty company hides the view instead of leaving a blank line.
			if(!AttendeeDetailsObj.getCompany().equals("")){
				txt1.setText(AttendeeDetailsObj.getCompany());  
			}
			else{
				txt1.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
		
		try {
			txt1= (TextView)findViewById(R.id.att_title);
			if(!AttendeeDetailsObj.getTitle().equals("")){
				txt1.setText(AttendeeDetailsObj.getTitle());
			}
			else{
				txt1.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
		try {
			TextView attendeesBioText=(TextView)findViewById(R.id.attendeesBioText);
			TextView att_Bio= (TextView)findViewById(R.id.att_Bio);
			try {
				// color_theme is a colour string for Color.parseColor, such as #336699; an
				// unparseable value throws IllegalArgumentException, which is caught so the
				// default background stays.
				if(!GridHome.color_theme.equals("")){
					attendeesBioText.setBackgroundColor(Color.parseColor(GridHome.color_theme));
				}
			} catch (Exception e) {
			}
		// The bio heading is shown only for a non-empty bio; Html.fromHtml strips the markup and
		// toString drops the styling, so plain text is displayed.
		if(!AttendeeDetailsObj.getBio().equals("")){
			attendeesBioText.setVisibility(View.VISIBLE);
			att_Bio.setText
			(Html.fromHtml(AttendeeDetailsObj.getBio()).toString());
		}
		} catch (Exception e) {}
		
		// These keyword lines run outside any try, so getKeywords has to return a non-null value
		// here for onCreate to continue.
		TextView attendeesKeywordText=(TextView)findViewById(R.id.attendeesKeywordText);
		TextView att_keyword= (TextView)findViewById(R.id.att_keyword);
		try {
			if(!GridHome.color_theme.equals("")){
				attendeesKeywordText.setBackgroundColor(Color.parseColor(GridHome.color_theme));
			}
		} catch (Exception e) {
		}
		// Empty keywords hide both the heading and the text; setText below still runs and sets an
		// empty string.
		if(AttendeeDetailsObj.getKeywords().toString().equals("")){
			attendeesKeywordText.setVisibility(View.GONE);
			att_keyword.setVisibility(View.GONE);
		}
		att_keyword.setText
							(Html.fromHtml(AttendeeDetailsObj.getKeywords()).toString());
		

		// Shows the email row and stores emailId for the chooser opened by the row's click
		// listener.
		try {
			txt1=(TextView)findViewById(R.id.att_email);
			View emailLayoutId = findViewById(R.id.emailLayoutId);
			
			if(!AttendeeDetailsObj.getEmail().equals("")){
				txt1.setText(AttendeeDetailsObj.getEmail());  
				emailId = AttendeeDetailsObj.getEmail();
				emailLayoutId.setVisibility(View.VISIBLE);
				toShowContentInfo=true;
			}
			else{
				txt1.setVisibility(View.GONE);
				emailLayoutId.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
		try {
			txt1= (TextView)findViewById(R.id.att_primary_phone);
			View phoneLayoutId = findViewById(R.id.phoneLayoutId);
			if(!AttendeeDetailsObj.getPrimary_phone().equals("")){
				txt1.setText(AttendeeDetailsObj.getPrimary_phone());
				phoneLayoutId.setVisibility(View.VISIBLE);
				toShowContentInfo=true;
			}
			else{
				txt1.setVisibility(View.GONE);
				phoneLayoutId.setVisibility(View.GONE);
			}
		} catch (Exception e) {
		}
		// The heading is hidden only when neither the email row nor the phone row was shown.
		if(!toShowContentInfo){
			TextView contInfoTxtId = (TextView)findViewById(R.id.contactInfoTxtId);
			contInfoTxtId.setVisibility(View.GONE);
		}
		
		// The theme colour is applied even when the heading was just hidden.
		TextView contInfoTxtId = (TextView)findViewById(R.id.contactInfoTxtId);
		try {
			if (!GridHome.color_theme.equals("")) {
				contInfoTxtId.setBackgroundColor(Color
						.parseColor(GridHome.color_theme));
			}
		} catch (Exception e) {
		}
		
		View attendeeDetailasHeaderId = findViewById(R.id.attendeeDetailasHeaderId);
		try {
			// The header drawable is held in GridHome; any exception here leaves the layout's own
			// header in place.
			if (!GridHome.app_header_image_BD.equals(null)) {
				attendeeDetailasHeaderId
						.setBackgroundDrawable(GridHome.app_header_image_BD);
				Log.e("Changed the top_nav_header at run time",
						"Changed the top_nav_header at run time");
			}
		} catch (Exception e) {
		}

		View attendeeDetailasLayoutId = findViewById(R.id.attendeeDetailasLayoutId);
		try {
			// appBgColorCode is a packed ARGB int; 0 is treated as "no colour set", so the layout
			// background stays.
			if (GridHome.appBgColorCode!=0) {
				attendeeDetailasLayoutId
						.setBackgroundColor(GridHome.appBgColorCode);
				Log.e("Changed the app_background_image_BD at run time",
						"Changed the app_background_image_BD at run time");
			}
		} catch (Exception e) {
			Log.e("Execption in app_background_image_BD image...", e
					.toString());
		}
		
		// Kept in a local so the worker thread in the contacts listener can capture it.
		String att_id= AttendeeDetailsObj.getAttendee_id();
		// The full-width buttons are the defaults; when both features are on, the _small pair
		// replaces them and is the pair that receives the listeners below.
		Button contactsButton = (Button) findViewById(R.id.contactsButton);
		Button sendMessageButton = (Button) findViewById(R.id.sendMessageButton);
		// Flags are compared with "y" exactly, so any other value, including "Y", counts as off.
		// cancelInbox is cleared in every branch except the contacts-only one.
		if(AttendeeDetailsObj.getEnable_messaging().equals("y") && AttendeeDetailsObj.getEnable_contacts().equals("y") ){
			GridHome.cancelInbox=false;
			contactsButton = (Button) findViewById(R.id.contactsButton_small);
			sendMessageButton = (Button) findViewById(R.id.sendMessageButton_small);
			sendMessageButton.setVisibility(View.VISIBLE);
			contactsButton.setVisibility(View.VISIBLE);
		}
		else if(AttendeeDetailsObj.getEnable_contacts().equals("y")){
			contactsButton =(Button)findViewById(R.id.contactsButton);
			contactsButton.setVisibility(View.VISIBLE);
			Log.e("getEnable_contacts Button", AttendeeDetailsObj.getEnable_contacts());
			sendMessageButton.setVisibility(View.GONE);
		}
		else if (AttendeeDetailsObj.getEnable_messaging().equals("y")){
			GridHome.cancelInbox=false;
			sendMessageButton = (Button) findViewById(R.id.sendMessageButton);
			sendMessageButton.setVisibility(View.VISIBLE);
			contactsButton.setVisibility(View.GONE);
		}
		else{
			GridHome.cancelInbox=false;
			sendMessageButton.setVisibility(View.GONE);
			contactsButton.setVisibility(View.GONE);
		}
		// Whichever contact button was chosen above gets this listener, including a button that
		// was hidden.
		contactsButton.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {

						String json;
						SharedPreferences userpref = getSharedPreferences("userdetails",
								Context.MODE_PRIVATE);
						// The stored login JSON lives under userdetails/info; a null value means
						// no user is logged in.
						json = userpref.getString("info", null);
						if (json != null) {
							// The dialog stays up until the posted runnable cancels it, on success
							// or failure alike.
							final ProgressDialog prodressDialog = ProgressDialog.show(
									AttendeeDetailsActivity.this, "Loading", "Please wait...");


							// The network call runs off the UI thread, because Android does not
							// allow network I/O on the main thread.
							new Thread() {
								@Override
								public void run() {
									ArrayList<NameValuePair> nvp = new ArrayList<NameValuePair>();
									// Offline, eventResult stays "", which fails to parse below.
									eventResult = "";
									// The event and receiver ids travel in the query string; the
									// name-value list posted as the body is empty.
									if (Utility.checkInternetConection(AttendeeDetailsActivity.this)) {
										eventResult = Utility
												.postData(
														AttendeeDetailsActivity.this,
														"http://conf.server.example/conf/v1/main/sendcontact.php?event_id="
																+ ConstantData.EVENT_Id
																+ "&sendto=" + att_id
																+ "&format=json", nvp);
									}
									Log.i("eventResult", "eventResult "
											+ eventResult);

									// Toasts and the dialog have to be touched on the UI thread,
									// hence the post to uiHandler.
									uiHandler.post(new Runnable() {
										public void run() {
											try {
												// Expects a JSON object with a description field.
												// "Success" in any letter case shows the sent toast,
												// any other text shows Login required, and a parse
												// failure shows no toast but still closes the
												// dialog.
												String s = new JSONObject(eventResult)
														.getString("description");
												if (s.equalsIgnoreCase("Success")) {
													Toast.makeText(
															AttendeeDetailsActivity.this,
															"Your Contact Information Has been Sent successfully !",
															Toast.LENGTH_SHORT).show();
												} else {
													Toast.makeText(
															AttendeeDetailsActivity.this,
															"Login required",
															Toast.LENGTH_SHORT).show();
												}
											} catch (Exception e) {
												e.printStackTrace();
											}
											// The isShowing check skips cancelling a dialog that
											// is already gone.
											if (prodressDialog != null
													&& prodressDialog.isShowing())
												prodressDialog.cancel();
										}
									});

								};
							}.start();
						}//if end
						else{
							// Without a stored login nothing is sent.
							Toast.makeText(AttendeeDetailsActivity.this,
									"Login required",
									Toast.LENGTH_SHORT).show();
													
						}//else end
					}
				});//contactsButton end
		
		View emailLayoutId = findViewById(R.id.emailLayoutId);
		// Opens an email chooser addressed to emailId; the row is visible only when emailId was
		// set.
		emailLayoutId.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			   Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND); 

	            /* Fill it with Data */
	            emailIntent.setType("text/plain");
	            // EXTRA_EMAIL expects an array of recipient addresses.
	            emailIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{emailId});
	            emailIntent.putExtra(Intent.EXTRA_SUBJECT, "My Subject");                            

	            /* Send it off to the Activity-Chooser */
	            startActivity(Intent.createChooser(emailIntent, "Send mail..."));
			}
		});
		View phoneLayoutId = findViewById(R.id.phoneLayoutId);
		phoneLayoutId.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Asks for confirmation before dialling; ACTION_CALL places the call directly and
				// needs the CALL_PHONE permission.
				new AlertDialog.Builder(AttendeeDetailsActivity.this)
				.setMessage("call "+AttendeeDetailsObj.getPrimary_phone() )
				.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// ACTION_CALL takes the number as a tel: URI, for example tel:5551234.
						String Numb = "tel:"+AttendeeDetailsObj.getPrimary_phone();
						Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(Numb));
						startActivity(intent);
					}
				}).setNegativeButton("No", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				}).show();
			}
		});
		
		// Hides the message button when the logged-in user, the first element of the data array in
		// the stored JSON, is the attendee being shown. Any parse error, including an empty data
		// array that leaves obj null, also hides it.
		SharedPreferences userpref = getSharedPreferences("userdetails",
				Context.MODE_PRIVATE); 
		String json = userpref.getString("info", null);
		if (json != null) {
			try {
				JSONObject jsonOb = new JSONObject(json);
				JSONArray jArray = jsonOb.getJSONArray("data");

				JSONObject obj = null;
				if (jArray != null && jArray.length() > 0)
					obj = jArray.getJSONObject(0);

				if(obj.getString("attendee_id").equalsIgnoreCase(AttendeeDetailsObj.getAttendee_id()))
				 sendMessageButton.setVisibility(View.GONE);
				
			} catch (Exception e) {
				sendMessageButton.setVisibility(View.GONE);
			}

		}
		
		// When logged in, this opens MessagesReplyActivity with an empty title and thread_id;
		// otherwise it opens LoginPageActivity and passes the receiver's name and id.
		sendMessageButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// without stored login info the user is sent to the login page first
				GridHome.userpref = getSharedPreferences("userdetails",Context.MODE_PRIVATE);	 
				String json= GridHome.userpref.getString("info", null);
				
				if(json==null)
				{
				Intent mIntent = new Intent(AttendeeDetailsActivity.this,LoginPageActivity.class);
				// fromMapSpeakerListDetails marks the login page as having been opened from a
				// details screen.
				mIntent.putExtra("registration_required", GridHome.eventList.get(0).getRegistration_required());

				mIntent.putExtra("fromMapSpeakerListDetails", "y");
				mIntent.putExtra("name",AttendeeDetailsObj.getFirst_name()+" "+AttendeeDetailsObj.getLast_name());
				mIntent.putExtra("reciver_id", AttendeeDetailsObj.getAttendee_id());
				startActivity(mIntent);
				}
				else
				{

				GridHome.cancelInbox=false;
				Intent messagesReplyIntent = new Intent(AttendeeDetailsActivity.this, MessagesReplyActivity.class);
				messagesReplyIntent.putExtra("name",
						AttendeeDetailsObj.getFirst_name()+" "+AttendeeDetailsObj.getLast_name());
				
				messagesReplyIntent.putExtra("title", "");
				messagesReplyIntent.putExtra("reciver_id", AttendeeDetailsObj.getAttendee_id());
				messagesReplyIntent.putExtra("thread_id", "");
				
				startActivity(messagesReplyIntent);
				}
				}
				});
		
		// The session section depends on the event at GridHome.index having show_attendee_sessions
		// set to y in any letter case; other checks in this method read eventList.get(0) instead.
		if(GridHome.eventList.get(GridHome.index).getShow_attendee_sessions().equalsIgnoreCase("y")){
		          try {
		           View session_name_title_layout = findViewById(R.id.sessionHeader);
		           try {
		            if(!GridHome.color_theme.equals("")){
		             session_name_title_layout.setBackgroundColor(Color.parseColor(GridHome.color_theme));   
		            }
		           } catch (Exception e) {}
		           
		           // With no session ids the heading is hidden, and the list built below ends up
		           // empty.
		           if((AttendeeDetailsObj.getSessionId()==null)){
		            session_name_title_layout.setVisibility(View.GONE);
		            Log.e("no Value of Session", "Session list is null");
		           }
		          } catch (Exception e) {
		          }
		          
		        //get Sessiondata from attendeList and compare to scheduleList
		          ArrayList<String> sessionData_list= new ArrayList<String>();
		          
		        sessionsListForAttendee = new ArrayList<ScheduleData>();
		          try {
		           // getSessionId returns an array; if it is null the loop throws, and
		           // sessionData_list stays empty.
		           for(int i=0;i<AttendeeDetailsObj.getSessionId().length;i++){
		               sessionData_list.add(AttendeeDetailsObj.getSessionId()[i]);
		           }
		          } catch (Exception e) {
		           Log.e("Error on Fetching SessionData List", e.toString());
		          }

		          // Each attendee session id takes the first schedule entry with the same id, so
		          // the result follows the attendee's order. For example, ids [s3, s1] give [entry
		          // s3, entry s1], and ids missing from the schedule are dropped. The cost is the
		          // number of ids times the schedule size.
		          if(GridHome.scheduleList!=null && GridHome.scheduleList.size()>0){
		        	  sessionsListForAttendee.clear();
		        	  for(int seslist_i=0;seslist_i<sessionData_list.size();seslist_i++){
				           for(int sesSchList=0;sesSchList<GridHome.scheduleList.size();sesSchList++){
				            	if(sessionData_list.get(seslist_i).equals(GridHome.scheduleList.get(sesSchList).getSession_id())){ 
				            	 sessionsListForAttendee.add(GridHome.scheduleList.get(sesSchList));
				            	 Log.e("ifffffff", "ifffffffff iiiiiiiiiiiii"+GridHome.scheduleList.get(sesSchList).getName());
				            	 break;
				            	}
				           }
				        }
		          
		          }
		    
		          // With no matched sessions both the heading and the list are hidden, but the
		          // adapter is still attached below.
		          if(sessionsListForAttendee==null || sessionsListForAttendee.isEmpty()){
		           View session_name_title_layout = findViewById(R.id.sessionHeader);
		           session_name_title_layout.setVisibility(View.GONE);
		           ListView listvw = (ListView)findViewById(R.id.sessionsList);
		           listvw.setVisibility(View.GONE);
		          }
		          
		          
		          ListView listSession = (ListView) findViewById(R.id.sessionsList);		              
			      ScheduleLazyAdapter adapter = new ScheduleLazyAdapter(AttendeeDetailsActivity.this, null,sessionsListForAttendee); 
		            listSession.setAdapter(adapter);
			        // The height is set after setAdapter because it is computed from the list's
			        // children.
			        Utility.setListViewHeightBasedOnChildren(listSession);
		            listSession.setOnItemClickListener(new AdapterView.OnItemClickListener() {
	
							@Override
							public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
								// position indexes sessionsListForAttendee, the same list the
								// adapter was built from.
								try {
									Intent intent = new Intent(AttendeeDetailsActivity.this, MapSessionListDetails.class);
									intent.putExtra("session_id", sessionsListForAttendee.get(position).getSession_id());									
									startActivity(intent);
								} catch (Exception e) {}
							}
		           });
		          } else{
		           View session_name_title_layout = findViewById(R.id.sessionHeader);
		           session_name_title_layout.setVisibility(View.GONE);
		          }
		          
		          
		          Button btn = (Button)findViewById(R.id.attendee_back_btn);
		          try {
		              // The back button drawable comes from GridHome; any exception here leaves
		              // the layout's default.
		              if(!GridHome.app_back_button.equals(null)){
		               btn.setBackgroundDrawable(GridHome.app_back_button);
		               Log.e("Changed the back button at run time", "Changed the back button at run time");
		              }
		         } catch (Exception e) {}
		          btn.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
					   // Restores the page marker that onCreate changed before closing this
					   // screen.
					   ConstantData.currentPage="Attendees";			 
					   finish();	

					}
				  });	
				  
			      // The header, background and back-button styling are applied a second time here,
			      // using the same values as earlier.
			      try {
				  if (!GridHome.app_header_image_BD.equals(null)) 
				  {
					attendeeDetailasHeaderId.setBackgroundDrawable(GridHome.app_header_image_BD);
					Log.e("Changed the top_nav_header at run time","Changed the top_nav_header at run time");
				  }
				  } catch (Exception e) {}
				  
				  try {
					if (GridHome.appBgColorCode!=0) {
						attendeeDetailasLayoutId
								.setBackgroundColor(GridHome.appBgColorCode);
						Log.e("Changed the app_background_image_BD at run time",
								"Changed the app_background_image_BD at run time");
					}
				  } catch (Exception e) {
					  Log.e("Execption in app_background_image_BD image...", e
								.toString());
				  }
				  
				  try {
					  if(!GridHome.app_back_button.equals(null)){
					   btn.setBackgroundDrawable(GridHome.app_back_button);
					   Log.e("Changed the back button at run time", "Changed the back button at run time");
					  }
					 } catch (Exception e) {}
				  
				  final ImageView attendeeImage = (ImageView)findViewById(R.id.att_details_img);
					// The image is shown only when the first event's hide_attendee_images is n. An
					// empty large_image shows the placeholder; otherwise the URL is set as the
					// view's tag and ImageLoader displays it.
					if(GridHome.eventList.get(0).getHide_attendee_images().equalsIgnoreCase("n")){
						attendeeImage.setVisibility(View.VISIBLE);
						final String image = AttendeeDetailsObj.getLarge_image();	
							if(!AttendeeDetailsObj.getLarge_image().equals("")){
								attendeeImage.setTag(image);
								ImageLoader im = new ImageLoader(this);
								im.DisplayImage(image, this, attendeeImage,null);
							}else
							   attendeeImage.setImageResource(R.drawable.no_image_1);
					}else{
						attendeeImage.setVisibility(View.GONE);
					 }
	}
	
	/**
	 * Downloads and decodes the URL synchronously and returns null on a malformed URL or an I/O
	 * error. It performs network I/O, so it cannot run on the UI thread.
	 */
	public Drawable createDrawableFromURL(String urlString) {
		InputStream  inStream;
		Drawable image=null;
		try {
			URL url = new URL(urlString);
			inStream = (InputStream) url.getContent();
			image = Drawable.createFromStream(inStream, "src");
			inStream.close();
		} catch (MalformedURLException e) {
		} catch (IOException e) {
		}
		return image;
	}
	
	/**
	 * super.onBackPressed already finishes the activity; the page marker is reset to Attendees for
	 * the list screen.
	 */
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		ConstantData.currentPage="Attendees";
		finish();
	}
	/**
	 * Takes a View, the signature a layout onClick handler requires; it makes the bio text visible
	 * and fills it with the plain-text bio when one exists.
	 */
	public void callBio(View v)
	{
		try
		{
			BioText= (TextView)findViewById(R.id.att_Bio);
			BioText.setVisibility(View.VISIBLE);
			
			if(!AttendeeDetailsObj.getBio().equals(""))
			{
				BioText.setText(Html.fromHtml(AttendeeDetailsObj.getBio()).toString());

			}
		}	catch (Exception e) {}
	}
	
	/**
	 * Repeats onCreate's contact-row setup. toShowContentInfo only ever becomes true, so a heading
	 * that was shown is not hidden again here.
	 */
	public void callConactInfo(View v)
	{
		try {
			att_email= (TextView)findViewById(R.id.att_email);
			View emailLayoutId = findViewById(R.id.emailLayoutId);
			
			if(!AttendeeDetailsObj.getEmail().equals("")){
				att_email.setText(AttendeeDetailsObj.getEmail());
				emailLayoutId.setVisibility(View.VISIBLE);
				toShowContentInfo=true;
			}
			else{
				att_email.setVisibility(View.GONE);
				emailLayoutId.setVisibility(View.GONE);
			}
			
		} catch (Exception e) {
		}
		try { 
			att_primary_phone= (TextView)findViewById(R.id.att_primary_phone);
			View phoneLayoutId = findViewById(R.id.phoneLayoutId);

			if(!AttendeeDetailsObj.getPrimary_phone().equals("")){
				att_primary_phone.setText(AttendeeDetailsObj.getPrimary_phone());
				phoneLayoutId.setVisibility(View.VISIBLE);
				toShowContentInfo=true;
			}
			else{
				att_primary_phone.setVisibility(View.GONE);
				phoneLayoutId.setVisibility(View.GONE);
			}	
			
		} catch (Exception e) {
		}
		if(!toShowContentInfo){
			TextView contInfoTxtId = (TextView)findViewById(R.id.contactInfoTxtId);
			contInfoTxtId.setVisibility(View.GONE);
		}
	}
	}
