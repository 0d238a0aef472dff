// Stand-in for the ksoap2 library (org.ksoap2), written for this project: only what the generated
// web-service clients use. Not the original library.
package org.ksoap2;

import java.io.IOException;

/**
 * A SOAP Fault read from a reply Body.
 */
public class SoapFault extends IOException {
	private static final long serialVersionUID = 1L;

	public String faultcode;
	public String faultstring;

	public SoapFault(String faultcode, String faultstring) {
		this.faultcode = faultcode;
		this.faultstring = faultstring;
	}

	@Override
	public String getMessage() {
		return faultstring;
	}

	@Override
	public String toString() {
		return "SoapFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring + "'";
	}
}
