/*
 * Exercises gift cards through the screens against the server: the agreement, building an order of
 * designs, pricing, delivery details, card payment, the order archive and replacing a rejected
 * card. The pay menu's gift-card row opens either the agreement or the order screen, depending on
 * the ReadAgreement registry key; openOrder sets it to "true" to skip the agreement. Each design
 * is added in its own GiftCardActivity, after which addDesign resumes MainActivity by hand so the
 * order list refreshes. The tests check the screen text, the stored Order and Tx in BankState, and
 * the local GiftCardDb.
 */
package com.belneto.pepmerchant;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.DataBase.FactoryDBRegistry;
import com.DataBase.GiftCardDb;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Arrays;

import bankstub.BankState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: the gift-card agreement, ordering and paying for gift cards, the order archive and replacing a card. */
public class GiftCardJobsTest extends AppTestBase {
	@Test
	public void agreementAcceptedOnceOpensTheOrder() {
		MainActivity main = registerAndActivate();
		Fragment f = openGiftCard(main);
		assertTrue(f instanceof FragmentGiftCardAgreement);
		WebView web = (WebView) main.findViewById(R.id.webView1);
		// The OK button appears only once the page reports it has finished, so the test calls the
		// WebViewClient callback itself with the last loaded URL.
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		assertEquals(View.VISIBLE, main.findViewById(R.id.btnOkAg).getVisibility());
		click(main, R.id.btnOkAg);
		waitUntil(() -> current(main) instanceof FragmentGiftCardList);
		assertEquals("true", FactoryDBRegistry.GetByKeyName("ReadAgreement"));
		// With the key stored, the same row now opens FragmentGiftCard directly.
		assertTrue(openGiftCard(main) instanceof FragmentGiftCard);
	}

	@Test
	public void agreementCannotBeAcceptedUnseen() {
		MainActivity main = registerAndActivate();
		openGiftCard(main);
		View ok = main.findViewById(R.id.btnOkAg);
		assertEquals(View.GONE, ok.getVisibility());
		WebView web = (WebView) main.findViewById(R.id.webView1);
		// A load error followed by the finish callback still leaves the button hidden, so a page
		// that failed to load cannot be accepted.
		shadowOf(web).getWebViewClient().onReceivedError(web, -2, "offline", shadowOf(web).getLastLoadedUrl());
		shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
		assertEquals(View.GONE, ok.getVisibility());
		click(main, R.id.btnCancelAg);
		waitUntil(() -> current(main) instanceof FragmentPayMain);
		// Cancel returns to the pay menu and stores nothing under the key.
		assertEquals("", FactoryDBRegistry.GetByKeyName("ReadAgreement"));
	}

	@Test
	public void orderAndPayForGiftCards() {
		MainActivity main = openOrder();
		server.addCard(MOBILE, "کارت حقوق", "9999011111222233", "0412");
		// Counts 2, 1 and 3 are added in that order and listed newest first, so the list reads 3,
		// 1, 2.
		addDesign(main, 2);
		addDesign(main, 1);
		addDesign(main, 3);
		ListView list = (ListView) main.findViewById(R.id.lstGiftCards);
		String shown = screenText(list);
		assertTrue(shown, shown.startsWith("تعداد: 3\nتعداد: 1\nتعداد: 2"));
		// Deleting row 1 removes the design of count 1, which leaves 3 and 2.
		list.getChildAt(1).findViewById(R.id.imgDeleteCard).performClick();
		confirm();
		waitUntil(() -> screenText(list).equals("تعداد: 3\nتعداد: 2\n"));

		click(main, R.id.btnNext);
		// The wait skips a ProgressDialog so it stops at the price dialog, which totals the five
		// remaining cards (3 + 2) at 750,000.
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
				&& !(ShadowDialog.getLatestDialog() instanceof ProgressDialog));
		Dialog price = ShadowDialog.getLatestDialog();
		assertTrue(screenText(price.getWindow().getDecorView()).contains("هزینه کل: 750,000 ریال"));
		price.findViewById(R.id.btnNextAndOk).performClick();
		Dialog info = ShadowDialog.getLatestDialog();
		((TextView) info.findViewById(R.id.etPostalCode)).setText("1234567890");
		((TextView) info.findViewById(R.id.etAddress)).setText("تهران، خیابان آزادی، کوچه لاله، پلاک ۷");
		// The postal code and address pass the rules tried in orderRulesBeforeSaving, so the order
		// is saved and the payment screen opens.
		info.findViewById(R.id.btnNextAndOk).performClick();
		waitUntil(() -> current(main) instanceof FragmentPayment);
		BankState.Order order = server.getState().orders.values().iterator().next();
		assertEquals("1234567890", order.postalCode);
		// The order's details keep the list's order: 3, then 2.
		assertEquals(Arrays.asList(3, 2), Arrays.asList(order.details.get(0).count, order.details.get(1).count));
		assertTrue(screenText(main.findViewById(R.id.flMain)).contains("مبلغ قابل پرداخت : 750,000 ریال"));

