/*
 * An Android screen that opens the page named by the intent's "url" extra in a WebView. It sends
 * the cookie string held in CaptureActivity.cookies in two ways: through the CookieManager for
 * later requests, and as a Cookie header on the first load. onCreate configures the WebView before
 * addCookies starts the load. Links followed inside the page stay in the same view.
 */
package com.google.zxing.client.android.result;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.zxing.client.android.CaptureActivity;
import com.google.zxing.client.android.R;

import java.util.HashMap;

public class MapWebActivityQR extends Activity{
	WebView mapsimage;
	String cookies = "", url = "";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);			
		setContentView(R.layout.mapsqr);
		mapsimage = (WebView)findViewById(R.id.mapsimage);		
		Intent intent = getIntent();
		// Read once at creation, so later changes to the static field are not seen by this screen.
		cookies = CaptureActivity.cookies;
		url = intent.getStringExtra("url");
		WebSettings webSettings = mapsimage.getSettings();
		webSettings.setJavaScriptEnabled(true);
		webSettings.setBuiltInZoomControls(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setPluginState(WebSettings.PluginState.ON);
		mapsimage.getSettings().setSupportMultipleWindows(true);
		mapsimage.getSettings().setPluginsEnabled(true);
		mapsimage.getSettings().setUseWideViewPort(true);
		mapsimage.getSettings().setAllowFileAccess(true);
		mapsimage.setWebViewClient(new WebViewClient()
	    {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {   
			    // Loading the link here and returning true keeps navigation inside this WebView
			    // instead of handing it to another app.
			    view.loadUrl(url);    
			    return true;
			
			}
	        @Override      
	        public void onPageFinished(WebView view, String url) {
	           
	        }     
	 
	     });
	    mapsimage.getSettings().setAllowFileAccess(true);			
	    // Called last so the first load already uses the settings and client set above.
	    addCookies();
		
    }
	
	@Override
	protected void onDestroy() {
		mapsimage.setVisibility(View.GONE);
		// The WebView is destroyed before super.onDestroy to release its resources with the
		// activity.
		mapsimage.destroy();
		super.onDestroy();
		
	}
	
	@Override
	public void onBackPressed() {
		finish();
		super.onBackPressed();
	}
	
	public void addCookies(){
		
		// The sync manager is created before CookieManager is used, as older platform levels
		// require.
		CookieSyncManager.createInstance(this);
		
		CookieManager cookieManager = CookieManager.getInstance();
		
		try{
			// setCookie covers requests made later by the WebView, while the extra header covers
			// this first request.
			cookieManager.setCookie(url, cookies);
			
			HashMap<String,String> extraHeaders = new HashMap<String, String> ();
			extraHeaders.put( "Cookie", cookies);
			mapsimage.loadUrl(url,extraHeaders);
		}		
		catch (Exception e) {
			Log.e("No cookies in Setting class...", e.toString());
			// If setting cookies or the header fails, the page is still loaded, without the Cookie
			// header.
			mapsimage.loadUrl(url);
			
		}		
	}	
}
