/*
 * Lists the current user's requested gift cards and opens a request's detail screen when a row is
 * tapped. setupList binds an adapter to the giftCardArchiveClass list and then runs an async
 * ViewGetCardRequestByUserId request. Its delegate turns each returned row into a
 * GiftCardArchiveClass, appends it and refreshes the adapter, or shows a toast when the result is
 * empty or has failed. A tap reads the row at the tapped position from that same list, stores its
 * request id in a static field of FragmentGiftCardRequestDetailList and opens that fragment.
 */
package com.belneto.pepmerchant;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.FensaLio.WebServices.PepService.CardRequestedRow;
import com.lansato.ChargeClass;
import com.lansato.Declaration;
import com.lansato.GetCardRequestByUserIdbackgroundResultParam;
import com.lansato.GiftCardArchiveClass;
import com.lansato.ViewGetCardRequestByUserId;

import java.util.ArrayList;

public class FragmentGiftCardArchiveList extends Fragment {
	ListView lvContent;
	EditText txtAmount;
	TextView txtAmountShow;
	public ArrayAdapter<ChargeClass> adapter; 
	View view;
	@Override
	public void onResume() {
		TextView titleTextView = (TextView) getActivity().findViewById(R.id.Title);
		 titleTextView.setText("کارت های درخواست شده");
		super.onResume();
		// On every resume, the host activity is also recorded in Global.currentActivity.
		Global.currentActivity = getActivity();
		if(adapter!=null){
			adapter.notifyDataSetChanged();
		}
	}
	/**
	 * The adapter and the click handler share this list, so a ListView position indexes it
	 * directly; the reference is final, but the contents grow as results arrive.
	 */
	final ArrayList<GiftCardArchiveClass> giftCardArchiveClass=new ArrayList<GiftCardArchiveClass>(); 
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R .layout.fragment_giftcard_archive_list, container, false);
		setupList();
		// Marks the first entry of the activity's navigation drawer list as checked.
		ListView list = (ListView)getActivity().findViewById(R.id.left_drawer);
		list.setItemChecked(0, true);
		return view;

		
	}

	private void setupList() {
		
		lvContent = (ListView) view.findViewById(R.id.lstCharity);
		lvContent.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int arg2, long arg3) {
				String sss=((TextView) view.findViewById(R.id.text_view_id)).getText().toString();
				
				// arg2 is the tapped position, which is used as the index into the backing list.
				GiftCardArchiveClass p =giftCardArchiveClass.get(arg2);
				Global.pageState=Declaration.enmCurrentState.Pay;
				
				FragmentGiftCardRequestDetailList fragmentGiftCardRequestDetailList=new FragmentGiftCardRequestDetailList();
				// The id is passed through a static field set before the fragment opens, not
				// through fragment arguments.
				FragmentGiftCardRequestDetailList.cardRequestId=p.CardRequestId;
				MainActivity mainActivity=(MainActivity) getActivity();
				mainActivity.OpenFragment(fragmentGiftCardRequestDetailList,1);
			}
		});
		
		try {
			// Declared final so that the delegate below can refresh this adapter when results
			// arrive.
			final GifCardArchiveAdapter adapter = new GifCardArchiveAdapter(view.getContext(), giftCardArchiveClass);
			lvContent.setAdapter(adapter);
			ViewGetCardRequestByUserId.ViewRequestedCardDelegate del = new ViewGetCardRequestByUserId.ViewRequestedCardDelegate() {
				@Override
				public void ViewRequestedCardCompletionResult(GetCardRequestByUserIdbackgroundResultParam result) {
					if (result.result) {
						// A null or empty result list leaves the rows unchanged and only shows a
						// toast.
						if (result.getCardRequestByUserIdOutput.listOfGetCardRequestByUserId != null && !result.getCardRequestByUserIdOutput.listOfGetCardRequestByUserId.isEmpty()) {
							for (CardRequestedRow i: result.getCardRequestByUserIdOutput.listOfGetCardRequestByUserId){
								
								GiftCardArchiveClass card=new GiftCardArchiveClass();
								card.CardRequestId =  i.cardRequestId;
								card.PersianDate = i.persainDate;
								// The total is the sum of three charges, for example tax 10 +
								// printing 50 + delivery 40 = 100.
								card.TotalPrice = i.tax + i.printingPrice + i.deliveryPrice ;
								card.Status = i.statusIs;
								card.Comment = i.description;
								card.Address = i.sendAddress;
								giftCardArchiveClass.add(card);
								
							}
							// The adapter is refreshed once, after all rows have been appended.
							adapter.notifyDataSetChanged();
						}else{
							Toast t=Toast.makeText(getActivity(),"داده ای جهت نمایش پیدا نشد",Toast.LENGTH_SHORT);
							t.show();
						}
				} else {
					// On failure, the message returned by the request is shown.
					Toast t=Toast.makeText(getActivity(), result.Message,Toast.LENGTH_SHORT);
					t.show();

				}
			}
			};
			// The request takes the activity, the delegate to call on completion and a fixed 12;
			// execute starts it.
			ViewGetCardRequestByUserId objCardRequests = new ViewGetCardRequestByUserId(getActivity(), del, 12);
			objCardRequests.execute();
		} catch (Exception e) {
		}
	}
	
	
	    }
