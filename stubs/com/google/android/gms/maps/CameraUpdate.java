// Stand-in for the Google Maps Android API class of the same name, written for this project: only
// what the app calls. It draws no map.
package com.google.android.gms.maps;

/**
 * A camera move made by CameraUpdateFactory; the stand-in map shows no camera.
 */
public final class CameraUpdate {
	CameraUpdate() {
	}
}
