// Stand-in for the ksoap2 library (org.ksoap2), written for this project: only what the generated
// web-service clients use. Not the original library.
package org.ksoap2.serialization;

/**
 * Lets an envelope write Double and Float values, as decimal text (Double.toString).
 */
public class MarshalFloat {
	public void register(SoapSerializationEnvelope envelope) {
		envelope.floatMarshal = true;
	}
}
