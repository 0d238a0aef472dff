/*
 * Lists the gift cards saved in GiftCardDb and lets the user add one through GiftCardActivity or
 * remove one with a long-press. It then drives a checkout in three steps. First, Next asks the
 * server for the cost of the summed card count through ViewGetRequestAmount and shows the
 * breakdown in a first dialog. Second, a second dialog collects postal code, address and
 * description. Third, SaveCardRequest checks those fields, sends each card's image and count
 * through ViewSaveCardRequest, and on success opens FragmentPayment with the total. The fields
 * list, adapter, printingPrice and both dialogs are shared between the steps, so each step relies
 * on the one before having filled them.
 */
package com.belneto.pepmerchant;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.DataBase.CardRequestDb;
import com.DataBase.GiftCardDb;
import com.FensaLio.WebServices.PepService.CalculateAmountOutput;
import com.FensaLio.WebServices.PepService.CardRequestDetailRow;
import com.FensaLio.WebServices.PepService.VectorByte;
import com.FensaLio.WebServices.PepService.VectorCardRequestDetailRow;
import com.FensaLio.WebServices.PepService.WS_Enums;
import com.lansato.Declaration;
import com.lansato.GetRequestAmountbackgroundResultParam;
import com.lansato.GiftCardClass;
import com.lansato.GiftCardPaymentClass;
import com.lansato.RequestCardClass;
import com.lansato.SaveCardRequestbackgroundResultParam;
import com.lansato.Utility;
import com.lansato.ViewGetRequestAmount;
import com.lansato.ViewSaveCardRequest;

import java.util.ArrayList;

public class FragmentGiftCardList extends Fragment {
	View view;
	ListView lvContent;
	TextView txtAmountShow;
	EditText txtAmount;
	int selectedId;
	String selectedCharityName;
	/**
	 * Total amount returned by the cost query in GetNextStep. It is shown again in the second
	 * dialog, sent with the save request and handed to the payment fragment.
	 */
	double printingPrice;
	int selectedCharityId;
	/**
	 * Card under the most recent long-press. onCreateContextMenu sets it and onContextItemSelected
	 * deletes it.
	 */
	GiftCardClass giftCardClass;
	GiftCardsAdapter adapter;
	EditText etPostalCode, etAddress, etDescrption;
	/**
	 * Filled by setupList from GiftCardDb. The adapter shows this same list object, so removing an
	 * entry and notifying the adapter updates the screen.
	 */
	ArrayList<GiftCardClass> list;
	/**
	 * dialogDetail shows the cost breakdown and dialogDetail2 collects delivery details. Both are
	 * closed together on cancel or after a successful save.
	 */
	Dialog dialogDetail,dialogDetail2;
	TextView txtPrintingPrice;
	// ========================= Override ====================================

	OnClickListener OnClickListenerNewGiftCard = new OnClickListener() {

		@Override
		public void onClick(View v) {

			Intent intentSetting = new Intent(getActivity(),
					GiftCardActivity.class);
			startActivity(intentSetting);
		}
	};
	
