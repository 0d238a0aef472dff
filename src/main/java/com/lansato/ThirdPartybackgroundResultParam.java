/*
 * Holds a success flag, a user message and a ThirdPartyOutput from a service call.
 */
package com.lansato;

import com.FensaLio.WebServices.PepService.ThirdPartyOutput;

public class ThirdPartybackgroundResultParam {
	public Boolean result = false;
	public String Message;
	public ThirdPartyOutput thirdParty;

}
