package com.FensaLio.WebServices.PepService;

import java.util.Base64;

import org.ksoap2.serialization.SoapPrimitive;

/**
 * Binary value (xs:base64Binary). It travels as Base64 text: toString gives that text, an empty
 * value gives "".
 */
public class VectorByte
{
	private byte[] bytes;

	public VectorByte()
	{
		bytes = new byte[0];
	}

	public VectorByte(byte[] data)
	{
		bytes = data == null ? new byte[0] : data;
	}

	/**
	 * Decodes the Base64 text of the element; a null or empty text gives no bytes.
	 */
	public VectorByte(SoapPrimitive soapPrimitive)
	{
		String text = soapPrimitive == null ? null : soapPrimitive.toString();
		if (text == null || text.trim().length() == 0)
			bytes = new byte[0];
		else
			bytes = Base64.getMimeDecoder().decode(text.trim());
	}

	public byte[] toBytes()
	{
		return bytes;
	}

	@Override
	public String toString()
	{
		return Base64.getEncoder().encodeToString(bytes);
	}
}
