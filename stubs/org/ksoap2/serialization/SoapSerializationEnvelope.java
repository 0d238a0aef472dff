// Stand-in for the ksoap2 library (org.ksoap2), written for this project: only what the generated
// web-service clients use. Not the original library.
package org.ksoap2.serialization;

import java.io.IOException;
import java.util.Hashtable;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Writes the request SoapObject and reads the reply into SoapObject / SoapPrimitive trees.
 *
 * Writing: the request element is written in its namespace (unprefixed with xmlns="ns" when dotNet
 * is set, as .NET services expect; prefixed n0 otherwise), each property as a child element named
 * after it. Values: String, Integer, Long, Boolean and SoapPrimitive as escaped text; Double and
 * Float only once MarshalFloat is registered (otherwise "Cannot serialize", as in ksoap2); a List
 * (a Vector, also one that is KvmSerializable) as one child element per item, named after the
 * item's simple class name; a KvmSerializable as the children named by getPropertyInfo, in index
 * order; null as an empty element with xsi:nil="true". Child elements take the parent's default
 * namespace, or PropertyInfo.namespace when a bean sets it. No xsi:type is written: implicitTypes
 * is the only mode.
 *
 * Reading: an element with child elements becomes a SoapObject (children in document order, by
 * local name); an element with text only becomes a SoapPrimitive of that text; an element marked
 * xsi:nil="true" (or xsi:null) becomes null. An empty element (no children, no text) becomes a
 * SoapPrimitive with the text "", which is also an empty SoapObject (see SoapPrimitive), so it
 * reads as "" for a string field and as an empty list for a list field (ksoap2 would make it a
 * plain empty SoapObject, leaving string fields null). The Body's first element is always read
 * as a plain SoapObject.
 */
public class SoapSerializationEnvelope extends SoapEnvelope {
	/** Kept for the callers, which always set it; xsi:type attributes are never written. */
	public boolean implicitTypes;
	/** Writes the request element unprefixed with a default namespace declaration. */
	public boolean dotNet;

	/** Set by MarshalFloat.register. */
	boolean floatMarshal;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	/**
	 * Kept for the callers. Beans write themselves through KvmSerializable and replies are read
	 * into SoapObjects, so no mapping is needed and none is kept.
	 */
	@SuppressWarnings("rawtypes")
	public void addMapping(String namespace, String name, Class clazz) {
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	@Override
	protected void writeBody(StringBuilder out) {
		if (bodyOut == null)
			return;
		if (!(bodyOut instanceof SoapObject))
			throw new IllegalStateException("Cannot serialize: " + bodyOut);
		SoapObject request = (SoapObject) bodyOut;
		String ns = request.getNamespace();
		if (dotNet || ns == null || ns.isEmpty()) {
			out.append('<').append(request.getName());
			if (ns != null)
				out.append(" xmlns=\"").append(escape(ns)).append('"');
			out.append('>');
			writeSoapObject(out, request, ns);
			out.append("</").append(request.getName()).append('>');
		} else {
			out.append("<n0:").append(request.getName()).append(" xmlns:n0=\"").append(escape(ns)).append("\">");
			writeSoapObject(out, request, null);
			out.append("</n0:").append(request.getName()).append('>');
		}
	}

	private void writeSoapObject(StringBuilder out, SoapObject object, String defaultNs) {
		for (int i = 0; i < object.getPropertyCount(); i++)
			writeElement(out, object.getPropertyName(i), null, object.getProperty(i), defaultNs);
	}

	@SuppressWarnings("rawtypes")
	private void writeElement(StringBuilder out, String name, String ns, Object value, String defaultNs) {
		out.append('<').append(name);
		if (ns != null && !ns.equals(defaultNs)) {
			out.append(" xmlns=\"").append(escape(ns)).append('"');
			defaultNs = ns;
		}
		if (value == null) {
			out.append(" xsi:nil=\"true\" />");
			return;
		}
		out.append('>');
		if (value instanceof String || value instanceof Integer || value instanceof Long
				|| value instanceof Boolean || value instanceof SoapPrimitive) {
			out.append(escape(value.toString()));
		} else if (value instanceof Double || value instanceof Float) {
			if (!floatMarshal)
				throw new RuntimeException("Cannot serialize: " + value);
			out.append(value.toString());
		} else if (value instanceof List) {
			for (Object item : (List) value)
				writeElement(out, item == null ? "anyType" : item.getClass().getSimpleName(), null, item, defaultNs);
		} else if (value instanceof KvmSerializable) {
			KvmSerializable bean = (KvmSerializable) value;
			Hashtable properties = new Hashtable();
			for (int i = 0; i < bean.getPropertyCount(); i++) {
				PropertyInfo info = new PropertyInfo();
				bean.getPropertyInfo(i, properties, info);
				writeElement(out, info.name, info.namespace, bean.getProperty(i), defaultNs);
			}
		} else if (value instanceof SoapObject) {
			writeSoapObject(out, (SoapObject) value, defaultNs);
		} else {
			throw new RuntimeException("Cannot serialize: " + value);
		}
		out.append("</").append(name).append('>');
	}

	private static String escape(String text) {
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '&':
				sb.append("&amp;");
				break;
			case '<':
				sb.append("&lt;");
				break;
			case '>':
				sb.append("&gt;");
				break;
			case '"':
				sb.append("&quot;");
				break;
			case '\r':
				sb.append("&#13;");
				break;
			default:
				sb.append(c);
			}
		}
		return sb.toString();
	}

	@Override
	protected Object readBody(XmlPullParser parser) throws IOException, XmlPullParserException {
		return readElement(parser, true);
	}

	/** Reads the element whose start tag the parser is on, leaving it on the matching end tag. */
	private Object readElement(XmlPullParser parser, boolean asObject) throws IOException, XmlPullParserException {
		String namespace = parser.getNamespace();
		String name = parser.getName();
		boolean nil = false;
		for (int i = 0; i < parser.getAttributeCount(); i++) {
			String attr = parser.getAttributeName(i);
			if (XSI.equals(parser.getAttributeNamespace(i)) && ("nil".equals(attr) || "null".equals(attr)))
				nil = "true".equals(parser.getAttributeValue(i)) || "1".equals(parser.getAttributeValue(i));
		}
		SoapObject object = null;
		StringBuilder text = new StringBuilder();
		int event;
		while ((event = parser.next()) != XmlPullParser.END_TAG) {
			if (event == XmlPullParser.START_TAG) {
				if (object == null)
					object = new SoapObject(namespace, name);
				String child = parser.getName();
				object.addProperty(child, readElement(parser, false));
			} else if (event == XmlPullParser.TEXT) {
				text.append(parser.getText());
			} else if (event == XmlPullParser.END_DOCUMENT) {
				throw new XmlPullParserException("Unexpected end of the reply", parser, null);
			}
		}
		if (nil)
			return null;
		if (object != null)
			return object;
		if (asObject)
			return new SoapObject(namespace, name);
		return new SoapPrimitive(namespace, name, text.toString());
	}
}
