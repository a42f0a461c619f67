/*
 * Shows one URL, passed in the launching intent, inside a WebView, and picks how to show it from
 * the URL itself. A YouTube link with a "v" parameter is handed to the YouTube app. Document
 * extensions are wrapped in the Google Docs viewer. Images are embedded in a small HTML page. URLs
 * containing "interactive" are either loaded live while a background thread mirrors the page and
 * its sibling files to external storage, or reloaded from that copy when offline. Every other URL
 * loads directly. Loading goes through addCookies or addCookiesWithLoadData, which attach the
 * stored attendee cookie. Links inside interactive maps that name exhibitors or sessions open list
 * screens, after filling the shared GridHome lists from the local database.
 */
package torbevo.ATA2012;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;
import android.widget.VideoView;

import torbevo.ATA2012.data.ConstantData;
import torbevo.ATA2012.data.ExhibitorDataProcessor;
import torbevo.ATA2012.data.ScheduleData;
import torbevo.ATA2012.data.SpeakerDataProcessor;
import torbevo.ATA2012.data.Utility;
import torbevo.ATA2012.data.scheduleDataProcesser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.http.cookie.Cookie;

public class MapWebActivity extends Activity {
	/**
	 * Shared across instances because it is static; no method here reads or writes it.
	 */
	public static ArrayList<ScheduleData> mapSessionList = new ArrayList<ScheduleData>();
	/**
	 * A caller sets this to true before starting the activity so that onCreate reads the
	 * "MapParamId" extra; the offline interactive branch clears it once it has loaded the saved
	 * page with that parameter.
	 */
	public static boolean Ismap = false;

	/**
	 * The one WebView that every branch configures and loads; addCookies, addCookiesWithLoadData
	 * and HelloWebViewClient all act on it through this field.
	 */
	WebView mapsimage;
	LinearLayout mapWebLayoutId;
	/**
	 * Target of the drawable posted by sessions_list and speakers_list when the database result is
	 * "-111".
	 */
	LinearLayout lin1;
	/**
	 * Taken from the "mapUrl" extra, given an http scheme when it has none, and for document types
	 * rewritten to a viewer URL before loading.
	 */
	String mapUrl = "";
	String map_name = "";
	/**
	 * Extension without its dot, e.g. "html" or "pdf"; it selects the display branch in onCreate
	 * and is reset to "" when URL parsing throws.
	 */
	String type;
	/**
	 * Appended as "?param=" to the saved HTML file when the map is opened offline.
	 */
	String Mapparam_Id = "";
	public Handler mHandler = null;
	/**
	 * Shown before any loading starts; each WebViewClient dismisses it in onPageFinished, and the
	 * offline branch dismisses it right after starting the file load.
	 */
	ProgressDialog dialog;
	/**
	 * Copy of mapUrl taken when the download thread is created; Save_to_SD compares against it to
	 * recognise the page itself and save it as "<map_name>.html".
	 */
	String saveMapUrl;
	public File rootFolder;
	/**
	 * Sibling URLs derived in the download thread; Save_to_SD matches each requested URL against
	 * these fields to choose its local file name, so each one must be assigned before its own
	 * Save_to_SD call.
	 */
	String xmlUrl, bgUrl, pinUrl, jQueryUrl;
	/**
	 * Reused by every Save_to_SD call, and therefore written from the download thread.
	 */
	URL url;
	OutputStream output;

	/**
	 * Set from the "mapintractive" extra; "y" (any case) turns on offline saving and loading for
	 * interactive maps, and "n" is used when the extra is absent.
	 */
	String mapIntractive = "";
	/**
	 * Ids parsed from the last path segment of a session link, split on "@"; the list is replaced
	 * on every such link and passed on to MapSessionList.
	 */
	public ArrayList<String> sessionId = new ArrayList<String>();
	/**
	 * Value of the "v" query parameter of mapUrl; when it is non-empty, the YouTube app is
	 * launched and the WebView is not loaded.
	 */
	private String videoId = "";

	private String extStorageDirectory;

