package torbevo.ATA2012;

import java.util.ArrayList;

import torbevo.ATA2012.data.ScheduleData;
import torbevo.ATA2012.data.ScheduleLazyAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

/**
 * The sessions that an interactive-map link names (extra "session_id": a list of session ids),
 * found in GridHome.scheduleList; a row opens the session's details.
 */
public class MapSessionList extends Activity {
	ArrayList<String> sessionIds;
	ArrayList<ScheduleData> sessions = new ArrayList<ScheduleData>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapsession);
		sessionIds = getIntent().getStringArrayListExtra("session_id");
		for (ScheduleData s : GridHome.scheduleList)
			if (sessionIds != null && sessionIds.contains(s.getSession_id()))
				sessions.add(s);
		ListView list = (ListView) findViewById(R.id.mapsessionlistid);
		list.setAdapter(new ScheduleLazyAdapter(this, null, sessions));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				startActivity(new Intent(MapSessionList.this, MapSessionListDetails.class).putExtra("session_id",
						sessions.get(position).getSession_id()));
			}
		});
	}
}
