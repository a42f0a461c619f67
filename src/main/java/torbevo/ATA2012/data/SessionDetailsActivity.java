/*
 * Builds a detail screen for one entry of the shared schedule list held by GridHome and offers to
 * add it to or remove it from the user's schedule. onCreate reads the session, rewrites a few HTML
 * tags in its summary into plain text, formats its start and end times, copies its speaker names,
 * and publishes its id in the static ScheduleHandler.sess_id. Those names are then matched against
 * GridHome.speakerList by "first last" to build the SpeakerData list and image URLs handed to
 * SpeakerLazyAdapter. The button decides which dialog to show by searching
 * ScheduleHandler.savedSessionIDList for this session's id.
 */
package torbevo.ATA2012.data;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import torbevo.ATA2012.GridHome;
import torbevo.ATA2012.R;
import torbevo.ATA2012.SplashScreen;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.message.BasicNameValuePair;

/**
 * Shows one session from sessionsListForSpeaker at index position: name, time range, location, a
 * plain-text description and a list of its speakers. onCreate takes the list from GridHome.scheduleList
 * and the index from the extra "position" (0 when not given); with no session there it closes.
 */
public class SessionDetailsActivity extends Activity {

	/**
	 * urls[i] holds the image URL of the i-th session speaker name, or stays null when no entry in
	 * GridHome.speakerList matches that name.
	 */
	String[] urls;

	int position;
	String[] speakersIDs;
	/**
	 * Speaker names copied from the session; emptied after matching, but only when
	 * GridHome.speakerList has entries.
	 */
	ArrayList<String> speakersListFromList = new ArrayList<String>();
	/**
	 * Both handlers are created while the activity is constructed, so their runnables run on the
	 * main thread after the current call returns.
	 */
	Handler handler = new Handler();
	Handler sessionHandler = new Handler();

	/**
	 * SpeakerData entries found by name, in session order, with at most one added per name.
	 */
	ArrayList<SpeakerData> speakersList = new ArrayList<SpeakerData>();
	/**
	 * The single loading dialog; each step dismisses any dialog still showing before replacing or
	 * finishing with it.
	 */
	ProgressDialog prodressDialog;
	ArrayList<ScheduleData> sessionsListForSpeaker;
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		sessionsListForSpeaker = GridHome.scheduleList;
		position = getIntent().getIntExtra("position", 0);
		// A position past the end, such as 5 when the list holds 5 sessions, has no session, so
		// the screen closes before the layout is inflated.
		if (position >= sessionsListForSpeaker.size()) {
			finish();
			return;
		}
		setContentView(R.layout.session_layout);
		TextView nameText = (TextView) findViewById(R.id.session_name);

		nameText.setTypeface(ConstantData.typeface, Typeface.BOLD);
		nameText.setText(sessionsListForSpeaker
				.get(position).getName());

		TextView timeText = (TextView) findViewById(R.id.session_time);
		TextView session_description = (TextView)findViewById(R.id.session_description);
		// Turns the summary into plain text by string replacement only: "<br />" and "</li>"
		// become line breaks, "<ul>" a break, "<li>" a tab and asterisk, and "</ul>" is dropped.
		// For example, "<ul><li>A</li></ul>" shows as "\n\t*A\n"; other tags stay as written.
		String sess_des = sessionsListForSpeaker.get(position).getSummary().replace("<br />", "\n");
		session_description.setText(sess_des.replace("<ul>", "\n").replace("</ul>", "").replace("<li>", "\t*").replace("</li>", "\n"));
		// A null speakers array throws here and is only logged, leaving speakersListFromList empty
		// so the matching step below is skipped.
		try {
			if (sessionsListForSpeaker.get(position).getSpeakes().length != 0) {
				for (int i = 0; i < sessionsListForSpeaker
						.get(position).getSpeakes().length; i++) {
					speakersListFromList
							.add(sessionsListForSpeaker
									.get(position).getSpeakes()[i]);
				}
			}

		} catch (Exception e1) {
			Log.e("Speaker sessionsListForSpeaker is empty..", e1.toString());
		}

		// Publishes this session's id through the static ScheduleHandler.sess_id, overwriting any
		// earlier value.
		ScheduleHandler.sess_id =  sessionsListForSpeaker.get(position).getSession_id();
		Log.e("Session ", ScheduleHandler.sess_id);

