// Stand-in for the Google Maps Android API class of the same name, written for this project: only
// what the app calls.
package com.google.android.gms.maps.model;

/**
 * A circle to add to the map: centre and radius in metres (only the radius is kept).
 */
public final class CircleOptions {
	private double radius;

	public CircleOptions center(LatLng center) {
		return this;
	}

	public CircleOptions radius(double radius) {
		this.radius = radius;
		return this;
	}

	public double getRadius() {
		return radius;
	}
}
