/*
 * Tests the transaction history and the map of terminals near the user, both against the server.
 * addTx writes transactions straight into the user's BankState under its lock before the history
 * activity is opened from the pay menu. Search inputs are set through the tab's spinner, the
 * Persian date pickers and the follow-up field. The map tests set providers and fixes on the
 * ShadowLocationManager before PosOnMap starts. They count markers as the children of the map
 * fragment's view.
 */
package com.belneto.pepmerchant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.location.Location;
import android.location.LocationManager;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;
import android.widget.TextView;

import com.lansato.PersianDatePicker.PickDateControl;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import bankstub.BankState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: transaction history and its search; card terminals near me on the map. */
public class HistoryMapJobsTest extends AppTestBase {

	@Test
	public void historyListsPaymentsAndShowsDetail() {
		MainActivity main = registerAndActivate();
		addTx(2, 120000, "2024-03-25 10:00:00", "111111");
		ActivityTransactionMain hist = openHistory(main);
		ListView list = (ListView) hist.findViewById(R.id.lstTransaction);
		waitUntil(() -> list.getChildCount() == 1);
		// The Gregorian date 2024-03-25 is shown as 1403/01/06, the amount gets thousands
		// separators, and type 2 is shown with its label.
		assertEquals("نوع تراکنش: پرداخت قبض\nتاریخ: 1403/01/06\nمبلغ: 120,000 ریال\nشماره پیگیری: 111111\n",
				screenText(list));
		list.performItemClick(list.getChildAt(0), 0, 0);
		Dialog d = ShadowDialog.getLatestDialog();
		String detail = screenText(d.getWindow().getDecorView());
		// The detail dialog shows fields that addTx sets: the exporter, the bill id, and the
		// reference "9" + seq, here 9111111.
		assertTrue(detail, detail.contains("صادرکننده قبض: آب") && detail.contains("شناسه قبض: 1234567890")
				&& detail.contains("شماره مرجع: 9111111"));
	}

	@Test
	public void searchListsOnlyMatchingPayments() {
		MainActivity main = registerAndActivate();
		addTx(2, 120000, "2024-03-25 10:00:00", "111111"); // matches
		addTx(3, 50000, "2024-03-25 11:00:00", "111111"); // charity
		addTx(2, 70000, "2024-04-05 10:00:00", "111111"); // after the range
		addTx(2, 80000, "2024-03-26 10:00:00", "222222"); // other follow-up number
		ActivityTransactionMain hist = openHistory(main);
		ListView list = (ListView) hist.findViewById(R.id.lstTransaction);
		// All four payments are listed before searching, so the result below is a narrowing.
		waitUntil(() -> list.getAdapter().getCount() == 4);
		toSearchTab(hist);
		((Spinner) hist.findViewById(R.id.spnrType)).setSelection(1); // پرداخت قبض
		// The range 1403/01/01 to 1403/01/10 spans 2024-03-20 to 2024-03-29 and leaves out the
		// 2024-04-05 payment. The type and the follow-up number exclude the other two.
		pickDate(hist, R.id.dpStartDateSearch, 1403, 1, 1);
		pickDate(hist, R.id.dpEndDateSearch, 1403, 1, 10);
		type(hist, R.id.txtFollowup, "111111");
		click(hist, R.id.btnSearch);
		waitUntil(() -> list.getChildCount() == 1);
		assertTrue(screenText(list).contains("مبلغ: 120,000 ریال"));
	}

	@Test
	public void historyEmptyResultAndSearchReset() {
		MainActivity main = registerAndActivate();
		ActivityTransactionMain hist = openHistory(main);
		waitUntil(() -> "داده ای جهت نمایش پیدا نشد".equals(ShadowToast.getTextOfLatestToast()));
		addTx(2, 120000, "2024-03-25 10:00:00", "111111");
		// Resetting the toasts lets the next wait see only a toast raised by the search.
		ShadowToast.reset();
		toSearchTab(hist);
		((Spinner) hist.findViewById(R.id.spnrType)).setSelection(1);
		// The start date 1403/02/01, which is 2024-04-20, falls after the only payment, so the
		// search finds nothing.
		pickDate(hist, R.id.dpStartDateSearch, 1403, 2, 1);
		type(hist, R.id.txtFollowup, "111111");
		click(hist, R.id.btnSearch);
		waitUntil(() -> "داده ای جهت نمایش پیدا نشد".equals(ShadowToast.getTextOfLatestToast()));
		toSearchTab(hist);
		click(hist, R.id.btnSearchReset);
		// Reset clears the follow-up field, and a search with the reset values finds the payment
		// again.
		assertEquals("", ((TextView) hist.findViewById(R.id.txtFollowup)).getText().toString());
		click(hist, R.id.btnSearch);
		ListView list = (ListView) hist.findViewById(R.id.lstTransaction);
		waitUntil(() -> list.getChildCount() == 1);
	}