		timeText.setTypeface(ConstantData.typeface, Typeface.NORMAL);
		// Start and end times arrive as "yyyy-MM-dd HH:mm:ss" text and are parsed in the device's
		// default time zone.
		SimpleDateFormat sdf1 = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		
		Calendar cal = Calendar.getInstance();
		Calendar calend =Calendar.getInstance();
		

		// If either string fails to parse, its Calendar keeps the current time from getInstance,
		// so that end of the shown range falls back to now.
		try {
			cal.setTime(sdf1.parse(sessionsListForSpeaker.get(position).getStart_time()));
			calend.setTime(sdf1.parse(sessionsListForSpeaker.get(position).getEnd_time()));
		
		} catch (ParseException e) {
		
			e.printStackTrace();
		}

		long time = cal.getTimeInMillis();
		long timeend = calend.getTimeInMillis();
		// getStartHour and getEndHour receive the epoch milliseconds as a decimal string.
		timeText.setText(sessionsListForSpeaker.get(position).getStartHour(time + "")
				+ " - "
				+ sessionsListForSpeaker.get(position).getEndHour(timeend+ ""));
		TextView locationText = (TextView) findViewById(R.id.session_track);
		locationText.setTypeface(ConstantData.typeface, Typeface.NORMAL);
		locationText.setText("Location:"+ sessionsListForSpeaker.get(position).getLocation());

		Button addSession = (Button) findViewById(R.id.add_session_btn);

