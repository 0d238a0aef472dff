// Stand-in for the Google Maps Android API class of the same name, written for this project: only
// what the app calls.
package com.google.android.gms.maps.model;

/**
 * A marker on the map, made by GoogleMap.addMarker.
 */
public final class Marker {
	private final String title;
	private final String snippet;
	private final boolean visible;

	/** Used by the stand-in GoogleMap; the app gets markers from addMarker. */
	public Marker(MarkerOptions options) {
		title = options.getTitle();
		snippet = options.getSnippet();
		visible = options.isVisible();
	}

	public String getTitle() {
		return title;
	}

	public String getSnippet() {
		return snippet;
	}

	public boolean isVisible() {
		return visible;
	}
}
