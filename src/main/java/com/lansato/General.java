package com.lansato;

import com.belneto.pepmerchant.Global;

public class General {

	/**
	 * A new helper on the application context, which Global sets before it opens the database.
	 */
	public static DataBaseHelper MakeConnection() {
		return new DataBaseHelper(Global.context);
	}
}
