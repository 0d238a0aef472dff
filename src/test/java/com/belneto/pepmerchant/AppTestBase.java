package com.belneto.pepmerchant;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.DataBase.FactoryBank;
import com.DataBase.FactoryGateway;
import com.DataBase.FactoryTerminal;
import com.lansato.SettingsParam;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import bankstub.BankState;
import bankstub.BankStub;

import static org.junit.Assert.assertEquals;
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

	/**
	 * Runs the main looper, moving its clock (frames may be paused), and waits for background tasks
	 * until the condition holds.
	 */
	protected static void waitUntil(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 30000;
		while (true) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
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

	/** Waits until MainActivity shows a screen of the class, and answers it. */
	protected static <T extends Fragment> T current(Activity main, Class<T> cls) {
		waitUntil(() -> cls.isInstance(current(main)));
		return cls.cast(current(main));
	}

	/** Opens the pay menu from the main screen, then one of its rows. */
	protected static <T extends Fragment> T openPayRow(MainActivity main, int row, Class<T> screen) {
		click(main, R.id.llPay);
		current(main, FragmentPayMain.class);
		click(main, row);
		return current(main, screen);
	}

	protected static void drawer(MainActivity main, int position) {
		ListView list = (ListView) main.findViewById(R.id.left_drawer);
		list.performItemClick(null, position, position);
	}

	/** A list's row at the position, once the list has laid out its rows. */
	protected static View row(ListView list, int position) {
		shadowOf(list).populateItems();
		return list.getChildAt(position);
	}

	/** Opens the payment form's card picker and picks its first card once the list has loaded. */
	protected static void chooseCard(MainActivity main) {
		click(main, R.id.btnChoiceCard);
		ListView list = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lstCard);
		waitUntil(() -> list.getAdapter().getCount() > 0);
		row(list, 0).findViewById(R.id.layoutRoot).performClick();
	}

	/** Types PIN2 and CVV2 in the payment form and presses pay. */
	protected static void pay(MainActivity main) {
		type(main, R.id.txtPin2, "12345");
		type(main, R.id.txtCvv2, "123");
		click(main, R.id.btnChargePayment);
	}

	/** Fills the new-card dialog. */
	protected static void fillCard(Dialog d, String title, String g1, String g2, String g3, String g4, String year,
			String month) {
		((TextView) d.findViewById(R.id.txtCardTitle)).setText(title);
		((TextView) d.findViewById(R.id.txtCardNo1)).setText(g1);
		((TextView) d.findViewById(R.id.txtCardNo2)).setText(g2);
		((TextView) d.findViewById(R.id.txtCardNo3)).setText(g3);
		((TextView) d.findViewById(R.id.txtCardNo4)).setText(g4);
		((TextView) d.findViewById(R.id.txtExpireYear)).setText(year);
		((TextView) d.findViewById(R.id.txtExpireMonth)).setText(month);
	}

	/** Presses the positive button of the latest alert dialog. */
	protected static void confirm() {
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowAlertDialog.reset();
	}

	/** Answers the last started pick with a content Uri whose bytes are a small PNG of one colour. */
	protected static void pickImage(Activity a, int color) {
		byte[] image = png(color);
		Uri uri = Uri.parse("content://media/external/images/media/" + Integer.toHexString(color));
		shadowOf(a.getContentResolver()).registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(image));
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(uri));
		waitUntil(() -> true);
	}

	protected static byte[] png(int color) {
		Bitmap b = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
		b.eraseColor(color);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		b.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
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

	/** Registers the number from the app's start; answers the activation screen. */
	protected static ActivationActivity register(String mobile) {
		RegistrationActivity reg = launch(RegistrationActivity.class);
		type(reg, R.id.txtMobileNo, mobile);
		click(reg, R.id.btnRegister);
		return waitForNext(reg, ActivationActivity.class);
	}

	protected MainActivity registerAndActivate() {
		return registerAndActivate(MOBILE);
	}

	/** Registers the number and activates it through the screens; answers the main screen. */
	protected MainActivity registerAndActivate(String mobile) {
		ActivationActivity act = register(mobile);
		type(act, R.id.txtActivationCode, server.getActivationCode(mobile));
		MainActivity main = waitForNext(act, MainActivity.class);
		// the start-up refreshes run one after another; the package refresh stores the banks last
		waitUntil(() -> new FactoryBank(main).GetAllCount() > 0);
		return main;
	}

	/** From the app's start, the merchant menu (main screen tile) once MOBILE's terminals and gateway are stored. */
	protected MainActivity openMerchantMenu() {
		MainActivity main = registerAndActivate();
		waitUntil(() -> new FactoryTerminal(main).GetAll().size() == 3 && new FactoryGateway(main).GetTerminalCount() == 1);
		click(main, R.id.llMerchant);
		current(main, FragmentMerchantTab.class);
		return main;
	}

	/** The stand-in's user of the number (null when there is none). */
	protected BankState.User user(String mobile) {
		synchronized (server.getState()) {
			return server.getState().users.get(mobile);
		}
	}

	protected Map<Integer, BankState.Tx> transactions() {
		return user(MOBILE).transactions;
	}

	protected BankState.Tx onlyTransaction() {
		synchronized (server.getState()) {
			assertEquals(1, transactions().size());
			return transactions().values().iterator().next();
		}
	}
}
