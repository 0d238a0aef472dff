package com.belneto.pepmerchant;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansato.ThirdPartyClass;
import com.lansato.TypefaceUtil;

import java.util.ArrayList;

/**
 * Charity rows of FragmentCharityList. text_view_id holds ThirdPartyId as plain digits, because
 * the fragment parses it back on a row tap; the logo comes from the stored icon bytes.
 */
public class ThirdPartyAdapter extends ArrayAdapter<ThirdPartyClass> {

	private LayoutInflater inflater;

	public ThirdPartyAdapter(Context context, ArrayList<ThirdPartyClass> content) {
		super(context, 0, content);
		inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.row_third_party, parent, false);
			holder = new ViewHolder();
			holder.id = (TextView) convertView.findViewById(R.id.text_view_id);
			holder.name = (TextView) convertView.findViewById(R.id.text_view_ThirdPartyName);
			holder.icon = (ImageView) convertView.findViewById(R.id.imgIcon);

			// The tapped row stays marked when the list has a single choice mode.
			StateListDrawable background = new StateListDrawable();
			background.addState(new int[] { android.R.attr.state_activated },
					new ColorDrawable(getContext().getResources().getColor(R.color.CurrentThemeAccent)));
			background.addState(new int[] {}, new ColorDrawable(Color.TRANSPARENT));
			convertView.setBackgroundDrawable(background);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		ThirdPartyClass item = getItem(position);
		holder.id.setText(String.valueOf(item.ThirdPartyId));
		holder.name.setText(item.ThirdPartyName);
		holder.name.setTypeface(TypefaceUtil.GetTypeFace(getContext()));

		// A missing or undecodable logo leaves the image empty.
		Bitmap bitmap = null;
		if (item.ThirdPartyIcon != null && item.ThirdPartyIcon.length > 0) {
			bitmap = BitmapFactory.decodeByteArray(item.ThirdPartyIcon, 0, item.ThirdPartyIcon.length);
		}
		if (bitmap != null)
			holder.icon.setImageBitmap(bitmap);
		else
			holder.icon.setImageDrawable(null);

		return convertView;
	}

	private static class ViewHolder {
		public TextView id;
		public TextView name;
		public ImageView icon;
	}
}
