package com.belneto.pepmerchant;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

/**
 * Info window of a terminal marker on PosOnMap: the shop name, then the snippet, whose
 * "category| تلفن:phone" parts are put on separate lines. The default window frame is kept.
 */
public class PopupAdapter implements GoogleMap.InfoWindowAdapter {

	private LayoutInflater inflater;

	public PopupAdapter(LayoutInflater inflater) {
		this.inflater = inflater;
	}

	@Override
	public View getInfoWindow(Marker marker) {
		return null;
	}

	@Override
	public View getInfoContents(Marker marker) {
		View popup = inflater.inflate(R.layout.row_popup_info, null);

		TextView txtvTitle = (TextView) popup.findViewById(R.id.txtvPopupTitle);
		TextView txtvSnippet = (TextView) popup.findViewById(R.id.txtvPopupSnippet);

		txtvTitle.setText(marker.getTitle());
		String snippet = marker.getSnippet();
		txtvSnippet.setText(snippet == null ? "" : snippet.replace("|", "\n").trim());
		return popup;
	}
}