	/**
	 * Applies runtime theming and then runs a single dispatch over videoId, type and mapUrl. Each
	 * branch configures mapsimage, installs a client, and starts loading. Exceptions are caught at
	 * several levels, so a failure in one step leaves the screen partly set up rather than
	 * crashing.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.maps);
		View mapHeaderId = findViewById(R.id.mapWebHeaderId);

		// Applies the header drawable configured in GridHome; if this throws, the empty catch
		// leaves the layout's default header in place.
		try {
			if (!GridHome.app_header_image_BD.equals(null)) {
				mapHeaderId.setBackgroundDrawable(GridHome.app_header_image_BD);
				Log.e("Changed the top_nav_header at run time",
						"Changed the top_nav_header at run time");

			}
		} catch (Exception e) {
		}
		/* To change the background color at RunTime */
		View mapLayoutId = findViewById(R.id.mapWebLayoutId);
		try {
			// A color code of 0 means no runtime color is configured, so the layout keeps its own
			// background.
			if (GridHome.appBgColorCode != 0) {
				mapLayoutId.setBackgroundColor(GridHome.appBgColorCode);

				Log.e("Changed the app_background_image_BD at run time",
						"Changed the app_background_image_BD at run time");
			}
		} catch (Exception e) {
			Log.e("Execption in app_background_image_BD image...", e.toString());
		}
		try {
			mapsimage = (WebView) findViewById(R.id.mapsimage);
			mapWebLayoutId = (LinearLayout) findViewById(R.id.mapWebLayoutId);
			Button map_back_btn = (Button) findViewById(R.id.maps_eventListBtn);
			/* To change the back button background at RunTime */
			try {

				if (!GridHome.app_back_button.equals(null)) {
					map_back_btn.setBackgroundDrawable(GridHome.app_back_button);

					Log.e("Changed the back button at run time",
							"Changed the back button at run time");
				}
			} catch (Exception e) {
			}

			Intent intent = getIntent();
			mapUrl = intent.getStringExtra("mapUrl");
			if (!mapUrl.contains("https") && !mapUrl.contains("http"))
				mapUrl = "http://" + mapUrl;

			intent.getStringExtra("name");
			// Read once here; every interactive branch below tests it case-insensitively against
			// "y".
			mapIntractive = intent.getStringExtra("mapintractive");
			if (mapIntractive == null)
				mapIntractive = "n";

			if (Ismap)
				Mapparam_Id = intent.getStringExtra("MapParamId");

			try {
				Uri uri = Uri.parse(mapUrl);
				videoId = uri.getQueryParameter("v");
				try {
					if (videoId == null) {
						videoId = "";
					}
				} catch (Exception e) {
					videoId = "";
					Log.e("null value for V", e.toString());
				}
			} catch (Exception e) {
			}

			// extension of url
			String file_ext = "";
			try {

				if (mapUrl.substring(mapUrl.lastIndexOf("/"),
						mapUrl.lastIndexOf(".")) != null) {
					map_name = (mapUrl.substring((mapUrl.lastIndexOf("/") + 1),
							mapUrl.lastIndexOf(".")));
					Log.e("map_name", map_name);
				}
				if (mapUrl.substring(mapUrl.lastIndexOf("."), mapUrl.length()) != null) {

					file_ext = mapUrl.substring(mapUrl.lastIndexOf("."),
							mapUrl.length());

					Log.e("Url file_ext:-", file_ext);

					type = file_ext.substring(1, file_ext.length());

					Log.e("Url type:-", type);
				}
			} catch (Exception e) {
				Log.e("Exception in type:-", e.toString());
				type = "";
				map_name = "";
			}

			// Cancelable, so the user can close the spinner with back if the page never finishes
			// loading.
			try {
				dialog = ProgressDialog.show(MapWebActivity.this, "",
						"Please wait...", true);
				dialog.setCancelable(true);
				dialog.show();
			} catch (Exception e) {
			}
			try {
				// The YouTube case takes priority over the extension checks: a watch URL goes to
				// the app whatever its path looks like.
				if (!videoId.equals("")) {
					Intent localIntent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("vnd.youtube:"
									+ videoId));
					localIntent.putExtra("VIDEO_ID", videoId);
					startActivity(localIntent);
					Log.i("play the utube video..", "Video Playing in utube......");

				} else {
					// Document types are compared case-sensitively here, while image types below
					// ignore case.
					if (type.equals("pdf") || type.equals("docx")
							|| type.equals("pptx") || type.equals("ppt")
							|| type.equals("doc")) {

						if (!mapUrl.contains("http://")
								&& !mapUrl.contains("https://"))
							mapUrl = "http://" + mapUrl;

						mapUrl = "http://docs.google.com/viewer?url=" + mapUrl;

						Log.e("Pdf map url..", mapUrl);

						WebSettings pdfSettings = mapsimage.getSettings();
						pdfSettings.setJavaScriptEnabled(true);
						pdfSettings.setBuiltInZoomControls(true);
						pdfSettings.setJavaScriptCanOpenWindowsAutomatically(true);
						pdfSettings.setPluginState(WebSettings.PluginState.ON);
						mapsimage.getSettings().setSupportMultipleWindows(true);
						mapsimage.getSettings().setPluginsEnabled(true);
						mapsimage.getSettings().setUseWideViewPort(true);
						mapsimage.getSettings().setAllowFileAccess(true);

						try {
							// "map_key" is shown at 100% so it fills the view; every other page
							// starts at 75%.
							if (map_name.equals("map_key")) {
								mapsimage.setInitialScale(100);
							} else {
								mapsimage.setInitialScale(75);
							}
						} catch (Exception e) {
						}
						// The user agent is set to "Android" for the viewer page.
						pdfSettings.setUserAgentString("Android");
						// Keeps every link inside this WebView by loading it here and returning
						// true; the dialog is dismissed once any page finishes.
						mapsimage.setWebViewClient(new WebViewClient() {
							@Override
							public boolean shouldOverrideUrlLoading(
									WebView view, String url) {
								view.loadUrl(url);
								return true;
							}

							@Override
							public void onPageFinished(WebView view, String url) {
								try {
									if (dialog != null && dialog.isShowing()) {
										dialog.dismiss();
									}
								} catch (Exception e) {

								}
							}
						});
						mapsimage.getSettings().setAllowFileAccess(true);
						// Performs the actual load of mapUrl, with the attendee cookie when one is
						// stored.
						addCookies();

					} else if (type.equalsIgnoreCase("jpg")
							|| type.equalsIgnoreCase("png")
							|| type.equalsIgnoreCase("jpeg")
							|| type.equalsIgnoreCase("bmp")) {

						// Images are not loaded as pages; addCookiesWithLoadData wraps the URL in
						// an img tag and loads that HTML.
						if (!mapUrl.contains("http"))
							mapUrl = "http://" + mapUrl;

						WebSettings mapsettings = mapsimage.getSettings();
						mapsettings.setJavaScriptEnabled(true);
						mapsettings.setBuiltInZoomControls(true);
						mapsettings.setJavaScriptCanOpenWindowsAutomatically(true);
						mapsettings.setPluginState(WebSettings.PluginState.ON);
						mapsimage.getSettings().setSupportMultipleWindows(true);
						mapsimage.getSettings().setPluginsEnabled(true);
						mapsimage.getSettings().setUseWideViewPort(true);
						mapsimage.getSettings().setAllowFileAccess(true);

						try {
							if (map_name.equals("map_key")) {
								mapsimage.setInitialScale(100);
							} else {
								mapsimage.setInitialScale(75);
							}
						} catch (Exception e) {
						}
						mapsimage.setWebViewClient(new WebViewClient() {
							@Override
							public boolean shouldOverrideUrlLoading(
									WebView view, String url) {
								view.loadUrl(url);
								return true;
							}

							@Override
							public void onPageFinished(WebView view, String url) {
								try {
									if (dialog != null && dialog.isShowing()) {
										dialog.dismiss();
									}
								} catch (Exception e) {

								}
							}
						});
						mapsimage.getSettings().setAllowFileAccess(true);
						// Loads through loadData rather than loadUrl, so the image sits inside
						// generated markup.
						addCookiesWithLoadData();
					} else if (mapUrl.contains("interactive")) {
						// the local folder is needed both for saving (online) and loading (offline)
						if (mapIntractive.equalsIgnoreCase("y")) {
							// Folder path is external storage, then ConstantData.BASE_FOLDER, then
							// "<map_name>MapFolder", e.g. ".../hallMapFolder". mkdirs does nothing
							// when the folder already exists. Both the save and the offline load
							// use this same folder.
							extStorageDirectory = Environment
									.getExternalStorageDirectory().toString()
									+ File.separator + ConstantData.BASE_FOLDER;
							rootFolder = new File(extStorageDirectory + "/"
									+ map_name + "MapFolder");
							rootFolder.mkdirs();
						}
						// Online with saving enabled: the files are mirrored on a background
						// thread while the live page loads below in the same pass.
						if (mapIntractive.equalsIgnoreCase("y")
								&& Utility.checkInternetConection(this)) {

							saveMapUrl = mapUrl;
							// downloads the map page and its resources for offline use
							Thread thread = new Thread() {
								// Network access runs off the UI thread. The thread and the UI
								// share the URL fields, and the page URL is saved first.
								@Override
								public void run() {

									try {

										Save_to_SD(rootFolder, saveMapUrl);
										xmlUrl = saveMapUrl
												.replace(
														mapUrl.substring(
																mapUrl.lastIndexOf("."),
																mapUrl.length()),
														".xml");
										Log.e("xml url to save in sdcard",
												xmlUrl);
										Save_to_SD(rootFolder, xmlUrl);
										bgUrl = saveMapUrl
												.replace(
														mapUrl.substring(
																mapUrl.lastIndexOf("."),
																mapUrl.length()),
														"_bg.png");
										Save_to_SD(rootFolder, bgUrl);
										pinUrl = saveMapUrl
												.replace(
														mapUrl.substring(
																mapUrl.lastIndexOf("."),
																mapUrl.length()),
														"_pin.png");
										Save_to_SD(rootFolder, pinUrl);
										// Runs only when the URL does not end in "/"; the last
										// segment "hall.html" is replaced by "jquery.js", and the
										// file is saved as rootFolder/jquery.js without the
										// map_name prefix.
										if (mapUrl.lastIndexOf("/") != mapUrl
												.length() - 1) {
											jQueryUrl = saveMapUrl
													.replace(
															mapUrl.substring(
																	mapUrl.lastIndexOf("/") + 1,
																	mapUrl.length()),
															"jquery.js");
											Save_to_SD(rootFolder, jQueryUrl);
										}

									} catch (Exception e) {
										// Save_to_SD swallows its own errors, so one failed file
										// does not stop the next; exceptions reaching this catch
										// come from the string handling above.
										Log.e("Exception", e.toString());
									}
								}
							};
							thread.start();
						}
						// Offline with saving enabled: the copy saved by an earlier online visit
						// is loaded from rootFolder, at 50% unless the name is "map_key".
						if (mapIntractive.equalsIgnoreCase("y")
								&& !Utility.checkInternetConection(this)) {
							mapsimage = (WebView) findViewById(R.id.mapsimage);
							WebSettings mapsettings = mapsimage.getSettings();

							mapsettings.setJavaScriptEnabled(true);
							mapsettings.setBuiltInZoomControls(true);
							mapsettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
							mapsettings.setUseWideViewPort(true);
							mapsettings.setJavaScriptCanOpenWindowsAutomatically(true);
							mapsettings.setPluginState(WebSettings.PluginState.ON);
							mapsimage.getSettings().setSupportMultipleWindows(
									true);
							mapsimage.getSettings().setPluginsEnabled(true);
							mapsimage.getSettings().setUseWideViewPort(true);
							mapsimage.getSettings().setAllowFileAccess(true);
							if (map_name.equals("map_key"))
								mapsimage.setInitialScale(100);
							else
								mapsimage.setInitialScale(50);

							// When storage is not mounted the user gets a toast; when the saved
							// HTML is missing nothing is loaded, and the WebView stays empty.
							if (!Environment.getExternalStorageState().equals(
									Environment.MEDIA_MOUNTED)) {
								Toast.makeText(
										MapWebActivity.this,
										"SdCard is not available",
										Toast.LENGTH_LONG).show();
							} else if (new File(rootFolder, map_name + ".html").exists()) {
								if (!Mapparam_Id.equals("")) {
									mapsimage
											.loadUrl("file://"
													+ (rootFolder + "/"
															+ map_name + ".html?param="
															+ Mapparam_Id).toString());
									Ismap = false;
								} else {
									mapsimage.loadUrl("file://"
											+ (rootFolder + "/" + map_name + ".html")
													.toString());
								}
							}
							// A local file needs no spinner, so the dialog is dismissed as soon as
							// the load has been started.
							if (dialog != null && dialog.isShowing()) {
								dialog.dismiss();
							}

							// HelloWebViewClient handles the links tapped inside the saved map,
							// such as tel:, pdf, exhibitor and session links.
							mapsimage.setWebViewClient(new HelloWebViewClient());
						} else if (mapIntractive.equalsIgnoreCase("y")
								&& Utility.checkInternetConection(this)) {
							// Online with saving enabled: the live page loads with
							// HelloWebViewClient while the download thread runs.
							mapsimage = (WebView) findViewById(R.id.mapsimage);
							WebSettings mapsettings = mapsimage.getSettings();

							mapsettings.setJavaScriptEnabled(true);
							mapsettings.setBuiltInZoomControls(true);
							mapsettings.setDefaultZoom(WebSettings.ZoomDensity.FAR);
							mapsettings.setUseWideViewPort(true);
							mapsettings.setJavaScriptCanOpenWindowsAutomatically(true);
							mapsettings.setPluginState(WebSettings.PluginState.ON);
							mapsimage.getSettings().setSupportMultipleWindows(
									true);
							mapsimage.getSettings().setPluginsEnabled(true);
							mapsimage.getSettings().setUseWideViewPort(true);
							mapsimage.getSettings().setAllowFileAccess(true);
							if (map_name.equals("map_key"))
								mapsimage.setInitialScale(100);
							else
								mapsimage.setInitialScale(75);
							mapsimage.setWebViewClient(new HelloWebViewClient());
							addCookies();

						} else {
							// Interactive URL without saving: loaded live, with a client that
							// turns exhibitor and session links into list screens.
							try {

								if (type == null) {
									type = "";
								}
								// Applies the same viewer wrapping as the document branch above;
								// every other URL only gets a scheme when it lacks one.
								if (type.equals("pdf") || type.equals("docx")
										|| type.equals("pptx")
										|| type.equalsIgnoreCase("ppt")
										|| type.equals("doc")) {

									if (!mapUrl.contains("http://")
											&& !mapUrl.contains("https://"))
										mapUrl = "http://" + mapUrl;

									mapUrl = "http://docs.google.com/viewer?url="
											+ mapUrl;

									Log.e("Pdf map url..", mapUrl);

								} else {
									if (!mapUrl.contains("http://")
											&& !mapUrl.contains("https://"))
										mapUrl = "http://" + mapUrl;

								}

								WebSettings webSettings = mapsimage
										.getSettings();
								webSettings.setJavaScriptEnabled(true);
								webSettings.setBuiltInZoomControls(true);
								webSettings
										.setJavaScriptCanOpenWindowsAutomatically(true);
								webSettings.setPluginState(WebSettings.PluginState.ON);
								mapsimage.getSettings().setSupportMultipleWindows(
										true);
								mapsimage.getSettings().setPluginsEnabled(true);
								mapsimage.getSettings().setUseWideViewPort(true);
								mapsimage.getSettings().setAllowFileAccess(true);

								try {
									if (map_name.equals("map_key")) {
										mapsimage.setInitialScale(100);
									} else {
										mapsimage.setInitialScale(75);
									}
								} catch (Exception e) {
								}

								webSettings.setUserAgentString("Android");
								mapsimage
										.setWebViewClient(new WebViewClient() {
											@Override
											public boolean shouldOverrideUrlLoading(
													WebView view, String url) {

												if (url.contains("exhibitor")) {
													try {
														if (url.substring(
																url.lastIndexOf("/") + 1,
																url.length()) != null
																|| !url.substring(
																		url.lastIndexOf("/") + 1,
																		url.length()).equals(
																		"")) {

															ArrayList<String> exhId = new ArrayList<String>();
															for (String s : url
																	.substring(
																			url.lastIndexOf("/") + 1,
																			url.length())
																	.toString()
																	.split("@")) {
																exhId.add(s);
															}

															// The list is filled here so that
															// ExhibitorsListActivity finds exhibitor data even
															// when the exhibitor screen was never opened.
															if (GridHome.exhibitorList == null
																	|| GridHome.exhibitorList.isEmpty()) {
																try {
																	String result = getJSONStringFromDB("V_EXB");
																	ExhibitorDataProcessor edp = new ExhibitorDataProcessor(
																			MapWebActivity.this);
																	GridHome.exhibitorList = edp
																			.getExhibitorListFromJSON(result);

																} catch (Exception e) {
																}

															}

															if (!exhId
																	.isEmpty()) {
																Intent i = new Intent(
																		MapWebActivity.this,
																		ExhibitorsListActivity.class);
																i.putStringArrayListExtra(
																		"exhibitorList",
																		exhId);
																startActivity(i);
															} else {
																view.loadUrl(url);
															}
														}
													} catch (Exception e) {
														view.loadUrl(url);

													}
												} else if (url
														.contains("session")) {

													// Session links are parsed the same way, e.g.
													// ".../session/3@8" gives ["3","8"].
													Log.e("Url is:-", url);

													if (url.substring(
															url.indexOf("/"),
															url.length()) != null) {

														if (!sessionId
																.isEmpty()
																|| sessionId != null) {
															sessionId.clear();
														}
														sessionId = new ArrayList<String>();
														for (String s : url
																.substring(
																		url.lastIndexOf("/") + 1,
																		url.length())
																.toString()
																.split("@")) {
															sessionId.add(s);

														}
													}

													// Speakers and sessions are loaded into GridHome
													// from the database before MapSessionList starts;
													// both loads run synchronously on the UI thread
													// inside this callback.
													if (GridHome.speakerList == null
															|| GridHome.speakerList
																	.isEmpty()) {
														speakers_list();
													}
													if (GridHome.scheduleList
															.isEmpty()) {
														sessions_list();
													}

													if (!sessionId.isEmpty()) {
														Intent i = new Intent(
																MapWebActivity.this,
																MapSessionList.class);
														i.putStringArrayListExtra(
																"session_id",
																sessionId);
														startActivity(i);
													} else {
														view.loadUrl(url);
													}

												} else {
													view.loadUrl(url);
												}
												// Always returning true means the WebView never
												// navigates by itself: each branch above either
												// starts an activity or calls loadUrl.
												return true;
											}

											@Override
											public void onPageFinished(
													WebView view, String url) {
												try {
													if (dialog != null
															&& dialog.isShowing()) {
														dialog.dismiss();
													}
												} catch (Exception e) {

												}
											}
										});
								mapsimage.getSettings().setAllowFileAccess(true);
								addCookies();

							} catch (Exception e) {
								// Any failure while setting up the page at least clears the
								// spinner.
								Log.e("Exception...", e.toString());
								if (dialog != null && dialog.isShowing()) {
									dialog.dismiss();
								}
							}
						}
					} else {
						// Default for any other URL: loaded directly, with chromeClient installed
						// so HTML5 video can go full screen.
						if (!mapUrl.contains("http"))
							mapUrl = "http://" + mapUrl;

						WebSettings mapsettings = mapsimage.getSettings();
						mapsettings.setJavaScriptEnabled(true);
						mapsettings.setBuiltInZoomControls(true);
						mapsettings.setJavaScriptCanOpenWindowsAutomatically(true);
						mapsettings.setPluginState(WebSettings.PluginState.ON);
						mapsimage.getSettings().setSupportMultipleWindows(true);
						mapsimage.getSettings().setPluginsEnabled(true);
						mapsimage.getSettings().setUseWideViewPort(true);
						mapsimage.getSettings().setAllowFileAccess(true);

						try {
							if (map_name.equals("map_key")) {
								mapsimage.setInitialScale(100);
							} else {
								mapsimage.setInitialScale(75);
							}
						} catch (Exception e) {
						}
						mapsimage.setWebChromeClient(new chromeClient());

						mapsimage.setWebViewClient(new WebViewClient() {

							@Override
							public void onPageFinished(WebView view, String url) {
								try {
									if (dialog != null && dialog.isShowing()) {
										dialog.dismiss();
									}
								} catch (Exception e) {

								}
							}

						});
						mapsimage.getSettings().setAllowFileAccess(true);
						addCookies();
					}

				}
			} catch (Exception e) {
			}

