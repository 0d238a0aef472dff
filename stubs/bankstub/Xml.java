// Part of the stand-in for the bank's SOAP server (tests and local runs), written for this project: XML reading and writing.
package bankstub;

import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Part of the stand-in for the bank's SOAP server (tests and local runs only): reads request
 * elements by local name, namespaces ignored, and writes answer fields with a StringBuilder.
 */
final class Xml {

	private Xml() {
	}

	/** The document element of a namespace-aware parse (no DTDs, no external entities). */
	static Element parse(byte[] body) throws Exception {
		DocumentBuilderFactory f = DocumentBuilderFactory.newDefaultInstance(); // the JDK parser, whatever the class loader
		f.setNamespaceAware(true);
		f.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
		f.setExpandEntityReferences(false);
		return f.newDocumentBuilder().parse(new ByteArrayInputStream(body)).getDocumentElement();
	}

	static String local(Node n) {
		String l = n.getLocalName();
		return l != null ? l : n.getNodeName().replaceFirst(".*:", "");
	}

	static List<Element> children(Element e) {
		List<Element> list = new ArrayList<Element>();
		if (e == null) {
			return list;
		}
		for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n.getNodeType() == Node.ELEMENT_NODE) {
				list.add((Element) n);
			}
		}
		return list;
	}

	/** First child element with this local name, or null. */
	static Element child(Element e, String name) {
		for (Element c : children(e)) {
			if (local(c).equals(name)) {
				return c;
			}
		}
		return null;
	}

	/** Text of an element, null when absent or marked xsi:nil / xsi:null. */
	static String text(Element e) {
		if (e == null) {
			return null;
		}
		String nil = e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "nil");
		String nul = e.getAttributeNS("http://www.w3.org/2001/XMLSchema-instance", "null");
		if ("true".equals(nil) || "true".equals(nul) || "1".equals(nil) || "1".equals(nul)) {
			return null;
		}
		return e.getTextContent();
	}

	/** The fields of one request bean (the operation's `input` child). */
	static final class In {
		final Element e;

		In(Element e) {
			this.e = e;
		}

		String str(String name) {
			String t = text(child(e, name));
			return t == null ? null : t.trim();
		}

		/** Empty string instead of null. */
		String s(String name) {
			String t = str(name);
			return t == null ? "" : t;
		}

		int i(String name) {
			try {
				return Integer.parseInt(s(name));
			} catch (NumberFormatException ex) {
				return 0;
			}
		}

		double d(String name) {
			try {
				return Double.parseDouble(s(name));
			} catch (NumberFormatException ex) {
				return 0;
			}
		}

		List<In> list(String name) {
			List<In> rows = new ArrayList<In>();
			for (Element c : children(child(e, name))) {
				rows.add(new In(c));
			}
			return rows;
		}
	}

	/** Writer of answer fields; null values are left out. */
	static final class Out {
		final StringBuilder b = new StringBuilder();

		Out f(String name, Object v) {
			if (v != null) {
				String t = v instanceof Double ? num((Double) v) : String.valueOf(v);
				b.append('<').append(name).append('>').append(esc(t)).append("</").append(name).append('>');
			}
			return this;
		}

		Out open(String name) {
			b.append('<').append(name).append('>');
			return this;
		}

		Out close(String name) {
			b.append("</").append(name).append('>');
			return this;
		}

		/**
		 * A list element. An empty one carries an attribute so that a ksoap reader makes it an
		 * (empty) element object rather than an empty text.
		 */
		<T> Out list(String name, String item, Iterable<T> rows, Row<T> row) {
			b.append('<').append(name);
			int at = b.length();
			b.append('>');
			for (T r : rows) {
				open(item);
				row.write(this, r);
				close(item);
			}
			if (b.length() == at + 1) {
				b.setLength(at);
				b.append(" count=\"0\"/>");
				return this;
			}
			return close(name);
		}

		static String num(double v) {
			return v == Math.rint(v) && Math.abs(v) < 1e15 ? String.valueOf((long) v) : String.valueOf(v);
		}
	}

	interface Row<T> {
		void write(Out o, T row);
	}

	static String esc(String s) {
		StringBuilder b = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '<':
				b.append("&lt;");
				break;
			case '>':
				b.append("&gt;");
				break;
			case '&':
				b.append("&amp;");
				break;
			case '"':
				b.append("&quot;");
				break;
			default:
				b.append(c);
			}
		}
		return b.toString();
	}
}
