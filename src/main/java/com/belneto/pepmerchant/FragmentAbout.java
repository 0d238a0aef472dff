/*
 * Fills the about screen with the application label and the versionName from the package manager.
 * On resume it also sets the activity's title view, when that activity has one.
 */
package com.belneto.pepmerchant;

import android.app.Fragment;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lansato.TypefaceUtil;

/**
 * About screen: the application's name and version. No service call.
 */
public class FragmentAbout extends Fragment {

	public FragmentAbout() {
	}

	@Override
	public void onResume() {
		super.onResume();
		// RegistrationActivity has no custom title view, so it may be missing.
		TextView titleTextView = (TextView) getActivity().findViewById(R.id.Title);
		if (titleTextView != null)
			titleTextView.setText("درباره");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_about, container, false);

		TextView txtvAppName = (TextView) view.findViewById(R.id.txtvAboutAppName);
		TextView txtvVersion = (TextView) view.findViewById(R.id.txtvAboutVersion);

		PackageManager pm = getActivity().getPackageManager();
		// loadLabel returns the label from the application info, which can be a string resource or
		// the package name.
		txtvAppName.setText(getActivity().getApplicationInfo().loadLabel(pm));

		// Starts empty so a NameNotFoundException still leaves the label text without a number. A
		// null versionName, possible when none is declared, is handled below.
		String version = "";
		try {
			version = pm.getPackageInfo(getActivity().getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		txtvVersion.setText("نسخه " + (version == null ? "" : version));

		txtvAppName.setTypeface(TypefaceUtil.GetTypeFace(getActivity()));
		txtvVersion.setTypeface(TypefaceUtil.GetTypeFace(getActivity()));
		return view;
	}
}
