/*
 * Drives the merchant menu end to end under Robolectric. Each test opens a tab row with openRow,
 * works that screen's widgets, then checks both what the UI shows and what the server's BankState
 * recorded. resultText reads the result alert, then dismisses and resets it, so the next call
 * waits for a new dialog. onlyTask ties the tracking number shown to the single task the server
 * holds. The count assertions on the server and on FactoryTask's local store presume each test
 * starts with no tasks.
 */
package com.belneto.pepmerchant;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.Spinner;

import com.DataBase.FactoryTask;
import com.DataBase.TaskClass;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import bankstub.BankState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: the merchant menu (rank, points, support / paper-roll / complaint requests, password reset, follow-up). */
public class MerchantJobsTest extends AppTestBase {

	@Test
	public void clubRankListsTheTerminalsRanks() {
		// No terminal is picked, so the spinner's initial selection is used. The ranks open in a
		// separate DataListView activity, whose window text is read.
		MainActivity main = openRow(R.id.btnClub, R.id.llRate, FragmentViewRank.class);
		click(main, R.id.btnViewRanks);
		DataListView list = waitForNext(main, DataListView.class);
		// The expected text is one block, so both periods must appear in this order with exactly
		// these line breaks.
		String shown = screenText(list.getWindow().getDecorView());
		assertTrue(shown, shown.contains("دوره: بهار ۱۴۰۲\nرتبه: 2 - نقره ای\nدوره: تابستان ۱۴۰۲\nرتبه: 1 - طلایی"));
	}

	@Test
	public void periodPointsListTheTerminalsPoints() {
		MainActivity main = openRow(R.id.btnClub, R.id.llPoint, FragmentViewPoints.class);
		click(main, R.id.btnViewPoints);
		DataListView list = waitForNext(main, DataListView.class);
		String shown = screenText(list.getWindow().getDecorView());
		assertTrue(shown, shown.contains("دوره: بهار ۱۴۰۲\nامتیاز: 120.5\nدوره: تابستان ۱۴۰۲\nامتیاز: 340"));
	}

	@Test
	public void supportRequestForTheWebTerminalIsRegisteredAndStored() {
		MainActivity main = openRow(R.id.btnSupport, R.id.llSOS, FragmentSupportRegister.class);
		// select picks the item whose text starts with the number, since spinner items carry more
		// than the bare number.
		select(main, R.id.spnrTerminal, "11110003");
		type(main, R.id.etDoDescription, "درگاه پاسخ نمی دهد");
		click(main, R.id.btnSave);
		// The server records this support request as type 128. onlyTask also checks that the shown
		// tracking number is that task's id.
		BankState.Task task = onlyTask(resultText(), 128, 11110003, "درگاه پاسخ نمی دهد");
		// The app must also keep the task locally, under the same id the server issued.
		List<TaskClass> stored = new FactoryTask(main).GetAll();
		assertEquals(1, stored.size());
		assertEquals(task.id, stored.get(0).TaskId);
		assertEquals(11110003, stored.get(0).TerminalNo);
		assertEquals(128, stored.get(0).TaskTypeCode);
	}

	@Test
	public void paperRollRequestSendsThePickedCount() {
		MainActivity main = openRow(R.id.btnSupport, R.id.llRoll, FragmentRequestRole.class);
		select(main, R.id.spnrTerminal, "11110002");
		click(main, R.id.txtCount);
		// The count picker is a plain Dialog, so it is reached through ShadowDialog rather than
		// the activity.
		Dialog picker = ShadowDialog.getLatestDialog();
		((NumberPicker) picker.findViewById(R.id.npCount)).setValue(4);
		picker.findViewById(R.id.btnCountOk).performClick();
		click(main, R.id.btnSave);
		// The picked count 4 reaches the server as the description text "4", with type 129.
		onlyTask(resultText(), 129, 11110002, "4");
	}

