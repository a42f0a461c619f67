package torbevo.ATA2012;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Shares the text "shareText" through the platform's share intent ("sessionPage"=true when a
 * session page shares), then closes.
 */
public class MapSocial extends Activity {
	String shareText;
	boolean sessionPage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		shareText = getIntent().getStringExtra("shareText");
		sessionPage = getIntent().getBooleanExtra("sessionPage", false);
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("text/plain");
		share.putExtra(Intent.EXTRA_TEXT, shareText);
		startActivity(Intent.createChooser(share, "Share"));
		finish();
	}
}
