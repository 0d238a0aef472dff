package com.belneto.pepmerchant;

import android.app.Dialog;
import android.app.Fragment;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bankstub.BankState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Jobs: buy an operator's top-up card; top up a typed number directly. */
public class TopUpJobsTest extends AppTestBase {

	@Test
	public void buyTopUpCardShowsPinAndSerial() {
		MainActivity main = registerAndActivate();
		int card = server.addCard(MOBILE, "کارت حقوق", "9999011111222233", "05/12");
		FragmentCharge charge = openCharge(main);
		charge.getView().findViewById(R.id.llMci).performClick();
		FragmentChargeList list = current(main, FragmentChargeList.class);
		ListView lst = (ListView) list.getView().findViewById(R.id.lstCharge);
		waitUntil(() -> row(lst, 1) != null);
		assertTrue(screenText(list.getView()).contains("شارژ ۵۰۰۰ تومانی همراه اول"));
		row(lst, 1).findViewById(R.id.layoutRootCharge).performClick();

		FragmentPayment pay = pay(main, card);
		assertTrue(screenText(pay.getView()).contains("همراه اول"));
		click(main, R.id.btnChargePayment);
		FragmentPaymentResult result = current(main, FragmentPaymentResult.class);
		BankState.Tx tx = lastTx();
		assertEquals(1, tx.type);
		assertEquals(50000, tx.amount);
		String shown = screenText(result.getView());
		assertTrue(shown, shown.contains("رمز شارژ: " + tx.pin) && shown.contains("سریال شارژ: " + tx.serial));
		click(main, R.id.btnClipboard);
		ClipboardManager cb = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
		assertEquals(tx.pin, cb.getPrimaryClip().getItemAt(0).getText().toString());
	}

	@Test
	public void topUpTypedNumberDirectly() {
		MainActivity main = registerAndActivate();
		int card = server.addCard(MOBILE, "کارت حقوق", "9999011111222233", "05/12");
		openCharge(main);
		Dialog d = topUpDialog(main, "09351234567", "25000");
		assertEquals("دو هزار و پانصد تومان", ((TextView) d.findViewById(R.id.txtTopupAmountShow)).getText().toString());
		d.findViewById(R.id.btnPayment).performClick();
		FragmentPayment pay = pay(main, card);
		assertTrue(screenText(pay.getView()).contains("09351234567"));
		click(main, R.id.btnChargePayment);
		FragmentPaymentResult result = current(main, FragmentPaymentResult.class);
		BankState.Tx tx = lastTx();
		assertEquals(7, tx.type);
		assertEquals(25000, tx.amount);
		assertEquals(2, tx.providerIS);
		String shown = screenText(result.getView());
		assertTrue(shown, shown.contains("خرید شارژ انجام شد") && shown.contains(tx.ref));
		assertFalse(result.getView().findViewById(R.id.txtvCardPin).isShown());
	}

	@Test
	public void topUpDialogRejectsMalformedNumberAndAmount() {
		MainActivity main = registerAndActivate();
		String[][] cases = { { "0935123456", "25000", "این شماره موبایل برای شارژ پشتیبانی نمیشود" },
				{ "09321234567", "25000", "این شماره موبایل برای شارژ پشتیبانی نمیشود" },
				{ "09351234567", "", "لطفا موارد را پر نمایید ..." },
				{ "09351234567", "9000", "مبلغ شارژ باید بالاتر از 1000 تومان باشد" } };
		openCharge(main);
		for (String[] c : cases) {
			ShadowToast.reset();
			Dialog d = topUpDialog(main, c[0], c[1]);
			d.findViewById(R.id.btnPayment).performClick();
			waitUntil(() -> true);
			assertEquals(c[0] + "/" + c[1], c[2], ShadowToast.getTextOfLatestToast());
			assertTrue(main.getFragmentManager().findFragmentById(R.id.flMain) instanceof FragmentCharge);
			d.dismiss();
		}
	}

	@Test
	public void paymentFormChecksThenServerRefusalShown() {
		MainActivity main = registerAndActivate();
		int card = server.addCard(MOBILE, "کارت حقوق", "9999011111222233", "05/12");
		openCharge(main);
		topUpDialog(main, "09121234567", "30000").findViewById(R.id.btnPayment).performClick();
		current(main, FragmentPayment.class);
		click(main, R.id.btnChargePayment);
		assertEquals("کارت را انتخاب کنید", waitForMessage());
		pay(main, card);
		type(main, R.id.txtCvv2, "");
		click(main, R.id.btnChargePayment);
		assertEquals("تمامی موارد باید پر باشد", waitForMessage());
		type(main, R.id.txtCvv2, "123");
		type(main, R.id.txtEmail, "maryam@");
		click(main, R.id.btnChargePayment);
		assertEquals("ایمیل معتبر نیست", waitForMessage());
		type(main, R.id.txtEmail, "maryam@example.com");
		synchronized (server.getState()) {
			server.getState().users.get(MOBILE).cards.clear();
		}
		click(main, R.id.btnChargePayment);
		assertEquals("کارت انتخاب شده معتبر نیست", waitForMessage());
		assertNull(lastTx());
		assertTrue(main.getFragmentManager().findFragmentById(R.id.flMain) instanceof FragmentPayment);
	}

	private FragmentCharge openCharge(MainActivity main) {
		click(main, R.id.llPay);
		waitUntil(() -> main.getFragmentManager().findFragmentById(R.id.flMain) instanceof FragmentPayMain);
		click(main, R.id.llCharge);
		return current(main, FragmentCharge.class);
	}

	private Dialog topUpDialog(MainActivity main, String mobile, String amount) {
		click(main, R.id.btnTopUp);
		Dialog d = ShadowDialog.getLatestDialog();
		((TextView) d.findViewById(R.id.txtTopupMobileNo)).setText(mobile);
		((TextView) d.findViewById(R.id.txtTopupAmount)).setText(amount);
		return d;
	}

	/** Picks the registered card in the payment form and types PIN2 and CVV2. */
	private FragmentPayment pay(MainActivity main, int card) {
		FragmentPayment pay = current(main, FragmentPayment.class);
		click(main, R.id.btnChoiceCard);
		Dialog cards = ShadowDialog.getLatestDialog();
		ListView lst = (ListView) cards.findViewById(R.id.lstCard);
		waitUntil(() -> row(lst, 0) != null);
		row(lst, 0).findViewById(R.id.layoutRoot).performClick();
		assertEquals(card, main.findViewById(R.id.btnChoiceCard).getTag());
		type(main, R.id.txtPin2, "123456");
		type(main, R.id.txtCvv2, "123");
		return pay;
	}

	private static View row(ListView lst, int i) {
		lst.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		lst.layout(0, 0, 1080, 1920);
		return lst.getChildAt(i);
	}

	private static <T extends Fragment> T current(MainActivity main, Class<T> cls) {
		waitUntil(() -> cls.isInstance(main.getFragmentManager().findFragmentById(R.id.flMain)));
		return cls.cast(main.getFragmentManager().findFragmentById(R.id.flMain));
	}

	private BankState.Tx lastTx() {
		synchronized (server.getState()) {
			BankState.Tx last = null;
			for (BankState.Tx t : server.getState().users.get(MOBILE).transactions.values())
				last = t;
			return last;
		}
	}
}