		addSession.setOnClickListener(new View.OnClickListener() {

			// Linear search of the saved id list for this session's id; returns true on the first
			// equal entry and false for an empty list.
			boolean check(){
				boolean saved = false;
				int i  = 0;
				while(i<ScheduleHandler.savedSessionIDList.size()){
					if (ScheduleHandler.savedSessionIDList.get(i).equals(sessionsListForSpeaker
							.get(position).getSession_id())) {
						saved =  true;
						break;
					}
					i++;
				}
				return saved;
			}
			@Override
			public void onClick(View v) {

				// The null test runs first so check() never reads a null list; a saved session
				// offers removal, any other session offers addition.
				if (ScheduleHandler.savedSessionIDList != null
						&& check()) {
					Log.i("true","true&&&&&&&&&&&&&");
					AlertDialog.Builder alertbox = new AlertDialog.Builder(SessionDetailsActivity.this);
			        // set the message to display
			        alertbox.setMessage("Do you want to remove this session from your schedule?");

			        // add a positive button to the alert box and assign a click listener
			        alertbox.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			            @Override
						public void onClick(DialogInterface arg0, int arg1) {
			            	
			            	// On the main thread this replaces any loading dialog with a new one,
			            	// then queues a second runnable that dismisses it on a later pass of
			            	// the looper.
			            	handler.post(new Runnable() {

								@Override
								public void run() {

									if (prodressDialog != null
											&& prodressDialog.isShowing()) {
										prodressDialog.dismiss();
									}
									prodressDialog = ProgressDialog
											.show(SessionDetailsActivity.this, "",
													getApplicationContext()
															.getString(R.string.lblLoading),
													true);

				

									try {
										handler.post(new Runnable() {

											@Override
											public void run() {
												if (prodressDialog != null
														&& prodressDialog
																.isShowing()) {
													prodressDialog.dismiss();
												}
											}
										});
									} catch (Exception e) {
									}


								}

							});
			            }
			        });

			        // add button listener
			        alertbox.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {

			            @Override
						public void onClick(DialogInterface arg0, int arg1) {

						}
			        });

			        alertbox.show();
				

				} else {
					AlertDialog.Builder alertbox = new AlertDialog.Builder(SessionDetailsActivity.this);
			        // set the message to display
			        alertbox.setMessage("Do you want to add this session to your schedule?");

			        // add a positive button to the alert box and assign a click listener
			        alertbox.setPositiveButton("Ok", new DialogInterface.OnClickListener() {

			            @Override
						public void onClick(DialogInterface arg0, int arg1) {
					// handler.post queues this work on the main thread, so everything in run,
					// including the SplashScreen.postData1 call, executes there after the click
					// handler returns.
					handler.post(new Runnable() {
						@Override
						public void run() {
							
				String res = "";
				
				String path = "https://api.example/conf/v1/main/myschedule.php";
	

				try {
					HttpPost httppost = new HttpPost(path);
					// The form sends a fixed orgid of 1 and method "add", the device id and token
					// from ConstantData, and the event id of the GridHome.eventList entry at
					// GridHome.index.
					List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
					nameValuePairs.add(new BasicNameValuePair("keyword", ""));
					nameValuePairs.add(new BasicNameValuePair("orgid", "1"));
					nameValuePairs.add(new BasicNameValuePair("format", "application/json"));
					nameValuePairs.add(new BasicNameValuePair("method", "add"));
					nameValuePairs.add(new BasicNameValuePair("device_id",ConstantData.DEVICEID));
					nameValuePairs.add(new BasicNameValuePair("device_token",ConstantData.DEVICETOKEN));
					nameValuePairs.add(new BasicNameValuePair("event_id",GridHome.eventList.get(GridHome.index).getEvent_id()));

					// keyword, orgid and format are also appended to path as a query string, so
					// the request carries them both in the URL and in the form.
					String queryString = "?keyword=&orgid=1&format=json";
					// Any exception from postData1 is printed and res stays empty; res is only
					// logged.
					try {
						res = SplashScreen.postData1(getApplicationContext(), path + queryString, nameValuePairs);
					} catch (Exception e) {
						e.printStackTrace();
					}
					Log.i("resss12345 ", "" + res);
					
					
					
					httppost.addHeader("Content-Type","application/x-www-form-urlencoded");
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs,"UTF-8"));
					httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
					
					
					// Queued after the request, so any loading dialog still showing is dismissed
					// once the request has returned.
					handler.post(new Runnable() {

						@Override
						public void run() {
							if (prodressDialog != null
									&& prodressDialog.isShowing()) {
								prodressDialog.dismiss();
							}
						}
					});
				} catch (UnsupportedEncodingException e1) {
					e1.printStackTrace();
				}

			}

			private String convertStreamToString(InputStream is) {
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(is));
				StringBuilder sb = new StringBuilder();

				String line = null;
				try {
					while ((line = reader.readLine()) != null) {
						sb.append(line + "\n");
					}
				} catch (IOException e) {
					e.printStackTrace();
				} finally {
					try {
						is.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				return sb.toString();
			}

		});
			        }
			        });
				}

				
			}
		});

		if (prodressDialog != null && prodressDialog.isShowing()) {
			prodressDialog.dismiss();
		}
		try{
		// Each session speaker name is compared with "first last" of every GridHome.speakerList
		// entry, and the first match is appended and its image stored at urls[i]. For example,
		// names ["Ann Lee", "Bo Wu"] with only Ann Lee known give speakersList [Ann Lee] and urls
		// [her URL, null]. Any exception in this block, including a null GridHome.speakerList
		// reaching the size log, is swallowed.
		if (!(speakersListFromList.isEmpty())) {
			Log.e("ifffffff",
					"9999999999999999999999999999  "
							+ speakersListFromList.size());
			Log.e("ifffffff",
					"8888888888888888888888888888  "
							+ GridHome.speakerList.size());

			speakersIDs = new String[speakersListFromList.size()];

			urls = new String[speakersIDs.length];
			speakersList.clear();
			if (GridHome.speakerList != null
					&& GridHome.speakerList.size() > 0) {
				for (int i = 0; i < speakersIDs.length; i++) {
					for (int j = 0; j < GridHome.speakerList.size(); j++) {
						if (speakersListFromList.get(i).equals(
								GridHome.speakerList.get(j)
										.getFirst_name()
										+ " "
										+ GridHome.speakerList.get(j)
												.getLast_name())) {
							speakersList
									.add(GridHome.speakerList.get(j));
							Log.e("ifffffff",
									"ifffffffff  iiiiiiiiiiiii"
											+ GridHome.speakerList
													.get(j));
							urls[i] = GridHome.speakerList.get(j)
									.getImageURL();
							break;
						}
					}

				}
				speakersListFromList.clear();
			}

		}
		}
		catch(Exception e){}
		

		// Posted so the adapter is set after onCreate returns;
		// Utility.setListViewHeightBasedOnChildren then sizes the list's height from its rows.
		sessionHandler.post(new Runnable() {

			@Override
			public void run() {

				ListView listvw = (ListView) findViewById(R.id.session_speakers_list);

				listvw.setAdapter(new SpeakerLazyAdapter(
							SessionDetailsActivity.this, urls,
							speakersList));

				Utility.setListViewHeightBasedOnChildren(listvw);

			}

		});
	}

}
