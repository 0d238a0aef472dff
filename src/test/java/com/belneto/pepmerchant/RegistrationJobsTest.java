package com.belneto.pepmerchant;

import com.DataBase.FactoryTerminal;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Jobs: register a mobile number, activate it, resend the code, register again, log in, settings. */
public class RegistrationJobsTest extends AppTestBase {
	@Test
	public void registerAndActivateOpensMainWithTerminals() {
		MainActivity main = registerAndActivate();
		waitUntil(() -> new FactoryTerminal(main).GetAll().size() > 0);
		System.out.println(screenText(main.getWindow().getDecorView()));
	}
}
