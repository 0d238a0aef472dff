/*
 * Runs charity donations and card-to-card transfers through the payment screens, adding cards via
 * the picker dialog. Each newly shown dialog is reached with ShadowDialog.getLatestDialog.
 * openTransfer waits for four bank logos and pauses Choreographer frames before opening the
 * transfer form. resumeFrames unpauses them after every test. chooseSourceAndAmount fills the
 * source side, typeDestination fills the destination dialog, and the rule tests check each refusal
 * message and that no transaction reached the server.
 */
package com.belneto.pepmerchant;

import android.app.Dialog;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.DataBase.FactoryBank;
import com.DataBase.ThirdParty;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import bankstub.BankState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: charity donation; card-to-card transfer; saving a destination card. */
public class TransferJobsTest extends AppTestBase {

	@Test
	public void donateToACharityWithACardAddedInThePicker() {
		MainActivity main = registerAndActivate();
		// Three charities must be stored locally before the list can show them.
		waitUntil(() -> new ThirdParty(main).GetAll().size() == 3);
		openPayRow(main, R.id.llCharity, FragmentCharityList.class);
		ListView lv = (ListView) main.findViewById(R.id.lstCharity);
		// ListView rows exist under Robolectric only once populateItems lays them out.
		shadowOf(lv).populateItems();
		assertTrue(screenText(lv).contains("بنیاد بیماران خاص"));
		// Row 1 is the charity paid, so it later appears as thirdPartyId 2.
		assertNotNull(((ImageView) lv.getChildAt(1).findViewById(R.id.imgIcon)).getDrawable());
		shadowOf(lv).performItemClick(1);
		type(main, R.id.txtAmount, "25000");
		click(main, R.id.btnPayment);
		waitUntil(() -> current(main) instanceof FragmentPayment);
		// The user has no cards yet, so the card load ends in the no-data toast.
		waitUntil(() -> "داده ای جهت نمایش پیدا نشد".equals(ShadowToast.getTextOfLatestToast()));

		click(main, R.id.btnChoiceCard);
		ListView cards = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lstCard);
		// The new-card form opens in a further dialog, while the picker's list stays reachable
		// through cards.
		ShadowDialog.getLatestDialog().findViewById(R.id.btnNewCard).performClick();
		// The arguments are the title, the four number groups, then the two expiry fields.
		fillCard(ShadowDialog.getLatestDialog(), "کارت خرید", "9999", "0112", "3456", "7890", "06", "03");
		ShadowDialog.getLatestDialog().findViewById(R.id.btnRegisterCardInfo).performClick();
		assertEquals("با موفقیت ثبت شد", waitForMessage());
		// Row 0 is the card just registered.
		row(cards, 0).performClick();
		// The masked number keeps the first six and last four digits: 999901******7890.
		assertTrue(((TextView) main.findViewById(R.id.btnChoiceCard)).getText().toString().contains("999901******7890"));
		pay(main);
		waitUntil(() -> current(main) instanceof FragmentPaymentResult);
		String shown = screenText(current(main).getView());
		assertTrue(shown.contains("بنیاد بیماران خاص"));
		// The amount is shown with a thousands separator.
		assertTrue(shown.contains("25,000"));
		BankState.Tx tx = onlyTransaction();
		assertEquals(25000, tx.amount);
		assertEquals(2, tx.thirdPartyId);
		assertEquals("999901******7890", tx.cardSrc);
	}

	@Test
	public void charityFormRules() {
		MainActivity main = registerAndActivate();
		waitUntil(() -> new ThirdParty(main).GetAll().size() == 3);
		openPayRow(main, R.id.llCharity, FragmentCharityList.class);
		click(main, R.id.btnPayment);
		assertEquals("لطفا مبلغ وارد نمایید", waitForMessage());
		type(main, R.id.txtAmount, "5000");
		click(main, R.id.btnPayment);
		assertEquals("لطفا یک موسسه را انتخاب نمایید", waitForMessage());
		ListView lv = (ListView) main.findViewById(R.id.lstCharity);
		shadowOf(lv).populateItems();
		shadowOf(lv).performItemClick(0);
		type(main, R.id.txtAmount, "999");
		click(main, R.id.btnPayment);
		assertEquals("حداقل مبلغ 1000 ریال می باشد", waitForMessage());
		type(main, R.id.txtAmount, "500000001");
		click(main, R.id.btnPayment);
		assertEquals("حداکثر مبلغ 500000000 ریال می باشد", waitForMessage());
		assertTrue(current(main) instanceof FragmentCharityList);
	}

	@Test
	public void transferCardToCardWithASourceCardAddedInThePicker() {
		// null means no card on the server, so the source card is added in the picker.
		MainActivity main = openTransfer(null);
		click(main, R.id.btnChoiceCardSrc);
		ListView cards = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lstCard);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnNewCard).performClick();
		fillCard(ShadowDialog.getLatestDialog(), "کارت اصلی", "9999", "0112", "3456", "7890", "06", "03");
		ShadowDialog.getLatestDialog().findViewById(R.id.btnRegisterCardInfo).performClick();
		assertEquals("با موفقیت ثبت شد", waitForMessage());
		// Adding through the picker also stores the card on the server.
		assertEquals(1, server.getState().users.get(MOBILE).cards.size());
		row(cards, 0).performClick();
		// The destination 9999027654321098 is resolved by the server to a holder and a bank, which
		// the next screen shows.
		typeDestination(main, "9999", "0276", "5432", "1098");
		type(main, R.id.txtPrice, "1250000");
		type(main, R.id.txtPin2, "123456");
		type(main, R.id.txtCvv2, "123");
		click(main, R.id.btnContinuePayment);
		waitUntil(() -> current(main) instanceof FragmentTransferPayment);
		String shown = screenText(current(main).getView());
		assertTrue(shown.contains("زهرا کریمی"));
		assertTrue(shown.contains("بانک نمونه ب"));

		click(main, R.id.btnTransferPayment);
		waitUntil(() -> current(main) instanceof FragmentResultlTransferPayment);
		shown = screenText(current(main).getView());
		assertTrue(shown.contains("تراکنش با موفقیت انجام شد"));
		// The result repeats the amount unformatted, in rials.
		assertTrue(shown.contains("مبلغ : 1250000 ریال"));
		BankState.Tx tx = onlyTransaction();
		assertEquals(1250000, tx.amount);
		assertEquals("999902******1098", tx.cardDest);
		assertEquals("زهرا کریمی", tx.holder);
	}

	@Test
	public void saveADestinationCardThenChooseIt() {
		// The typed destination groups spell the same number as the own card, so the save dialog
		// proposes that card's holder.
		MainActivity main = openTransfer("9999011234567890");
		chooseSourceAndAmount(main);
		typeDestination(main, "9999", "0112", "3456", "7890");
		click(main, R.id.btnContinuePayment);
		waitUntil(() -> current(main) instanceof FragmentTransferPayment);
		click(main, R.id.btnSaveCard);
		Dialog save = ShadowDialog.getLatestDialog();
		// The save dialog prefills the title with the holder name returned for the destination.
		assertEquals("علی رضایی", ((TextView) save.findViewById(R.id.txtCardTitle)).getText().toString());
		save.findViewById(R.id.btnRegisterCard).performClick();
		assertEquals("با موفقیت ثبت شد", waitForMessage());
		// The saved card becomes the user's first related card on the server.
		assertEquals("9999011234567890", server.getState().users.get(MOBILE).related.get(0).number);

		main.onBackPressed();
		// Back returns to the transfer form, and the wait holds until its destination adapter has
		// reloaded with the saved card.
		waitUntil(() -> current(main) instanceof FragmentMoneyTransfer
				&& ((FragmentMoneyTransfer) current(main)).adapterdest.getCount() == 1);
		chooseSourceAndAmount(main);
		click(main, R.id.btnChoiceCardDest);
		// Row 0 of the destination list is the card just saved.
		row((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lstCardDest), 0).performClick();
		assertTrue(((TextView) main.findViewById(R.id.btnChoiceCardDest)).getText().toString().contains("علی رضایی"));
		click(main, R.id.btnContinuePayment);
		waitUntil(() -> current(main) instanceof FragmentTransferPayment);
		assertTrue(screenText(current(main).getView()).contains("علی رضایی"));
	}

	@Test
	public void transferFormRulesAndRefusals() {
		MainActivity main = openTransfer("9999011234567890");
		click(main, R.id.btnChoiceCardSrc);
		ShadowDialog.getLatestDialog().findViewById(R.id.btnNewCard).performClick();
		// The server refuses 1111222233334444 as a source card.
		fillCard(ShadowDialog.getLatestDialog(), "کارت دیگر", "1111", "2222", "3333", "4444", "06", "03");
		ShadowDialog.getLatestDialog().findViewById(R.id.btnRegisterCardInfo).performClick();
		assertEquals("در حال حاضر امکان ثبت این کارت در مبداء وجود ندارد", waitForMessage());

		// Continuing with nothing filled gives the form message.
		click(main, R.id.btnContinuePayment);
		assertEquals("تمامی موارد باید پر باشد", waitForMessage());
		chooseSourceAndAmount(main);
		// The destination ending 0000 has no known holder.
		typeDestination(main, "9999", "0112", "3456", "0000");
		// 30000001 is one above the 30000000 ceiling. At exactly 30000000 the amount passes, and
		// the unknown holder is reported instead.
		type(main, R.id.txtPrice, "30000001");
		click(main, R.id.btnContinuePayment);
		assertEquals("حداکثر مبلغ انتقال 30000000 ریال می باشد", waitForMessage());
		type(main, R.id.txtPrice, "30000000");
		click(main, R.id.btnContinuePayment);
		assertEquals("دارنده کارت مقصد یافت نشد", waitForMessage());
		assertTrue(current(main) instanceof FragmentMoneyTransfer);
		// None of the refusals produced a transaction on the server.
		assertEquals(0, server.getState().users.get(MOBILE).transactions.size());
	}

	// ---- helpers ----

	/**
	 * The transfer screen's bank logos scroll for ever, so with frames running by themselves the
	 * looper never goes idle: from here on frames are paused and run as waitUntil moves the clock.
	 */
	private MainActivity openTransfer(String ownCard) {
		// ownCard, when given, is added on the server before the form loads its cards.
		MainActivity main = registerAndActivate();
		if (ownCard != null)
			server.addCard(MOBILE, "کارت اصلی", ownCard, "06/03");
		// The four logos are loaded while frames still run.
		waitUntil(() -> new FactoryBank(main).GetAllLogo().size() == 4);
		ShadowChoreographer.setPaused(true);
		openPayRow(main, R.id.llMoneyTransfer, FragmentMoneyTransfer.class);
		return main;
	}

	/**
	 * The pause set by openTransfer is static, so it is lifted after every test, failed ones
	 * included.
	 */
	@After
	public void resumeFrames() {
		ShadowChoreographer.setPaused(false);
	}

	private static void chooseSourceAndAmount(MainActivity main) {
		click(main, R.id.btnChoiceCardSrc);
		ListView cards = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lstCard);
		// The card list loads asynchronously, so row 0 is picked only once it is present.
		waitUntil(() -> cards.getAdapter().getCount() > 0);
		row(cards, 0).performClick();
		// Fixed amount, PIN2 and CVV2 values fill the rest of the source side.
		type(main, R.id.txtPrice, "500000");
		type(main, R.id.txtPin2, "123456");
		type(main, R.id.txtCvv2, "123");
	}

	private static void typeDestination(MainActivity main, String g1, String g2, String g3, String g4) {
		click(main, R.id.btnChoiceCardDest);
		Dialog dest = ShadowDialog.getLatestDialog();
		((TextView) dest.findViewById(R.id.txtCardNo1)).setText(g1);
		((TextView) dest.findViewById(R.id.txtCardNo2)).setText(g2);
		((TextView) dest.findViewById(R.id.txtCardNo3)).setText(g3);
		((TextView) dest.findViewById(R.id.txtCardNo4)).setText(g4);
		// The typed number is confirmed through the dialog's register button.
		dest.findViewById(R.id.btnRegisterCard).performClick();
	}
}
