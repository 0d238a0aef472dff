/*
 * Adapts a list of gift-card archive entries into list rows, each showing order code, status,
 * date, formatted amount and address. It holds its own ArrayList rather than the base adapter's
 * storage, so getCount and getView both read that list, and getItemId simply returns the position.
 * A ViewHolder tag on each recycled row avoids repeated view lookups. Rows for the three
 * cancellation or send-back statuses get a red background, and all others get white.
 */
package com.belneto.pepmerchant;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lansato.Declaration;
import com.lansato.GiftCardArchiveClass;
import com.lansato.TypefaceUtil;
import com.lansato.Utility;

import java.util.ArrayList;

/**
 * The base ArrayAdapter is built with layout resource 0 and no items; every row comes from
 * contents through the getView override.
 */
public class GifCardArchiveAdapter extends ArrayAdapter<String> {
	private final ArrayList<GiftCardArchiveClass> contents;
	private LayoutInflater inflater;

	public GifCardArchiveAdapter(Context context,
			ArrayList<GiftCardArchiveClass> Content) {
		super(context, 0);
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.contents = Content;
	}

	@Override
	public int getCount() {
		return contents.size();
	}

	private static class ViewHolder {
		public TextView id;
		public TextView address;
		public TextView date;
		public TextView totalPrice;
		public TextView status;
		public LinearLayout llMain;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ViewHolder holder;
		// A new row is inflated and its child views cached in the tag only when there is nothing
		// to recycle; a reused row gets its holder back from the tag.
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = inflater.inflate(R.layout.lv_giftcard_archive_single,
					null);
			holder.id = (TextView) convertView
					.findViewById(R.id.text_view_id);
			holder.date = (TextView) convertView
					.findViewById(R.id.txtvDate);
			holder.totalPrice = (TextView) convertView
					.findViewById(R.id.txtvTotalPrice);
			holder.status = (TextView) convertView
					.findViewById(R.id.txtvStatus);
			holder.llMain = (LinearLayout) convertView
					.findViewById(R.id.llMain);
			holder.address = (TextView) convertView.findViewById(R.id.txtAddress);
			
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		
		GiftCardArchiveClass content = contents.get(position);
		holder.id.setText("کد سفارش: " + String.valueOf(content.CardRequestId));
		holder.status.setText("وضعیت: " + getStatus(Declaration.enmGetGiftDetailStatus.fromInteger(content.Status)));
		holder.date.setText("تاریخ: " + content.PersianDate);
		holder.totalPrice.setText("مبلغ: " + Utility.ToAmountFormat(content.TotalPrice));
		holder.address.setText("آدرس:\n" + content.Address);
				
		// Background color is set in both branches because recycled rows would otherwise keep the
		// previous row's color.
		if (content.Status == Declaration.enmGetGiftDetailStatus.BackToCorrectCorrection.intValue || content.Status == Declaration.enmGetGiftDetailStatus.CancelByExpert.intValue
					|| content.Status == Declaration.enmGetGiftDetailStatus.CancellationToCustomerRequest.intValue)
			holder.llMain.setBackgroundColor(Color.RED) ;
		else
			holder.llMain.setBackgroundColor(Color.WHITE) ;
		holder.date.setTypeface(TypefaceUtil.GetTypeFace(getContext()));
		holder.totalPrice.setTypeface(TypefaceUtil.GetTypeFace(getContext()));
		return convertView;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {

		return getView(position, convertView, parent);
	}
	
	/**
	 * Each listed constant maps to its own toString value, so the result matches toString for
	 * those cases, and any other constant gives an empty string.
	 */
	public static String getStatus(Declaration.enmGetGiftDetailStatus i) {
		String s;
		switch (i) {
		case Temporary:
			s = Declaration.enmGetGiftDetailStatus.Temporary.toString();
			break;
		case CheckingOrder:
			s = Declaration.enmGetGiftDetailStatus.CheckingOrder.toString();
			break;
		case BackToCorrectCorrection:
			s = Declaration.enmGetGiftDetailStatus.BackToCorrectCorrection.toString();
			break;
		case SentToPrint:
			s = Declaration.enmGetGiftDetailStatus.SentToPrint.toString();
			break;
		case DeliveryToPost:
			s = Declaration.enmGetGiftDetailStatus.DeliveryToPost.toString();
			break;
		case Paid:
			s = Declaration.enmGetGiftDetailStatus.Paid.toString();
			break;
		case CancelByExpert:
			s = Declaration.enmGetGiftDetailStatus.CancelByExpert.toString();
			break;
		case CancellationToCustomerRequest:
			s = Declaration.enmGetGiftDetailStatus.CancellationToCustomerRequest.toString();
			break;
		default:
			s = "";
		}
		return s;
	}
}
