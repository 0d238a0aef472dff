package com.belneto.pepmerchant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import bankstub.BankState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: register an own bank card; list, edit and delete the user's cards. */
public class CardJobsTest extends AppTestBase {

	@Test
	public void registerEditAndDeleteACardInTheCardList() {
		MainActivity main = registerAndActivate();
		int seeded = server.addCard(MOBILE, "کارت حقوق", "9999021111222233", "05/08");
		FragmentCardList list = openPayRow(main, R.id.llCard, FragmentCardList.class);
		waitUntil(() -> list.adapter.getCount() == 1);
		assertTrue(screenText(row(list, 0)).contains("کارت حقوق"));

		click(main, R.id.btnNewCard);
		fillCard(ShadowDialog.getLatestDialog(), "کارت خرید", "9999", "0112", "3456", "7890", "06", "3");
		ShadowDialog.getLatestDialog().findViewById(R.id.btnRegisterCardInfo).performClick();
		assertEquals("با موفقیت ثبت شد", message());
		BankState.Card added = card("9999011234567890");
		assertEquals("کارت خرید", added.title);
		assertEquals("06/03", added.expiry);
		assertEquals(added.index, list.adapter.getItem(0).cardIndex);

		row(list, 1).findViewById(R.id.imgEditCard).performClick();
		Dialog edit = ShadowDialog.getLatestDialog();
		((TextView) edit.findViewById(R.id.txtCardTitle)).setText("حقوق ماهانه");
		edit.findViewById(R.id.btnRegisterCardInfo).performClick();
		assertEquals("با موفقیت ثبت شد", message());
		assertEquals("حقوق ماهانه", card("9999021111222233").title);
		assertTrue(screenText(row(list, 1)).contains("حقوق ماهانه"));

		row(list, 0).findViewById(R.id.imgDeleteCard).performClick();
		confirm();
		assertEquals("با موفقیت حذف شد", message());
		assertEquals(1, server.getState().users.get(MOBILE).cards.size());
		assertEquals(seeded, server.getState().users.get(MOBILE).cards.get(0).index);
		assertEquals(1, list.adapter.getCount());
	}

	@Test
	public void cardFormRulesAndARefusedDuplicate() {
		MainActivity main = registerAndActivate();
		server.addCard(MOBILE, "کارت حقوق", "9999021111222233", "05/08");
		FragmentCardList list = openPayRow(main, R.id.llCard, FragmentCardList.class);
		waitUntil(() -> list.adapter.getCount() == 1);
		click(main, R.id.btnNewCard);
		Dialog d = ShadowDialog.getLatestDialog();
		fillCard(d, "کارت دوم", "9999", "021", "1122", "2233", "05", "08");
		d.findViewById(R.id.btnRegisterCardInfo).performClick();
		assertEquals("تمامی موارد باید پر باشد", message());
		fillCard(d, "کارت دوم", "9999", "0211", "1122", "2233", "05", "13");
		assertEquals("", ((TextView) d.findViewById(R.id.txtExpireMonth)).getText().toString());
		d.findViewById(R.id.btnRegisterCardInfo).performClick();
		assertEquals("تمامی موارد باید پر باشد", message());

		((TextView) d.findViewById(R.id.txtExpireMonth)).setText("08");
		d.findViewById(R.id.btnRegisterCardInfo).performClick();
		assertEquals("این کارت قبلا ثبت شده است", message());
		assertEquals(1, list.adapter.getCount());
		assertEquals(1, server.getState().users.get(MOBILE).cards.size());
	}

	// ---- helpers ----

	static Fragment current(MainActivity main) {
		return main.getFragmentManager().findFragmentById(R.id.flMain);
	}

	/** Opens the pay menu from the main screen, then one of its rows. */
	static <T extends Fragment> T openPayRow(MainActivity main, int row, Class<T> screen) {
		click(main, R.id.llPay);
		waitUntil(() -> current(main) instanceof FragmentPayMain);
		click(main, row);
		waitUntil(() -> screen.isInstance(current(main)));
		return screen.cast(current(main));
	}

	private static View row(FragmentCardList list, int position) {
		ListView lv = (ListView) list.getView().findViewById(R.id.lstCard);
		shadowOf(lv).populateItems();
		return lv.getChildAt(position);
	}

	static void fillCard(Dialog d, String title, String g1, String g2, String g3, String g4, String year, String month) {
		((TextView) d.findViewById(R.id.txtCardTitle)).setText(title);
		((TextView) d.findViewById(R.id.txtCardNo1)).setText(g1);
		((TextView) d.findViewById(R.id.txtCardNo2)).setText(g2);
		((TextView) d.findViewById(R.id.txtCardNo3)).setText(g3);
		((TextView) d.findViewById(R.id.txtCardNo4)).setText(g4);
		((TextView) d.findViewById(R.id.txtExpireYear)).setText(year);
		((TextView) d.findViewById(R.id.txtExpireMonth)).setText(month);
	}

	/** Runs the main looper by moving the clock (frames may be paused) until the condition holds. */
	static void settle(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end)
				fail("condition not reached in time");
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Like waitForMessage, but past the tasks' progress dialogs. */
	static String message() {
		settle(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& !(ShadowAlertDialog.getLatestAlertDialog() instanceof ProgressDialog)
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing());
		return waitForMessage();
	}

	private static void confirm() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowAlertDialog.reset();
	}

	private BankState.Card card(String number) {
		synchronized (server.getState()) {
			for (BankState.Card c : server.getState().users.get(MOBILE).cards)
				if (c.number.equals(number))
					return c;
		}
		throw new AssertionError("no card " + number);
	}
}
