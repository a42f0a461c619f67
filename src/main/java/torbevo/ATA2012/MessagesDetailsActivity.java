/*
 * Shows one message thread taken from the shared GridHome.threadMapList, opens the reply screen
 * when the reply box is touched, and on leaving can mark the thread read on the server. onCreate
 * resolves thread_id from the launching intent, falling back to the previous static value, and
 * binds that thread's messages to the list through MessagesDetailsAdapter. The back button and
 * onBackPressed take the same path: when unreadParam is "1" they call postData on a worker thread,
 * then return to the main thread through handler to dismiss the shared progress dialog and finish.
 * Much of the state is static and shared across visits and with other screens, so each visit
 * inherits whatever the previous one left.
 */
package torbevo.ATA2012;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import torbevo.ATA2012.data.ConstantData;
import torbevo.ATA2012.data.ImageLoader;
import torbevo.ATA2012.data.MessageData;
import torbevo.ATA2012.data.Utility;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONObject;

public class MessagesDetailsActivity extends Activity {

	
	/**
	 * Raw "isUnread" extra from the intent, or "" when the extra is absent.
	 */
	String is_unread = "";
	/**
	 * Set to true when the reply screen is opened from the inbox branch and false from the other
	 * branch; only written here.
	 */
	public static boolean IsSend = false;
	/**
	 * Static, so a name built on an earlier visit survives when the stored user info cannot be
	 * parsed on a later one.
	 */
	public static String login_name;
	/**
	 * Created while the activity is constructed on the main thread, so Runnables posted from the
	 * worker thread run where dialogs and finish() may be called.
	 */
	Handler handler = new Handler ();
	String url;
	/**
	 * Holds the response of the mark-as-read request; it is only logged.
	 */
	public String readMessage = "";
	/**
	 * Static, so it keeps the previous visit's thread when the intent carries no "thread_id"
	 * extra.
	 */
	public static String thread_id;
	/**
	 * Shared list that the item-click handler reads by position; getView reassigns it while rows
	 * are drawn.
	 */
	public static ArrayList<MessageData> messageThreadList = new ArrayList<MessageData>();
	/**
	 * Snapshot of the static thread_id taken before the intent overwrites it, used as the
	 * fallback.
	 */
	String msg_thread_id;
	public static ArrayList<MessageData> readmessageList = new ArrayList<MessageData>();
	/**
	 * "1" means the thread was opened as unread and must be marked read on exit; "" or "0" means
	 * nothing to send.
	 */
	public static String unreadParam;
	public ProgressDialog progress;
	/**
	 * Static and initially true.
	 */
	public static boolean touchOnMsgReply=true;
	public static boolean sendmsg = false;
	/**
	 * Main-thread Handler used by showMessage, so alerts raised inside postData on the worker
	 * thread still reach the UI.
	 */
	public Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.message_details_page);
		ListView messageDetailsListView = (ListView) findViewById(R.id.messageDetailsList);
		View messageLayoutId = findViewById(R.id.messageLayoutId);
		try {
			// A code of 0 means no custom colour was set, so the layout keeps its own background.
			if (GridHome.appBgColorCode != 0) {
				messageLayoutId
						.setBackgroundColor(GridHome.appBgColorCode);
				Log.e("Changed the app_background_image_BD at run time",
						"Changed the app_background_image_BD at run time");
			}
		} catch (Exception e) {
			Log.e("Execption in app_background_image_BD image...",
					e.toString());
		}
		View messageHeaderId = findViewById(R.id.messageHeaderId);

		try {
			// If the drawable is null, equals throws and the empty catch leaves the layout's
			// default header; the same holds for the dashboard button below.
			if (!(GridHome.app_header_image_BD.equals(null))) {
				messageHeaderId .setBackgroundDrawable(GridHome.app_header_image_BD);
				Log.e("Changed the top_nav_header at run time",
						"Changed the top_nav_header at run time");
			}
		} catch (Exception e) {
			
		}
		
		Button eventHome = (Button)findViewById(R.id.back_event_home);
		
		
		try {
			if (!(GridHome.app_dashboard_button.equals(null))) {
				eventHome .setBackgroundDrawable(GridHome.app_dashboard_button);
				Log.e("Changed the dashboard button at run time",
						"Changed the dashboard button at run time");
			}
		} catch (Exception e) {
			
		}
		
		eventHome.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// A null flag is treated as "0", so the else branch just closes the screen.
				if(unreadParam == null){
					unreadParam = "0";
				}
				try{
					if(unreadParam.equals("1")){
						// The message id comes from GridHome.msgId, not from this activity's
						// thread_id.
						url = "https://conf.example/conf/v1/main/markmessagesread.php?message_id="+GridHome.msgId;
						Log.e("mark as read api...", url);
						// Any dialog already on screen is dismissed first, so only one progress
						// dialog is referenced by the shared field.
						if (GridHome.myProgressDialog != null) {
							if (GridHome.myProgressDialog.isShowing()) {
								GridHome.myProgressDialog.dismiss();
							}
						}
						GridHome.myProgressDialog = ProgressDialog.show(MessagesDetailsActivity.this, "",
								 "Please Wait...", true);
					
						// The network call runs off the main thread; the result is not checked, so
						// the screen closes even if the request failed and postData returned "".
						Thread mThread = new Thread() {
							
							@SuppressWarnings("static-access")
							public void run() {
								try {
									readMessage = postData(url,
											new ArrayList<NameValuePair>());
								}catch (Exception e) {
								}
								Log.i("readMessage------>","readMessage"+readMessage);
									handler.post(new Runnable() {
									
									@Override
									public void run() {
										// Clearing unreadParam keeps a later exit from sending the
										// mark-as-read request again.
										touchOnMsgReply=false;
										unreadParam="";
										
										try {
											if (GridHome.myProgressDialog != null) {
												if (GridHome.myProgressDialog.isShowing()) {
													GridHome.myProgressDialog.dismiss();
												}
											}
										} catch (Exception e) {
										
										}
										finish();
										try {
											if (GridHome.myProgressDialog != null) {
												if (GridHome.myProgressDialog.isShowing()) {
													GridHome.myProgressDialog.dismiss();
												}
											}
										} catch (Exception e) {
										
										}
										
									}
								});
							}
						};
						mThread.start();
					}else{
						touchOnMsgReply=false;
						finish();
					}
				}catch(Exception e){
					Log.e("Exception on loading messagereadCount..", e.toString());
				}
				
			}
		});

		// Must run before the intent is read, or the earlier thread id would be lost.
		msg_thread_id = thread_id;
		Intent intent = getIntent();
			thread_id = intent.getStringExtra("thread_id");
		is_unread = intent.getStringExtra("isUnread");
		
		// Only a present extra overwrites the static unreadParam; with no extra, the value left by
		// an earlier visit still applies.
		if (is_unread != null) {
			unreadParam = is_unread;
		} else if (is_unread == null) {
			is_unread = "";
		}
		
		EditText sentId = (EditText) findViewById(R.id.sentId);
		sentId.setOnTouchListener(new View.OnTouchListener() {

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// touchOnMsgReply lets the reply screen open only once per visit; every exit path
				// sets it to false. A thread that the inbox map no longer holds has no one to reply to.
				if(touchOnMsgReply && GridHome.threadMapList.containsKey(thread_id)){
					// The stored "info" JSON is reread on every qualifying touch, so the name
					// reflects the latest saved login.
					GridHome.userpref = getApplication().getSharedPreferences(
							"userdetails", Context.MODE_PRIVATE);
					String json = GridHome.userpref.getString("info", null);
					if (!(json == null)) {
						try {
							JSONObject response;
							response = new JSONObject(json);
							JSONArray jArray = response.getJSONArray("data");
							JSONObject obj = null;
							if((jArray != null) && (jArray.length() > 0)){
							 obj = jArray.getJSONObject(0);
							}
							// login_name is built as "first last" from the first entry of the
							// stored "data" array. If there is no stored info or the array is
							// empty, the exception is swallowed and the previous static value
							// remains (null at first).
							login_name = obj.getString("first_name").trim() + " "
									+ obj.getString("last_name").trim();
						} catch (Exception e) {

						}
					}
					
				
				
				// Both branches fill the intent the same way; they differ only in IsSend and in
				// whether unreadParam is reset to "0".
				if (GridHome.IsInbox) {
					Intent intent = new Intent(MessagesDetailsActivity.this,
							MessagesReplyActivity.class);
					// The reply goes to whoever is not the logged-in user. If login_name is "first
					// last" and the first message's sender is "FIRST LAST", they match ignoring
					// case, so "name" and "reciver_id" take the receiver's details; otherwise they
					// take the sender's. Only the first message of the thread is consulted.
					if (login_name != null && login_name.equalsIgnoreCase(GridHome.threadMapList.get(thread_id).get(0).getSender_first_name()+" "+
							GridHome.threadMapList.get(thread_id).get(0).getSender_last_name())) {
						intent.putExtra("name", GridHome.threadMapList.get(thread_id).get(0).getReceiver_first_name()+" "+
								GridHome.threadMapList.get(thread_id).get(0).getReceiver_last_name());
						intent.putExtra("Recivername", GridHome.threadMapList.get(thread_id).get(0).getSender_first_name()+" "+
								GridHome.threadMapList.get(thread_id).get(0).getSender_last_name());

						intent.putExtra("title", GridHome.threadMapList.get(thread_id).get(0).getTitle());

						intent.putExtra("reciver_id", GridHome.threadMapList.get(thread_id).get(0).getReceiver_id());
						intent.putExtra("datetime", GridHome.threadMapList.get(thread_id).get(0).getDatetime());
						intent.putExtra("thread_id", thread_id);

						startActivity(intent);
						// Finishing here means the reply screen replaces this one instead of
						// stacking above it.
						IsSend = true;
						finish();
					} else {

						intent.putExtra("name", GridHome.threadMapList.get(thread_id).get(0).getSender_first_name()+" "+
								GridHome.threadMapList.get(thread_id).get(0).getSender_last_name());
						intent.putExtra("Recivername", GridHome.threadMapList.get(thread_id).get(0).getReceiver_first_name()+" "+
								GridHome.threadMapList.get(thread_id).get(0).getReceiver_last_name());
						intent.putExtra("title", GridHome.threadMapList.get(thread_id).get(0).getTitle());
						intent.putExtra("reciver_id", GridHome.threadMapList.get(thread_id).get(0).getSender_id());
						intent.putExtra("datetime", GridHome.threadMapList.get(thread_id).get(0).getDatetime());
						intent.putExtra("thread_id", thread_id);

						startActivity(intent);
						IsSend = true;
						finish();
					}
				} else {
					Intent intent = new Intent(MessagesDetailsActivity.this,
							MessagesReplyActivity.class);
					if (login_name != null && login_name.equalsIgnoreCase(GridHome.threadMapList.get(thread_id).get(0).getSender_first_name()+" "+
							GridHome.threadMapList.get(thread_id).get(0).getSender_last_name())) {
						intent.putExtra("name", GridHome.threadMapList.get(thread_id).get(0).getReceiver_first_name()+" "+
								GridHome.threadMapList.get(thread_id).get(0).getReceiver_last_name());
						intent.putExtra("Recivername", GridHome.threadMapList.get(thread_id).get(0).getSender_first_name()+" "+
								GridHome.threadMapList.get(thread_id).get(0).getSender_last_name());
						intent.putExtra("title", GridHome.threadMapList.get(thread_id).get(0).getTitle());
						intent.putExtra("reciver_id", GridHome.threadMapList.get(thread_id).get(0).getReceiver_id());
						intent.putExtra("datetime", GridHome.threadMapList.get(thread_id).get(0).getDatetime());
						intent.putExtra("thread_id", thread_id);

					} else {
						intent.putExtra("name", GridHome.threadMapList.get(thread_id).get(0).getSender_first_name()+" "+
								GridHome.threadMapList.get(thread_id).get(0).getSender_last_name());
						intent.putExtra("Recivername", GridHome.threadMapList.get(thread_id).get(0).getReceiver_first_name()+" "+
								GridHome.threadMapList.get(thread_id).get(0).getReceiver_last_name());
						intent.putExtra("title", GridHome.threadMapList.get(thread_id).get(0).getTitle());
						intent.putExtra("reciver_id", GridHome.threadMapList.get(thread_id).get(0).getSender_id());
						intent.putExtra("datetime", GridHome.threadMapList.get(thread_id).get(0).getDatetime());
						intent.putExtra("thread_id", thread_id);

					}
					
					// Unlike the inbox branch, this path starts the reply screen after the
					// if/else, so it runs for both sender cases.
					startActivity(intent);
					IsSend = false;
					// Resetting to "0" means no mark-as-read request is sent for this thread on
					// the way out.
					unreadParam = "0";
					finish();
				
				}
				touchOnMsgReply=false;
				}
				// Returning false leaves the touch unconsumed, so the EditText still handles it
				// normally.
				return false;
			}
		});

		// Runs after the touch listener is attached but before any touch can arrive, so the
		// listener always sees the resolved thread id.
		if(thread_id==null){
			thread_id = msg_thread_id;
		}
		
		// A thread missing from the map gives an empty list instead of null, so the adapter's
		// getCount returns 0.
		messageThreadList = GridHome.threadMapList.get(thread_id);
		if (messageThreadList == null) {
			messageThreadList = new ArrayList<MessageData>();
		}
		MessagesDetailsAdapter messageDetailslistadpter = new MessagesDetailsAdapter(
				MessagesDetailsActivity.this, messageThreadList);
		messageDetailsListView.setAdapter(messageDetailslistadpter);
		messageDetailslistadpter.notifyDataSetChanged();
		Utility.setListViewHeightBasedOnChildren(messageDetailsListView);
		messageDetailsListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position,
					long arg3) {
				try{
				AlertDialog.Builder adialog = new AlertDialog.Builder(MessagesDetailsActivity.this);
				// messageThreadList may have been reassigned by getView to the list for the last
				// drawn row's thread; for a single thread this is the same list.
				adialog.setMessage(messageThreadList.get(position).getContent())
				.setPositiveButton("OK", new DialogInterface.OnClickListener() { 
					public void onClick(DialogInterface dialog, int id) { 
						
					}
				});
				adialog.show();
				}catch (Exception e) {
					Log.e("Exception on click of Alert",e.toString());
				}
			}
		});
	}
	
	//button back click