			// Back closes the screen with a slide-right transition.
			map_back_btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View arg0) {
					finish();
					overridePendingTransition(R.anim.slide_right_in,
							R.anim.slide_right_out);
				}
			});
		} catch (Exception e) {
			Log.e("Error in Map Web Activtiy", "Error in Map Web Activtiy");
		}
	}

	/**
	 * Streams one URL into rootFolder, choosing the file name by a case-insensitive match of the
	 * URL against saveMapUrl, xmlUrl, bgUrl, pinUrl and jQueryUrl, in that order. Any exception,
	 * such as a network error or a missing folder, is swallowed, so the caller simply moves on to
	 * the next file.
	 */
	private void Save_to_SD(File rootFolder, String MapUrlFormate) {

		try {
			url = new URL(MapUrlFormate);

			InputStream input = url.openStream();
			try {
				// The page itself is saved as "<map_name>.html", the exact name the offline branch
				// looks for.
				if (MapUrlFormate.equalsIgnoreCase(saveMapUrl)) {
					output = new FileOutputStream(rootFolder + "/" + map_name
							+ ".html");
				} else if (MapUrlFormate.equalsIgnoreCase(xmlUrl)) {
					output = new FileOutputStream(rootFolder + "/" + map_name
							+ ".xml");
				} else if (MapUrlFormate.equalsIgnoreCase(bgUrl)) {
					output = new FileOutputStream(rootFolder + "/" + map_name
							+ "_bg.png");
				} else if (MapUrlFormate.equalsIgnoreCase(pinUrl)) {
					output = new FileOutputStream(rootFolder + "/" + map_name
							+ "_pin.png");
				} else if (MapUrlFormate.equalsIgnoreCase(jQueryUrl)) {
					output = new FileOutputStream(rootFolder + "/" + "jquery.js");
				}
				try {
					// Copies in 1024-byte chunks until read returns -1 at end of stream; a read of
					// 0 bytes writes nothing and the loop continues.
					byte[] buffer = new byte[1024];
					int bytesRead = 0;

					while ((bytesRead = input.read(buffer, 0, buffer.length)) >= 0) {
						output.write(buffer, 0, bytesRead);
					}
				} finally {
					// The inner finally closes the file and the outer one closes the network
					// stream, even when the copy throws.
					output.close();
				}
			} finally {
				input.close();
			}
		} catch (Exception e) {

		}
	}

	/**
	 * 
	 * Method to add cookies with the URL
	 */
	public void addCookiesWithLoadData() {
		// Same cookie handling as addCookies, but the result is shown through loadData as an HTML
		// img tag. When no "Attendee_id" is stored, nothing at all is loaded and the WebView stays
		// blank.
		List<Cookie> cookies;
		String cookie = null;
		PersistentCookieStore pcs = new PersistentCookieStore(this);
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		GridHome gh = new GridHome();

		// Only whether the stored attendee id is non-null matters; its value is not used in this
		// method.
		String pref_cook_attdn_id = gh.new PersistentConfig(this)
				.getCookieString("Attendee_id");
		if (pref_cook_attdn_id != null) {
			cookies = pcs.getCookies();
			if (cookies.isEmpty()) {
				Log.e("No Values for Cookie", "no cookies received");
			} else {

				// Scans every stored cookie and copies those named "attendee_id", "event_id" and
				// "organization_id" into the LoginPageActivity statics; a later cookie with the
				// same name overwrites an earlier one.
				for (int i = 0; i < cookies.size(); i++) {
					if (cookies.get(i).getName().contentEquals("attendee_id")) {
						GridHome.attId = cookies.get(i).getValue();
						LoginPageActivity.cookies_attId = cookies.get(i);
					}
					if (cookies.get(i).getName().contentEquals("event_id")) {
						LoginPageActivity.cookies_EventId = cookies.get(i);
					}
					if (cookies.get(i).getName()
							.contentEquals("organization_id")) {
						LoginPageActivity.cookies_ORGId = cookies.get(i);
					}
				}

			}

			if (cookies.isEmpty()) {
				// htmlEncode escapes quotes and ampersands so that the URL cannot break out of the
				// src attribute.
				String data = "<html><img src='" + TextUtils.htmlEncode(mapUrl)
						+ "' </></html>";
				mapsimage.loadData(data, "text/html", "UTF-8");
			} else
				try {
					// If no attendee_id cookie was ever found, cookies_attId is null and getName
					// throws, which sends control to the catch that loads mapUrl as a plain page.
					String cook_name = LoginPageActivity.cookies_attId
							.getName();

					String cook_value = LoginPageActivity.cookies_attId
							.getValue();
					String cook_doamin = LoginPageActivity.cookies_attId
							.getDomain();

					// Example: name "attendee_id", value "123" and domain "host" give
					// "attendee_id=123; domain=host", which is registered for mapUrl in the
					// WebView cookie store.
					cookie = cook_name + "=" + cook_value + "; " + "domain="
							+ cook_doamin;
					cookieManager.setCookie(mapUrl, cookie);

					HashMap<String, String> headers = new HashMap<String, String>();

					headers.put("Cookie", cookie);
					String data = "<html><img src='"
							+ TextUtils.htmlEncode(mapUrl) + "' </></html>";
					mapsimage.loadData(data, "text/html", "UTF-8");
				} catch (Exception e) {
					Log.e("No cookies in Setting class...", e.toString());

					mapsimage.loadUrl(mapUrl);
				}
		}

	}

	/**
	 * Loads mapUrl into mapsimage, attaching the stored attendee cookie when there is one. It
	 * stores the same statics as addCookiesWithLoadData, and it loads nothing when no
	 * "Attendee_id" is stored.
	 */
	public void addCookies() {
		List<Cookie> cookies;
		String cookie = null;
		PersistentCookieStore pcs = new PersistentCookieStore(this);
		CookieSyncManager.createInstance(this);
		CookieManager cookieManager = CookieManager.getInstance();
		GridHome gh = new GridHome();

		String pref_cook_attdn_id = gh.new PersistentConfig(this)
				.getCookieString("Attendee_id");

		if (pref_cook_attdn_id != null) {
			cookies = pcs.getCookies();
			if (cookies.isEmpty()) {
				Log.e("No Values for Cookie", "no cookies received");
			} else {

				for (int i = 0; i < cookies.size(); i++) {
					if (cookies.get(i).getName().contentEquals("attendee_id")) {
						GridHome.attId = cookies.get(i).getValue();
						LoginPageActivity.cookies_attId = cookies.get(i);
					}
					if (cookies.get(i).getName().contentEquals("event_id")) {
						LoginPageActivity.cookies_EventId = cookies.get(i);
					}
					if (cookies.get(i).getName()
							.contentEquals("organization_id")) {
						LoginPageActivity.cookies_ORGId = cookies.get(i);
					}
				}

			}

			if (cookies.isEmpty()) {
				// With no stored cookies, the page loads without any cookie.
				mapsimage.loadUrl(mapUrl);
			} else
				try {
					String cook_name = LoginPageActivity.cookies_attId
							.getName();

					String cook_value = LoginPageActivity.cookies_attId
							.getValue();
					String cook_doamin = LoginPageActivity.cookies_attId
							.getDomain();

					cookie = cook_name + "=" + cook_value + "; " + "domain="
							+ cook_doamin;
					cookieManager.setCookie(mapUrl, cookie);

					HashMap<String, String> headers = new HashMap<String, String>();

					headers.put("Cookie", cookie);

					// The cookie is sent both through CookieManager and as an explicit Cookie
					// header on this first request.
					mapsimage.loadUrl(mapUrl, headers);
				} catch (Exception e) {
					Log.e("No cookies in Setting class...", e.toString());

					mapsimage.loadUrl(mapUrl);
				}
		}

	}

	/**
	 * Opens the local database, returns selectAll for the table, and closes it on both paths; any
	 * exception gives "", which the JSON processors then receive as input.
	 */
	private String getJSONStringFromDB(String table)
	{
		VersionDBAdapter dhelper = new VersionDBAdapter(this);
		dhelper.open();
		String str="";
		try
		{
			str=dhelper.selectAll(table);

		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			dhelper.close();
			return "";
		}
		dhelper.close();
		return str;
	}

	/**
	 * Replaces the shared GridHome progress dialog and fills GridHome.scheduleList from table
	 * V_SESS. A result of "-111" is not parsed; a drawable is posted to lin1 instead, and the
	 * dialog stays open.
	 */
	private void sessions_list() {
		if ((GridHome.myProgressDialog != null)
				&& (GridHome.myProgressDialog.isShowing() == true))
			GridHome.myProgressDialog.dismiss();

		GridHome.myProgressDialog = ProgressDialog.show(
				MapWebActivity.this, "",
				getString(R.string.lblLoading), true);
		try {

			GridHome.sessionResult = getJSONStringFromDB("V_SESS");

			if (GridHome.sessionResult.equals("-111")) {
				mHandler.post(new Runnable() {

					@Override
					public void run() {

						lin1.setBackgroundDrawable(getResources()
								.getDrawable(R.drawable.connect_to));

					}
				});

			} else {
				Log.i("result", "" + GridHome.sessionResult);
				scheduleDataProcesser schdp = new scheduleDataProcesser(
						MapWebActivity.this);
				GridHome.scheduleList = schdp
						.getScheduleListFromJSON(GridHome.sessionResult);

				if ((GridHome.myProgressDialog != null)
						&& (GridHome.myProgressDialog.isShowing() == true))
					GridHome.myProgressDialog.dismiss();

			}
		} catch (Exception ex) {
			ex.printStackTrace();
			if (GridHome.myProgressDialog != null
					&& GridHome.myProgressDialog.isShowing())
				GridHome.myProgressDialog.dismiss();
		}

	}

	/**
	 * Client for interactive maps with saving enabled. On every link it reapplies JavaScript and
	 * zoom settings, then routes the URL: tel: links open the dialer, pdf links go to an external
	 * viewer, exhibitor and session links open list screens, and anything else loads in place.
	 */
	public class HelloWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			WebSettings webSettings = view.getSettings();
			webSettings.setJavaScriptEnabled(true);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setSupportZoom(true);
			// Resets the initial scale before each navigation so that every page of the map opens
			// at the same zoom.
			if (map_name.equals("map_key")) {
				mapsimage.setInitialScale(100);
			} else {
				mapsimage.setInitialScale(75);
			}
			if (url.indexOf("tel:") > -1) {
				Log.e("msg=", "catured tel");
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
			} else if (url.indexOf(".pdf") > -1) {
				// Any URL containing ".pdf" is handed to whatever app handles ACTION_VIEW for it,
				// rather than the docs viewer used in onCreate.
				new Intent(Intent.ACTION_VIEW)
						.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
			} else if (url.contains("exhibitor")) {
				try {
					if (url.substring(url.lastIndexOf("/") + 1, url.length()) != null
							|| !url.substring(url.lastIndexOf("/") + 1,
									url.length()).equals("")) {

						ArrayList<String> exhId = new ArrayList<String>();
						for (String s : url
								.substring(url.lastIndexOf("/") + 1,
										url.length()).toString().split("@")) {
							exhId.add(s);
						}

						if (GridHome.exhibitorList == null
								|| GridHome.exhibitorList.isEmpty()) {
							try {
								String result = getJSONStringFromDB("V_EXB");
								ExhibitorDataProcessor edp = new ExhibitorDataProcessor(
										MapWebActivity.this);
								GridHome.exhibitorList = edp
										.getExhibitorListFromJSON(result);

							} catch (Exception e) {
							}
						}

						// Unlike the inline client in onCreate, this client shows a toast when the
						// exhibitor list is still null after the database load.
						if (GridHome.exhibitorList == null) {
							Toast.makeText(MapWebActivity.this,
									"Enxhibitor Menu is not activated",
									Toast.LENGTH_LONG).show();

						} else if (!exhId.isEmpty()) {
							Intent i = new Intent(MapWebActivity.this,
									ExhibitorsListActivity.class);
							i.putStringArrayListExtra("exhibitorList", exhId);
							startActivity(i);
						} else {
							view.loadUrl(url);
						}

					}
				} catch (Exception e) {
					view.loadUrl(url);

				}
			} else if (url.contains("session")) {
				Log.e("Url is:-", url);
				if (url.substring(url.indexOf("/"), url.length()) != null) {
					// The field is replaced with a new list each time, so MapSessionList only
					// receives the ids from the latest link.
					if (!sessionId.isEmpty() || sessionId != null) {
						sessionId.clear();
					}
					sessionId = new ArrayList<String>();

					for (String s : url
							.substring(url.lastIndexOf("/") + 1, url.length())
							.toString().split("@")) {
						sessionId.add(s);

					}
				}

				if (GridHome.speakerList == null
						|| GridHome.speakerList.isEmpty()) {
					speakers_list();
				}
				if (GridHome.scheduleList.isEmpty()) {
					sessions_list();
				}

				if (!sessionId.isEmpty()) {
					Intent i = new Intent(MapWebActivity.this,
							MapSessionList.class);
					i.putStringArrayListExtra("session_id", sessionId);
					startActivity(i);

				} else {
					view.loadUrl(url);
				}
			} else
				view.loadUrl(url);
			return true;

		}

		/**
		 * Same as the outer sessions_list; calls made inside this client resolve to this copy,
		 * while speakers_list resolves to the outer method.
		 */
		private void sessions_list() {
			if ((GridHome.myProgressDialog != null)
					&& (GridHome.myProgressDialog.isShowing() == true))
				GridHome.myProgressDialog.dismiss();

			GridHome.myProgressDialog = ProgressDialog.show(
					MapWebActivity.this, "",
					getString(R.string.lblLoading), true);
			try {

				GridHome.sessionResult = getJSONStringFromDB("V_SESS");

				if (GridHome.sessionResult.equals("-111")) {
					mHandler.post(new Runnable() {

						@Override
						public void run() {

							lin1.setBackgroundDrawable(getResources()
									.getDrawable(R.drawable.connect_to));

						}
					});

				} else {
					Log.i("result", "" + GridHome.sessionResult);
					scheduleDataProcesser schdp = new scheduleDataProcesser(
							MapWebActivity.this);
					GridHome.scheduleList = schdp
							.getScheduleListFromJSON(GridHome.sessionResult);

					if ((GridHome.myProgressDialog != null)
							&& (GridHome.myProgressDialog.isShowing() == true))
						GridHome.myProgressDialog.dismiss();

				}
			} catch (Exception ex) {
				ex.printStackTrace();
				if (GridHome.myProgressDialog != null
						&& GridHome.myProgressDialog.isShowing())
					GridHome.myProgressDialog.dismiss();
			}

		}

		/**
		 * Same as the outer getJSONStringFromDB, using the activity as the database context.
		 */
		private String getJSONStringFromDB(String table)
		{
			VersionDBAdapter dhelper = new VersionDBAdapter(MapWebActivity.this);
			dhelper.open();
			String str="";
			try
			{
				str=dhelper.selectAll(table);

			}
			catch (Exception ex)
			{
				ex.printStackTrace();
				dhelper.close();
				return "";
			}
			dhelper.close();
			return str;
		}


		/**
		 * Overridden with an empty body, so resource loads trigger nothing.
		 */
		@Override
		public void onLoadResource(WebView view, String url) {
		}

		/**
		 * Dismisses the shared spinner; if the dialog is null, the catch absorbs the exception.
		 */
		@Override
		public void onPageFinished(WebView view, String url) {
			try {
				if (dialog.isShowing())
					dialog.dismiss();
			} catch (Exception e) {
			}
		}

	}

	// *********************************--Web Chrome Client Class--************************************

	public class chromeClient extends WebChromeClient implements
			MediaPlayer.OnCompletionListener, MediaPlayer.OnErrorListener {

		/**
		 * Full-screen video support for the default branch: when the WebView offers a FrameLayout
		 * whose focused child is a VideoView, the activity content is swapped for that container
		 * and playback starts; completion or error puts mapWebLayoutId back.
		 */
		private FrameLayout mCustomViewContainer;
		private WebChromeClient.CustomViewCallback mCustomViewCallback;
		private VideoView mVideoView;
		private LinearLayout mContentView;

		@Override
		public void onShowCustomView(View view,
				WebChromeClient.CustomViewCallback callback) {
			if (view instanceof FrameLayout) {
				// A video wants to be shown
				mCustomViewContainer = (FrameLayout) view;
				mCustomViewCallback = callback;
				// The root layout is kept here so it can be restored with setContentView after
				// playback.
				mContentView = mapWebLayoutId;
				// A custom view without a focused VideoView is ignored, so nothing is shown for
				// it.
				if (mCustomViewContainer.getFocusedChild() instanceof VideoView) {
					mVideoView = (VideoView) mCustomViewContainer
							.getFocusedChild();
					mContentView.setVisibility(View.GONE);
					mCustomViewContainer.setVisibility(View.VISIBLE);
					setContentView(mCustomViewContainer);
					mVideoView.setOnCompletionListener(this);
					mVideoView.setOnErrorListener(this);
					mVideoView.start();
				}
			}
		}

		@Override
		public void onHideCustomView() {
			// Nothing to undo when no video is being shown.
			if (mVideoView == null)
				return;
			mVideoView.setVisibility(View.GONE);
			mCustomViewContainer.removeView(mVideoView);
			mCustomViewContainer.setVisibility(View.GONE);
			mVideoView = null;
			// Tells the WebView that its custom view has closed, so it can resume normal
			// rendering.
			mCustomViewCallback.onCustomViewHidden();
			mContentView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onCompletion(MediaPlayer mp) {
			// Stops the player and hides the container before onHideCustomView clears mVideoView;
			// only then is the page layout set back as the content.
			mp.stop();
			mCustomViewContainer.setVisibility(View.GONE);
			onHideCustomView();
			setContentView(mContentView);
		}

		@Override
		public boolean onError(MediaPlayer arg0, int arg1, int arg2) {
			// Returning true marks the error as handled, so the MediaPlayer does not go on to call
			// onCompletion.
			setContentView(mContentView);
			return true;
		}
	}

	/**
	 * Fills GridHome.speakerList from table V_SPK, using the same shared-dialog pattern and the
	 * same "-111" handling as sessions_list; the dialog is dismissed only after a successful parse
	 * or an exception.
	 */
	public void speakers_list() {

		if ((GridHome.myProgressDialog != null)
				&& (GridHome.myProgressDialog.isShowing() == true)) {
			GridHome.myProgressDialog.dismiss();
		}
		GridHome.myProgressDialog = ProgressDialog.show(MapWebActivity.this,
				"", "Loading...", true);

		try {
			String result = getJSONStringFromDB("V_SPK");
			Log.i("result", "Speakerrrrrrr : " + result);
			if (result.equals("-111")) {
				mHandler.post(new Runnable() {

					@Override
					public void run() {

						lin1.setBackgroundDrawable(getResources().getDrawable(
								R.drawable.connect_to));

					}
				});

			} else {
				SpeakerDataProcessor sdp = new SpeakerDataProcessor(
						MapWebActivity.this);
				GridHome.speakerList = sdp.getSpeakersListFromJSON(result);

				if ((GridHome.myProgressDialog != null)
						&& (GridHome.myProgressDialog.isShowing() == true))
					GridHome.myProgressDialog.dismiss();

			}

		} catch (Exception ex) {
			ex.printStackTrace();
			if (GridHome.myProgressDialog != null
					&& GridHome.myProgressDialog.isShowing())
				GridHome.myProgressDialog.dismiss();
		}

	}

}
