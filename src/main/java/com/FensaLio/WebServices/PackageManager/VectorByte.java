package com.FensaLio.WebServices.PackageManager;

import java.util.Base64;
import java.util.Vector;

import org.ksoap2.serialization.SoapPrimitive;

/**
 * Binary content (xs:base64Binary). It is read from the element text and written as the base64
 * text that toString returns; an empty value gives an empty text.
 */
public class VectorByte extends Vector<Byte> {

	public VectorByte() {
	}

	public VectorByte(byte[] data) {
		if (data == null)
			return;
		for (byte b : data)
			add(b);
	}

	/**
	 * Decodes the base64 text of the element. A null value leaves the content empty; text that is
	 * not base64 throws IllegalArgumentException.
	 */
	public VectorByte(SoapPrimitive soapPrimitive) {
		if (soapPrimitive == null || soapPrimitive.toString() == null)
			return;
		for (byte b : Base64.getMimeDecoder().decode(soapPrimitive.toString()))
			add(b);
	}

	public byte[] toBytes() {
		byte[] data = new byte[size()];
		for (int i = 0; i < data.length; i++)
			data[i] = get(i);
		return data;
	}

	@Override
	public String toString() {
		return Base64.getEncoder().encodeToString(toBytes());
	}

}
