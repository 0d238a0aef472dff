// Stand-in for the ksoap2 library (org.ksoap2), written for this project: only what the generated
// web-service clients use. Not the original library.
package org.ksoap2;

/**
 * An extra HTTP request header.
 */
public class HeaderProperty {
	private final String key;
	private final String value;

	public HeaderProperty(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public String getValue() {
		return value;
	}
}
