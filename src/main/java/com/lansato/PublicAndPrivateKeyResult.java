/*
 * Plain holder pairing a private key string with a public one.
 */
package com.lansato;

public class PublicAndPrivateKeyResult {
	public String PrivateKey ;
	public String PublicKey ;
}
