/*
 * Shows the gift-card agreement from a bundled HTML asset in a WebView and lets the user accept or
 * decline it. onCreateView wires the accept and cancel buttons and hides the accept button. It
 * loads the page only when a network connection is active; otherwise it shows a message and
 * returns with an empty WebView. The inner client shows the accept button only after a load
 * finishes with no reported error. Both buttons set the global page state to Pay; accepting also
 * stores a "ReadAgreement" flag and opens the gift-card list, while cancelling opens the pay main
 * screen.
 */
package com.belneto.pepmerchant;

import android.app.Fragment;
import android.content.Context;
import android.graphics.Bitmap;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.DataBase.FactoryDBRegistry;
import com.lansato.Declaration;
import com.lansato.Utility;

public class FragmentGiftCardAgreement extends Fragment {
	private WebView web;
	ProgressBar progressBar;
	Button btnNext;
	
	View view;
	protected LocationManager locationManager;
	
	@Override
	public void onResume() {
		// The title view belongs to the host activity, so it is looked up through getActivity()
		// rather than through this fragment's layout.
		TextView titleTextView = (TextView) getActivity().findViewById(R.id.Title);
		 titleTextView.setText("کارت هدیه");
		super.onResume();
	}

	boolean isNetworkEnabled = false;
	
	View.OnClickListener OnClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Global.pageState=Declaration.enmCurrentState.Pay;
			FragmentGiftCardList fragmentGiftCardList=new FragmentGiftCardList();
			MainActivity mainActivity=(MainActivity) getActivity();
			mainActivity.OpenFragment(fragmentGiftCardList, 1);
		}
	};
	
	View.OnClickListener OnClickListenerOk = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Writes the acceptance flag as the string "true" under the key ReadAgreement before
			// leaving for the list screen.
			FactoryDBRegistry.InsertOrUpdateValueByKeyName("ReadAgreement", "true");
			Global.pageState=Declaration.enmCurrentState.Pay;
			FragmentGiftCardList fragmentGiftCardList=new FragmentGiftCardList();
			MainActivity mainActivity=(MainActivity) getActivity();
			mainActivity.OpenFragment(fragmentGiftCardList, 1);
		}
	};
	
	View.OnClickListener OnClickListenerCancel = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			Global.pageState=Declaration.enmCurrentState.Pay;
			FragmentPayMain fragmentPayMain=new FragmentPayMain();
			MainActivity mainActivity=(MainActivity) getActivity();
			mainActivity.OpenFragment(fragmentPayMain, 1);
		}
	};
	
	

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_giftcard_agreement, container, false);
		
		btnNext = (Button) view.findViewById(R.id.btnOkAg);
		btnNext.setOnClickListener(OnClickListenerOk);
		
		Button btnCancel = (Button) view.findViewById(R.id.btnCancelAg);
		btnCancel.setOnClickListener(OnClickListenerCancel);
		
		web=(WebView) view.findViewById(R.id.webView1);
		progressBar = (ProgressBar) view.findViewById(R.id.progressBarWebview);
		// Stays hidden until onPageFinished sees a load with no error, so the agreement cannot be
		// accepted before it has rendered.
		btnNext.setVisibility(View.GONE);
		// Even though the page is a local asset, it is loaded only when a connection is active;
		// the cancel button is already wired, so the user can still back out.
		if(!isInternetAvailable())
		{
			getActivity().runOnUiThread(new Runnable() {
				@Override
				public void run() {
					Utility.ShowMessage("توجه", "برای مشاهده توافقنامه اتصال اینترنت ضروری است", getActivity());
				}
			});
			return view;
		}
		// The client is set before loadUrl so that the first load's onPageStarted and
		// onPageFinished callbacks reach it.
		web.setWebViewClient(new myWebClient());
		web.getSettings().setJavaScriptEnabled(true);
		web.loadUrl("file:///android_asset/agreement.htm");

		return view;
	}
	
	private boolean isInternetAvailable() {
		ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = cm.getActiveNetworkInfo();
		// Returns false both when there is no active network (null info) and when one exists but
		// is not connected.
		return networkInfo != null && networkInfo.isConnected();
	}
	
	/**
	 * isError is set to true on any error and never cleared, and timeout becomes false on the
	 * first onPageFinished; one instance serves the WebView, so both flags carry over to later
	 * navigations inside it.
	 */
	public class myWebClient extends WebViewClient
	{
		boolean isError;
		boolean timeout=true;
	    @Override
	    public void onPageStarted(WebView view, String url, Bitmap favicon) {
	    	
	    	// Reports a connection error if the page has not finished loading after five seconds
	    	Thread timerThread=new Thread(new Runnable() {
				
				@Override
				public void run() {
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// The message appears only if onPageFinished has not yet cleared timeout and
					// the fragment is still attached to an activity.
					if(timeout && getActivity() !=null){
						getActivity().runOnUiThread(new Runnable() {
							
							@Override
							public void run() {
								Utility.ShowMessage("توجه", "خطا در اتصال، لطفا دوباره سعی کنید", getActivity());
								// The load is treated as failed, so the accept button is hidden
								// again.
								btnNext.setVisibility(View.GONE);
							}
						});
						
					}
				}
			});
	    	timerThread.start();
	        super.onPageStarted(view, url, favicon);
	    }

	    @Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url)
	    {
	        // Shows the spinner and loads the link inside this same WebView; returning true tells
	        // WebView that the app has handled the URL itself.
	        progressBar.setVisibility(View.VISIBLE);
	        view.loadUrl(url);
	        return true;
	    }

	    @Override
	    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
	        btnNext.setVisibility(View.GONE);
	        // Setting the flag makes a later onPageFinished leave the accept button hidden.
	        isError=true;
	        super.onReceivedError(view, errorCode, description, failingUrl);
	    }	    
	    @Override
	    public void onPageFinished(WebView view, String url) {
	    	// Clearing the flag stops any pending timer from reporting a connection error once it
	    	// wakes.
	    	timeout=false;
	        super.onPageFinished(view, url);
	        if(!isError)
		        btnNext.setVisibility(View.VISIBLE);	        
	        // The spinner is hidden whether or not an error occurred.
	        progressBar.setVisibility(View.GONE);
	    }
	}
	
}
