/*
 * Covers the main screen's start-up refresh, its drawer and home rows, and the profile, password,
 * deactivation, feedback, about and exit jobs, each against the server. Start-up data is checked
 * in SettingsParam and the local tables once the billboard is visible. Jobs that end in
 * System.exit run inside triesToExit, which refuses the exit with a SecurityException and then
 * restores the previous security manager. Launching RegistrationActivity again shows where a fresh
 * start leads: login, the main screen or registration.
 */
package com.belneto.pepmerchant;

import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;
import android.widget.TextView;

import com.DataBase.FactoryBank;
import com.DataBase.ThirdParty;
import com.lansato.SettingsParam;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import bankstub.BankState;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: the main screen and its drawer, profile and app password, deactivate, feedback, about, exit. */
public class MainJobsTest extends AppTestBase {
	@Test
	public void mainScreenRefreshesItsListsAndOpensEachDrawerItemAndRow() {
		MainActivity main = registerAndActivate();
		waitUntil(() -> "site-1".equals(SettingsParam.getPackageName()) && current(main) instanceof BillBoardFragment
				&& main.findViewById(R.id.wvBillBoard).getVisibility() == View.VISIBLE);
		// The billboard loads a local file under the app folder in the app's files directory.
		assertEquals("file://" + main.getFilesDir() + "/" + SettingsParam.getAppFolder() + "/site/default.html",
				shadowOf((WebView) main.findViewById(R.id.wvBillBoard)).getLastLoadedUrl());
		// The third parties, banks, and charity and bank-list versions all come from the start-up
		// refresh.
		assertEquals(3, new ThirdParty(main).GetAll().size());
		assertEquals("2", SettingsParam.getCharityVersion());
		FactoryBank banks = new FactoryBank(main);
		assertEquals(4, banks.GetAllLogo().size());
		assertEquals(1, banks.GetPreCardCount("999902"));
		assertEquals("3", SettingsParam.getBankListVersion());

		Class<?>[] screens = { BillBoardFragment.class, FragmentProfile.class, FragmentFeedback.class, FragmentPayMain.class,
				PosOnMap.class, FragmentMerchantTab.class, FragmentAbout.class };
		// Drawer positions 0 to 6 match the screens array by index and are walked backwards.
		// PosOnMap is an activity, so for it the started intent is checked instead of the current
		// fragment.
		for (int pos = 6; pos >= 0; pos--) {
			drawer(main, pos);
			Class<?> screen = screens[pos];
			if (screen == PosOnMap.class)
				assertEquals(screen.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
			else
				waitUntil(() -> screen.isInstance(current(main)));
		}
		click(main, R.id.llPay);
		waitUntil(() -> current(main) instanceof FragmentPayMain);
		main.onBackPressed();
		waitUntil(() -> current(main) instanceof BillBoardFragment);
		click(main, R.id.llMerchant);
		waitUntil(() -> current(main) instanceof FragmentMerchantTab);
		click(main, R.id.llNearMe);
		assertEquals(PosOnMap.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void merchantMenuNeedsTerminalsOrGateways() {
		// This mobile number has no terminals or gateways at the server, so the merchant row only
		// shows a message.
		MainActivity main = registerAndActivate("09124444444");
		// Waits for the start-up refresh, seen as the bank-list version moving off "0", before
		// using the menu.
		waitUntil(() -> !"0".equals(SettingsParam.getBankListVersion()));
		click(main, R.id.llMerchant);
		assertEquals("در صورتی که پذیرنده نمونه هستید  یا  از درگاه نمونه استفاده می نمایید با واحد امداد مشتریان تماس بگیرید",
				waitForMessage());
		// The drawer's merchant item gives the same refusal and leaves the billboard showing.
		drawer(main, 5);
		waitForMessage();
		assertTrue(current(main) instanceof BillBoardFragment);
	}

	@Test
	public void profileChangesTheUserAtTheServerAndSetsOrClearsThePassword() {
		MainActivity main = registerAndActivate();
		drawer(main, 1);
		waitUntil(() -> current(main) instanceof FragmentProfile);
		// The two national ids differ only in their last digit: the first is refused and the
		// second passes, after which an incomplete email is refused.
		type(main, R.id.txtNatiionalId, "1234567890");
		click(main, R.id.btnSaveProfile);
		assertEquals("کد ملی معتبر نیست", waitForMessage());
		type(main, R.id.txtNatiionalId, "1234567891");
		type(main, R.id.txtEmail, "sara@");
		click(main, R.id.btnSaveProfile);
		assertEquals("ایمیل معتبر نیست", waitForMessage());
		// The refused saves sent nothing, so the server still has the seeded national id.
		assertEquals("0012345687", user(MOBILE).nationalNo);

		type(main, R.id.txtFirstNameProfile, "سارا");
		type(main, R.id.txtLastNameProfile, "محمدی");
		type(main, R.id.txtEmail, "sara@example.com");
		click(main, R.id.chkSetPassword);
		type(main, R.id.txtSetPassword, "4321");
		click(main, R.id.btnSaveProfile);
		// The save is seen at the server once the new national id arrives, and the other fields
		// are checked after that.
		waitUntil(() -> "1234567891".equals(user(MOBILE).nationalNo));
		BankState.User u = user(MOBILE);
		assertEquals("سارا", u.firstName);
		assertEquals("محمدی", u.lastName);
		assertEquals("sara@example.com", u.email);
		assertEquals("سارا محمدی", ((TextView) main.findViewById(R.id.UserName)).getText().toString());
		// With the password set, a fresh start goes to the login screen.
		next(launch(RegistrationActivity.class), ActivityLogin.class);

		// Unticking the box and saving clears the stored password, so a fresh start goes straight
		// to MainActivity.
		click(main, R.id.chkSetPassword);
		click(main, R.id.btnSaveProfile);
		waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
		assertEquals("", SettingsParam.getPassword());
		next(launch(RegistrationActivity.class), MainActivity.class);
	}

	@Test
	public void deactivateClearsTheUserSoTheNextStartAsksToRegister() {
		MainActivity main = registerAndActivate();
		drawer(main, 1);
		waitUntil(() -> current(main) instanceof FragmentProfile);
		click(main, R.id.btnDeactivate);
		// Confirming the deactivation exits the app, so the confirm and the wait for an empty
		// mobile number both run inside triesToExit.
		assertTrue(triesToExit(() -> {
			confirm();
			waitUntil(() -> SettingsParam.getMOBILE_NUMBER().isEmpty());
		}));
		// The user is gone from the server and the local settings are reset, so registration asks
		// for a mobile number again.
		assertNull(user(MOBILE));
		assertEquals("false", SettingsParam.getIsActive());
		assertEquals("", SettingsParam.getFirstName());
		RegistrationActivity reg = launch(RegistrationActivity.class);
		assertTrue(reg.findViewById(R.id.txtMobileNo).isShown());
	}

	@Test
	public void feedbackIsSentWithItsType() {
		MainActivity main = registerAndActivate();
		drawer(main, 2);
		waitUntil(() -> current(main) instanceof FragmentFeedback);
		click(main, R.id.btnRegisterFeedback);
		assertEquals("متن پیام نمیتواند خالی باشد", waitForMessage());
		((Spinner) main.findViewById(R.id.spnrFeedbackTypeIs)).setSelection(2);
		type(main, R.id.txtFeedbackMessage, "برنامه کند است");
		click(main, R.id.btnRegisterFeedback);
		assertEquals("با موفقیت ثبت شد.", waitForMessage());
		synchronized (server.getState()) {
			BankState.Feedback f = server.getState().feedback.get(0);
			assertEquals(MOBILE, f.mobile);
			assertEquals(2, f.type);
			assertEquals("برنامه کند است", f.text);
		}
	}

	@Test
	public void aboutShowsTheAppAndExitLeaves() {
		MainActivity main = registerAndActivate();
		drawer(main, 6);
		waitUntil(() -> current(main) instanceof FragmentAbout);
		String shown = screenText(current(main).getView());
		assertTrue(shown, shown.contains("نسخه"));

		main.onBackPressed();
		waitUntil(() -> current(main) instanceof BillBoardFragment);
		// The first back from the billboard only shows a toast asking for a second press, and the
		// second back finishes the activity.
		main.onBackPressed();
		assertEquals("برای خروج از برنامه دوبار روی دکمه ی بازگشت کلیک کنید", ShadowToast.getTextOfLatestToast());
		assertFalse(main.isFinishing());
		main.onBackPressed();
		assertTrue(main.isFinishing());

		// A new start reaches MainActivity again, and drawer item 7 exits and finishes it.
		MainActivity again = next(launch(RegistrationActivity.class), MainActivity.class);
		assertTrue(triesToExit(() -> drawer(again, 7)));
		assertTrue(again.isFinishing());
	}

	/** Runs the step with System.exit refused, since the app's exit would end the test JVM; answers whether it tried. */
	private static boolean triesToExit(Runnable step) {
		SecurityManager old = System.getSecurityManager();
		// Every permission check passes, so checkExit is the only one that throws.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkPermission(Permission perm, Object context) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit");
			}
		});
		try {
			step.run();
			// A normal return means no exit was tried.
			return false;
		} catch (RuntimeException e) {
			// The SecurityException may be wrapped by code between the step and System.exit, so
			// the cause chain is searched for it.
			for (Throwable t = e; t != null; t = t.getCause())
				if (t instanceof SecurityException && "exit".equals(t.getMessage()))
					return true;
			// Any other failure is rethrown unchanged.
			throw e;
		} finally {
			// The previous manager is restored even when the step fails.
			System.setSecurityManager(old);
		}
	}
}