	@Test
	public void complaintIsRegistered() {
		MainActivity main = openRow(R.id.btnSupport, R.id.llComplaint, FragmentComplaintRegister.class);
		type(main, R.id.etDoDescription, "برخورد نامناسب پشتیبان");
		click(main, R.id.btnSave);
		// The complaint form has no terminal selection here, and the task is recorded against
		// 11110001 with type 130.
		onlyTask(resultText(), 130, 11110001, "برخورد نامناسب پشتیبان");
	}

	@Test
	public void resetPasswordShowsTheNewPasswordAndTheTerminalsGuide() {
		MainActivity main = openRow(R.id.btnSupport, R.id.llPassReset, FragmentResetPassword.class);
		select(main, R.id.spnrTerminalNoListForResetPass, "11110002");
		click(main, R.id.btnResetPass);
		String shown = resultText();
		// The expected password is read from the server's terminal record after the reset, so the
		// test does not depend on how it is generated.
		String password = terminal(11110002).password;
		assertTrue(shown, shown.contains("تغییر رمز انجام شد. رمز جدید : " + password));
		assertTrue(shown, shown.contains("1- کلید F1 را فشار دهید.")); // the Castle guide
	}

	@Test
	public void followUpShowsTheStateOfAStoredTask() {
		MainActivity main = openRow(R.id.btnSupport, R.id.llComplaint, FragmentComplaintRegister.class);
		type(main, R.id.etDoDescription, "تاخیر در تسویه");
		click(main, R.id.btnSave);
		// The confirmation must be read and dismissed before going back.
		resultText();
		// The server holds only this complaint, so the first value is it. Its state is edited
		// directly so that the follow-up request reports the new state.
		BankState.Task task = server.getState().tasks.values().iterator().next();
		task.state = "بررسی شد";
		main.onBackPressed();
		openRow(main, R.id.btnSupport, R.id.llFollowUp, FragmentFollowUp.class);
		ListView list = (ListView) main.findViewById(R.id.lstContent);
		// The list fills asynchronously, so the test waits for exactly one row before reading it.
		waitUntil(() -> list.getChildCount() == 1);
		View row = list.getChildAt(0);
		String shown = screenText(row);
		assertTrue(shown, shown.contains(task.id + "\nپایانه: \n11110001\nنوع: \nثبت شکایت\n"));
		assertTrue(shown, shown.contains("تاخیر در تسویه"));
		row.findViewById(R.id.btnFollowUp).performClick();
		// The whole dialog text is compared, including the button label after the message.
		assertEquals("وضعیت درخواست شماره " + task.id + ": بررسی شد\nتایید\n", resultText());
	}

	// ---- rules and error paths ----

