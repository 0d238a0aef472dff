package com.lansato;

import android.app.Activity;
import android.app.Fragment;

/**
 * A fragment that gets the first say on the back key. When it starts it hands itself to its
 * activity, if the activity implements BackHandlerInterface; the activity then calls
 * onBackPressed before its own back handling.
 */
public abstract class BackHandledFragment extends Fragment {

	public abstract String getTagText();

	/**
	 * True when the fragment consumed the back press.
	 */
	public abstract boolean onBackPressed();

	@Override
	public void onStart() {
		super.onStart();
		Activity activity = getActivity();
		if (activity instanceof BackHandlerInterface) {
			((BackHandlerInterface) activity).setSelectedFragment(this);
		}
	}

	public interface BackHandlerInterface {
		void setSelectedFragment(BackHandledFragment backHandledFragment);
	}
}
