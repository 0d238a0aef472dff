/*
 * Drives bill and traffic-fine payments end to end through the real screens, with the bank server
 * from AppTestBase answering over loopback and recording each transaction. Each test registers and
 * activates MOBILE, usually adds a card at the bank, fills the bill form by typing or by a
 * simulated scan, then chooses a card and pays. Results are checked on both sides: the text the
 * app shows and the transactions held in the server state.
 */
package com.belneto.pepmerchant;

import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.DataBase.FactoryUnSuccessTransactions;
import com.DataBase.UnSuccessTransactionsClass;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.vision.barcode.Barcode;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Date;

import bankstub.BankState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: pay a bill and a traffic fine, typed or scanned from the bill's barcode. */
public class BillJobsTest extends AppTestBase {
	// Bill id whose next-to-last digit 2 names the electricity company; payment id for 123,000 rials.
	private static final String BILL = "9174639504124", PAYMENT = "0000012300160";

	@Test
	public void payABillTyped() {
		MainActivity main = registerAndActivate();
		server.addCard(MOBILE, "کارت حقوق", "9999011111222233", "05/09");
		openTypedBill(main);
		assertTrue(screenText(current(main).getView()).contains("مبلغ قابل پرداخت : 123,000 ریال"));
		chooseCard(main);
		pay(main);
		// Payment runs in the background, so the result fragment only appears once the main looper
		// has been idled.
		waitUntil(() -> current(main) instanceof FragmentResultlPayment);

		// onlyTransaction also asserts that exactly one transaction exists, so a duplicate
		// submission fails here.
		BankState.Tx tx = onlyTransaction();
		assertEquals(2, tx.type);
		assertEquals(123000, tx.amount);
		assertEquals(BILL, tx.billId);
		String shown = screenText(current(main).getView());
		assertTrue(shown, shown.contains("برق") && shown.contains("شناسه پرداخت: " + PAYMENT)
				&& shown.contains("شماره مرجع: " + tx.ref) && shown.contains("شماره پیگیری: " + tx.seq));
	}

	@Test
	public void payAFineScannedFromItsBarcode() {
		MainActivity main = registerAndActivate();
		server.addCard(MOBILE, "کارت حقوق", "9999011111222233", "05/09");
		openPayRow(main, R.id.llPayAfine, FragmentBill.class);
		// The 26-digit scan is expected to split into a 13-digit bill id and a 13-digit payment
		// id, as the next two asserts show.
		scan(main, "1234567890192" + "0000004500230");
		assertEquals("1234567890192", text(main, R.id.txtBillId));
		assertEquals("0000004500230", text(main, R.id.txtPaymentCode));
		click(main, R.id.btnPaymentContinu);
		waitUntil(() -> current(main) instanceof FragmentPayment);
		assertEquals("پرداخت جریمه", text(main, R.id.Title));
		chooseCard(main);
		pay(main);
		waitUntil(() -> current(main) instanceof FragmentResultlPayment);

		BankState.Tx tx = onlyTransaction();
		assertEquals(6, tx.type);
		assertEquals(45000, tx.amount);
		assertTrue(screenText(current(main).getView()).contains("راهنمایی و رانندگی"));
	}

	@Test
	public void anEarlierPendingPaymentIsShownBeforeANewOne() {
		MainActivity main = registerAndActivate();
		server.addCard(MOBILE, "کارت حقوق", "9999011111222233", "05/09");
		// An earlier payment reached the bank, but its answer never came back.
		BankState.Tx earlier = new BankState.Tx();
		earlier.index = 7;
		earlier.type = 2;
		earlier.amount = 80000;
		earlier.billId = "5550001110124";
		earlier.paymentId = "0000000800160";
		earlier.exporter = "برق";
		earlier.seq = "111222";
		earlier.ref = "333444555666";
		earlier.date = "2024-01-01 10:00:00";
		synchronized (server.getState()) {
			server.getState().users.get(MOBILE).transactions.put(7, earlier);
		}
		UnSuccessTransactionsClass pending = new UnSuccessTransactionsClass();
		pending.TransactionIndex = 7;
		pending.CreatedDate = new Date();
		new FactoryUnSuccessTransactions(main).Insert(pending);

		openTypedBill(main);
		chooseCard(main);
		pay(main);
		// Waiting for a dialog that holds txtvBillId tells the earlier transaction's detail dialog
		// apart from progress or other dialogs.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& ShadowDialog.getLatestDialog().findViewById(R.id.txtvBillId) != null);
		Dialog detail = ShadowDialog.getLatestDialog();
		String shown = screenText(detail.getWindow().getDecorView());
		assertTrue(shown, shown.contains("شناسه قبض: 5550001110124") && shown.contains("شماره پیگیری: 111222"));
		// Still one transaction at the bank and no pending rows: the first pay settled the earlier
		// payment instead of paying the new bill.
		assertEquals(1, transactions().size());
		assertTrue(new FactoryUnSuccessTransactions(main).GetAll().isEmpty());

		// With the earlier one settled, the next try pays the new bill.
		detail.dismiss();
		// The form is still filled with BILL and PAYMENT, so pressing pay again is enough to send
		// the new payment.
		pay(main);
		waitUntil(() -> current(main) instanceof FragmentResultlPayment);
		assertEquals(2, transactions().size());
	}

