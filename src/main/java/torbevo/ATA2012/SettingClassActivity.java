package torbevo.ATA2012;

import torbevo.ATA2012.data.AttendeesHandler;
import torbevo.ATA2012.data.ConstantData;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web page screen: shows the "bannerGotoUrl" extra (a banner's target, or the registration page)
 * in a web view, following its links in place; started with "loginPage"=true it shows the event
 * server's forgot-password page of the current event. Its back button closes it.
 */
public class SettingClassActivity extends Activity {
	static final String FORGOT_PASSWORD_URL = "http://www.events-host.example/events/forgotpassword.php?event_id=";
	boolean loginPage;
	String bannerGotoUrl;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.webview_notes);
		loginPage = getIntent().getBooleanExtra("loginPage", false);
		bannerGotoUrl = loginPage ? FORGOT_PASSWORD_URL + ConstantData.EVENT_Id
				: getIntent().getStringExtra("bannerGotoUrl");
		webView = (WebView) findViewById(R.id.message_webview);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		if (bannerGotoUrl != null)
			webView.loadUrl(bannerGotoUrl);
		findViewById(R.id.web__back_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	/** Back to the screen that opened it, whose banner then takes a tap again. */
	@Override
	public void finish() {
		AttendeesHandler.touchOnBanner = true;
		super.finish();
	}
}
