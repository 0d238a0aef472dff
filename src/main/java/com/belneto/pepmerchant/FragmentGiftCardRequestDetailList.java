/*
 * Shows the cards of one gift card request, chosen by the static cardRequestId, which this class
 * reads but never assigns. Each time setupList runs, it binds a fresh empty list to a
 * GifCardDetailArchiveAdapter. It then starts ViewCardRequestDetail, whose callback fills that
 * list from the server rows and notifies the adapter.
 */
package com.belneto.pepmerchant;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.FensaLio.WebServices.PepService.CardRequestedRow;
import com.lansato.ChargeClass;
import com.lansato.GetCardRequestDetailbackgroundResultParam;
import com.lansato.GiftCardArchiveDetailClass;
import com.lansato.ViewCardRequestDetail;

import java.util.ArrayList;

public class FragmentGiftCardRequestDetailList extends Fragment {

	/**
	 * Static, so the value last set from outside is used both for the title and for the request.
	 */
	public static int cardRequestId;
	View view;
	ListView lvContent;
	TextView txtAmountShow;
	EditText txtAmount;
	int selectedCardId;
	String selectedCharityName;
	public ArrayAdapter<ChargeClass> adapter;

	// ========================= Override ====================================

	@Override
	public void onResume() {
		TextView tvTitle = (TextView) getActivity().findViewById(
				R.id.Title);
		tvTitle.setText("کد سفارش: "+ cardRequestId);
		super.onResume();
		// Records the hosting activity in Global.currentActivity on each resume.
		Global.currentActivity = getActivity();
		// Each call starts a new request and binds a new list, so earlier rows are not kept.
		setupList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_giftcard_cardrequestdetail,
				container, false);
		setupList();
		ListView mDrawerList = (ListView) getActivity().findViewById(
				R.id.left_drawer);

		mDrawerList.setItemChecked(0, true);

		return view;
	}

	// ========================= List ============================================
	private void setupList() {
		lvContent = (ListView) view.findViewById(R.id.lstCardRequest);
		try {
			// Final so the asynchronous callback can add rows to the same list the adapter already
			// holds.
			final ArrayList<GiftCardArchiveDetailClass> giftCardArchiveDetailClass = new ArrayList<GiftCardArchiveDetailClass>();
			final GifCardDetailArchiveAdapter adapter = new GifCardDetailArchiveAdapter(
					view.getContext(), giftCardArchiveDetailClass);

			lvContent.setAdapter(adapter);

			ViewCardRequestDetail.ViewCardRequestDetailDelegate del = new ViewCardRequestDetail.ViewCardRequestDetailDelegate() {
				@Override
				public void ViewCardRequestDetailCompletionResult(
						final GetCardRequestDetailbackgroundResultParam result) {
					// A false result shows the server's message. A true result with a null or
					// empty list shows a no-data toast instead.
					if (result.result) {
						if (result.getCardRequestDetailOutput.listOfGetCardRequestDetail != null
								&& !result.getCardRequestDetailOutput.listOfGetCardRequestDetail
										.isEmpty()) {
							for (CardRequestedRow i : result.getCardRequestDetailOutput.listOfGetCardRequestDetail) {
								GiftCardArchiveDetailClass card = new GiftCardArchiveDetailClass();
								card.PersianDate=i.persainDate;
								// The image arrives as a VectorByte and is converted to a byte
								// array for the adapter.
								card.CardImage=i.cardImage.toBytes();
								card.DetailStatus=i.detailStatusIs;
								card.Comment=i.description1;
								card.CardRequestId=i.cardRequestId;
								
								giftCardArchiveDetailClass.add(card);
								
							}
							// The adapter is notified once, after all rows are added.
							adapter.notifyDataSetChanged();
						} else {
							Toast t = Toast.makeText(getActivity(),
									"داده ای جهت نمایش پیدا نشد",Toast.LENGTH_SHORT);
							t.show();
						}

					} else {
						Toast t = Toast.makeText(getActivity(),
								result.Message,Toast.LENGTH_SHORT);
						t.show();
					}

				}
			};
			ViewCardRequestDetail objCardRequestDetail = new ViewCardRequestDetail(
					getActivity(), del, cardRequestId);

			// The call returns immediately; the rows arrive later through the delegate above.
			objCardRequestDetail.execute();
		} catch (Exception ee) {
		}
	}

}
