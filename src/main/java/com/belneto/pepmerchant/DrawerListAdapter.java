/*
 * Turns a list of NavItem into drawer rows, each with the item's title in the app typeface and its
 * icon. The item id is simply the position. Each newly inflated row gets its own StateListDrawable
 * background, drawn in the accent colour while the row is activated and transparent otherwise.
 */
package com.belneto.pepmerchant;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.lansato.NavItem;
import com.lansato.TypefaceUtil;

import java.util.ArrayList;

/**
 * Drawer rows: one title and icon per NavItem, in list order, so position i is enmMenuItem i.
 * The row marked with setItemChecked is drawn with the accent colour (activated state), which
 * needs a choice mode on the ListView.
 */
public class DrawerListAdapter extends BaseAdapter {

	private Context _context;
	/**
	 * Held by reference. Changes to the list show only after the owner calls notifyDataSetChanged.
	 */
	private ArrayList<NavItem> navItems;

	public DrawerListAdapter(Context context, ArrayList<NavItem> navItems) {
		_context = context;
		this.navItems = navItems;
	}

	@Override
	public int getCount() {
		return navItems.size();
	}

	@Override
	public Object getItem(int position) {
		return navItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they shift if items are inserted or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.row_drawer_item, parent, false);

			// Built once per inflated row. Recycled rows keep theirs, and each view needs its own
			// drawable because a drawable tracks the state of one view.
			StateListDrawable background = new StateListDrawable();
			background.addState(new int[] { android.R.attr.state_activated },
					new ColorDrawable(_context.getResources().getColor(R.color.CurrentThemeAccent)));
			// The empty state set matches every state. It must be added after the activated entry,
			// because StateListDrawable uses the first entry that matches.
			background.addState(new int[] {}, new ColorDrawable(Color.TRANSPARENT));
			convertView.setBackgroundDrawable(background);
		}

		NavItem item = navItems.get(position);
		TextView txtvTitle = (TextView) convertView.findViewById(R.id.txtvDrawerTitle);
		ImageView imgIcon = (ImageView) convertView.findViewById(R.id.imgDrawerIcon);
		txtvTitle.setText(item.Title);
		txtvTitle.setTypeface(TypefaceUtil.GetTypeFace(_context));
		imgIcon.setImageResource(item.Icon);
		return convertView;
	}
}
