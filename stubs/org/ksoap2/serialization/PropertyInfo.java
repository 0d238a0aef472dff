// Stand-in for the ksoap2 library (org.ksoap2), written for this project: only what the generated
// web-service clients use. Not the original library.
package org.ksoap2.serialization;

/**
 * Name, namespace and type of one property of a KvmSerializable or SoapObject.
 */
public class PropertyInfo {
	public static final Class<?> OBJECT_CLASS = Object.class;
	public static final Class<?> STRING_CLASS = String.class;
	public static final Class<?> INTEGER_CLASS = Integer.class;
	public static final Class<?> BOOLEAN_CLASS = Boolean.class;
	public static final Class<?> VECTOR_CLASS = java.util.Vector.class;

	public String name;
	public String namespace;
	public Object type = OBJECT_CLASS;

	public PropertyInfo() {
	}
}
