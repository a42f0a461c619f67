package torbevo.ATA2012;

import java.util.ArrayList;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * List of the sessions that an interactive-map link names (extra "session_id": a list of
 * session ids). For now it shows how many were asked for; the list comes later.
 */
public class MapSessionList extends Activity {
	ArrayList<String> sessionIds;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		sessionIds = getIntent().getStringArrayListExtra("session_id");
		TextView text = new TextView(this);
		text.setText("Sessions: " + (sessionIds == null ? 0 : sessionIds.size()));
		setContentView(text);
	}
}
