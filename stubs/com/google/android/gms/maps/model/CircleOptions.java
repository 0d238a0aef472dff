// Stand-in for the Google Maps Android API class of the same name, written for this project: only
// what the app calls.
package com.google.android.gms.maps.model;

/**
 * A circle to add to the map: centre and radius in metres.
 */
public final class CircleOptions {
	private LatLng center;
	private double radius;

	public CircleOptions center(LatLng center) {
		this.center = center;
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
