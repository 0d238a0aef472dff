/*
 * Exercises registration, activation, code resend, re-registration, password login and develop
 * settings across RegistrationActivity, ActivationActivity, ActivityLogin, MainActivity and
 * SettingActivity. Results are checked in three places: the app's local tables
 * (FactoryRequestType, FactoryTerminal, FactoryGateway), SettingsParam values and the server's
 * user records. Server state is read or edited inside synchronized blocks on the BankState object.
 * The settings test sets IsDevelop in DbRegistry through Global's writable connection and starts a
 * second BankStub, which it stops in finally.
 */
package com.belneto.pepmerchant;

import android.view.MenuItem;
import android.widget.TextView;

import com.DataBase.FactoryGateway;
import com.DataBase.FactoryRequestType;
import com.DataBase.FactoryTerminal;
import com.lansato.SettingsParam;

import org.junit.Test;
import org.robolectric.fakes.RoboMenu;

import bankstub.BankStub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs: register a mobile number, activate it, resend the code, register again, log in, settings. */
public class RegistrationJobsTest extends AppTestBase {
	@Test
	public void registerAndActivateOpensMainWithTerminals() {
		MainActivity main = registerAndActivate();
		// Request types arrive after main opens, so the test waits for all three. This mobile then
		// has three terminals and one gateway locally.
		waitUntil(() -> new FactoryRequestType(main).GetAll().size() == 3);
		assertEquals(3, new FactoryTerminal(main).GetTerminalCount());
		assertEquals(1, new FactoryGateway(main).GetTerminalCount());
		assertEquals("مریم احمدی", ((TextView) main.findViewById(R.id.UserName)).getText().toString());
		// Server state is read under the BankState lock.
		synchronized (server.getState()) {
			assertTrue(server.getState().users.get(MOBILE).active);
		}
	}

	@Test
	public void registrationRefusesEmptyAndMalformedNumbers() {
		RegistrationActivity reg = launch(RegistrationActivity.class);
		click(reg, R.id.btnRegister);
		assertEquals("لطفا شماره موبایل را وارد نمائید", waitForMessage());
		// Ten digits is non-empty but malformed, so a different message follows.
		type(reg, R.id.txtMobileNo, "0912111111");
		click(reg, R.id.btnRegister);
		assertEquals("شماره موبایل را اشتباه وارد نموده اید", waitForMessage());
		// Neither refusal started an activity or created a user on the server.
		assertNull(shadowOf(reg).getNextStartedActivity());
		synchronized (server.getState()) {
			assertTrue(server.getState().users.isEmpty());
		}
	}

	@Test
	public void wrongCodeIsRefusedThenTheCodeIsResentAndAnotherNumberRegistered() {
		ActivationActivity act = register(MOBILE);
		synchronized (server.getState()) {
			// The server's code is forced to a known value, so typing 1111 is surely wrong.
			user(MOBILE).code = "0000";
		}
		// No button is pressed: typing the code alone triggers the check.
		type(act, R.id.txtActivationCode, "1111");
		assertEquals("کد فعالسازی اشتباه است", waitForMessage());
		assertNull(shadowOf(act).getNextStartedActivity());
		// After a wrong code the stored active flag is the string "false".
		assertEquals("false", SettingsParam.getIsActive());

		click(act, R.id.btnTryAgain);
		// Try again makes the server issue a new code, seen as its stored code moving away from
		// 0000.
		waitUntil(() -> !"0000".equals(server.getActivationCode(MOBILE)));

		click(act, R.id.btnRegisterAgain);
		RegistrationActivity reg = next(act, RegistrationActivity.class);
		assertTrue(reg.findViewById(R.id.txtMobileNo).isShown());
		type(reg, R.id.txtMobileNo, "09352222222");
		click(reg, R.id.btnRegister);
		// Registering the second number leads to activation again, and that number has one
		// terminal.
		act = waitForNext(reg, ActivationActivity.class);
		type(act, R.id.txtActivationCode, server.getActivationCode("09352222222"));
		MainActivity main = waitForNext(act, MainActivity.class);
		waitUntil(() -> new FactoryRequestType(main).GetAll().size() == 3);
		assertEquals(1, new FactoryTerminal(main).GetTerminalCount());
		// The newly activated number replaces the stored mobile.
		assertEquals("09352222222", SettingsParam.getMOBILE_NUMBER());
	}

	@Test
	public void storedPasswordIsAskedAtTheNextStart() {
		MainActivity main = registerAndActivate();
		// Opens drawer entry 1, then waits until its form with the password checkbox is inflated.
		drawer(main, 1);
		waitUntil(() -> main.findViewById(R.id.chkSetPassword) != null);
		type(main, R.id.txtNatiionalId, "0012345679");
		click(main, R.id.chkSetPassword);
		type(main, R.id.txtSetPassword, "4321");
		click(main, R.id.btnSaveProfile);
		// Saving reaches the server, seen as the user's national number changing.
		waitUntil(() -> "0012345679".equals(user(MOBILE).nationalNo));

		RegistrationActivity start = launch(RegistrationActivity.class);
		// With a password stored, a fresh start goes straight to ActivityLogin instead of the
		// registration form.
		ActivityLogin login = next(start, ActivityLogin.class);
		click(login, R.id.btnLogin);
		assertEquals("رمز عبور را وارد نمایید", waitForMessage());
		type(login, R.id.txtPassword, "1234");
		click(login, R.id.btnLogin);
		assertEquals("رمز عبور اشتباه است", waitForMessage());
		type(login, R.id.txtPassword, "4321");
		click(login, R.id.btnLogin);
		next(login, MainActivity.class);
		// The login activity finishes itself once main opens.
		assertTrue(login.isFinishing());
	}

	@Test
	public void developSettingsPointTheNextCallElsewhere() throws Exception {
		RegistrationActivity plain = launch(RegistrationActivity.class);
		RoboMenu menu = new RoboMenu(plain);
		plain.onCreateOptionsMenu(menu);
		// Without the develop flag the options menu has no items.
		assertEquals(0, menu.size());

		Global.ConnectionWriteable.execSQL("UPDATE DbRegistry SET BitValue=1 WHERE KeyName='IsDevelop'");
		// A second BankStub receives the next request once its base URL is saved in settings.
		BankStub other = new BankStub(0);
		try {
			RegistrationActivity reg = launch(RegistrationActivity.class);
			menu = new RoboMenu(reg);
			reg.onCreateOptionsMenu(menu);
			MenuItem settings = menu.findItem(R.id.menu_settingAuth);
			reg.onOptionsItemSelected(settings);
			SettingActivity set = next(reg, SettingActivity.class);
			assertTrue(set.findViewById(R.id.etChangeUrl).isShown());
			type(set, R.id.etChangeUrl, other.getBaseUrl());
			type(set, R.id.etTimeOut, "20000");
			click(set, R.id.btnSaveSettings);
			assertTrue(set.isFinishing());
			// The timeout is stored as a string.
			assertEquals("20000", SettingsParam.getTimeOut());

			type(reg, R.id.txtMobileNo, MOBILE);
			click(reg, R.id.btnRegister);
			waitForNext(reg, ActivationActivity.class);
			// The activation code was issued by the other server, and the main one has none.
			assertNotNull(other.getActivationCode(MOBILE));
			assertNull(server.getActivationCode(MOBILE));
		} finally {
			other.stop();
		}
	}
}
