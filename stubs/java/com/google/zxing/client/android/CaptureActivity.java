package com.google.zxing.client.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import org.apache.http.cookie.Cookie;

import com.google.zxing.client.android.result.MapWebActivityQR;

import torbevo.ATA2012.PersistentCookieStore;

/**
 * Stands in for zxing's barcode scanner (a camera that cannot run here). It takes the code's
 * text instead of a camera picture: from the extra "SCAN_RESULT" when started with one, else
 * from the text box and Scan button of its layout (capture). Then it sets {@link #cookies} to
 * the login cookie in the form MapWebActivity sends ("attendee_id=<v>; domain=<d>", "" when not
 * logged in) and opens MapWebActivityQR with "url" = the text.
 */
public class CaptureActivity extends Activity {
	public static String cookies = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String text = getIntent().getStringExtra("SCAN_RESULT");
		if (text != null && decoded(text))
			return;
		setContentView(R.layout.capture);
		final EditText box = (EditText) findViewById(R.id.contents_text_view);
		findViewById(R.id.result_button_view).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				decoded(box.getText().toString());
			}
		});
	}

	/** Opens MapWebActivityQR for the code's text; false when the text is blank. */
	boolean decoded(String text) {
		text = text.trim();
		if (text.length() == 0)
			return false;
		cookies = "";
		for (Cookie c : new PersistentCookieStore(this).getCookies())
			if (c.getName().equals("attendee_id"))
				cookies = c.getName() + "=" + c.getValue() + "; domain=" + c.getDomain();
		startActivity(new Intent(this, MapWebActivityQR.class).putExtra("url", text));
		finish();
		return true;
	}
}
