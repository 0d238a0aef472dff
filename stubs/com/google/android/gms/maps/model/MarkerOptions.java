// Stand-in for the Google Maps Android API class of the same name, written for this project: only
// what the app calls.
package com.google.android.gms.maps.model;

/**
 * A marker to add to the map. Markers are visible unless visible(false) is set.
 */
public final class MarkerOptions {
	private String title;
	private String snippet;
	private boolean visible = true;

	public MarkerOptions position(LatLng position) {
		return this;
	}

	public MarkerOptions title(String title) {
		this.title = title;
		return this;
	}

	public MarkerOptions snippet(String snippet) {
		this.snippet = snippet;
		return this;
	}

	public MarkerOptions visible(boolean visible) {
		this.visible = visible;
		return this;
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
