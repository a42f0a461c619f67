package com.google.android.gms.maps;

import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Stand-in for Google Maps' GoogleMap (a renderer on Google Play services, which cannot run here).
 * It draws no map: it lists its markers (title and position) and the camera's target and zoom as
 * text on the MapFragment stand-in's panel.
 */
public final class GoogleMap {
	private final TextView panel;
	private final StringBuilder markers = new StringBuilder();
	private String camera = "";

	GoogleMap(TextView panel) {
		this.panel = panel;
	}

	public final void addMarker(MarkerOptions options) {
		markers.append("\n").append(options.getTitle()).append(" at ").append(text(options.getPosition()));
		show();
	}

	public final void moveCamera(CameraUpdate update) {
		camera = "Map centred on " + text(update.target) + ", zoom " + update.zoom;
		show();
	}

	private void show() {
		panel.setText(camera + markers);
	}

	private static String text(LatLng position) {
		return position.latitude + ", " + position.longitude;
	}
}
