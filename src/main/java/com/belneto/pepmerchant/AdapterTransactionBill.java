/*
 * Binds each TransactionClass to one row of the transaction list. A ViewHolder stored in the row's
 * tag lets a recycled row skip the four findViewById lookups. Every field gets a Persian label. A
 * null type shows as empty, and a null or blank amount or a null follow-up number shows a dash. A
 * present amount goes through Utility.ToAmountFormat and gets a rial suffix.
 */
package com.belneto.pepmerchant;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lansato.ShamsiConvertor;
import com.lansato.TransactionClass;
import com.lansato.TypefaceUtil;
import com.lansato.Utility;

import java.util.ArrayList;

/**
 * Rows of the transaction history: type, Shamsi date, amount and follow-up number of each
 * payment. The list passed in is the backing list; the caller appends to it and notifies.
 */
public class AdapterTransactionBill extends ArrayAdapter<TransactionClass> {

	/**
	 * Used both to get the inflater and to load the typeface on every bind.
	 */
	private Context _context;

	public AdapterTransactionBill(ArrayList<TransactionClass> details, Context c) {
		super(c, R.layout.row_transaction_bill, details);
		_context = c;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TransactionClass item = getItem(position);
		ViewHolder holder;
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.row_transaction_bill, parent, false);
			holder = new ViewHolder(convertView);
			// The holder is attached here only for newly inflated rows. The else branch can then
			// rely on the tag being a ViewHolder.
			convertView.setTag(holder);
		} else {
			// A recycled view was inflated by this adapter, so its tag was set in the branch
			// above.
			holder = (ViewHolder) convertView.getTag();
		}

		holder.txtvType.setText("نوع تراکنش: " + (item.typeIsName == null ? "" : item.typeIsName));
		// dateOf goes to ShamsiConvertor.ShamsiFormatYYYYMMDD as it stands.
		holder.txtvDate.setText("تاریخ: " + ShamsiConvertor.ShamsiFormatYYYYMMDD(item.dateOf));
		holder.txtvAmount.setText("مبلغ: "
				+ (item.amount == null || item.amount.trim().isEmpty() ? "-" : Utility.ToAmountFormat(item.amount) + " ریال"));
		holder.txtvFollowupNumber.setText("شماره پیگیری: " + (item.followupNumber == null ? "-" : item.followupNumber));

		// The typeface is applied on each bind, not only at inflation, so every row uses the font
		// from TypefaceUtil.
		holder.txtvType.setTypeface(TypefaceUtil.GetTypeFace(_context));
		holder.txtvDate.setTypeface(TypefaceUtil.GetTypeFace(_context));
		holder.txtvAmount.setTypeface(TypefaceUtil.GetTypeFace(_context));
		holder.txtvFollowupNumber.setTypeface(TypefaceUtil.GetTypeFace(_context));
		return convertView;
	}

	private static class ViewHolder {
		public TextView txtvType;
		public TextView txtvDate;
		public TextView txtvAmount;
		public TextView txtvFollowupNumber;

		public ViewHolder(View convertView) {
			txtvType = (TextView) convertView.findViewById(R.id.txtvTransType);
			txtvDate = (TextView) convertView.findViewById(R.id.txtvTransDate);
			txtvAmount = (TextView) convertView.findViewById(R.id.txtvTransAmount);
			txtvFollowupNumber = (TextView) convertView.findViewById(R.id.txtvTransFollowupNumber);
		}
	}
}
