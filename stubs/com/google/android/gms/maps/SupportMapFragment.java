// Stand-in for the Google Maps Android API class of the same name, written for this project: only
// what the app calls. It draws no map.
package com.google.android.gms.maps;

import java.util.ArrayList;
import java.util.List;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * A fragment whose view is a vertical LinearLayout in which its GoogleMap lists the markers (see
 * GoogleMap). Usable from a layout's fragment tag.
 */
public class SupportMapFragment extends Fragment {
	private final List<OnMapReadyCallback> pending = new ArrayList<OnMapReadyCallback>();
	private final Handler handler = new Handler(Looper.getMainLooper());
	private GoogleMap map;

	public SupportMapFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		LinearLayout layout = new LinearLayout(inflater.getContext());
		layout.setOrientation(LinearLayout.VERTICAL);
		if (map == null)
			map = new GoogleMap(layout);
		else
			map.setView(layout);
		deliver();
		return layout;
	}

	/**
	 * Hands the map to callback on the main thread once this fragment's view exists. As with the
	 * Maps API, the callback never runs inside this call: it is posted, even when the view exists
	 * already (an activity calling this in onCreate may still be setting up its fields).
	 */
	public void getMapAsync(OnMapReadyCallback callback) {
		pending.add(callback);
		deliver();
	}

	private void deliver() {
		if (map == null || pending.isEmpty())
			return;
		handler.post(new Runnable() {
			@Override
			public void run() {
				while (!pending.isEmpty())
					pending.remove(0).onMapReady(map);
			}
		});
	}
}
