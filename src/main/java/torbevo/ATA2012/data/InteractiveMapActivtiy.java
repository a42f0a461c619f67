/*
 * Shows a remote map or document full-screen in a WebView, styled with header, background and
 * back-button values shared through GridHome. onCreate reads the URL and a name from the starting
 * intent and derives a file type from the URL's last extension. It then shows a cancelable
 * progress dialog and configures and loads the WebView; the dialog is dismissed when a page
 * finishes or when setup fails. Links followed inside the page load in the same WebView, and both
 * the on-screen back button and system back leave with a slide-right transition.
 */
package torbevo.ATA2012.data;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.Toast;

import torbevo.ATA2012.GridHome;
import torbevo.ATA2012.R;

public class InteractiveMapActivtiy extends Activity {
	WebView mapsimage;
	String mapUrl, type;
	/**
	 * dialog is shared by the loading code and both page-finished callbacks, which dismiss it.
	 */
	ProgressDialog dialog, progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exb_webview_layout);
		try {

			mapsimage = (WebView) findViewById(R.id.exb_webview);
			View header = findViewById(R.id.exbHeaderId);
			try {
				// For a drawable that is set, equals(null) is false, so the custom header is
				// applied; when the shared drawable is null the call throws and the empty catch
				// keeps the layout's own header.
				if (!GridHome.app_header_image_BD.equals(null)) {
					header.setBackgroundDrawable(GridHome.app_header_image_BD);
					Log.e("Changed the top_nav_header at run time",
							"Changed the top_nav_header at run time");
				}
			} catch (Exception e) {
			}

			View bg = findViewById(R.id.exbLayoutId);
			try {
				// Zero means no colour was configured, so the layout's background is kept.
				if (GridHome.appBgColorCode != 0) {
					bg.setBackgroundColor(GridHome.appBgColorCode);

					Log.e("Changed the app_background_image_BD at run time",
							"Changed the app_background_image_BD at run time");
				}
			} catch (Exception e) {
				Log.e("Execption in app_background_image_BD image...",
						e.toString());
			}

			Button map_back_btn = (Button) findViewById(R.id.exb_webview__back_btn);
			try {
				if (!GridHome.app_back_button.equals(null)) {
					map_back_btn.setBackgroundDrawable(GridHome.app_back_button);

					Log.e("Changed the dashboard button at run time",
							"Changed the dashboard button at run time");
				}
			} catch (Exception e) {
			}

			Intent it = getIntent();
			mapUrl = it.getStringExtra("mapUrl");
			Log.e("url from web...", mapUrl);

			String name = it.getStringExtra("name");
			Log.e("name from web...", name);

			try {
				// Takes everything from the last dot: for .../floor.pdf the extension is ".pdf"
				// and type becomes "pdf". A URL with no dot makes lastIndexOf return -1, substring
				// throws, and type stays null.
				if (mapUrl.substring(mapUrl.lastIndexOf("."), mapUrl.length()) != null) {
					String file_ext = mapUrl.substring(
							mapUrl.lastIndexOf("."), mapUrl.length());
					Log.e("Url file_ext:-", file_ext);
					type = file_ext.substring(1, file_ext.length());
					Log.e("Url type:-", type);

				}
			} catch (Exception e) {
				Log.e("Exception in type:-", e.toString());
			}

			Log.e("Value of Map Url is:-", mapUrl);
			dialog = ProgressDialog.show(InteractiveMapActivtiy.this,
					"Loading", "Please wait...", true);
			// Cancelable lets the user close the dialog with back even if the page never finishes
			// loading.
			dialog.setCancelable(true);
			dialog.show();
			// onCreate already runs on the UI thread, so this Runnable runs at once, before
			// onCreate returns.
			runOnUiThread(new Runnable() {
				public void run() {
					try {

						// PDF and PPTX files are shown through the Google Docs viewer
						if (type.equals("pdf") || type.equals("pptx")) {
							mapUrl = "https://docs.google.com/viewer?url="
									+ Uri.encode(mapUrl);
							Log.e("Pdf map url..", mapUrl);
						}

						final WebSettings webSettings = mapsimage
								.getSettings();
						webSettings.setJavaScriptEnabled(true);
						webSettings.setBuiltInZoomControls(true);
						webSettings.setSupportZoom(true);
						webSettings.setUserAgentString("Android");
						mapsimage.setWebViewClient(new WebViewClient() {
							@Override
							public boolean shouldOverrideUrlLoading(
									WebView view, String url) {

								// Loading the link in this same view and returning true keeps
								// navigation inside the activity instead of passing it to a
								// browser.
								view.loadUrl(url);
								return true;
							}

							@Override
							public void onPageFinished(WebView view, String url) {
								try {
									if (dialog.isShowing()) {
										dialog.dismiss();
									}
								} catch (Exception e) {
								}
							}
						});
						mapsimage.loadUrl(mapUrl);
					} catch (Exception e) {
						if (dialog != null && dialog.isShowing()) {
							dialog.dismiss();
						}
					}
				}
			});

			map_back_btn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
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
	 * Client that routes links by content: tel: links open the dialer, URLs containing .pdf go to
	 * another app through ACTION_VIEW, and anything else only shows the URL in a toast. Returning
	 * true means none of them load in the WebView itself.
	 */
	public class HelloWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			final WebSettings webSettings = view.getSettings();

			webSettings.setJavaScriptEnabled(true);
			webSettings.setBuiltInZoomControls(true);
			webSettings.setSupportZoom(true);

			if (url.indexOf("tel:") > -1) {
				Log.e("msg=", "catured tel");
				InteractiveMapActivtiy.this.startActivity(new Intent(
						Intent.ACTION_DIAL, Uri.parse(url)));
			} else if (url.indexOf(".pdf") > -1) {

				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				InteractiveMapActivtiy.this.startActivity(new Intent(
						Intent.ACTION_VIEW, Uri.parse(url)));
			} else {
				Toast.makeText(InteractiveMapActivtiy.this, url,
						Toast.LENGTH_SHORT).show();
				Log.e("Url is:-", url);
			}

			return true;

		}

		@Override
		public void onLoadResource(WebView view, String url) {
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			try {
				if (dialog.isShowing()) {
					dialog.dismiss();
				}

			} catch (Exception e) {
			}
		}

	}

	/**
	 * super already finishes the activity; the slide-right transition matches the one played by
	 * the on-screen back button.
	 */
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
	}

}
