// Stand-in for the ksoap2 library (org.ksoap2), written for this project: only what the generated
// web-service clients use. Not the original library.
package org.ksoap2.serialization;

/**
 * An element of the reply that held only text, or nothing; toString() returns the text ("" for
 * an empty element). Final, because the generated beans test getClass().equals(SoapPrimitive.class).
 *
 * Unlike ksoap2, it extends SoapObject (with no properties). The reply does not say whether an
 * empty element such as &lt;ListOfBills/&gt; or &lt;Message/&gt; is an empty list or an empty
 * string, and the generated beans cast list elements to SoapObject without checking while they
 * take text only from a SoapPrimitive; an empty element read as a SoapPrimitive that is also an
 * empty SoapObject satisfies both.
 */
public final class SoapPrimitive extends SoapObject {
	private final String value;

	public SoapPrimitive(String namespace, String name, String value) {
		super(namespace, name);
		this.value = value;
	}

	@Override
	public String toString() {
		return value;
	}
}
