/*
 * Drives the card screens against the server and checks both the screen and the server's BankState
 * after each step. Each test starts from a registered, active user with one seeded card. It opens
 * the card list from the pay menu and waits for the adapter to load before acting. The card helper
 * reads server state under the state's lock.
 */
package com.belneto.pepmerchant;

import android.app.Dialog;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import bankstub.BankState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs: register an own bank card; list, edit and delete the user's cards. */
public class CardJobsTest extends AppTestBase {

	@Test
	public void registerEditAndDeleteACardInTheCardList() {
		MainActivity main = registerAndActivate();
		// The seeded card's index is kept so that the deletion below can prove which card
		// survived.
		int seeded = server.addCard(MOBILE, "کارت حقوق", "9999021111222233", "05/08");
		FragmentCardList list = openPayRow(main, R.id.llCard, FragmentCardList.class);
		ListView cards = (ListView) list.getView().findViewById(R.id.lstCard);
		waitUntil(() -> list.adapter.getCount() == 1);
		assertTrue(screenText(row(cards, 0)).contains("کارت حقوق"));

		click(main, R.id.btnNewCard);
		// The four number groups join into 9999011234567890, the number card() looks up. The last
		// two fields are stored by the server as "06/03".
		fillCard(ShadowDialog.getLatestDialog(), "کارت خرید", "9999", "0112", "3456", "7890", "06", "3");
		ShadowDialog.getLatestDialog().findViewById(R.id.btnRegisterCardInfo).performClick();
		assertEquals("با موفقیت ثبت شد", waitForMessage());
		BankState.Card added = card("9999011234567890");
		assertEquals("کارت خرید", added.title);
		assertEquals("06/03", added.expiry);
		// New cards are listed first, so the added card is row 0 and the seeded one moves to row
		// 1. That is why the edit uses row 1 and the delete uses row 0.
		assertEquals(added.index, list.adapter.getItem(0).cardIndex);

		row(cards, 1).findViewById(R.id.imgEditCard).performClick();
		Dialog edit = ShadowDialog.getLatestDialog();
		((TextView) edit.findViewById(R.id.txtCardTitle)).setText("حقوق ماهانه");
		edit.findViewById(R.id.btnRegisterCardInfo).performClick();
		assertEquals("با موفقیت ثبت شد", waitForMessage());
		assertEquals("حقوق ماهانه", card("9999021111222233").title);
		assertTrue(screenText(row(cards, 1)).contains("حقوق ماهانه"));

		row(cards, 0).findViewById(R.id.imgDeleteCard).performClick();
		confirm();
		assertEquals("با موفقیت حذف شد", waitForMessage());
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
		// The second group has only three digits, so the form is refused as incomplete.
		fillCard(d, "کارت دوم", "9999", "021", "1122", "2233", "05", "08");
		d.findViewById(R.id.btnRegisterCardInfo).performClick();
		assertEquals("تمامی موارد باید پر باشد", waitForMessage());
		fillCard(d, "کارت دوم", "9999", "0211", "1122", "2233", "05", "13");
		// With 0211 the number equals the seeded card's number, but the month field does not keep
		// 13 and is left empty.
		assertEquals("", ((TextView) d.findViewById(R.id.txtExpireMonth)).getText().toString());

		((TextView) d.findViewById(R.id.txtExpireMonth)).setText("08");
		d.findViewById(R.id.btnRegisterCardInfo).performClick();
		// Month 08 makes both number and expiry equal to the seeded card's, so the server refuses
		// the duplicate and neither the list nor the server gains a card.
		assertEquals("این کارت قبلا ثبت شده است", waitForMessage());
		assertEquals(1, list.adapter.getCount());
		assertEquals(1, server.getState().users.get(MOBILE).cards.size());
	}

	// ---- helpers ----

	private BankState.Card card(String number) {
		// Iterates under the state's lock, as these tests do wherever they read server state. A
		// number that is not found fails the test.
		synchronized (server.getState()) {
			for (BankState.Card c : server.getState().users.get(MOBILE).cards)
				if (c.number.equals(number))
					return c;
		}
		throw new AssertionError("no card " + number);
	}
}
