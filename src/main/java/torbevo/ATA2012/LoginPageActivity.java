/*
 * Runs the login screen: it posts an email and confirmation code to a login service on a
 * background thread, keeps the session cookies and the reply, and then opens the next screen based
 * on the launch extras. onCreate copies those extras into fields, styles the screen from stored
 * design data through setAppImageFromDB, and wires the buttons. A login click stores the entered
 * values and starts a thread that calls httpPostRequest and reads status_code from the JSON reply.
 * The thread then either shows an error through showMessage, which posts to the main thread, or
 * starts the follow-up activity. httpPostRequest also copies the attendee, event and organization
 * cookies into static fields, GridHome.attId and persistent stores so later screens can reuse
 * them.
 */
package torbevo.ATA2012;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import torbevo.ATA2012.data.AppDataProcessor;
import torbevo.ATA2012.data.ConstantData;
import torbevo.ATA2012.data.Utility;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.math.BigInteger;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class LoginPageActivity extends Activity {
	Handler handler = new Handler();		
	/**
	 * Static, so it is shared by every instance; httpPostRequest refills it from the client's
	 * cookie store after each login post.
	 */
	public static List<Cookie> cookies = null;
	/**
	 * Cookie named attendee_id from the last login reply; it is also written to
	 * PersistentCookieStore.
	 */
	public static Cookie cookies_attId;
	public static Cookie cookies_EventId;
	public static Cookie cookies_ORGId;
	public Handler mHandler = new Handler();
	/**
	 * Raw reply body; it stays null when the request throws or was never sent.
	 */
	String loginResult;
	public ProgressDialog progress;
	/**
	 * Value of status_code from the reply; the thread resets it to 0 before each parse and sets it
	 * to 1 when the reply cannot be read.
	 */
	int code = 0;
	private LayoutInflater layout_inflator_sponsor;
	String fromEventList = "";
	String fromSplash = "";
	
	/**
	 * Compared with equalsIgnoreCase after a successful login, so onCreate puts "n" back whenever
	 * the extra is absent.
	 */
	String fromMapSpeakerListDetails = "n"; 
	String sName = "";
	String sReceiverID = "";
	
	String toMapWebActivity = "n";
	String mapName = "";
	String mapURL = "";
	String mapInteractive = "n";
	
	WebView mesWebView;
	/**
	 * When true, a successful login just finishes this screen and returns to the caller.
	 */
	boolean sch_page;
	
	/**
	 * "y" keeps the registration button and text visible, "rh" hides the header view, and any
	 * other value hides the registration controls.
	 */
	String registration_required;
	
	/**
	 * Colour string from the inner_bg design record, parsed with Color.parseColor, e.g. "#336699"
	 * or a named colour such as "red".
	 */
	String appBgColor;
	public BitmapDrawable app_header_image_BD;
	int appBgColorCode;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.loginpage);
		
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			sch_page = extras.getBoolean("sch_page");
		}
		
		final EditText userName = (EditText) findViewById(R.id.userName);
		final EditText pwd = (EditText) findViewById(R.id.pwd);
		final Button loginBtn = (Button) findViewById(R.id.loginBtn);
		
		Intent intent = getIntent();
		registration_required = intent.getStringExtra("registration_required");
		
		Button loginRegisterationBtn =  (Button) findViewById(R.id.loginRegisterationBtn);
		
		// The comparison ignores case, so "Y" also shows the registration controls.
		if(!registration_required.equalsIgnoreCase("y")){
			loginRegisterationBtn.setVisibility(View.GONE);
			TextView registerationTextId = (TextView)findViewById(R.id.registerationTextId);
			registerationTextId.setVisibility(View.GONE);
		}	
		
		// getStringExtra returns null when the key is missing, which is why the cancel listener
		// and onBackPressed check fromEventList for null.
		try{
			fromEventList = intent.getStringExtra("fromEventList");
		}catch(Exception e){
			
		}

		try{
			fromSplash = intent.getStringExtra("fromSplash");
		}catch(Exception e){
			
		}
		
		try{
			fromMapSpeakerListDetails = intent.getStringExtra("fromMapSpeakerListDetails");
			sName = intent.getStringExtra("name"); // For speaker name(fromMapSpeakerListDetails)
			sReceiverID = intent.getStringExtra("reciver_id"); // For speaker receiver_id (fromMapSpeakerListDetails)
		}catch(Exception e){
			fromMapSpeakerListDetails = "n";
		}
		// The speaker branch calls equalsIgnoreCase on this field, so a missing extra must become
		// "n" first.
		if(fromMapSpeakerListDetails == null)
			fromMapSpeakerListDetails = "n";
		
		/** For Map From MapWeb Activity */
		try{
			toMapWebActivity = intent.getStringExtra("toMapWebActivity");
			mapName =  intent.getStringExtra("name");
			mapURL =  intent.getStringExtra("mapUrl");
			mapInteractive =  intent.getStringExtra("mapintractive");
		}catch(Exception e){
			toMapWebActivity = "n";
		}
		if(toMapWebActivity == null)
			toMapWebActivity = "n";
		
		
		// Must run before the two blocks below, because it fills app_header_image_BD and
		// appBgColor.
		setAppImageFromDB();
		View loginHeaderId = findViewById(R.id.loginHeaderId);
		if(registration_required.equalsIgnoreCase("rh")){
			loginHeaderId.setVisibility(View.GONE);
		}
		
		// With no header record the field is null, the call throws, and the catch leaves the
		// layout's own background in place.
		try{
			if(!app_header_image_BD.equals(null)){		
				loginHeaderId.setBackgroundDrawable(app_header_image_BD);
			}
		}
		catch(Exception e){
			Log.e("Execption in app_header_image_BD image...", e.toString());
		}
		
		// Color.parseColor throws on an unknown colour string; the catch logs it and keeps the
		// default background.
		try{
			if(!appBgColor.equals("") && !appBgColor.equals(null)){
				appBgColorCode = Color.parseColor(appBgColor);
				System.out.println("Decimal :=" + appBgColorCode); 
				View loginMainLayoutId = findViewById(R.id.loginMainLayoutId);
				loginMainLayoutId.setBackgroundColor(appBgColorCode);
			}
		}
		catch(Exception e){
			Log.e("Execption in app_header_image_BD image...", e.toString());
		}
		
		Button loginBackButton = (Button) findViewById(R.id.loginBackButton);
		loginBackButton.setVisibility(View.GONE);
		
		Button loginCancel = (Button) findViewById(R.id.logincancelBtn);
		// Cancel reopens EventList only when the screen was launched with fromEventList "yes", and
		// finishes in every case.
		loginCancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (fromEventList != null
						&& fromEventList.equals("yes")) {
					Intent intent = new Intent(
							LoginPageActivity.this,
							torbevo.ATA2012.EventList.class);
					startActivity(intent);
				}

				finish();
			}
		});

		loginBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				final String userNmVal = userName.getText().toString();
				final String pwdVal = pwd.getText().toString();
				
				// Both fields must be non-empty; otherwise the toast at the end is shown and
				// nothing is sent.
				if(userNmVal.length() > 0 && pwdVal.length() > 0) {
					progress = new ProgressDialog(LoginPageActivity.this);
					progress.setMessage("Please Wait...");
					progress.show();
					
					// Store the credentials as entered by the user
					final SharedPreferences userpref = LoginPageActivity.this.getApplication().getSharedPreferences("userdetails", Context.MODE_PRIVATE);
					SharedPreferences.Editor ed = userpref.edit();
					ed.putString("userName", userNmVal);
					ed.putString("pwd", pwdVal);
					// commit writes synchronously, so the values are stored before the network
					// thread starts.
					ed.commit();
					
					// The request runs off the main thread, so dialog work is posted back through
					// handler or showMessage.
					new Thread() {
						public void run() {
							List<NameValuePair> nvp = new ArrayList<NameValuePair>();

							// The password field is sent as confirmation_code; event and
							// organization ids come from ConstantData.
							nvp.add(new BasicNameValuePair("email_address",userNmVal));
							nvp.add(new BasicNameValuePair("confirmation_code", pwdVal));
							
							nvp.add(new BasicNameValuePair("event_id",ConstantData.EVENT_Id));
							nvp.add(new BasicNameValuePair("organization_id",ConstantData.ORG_Id));
							
							// Toggle the soft keyboard
							InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
					 		if( imm != null ){
					 		    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
					 		}
					 		
							nvp.add(new BasicNameValuePair("device_id", ConstantData.DEVICEID));
							nvp.add(new BasicNameValuePair("device_token", ConstantData.DEVICETOKEN));
							nvp.add(new BasicNameValuePair("device", "android"));							
							
							// When the connectivity check fails no request is made, and
							// loginResult keeps its earlier value, which is null on the first
							// attempt.
							if (Utility.checkInternetConection(LoginPageActivity.this)) {
								loginResult = httpPostRequest("https://conf.backend.example/conf/v1/main/login.php?format=json",
										nvp);
							}
							Log.i("eventResult", "eventResult " + loginResult);
							
							JSONObject jObj = null;
							code = 0;
							// A null or non-JSON reply throws here and leaves jObj null, so the
							// next getInt throws too and code becomes 1.
							try {
								jObj = new JSONObject(loginResult);
							} catch (Exception e) {
								if ( progress != null && progress.isShowing())
									progress.cancel();
							}
							try {
								// E.g. {"status_code":1} leads to the error dialog, while 0 or any
								// other value goes to the success path.
								code = jObj.getInt("status_code");
							} catch (Exception e) {
								// A reply without a status code is no login.
								code = 1;
								Log.e("Exception in Login page..", e.toString());
								if ( progress != null && progress.isShowing())
									progress.cancel();
							}
							try {
								// A null loginResult throws here and lands in the outer catch,
								// which shows the connection error instead.
								if (loginResult.equals("")	|| code == 1) {

									handler.post(new Runnable() {
										public void run() {
											if ( progress != null && progress.isShowing())
												progress.cancel();
											
											showMessage("Message", "Email and password is wrong.");
										}
									});

								} else {
									if ( progress != null && progress.isShowing())
										progress.cancel();

									// Connectivity is checked again before the screen is left.
									if (!Utility.checkInternetConection(LoginPageActivity.this)) {
										showMessage("Error in connection", "Can not connect to Internet!");
									} else {
										SharedPreferences userpref = getApplication().getSharedPreferences("userdetails", Context.MODE_PRIVATE);
										
										// Only the first successful reply is saved under "info";
										// later logins leave it unchanged.
										if (userpref.getString("info", null) == null) {
											SharedPreferences.Editor ed = userpref.edit();
											ed.putString("info", loginResult);
											ed.commit();
										}

										// When launched from the splash screen, the event splash
										// image is loaded from design data and chooses between
										// EventSpecificSplash and GridHome.
										if (fromSplash != null
												&& fromSplash
														.equalsIgnoreCase("y")) {
											try {
												
												AppDataProcessor adp = new AppDataProcessor();
												adp.getJSONStringFromDB(LoginPageActivity.this);
												// The first design record whose temp id is "splash"
												// is decoded into the shared EventList.splashimage;
												// failures are ignored.
												for (DesignApplicationData add : AppDataProcessor.dad){										
													String ImageName = add.getTemp_id();									
													if(ImageName.equals("splash")){
														byte [] splash_bytes =add.getTemp_image();									
														Resources res = getResources();		
														EventList.splashimage = new BitmapDrawable(res, BitmapFactory.decodeByteArray(splash_bytes, 0, splash_bytes.length));
														break;
													}
												}
											} catch (Exception e) {}
												
											// splashimage is static, so an image loaded earlier
											// also leads here even if no record was found this
											// time.
											if (EventList.splashimage != null) {
												Intent intent = new Intent(
														LoginPageActivity.this,
														torbevo.ATA2012.EventSpecificSplash.class);
												startActivity(intent);
												LoginPageActivity.this.finish();
												overridePendingTransition(
															R.anim.slide_in,
															R.anim.slide_out);
												return;
											} else {
												
												Intent GridHomeIntent = new Intent(
														LoginPageActivity.this,
														GridHome.class);
												startActivity(GridHomeIntent);
												GridHome.Ismsgcout = true;
												LoginPageActivity.this
														.finish();
												overridePendingTransition(
														R.anim.slide_in,
														R.anim.slide_out);
												return;
											}
										} else if (sch_page == true) {
											// Finishing returns to the screen that opened the
											// login.
											LoginPageActivity.this.finish();
											GridHome.Ismsgcout = true;
											return;
										} else if (fromMapSpeakerListDetails.equalsIgnoreCase("y")) {
											// To send direct on message reply page from speaker list
											GridHome.cancelInbox = false;
											// Speaker name and receiver id are forwarded; title
											// and thread_id are empty.
											Intent messagesReplyIntent = new Intent(LoginPageActivity.this, MessagesReplyActivity.class);
											messagesReplyIntent.putExtra("name", sName); // Speaker name
											messagesReplyIntent.putExtra("title", "");
											messagesReplyIntent.putExtra("reciver_id", sReceiverID); 
											messagesReplyIntent.putExtra("thread_id", "");
											startActivity(messagesReplyIntent);
											LoginPageActivity.this.finish();
											return;
										} 
										else if (toMapWebActivity.equalsIgnoreCase("y")) {
											// The map extras read in onCreate are passed on
											// unchanged.
											Intent mapIntent = new Intent(LoginPageActivity.this, MapWebActivity.class);
											mapIntent.putExtra("name", mapName); 
											mapIntent.putExtra("mapUrl", mapURL);
											mapIntent.putExtra("mapintractive", mapInteractive);
											startActivity(mapIntent);
											LoginPageActivity.this.finish();
											return;
										}
										else {
											try {
												
												// Default path: an already loaded splash image is
												// used at once; otherwise the design data is
												// searched as in the splash branch, and GridHome
												// opens when none is found.
												if (EventList.splashimage != null) {
													Intent intent = new Intent(LoginPageActivity.this,EventSpecificSplash.class);
													startActivity(intent);
													LoginPageActivity.this.finish();
													overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
													return;
												}
												
												if (EventList.splashimage != null) {
													return;
												}
												
												try {
													AppDataProcessor adp = new AppDataProcessor();
													adp.getJSONStringFromDB(LoginPageActivity.this);
													for (DesignApplicationData add : AppDataProcessor.dad){										
														String ImageName = add.getTemp_id();									
														if(ImageName.equals("splash")){
															byte [] splash_bytes =add.getTemp_image();									
															Resources res = getResources();		
															EventList.splashimage = new BitmapDrawable(res, BitmapFactory.decodeByteArray(splash_bytes, 0, splash_bytes.length));
															break;
														}
													}
												} catch (Exception e) {}
												
												if (EventList.splashimage != null) {
													Intent intent = new Intent(LoginPageActivity.this,EventSpecificSplash.class);
													startActivity(intent);
													LoginPageActivity.this.finish();
													overridePendingTransition(R.anim.slide_in, R.anim.slide_out);
													return;
												}
												else{
													Intent GridHomeIntent = new Intent(
															LoginPageActivity.this,
															GridHome.class);
													startActivity(GridHomeIntent);
													GridHome.Ismsgcout = true;
													LoginPageActivity.this
															.finish();
													overridePendingTransition(
															R.anim.slide_in,
															R.anim.slide_out);
													return;
												}
											}
											catch (Exception e) {
												Log.i("exception", e.toString());
											}
										}
									}
								}
							} catch (Exception e) {
								// Any exception from the result handling, including a null reply,
								// ends in this connection error dialog.
								showMessage("Error in connection", "Can not connect to Internet!");
								Log.e("Exception in Login page..", e.toString());
							}
						}
					}.start();
				}
				else
				{
					Toast.makeText(LoginPageActivity.this,"Field Can not be Blanked",Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * Prints the bytes of arg, in the platform charset, as one hexadecimal number, e.g. "AB" has
	 * bytes 0x41 0x42 and gives "4142"; an empty string is returned directly because BigInteger
	 * rejects an empty byte array.
	 */
	public String stringToHex(String arg) {
		if(arg!=null && arg.equals("")) {
			return "";
		} else {
			return String.format("%x", new BigInteger(arg.getBytes()));
		}
	}

	/**
	 * Posts to the main thread through mHandler, so worker threads may call it; any open progress
	 * dialog is dismissed first, and the OK button only closes the alert.
	 */
	public void showMessage(final String title, final String message) {
		mHandler.post(new Runnable() {
	 		public void run() {	 			
	 			try {
	 				if ( progress != null && progress.isShowing())
	 					progress.dismiss();
	 				
	 				AlertDialog.Builder b = new AlertDialog.Builder(LoginPageActivity.this);
	 				AlertDialog a = b.create();
					a.setTitle(title);
	 				a.setMessage(message);
	 				a.setButton(getString(R.string.ok),
	 						new DialogInterface.OnClickListener() {
	 							public void onClick(DialogInterface arg0,
	 									int arg1) {
	 							}
	 						});
	 				a.show();
	 				
	 			} catch (Exception e) {
	 				e.printStackTrace();
	 			}
	 		}
	 	});		
	}	
	
 	/**
 	 * Sends the pairs as a URL-encoded form POST and returns the reply body, each line ending in
 	 * "\n", or null when any exception occurs, since every catch is empty. A new DefaultHttpClient
 	 * per call means its cookie store holds only cookies from this response.
 	 */
 	public String httpPostRequest(String uri,
			List<NameValuePair> nameValuePair) {
		String result = null;
		PersistentCookieStore pcs = new PersistentCookieStore(this);
		
		try {
			HttpClient httpclient = new DefaultHttpClient();

			HttpPost httppost = new HttpPost(uri);

			httppost.setEntity(new UrlEncodedFormEntity(nameValuePair));
			
			if (httppost != null) {
				HttpResponse response = httpclient.execute(httppost);

				// The cast is needed because the HttpClient interface does not expose the cookie
				// store.
				cookies = ((AbstractHttpClient) httpclient).getCookieStore().getCookies();

				if (cookies.isEmpty()) {
					Log.e("No Values for Cookie", "no cookies received");
				} else {
					for (int i = 0; i < cookies.size(); i++) {
						// attendee_id is kept four ways: GridHome.attId, the static field,
						// PersistentConfig under "Attendee_id", and PersistentCookieStore.
						if (cookies.get(i).getName().contentEquals(
								"attendee_id")) {
							GridHome.attId = cookies.get(i).getValue();
							cookies_attId = cookies.get(i);
							PersistentConfig persistentconfig  = new PersistentConfig(getApplicationContext());
							persistentconfig.setCookie("Attendee_id",GridHome.attId);
							
							pcs.addCookie(cookies_attId);
							Log.e("Cookies of Attendee Id....",GridHome.attId);
						}
						if (cookies.get(i).getName().contentEquals("event_id")) {
							cookies_EventId = cookies.get(i);
							pcs.addCookie(cookies_EventId);
						}
						if (cookies.get(i).getName().contentEquals(
								"organization_id")) {
							cookies_ORGId = cookies.get(i);
							pcs.addCookie(cookies_ORGId);
						}
					}
				}
				if (response != null) {
					InputStream is = response.getEntity().getContent();
					result = convertStreamToString(is);
					is.close();
				}
				// Aborting releases the connection after the body has been read.
				httppost.abort();
			}
		} catch (SocketException e) {
			
		} catch (UnknownHostException e) {
			
		} catch (Exception e) {
			
		}
		return result;
	}

	/**
	 * Reads line by line in the platform charset and adds "\n" after each line, so "a\r\nb"
	 * becomes "a\nb\n".
	 */
	private String convertStreamToString(InputStream is) throws Exception {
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
	 * super.onBackPressed already finishes the activity; EventList is reopened only when the
	 * screen came from there.
	 */
	public void onBackPressed(){
		super.onBackPressed();
		if (fromEventList != null
				&& fromEventList.equals("yes")) {
			Intent intent = new Intent(
					LoginPageActivity.this,
					torbevo.ATA2012.EventList.class);
			startActivity(intent);
		}
		LoginPageActivity.this.finish();
	}

	/**
	 * Has the View-argument signature used by onClick attributes in layouts; loginPage true tells
	 * SettingClassActivity to act as the forgot-password screen.
	 */
	public void callForgotPasswordLink(View v){
		Intent forgetPasswordIntent = new Intent(LoginPageActivity.this, SettingClassActivity.class);
		forgetPasswordIntent.putExtra("loginPage", true);
		startActivity(forgetPasswordIntent);
	}
	
	public void callRegisterations(View v){
	
		// The registration address carries the current event id from ConstantData.
		String bannerGotoUrl = "http://www.events-host.example/events/register.php?event_id=" + ConstantData.EVENT_Id
				+ "&app=iphone";
		Intent bannerGoToIntent = new Intent(LoginPageActivity.this, SettingClassActivity.class);
		// loginPage false with bannerGotoUrl makes SettingClassActivity load the registration
		// page.
		bannerGoToIntent.putExtra("loginPage", false);
		bannerGoToIntent.putExtra("bannerGotoUrl", bannerGotoUrl);
		startActivity(bannerGoToIntent);
		Log.e("Call setting intent with url..", bannerGotoUrl);
	}
	
	 /**
	  * Loads the stored design records and keeps the "header" image as a drawable and the
	  * "inner_bg" background colour. The loop has no break, so a later record with the same id
	  * replaces an earlier one. On failure both fields keep their previous values, null on first
	  * use.
	  */
	 public void setAppImageFromDB(){
	  		try{
	  			AppDataProcessor adp = new AppDataProcessor();
	  			adp.getJSONStringFromDB(LoginPageActivity.this);
	  			try{
	  				for (DesignApplicationData add : AppDataProcessor.dad){										
	  					String ImageName = add.getTemp_id();
	  					
	  					if(ImageName.equals("header")){
	  						byte [] app_header_image =add.getTemp_image();									
	  						Resources res1 = getResources();		
	  						app_header_image_BD =new BitmapDrawable(res1, BitmapFactory.decodeByteArray(app_header_image, 0, app_header_image.length));
	  					}
	  					if(ImageName.equals("inner_bg")){
	  						appBgColor = add.getAppBgColor();
	  						Log.e("appBgColor in login page...", appBgColor);
	  					}
	  				}
	  			}catch(Exception e){
	  				Log.e("Execption in setAppImageFromDB()", e.toString());
	  			}		
	  		}catch(Exception e){
	  			e.printStackTrace();
	  		}
	  	}
	 
	 	/**
	 	 * Wrapper over the private "prefs_file" preferences; as a non-static inner class it needs
	 	 * an activity instance to be created.
	 	 */
	 	public class PersistentConfig {

			private static final String PREFS_NAME = "prefs_file";
			private SharedPreferences settings;
			
			public PersistentConfig(Context context) {
				settings = context.getSharedPreferences(PREFS_NAME, Activity.MODE_PRIVATE);
			}
			
			public String getCookieString(String Name) {
				// A missing key gives an empty string instead of null.
				return settings.getString(Name, "");
			}

			public void setCookie(String Name,String cookie){
				SharedPreferences.Editor editor = settings.edit();
				editor.putString(Name, cookie);
				// commit writes synchronously on the calling thread, which here is the login
				// thread.
				editor.commit();
			}

	 	}
}