	@Test
	public void mapShowsTerminalsAroundMeAndFiltersByCategory() {
		ShadowLocationManager lm = locationManager();
		lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
		// The network provider's last fix is set before the map starts, so the map begins from
		// that point.
		lm.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, location(LocationManager.NETWORK_PROVIDER, 35.7005, 51.4005));
		MainActivity main = registerAndActivate();
		click(main, R.id.llNearMe);
		PosOnMap map = next(main, PosOnMap.class);
		ViewGroup markers = markers(map);
		waitUntil(() -> markers.getChildCount() == 3);
		String shown = screenText(markers);
		// Three terminals are shown and one other terminal is left out.
		assertTrue(shown, shown.startsWith("رستوران سنتی\nرستوران\n تلفن:02111111111\nداروخانه شفا\n")
				&& shown.contains("سوپرمارکت ستاره") && !shown.contains("رستوران دور"));
		// The info line reports a radius of 5000 metres.
		assertEquals("شعاع 5000 متر", ((TextView) map.findViewById(R.id.txtInfo)).getText().toString());
		// Filtering by a category name keeps only the matching terminal.
		type(map, R.id.txtCategory, "داروخانه");
		click(map, R.id.btnView);
		waitUntil(() -> markers.getChildCount() == 1);
		assertTrue(screenText(markers).startsWith("داروخانه شفا\n"));
	}

	@Test
	public void mapWithoutProviderOrFixSaysSo() {
		ShadowLocationManager lm = locationManager();
		lm.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
		lm.setProviderEnabled(LocationManager.GPS_PROVIDER, false);
		MainActivity main = registerAndActivate();
		drawer(main, 4); // NearMe
		next(main, PosOnMap.class);
		// With both providers off, the map still opens and says so.
		assertEquals("جی پی اس فعال نمی باشد \n لطفا از منوی تنظیمات گوشی آنرا فعال کنید", waitForMessage());

		// GPS on but no fix yet: said, then the first fix brings the terminals around it
		lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		click(main, R.id.llNearMe);
		PosOnMap map = next(main, PosOnMap.class);
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AlertDialog
				&& "مکان شما نمیتواند دریافت شود".equals(String.valueOf(shadowOf((AlertDialog) d).getMessage()))));
		ViewGroup markers = markers(map);
		// A GPS fix about 1.4 km from the first test's point brings the same three terminals.
		lm.simulateLocation(location(LocationManager.GPS_PROVIDER, 35.7100, 51.4100));
		waitUntil(() -> markers.getChildCount() == 3);
	}

	private static ShadowLocationManager locationManager() {
		return shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(
				android.content.Context.LOCATION_SERVICE));
	}

	private static Location location(String provider, double lat, double lon) {
		Location l = new Location(provider);
		l.setLatitude(lat);
		l.setLongitude(lon);
		l.setTime(System.currentTimeMillis());
		return l;
	}

	private static ViewGroup markers(PosOnMap map) {
		// The markers are the children of the map fragment's view.
		return (ViewGroup) map.getSupportFragmentManager().findFragmentById(R.id.map).getView();
	}

	private void addTx(int type, long amount, String date, String seq) {
		BankState st = server.getState();
		synchronized (st) {
			BankState.Tx t = new BankState.Tx();
			// Indices run 1, 2, 3 in insertion order because each is the map's size plus one, and
			// they also key the map.
			t.index = st.users.get(MOBILE).transactions.size() + 1;
			t.type = type;
			t.amount = amount;
			t.date = date;
			t.seq = seq;
			// The reference is derived as "9" + seq, so the detail test can check it.
			t.ref = "9" + seq;
			t.billId = "1234567890";
			t.paymentId = "12000123";
			t.exporter = "آب";
			st.users.get(MOBILE).transactions.put(t.index, t);
		}
	}

	private ActivityTransactionMain openHistory(MainActivity main) {
		click(main, R.id.llPay);
		current(main, FragmentPayMain.class);
		click(main, R.id.llHistory);
		return next(main, ActivityTransactionMain.class);
	}

	/** Swipes to the search tab. */
	private static void toSearchTab(ActivityTransactionMain hist) {
		((android.support.v4.view.ViewPager) hist.findViewById(R.id.viewpager)).setCurrentItem(1);
		waitUntil(() -> true);
	}

	/** Opens the date control's picker, turns its year, month and day wheels, and confirms. */
	private static void pickDate(ActivityTransactionMain hist, int control, int y, int m, int d) {
		((PickDateControl) hist.findViewById(control)).findViewById(R.id.tvDate).performClick();
		Dialog dialog = ShadowDialog.getLatestDialog();
		// The picker's first child holds the year, month and day wheels, in that order.
		ViewGroup wheels = (ViewGroup) ((ViewGroup) dialog.findViewById(R.id.persianDP)).getChildAt(0);
		((NumberPicker) wheels.getChildAt(0)).setValue(y);
		((NumberPicker) wheels.getChildAt(1)).setValue(m);
		((NumberPicker) wheels.getChildAt(2)).setValue(d);
		dialog.findViewById(R.id.btnOK).performClick();
	}
}