@Override
	public void onBackPressed() {
	
	// Same flow as the back button's click listener; super.onBackPressed is not called, and
	// finish() closes the screen instead.
	if (unreadParam == null) {
		unreadParam = "0";
	}
	try {
		if (unreadParam.equals("1")) {
			url = "https://conf.example/conf/v1/main/markmessagesread.php?message_id="
					+ GridHome.msgId;
			Log.e("mark as read api...", url);
			if (GridHome.myProgressDialog != null) {
				if (GridHome.myProgressDialog.isShowing()) {
					GridHome.myProgressDialog.dismiss();
				}
			}
			GridHome.myProgressDialog = ProgressDialog.show(
					MessagesDetailsActivity.this, "", "Please Wait...", true);

			Thread mThread = new Thread() {

				@SuppressWarnings("static-access")
				public void run() {
					try {
						readMessage = postData(url,
								new ArrayList<NameValuePair>());
					} catch (Exception e) {
					}
					Log.i("readMessage------>", "readMessage" + readMessage);
					handler.post(new Runnable() {

						@Override
						public void run() {
							touchOnMsgReply = false;

							unreadParam = "";
							try {
								if (GridHome.myProgressDialog != null) {
									if (GridHome.myProgressDialog.isShowing()) {
										GridHome.myProgressDialog.dismiss();
									}
								}
							} catch (Exception e) {
							}
							finish();
							try {
								if (GridHome.myProgressDialog != null) {
									if (GridHome.myProgressDialog.isShowing()) {
										GridHome.myProgressDialog.dismiss();
									}
								}
							} catch (Exception e) {
							}
						}
					});
				}
			};
			mThread.start();
		}else{
			touchOnMsgReply=false;
		
			finish();
		}
	}catch(Exception e){
		Log.e("Exception on loading messagereadCount..", e.toString());
	}
	}
	
