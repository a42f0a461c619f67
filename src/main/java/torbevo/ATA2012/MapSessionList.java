package torbevo.ATA2012;

import java.util.ArrayList;

import torbevo.ATA2012.data.ConstantData;
import torbevo.ATA2012.data.ScheduleData;
import torbevo.ATA2012.data.ScheduleLazyAdapter;
import torbevo.ATA2012.data.scheduleDataProcesser;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The sessions that an interactive-map link names (extra "session_id": a list of session ids),
 * found in GridHome.scheduleList (fetched first when no tile has loaded it); a row opens the session's details.
 */
public class MapSessionList extends Activity {
	ArrayList<String> sessionIds;
	ArrayList<ScheduleData> sessions = new ArrayList<ScheduleData>();
	ListView list;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapsession);
		sessionIds = getIntent().getStringArrayListExtra("session_id");
		list = (ListView) findViewById(R.id.mapsessionlistid);
		if (GridHome.scheduleList.isEmpty())
			// No tile has cached the sessions yet: their feed (and the speakers' that the details name), kept as the schedule tile keeps them.
			new Thread() {
				@Override
				public void run() {
					final String json = GridHome.feed(MapSessionList.this, "sessions.php", ConstantData.VERSION_SESSION_TABLE_NAME);
					GridHome.feed(MapSessionList.this, "speakers.php", ConstantData.VERSION_SPEAKER_TABLE_NAME);
					runOnUiThread(new Runnable() {
						public void run() {
							try {
								GridHome.scheduleList = new scheduleDataProcesser(MapSessionList.this).getScheduleListFromJSON(json);
							} catch (Exception e) {
							}
							showSessions();
						}
					});
				}
			}.start();
		else
			showSessions();
	}

	void showSessions() {
		for (ScheduleData s : GridHome.scheduleList)
			if (sessionIds != null && sessionIds.contains(s.getSession_id()))
				sessions.add(s);
		list.setAdapter(new ScheduleLazyAdapter(this, null, sessions));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				startActivity(new Intent(MapSessionList.this, MapSessionListDetails.class).putExtra("session_id",
						sessions.get(position).getSession_id()));
			}
		});
	}
}
