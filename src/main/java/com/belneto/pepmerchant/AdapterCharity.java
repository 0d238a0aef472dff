/*
 * Shows each CharityClass as a list row with its display name and opens FragmentPayment for that
 * charity when the row is tapped. getView inflates adapter_charity only when no recycled row is
 * given. It caches the row's views in a ViewHolder kept as the row's tag, then fill binds the
 * item. The Context passed to the constructor goes into a static field shared by every instance
 * and by ViewHolder, so the most recently constructed adapter's context is the one used for the
 * typeface and the click handling.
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

import com.lansato.CharityClass;
import com.lansato.Declaration;
import com.lansato.TypefaceUtil;

import java.util.ArrayList;

public class AdapterCharity extends ArrayAdapter<CharityClass> {
    static Context _context;

    public AdapterCharity(ArrayList<CharityClass> details, Context c) {
        // The base adapter and row inflation use Global.context, not c; c is kept only for the
        // typeface, getEditbtn and the click handler.
        super(Global.context, R.layout.adapter_charity, details);
        _context = c;
    }

    /**
     * Each call builds a new ImageButton that is not attached to any row.
     */
    public ImageButton getEditbtn() {
        ImageButton mydatabtn = new ImageButton(_context);
        return mydatabtn;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CharityClass item = getItem(position);
        ViewHolder holder;

        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) Global.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.adapter_charity, parent, false);

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.fill(this, item);
        return convertView;
    }

    public static class ViewHolder {
        public TextView txtvDisplayName;
        public ViewGroup layoutRoot;


        public ViewHolder(View convertView) {
            layoutRoot = (ViewGroup) convertView.findViewById(R.id.layoutRootCharity);
            txtvDisplayName = (TextView) convertView.findViewById(R.id.txtvDisplayNamen);
            // The typeface is set once, when the holder is created, so recycled rows keep it
            // without resetting it in fill.
            txtvDisplayName.setTypeface(TypefaceUtil.GetTypeFace(_context));

        }

        public void fill(AdapterCharity adapter, final CharityClass item) {
            this.txtvDisplayName.setText(item.DisplayName);

            // The listener is replaced on every fill, so a recycled row opens the payment for the
            // item it shows now.
            layoutRoot.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The cast needs _context to be a MainActivity; any other Context throws
                    // ClassCastException here or on the next call.
                    Activity ac = (Activity) _context;
                    Global.pageState = Declaration.enmCurrentState.CharityList;
                    FragmentPayment obFrPayment = new FragmentPayment();
                    // The charity and transaction type go to FragmentPayment through static
                    // fields, set before OpenFragment is called.
                    FragmentPayment.charityClass = item;
                    FragmentPayment.transactionType = Declaration.enmTransactionType.CharityPayment;
                    ((MainActivity) ac).OpenFragment(obFrPayment, 1);

                }
            });

        }


    }


}
