package com.google.android.gms.maps;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Stand-in for Google Maps' MapFragment (a map renderer on Google Play services, which cannot run
 * here). Its view is a plain text panel on which the GoogleMap stand-in writes its markers and
 * camera position instead of drawing map tiles.
 */
public class MapFragment extends Fragment {
	private GoogleMap map;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		TextView panel = new TextView(getActivity());
		panel.setText("Map");
		map = new GoogleMap(panel);
		return panel;
	}

	/** The map of this fragment; null before its view exists, as with the real fragment. */
	public final GoogleMap getMap() {
		return map;
	}
}
