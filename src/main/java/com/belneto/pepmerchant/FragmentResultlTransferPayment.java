/*
 * Shows the outcome of a card-to-card transfer held in the static cardToCardClass field.
 * onCreateView fills the labelled views from that object, colors the message by StatusIs and sets
 * the shared Global.BackState flag. The caller must assign cardToCardClass before this view is
 * created, because it is read without a null check.
 */
package com.belneto.pepmerchant;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lansato.CardToCardClass;

public class FragmentResultlTransferPayment extends Fragment  {
	     	
    /**
     * Static, so every instance shows whichever transfer was assigned last.
     */
    static CardToCardClass cardToCardClass;
    TextView txtvCardNumber;
    TextView txtvPrice;
    TextView txtvMessage;
    TextView txtvCardName;
    TextView txtvCardDes;
    TextView txtvRefrenceNumber;
    TextView txtvTransDate;
    TextView txtvFollowupNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
    	 View view =inflater.inflate(R.layout.fragment_resulttransferpayment, container, false);
    	 txtvCardNumber = (TextView) view.findViewById(R.id.txtvCardNumber);
    	 txtvPrice= (TextView) view.findViewById(R.id.txtvPrice);
    	 txtvMessage = (TextView) view.findViewById(R.id.txtvMessage);
    	 txtvCardName= (TextView) view.findViewById(R.id.txtvCardName);
    	 txtvCardDes = (TextView) view.findViewById(R.id.txtvCardDes);
    	 txtvRefrenceNumber = (TextView) view.findViewById(R.id.txtvRefrenceNumber);
    	 txtvTransDate = (TextView) view.findViewById(R.id.txtvTransDate);
    	 txtvFollowupNumber = (TextView) view.findViewById(R.id.txtvFollowupNumber);
    	
    	 // Only the message text changes color: the success color when StatusIs is true, the error
    	 // color otherwise.
    	 if(cardToCardClass.StatusIs)
    	 txtvMessage.setTextColor(getResources().getColor(R.color.successColor));
    	 else
    	 txtvMessage.setTextColor(getResources().getColor(R.color.errorColor));
    	 
    	 txtvCardDes.setText("مقصد : " + cardToCardClass.BankName);
    	 txtvCardNumber.setText("کارت مقصد :  " + cardToCardClass.CardNo);
    	 txtvCardName.setText(" بنام : " + cardToCardClass.CardHolderName);
    	 // The price is inserted between a label and a rial suffix exactly as stored, with no
    	 // number formatting.
    	 txtvPrice.setText("مبلغ : " + cardToCardClass.price +" ریال ");
    	 txtvMessage.setText(cardToCardClass.Message);
    	 txtvTransDate.setText(cardToCardClass.TransDate);
    	 txtvRefrenceNumber.setText(cardToCardClass.RefrenceNumber);
    	 txtvFollowupNumber.setText(cardToCardClass.SeqNumber);
    	 // Set to true every time this view is built, so the shared flag reflects that this screen
    	 // has been shown.
    	 Global.BackState = true;
    	 ListView Mdrawer = (ListView) getActivity().findViewById(R.id.left_drawer);
    	 // Marks drawer row 3 as current, the same row the bill payment result screen uses.
    	 Mdrawer.setItemChecked(3, true);    	

         return view;
         
    }
    
    public void onResume() 
	{
		TextView mTitle = (TextView) getActivity().findViewById(R.id.Title);
		mTitle.setText("نتیجه انتقال کارت به کارت");
		super.onResume();	
	}
    
   
     
  

   
      
}
