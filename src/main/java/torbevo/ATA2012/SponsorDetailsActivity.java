/*
 * Shows one sponsor's detail screen. It finds the sponsor in GridHome.sponsorList by the id passed
 * in the launching intent, logs a view event through ReportDataProcessor, and fills the name,
 * type, description, phone and image views. It also applies theme drawables and colours taken from
 * GridHome. The sponsor's resource links are attached in a task posted to the main-thread handler,
 * and tapping one calls sponsorResources, which picks a viewer from the file extension. PDF and
 * PPT resources are downloaded on a worker thread through Utility.downloadFile, and the result
 * code it returns is handled back on the main thread to open a viewer or show a message.
 */
package torbevo.ATA2012;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.view.WindowManager.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import torbevo.ATA2012.data.ConstantData;
import torbevo.ATA2012.data.ImageLoader;
import torbevo.ATA2012.data.ReportDataProcessor;
import torbevo.ATA2012.data.SponsorData;
import torbevo.ATA2012.data.SponsorLinkAdapter;
import torbevo.ATA2012.data.Utility;
import torbevo.ATA2012.data.mapList;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Responsible for displaying the detailed information  of sponsor
 */
public class SponsorDetailsActivity extends Activity {

	/**
	 * The sponsor whose id matches the intent extra; later steps use it without a null check, so a
	 * matching entry must already exist in GridHome.sponsorList before this activity starts.
	 */
	SponsorData sponsorDetailsObj;
	/**
	 * Created along with the activity on the main thread, so every Runnable posted to it runs
	 * there, including the results that download threads hand back.
	 */
	Handler handler = new Handler();
	List<mapList> mapSponsorList;
	String imgUrl;
	ProgressDialog progressDialog;
	String[] urls = new String[0];
	String Sponsor_id;
	/**
	 * mFileName and type are set by sponsorResources from the last clicked resource URL, and the
	 * posted download callbacks read them again to build the local file path.
	 */
	String mFileName = "";
	/**
	 * Written by a download thread and read by the Runnable that thread posts afterwards. The
	 * codes handled are 0 for the sdcard message, 1 or 2 to open the file, 3 for a load failure
	 * and 4 for the connection alert.
	 */
	int resultCode;
	String type = "";

