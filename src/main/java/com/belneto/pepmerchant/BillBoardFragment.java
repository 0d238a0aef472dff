package com.belneto.pepmerchant;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lansato.GetNewPackageService;
import com.lansato.GetPackageResult;
import com.lansato.SettingsParam;

import java.io.File;

/**
 * The billboard under the home tiles. It starts GetNewPackageService, which refreshes the stored
 * terminals, gateways, request types and banks and brings the site package up to date, and when
 * that finishes it shows the unpacked site's default.html. Without a site on disk the page stays
 * hidden.
 */
public class BillBoardFragment extends Fragment {

	private WebView webView;

	public BillBoardFragment() {
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_bill_board, container, false);

		webView = (WebView) view.findViewById(R.id.wvBillBoard);
		webView.setVisibility(View.GONE);
		webView.setWebViewClient(new WebViewClient());
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		// The site is read from the app's own files folder through a file URL.
		settings.setAllowFileAccess(true);

		try {
			new GetNewPackageService(getActivity(), billboardPackageDelegate).execute();
		} catch (Exception e) {
			e.printStackTrace();
			ShowPage();
		}
		return view;
	}

	@Override
	public void onDestroyView() {
		webView = null;
		super.onDestroyView();
	}

	GetNewPackageService.BillboardPackageDelegate billboardPackageDelegate = new GetNewPackageService.BillboardPackageDelegate() {
		@Override
		public void ShowPageResult(GetPackageResult result) {
			// Whatever the outcome (new package, no package, server error), the site on disk is
			// shown if there is one.
			ShowPage();
		}
	};

	private void ShowPage() {
		// The task may finish after this screen was left.
		if (webView == null || getActivity() == null)
			return;

		File page = new File(getActivity().getFilesDir().getAbsolutePath()
				+ "/" + SettingsParam.getAppFolder() + "/site/default.html");
		if (page.exists()) {
			webView.setVisibility(View.VISIBLE);
			webView.loadUrl("file://" + page.getAbsolutePath());
		} else {
			webView.setVisibility(View.GONE);
		}
	}
}
