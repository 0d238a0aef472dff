// Stand-in for the Google Maps Android API class of the same name, written for this project: only
// what the app calls. It draws no map.
package com.google.android.gms.maps;

import java.util.ArrayList;
import java.util.List;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * The map of a SupportMapFragment. Instead of drawing tiles it lists every visible marker in the
 * fragment's view, one child per marker in the order they were added: the view the
 * InfoWindowAdapter returns (getInfoWindow, else getInfoContents) when one is set and returns a
 * view, otherwise a TextView holding the title and, on a second line, the snippet. The circle,
 * the camera and the my-location layer are not shown.
 */
public class GoogleMap {
	/** Supplies the view shown for a marker. */
	public interface InfoWindowAdapter {
		View getInfoWindow(Marker marker);

		View getInfoContents(Marker marker);
	}

	private ViewGroup view;
	private final List<Marker> markers = new ArrayList<Marker>();
	private InfoWindowAdapter infoWindowAdapter;

	GoogleMap(ViewGroup view) {
		setView(view);
	}

	/** The fragment's new view after it was recreated. */
	void setView(ViewGroup view) {
		this.view = view;
		render();
	}

	public Marker addMarker(MarkerOptions options) {
		Marker marker = new Marker(options);
		markers.add(marker);
		render();
		return marker;
	}

	public void addCircle(CircleOptions options) {
	}

	/** Removes the markers. */
	public void clear() {
		markers.clear();
		render();
	}

	public void setMyLocationEnabled(boolean enabled) {
	}

	public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
		infoWindowAdapter = adapter;
		render();
	}

	public void moveCamera(CameraUpdate update) {
	}

	private void render() {
		view.removeAllViews();
		for (Marker marker : markers) {
			if (!marker.isVisible())
				continue;
			View item = null;
			if (infoWindowAdapter != null) {
				item = infoWindowAdapter.getInfoWindow(marker);
				if (item == null)
					item = infoWindowAdapter.getInfoContents(marker);
				// an adapter that hands out one view for every marker can show it only once
				if (item != null && item.getParent() != null)
					item = null;
			}
			if (item == null) {
				TextView text = new TextView(view.getContext());
				String snippet = marker.getSnippet();
				String title = marker.getTitle();
				text.setText((title == null ? "" : title) + (snippet == null ? "" : "\n" + snippet));
				item = text;
			}
			view.addView(item);
		}
	}
}
