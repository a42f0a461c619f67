/*
 * Builds the live-updates screen each time a message arrives and swaps it into GridHome's shared
 * frame layout. handleMessage inflates the layout and binds GridHome's live tweet list to an inner
 * adapter. It records a LIVE_VIEW event through ReportDataProcessor, starts a banner rotation on a
 * WebView, applies the runtime header and background, and wires the home button. Banner loading
 * and touch handling share imgNo and the static bannerIndex. Each banner load copies imgNo into
 * bannerIndex before imgNo advances, so a tap opens the goto URL of the banner on screen.
 */
package torbevo.ATA2012.data;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import torbevo.ATA2012.GridHome;
import torbevo.ATA2012.R;
import torbevo.ATA2012.SettingClassActivity;
import torbevo.ATA2012.SplashScreen;

import java.sql.Timestamp;
import java.util.Date;
import java.util.List;

public class LiveHandler extends Handler implements View.OnTouchListener {

	LayoutInflater inflater;
	Handler handler = new Handler();
	/**
	 * Pending banner rotation task, kept so a later message can cancel the earlier rotation before
	 * posting a new one.
	 */
	Runnable rn;
	WebView bannerWebView;
	String bannerUrl;
	/**
	 * Index of the next banner to load from GridHome.BannerListElement; it wraps to 0 after the
	 * last entry.
	 */
	int imgNo = 0;
	Context context;
	GridHome gridHome;

	ProgressDialog progressDialog;

	/**
	 * The context is cast to GridHome, so any other Context type throws ClassCastException here.
	 */
	public LiveHandler(Context c) {
		context = c;
		gridHome = (GridHome) context;
	}

