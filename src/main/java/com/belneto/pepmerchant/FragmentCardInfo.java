/*
 * Provides a form for a card title, a card number typed as four 4-character parts, and a
 * two-character expiry year and month. It serves both registering a new card and editing a stored
 * one. The static isEdit and cardClassEdit choose the mode: edit mode prefills the form from
 * cardClassEdit and submits through PepServiceUpdateCardInfo with cardClassEdit.cardIndex.
 * Otherwise the form submits through PepServiceRegisterCardInfo. Both services run in the
 * background and hand a result string to a delegate, which shows it as a message.
 */
package com.belneto.pepmerchant;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lansato.CardClass;
import com.lansato.PepServiceRegisterCardInfo;
import com.lansato.PepServiceUpdateCardInfo;
import com.lansato.Utility;

public class FragmentCardInfo extends Fragment{
	EditText txtCardTitle, txtCardNo1, txtCardNo2,txtCardNo3,txtCardNo4, txtExpireYear, txtExpireMonth;
	/**
	 * These are static, so they are shared by every instance; when isEdit is true, cardClassEdit
	 * must be non-null because onCreateView reads it right away.
	 */
	static CardClass cardClassEdit;
	static Boolean isEdit = false;
	/**
	 * While true, the click handler rejects the form with the same fill-all message as an invalid
	 * field.
	 */
	Boolean isRegisterd = false;
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_cardinfo, container, false);

		txtCardTitle = (EditText) view.findViewById(R.id.txtCardTitle);
		txtCardTitle.requestFocus();
		txtCardNo1 = (EditText) view.findViewById(R.id.txtCardNo1);
		txtCardNo2 = (EditText) view.findViewById(R.id.txtCardNo2);
		txtCardNo3 = (EditText) view.findViewById(R.id.txtCardNo3);
		txtCardNo4 = (EditText) view.findViewById(R.id.txtCardNo4);
		txtExpireYear = (EditText) view.findViewById(R.id.txtExpireYear);
		txtExpireMonth = (EditText) view.findViewById(R.id.txtExpireMonth);

		Button btnRegisterCardInfo = (Button) view
            .findViewById(R.id.btnRegisterCardInfo);
		btnRegisterCardInfo.setOnClickListener(OnClickListenerCardInfo);
		
		TextView title = (TextView) getActivity().findViewById(R.id.Title);
		if(isEdit)
		{
			txtCardTitle.setText(cardClassEdit.cardTitle);
			// The stored number is cut into four fields by position, so it needs at least 16
			// characters; "1234567812345678" gives 1234, 5678, 1234 and 5678.
			txtCardNo1.setText(cardClassEdit.cipheredCardNo.substring(0, 4));
			txtCardNo2.setText(cardClassEdit.cipheredCardNo.substring(4, 8));
			txtCardNo3.setText(cardClassEdit.cipheredCardNo.substring(8, 12));
			txtCardNo4.setText(cardClassEdit.cipheredCardNo.substring(12, 16));
			// The stored expiry is read as year, then "/", then month, the same order the click
			// handler uses to build ExpireData; a value without "/" has no index 1.
			String[] expireData = cardClassEdit.cardExpireData.split("/");
			String tsYear = expireData[0];
			String tsMonth = expireData[1];
			txtExpireMonth.setText(tsMonth);
			txtExpireYear.setText(tsYear);

			// update title
			title.setText("ویرایش کارت");
		}
		else
		{
			// update title
			title.setText("کارت جدید");
			txtCardTitle.setText("");
			txtCardNo1.setText("");
			txtCardNo2.setText("");
			txtCardNo3.setText("");
			txtCardNo4.setText("");
			txtExpireMonth.setText("");
			txtExpireYear.setText("");
			txtCardTitle.requestFocus();
		}


        
        ListView drawerList = (ListView)getActivity().findViewById(R.id.left_drawer);
        drawerList.setItemChecked(3, true);
        
        return view;
	}

	@Override
	public void onResume() {
        TextView title = (TextView) getActivity().findViewById(R.id.Title);

		// update title
		if(isEdit)
		{
			title.setText("ویرایش کارت");
		}
		else
		{
			title.setText("کارت جدید");
		}

        super.onResume();
	}
	
	
	
	View.OnClickListener OnClickListenerCardInfo = new View.OnClickListener() {

		@Override
		public void onClick(View arg0) {
			 String cardNo = "";

			// This static flag is set to true on every click, before any validation.
			FragmentCardList.isTest = true;

			String cardTitle = txtCardTitle.getText().toString();
			String cardNo1 = txtCardNo1.getText().toString();
			String cardNo2 = txtCardNo2.getText().toString();
			String cardNo3 = txtCardNo3.getText().toString();
			String cardNo4 = txtCardNo4.getText().toString();
			String ExpireMonth = txtExpireMonth.getText().toString();
			// A one-digit month is zero-padded, so "3" becomes "03" and passes the length check;
			// the year is not padded, so "7" is rejected.
			if(ExpireMonth.length() == 1)
				ExpireMonth = "0" + ExpireMonth;
			
			String ExpireYear = txtExpireYear.getText().toString();
			
			 cardNo = cardNo1 + cardNo2 +cardNo3 + cardNo4;
			 
			 String ExpireData = ExpireYear + "/" + ExpireMonth;
			// Every part is length-checked after trimming, and any single failure shows one shared
			// message and sends nothing.
			if(cardTitle.equals("") || cardNo1.trim().length() != 4 || cardNo2.trim().length() != 4 ||
					cardNo3.trim().length() != 4 || cardNo4.trim().length() != 4 || ExpireYear.trim().length() != 2 ||
			   ExpireMonth.trim().length() != 2|| isRegisterd)
			{
				Utility.ShowMessage("", "تمامی موارد باید پر باشد" , getActivity());
				return;
			}
			
			if(isEdit)
			{
				PepServiceUpdateCardInfo objUpdateCardInfo = new PepServiceUpdateCardInfo(
				 		getActivity(), 
				 		cardTitle,
				 		cardNo,
				 		ExpireData,
				 		cardClassEdit.cardIndex,
						new PepServiceUpdateCardInfo.UpdateCardInfoDelegate() {

							@Override
							public void taskCompletionResult(String resultMsg) {
								// The callback can arrive after the fragment has detached; with no
								// activity it returns before touching views or showing a message.
								if (getActivity() == null) return;
								if(resultMsg != null)
								{
									// A 16-character result is treated as success, and in edit
									// mode only focus moves back to the title. Any non-null result
									// is then shown, and a null result shows nothing.
									if(resultMsg.length() == 16)
									{
										txtCardTitle.requestFocus();
									}
									Utility.ShowMessage("", resultMsg , getActivity());
								}
							}});
				objUpdateCardInfo.execute();
			}
			else
			{
				PepServiceRegisterCardInfo objRegCardInfo = new PepServiceRegisterCardInfo(
				 		 getActivity(), 
				 		 cardTitle,
				 		 cardNo,
				 		 ExpireData,
						 new PepServiceRegisterCardInfo.RegisterCardInfoDelegate() {
							
							@Override
							public void taskCompletionResult(String resultMsg) {
								if (getActivity() == null) return;
								if(resultMsg != null)
								{
									// On successful registration every field is cleared and focus
									// returns to the title, ready for another card.
									if(resultMsg.length() == 16)
									{
										txtCardTitle.setText("");
										txtCardNo1.setText("");
										txtCardNo2.setText("");
										txtCardNo3.setText("");
										txtCardNo4.setText("");
										txtExpireMonth.setText("");
										txtExpireYear.setText("");
										txtCardTitle.requestFocus();
									}
									Utility.ShowMessage("", resultMsg , getActivity());
								}
							}});
				objRegCardInfo.execute();
			}
			 

		}
	};
}