	@Test
	public void billFormShowsWhyABillIsNotFetchedAndIgnoresAShortScan() {
		MainActivity main = registerAndActivate();
		openPayRow(main, R.id.llBill, FragmentBill.class);
		// Each wrong case checks its message in order; waitForMessage dismisses the alert so that
		// the next check finds a new one.
		click(main, R.id.btnPaymentContinu);
		assertEquals("تمامی موارد باید پر باشد", waitForMessage());
		type(main, R.id.txtBillId, "12345");
		type(main, R.id.txtPaymentCode, PAYMENT);
		click(main, R.id.btnPaymentContinu);
		assertEquals("شناسه قبض حداقل 6 رقم باید باشد", waitForMessage());
		type(main, R.id.txtBillId, BILL);
		type(main, R.id.txtPaymentCode, "12345");
		click(main, R.id.btnPaymentContinu);
		assertEquals("شناسه پرداخت حداقل 6 رقم باید باشد", waitForMessage());
		// No company has the kind digit 0.
		type(main, R.id.txtBillId, "9174639504104");
		type(main, R.id.txtPaymentCode, PAYMENT);
		click(main, R.id.btnPaymentContinu);
		assertEquals("شرکت صادر کننده قبض شناخته نشد", waitForMessage());
		assertTrue(current(main) instanceof FragmentBill);
		// A scan shorter than the bill barcode's 26 digits fills nothing.
		scan(main, "123456789012345678901234");
		assertEquals("", text(main, R.id.txtBillId));
		assertEquals("", text(main, R.id.txtPaymentCode));
	}

	@Test
	public void theBanksRefusalIsShownOnTheResultScreen() {
		MainActivity main = registerAndActivate();
		server.addCard(MOBILE, "کارت حقوق", "9999011111222233", "05/09");
		openTypedBill(main);
		chooseCard(main);

		// The card was removed at the bank after the list was shown: the bank refuses it.
		synchronized (server.getState()) {
			server.getState().users.get(MOBILE).cards.clear();
		}
		pay(main);
		waitUntil(() -> current(main) instanceof FragmentResultlPayment);
		assertEquals("کارت انتخاب شده معتبر نیست", text(main, R.id.txtvMessage));
		assertTrue(transactions().isEmpty());
	}

	private static String text(MainActivity main, int id) {
		return ((TextView) main.findViewById(id)).getText().toString();
	}

	/** The bill form with BILL and PAYMENT typed, then its payment form. */
	private static void openTypedBill(MainActivity main) {
		openPayRow(main, R.id.llBill, FragmentBill.class);
		type(main, R.id.txtBillId, BILL);
		type(main, R.id.txtPaymentCode, PAYMENT);
		click(main, R.id.btnPaymentContinu);
		current(main, FragmentPayment.class);
	}

	/** The scan button, and the barcode activity's answer with the value read. */
	private static void scan(MainActivity main, String value) {
		click(main, R.id.btnBarcode);
		Intent started = shadowOf(main).getNextStartedActivityForResult().intent;
		Barcode barcode = new Barcode();
		barcode.displayValue = value;
		shadowOf(main).receiveResult(started, CommonStatusCodes.SUCCESS, new Intent().putExtra("Barcode", barcode));
	}
}
