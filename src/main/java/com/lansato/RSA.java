package com.lansato;

import android.content.Context;
import android.util.Base64;

import com.belneto.pepmerchant.Global;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

/**
 * The app's RSA key pair (2048 bit), kept in two files of the app's own files folder: the private
 * key as PKCS#8, the public key as X.509. The public key goes to the server at registration;
 * every later request carries data signed by the private key.
 */
public class RSA {

	private static final String PRIVATE_KEY_FILE = "rsa_private.key";
	private static final String PUBLIC_KEY_FILE = "rsa_public.key";
	private static final int KEY_SIZE = 2048;
	private static final String SIGNATURE_ALGORITHM = "SHA1withRSA";

	/**
	 * Makes the key pair, or loads it when it is already stored, and answers the public key as
	 * Base64 X.509. "" means the keys could not be made or stored.
	 */
	public static String generateKeys(Context context) {
		try {
			KeyPair keyPair = loadOrCreate(filesDir(context));
			return Base64.encodeToString(keyPair.getPublic().getEncoded(), Base64.NO_WRAP);
		} catch (Exception ex) {
			return "";
		}
	}

	/**
	 * The second try, after the user was sent to unlock the device's credential storage: the
	 * same key pair as generateKeys.
	 */
	public static String generateKeys2(Context context) {
		return generateKeys(context);
	}

	/**
	 * Answers {sd, s}: sd is the signed text, the mobile number and the current time in
	 * milliseconds ("09121234567|1714557000000"); s is the Base64 SHA1withRSA signature of sd's
	 * UTF-8 bytes by the private key, "" when there is no key to sign with.
	 */
	public static String[] GenerateSignAndData() {
		String mobileNumber;
		try {
			mobileNumber = SettingsParam.getMOBILE_NUMBER();
		} catch (RuntimeException ex) {
			mobileNumber = null;
		}
		String sd = (mobileNumber == null ? "" : mobileNumber) + "|" + System.currentTimeMillis();
		String s = "";
		try {
			KeyPair keyPair = loadOrCreate(filesDir(null));
			Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
			signature.initSign(keyPair.getPrivate());
			signature.update(sd.getBytes(StandardCharsets.UTF_8));
			s = Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
		} catch (Exception ex) {
			s = "";
		}
		return new String[] { sd, s };
	}

	//----------------------------------------------------------------
	private static File filesDir(Context context) throws IOException {
		Context ctx = Global.context != null ? Global.context : context;
		if (ctx == null)
			throw new IOException("no context");
		return ctx.getFilesDir();
	}

	private static synchronized KeyPair loadOrCreate(File dir) throws Exception {
		File privateFile = new File(dir, PRIVATE_KEY_FILE);
		File publicFile = new File(dir, PUBLIC_KEY_FILE);
		if (privateFile.exists() && publicFile.exists()) {
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			PrivateKey privateKey = keyFactory.generatePrivate(new PKCS8EncodedKeySpec(readFile(privateFile)));
			PublicKey publicKey = keyFactory.generatePublic(new X509EncodedKeySpec(readFile(publicFile)));
			return new KeyPair(publicKey, privateKey);
		}
		KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
		generator.initialize(KEY_SIZE);
		KeyPair keyPair = generator.generateKeyPair();
		if (!dir.exists() && !dir.mkdirs())
			throw new IOException("cannot create " + dir);
		writeFile(privateFile, keyPair.getPrivate().getEncoded());
		writeFile(publicFile, keyPair.getPublic().getEncoded());
		return keyPair;
	}

	private static byte[] readFile(File file) throws IOException {
		DataInputStream is = new DataInputStream(new FileInputStream(file));
		try {
			byte[] data = new byte[(int) file.length()];
			is.readFully(data);
			return data;
		} finally {
			is.close();
		}
	}

	private static void writeFile(File file, byte[] data) throws IOException {
		OutputStream os = new FileOutputStream(file);
		try {
			os.write(data);
		} finally {
			os.close();
		}
	}
}
