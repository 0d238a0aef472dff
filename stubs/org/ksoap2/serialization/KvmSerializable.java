// Stand-in for the ksoap2 library (org.ksoap2), written for this project: only what the generated
// web-service clients use. Not the original library.
package org.ksoap2.serialization;

import java.util.Hashtable;

/**
 * An object that writes itself as an element whose children are its properties, in index order.
 */
public interface KvmSerializable {
	Object getProperty(int index);

	int getPropertyCount();

	void setProperty(int index, Object value);

	/** Fills info.name (the child element name) and info.type for the property at index. */
	@SuppressWarnings("rawtypes")
	void getPropertyInfo(int index, Hashtable properties, PropertyInfo info);

	String getInnerText();

	void setInnerText(String s);
}
