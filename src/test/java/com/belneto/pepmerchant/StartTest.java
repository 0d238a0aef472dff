package com.belneto.pepmerchant;

import org.junit.Test;

import static org.junit.Assert.assertTrue;

/** The app's start: Global and the launcher activity, printing what the first screen shows. */
public class StartTest extends AppTestBase {
	@Test
	public void firstStartShowsTheRegistrationForm() {
		RegistrationActivity reg = launch(RegistrationActivity.class);
		String shown = screenText(reg.getWindow().getDecorView());
		System.out.println("First screen:\n" + shown);
		assertTrue(reg.findViewById(R.id.txtMobileNo).isShown());
	}
}
