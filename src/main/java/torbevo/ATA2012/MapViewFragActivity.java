package torbevo.ATA2012;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import torbevo.ATA2012.data.EventData;

/**
 * Event location map (no extras). For now it shows the current event's name and coordinates
 * as text; the map itself comes later.
 */
public class MapViewFragActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView text = new TextView(this);
		try {
			EventData event = GridHome.eventList.get(GridHome.index);
			text.setText(event.getEvent_name() + "\n" + event.getLattitude() + ", " + event.getLongitude());
		} catch (Exception e) {
			text.setText("No event location");
		}
		setContentView(text);
	}
}
