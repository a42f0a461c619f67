/*
 * Shows one speaker's detail screen. onCreate finds the speaker in GridHome.speakerList by the
 * "speaker_id" extra and hands it to callSpeakerDetails, which fills the name, company, title,
 * bio, email and phone views and hides company, title, email and phone when they are empty. It
 * also applies colors and drawables held in GridHome statics and wires the email, phone, message,
 * back and session-list clicks. The speaker's sessions come from matching their session ids
 * against GridHome.scheduleList. Most sections sit in their own try with an empty catch, so a
 * failure in one leaves that view at its layout default and the rest still runs.
 */
package torbevo.ATA2012;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import torbevo.ATA2012.data.ImageLoader;
import torbevo.ATA2012.data.ScheduleData;
import torbevo.ATA2012.data.ScheduleLazyAdapter;
import torbevo.ATA2012.data.SpeakerData;
import torbevo.ATA2012.data.Utility;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SpeakerDetailsActivity extends Activity {
	
	SpeakerData sdata;
	ImageView speakerImage;
	/**
	 * Empty array passed to ScheduleLazyAdapter alongside the matched sessions.
	 */
	String[] urls = new String[] {};
	Handler hand = new Handler();
	/**
	 * Filled in callSpeakerDetails with the schedule entries matching this speaker, and read again
	 * by the list click handler by position.
	 */
	ArrayList<ScheduleData> sessionList = new ArrayList<ScheduleData>();
	ArrayList<ScheduleData> sessionsListForSpeaker;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.attendeedetails_learning_main);
	    
	    // The id is compared with each speaker's attendee id, and the first match becomes sdata.
	    String mSpeakerID = getIntent().getStringExtra("speaker_id");
	    
	    for(int i=0; i<GridHome.speakerList.size(); i++){
	    	if(mSpeakerID.equals(GridHome.speakerList.get(i).getAttendee_id())){
	    		sdata = GridHome.speakerList.get(i);
	    		break;
	    	}
	    } 
	    
	    callSpeakerDetails(sdata);
	}
	private void callSpeakerDetails(SpeakerData sdata) {
		
		// Set true only when an email or phone value is shown, and decides below whether the
		// contact-info header stays visible.
		boolean toShowContentInfo = false;
		
		TextView txt1 = (TextView) findViewById(R.id.att_details_name);
		try{
			if ((!sdata.getFirst_name().equals(null)) || (!sdata.getLast_name().equals(null))) {
				// Name order comes from the first event: "firstname_lastname" shows "Ann Lee", any
				// other value shows "Lee, Ann".
				String name_order = GridHome.eventList.get(0).getName_order();
				if(name_order.equals("firstname_lastname")){
					txt1.setText(sdata.getFirst_name() + " " + sdata.getLast_name());
				}else{
					txt1.setText(sdata.getLast_name() + ", " + sdata.getFirst_name());
				}
				
			} 
		}catch(Exception e){}
		
		txt1 = (TextView) findViewById(R.id.att_details_company);
		try{
			// An empty company hides the view; a null value throws, is swallowed, and leaves the
			// view as laid out.
			if (!sdata.getCompany().equals(""))			{
				txt1.setText(sdata.getCompany());
			}else{
				txt1.setVisibility(View.GONE);
			}
			
		}catch(Exception e){}
		
		txt1 = (TextView) findViewById(R.id.att_title);
		try{
			if (!sdata.getTitle().equals(""))			{
				txt1.setText(sdata.getTitle());
			}else{
				txt1.setVisibility(View.GONE);
			}
			
		}catch(Exception e){}
		
		txt1 = (TextView) findViewById(R.id.att_Bio);
		
		try{
			// Html.fromHtml followed by toString drops markup, so "<b>Hi</b>" displays as plain
			// "Hi".
			if (!sdata.getBio().equals("")){
			txt1.setText(Html.fromHtml(sdata.getBio()).toString());}
		}catch(Exception e){}
		
		txt1 = (TextView) findViewById(R.id.att_email);
		View emailLayoutId = findViewById(R.id.emailLayoutId);
		try{
			// An empty email hides both the text and its clickable row.
			if (!sdata.getEmail().equals("")) {				 
				txt1.setText(sdata.getEmail());				
				toShowContentInfo = true;	
			} else {				
				txt1.setVisibility(View.GONE);
				emailLayoutId.setVisibility(View.GONE);
			}
		}catch(Exception e){}
		
		txt1 = (TextView) findViewById(R.id.att_primary_phone);
		View phoneLayoutId = findViewById(R.id.phoneLayoutId);
		try{
			if (!sdata.getPrimary_phone().equals("")) {				
				txt1.setText(sdata.getPrimary_phone());		
				toShowContentInfo = true;
			} else {				
				txt1.setVisibility(View.GONE);
				phoneLayoutId.setVisibility(View.GONE);
			}
		}catch(Exception e){}
		
	
		TextView attendeesKeywordText = (TextView) findViewById(R.id.attendeesKeywordText);		
		View layout_att_keyword = findViewById(R.id.layout_att_keyword);
		// The keyword section is always hidden on this screen.
		attendeesKeywordText.setVisibility(View.GONE);
		layout_att_keyword.setVisibility(View.GONE);
		
		TextView contInfoTxtId = (TextView)findViewById(R.id.contactInfoTxtId);		
		try{
			// Color.parseColor takes strings like "#336699"; an unparsable theme throws
			// IllegalArgumentException, which is caught, so the header keeps its layout color.
			if(!GridHome.color_theme.equals("")) {
				contInfoTxtId.setBackgroundColor(Color.parseColor(GridHome.color_theme));	
			}
		}catch(Exception e){
		}
		
		if(!toShowContentInfo){
			contInfoTxtId.setVisibility(View.GONE);
		}
		
		TextView attendeesBioText = (TextView)findViewById(R.id.attendeesBioText);
		try{
			if(!GridHome.color_theme.equals("")) {
				attendeesBioText.setBackgroundColor(Color.parseColor(GridHome.color_theme));	
			}
		}catch(Exception e){
		}
		
		
 		View attendeeDetailasHeaderId = findViewById(R.id.attendeeDetailasHeaderId);
		try{
			if(!GridHome.app_header_image_BD.equals(null)){
				attendeeDetailasHeaderId.setBackgroundDrawable(GridHome.app_header_image_BD);
				Log.e("Changed the top_nav_header at run time","Changed the top_nav_header at run time");
			}
		}catch(Exception e){}
		
 		View attendeeDetailasLayoutId = findViewById(R.id.attendeeDetailasLayoutId);
 		try{
 			  // A code of 0 means no configured color, so the layout background is left alone.
 			  if(GridHome.appBgColorCode!=0){
 				 attendeeDetailasLayoutId.setBackgroundColor(GridHome.appBgColorCode);
 				 Log.e("Changed the app_background_image_BD at run time","Changed the app_background_image_BD at run time");
 			  }
 		}catch(Exception e){
 			Log.e("Execption in app_background_image_BD image...",e.toString());
		}
 		
 		       
	        
	        
        // Hidden rows receive no clicks, so this only fires when an email was shown.
        emailLayoutId.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				final Intent emailIntent = new Intent(android.content.Intent.ACTION_SEND);								
				emailIntent.setType("text/plain");
				emailIntent.putExtra(android.content.Intent.EXTRA_EMAIL, new String[] { sdata.getEmail() });
				emailIntent.putExtra(android.content.Intent.EXTRA_SUBJECT,"My Subject");
				// This second setType replaces "text/plain", so the chooser offers apps that
				// handle mail messages.
				emailIntent.setType("message/rfc822");
				startActivity(Intent.createChooser(emailIntent,"Send mail..."));	
				
			}
        });
        
        // Asks for confirmation first; only "Yes" places the call.
        phoneLayoutId.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				try{
				new AlertDialog.Builder(SpeakerDetailsActivity.this)
			    .setMessage("call " + sdata.getPrimary_phone())
			    .setPositiveButton("Yes",
			        new DialogInterface.OnClickListener() {
			            public void onClick(DialogInterface dialog, int which) {
			            	try {		  
				            	String Numb = "tel:" + sdata.getPrimary_phone();			            	
								// ACTION_CALL dials directly, without stopping in the dialer. If
								// starting it throws, for example when no activity handles it or
								// the call is refused, the user gets a toast instead.
								Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse(Numb));
								startActivity(intent);
							} catch (Exception e) {
								Toast.makeText(SpeakerDetailsActivity.this, "Feature not supported", Toast.LENGTH_SHORT).show();
							}
			            }
			        })
			    .setNegativeButton("No", new DialogInterface.OnClickListener() {
			        public void onClick(DialogInterface dialog, int which) {
			            dialog.cancel();
			        }
			    })
			    .show();
				}catch (Exception e){}

			}
        });
        
        Button sendMessage = (Button) findViewById(R.id.sendMessageButton);
        try{
        	// The button is made visible for any value other than "n"; otherwise it keeps its
        	// layout visibility.
        	if (!sdata.getEnable_messaging().equals("n"))		
        	{
				sendMessage.setVisibility(View.VISIBLE);
			}
        }catch(Exception e){}
        
        // Hide messaging when this is the signed-in user's own profile
        String json=getApplication().getSharedPreferences("userdetails",MODE_PRIVATE) .getString("info",null);
		 if(json!=null){
			 				 
		 try{ 
	           // The stored JSON is read as {"data":[{"attendee_id":...}]}. The first entry's id
	           // is compared case-insensitively with the speaker's id, and any parse error also
	           // hides the button.
	           JSONObject obj=new JSONObject(json);
	           JSONArray jArray;
	           jArray = obj.getJSONArray("data");
	           
               JSONObject jObj = null;              
              if(jArray!=null && jArray.length()>0){
            	   jObj=jArray.getJSONObject(0);
               }
               if(jObj.getString("attendee_id").equalsIgnoreCase(sdata.getAttendee_id())){
		    		   sendMessage.setVisibility(View.GONE);
               }
         }catch (Exception e) {
        	 sendMessage.setVisibility(View.GONE);
         }	 
       }		
        
        
        sendMessage.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Preferences are read again on each click, so a login made after the screen
				// opened is seen here.
				GridHome.userpref = getApplication()
				.getSharedPreferences("userdetails",MODE_PRIVATE);
				String jsonData = GridHome.userpref.getString("info", null);
				
				
				// With no stored user, the login screen gets the receiver's name and id so it can
				// go on to messaging; otherwise the reply screen opens a new thread with an empty
				// title and thread id.
				if (jsonData == null) {
					final Intent mIntent = new Intent(SpeakerDetailsActivity.this,
							LoginPageActivity.class);
					mIntent.putExtra("registration_required", GridHome.eventList.get(0).getRegistration_required());
					mIntent.putExtra("fromMapSpeakerListDetails", "y");
					mIntent.putExtra("name", sdata.getFirst_name() + " " + sdata.getLast_name());
					mIntent.putExtra("reciver_id", sdata.getAttendee_id());
					startActivity(mIntent);
				} else {
					// Cleared before opening the reply screen, whose use of this flag lives
					// outside this class.
					GridHome.cancelInbox = false;
					Intent messagesReplyIntent= new Intent(SpeakerDetailsActivity.this, MessagesReplyActivity.class);
					messagesReplyIntent.putExtra("name",sdata.getFirst_name() + " "+ sdata.getLast_name());
					messagesReplyIntent.putExtra("title", "");
					messagesReplyIntent.putExtra("reciver_id",sdata.getAttendee_id());
					messagesReplyIntent.putExtra("thread_id", "");
					startActivity(messagesReplyIntent);
				}
			}
		});
        //session_name_title_layout
        
  		View session_name_title_layout = findViewById(R.id.sessionHeader);
        try{
  			if(!GridHome.color_theme.equals("")) {
  				session_name_title_layout.setBackgroundColor(Color.parseColor(GridHome.color_theme));			
  			}
  		}catch(Exception e){
  		}
        
  		try {
  			// The later check on the matched session list sets this header's visibility again and
  			// overrides this.
  			if (sdata.sessionId == null) {
  				session_name_title_layout.setVisibility(View.GONE);
  				Log.e("no Value of Session", "Session list is null");
  			}
  		} catch (Exception e) {
  		}
  		
  		Button btn = (Button)findViewById(R.id.attendee_back_btn);
  		
  		try{
			if(!GridHome.app_back_button.equals(null)){
				   // When a back-button drawable is configured, it replaces the button background.
				   btn.setBackgroundDrawable(GridHome.app_back_button);
				   Log.e("Changed the back button at run time","Changed the back button at run time");
			}
		}catch(Exception e){}
    
  		btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {


				// Closing returns to whichever screen started this one.
				finish();
			}

		});   
  		
        ArrayList<String> sessionData_list = new ArrayList<String>();
  		sessionsListForSpeaker = new ArrayList<ScheduleData>();
  		try {
  			// A null session-id array throws here; the error is logged and the speaker ends up
  			// with no sessions.
  			for (int i = 0; i < sdata.getSessionId().length; i++) {  				
  				sessionData_list.add((sdata.getSessionId()[i]));
  			}
  		} catch (Exception e) {
  			Log.e("Error on Fetching SessionData List", e.toString());
  		}
  		
  		// For each of the speaker's ids, the first schedule entry with an equal session_id is
  		// appended, keeping the speaker's order. For ids ["s2","s9"] with only s2 scheduled, one
  		// row results, and unmatched ids are dropped.
  		if(GridHome.scheduleList != null && GridHome.scheduleList.size() > 0){
        	sessionsListForSpeaker.clear();
        	for (int i = 0; i < sessionData_list.size(); i++) {
        		for (int j = 0; j < GridHome.scheduleList.size(); j++) {
        			if (sessionData_list.get(i).equals(GridHome.scheduleList.get(j).getSession_id())) {
        
        				sessionList.add(GridHome.scheduleList.get(j));
        				Log.e("ifffffff", "ifffffffff  iiiiiiiiiiiii"+ GridHome.scheduleList.get(j).getName());
        				break;
        			}
        		}
        	}
        }
        TextView sessionHeader = (TextView)findViewById(R.id.sessionHeader);
  		try{
  			if(!GridHome.color_theme.equals("")) {
  				sessionHeader.setBackgroundColor(Color.parseColor(GridHome.color_theme));			
  			}
  		}catch(Exception e){
  		}
  			
  		ListView listvw = (ListView) findViewById(R.id.sessionsList);
  		// The header and the list are shown only when at least one session matched.
  		if( !(sessionList == null) && !sessionList.isEmpty()){
  			sessionHeader.setVisibility(View.VISIBLE);
  			listvw.setVisibility(View.VISIBLE);
  		}else{
  			sessionHeader.setVisibility(View.GONE);
  			listvw.setVisibility(View.GONE);
  		}					
  			
  		ScheduleLazyAdapter adapter = new ScheduleLazyAdapter(this, urls,sessionList);
  		listvw.setAdapter(adapter);
  		Utility.setListViewHeightBasedOnChildren(listvw);
  		listvw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
        	
        	@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				
				Intent intent = new Intent(SpeakerDetailsActivity.this,MapSessionListDetails.class);
				// The position indexes sessionList, the same list the adapter displays, so the
				// session id passed on is the tapped row's.
				intent.putExtra("session_id",sessionList.get(position).getSession_id());				
				startActivity(intent);					
			}
        });
        
       
        
        ImageView speakerImage = (ImageView)findViewById(R.id.att_details_img);
        
        // Speaker images show only when the event's hide flag equals "n", ignoring case.
        if ((GridHome.eventList.get(0).getHide_speaker_images()).equalsIgnoreCase("n")) {
        	speakerImage.setVisibility(View.VISIBLE);
        	
        	String image = sdata.getLarge_image();
			if (!sdata.getLarge_image().equals("")) 
			{
				// The URL is stored as the view's tag before ImageLoader is asked to display it.
				speakerImage.setTag(image);
				ImageLoader im = new ImageLoader(this);		
				im.DisplayImage(image,this, speakerImage, null);
			} else {
				// An empty image URL falls back to the bundled placeholder drawable.
				speakerImage.setImageResource(R.drawable.no_image_1);
			}			
		} else {
			speakerImage.setVisibility(View.GONE);
		}        
        
     
		
	}
	
	
}
