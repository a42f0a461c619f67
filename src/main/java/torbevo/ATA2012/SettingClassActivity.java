package torbevo.ATA2012;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web page screen: shows the "bannerGotoUrl" extra (a banner's target, or the registration
 * page) in a web view, following its links in place. Started with "loginPage"=true (forgot
 * password) it gets no URL and loads nothing yet.
 */
public class SettingClassActivity extends Activity {
	boolean loginPage;
	String bannerGotoUrl;
	WebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		loginPage = getIntent().getBooleanExtra("loginPage", false);
		bannerGotoUrl = getIntent().getStringExtra("bannerGotoUrl");
		webView = new WebView(this);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new WebViewClient());
		setContentView(webView);
		if (bannerGotoUrl != null)
			webView.loadUrl(bannerGotoUrl);
	}
}