//postdatapost
public String postData(String url,List<NameValuePair> nameValuePair) {
	// Stays "" when there is no connection or any step throws before the body is read.
	String result = "";
	InputStream is = null;
	PersistentCookieStore pcs = new PersistentCookieStore(MessagesDetailsActivity.this);
	// With no connection an alert is queued on the main thread and no request is made.
	if (!Utility.checkInternetConection(this)) {
		showMessage("Connection Unavailable", " Some features of the app may not be available!");
		return result;
	} else {

		try {
			DefaultHttpClient httpClient = new DefaultHttpClient();

			// The WebView cookie jar is cleared and set to accept cookies before each request; the
			// HTTP client's own store is filled separately below.
			CookieSyncManager.createInstance(MessagesDetailsActivity.this);

			CookieManager cm = CookieManager.getInstance();
			cm.removeAllCookie();
			cm.setAcceptCookie(true);
			CookieSyncManager.getInstance().sync();

			// Cookies saved by PersistentCookieStore are scanned for three names; each match
			// overwrites the static LoginPageActivity cookie, and attendee_id also updates
			// GridHome.attId.
			List<Cookie> cookies = pcs.getCookies();

			if (cookies.isEmpty()) {
				Log.e("No Values for Cookie", "no cookies received");
			} else {
				// populate the values.
				for (int i = 0; i < cookies.size(); i++) {
					
					if (cookies.get(i).getName()
							.contentEquals("attendee_id")) {
						GridHome.attId = cookies.get(i)
								.getValue();
						LoginPageActivity.cookies_attId = cookies.get(i);
					}
					if (cookies.get(i).getName()
							.contentEquals("event_id")) {
						LoginPageActivity.cookies_EventId = cookies
								.get(i);
					}
					if (cookies.get(i).getName()
							.contentEquals("organization_id")) {
						LoginPageActivity.cookies_ORGId = cookies
								.get(i);
					}
				}
			}

			// All three static cookies are added even when the scan found no match, in which case
			// values from an earlier run are sent.
			httpClient.getCookieStore().addCookie(
					LoginPageActivity.cookies_attId);
			httpClient.getCookieStore().addCookie(
					LoginPageActivity.cookies_EventId);
			httpClient.getCookieStore().addCookie(
					LoginPageActivity.cookies_ORGId);
			
			HttpPost httpPost = new HttpPost(url);
			// The form body is URL-encoded in UTF-8; callers in this class pass an empty list, so
			// the body is empty.
			httpPost.setEntity(new UrlEncodedFormEntity(nameValuePair, HTTP.UTF_8));
			HttpResponse httpResponse = httpClient.execute(httpPost);
			HttpEntity httpEntity = httpResponse.getEntity();
			// A response with no entity leaves result as "".
			if(httpEntity!=null){
				is = httpEntity.getContent();

				result = convertStreamToString(is);
				is.close();
				httpPost.abort();
			}
			// The client is built per call, so its connection manager is shut down once the
			// request finishes.
			httpClient.getConnectionManager().shutdown();
		}catch(SocketException e) {
			showMessage("Connection Unavailable", " Some features of the app may not be available!");
			
		} catch (UnknownHostException e) {
			showMessage("Connection Unavailable", " Some features of the app may not be available!");
			}  catch (Exception e) {
			Log.e("exception",e.toString());
		}
	}
	return result;

}

	//show Alert message...