	@Override
	protected void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.sponsor_layout);
		this.getWindow().setSoftInputMode(
				LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

		Intent intent = getIntent();
		// grabbing the sponsor id from intent
		try {
			Sponsor_id = intent.getStringExtra("Sponsor_id");
		} catch (Exception ex) {
		}

		// Linear search that stops at the first sponsor whose id equals the extra. A missing extra
		// leaves Sponsor_id null, and then nothing matches.
		for (int i = 0; i < GridHome.sponsorList.size(); i++) {
			if (GridHome.sponsorList.get(i).getSponsor_id().equals(Sponsor_id)) {
				sponsorDetailsObj = GridHome.sponsorList.get(i);
				break;
			}
		}
		
		
		Date date = new Date();
		ReportDataProcessor rdp = new ReportDataProcessor(this);
		// Records one SPONSOR_DETAIL_VIEW row each time the activity is created, stamped with
		// Timestamp.toString, which has the form yyyy-mm-dd hh:mm:ss.fffffffff.
		rdp.new ReportDataHelper(SponsorDetailsActivity.this)
		.insertTrackReportIntoDB(
				GridHome.attId,
				sponsorDetailsObj.getSponsor_id(),
				"SPONSOR_DETAIL_VIEW",
				ConstantData.EVENT_Id,
				ConstantData.DEVICEID,
				new Timestamp(date.getTime()).toString());

		// Creating Custom HeaderLayout for Exhibitor Details page
		View exhibitorDetailHeaderId = findViewById(R.id.exhibitorDetailHeaderId);
		// If the header drawable is null, calling equals on it throws, and the empty catch keeps
		// the layout's default header background.
		try {
			if (!GridHome.app_header_image_BD.equals(null)) {
				exhibitorDetailHeaderId
						.setBackgroundDrawable(GridHome.app_header_image_BD);
				Log.e("Changed the top_nav_header at run time",
						"Changed the top_nav_header at run time");
			}
		} catch (Exception e) {
		}

		// Creating Custom BackgroundLayout for exhibitor page
		View exhibitorDetailLayoutId = findViewById(R.id.exhibitorDetailLayoutId);
		try {
			// Zero stands for "no colour configured", so a colour whose int value is 0 can never
			// be applied here.
			if (GridHome.appBgColorCode != 0) {
				exhibitorDetailLayoutId
						.setBackgroundColor(GridHome.appBgColorCode);
				Log.e("Changed the app_background_image_BD at run time",
						"Changed the app_background_image_BD at run time");
			}
		} catch (Exception e) {
		}

		// Displaying sponsor name in boldStyle
		TextView nameText = (TextView) findViewById(R.id.exb_txt_01);
		nameText.setTypeface(ConstantData.typeface, Typeface.BOLD);

		TextView typeText = (TextView) findViewById(R.id.exb_txt_02);
		typeText.setTypeface(ConstantData.typeface, Typeface.NORMAL);

		TextView des_txt = (TextView) findViewById(R.id.exb_desc);
		des_txt.setTypeface(ConstantData.typeface, Typeface.NORMAL);
		nameText.setText(sponsorDetailsObj.getName());

		typeText.setText(sponsorDetailsObj.getType());
		des_txt.setText(Html.fromHtml(sponsorDetailsObj.getDescription())
				.toString());
		
		// Creating Custom BackgroundLayout for exhibitor description area
		TextView headerOfDescription = (TextView) findViewById(R.id.headerOfDescription);
		// An empty theme string skips the colour change. Color.parseColor throws on text it cannot
		// parse, and the catch then keeps the layout colour.
		try {
			if (!GridHome.color_theme.equals(""))
				headerOfDescription.setBackgroundColor(Color
						.parseColor(GridHome.color_theme));

		} catch (Exception e) {
		}
		
		// An empty description hides both the description text and its header.
		try {
			if ((sponsorDetailsObj.getDescription().length()) == 0
					&& sponsorDetailsObj.getDescription().equals("")) {

				des_txt.setVisibility(View.GONE);
				headerOfDescription = (TextView) findViewById(R.id.headerOfDescription);
				headerOfDescription.setVisibility(View.GONE);
			}
		} catch (Exception ex) {
			
		}
		
		// Creating Custom BackgroundLayout for resources title area
		final TextView resources_Title = (TextView) findViewById(R.id.resourcesTitleId);
		try {
			if (!GridHome.color_theme.equals(""))
				resources_Title.setBackgroundColor(Color
						.parseColor(GridHome.color_theme));

		} catch (Exception e) {
		}
		
		// The layout also holds an attendee header and list that are not used for sponsors, so
		// both are hidden.
		TextView headerOfAttendee = (TextView)findViewById(R.id.headerOfAttendee);
		final ListView attendee_list = (ListView)findViewById(R.id.attendee_list);
		headerOfAttendee.setVisibility(View.GONE);
		attendee_list.setVisibility(View.GONE);
		// Go Back to the previous screen by clicking back button
		Button btn = (Button) findViewById(R.id.exb_back_btn);
		try {
			if (!GridHome.app_back_button.equals(null)) {
				btn.setBackgroundDrawable(GridHome.app_back_button);
				Log.e("Changed the back button at run time",
						"Changed the back button at run time");
			}
		} catch (Exception e) {
		}
		btn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				SponsorDetailsActivity.this.finish();
			}
		});
		TextView sponsor_primary_phone = (TextView)findViewById(R.id.att_primary_phone);
		// The phone view keeps its layout text unless the sponsor has a non-empty contact phone.
		if(!sponsorDetailsObj.getContact_phone().equals(""))
		{
			sponsor_primary_phone.setText(sponsorDetailsObj.getContact_phone());
		}
		// The list gives the posted task a final reference from which it reads the sponsor's map
		// list.
		final List<SponsorData> sponsorMapList = new ArrayList<>();
		sponsorMapList.add(sponsorDetailsObj);
		final ListView view = (ListView)findViewById(R.id.exhibitor_resoucrec_list);
		mapSponsorList = sponsorMapList.get(0).getMapListOfSponsor();
		if(mapSponsorList == null)
			mapSponsorList = new ArrayList<>();
		try {
			sponsorMapList.add(sponsorDetailsObj);
			// Posting defers the adapter setup until after the current onCreate pass, still on the
			// main thread.
			handler.post(new Runnable() {
					@Override
					public void run(){

					try{
						
						final List<mapList> mapSponsorList = sponsorMapList.get(0).getMapListOfSponsor();
						// When there are no resource links the title is hidden, but the empty
						// adapter is still attached.
						if (mapSponsorList.isEmpty())
							resources_Title.setVisibility(View.GONE);
						ListView listvw = (ListView)findViewById(R.id.exhibitor_resoucrec_list);
				    	SponsorLinkAdapter adapter = new SponsorLinkAdapter(SponsorDetailsActivity.this, urls, mapSponsorList,sponsorDetailsObj.getSponsor_id());
				    	listvw.setAdapter(adapter);
				    	//Calling a method to handle the height and initialize in expanded mode
				    	Utility.setListViewHeightBasedOnChildren(listvw);
				    	//listener for ListItem for handling Map
				    	listvw.setOnItemClickListener(new AdapterView.OnItemClickListener() {
								
				    		@Override
							public void onItemClick(AdapterView<?> arg0, View arg1,
									int pos, long arg3) {

								
								// The name and URL are trimmed before dispatch, so
								// sponsorResources never sees surrounding whitespace.
								String map_name = mapSponsorList.get(pos).getMapName().trim();
								String map_url = mapSponsorList.get(pos).getMapUrl().trim();
								sponsorResources(map_name, map_url, sponsorDetailsObj);
								}
							});
			    	}catch(Exception ex){
			    		// Any failure while building the list, such as a null map list, hides the
			    		// resources title.
			    		resources_Title.setVisibility(View.GONE);
			    	}
				
					if (progressDialog != null && progressDialog.isShowing())
					{
						progressDialog.dismiss();
					}
			  }
			});
    	}catch(Exception ex){
    		Log.e("Sessions link list is empty..",ex.toString());
    	}


		final String websiteURL = sponsorDetailsObj.getWeburl();
		final Button websiteBtn = (Button) findViewById(R.id.exb_web_btn);
		// The website button shows only for a non-null, non-empty URL and is hidden otherwise.
		if (websiteURL != null && !websiteURL.equals("")) {
			websiteBtn.setVisibility(View.VISIBLE);
			websiteBtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {

					handler.post(new Runnable() {

						public void run() {

							Date date = new Date();
							ReportDataProcessor rdp = new ReportDataProcessor(SponsorDetailsActivity.this);
							long res = rdp.new ReportDataHelper(SponsorDetailsActivity.this)
							.insertTrackReportIntoDB(
									GridHome.attId,
									sponsorDetailsObj.getSponsor_id(),
									"SPONSOR_WEBSITE_CLICK",
									ConstantData.EVENT_Id,
									ConstantData.DEVICEID,
									new Timestamp(date.getTime()).toString());
							Log.e("Track Inserted result into db..",
									"" + res);
							String type = "";
							try {
								if (websiteURL.substring(
										websiteURL.lastIndexOf("."),
										websiteURL.length()) != null) {

									String file_ext = websiteURL.substring(
											websiteURL.lastIndexOf("."),
											websiteURL.length());
									Log.e("Url file_ext:-", file_ext);
									type = file_ext.substring(1,
											file_ext.length());
									Log.e("Url type:-", type);
								}
							} catch (Exception ex) {
								Log.e("Exception in type:-", ex.toString());
							}

							// Only 3gp and mp4 go to VideoActivity with the raw URL. Everything
							// else, including an empty type, opens in MapWebActivity.
							if ((!type.equals("3gp") && !type.equals("mp4"))) {

								String finalUrl;
								// Add http:// preffix to map url
								if (websiteURL.contains("http://")
										|| websiteURL.contains("https://"))
									finalUrl = websiteURL;
								else
									finalUrl = "http://" + websiteURL;

								Intent mapWebIntent = new Intent(
										SponsorDetailsActivity.this,
										MapWebActivity.class);
								mapWebIntent.putExtra("mapUrl", finalUrl);
								startActivity(mapWebIntent);
							} else {

								Intent VideoActivityIntent = new Intent(
										SponsorDetailsActivity.this,
										VideoActivity.class);
								VideoActivityIntent.putExtra("videoUrl",
										websiteURL);
								startActivity(VideoActivityIntent);
							}

						}
					});
				}
			});
		} else {
			websiteBtn.setVisibility(View.GONE);
		}

		// Sponsor image to display on sponsor page
		final ImageView sponsorImage = (ImageView) findViewById(R.id.exb_img_01);
		// Only the first event's flag is read. 'n' in any letter case shows the image, and any
		// other value hides it.
		if (GridHome.eventList.get(0).getHide_sponsor_images().equalsIgnoreCase("n")){
			
			sponsorImage.setVisibility(View.VISIBLE);
			String image = sponsorDetailsObj.getUrl();
			// An empty image URL shows the bundled no_image_1 placeholder instead of starting
			// ImageLoader.
			if (!sponsorDetailsObj.getUrl().equals("")) {
				sponsorImage.setTag(image);
				ImageLoader im = new ImageLoader(this);
				im.DisplayImage(image, this, sponsorImage, null);
			} else {
				sponsorImage.setImageResource(R.drawable.no_image_1);
			}
		}else {
			sponsorImage.setVisibility(View.GONE);
		}
	}
	
	public void onBackPressed() {
		super.onBackPressed();
		SponsorDetailsActivity.this.finish();
	}

	/**
	 * Opens the URL's content stream and decodes it into a Drawable on the calling thread, closing
	 * the stream in finally. A malformed URL or an I/O error leaves image null, which is returned.
	 */
	public Drawable createDrawableFromURL(String urlString) {
		Drawable image = null;
		try {
			URL url = new URL(urlString);
			InputStream in = (InputStream) url.getContent();
			try {
				image = Drawable.createFromStream(in, "src");
			} finally {
				in.close();
			}
		} catch (MalformedURLException e) {
		} catch (IOException e) {
		}
		return image;
	}
	/**
	 * Opens a sponsor resource: downloads and shows ppt/pdf files, plays videos
	 * or shows any other link in a web view.
	 * @param name
	 * @param url
	 * @param edata
	 */
	public void sponsorResources(final String name, final String url,
			final SponsorData edata) {
		final String map_name = name;
		final String map_url = url;
		// Takes the text after the last '=', so 'map.php?id=12' gives '12'. Without an '=',
		// lastIndexOf returns -1 and the whole URL is kept.
		String mapparam_id = map_url.substring(map_url.lastIndexOf("=") + 1,
				map_url.length()).toString();

		 try{
		 mFileName = map_url.substring(map_url.lastIndexOf("/") + 1,
		 map_url.lastIndexOf("."));
		 mFileName = mFileName+"-"+edata.getSponsor_id();

		 String
		 file_ext=map_url.substring( map_url.lastIndexOf("."),map_url.length());
		 Log.e("Url file_ext:-", file_ext);
		 type = file_ext.substring(1,file_ext.length());
		 Log.e("Url type:-", type);
		 }catch(Exception ex){
			 type = "";
		 mFileName = "";
		 }

		if (type.equals("pdf")) {
			// API-LEVEL check
			if (android.os.Build.VERSION.SDK_INT <= 8) {
				Intent mapIntent = new Intent(
						SponsorDetailsActivity.this, MapWebActivity.class);
				mapIntent.putExtra("name", map_name);
				mapIntent.putExtra("mapUrl", map_url);
				mapIntent.putExtra("MapParamId", mapparam_id);
				mapIntent.putExtra("mapintractive", "y");

				MapWebActivity.Ismap = true;
				startActivity(mapIntent);
			} else {

				// The dialog cannot be cancelled, so it blocks input until the posted callback
				// dismisses it. That dismiss sits in a try so a failure there does not stop the
				// result handling.
				final ProgressDialog mProgress = new ProgressDialog(SponsorDetailsActivity.this);
				mProgress.setMessage("Loading...");
				mProgress.setCancelable(false);
				mProgress.show();
				Thread t = new Thread() {
					public void run() {

						// The download blocks, so it runs off the main thread, and all UI work
						// that depends on resultCode is posted back through handler.
						resultCode = Utility.downloadFile(SponsorDetailsActivity.this,
								map_name.trim(), map_url.trim(), type, edata.getSponsor_id());
						handler.post(new Runnable() {
							public void run() {
								try {
									mProgress.dismiss();
								} catch (Exception e) {
								}
								if (resultCode == 0)
									Toast.makeText(SponsorDetailsActivity.this,
											"Please insert a sdcard first.",
											Toast.LENGTH_SHORT).show();
								else if (resultCode == 1 || resultCode == 2) {
									try {
										// The viewer is pointed at /sdcard/ plus BASE_FOLDER plus
										// mFileName.type, for example .../guide-7.pdf, and the
										// path is sent both as the Uri data and as the path extra.
										File f = new File("/sdcard/"
												+ ConstantData.BASE_FOLDER
												+ "/"
												+ mFileName+"."+type);
										Uri uri = Uri
												.parse(f.getAbsolutePath());
										Intent intent = new Intent(
												SponsorDetailsActivity.this,
												com.artifex.mupdfdemo.MuPDFActivity.class);
										intent.setAction(Intent.ACTION_VIEW);
										intent.setData(uri);
										intent.putExtra("path", "/sdcard/"
												+ ConstantData.BASE_FOLDER
												+ "/" + mFileName+"."+type);
										intent.putExtra("fileName", mFileName);
										intent.putExtra("fileURL", map_url.trim());
										intent
											.putExtra("eventID", ConstantData.EVENT_Id);
										intent
											.putExtra("sessionID", edata.getSponsor_id());
										intent.putExtra("appartFromSessions", "true");
										startActivity(intent);
									} catch (Exception ex) {
										Toast.makeText(
												SponsorDetailsActivity.this,
												"Unable to load file",
												Toast.LENGTH_SHORT).show();
									}
								} else if (resultCode == 3) {
									// Failure
									Toast.makeText(SponsorDetailsActivity.this,
											"Unable to load file.",
											Toast.LENGTH_SHORT).show();
								} else if (resultCode == 4) {
									AlertDialog.Builder b = new AlertDialog.Builder(
											SponsorDetailsActivity.this);
									b.setTitle("Connection Unavailable");
									b.setMessage("Some features of app may not work.");
									// The OK listener is empty, so the button only closes the
									// dialog.
									b.setPositiveButton(
											getString(R.string.ok),
											new DialogInterface.OnClickListener() {
												public void onClick(
														DialogInterface arg0,
														int arg1) {
												}
											});
									b.show();
								}
							}
						});
					}
				};
				t.start();

			}
		} else if (type.equals("ppt")) {
			// PPT follows the same download flow as PDF, but with no SDK-level fallback. It opens
			// the file in the poiandroid MainActivity and sets no Uri data.
			final ProgressDialog mProgress = new ProgressDialog(SponsorDetailsActivity.this);
			mProgress.setMessage("Loading...");
			mProgress.setCancelable(false);
			mProgress.show();
			Thread t = new Thread() {
				public void run() {

					resultCode = Utility.downloadFile(SponsorDetailsActivity.this, map_name.trim(),
							map_url.trim(), type, edata.getSponsor_id());
					handler.post(new Runnable() {
						public void run() {
							try {
								mProgress.dismiss();
							} catch (Exception e) {
							}
							if (resultCode == 0)
								Toast.makeText(SponsorDetailsActivity.this,
										"Please insert a sdcard first.",
										Toast.LENGTH_SHORT).show();
							else if (resultCode == 1 || resultCode == 2) {
								try {
									Intent mapIntent = new Intent(
											SponsorDetailsActivity.this,
											com.obrotia.poiandroid.MainActivity.class);
									mapIntent.putExtra("path", "/sdcard/"
											+ ConstantData.BASE_FOLDER + "/"
											+ mFileName + "."+type);
									mapIntent.putExtra("fileName", mFileName);
									mapIntent.putExtra("fileURL", map_url.trim());
									mapIntent.putExtra("eventID", ConstantData.EVENT_Id);
									mapIntent
											.putExtra("sessionID", edata.getSponsor_id());
									mapIntent.putExtra("appartFromSessions", "true");
									startActivity(mapIntent);
								} catch (Exception ex) {
									Toast.makeText(SponsorDetailsActivity.this,
											"Unable to load file",
											Toast.LENGTH_SHORT).show();
								}
							} else if (resultCode == 3) {
								// Failure
								Toast.makeText(SponsorDetailsActivity.this,
										"Unable to load file",
										Toast.LENGTH_SHORT).show();
							} else if (resultCode == 4) {
								AlertDialog.Builder b = new AlertDialog.Builder(
										SponsorDetailsActivity.this);
								b.setTitle("Connection Unavailable");
								b.setMessage("Some features of app may not work.");
								b.setPositiveButton(getString(R.string.ok),
										new DialogInterface.OnClickListener() {
											public void onClick(
													DialogInterface arg0,
													int arg1) {
											}
										});
								b.show();
							}
						}
					});
				}
			};
			t.start();
		}else if (type.equals("3gp") || type.equals("mp4"))	 {

			// A video is not downloaded; the untrimmed resource URL goes straight to
			// VideoActivity.
			Intent VideoActivityIntent = new Intent(SponsorDetailsActivity.this,
					VideoActivity.class);
			VideoActivityIntent.putExtra("videoUrl", map_url);
			startActivity(VideoActivityIntent);

		} else {
			// Any other or unreadable extension opens in MapWebActivity, and the static
			// MapWebActivity.Ismap is set to true before each start from this class.
			Intent mapIntent = new Intent(
					SponsorDetailsActivity.this, MapWebActivity.class);
			mapIntent.putExtra("name", map_name);
			mapIntent.putExtra("mapUrl", map_url);
			mapIntent.putExtra("MapParamId", mapparam_id);
			mapIntent.putExtra("mapintractive", "y");

			MapWebActivity.Ismap = true;
			startActivity(mapIntent);
		}

	}
}