		chooseCard(main);
		pay(main);
		waitUntil(() -> current(main) instanceof FragmentPaymentResult);
		assertEquals("750000", ((TextView) main.findViewById(R.id.txtvPrice)).getText().toString());
		assertEquals("کد سفارش:" + order.id, ((TextView) main.findViewById(R.id.txtRequestedId)).getText().toString());
		// After payment the order's status is 5, a single Tx of 750000 refers to the order, and
		// the local GiftCardDb is emptied.
		assertEquals(5, order.status);
		BankState.Tx tx = onlyTransaction();
		assertEquals(750000, tx.amount);
		assertEquals(order.id, tx.cardRequestId);
		assertFalse(new GiftCardDb(main).isExist());
	}

	@Test
	public void archiveShowsEachCardAndReplacesARejectedOne() {
		MainActivity main = registerAndActivate();
		// The order is put straight into the server state: one order with status 5 and two details
		// of status 1 and 2 that share one image array.
		BankState.Order order = new BankState.Order();
		order.id = 7001;
		order.mobile = MOBILE;
		order.status = 5;
		order.date = "2024-03-20 10:00:00";
		order.address = "تهران، خیابان آزادی، پلاک ۷";
		order.printing = 300000;
		byte[] image = png(0xFF336699);
		for (int status = 1; status <= 2; status++) {
			BankState.Detail d = new BankState.Detail();
			// The detail ids become 7002 and 7003, the numbers that the detail rows show.
			d.id = 7001 + status;
			d.count = 1;
			d.status = status;
			d.image = image;
			order.details.add(d);
		}
		synchronized (server.getState()) {
			server.getState().orders.put(order.id, order);
		}
		// The agreement is marked as read, so the row opens the gift-card screen that has the
		// archive button.
		FactoryDBRegistry.InsertOrUpdateValueByKeyName("ReadAgreement", "true");
		openGiftCard(main);
		click(main, R.id.btnCardRequestArchive);
		waitUntil(() -> current(main) instanceof FragmentGiftCardArchiveList);
		ListView orders = (ListView) main.findViewById(R.id.lstCharity);
		waitUntil(() -> orders.getChildCount() == 1);
		String shown = screenText(orders);
		// The amount shown is the order's printing field, 300000, formatted as 300,000.
		assertTrue(shown, shown.contains("کد سفارش: 7001") && shown.contains("وضعیت: پرداخت شده")
				&& shown.contains("مبلغ: 300,000"));
		orders.performItemClick(orders.getChildAt(0), 0, 0);
		waitUntil(() -> current(main) instanceof FragmentGiftCardRequestDetailList);
		ListView cards = (ListView) main.findViewById(R.id.lstCardRequest);
		waitUntil(() -> cards.getChildCount() == 2);
		assertEquals("7002\nتایید\n", screenText(cards.getChildAt(0)));
		// Only the row with status 2 carries the replace button.
		assertEquals("7003\nرد\nتعویض کارت\n", screenText(cards.getChildAt(1)));

		cards.getChildAt(1).findViewById(R.id.btnCardReplace).performClick();
		GiftCardActivity gift = next(main, GiftCardActivity.class);
		click(gift, R.id.btnSelectImage);
		pickImage(gift, 0xFFCC3300);
		click(gift, R.id.btnSaveGiftCard);
		waitUntil(gift::isFinishing);
		// These are identity checks: the first detail still holds the original array, while the
		// replaced detail holds a new image.
		assertTrue(order.details.get(0).image == image && order.details.get(1).image != image);
	}

	@Test
	public void orderRulesBeforeSaving() {
		MainActivity main = openOrder();
		click(main, R.id.btnNext);
		// Next with no designs is refused with a toast.
		assertEquals("لطفا یک کارت اضافه نمایید", ShadowToast.getTextOfLatestToast());
		click(main, R.id.btnPayment);
		GiftCardActivity gift = next(main, GiftCardActivity.class);
		click(gift, R.id.btnSaveGiftCard);
		// Saving a design without an image is refused and GiftCardActivity stays open. It is
		// finished by hand before a valid design is added.
		assertEquals("لطفا تصویر کارت را انتخاب نمایید", waitForMessage());
		assertFalse(gift.isFinishing());
		gift.finish();
		addDesign(main, 1);

		click(main, R.id.btnNext);
		waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.txtTax) != null);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnNextAndOk).performClick();
		Dialog info = ShadowDialog.getLatestDialog();
		// Each case breaks one rule in turn: both fields empty, a nine-digit postal code, then a
		// 12-character address, below the 15-character minimum.
		String[][] cases = { { "", "", "کدپستی یا آدرس نمیتواند خالی باشد" },
				{ "123456789", "تهران، خیابان آزادی، پلاک ۷", "کدپستی باید 10 رقم باشد" },
				{ "1234567890", "تهران، آزادی", "آدرس نباید کمتر از 15 حرف باشد" } };
		for (String[] c : cases) {
			((TextView) info.findViewById(R.id.etPostalCode)).setText(c[0]);
			((TextView) info.findViewById(R.id.etAddress)).setText(c[1]);
			info.findViewById(R.id.btnNextAndOk).performClick();
			assertEquals(c[2], ShadowToast.getTextOfLatestToast());
		}
		info.findViewById(R.id.btnCancelDetail).performClick();
		// Cancelling the details dialog leaves no order on the server.
		assertTrue(server.getState().orders.isEmpty());

		// With the user's first name cleared on the server, Next opens the profile in completion
		// mode instead of the price dialog.
		server.getState().users.get(MOBILE).firstName = null;
		click(main, R.id.btnNext);
		waitUntil(() -> current(main) instanceof FragmentProfile);
		assertTrue(((FragmentProfile) current(main)).isCompeleteingProfile);
	}

	// ---- helpers ----

	/** The pay menu's gift-card row, from the home screen; answers the screen it opens. */
	private static Fragment openGiftCard(MainActivity main) {
		click(main, R.id.llPay);
		waitUntil(() -> current(main) instanceof FragmentPayMain);
		click(main, R.id.llGifCard);
		// Waits only for leaving the pay menu, because the screen reached depends on
		// ReadAgreement.
		waitUntil(() -> !(current(main) instanceof FragmentPayMain));
		return current(main);
	}

	/** A user who accepted the agreement before: gift-card menu, new order. */
	private MainActivity openOrder() {
		MainActivity main = registerAndActivate();
		FactoryDBRegistry.InsertOrUpdateValueByKeyName("ReadAgreement", "true");
		openGiftCard(main);
		click(main, R.id.btnAddNew);
		waitUntil(() -> current(main) instanceof FragmentGiftCardList);
		return main;
	}

	/** Adds one design in GiftCardActivity (a gallery image and a count), then returns to the list. */
	private static void addDesign(MainActivity main, int count) {
		click(main, R.id.btnPayment);
		GiftCardActivity gift = next(main, GiftCardActivity.class);
		click(gift, R.id.btnSelectImage);
		// Each count gets its own colour so the designs' images differ: count 2 gives 0xFF6688AA
		// and count 3 gives 0xFF99CCFF.
		pickImage(gift, 0xFF000000 | count * 0x334455);
		((NumberPicker) gift.findViewById(R.id.npGiftCardCount)).setValue(count);
		click(gift, R.id.btnSaveGiftCard);
		assertTrue(gift.isFinishing());
		// MainActivity is paused and resumed through Activity's hidden performPause and
		// performResume, with the reason "back". This runs its resume work as it would on
		// returning from GiftCardActivity.
		ReflectionHelpers.callInstanceMethod(Activity.class, main, "performPause");
		ReflectionHelpers.callInstanceMethod(Activity.class, main, "performResume",
				ClassParameter.from(boolean.class, false), ClassParameter.from(String.class, "back"));
		waitUntil(() -> true);
	}
}
