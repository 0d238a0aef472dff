// Stand-in for the ksoap2 library (org.ksoap2), written for this project: only what the generated
// web-service clients use. Not the original library.
package org.ksoap2;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * A SOAP 1.1 envelope: bodyOut is written into the request Body, bodyIn is read from the reply
 * Body. This class handles the Envelope, Header, Body and Fault elements; what goes inside the
 * Body is written and read by SoapSerializationEnvelope.
 */
public class SoapEnvelope {
	/** SOAP 1.1, the only version the clients use. */
	public static final int VER11 = 110;

	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
	public static final String XSD = "http://www.w3.org/2001/XMLSchema";

	public final int version;
	/**
	 * After a call: a SoapFault when the reply Body held a Fault, otherwise what readBody made of
	 * the Body's first element (null for an empty Body).
	 */
	public Object bodyIn;
	/** What the request Body holds. */
	public Object bodyOut;

	public SoapEnvelope(int version) {
		this.version = version;
	}

	/** The whole request document, UTF-8 encoded by the transport. */
	public String writeRequest() {
		StringBuilder out = new StringBuilder();
		out.append("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		out.append("<soap:Envelope xmlns:xsi=\"").append(XSI).append("\" xmlns:xsd=\"").append(XSD)
				.append("\" xmlns:soap=\"").append(ENV).append("\">");
		out.append("<soap:Body>");
		writeBody(out);
		out.append("</soap:Body></soap:Envelope>");
		return out.toString();
	}

	/** Writes bodyOut; this base class only knows an empty Body. */
	protected void writeBody(StringBuilder out) {
		if (bodyOut != null)
			throw new IllegalStateException("Cannot serialize: " + bodyOut);
	}

	/**
	 * Reads a reply document into bodyIn. The parser must be namespace aware and positioned before
	 * the Envelope start tag.
	 */
	public void parse(XmlPullParser parser) throws IOException, XmlPullParserException {
		bodyIn = null;
		parser.nextTag();
		parser.require(XmlPullParser.START_TAG, ENV, "Envelope");
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			if (ENV.equals(parser.getNamespace()) && "Body".equals(parser.getName())) {
				if (parser.nextTag() == XmlPullParser.START_TAG) {
					if (ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName()))
						bodyIn = readFault(parser);
					else
						bodyIn = readBody(parser);
					// anything after the first element of the Body is skipped
					while (parser.nextTag() == XmlPullParser.START_TAG)
						skip(parser);
				}
				parser.require(XmlPullParser.END_TAG, ENV, "Body");
				return;
			}
			skip(parser);
		}
		throw new XmlPullParserException("No SOAP Body in the reply", parser, null);
	}

	/** Reads the Body's first element, the parser being on its start tag and left on its end tag. */
	protected Object readBody(XmlPullParser parser) throws IOException, XmlPullParserException {
		skip(parser);
		return null;
	}

	private static SoapFault readFault(XmlPullParser parser) throws IOException, XmlPullParserException {
		SoapFault fault = new SoapFault(null, null);
		while (parser.nextTag() == XmlPullParser.START_TAG) {
			String name = parser.getName();
			if ("faultcode".equals(name))
				fault.faultcode = parser.nextText();
			else if ("faultstring".equals(name))
				fault.faultstring = parser.nextText();
			else
				skip(parser);
		}
		return fault;
	}

	/** Skips the element whose start tag the parser is on, leaving it on the matching end tag. */
	protected static void skip(XmlPullParser parser) throws IOException, XmlPullParserException {
		int depth = 1;
		while (depth > 0) {
			int event = parser.next();
			if (event == XmlPullParser.START_TAG)
				depth++;
			else if (event == XmlPullParser.END_TAG)
				depth--;
			else if (event == XmlPullParser.END_DOCUMENT)
				throw new XmlPullParserException("Unexpected end of the reply", parser, null);
		}
	}
}
