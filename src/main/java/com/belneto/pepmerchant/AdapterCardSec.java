/*
 * Lists cards in a selection dialog, each row showing a title and ciphered number. getView
 * inflates or reuses a row, keeps a ViewHolder in the row's tag and calls fill. fill binds the
 * texts and a click listener that writes the card onto this adapter's own picker button, tags the
 * button with the card index and cancels this adapter's dialog. Because the dialog and button are
 * instance fields, several adapters can be open, each driving its own picker.
 */
package com.belneto.pepmerchant;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.lansato.CardClass;
import com.lansato.TypefaceUtil;

import java.util.ArrayList;

public class AdapterCardSec extends ArrayAdapter<CardClass>{
    /**
     * The context is static, so every AdapterCardSec and every ViewHolder shares one context.
     * The dialog and button belong to each adapter, so clicks in its rows reach its own picker.
     */
    static Context _context;
    Dialog _dialog;
    Button _btn;
    
    public AdapterCardSec(ArrayList<CardClass> data,Context context,Dialog dialog,Button btn) {
    	// The base adapter is built on Global.context. The context argument only sets the shared
    	// static field used for typefaces and getEditbtn.
    	super(Global.context, R.layout.adapter_card_sec,data);
    	_context  = context;
    	_dialog  = dialog;
    	_btn = btn;
    }
    public ImageButton getEditbtn()
	{
		// Each call returns a new ImageButton on the shared context, and the button is not
		// attached to any row.
		ImageButton temp = new ImageButton(_context);
		return temp;	
	}

    public static class ViewHolder {       
        public TextView txtCardTitle;
        public TextView txtCipheredCardNo;
        public TextView txtVCardTitle;
        public TextView txtVCipheredCardNo;
        public ImageButton imgEdit;
        public ImageButton imgDelete;
        public ViewGroup layoutRoot;

        public ViewHolder(View v)
        {
        	// The lookups assume the inflated layout has these ids. A missing text view id leaves
        	// its field null, and setTypeface then throws NullPointerException.
        	layoutRoot = (ViewGroup) v.findViewById(R.id.layoutRoot);
        	txtCardTitle = (TextView) v.findViewById(R.id.txtViewCardTitle);
        	txtCipheredCardNo  = (TextView) v.findViewById(R.id.txtViewCipheredCardNo);
        	txtVCardTitle = (TextView) v.findViewById(R.id.txtVCardTitle);
        	txtVCipheredCardNo  = (TextView) v.findViewById(R.id.txtVCipheredCardNo);
        	
        	txtCardTitle.setTypeface(TypefaceUtil.GetTypeFace(_context));
        	txtCipheredCardNo.setTypeface(TypefaceUtil.GetTypeFace(_context));
        	txtVCardTitle.setTypeface(TypefaceUtil.GetTypeFace(_context));
        	txtVCipheredCardNo.setTypeface(TypefaceUtil.GetTypeFace(_context));
        }         
        /**
         * This is called on every getView, including recycled rows, so it resets both texts and
         * replaces the listener. The click then reflects the current item and the adapter passed
         * in.
         */
        public void fill(final AdapterCardSec adapterCard,final CardClass item) {            	 
        	// The + "" turns the title into a String, and a null reference prints as null.
        	txtCardTitle.setText(item.cardTitle+"");
        	txtCipheredCardNo.setText(item.cipheredCardNo);
        	
        	layoutRoot.setOnClickListener(new View.OnClickListener() {					
				@Override
				public void onClick(View arg0) {
					// show the chosen card on the picker button and close the dialog
					String newLine = System.getProperty("line.separator");
					String s = item.cipheredCardNo;
					
					// The holder is static, so the adapter argument is how the click reaches this
					// adapter's button. A title A and a number B give the text A, a newline, then
					// B.
					adapterCard._btn.setText(item.cardTitle+ newLine + s);
					
					// cardIndex in the tag lets later code identify the chosen card without
					// parsing the displayed text.
					adapterCard._btn.setTag(item.cardIndex);
					adapterCard._dialog.cancel();
				}
			});
        }
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {       
        CardClass item = getItem(position);        
        ViewHolder holder;
        
        // A null convertView means a fresh row must be inflated. Otherwise the list hands back a
        // scrolled-off row whose holder is already in its tag, so no lookups repeat.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater)Global.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_card_sec, parent, false);        	
        	         	
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {             
            holder = (ViewHolder)convertView.getTag();
        }        
      
        holder.fill(this, item);
        return convertView;
    }
}