public void showMessage(final String title, final String message) {
	// Can be called from any thread, because the dialog work is posted to mHandler.
	mHandler.post(new Runnable() {
        public void run() {
        	try {
				// The shared progress dialog is dismissed first, so the alert is not hidden behind
				// a spinner that would never be cleared.
				if (GridHome.myProgressDialog != null) {
					if (GridHome.myProgressDialog.isShowing()) {
						GridHome.myProgressDialog.dismiss();
					}
				}
				AlertDialog alert = new AlertDialog.Builder(MessagesDetailsActivity.this).create();
				alert.setTitle(title);
				alert.setMessage(message);
				alert.setButton(getString(R.string.ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface arg0,
									int arg1) {
							}
						});
				alert.show();
				} catch (Exception e) {
					e.printStackTrace();
				}
        }
    });
}

	/**
	 * Reads the body with the platform default charset.
	 */
	private String convertStreamToString(InputStream is) throws Exception {
	BufferedReader reader = new BufferedReader(new InputStreamReader(is));
	StringBuilder sb = new StringBuilder();
	String line = null;
	// Each line gets a "\n" appended, so a body "a\r\nb" becomes "a\nb\n", and an empty stream
	// gives "".
	while ((line = reader.readLine()) != null) {
		sb.append(line + "\n");
	}
	is.close();
	reader.close();
	return sb.toString();
}
	
	//message details adapter
	class MessagesDetailsAdapter extends BaseAdapter {
	/**
	 * Used only to get the layout inflater.
	 */
	private Activity activity;
	private LayoutInflater inflater = null;
	public ImageLoader imageLoader;
	List<MessageData> list;

	/**
	 * Keeps a reference to the given list, not a copy, so changes to the thread list show up when
	 * the list is redrawn.
	 */
	public MessagesDetailsAdapter(Activity a, ArrayList<MessageData> myList) {

		activity = a;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.list = myList;
	}

	@Override
	public int getCount() {
		// list is the same ArrayList taken from GridHome.threadMapList, or an empty one when the
		// map no longer holds the thread.
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Row position doubles as the id; messages have no stable id here.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A new row is inflated on every call; convertView is never reused.
		View view = inflater.inflate(R.layout.message_details_adapter_page,
				null);
		
		TextView attendee_name = (TextView) view.findViewById(R.id.attendee_name);
		attendee_name.setTypeface(ConstantData.typeface, Typeface.NORMAL);
		// Rebinds the activity's shared messageThreadList to the map entry for this row's thread,
		// which the item-click handler later reads by position.
		messageThreadList = GridHome.threadMapList.get(list.get(position).getThread_id());
		attendee_name.setText(list.get(position).getSender_first_name() + " "+
						list.get(position).getSender_last_name());
		
		TextView attendee_content = (TextView) view.findViewById(R.id.attendee_content);
		
		attendee_content.setText(list.get(position).getContent());

		TextView attendee_title = (TextView) view	.findViewById(R.id.attendee_title);
		attendee_title.setText(list.get(position).getTitle());
		TextView message_date = (TextView) view.findViewById(R.id.message_date);
		message_date.setText(list.get(position).getDatetime());
		return view;
	}
	}

	
}
