// Stand-in for the Google Maps Android API class of the same name, written for this project: only
// what the app calls. It draws no map.
package com.google.android.gms.maps;

/**
 * Receives the map from SupportMapFragment.getMapAsync.
 */
public interface OnMapReadyCallback {
	void onMapReady(GoogleMap googleMap);
}
