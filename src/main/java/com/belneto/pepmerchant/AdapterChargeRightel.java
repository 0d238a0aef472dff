/*
 * Shows top-up offers for one provider as rows with a formatted amount and a display name. getView
 * inflates or reuses a row, caches a ViewHolder in its tag and calls fill. On a click, the offer
 * gets a fixed provider name, is handed with the TopUp type to FragmentPayment through static
 * fields, and MainActivity opens a new payment fragment.
 */
package com.belneto.pepmerchant;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lansato.ChargeClass;
import com.lansato.Declaration;
import com.lansato.TypefaceUtil;
import com.lansato.Utility;

import java.util.ArrayList;

public class AdapterChargeRightel extends ArrayAdapter<ChargeClass>{
    /**
     * This field is static, so all instances and holders use the latest constructor's context. The
     * click handler casts it to Activity and then MainActivity, and any other context type throws
     * ClassCastException.
     */
    static Context _context; 
    
    public AdapterChargeRightel(ArrayList<ChargeClass> data,Context context) {
    	// Rows are inflated from Global.context. The context argument is used for typefaces,
    	// getEditbtn and the click handler.
    	super(Global.context, R.layout.adapter_charge_rightel,data);
    	_context  = context;
    }
    public ImageButton getEditbtn()
	{
		ImageButton temp = new ImageButton(_context);
		return temp;	
	}

    public static class ViewHolder {       
        public TextView txtvAmount;
        public TextView txtvDisplayName;
        public ViewGroup layoutRoot;

        public ViewHolder(View v)
        {
        	layoutRoot = (ViewGroup) v.findViewById(R.id.layoutRootCharge);
        	txtvAmount = (TextView) v.findViewById(R.id.txtvAmount);
        	txtvDisplayName  = (TextView) v.findViewById(R.id.txtvDisplayNamen);
        	
        	txtvAmount.setTypeface(TypefaceUtil.GetTypeFace(_context));
        	txtvDisplayName.setTypeface(TypefaceUtil.GetTypeFace(_context));
        }         
        /**
         * fill runs on every getView, so a recycled row receives new texts and a listener bound to
         * its current offer.
         */
        public void fill(final AdapterChargeRightel adapterCharge,final ChargeClass item) {            	 
        	txtvAmount.setText(Utility.ToAmountFormat(item.Amount));
        	txtvDisplayName.setText(item.DisplayName);
        	
        	layoutRoot.setOnClickListener(new View.OnClickListener() {					
				@Override
				public void onClick(View arg0) {
					
					Activity activity = (Activity) _context;
					
					// The page state is recorded before the payment fragment is opened.
					Global.pageState = Declaration.enmCurrentState.ChargeList;
					
					FragmentPayment FragmentMainPayment = new FragmentPayment();
					
					// This changes the list's own ChargeClass object, so the provider name remains
					// on that item after the click.
					item.ProviderName ="رایتل";
					
					// The fragment instance carries no data. FragmentPayment reads these static
					// fields, so both must be assigned before OpenFragment.
					FragmentPayment.chargeClass = item;
					FragmentPayment.transactionType = Declaration.enmTransactionType.TopUp;
					((MainActivity) activity).OpenFragment(FragmentMainPayment, 1);					
				}
			});
        }
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {       
        ChargeClass item = getItem(position);        
        ViewHolder holder;
        
        // Only a null convertView inflates a new row. A recycled row reuses the holder stored in
        // its tag, and fill rebinds it.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)Global.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_charge_rightel, parent, false);        	
        	         	
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {             
            holder = (ViewHolder)convertView.getTag();
        }        
      
        holder.fill(this, item);
        return convertView;
    }
}