	/**
	 * The message content is never read; every message rebuilds and replaces the whole screen.
	 */
	public void handleMessage(Message msg) {
		super.handleMessage(msg);

		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		final View view = inflater.inflate(R.layout.live_layout, null);

		final ListView list = (ListView) view.findViewById(R.id.liveList);

		TextView txt1 = (TextView) view.findViewById(R.id.live_heading);
		txt1.setTypeface(ConstantData.typeface, Typeface.BOLD);

		txt1.setText("Live Updates");

		// The adapter holds the same static list object, so rows reflect whatever
		// GridHome.liveTweetDataList contains when the list draws.
		LiveListAdapter liveListAdapter = new LiveListAdapter(gridHome,
				GridHome.liveTweetDataList);

		list.setAdapter(liveListAdapter);

		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView<?> arg0, View arg1, int index,
					long arg3) {
				// Clicks read the same static list by position. A profile image URL containing
				// "linkedin" opens in an external viewer; any other URL opens the map activity
				// with the tweet text as its name.
				String name = GridHome.liveTweetDataList.get(index).getText();
				String mapUrl = GridHome.liveTweetDataList.get(index)
						.getProfile_image_url();

				if (mapUrl.contains("linkedin")) {
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(mapUrl));
					context.startActivity(i);
				} else {
					Intent mapIntent = new Intent(context,
							InteractiveMapActivtiy.class);
					mapIntent.putExtra("name", name);
					mapIntent.putExtra("mapUrl", mapUrl);
					context.startActivity(mapIntent);
				}
			}
		});

		/**
		 * Send view track for live updates
		 */

		Date date = new Date();

		ReportDataProcessor rdp = new ReportDataProcessor(gridHome);
		// attId is passed as both of the first two arguments for a view event. The timestamp
		// string has the java.sql.Timestamp form yyyy-mm-dd hh:mm:ss.f; the returned result is
		// only logged.
		long res = rdp.new ReportDataHelper(gridHome).insertTrackReportIntoDB(
				gridHome.attId, gridHome.attId, "LIVE_VIEW",
				ConstantData.EVENT_Id, ConstantData.DEVICEID, new Timestamp(
						date.getTime()).toString());
		Log.e("Track Inserted result into db..", "" + res);

		/******************** Banner Handler ********************************/

		try {

			bannerWebView = (WebView) view.findViewById(R.id.bannerImageViewId);
			// This handler is the touch listener, so every touch on the banner reaches onTouch.
			bannerWebView.setOnTouchListener(this);
			// Rotates the banners. Each run shows entry imgNo, advances imgNo, and wraps it to 0
			// at the end of the list. For example, with 3 banners the order is 0, 1, 2, 0, and
			// each is shown for 7000 ms. With a null or empty list the view is hidden and nothing
			// more is posted. A rotation left from an earlier message is removed first, so only
			// one runs.
			if (rn != null) GridHome.frmlayout.removeCallbacks(rn);
			rn = new Runnable() {
				public void run() {

					if (GridHome.BannerListElement == null
							|| GridHome.BannerListElement.isEmpty()) {
						bannerWebView.setVisibility(View.GONE);
					} else {

						bannerUrl = GridHome.BannerListElement.get(imgNo)
								.getImage_url();
						Log.e("Banner url...", bannerUrl);

						// Building BannerWebViewTask loads bannerUrl and sets bannerIndex to imgNo
						// before the increment below, so touches refer to the banner that was just
						// loaded.
						new BannerWebViewTask();

						imgNo++;
						if (imgNo >= GridHome.BannerListElement.size())
							imgNo = 0;

						bannerWebView.postDelayed(rn, ConstantData.AD_DISPLAY_TIME);
					}
				}
			};

			// A delay of 0 shows the first banner on the next loop pass; any setup exception is
			// logged and the rest of the screen is still built.
			bannerWebView.postDelayed(rn, 0);

		} catch (Exception e) {
			Log.e("Execption in loading in banner list",
					"NO record for bannder...");
		}

		/************************* setting header as runtime **********************************************/

		View liveHeaderId = view.findViewById(R.id.liveHeaderId);
		try {
			if (!GridHome.app_header_image_BD.equals(null)) {
				liveHeaderId
						.setBackgroundDrawable(GridHome.app_header_image_BD);
				Log.e("Changed the top_nav_header at run time",
						"Changed the top_nav_header at run time");
			}
		} catch (Exception e) {

		}

		/************ setting background color at runtime **********************************************************/

		View liveLayoutId = view.findViewById(R.id.liveLayoutId);
		try {
			// A color code of 0 is treated as unset, so the layout keeps its XML background.
			if (GridHome.appBgColorCode != 0) {
				liveLayoutId
						.setBackgroundColor(GridHome.appBgColorCode);
				Log.e("Changed the app_background_image_BD at run time",
						"Changed the app_background_image_BD at run time");
			}
		} catch (Exception e) {
			Log.e("Execption in app_background_image_BD image...", e.toString());
		}

		/******************* Event home button action ******************************************************************************/

		Button eventHome = (Button) view.findViewById(R.id.liveeventListBtn);
		eventHome.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Starts a fresh GridHome and finishes the current one, with a slide-right
				// transition.
				Intent intent = new Intent(context, GridHome.class);
				context.startActivity(intent);
				gridHome.finish();
				gridHome.overridePendingTransition(R.anim.slide_right_in,
						R.anim.slide_right_out);
			}
		});
		/****************************************************************************/

		GridHome.frmlayout.removeAllViews();
		GridHome.frmlayout.addView(view);
	}

	/**
	 * Maps TweetData entries to live_child rows, reusing recycled rows through a ViewHolder stored
	 * in the row tag.
	 */
	class LiveListAdapter extends BaseAdapter {
		private GridHome activity = null;
		private List<LiveData.TweetData> dataRow = null;

		public LiveListAdapter(GridHome activity, List<LiveData.TweetData> vdata) {
			this.activity = activity;
			this.dataRow = vdata;
		}

		public int getCount() {
			// A null list throws NullPointerException here, because the list is used as given.
			return dataRow.size();
		}

		public Object getItem(int index) {
			return dataRow.get(index);
		}

		public long getItemId(int index) {
			return dataRow.get(index).hashCode();
		}

		public View getView(final int index, View view, ViewGroup vgroup) {
			View vi = view;

			try {
				ViewHolder holder;

				// A new row is inflated only when no recycled view is offered; otherwise the
				// cached holder is reused.
				if (view == null) {
					holder = new ViewHolder();
					LayoutInflater inflater = (LayoutInflater) activity
							.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
					vi = inflater.inflate(R.layout.live_child, null);

					holder.name = (TextView) vi
							.findViewById(R.id.live_twitter_name);
					holder.imgvw = (ImageView) vi
							.findViewById(R.id.twitter_image);
					vi.setTag(holder);
				} else
					holder = (ViewHolder) vi.getTag();

				LiveData.TweetData data = dataRow.get(index);

				// ** Setting all the values to the UI */
				holder.name.setText(data.getText());

				// The icon comes from the first substring found in the profile image URL, checked
				// in the order facebook, twitter, linkedin. For example, a URL containing both
				// "facebook" and "twitter" gets the Facebook icon.
				if (data.getProfile_image_url().contains("facebook")) {
					holder.imgvw.setImageResource(R.drawable.f);
				} else if (data.getProfile_image_url().contains("twitter")) {
					holder.imgvw.setImageResource(R.drawable.t);
				} else if (data.getProfile_image_url().contains("linkedin")) {
					holder.imgvw.setImageResource(R.drawable.linkedin);
				} else {
					holder.imgvw.setImageResource(R.drawable.live_default);
				}

			} catch (Exception e) {
				// Any failure is logged and the row is returned as it stands.
				Log.e("e$$$$$$ msg ", "" + e.getMessage());
			}

			return vi;
		}

		/**
		 * Caches a row's child views so that recycled rows skip findViewById.
		 */
		public class ViewHolder {

			public TextView name, text, time;

			ImageView imgvw;

		}
	}

	/********************** Banner click handler ****************************************************/

	static int bannerIndex = 0;

	/**
	 * Acts only while AttendeesHandler.touchOnBanner is set, and clears it afterwards, so a
	 * flagged touch opens one page. It records an AD_CLICK with the banner's ad id and opens the
	 * banner's goto URL in SettingClassActivity. Returning true consumes the touch, so the WebView
	 * does not handle it itself.
	 */
	public boolean onTouch(View v, MotionEvent event) {

		try {
			if (AttendeesHandler.touchOnBanner) {
				
				Log.e("touch on web view...", "touch on web view...");
				
				String bannerGotoUrl = GridHome.BannerListElement.get(bannerIndex)
						.getGoto_url();
				Log.e("Banner url...", bannerGotoUrl);

				/**
				 * Send ad_click track for banner
				 */

				Date date = new Date();

				ReportDataProcessor rdp = new ReportDataProcessor(context);
				long res = rdp.new ReportDataHelper(context)
						.insertTrackReportIntoDB(
								GridHome.attId,
								GridHome.BannerListElement.get(bannerIndex)
										.getAd_id(), "AD_CLICK",
								ConstantData.EVENT_Id, ConstantData.DEVICEID,
								new Timestamp(date.getTime()).toString());
				Log.e("Track Inserted result into db..", "" + res);

				Intent bannerGoToIntent = new Intent(context,
						SettingClassActivity.class);
				bannerGoToIntent.putExtra("loginPage", false);
				bannerGoToIntent.putExtra("bannerGotoUrl", bannerGotoUrl);
				context.startActivity(bannerGoToIntent);

				AttendeesHandler.touchOnBanner = false;
			}
		} catch (Exception e) {

		}

		return true;
	}


	/******************** Banner click End ********************************************************/

	/** WebViewClient for the banner web view */
	public class HelloBannerWebViewTask extends WebViewClient {
		
		/**
		 * Both callbacks are left empty, so resource loads and page completion need no extra
		 * handling.
		 */
		public void onLoadResource(WebView view,
				String url) {
		}
		public void onPageFinished(WebView view, String url) {
		}

		/* Dial tel: links, open pdf links in a viewer, open the banner target for anything else */

		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Checked in order: a tel: link opens the dialer, and a link containing .pdf opens an
			// ACTION_VIEW intent. Anything else opens the current banner's goto URL. Returning
			// true stops the WebView from loading any clicked URL itself.
			if (url.indexOf("tel:") > -1) {
				Log.e("msg=", "catured tel");
				context.startActivity(new Intent(Intent.ACTION_DIAL, Uri
						.parse(url)));
			} else if (url.indexOf(".pdf") > -1) {

				Intent newIntent = new Intent(Intent.ACTION_VIEW);
				newIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(new Intent(Intent.ACTION_VIEW, Uri
						.parse(url)));
			} else {
				String bannerGotoUrl = GridHome.BannerListElement.get(bannerIndex).getGoto_url();
				
				Log.e("Banner url...", bannerGotoUrl);
			
				Intent bannerGoToIntent = new Intent(context, SettingClassActivity.class);
				bannerGoToIntent.putExtra("loginPage", false);
				bannerGoToIntent.putExtra("bannerGotoUrl", bannerGotoUrl);
				context.startActivity(bannerGoToIntent);
			
			}
			return true;
		}

	}

	/**
	 * The constructor does all the work, and it picks the markup by screen width. At 720 or 540 it
	 * uses an HTML body that sizes the image to the screen height. Any other width between 480 and
	 * 800 exclusive gets a viewport plus an image sized to the screen width, e.g. 600 pixels. Any
	 * other width, e.g. 800, loads bannerUrl directly.
	 */
	public class BannerWebViewTask {

		public BannerWebViewTask() {
			bannerIndex = imgNo;
			bannerWebView.setWebViewClient(new HelloBannerWebViewTask());
			if (SplashScreen.width == 720 || SplashScreen.width == 540) {
				String htmlData = "<html><head><title>Example</title><meta name=\"viewport\"\"content=\"height="
						+ SplashScreen.height
						+ ", initial-scale=0.65 \" /></head>";
				htmlData = "<html><body><center><img height=\""
						+ SplashScreen.height + "\" src=\"" + bannerUrl
						+ "\" /></center></body></html>";

				bannerWebView.loadData(htmlData, "text/html", null);
			} else if (SplashScreen.width > 480 & SplashScreen.width < 800) {
				String htmlData = "<html><head><title>Example</title><meta name=\"viewport\" content=\"width="
						+ SplashScreen.width + ", initial-scale=0.65 \" /></head>";
				htmlData += "<body><center><img width=\""+ SplashScreen.width + "\" src=\"" + bannerUrl + "\" /></center></body></html>";

				bannerWebView.loadData(htmlData, "text/html", null);
			}else {
				bannerWebView.loadUrl(bannerUrl);
			}
		}
	}

}
