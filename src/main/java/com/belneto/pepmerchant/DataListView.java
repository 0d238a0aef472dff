/*
 * Shows the rows in Global.CustomListViewValuesArr as a list of periods. The title comes from the
 * first row: if its getIsRank(0) is 1 the screen shows period points, otherwise, including when
 * the list is empty, the club rank. Each row then picks its own form. A points row shows the
 * period and a formatted point. A rank row shows the period, the grade and an optional rank name.
 */
package com.belneto.pepmerchant;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.lansato.ListViewParam;
import com.lansato.TypefaceUtil;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**
 * Lists the rows FragmentViewRank (IsRank 0: grade and rank name) or FragmentViewPoints (IsRank 1:
 * points) put into Global.CustomListViewValuesArr just before starting it. The caller clears that
 * list when this activity returns.
 */
public class DataListView extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_data_list_view);

		// The shared list itself becomes the adapter's backing list, not a copy. A null global
		// falls back to an empty list so the screen still opens.
		ArrayList<ListViewParam> rows = Global.CustomListViewValuesArr;
		if (rows == null)
			rows = new ArrayList<ListViewParam>();

		TextView txtvTitle = (TextView) findViewById(R.id.txtvDataListTitle);
		// Only the first row decides the title. An empty list gets the rank title.
		String title = (!rows.isEmpty() && rows.get(0).getIsRank(0) == 1) ? "امتیاز دوره ها" : "رتبه باشگاه";
		txtvTitle.setText(title);
		txtvTitle.setTypeface(TypefaceUtil.GetTypeFace(this));
		setTitle(title);

		ListView lvDataList = (ListView) findViewById(R.id.lvDataList);
		lvDataList.setAdapter(new DataListAdapter(this, rows));
	}

	private static class DataListAdapter extends ArrayAdapter<ListViewParam> {

		private Context _context;

		public DataListAdapter(Context context, ArrayList<ListViewParam> rows) {
			super(context, R.layout.row_data_list_view, rows);
			_context = context;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// There is no holder here, so both TextViews are looked up on every bind.
			if (convertView == null) {
				LayoutInflater inflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
				convertView = inflater.inflate(R.layout.row_data_list_view, parent, false);
			}
			ListViewParam item = getItem(position);
			TextView txtvPeriod = (TextView) convertView.findViewById(R.id.txtvDataPeriod);
			TextView txtvValue = (TextView) convertView.findViewById(R.id.txtvDataValue);

			txtvPeriod.setText("دوره: " + (item.getPeriodName() == null ? "-" : item.getPeriodName()));
			// Checked per row, so a list mixing both kinds shows each row in its own form.
			if (item.getIsRank(0) == 1) {
				// Point is boxed and may be null.
				Double point = item.getPoint();
				// The point is shown with grouping and at most two decimals, for example 1234.5 as
				// "1,234.5" and 1234 as "1,234". Locale.ENGLISH keeps Latin digits and a comma
				// separator whatever the device locale.
				txtvValue.setText("امتیاز: " + (point == null ? "-" : new DecimalFormat("#,##0.##", new DecimalFormatSymbols(Locale.ENGLISH)).format(point)));
			} else {
				// The grade is printed as returned. " - " and the rank name are added only when
				// the name is not null.
				txtvValue.setText("رتبه: " + item.getGrade()
						+ (item.getRankName() == null ? "" : " - " + item.getRankName()));
			}
			txtvPeriod.setTypeface(TypefaceUtil.GetTypeFace(_context));
			txtvValue.setTypeface(TypefaceUtil.GetTypeFace(_context));
			return convertView;
		}
	}
}