	OnClickListener OnClickListenerNext = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// With no cards the summed count would be zero, so a toast asks for a card instead of
			// querying the server.
			if (list.size()==0){
			Toast t = Toast.makeText(getActivity(),
					String.valueOf("لطفا یک کارت اضافه نمایید"),Toast.LENGTH_SHORT);
			t.show();
			}
			else
				GetNextStep();
			
		}
	};
	
	OnClickListener OnClickListenerbtnCancelDetail = new OnClickListener() {

		@Override
		public void onClick(View v) {
			// The second dialog does not exist until OK is pressed in the first, so cancelling
			// from the cost dialog can meet a null dialogDetail2.
			if (dialogDetail!=null)
				dialogDetail.cancel();
			if (dialogDetail2!=null)
				dialogDetail2.cancel();
				
			
		}
	};
	
	/**
	 * OK in the cost dialog opens the info dialog on top. The cost dialog is not closed here; it
	 * stays until cancel or a successful save closes both.
	 */
	OnClickListener OnClickListenerbtnCancelOk = new OnClickListener() {

		@Override
		public void onClick(View v) {
			CreateDialogGetInfo();
			
		}
	};
	
	OnClickListener OnClickListenerbtnCancelOk1 = new OnClickListener() {

		@Override
		public void onClick(View v) {
			SaveCardRequest();
			
		}
	};

	@Override
	public void onResume() {
		TextView tvTitle = (TextView) getActivity().findViewById(
				R.id.Title);
		tvTitle.setText("مدیریت کارت هدیه");
		super.onResume();
		// Reloading on every resume picks up cards added while GiftCardActivity was in front.
		setupList();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_giftcard_list, container,
				false);
		// setupList reads from view, so it must run after inflation. onResume will run it again
		// right afterwards.
		setupList();
		ListView mDrawerList = (ListView) getActivity().findViewById(
				R.id.left_drawer);

		mDrawerList.setItemChecked(0, true);

		Button btnPay = (Button) view.findViewById(R.id.btnPayment);
		Button btnNext = (Button) view.findViewById(R.id.btnNext);
		btnPay.setOnClickListener(OnClickListenerNewGiftCard);
		btnNext.setOnClickListener(OnClickListenerNext);
		return view;
	}

	// ========================= List ============================================
	private void setupList() {

		lvContent = (ListView) view.findViewById(R.id.lstGiftCards);
		// Registering makes a long-press on a row call onCreateContextMenu.
		registerForContextMenu(lvContent);
		lvContent.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View view, int arg2,
					long arg3) {
			}
		});

		// ****Load from db*****
		GiftCardDb tp = new GiftCardDb(this.getActivity());
		list = (ArrayList<GiftCardClass>) tp.GetAll();
		adapter = new GiftCardsAdapter(view.getContext(), list);
		lvContent.setAdapter(adapter);

	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenuInfo menuInfo) {
		// Only the card list gets a menu. The pressed row's position selects the card that a later
		// menu choice deletes.
		if (v.getId() == R.id.lstGiftCards) {
			ListView view = (ListView) v;
			AdapterContextMenuInfo acmi = (AdapterContextMenuInfo) menuInfo;
			giftCardClass = list.get(acmi.position);
			menu.add("حذف");
		}
	}

	// ///// For context menu
	public boolean onContextItemSelected(MenuItem item) {
		// Any menu choice deletes the card, since only one entry is ever added. The card is
		// removed by its _id from the database and from the shared list, then the adapter redraws.
		try {
			GiftCardDb giftCardDb = new GiftCardDb(getActivity());
			giftCardDb.Delete(giftCardClass._id);
			list.remove(giftCardClass);
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}

		return super.onContextItemSelected(item);
	}
	
	public void GetNextStep() {

		ViewGetRequestAmount.ViewGetRequestAmountDelegate del = new ViewGetRequestAmount.ViewGetRequestAmountDelegate() {
			@Override
			public void ViewGetRequestCompletionResult(
					final GetRequestAmountbackgroundResultParam result) {
				// NeedToRegister is checked before result.result. The user is sent to
				// FragmentProfile with isCompeleteingProfile set, and pageState is set to
				// GiftCardList.
				if (result.calculateAmount != null
						&& result.calculateAmount.errorCode == WS_Enums.enmErrorCode.NeedToRegister) {
					Toast t = Toast.makeText(getActivity(),
							String.valueOf("برای ادامه کار وارد کردن اطلاعات کاربری ضروری است"),Toast.LENGTH_LONG);
					t.show();
					Global.pageState = Declaration.enmCurrentState.GiftCardList;
					FragmentProfile fragmentProfile = new FragmentProfile();
					fragmentProfile.isCompeleteingProfile = true;
					((MainActivity) getActivity()).OpenFragment(fragmentProfile, 1);
				} else if (result.result) {
					if (result.calculateAmount != null) {
						// Kept for the later dialog and for the save request.
						printingPrice = result.calculateAmount.totalAmount;
						CreateDialog(result.calculateAmount);
					} else {
						Toast t = Toast.makeText(getActivity(),
								"داده ای جهت نمایش پیدا نشد",Toast.LENGTH_SHORT);
						t.show();
					}
				} else {
					Toast t = Toast.makeText(getActivity(), result.Message,Toast.LENGTH_SHORT);
					t.show();
				}

			}
		};
		// The request carries the summed card count from count(), not the number of list rows.
		ViewGetRequestAmount objRequestAmount = new ViewGetRequestAmount(getActivity(),
				del,count());
		try {
			objRequestAmount.execute();
		} catch (Exception ee) {
			ee.printStackTrace();
		}
	}
	
	/**
	 * Adds the Count of each card. For example, cards with counts 2 and 3 give 5, and an empty
	 * list gives 0.
	 */
	public int count() {
		int _count = 0;
		for (GiftCardClass giftCardClass : list) {
			_count += giftCardClass.Count;
		}
		return _count;
	}

	// ========================= Dialog ============================================
	public void CreateDialog(CalculateAmountOutput result) {
		dialogDetail = new Dialog(getActivity());
		dialogDetail.setContentView(R.layout.fragment_giftcard_preview);
		dialogDetail.setTitle("جزئیات هزینه کارت هدیه");

		Button btnCancelDetail = (Button) dialogDetail
				.findViewById(R.id.btnCancelDetail);
		Button btnOK = (Button) dialogDetail.findViewById(R.id.btnNextAndOk);
		
		
		btnCancelDetail.setOnClickListener(OnClickListenerbtnCancelDetail);
		btnOK.setOnClickListener(OnClickListenerbtnCancelOk);
		
		TextView txtDeliveryPrice = (TextView) dialogDetail.findViewById(R.id.txtDeliveryPrice);
		TextView txtPrintingPrice = (TextView) dialogDetail.findViewById(R.id.txtPrintingPrice);
		TextView txtTax = (TextView) dialogDetail.findViewById(R.id.txtTax);
		TextView txtTotalAmount = (TextView) dialogDetail.findViewById(R.id.txtvTotalAmount);
		
		
		// Every amount goes through Utility.ToAmountFormat; only the total line gets the rial
		// suffix.
		txtDeliveryPrice.setText("هزینه ارسال: "+ Utility.ToAmountFormat(result.deliveryPrice));
		txtPrintingPrice.setText("هزینه چاپ: "+Utility.ToAmountFormat(result.printingPrice));
		txtTax.setText("مالیات: "+ Utility.ToAmountFormat(result.taxPrice));
		txtTotalAmount.setText("هزینه کل: "+ Utility.ToAmountFormat(result.totalAmount)+" ریال");
		
		dialogDetail.show();
	}
	
	public void CreateDialogGetInfo() {
		dialogDetail2 = new Dialog(getActivity());
		dialogDetail2.setContentView(R.layout.fragment_giftcard_gettinginfo);
		dialogDetail2.setTitle("دریافت اطلاعات کارت هدیه");

		Button btnCancelDetail = (Button) dialogDetail2
				.findViewById(R.id.btnCancelDetail);
		Button btnOK = (Button) dialogDetail2.findViewById(R.id.btnNextAndOk);
		
		
		btnCancelDetail.setOnClickListener(OnClickListenerbtnCancelDetail);
		btnOK.setOnClickListener(OnClickListenerbtnCancelOk1);
		
		TextView txtPrintingPrice = (TextView) dialogDetail2.findViewById(R.id.txtPrintingPrice);
		
		// Shows the stored server total, not the printing cost alone, although the view is named
		// for printing.
		txtPrintingPrice.setText("هزینه کل: "+Utility.ToAmountFormat(printingPrice)+" ریال");

		dialogDetail2.show();
	}
	
	
	public void SaveCardRequest() {
		// The fields are looked up in dialogDetail2, so this must only run after
		// CreateDialogGetInfo has built that dialog.
		etPostalCode = (EditText) dialogDetail2.findViewById(R.id.etPostalCode);
		etAddress = (EditText) dialogDetail2.findViewById(R.id.etAddress);
		etDescrption = (EditText) dialogDetail2.findViewById(R.id.etDescription);
		// ********************* Webservice Payment**************************
		if (!TextUtils.isEmpty(etPostalCode.getText().toString())
				&& !TextUtils.isEmpty(etAddress.getText().toString())) {

			// Only the length is checked: exactly 10 characters passes, whatever they are.
			if (etPostalCode.getText().toString().length()!=10){
				Toast t = Toast.makeText(getActivity(),
						String.valueOf("کدپستی باید 10 رقم باشد"),Toast.LENGTH_SHORT);
				t.show();
			}
			else if (etAddress.getText().toString().length()>=15){
				
				VectorCardRequestDetailRow vectorCardRequestDetailRow = new VectorCardRequestDetailRow();
				CardRequestDetailRow object;
				// One detail row per saved card, carrying its count and image bytes, with no
				// description.
				for (GiftCardClass giftCardClass : list) {
					object = new CardRequestDetailRow();
					object.cardCount = giftCardClass.Count;
					object.cardImage = new VectorByte(giftCardClass.Image);
					object.description = null;
					vectorCardRequestDetailRow.add(object);
				}
				
			ViewSaveCardRequest.ViewSaveCardRequestDelegate del = new ViewSaveCardRequest.ViewSaveCardRequestDelegate() {
				@Override
				public void ViewSaveCardRequestCompletionResult(
						final SaveCardRequestbackgroundResultParam result) {
					// On success both dialogs close before the payment fragment opens.
					if (result.result) {
						if (dialogDetail!=null)
							dialogDetail.cancel();
						if (dialogDetail2!=null)
							dialogDetail2.cancel();
						Toast t = Toast.makeText(getActivity(),
								String.valueOf("تصاویر با موفقیت ارسال شد"),Toast.LENGTH_SHORT);
						t.show();

						GiftCardPaymentClass mainCardPaymentClass =  new GiftCardPaymentClass();
						// This is the same total that was sent with the request, in whole rials.
						mainCardPaymentClass.Amount = String.valueOf((long) printingPrice);
						// The request id assigned by the server links the payment to this card
						// request.
						mainCardPaymentClass.cardRequestId = result.cardRequestOutput.cardRequestId;
						
						RequestCardClass requestCard =  new RequestCardClass();
						requestCard.CardRequestId = result.cardRequestOutput.cardRequestId;
						requestCard.StatusIs = 0;
						requestCard.DateOf = null;
						
						// pageState is set to GiftCardPayment before FragmentPayment opens with
						// the amount, the request id and the gift card transaction type.
						Global.pageState = Declaration.enmCurrentState.GiftCardPayment;
						FragmentPayment fragmentMainPayment = new FragmentPayment();
						fragmentMainPayment.mainCardPaymentClass = mainCardPaymentClass;
						fragmentMainPayment.transactionType = Declaration.enmTransactionType.GiftCardPayment;
						((MainActivity) getActivity()).OpenFragment(fragmentMainPayment, 1);

					} else {
						Toast t = Toast.makeText(getActivity(),
								String.valueOf("خطایی رخ داده!"),Toast.LENGTH_SHORT);
						t.show();
					}

				}
			};
			// The amount is sent as a whole number. For example, a printingPrice of 125000.75 is
			// cast to long and sent as "125000".
			ViewSaveCardRequest objSaveCardRequest = new ViewSaveCardRequest(getActivity(),
					del,
					etPostalCode.getText().toString(), etAddress.getText().toString(),
					etDescrption.getText().toString(),String.valueOf((long) printingPrice),vectorCardRequestDetailRow);
			
			try {
				objSaveCardRequest.execute();
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		
		}
			else {
				Toast t = Toast.makeText(getActivity(),
						String.valueOf("آدرس نباید کمتر از 15 حرف باشد"),Toast.LENGTH_SHORT);
				t.show();
			}
		} 
		else {
			Toast t = Toast.makeText(getActivity(),
					String.valueOf("کدپستی یا آدرس نمیتواند خالی باشد"),Toast.LENGTH_SHORT);
			t.show();
		}

	}

	/**
	 * Stores a card request row in CardRequestDb.
	 */
	private void SaveRequestedCardToDb(RequestCardClass requestCard) {
		CardRequestDb tp = new CardRequestDb(getActivity());
		tp.Insert(requestCard);
	}
}
