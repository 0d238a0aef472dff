/*
 * Covers mobile top-ups from the charge screen: buying a card from an operator list, and topping
 * up a typed number through a dialog. Both paths go through FragmentPayment, a card choice and
 * pay, and end in FragmentPaymentResult. onlyTransaction then returns the server's single
 * transaction, whose type, amount and returned pin, serial or ref are matched against the result
 * screen. topUpDialog opens the direct top-up dialog and fills its two fields, leaving the caller
 * to press payment.
 */
package com.belneto.pepmerchant;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bankstub.BankState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs: buy an operator's top-up card; top up a typed number directly. */
public class TopUpJobsTest extends AppTestBase {

	@Test
	public void buyTopUpCardShowsPinAndSerial() {
		MainActivity main = registerAndActivate();
		// The card is added on the server after activation, and its returned id is expected later
		// as the chosen-card button's tag.
		int card = server.addCard(MOBILE, "کارت حقوق", "9999011111222233", "05/12");
		FragmentCharge charge = openPayRow(main, R.id.llCharge, FragmentCharge.class);
		// llMci opens that operator's card list.
		charge.getView().findViewById(R.id.llMci).performClick();
		FragmentChargeList list = current(main, FragmentChargeList.class);
		ListView lst = (ListView) list.getView().findViewById(R.id.lstCharge);
		// Waits for a second row, since row 1 is the item bought.
		waitUntil(() -> row(lst, 1) != null);
		assertTrue(screenText(list.getView()).contains("شارژ ۵۰۰۰ تومانی همراه اول"));
		row(lst, 1).findViewById(R.id.layoutRootCharge).performClick();

		FragmentPayment pay = current(main, FragmentPayment.class);
		chooseCard(main);
		// The chosen card's server id is kept as the button's tag.
		assertEquals(card, main.findViewById(R.id.btnChoiceCard).getTag());
		assertTrue(screenText(pay.getView()).contains("همراه اول"));
		pay(main);
		FragmentPaymentResult result = current(main, FragmentPaymentResult.class);
		BankState.Tx tx = onlyTransaction();
		// Card purchase is type 1. The amount is sent as 50000 while the list label shows 5000,
		// the same factor of ten seen in the typed top-up.
		assertEquals(1, tx.type);
		assertEquals(50000, tx.amount);
		String shown = screenText(result.getView());
		assertTrue(shown, shown.contains("رمز شارژ: " + tx.pin) && shown.contains("سریال شارژ: " + tx.serial));
		// Copy puts the pin, not the serial, on the clipboard.
		click(main, R.id.btnClipboard);
		ClipboardManager cb = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(tx.pin, cb.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void topUpTypedNumberDirectly() {
		MainActivity main = registerAndActivate();
		server.addCard(MOBILE, "کارت حقوق", "9999011111222233", "05/12");
		openPayRow(main, R.id.llCharge, FragmentCharge.class);
		// An amount of 25000 is spelled out in the label as 2500, one tenth.
		Dialog d = topUpDialog(main, "09351234567", "25000");
		assertEquals("دو هزار و پانصد تومان", ((TextView) d.findViewById(R.id.txtTopupAmountShow)).getText().toString());
		d.findViewById(R.id.btnPayment).performClick();
		FragmentPayment pay = current(main, FragmentPayment.class);
		assertTrue(screenText(pay.getView()).contains("09351234567"));
		chooseCard(main);
		pay(main);
		FragmentPaymentResult result = current(main, FragmentPaymentResult.class);
		BankState.Tx tx = onlyTransaction();
		// A direct top-up records type 7 with providerIS 2, and the amount is sent as typed.
		assertEquals(7, tx.type);
		assertEquals(25000, tx.amount);
		assertEquals(2, tx.providerIS);
		String shown = screenText(result.getView());
		assertTrue(shown, shown.contains("خرید شارژ انجام شد") && shown.contains(tx.ref));
		// A direct top-up shows its ref and hides the pin field.
		assertFalse(result.getView().findViewById(R.id.txtvCardPin).isShown());
	}

	@Test
	public void topUpDialogRejectsMalformedNumberAndAmount() {
		MainActivity main = registerAndActivate();
		// Each case is a number, an amount and the expected toast. The cases are an unsupported
		// prefix, an empty amount, and 9000, which at one tenth is 900, under the stated minimum
		// of 1000.
		String[][] cases = { { "09321234567", "25000", "این شماره موبایل برای شارژ پشتیبانی نمیشود" },
				{ "09351234567", "", "لطفا موارد را پر نمایید ..." },
				{ "09351234567", "9000", "مبلغ شارژ باید بالاتر از 1000 تومان باشد" } };
		openPayRow(main, R.id.llCharge, FragmentCharge.class);
		for (String[] c : cases) {
			// Reset so the toast read belongs to this case only.
			ShadowToast.reset();
			Dialog d = topUpDialog(main, c[0], c[1]);
			d.findViewById(R.id.btnPayment).performClick();
			// A condition that is already true just lets pending main-thread work run before the
			// toast is read.
			waitUntil(() -> true);
			assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
			// A refused case never leaves the charge screen.
			assertTrue(current(main) instanceof FragmentCharge);
			// Dismissing lets the next case's getLatestDialog return a new dialog.
			d.dismiss();
		}
	}

	@Test
	public void paymentFormChecksThenServerRefusalShown() {
		MainActivity main = registerAndActivate();
		server.addCard(MOBILE, "کارت حقوق", "9999011111222233", "05/12");
		openPayRow(main, R.id.llCharge, FragmentCharge.class);
		topUpDialog(main, "09121234567", "30000").findViewById(R.id.btnPayment).performClick();
		current(main, FragmentPayment.class);
		// Pressing pay with no card and then with an empty form gives two different messages
		// before anything is sent.
		click(main, R.id.btnChargePayment);
		assertEquals("کارت را انتخاب کنید", waitForMessage());
		chooseCard(main);
		click(main, R.id.btnChargePayment);
		assertEquals("تمامی موارد باید پر باشد", waitForMessage());
		type(main, R.id.txtEmail, "maryam@");
		pay(main);
		assertEquals("ایمیل معتبر نیست", waitForMessage());
		type(main, R.id.txtEmail, "maryam@example.com");
		synchronized (server.getState()) {
			// Clearing the server's cards after one was chosen makes the server refuse that card.
			server.getState().users.get(MOBILE).cards.clear();
		}
		click(main, R.id.btnChargePayment);
		assertEquals("کارت انتخاب شده معتبر نیست", waitForMessage());
		// A refused payment leaves no transaction and stays on the payment form.
		assertTrue(transactions().isEmpty());
		assertTrue(current(main) instanceof FragmentPayment);
	}

	/**
	 * Opens the top-up dialog from the charge screen and sets both fields directly.
	 */
	private Dialog topUpDialog(MainActivity main, String mobile, String amount) {
		click(main, R.id.btnTopUp);
		Dialog d = ShadowDialog.getLatestDialog();
		((TextView) d.findViewById(R.id.txtTopupMobileNo)).setText(mobile);
		((TextView) d.findViewById(R.id.txtTopupAmount)).setText(amount);
		return d;
	}
}
