/*
 * Shows the outcome of a bill payment held in the static billClass field. onCreateView binds each
 * result field to its text view and colors the message according to StatusIs. The caller must
 * assign billClass before this view is created, since it is read without a null check. onResume
 * sets the shared title.
 */
package com.belneto.pepmerchant;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.lansato.BillClass;

public class FragmentResultlPayment extends Fragment  {
	     	
    /**
     * Static, so it holds the last assigned payment for every instance until it is assigned again.
     */
    static BillClass billClass;
    TextView txtvExporter;
    TextView txtvPrice;
    TextView txtvMessage;
    TextView txtvBillId;
    TextView txtvPaymentCode;
    TextView txtvRefrenceNumber;
    TextView txtvTransDate;
    TextView txtvFollowupNumber;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    	
    	 View view =inflater.inflate(R.layout.fragment_resultpayment, container, false);
    	 txtvExporter = (TextView) view.findViewById(R.id.txtvExporter);
    	 txtvPrice= (TextView) view.findViewById(R.id.txtvPrice);
    	 txtvMessage = (TextView) view.findViewById(R.id.txtvMessage);
    	 txtvBillId= (TextView) view.findViewById(R.id.txtvBillId);
    	 txtvPaymentCode = (TextView) view.findViewById(R.id.txtvPaymentCode);
    	 txtvRefrenceNumber = (TextView) view.findViewById(R.id.txtvRefrenceNumber);
    	 txtvTransDate = (TextView) view.findViewById(R.id.txtvTransDate);
    	 txtvFollowupNumber = (TextView) view.findViewById(R.id.txtvFollowupNumber);
    	
    	 // StatusIs picks the success or error color for the message only; the other views keep
    	 // their layout colors.
    	 if(billClass.StatusIs)
    	 txtvMessage.setTextColor(getResources().getColor(R.color.successColor));
    	 else
    	 txtvMessage.setTextColor(getResources().getColor(R.color.errorColor));
    	 
    	 txtvExporter.setText(billClass.exporter);
    	 txtvPrice.setText(billClass.price);
    	 txtvMessage.setText(billClass.Message);
    	 // Only the bill id and payment id get a label prefix; the other values are shown as
    	 // given.
    	 txtvBillId.setText("شناسه قبض: " + billClass.BillId);
    	 txtvPaymentCode.setText("شناسه پرداخت: "+billClass.PaymentCode);
    	 txtvTransDate.setText(billClass.TransDate);
    	 txtvRefrenceNumber.setText(billClass.RefrenceNumber);
    	 txtvFollowupNumber.setText(billClass.SeqNumber);
 
    	 ListView Mdrawer = (ListView) getActivity().findViewById(R.id.left_drawer);
    	 // Marks drawer row 3 as the current entry.
    	 Mdrawer.setItemChecked(3, true);

         return view;
         
    }
    
    public void onResume() 
	{
		TextView mTitle = (TextView) getActivity().findViewById(R.id.Title);
		mTitle.setText("نتیجه پرداخت قبض");
		super.onResume();
	}
    
   
     
  

   
      
}
