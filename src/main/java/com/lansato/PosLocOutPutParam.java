/*
 * Bundles a status flag, a message and the POS location output returned by the web service.
 */
package com.lansato;

import com.FensaLio.WebServices.PepService.POSLocOutput;

public class PosLocOutPutParam {
	/**
	 * A boxed Boolean with no default, so it is null until set.
	 */
	public Boolean status;
	public String message;
	public POSLocOutput posLocOut;

}
