package com.belneto.pepmerchant;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.DataBase.FactoryBank;
import com.lansato.SettingsParam;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.function.BooleanSupplier;

import bankstub.BankStub;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app the way Android does (Global, then the launcher activity) against the bank server
 * stand-in on a free loopback port, and gives the job tests a few ways to drive and read screens.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
	protected static final String MOBILE = "09121111111";
	protected BankStub server;

	@Before
	public void startServer() throws Exception {
		server = new BankStub(0);
		SettingsParam.setWebServiceURL(server.getBaseUrl());
		shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
				Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
	}

	@After
	public void stopServer() {
		server.stop();
	}

	/** Runs the main looper and waits for background tasks until the condition holds. */
	protected static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.getAsBoolean())
				return;
			if (System.currentTimeMillis() > end)
				fail("condition not reached in time");
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}

	protected static <T extends Activity> T launch(Class<T> cls) {
		return Robolectric.buildActivity(cls, new Intent(RuntimeEnvironment.getApplication(), cls)).setup().get();
	}

	/** Starts the activity that the given one started last, as Android would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T next(Activity from, Class<T> expected) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		if (!expected.getName().equals(intent.getComponent().getClassName()))
			fail("started " + intent.getComponent().getClassName());
		return Robolectric.buildActivity(expected, intent).setup().get();
	}

	/** Waits for the next started activity, then starts it. */
	protected static <T extends Activity> T waitForNext(Activity from, Class<T> expected) {
		waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
		return next(from, expected);
	}

	/** The latest alert dialog, after waiting for one to show that is no progress dialog. */
	protected static AlertDialog waitForAlert() {
		waitUntil(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			return d != null && d.isShowing() && !(d instanceof ProgressDialog);
		});
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/** The message of the next alert dialog (see waitForAlert); then closes it. */
	protected static String waitForMessage() {
		AlertDialog d = waitForAlert();
		String m = String.valueOf(shadowOf(d).getMessage());
		d.dismiss();
		ShadowAlertDialog.reset();
		return m;
	}

	/** The screen that MainActivity shows in its content frame. */
	@SuppressWarnings("unchecked")
	protected static <T extends Fragment> T current(Activity main) {
		return (T) main.getFragmentManager().findFragmentById(R.id.flMain);
	}

	protected static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	protected static void type(Activity a, int id, String text) {
		((TextView) a.findViewById(id)).setText(text);
	}

	/** Every text shown in the view tree, one per line: what the screen shows. */
	protected static String screenText(View v) {
		StringBuilder sb = new StringBuilder();
		collect(v, sb);
		return sb.toString();
	}

	private static void collect(View v, StringBuilder sb) {
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			sb.append(((TextView) v).getText()).append('\n');
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				collect(((ViewGroup) v).getChildAt(i), sb);
	}

	/** Registers MOBILE and activates it through the screens; answers the main screen. */
	protected MainActivity registerAndActivate() {
		RegistrationActivity reg = launch(RegistrationActivity.class);
		type(reg, R.id.txtMobileNo, MOBILE);
		click(reg, R.id.btnRegister);
		ActivationActivity act = waitForNext(reg, ActivationActivity.class);
		type(act, R.id.txtActivationCode, server.getActivationCode(MOBILE));
		MainActivity main = waitForNext(act, MainActivity.class);
		// the start-up refreshes run one after another; the package refresh stores the banks last
		waitUntil(() -> new FactoryBank(main).GetAllCount() > 0);
		return main;
	}
}