	@Test
	public void aTerminalWithoutRanksOrPointsShowsNoDataAndOpensNoList() {
		// The server has no ranks for 11110002 and no points for 11110003. Each view therefore
		// ends in the no-data toast instead of opening DataListView.
		MainActivity main = openRow(R.id.btnClub, R.id.llRate, FragmentViewRank.class);
		select(main, R.id.spnrTerminalNoList, "11110002");
		click(main, R.id.btnViewRanks);
		waitUntil(() -> "داده ای جهت نمایش پیدا نشد".equals(ShadowToast.getTextOfLatestToast()));
		// Clearing the toast shadow means the second wait can only be satisfied by the toast from
		// the points request.
		ShadowToast.reset();
		main.onBackPressed();
		waitUntil(() -> current(main) instanceof FragmentMerchantTab);
		// Back must return to the merchant tab with the club panel still visible.
		assertEquals("back on the tab the row was opened from", View.VISIBLE, main.findViewById(R.id.flClub).getVisibility());
		openRow(main, R.id.btnClub, R.id.llPoint, FragmentViewPoints.class);
		select(main, R.id.spnrTerminalNoList, "11110003");
		click(main, R.id.btnViewPoints);
		waitUntil(() -> "داده ای جهت نمایش پیدا نشد".equals(ShadowToast.getTextOfLatestToast()));
		// Neither request started an activity.
		assertNull(shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void aSecondRequestOfTheSameKindOnTheSameDayIsRefusedWithTheFirstNumber() {
		MainActivity main = openRow(R.id.btnSupport, R.id.llRoll, FragmentRequestRole.class);
		// Saving without choosing a terminal or count sends the defaults: terminal 11110001 and
		// description "1".
		click(main, R.id.btnSave);
		BankState.Task first = onlyTask(resultText(), 129, 11110001, "1");
		// The same kind of request again on the same day is refused, and the message repeats the
		// first task's id.
		click(main, R.id.btnSave);
		assertTrue(resultText().contains("شما مجاز به ثبت یک درخواست در روز میباشید.شماره پیگیری قبلی شما " + first.id + " می باشد"));
		// Neither the server nor the local store gained a second task.
		assertEquals(1, server.getState().tasks.size());
		assertEquals(1, new FactoryTask(main).GetAll().size());
	}

	@Test
	public void resetPasswordOfTheInternetGatewayShowsTheServersRefusal() {
		MainActivity main = openRow(R.id.btnSupport, R.id.llPassReset, FragmentResetPassword.class);
		select(main, R.id.spnrTerminalNoListForResetPass, "11110003");
		click(main, R.id.btnResetPass);
		// For 11110003 the server's refusal text is shown, and the terminal's password stays null.
		assertTrue(resultText().contains("رمز درگاه اینترنتی از این راه تغییر نمی کند"));
		assertNull(terminal(11110003).password);
	}

	// ---- helpers ----

	/** From the app's start, the merchant menu (main screen tile), then a tab and one of its rows. */
	private MainActivity openRow(int tab, int row, Class<? extends Fragment> screen) {
		// Starts from openMerchantMenu, then hands over to the static overload.
		return openRow(openMerchantMenu(), tab, row, screen);
	}

	/**
	 * Waits for the merchant tab, clicks the tab and then the row, and waits until a fragment of
	 * the given class is current. It also serves an already open main, as after onBackPressed.
	 */
	private static MainActivity openRow(MainActivity main, int tab, int row, Class<? extends Fragment> screen) {
		waitUntil(() -> current(main) instanceof FragmentMerchantTab);
		click(main, tab);
		click(main, row);
		waitUntil(() -> screen.isInstance(current(main)));
		return main;
	}

	private static void select(MainActivity main, int spinner, String terminalNo) {
		Spinner s = (Spinner) main.findViewById(spinner);
		// Every item is scanned and the last match is selected. If nothing matches, the selection
		// is unchanged and the assertion passes only if it already showed that number.
		for (int i = 0; i < s.getCount(); i++)
			if (s.getItemAtPosition(i).toString().startsWith(terminalNo))
				s.setSelection(i);
		assertTrue(s.getSelectedItem().toString().startsWith(terminalNo));
	}

	/** All text of the result dialog (not the progress dialog) once it shows; then closes it. */
	private static String resultText() {
		// ShadowAlertDialog.reset after dismiss keeps the next call from finding this same dialog
		// again.
		AlertDialog d = waitForAlert();
		String shown = screenText(d.getWindow().getDecorView());
		d.dismiss();
		ShadowAlertDialog.reset();
		return shown;
	}

	/** The one task the stand-in holds, checked against what was sent and the number shown. */
	private BankState.Task onlyTask(String shown, int type, int terminalNo, String description) {
		// Exactly one task must exist, so the map's first value is that task.
		assertEquals(1, server.getState().tasks.size());
		BankState.Task task = server.getState().tasks.values().iterator().next();
		assertTrue(shown, shown.contains("درخواست شما ثبت گردید.شماره پیگیری شما " + task.id));
		// The task must carry the registered mobile number MOBILE as its sender.
		assertEquals(MOBILE, task.mobile);
		assertEquals(type, task.type);
		assertEquals(terminalNo, task.terminalNo);
		assertEquals(description, task.description);
		return task;
	}

	private BankState.Terminal terminal(int terminalNo) {
		for (BankState.Terminal t : server.getState().terminals)
			if (t.terminalNo == terminalNo)
				return t;
		// An unknown number fails the test instead of returning null.
		throw new AssertionError("no terminal " + terminalNo);
	}
}
