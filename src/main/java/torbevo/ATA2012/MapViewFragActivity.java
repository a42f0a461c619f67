/*
 * Shows the current event on a map. It reads the event at GridHome.index from GridHome.eventList,
 * puts its name in the title bar, centres a map fragment on the event's coordinates at zoom 15,
 * and adds one marker there that carries the same name.
 */
package torbevo.ATA2012;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import torbevo.ATA2012.data.EventData;

/**
 * The current event's location on a map (no extras): a marker with the event's name at its
 * latitude and longitude, and a back button.
 */
public class MapViewFragActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mapviewfragact);
		// GridHome.index must be a valid position in GridHome.eventList, or get throws before the
		// screen is filled in.
		EventData event = GridHome.eventList.get(GridHome.index);
		((TextView) findViewById(R.id.map_location)).setText(event.getEvent_name());
		findViewById(R.id.map_back_btn).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
		GoogleMap map = ((MapFragment) getFragmentManager().findFragmentById(R.id.map)).getMap();
		// Coordinates are stored as text, so they are parsed here. For example "40.75" becomes
		// 40.75. A null value or non-numeric text throws out of onCreate.
		LatLng position = new LatLng(Double.parseDouble(event.getLattitude()), Double.parseDouble(event.getLongitude()));
		map.addMarker(new MarkerOptions().position(position).title(event.getEvent_name()));
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 15));
	}
}
