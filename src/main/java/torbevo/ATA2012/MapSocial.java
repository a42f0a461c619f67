package torbevo.ATA2012;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Social sharing screen for the text "shareText" ("sessionPage"=true when a session page
 * shares). For now it shows the text to share; posting it comes later.
 */
public class MapSocial extends Activity {
	String shareText;
	boolean sessionPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shareText = getIntent().getStringExtra("shareText");
		sessionPage = getIntent().getBooleanExtra("sessionPage", false);
		TextView text = new TextView(this);
		text.setText(shareText);
		setContentView(text);
	}
}
