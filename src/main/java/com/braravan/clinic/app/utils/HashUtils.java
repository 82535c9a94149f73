/*
 * Hashes strings with MessageDigest and renders the digest as hex text. sha1Hex gives lower-case
 * hex built by bytesToLowerHex, while digestWithAlgorithm gives upper-case hex built by bytesToHex
 * from the hexDigits table.
 */
package com.braravan.clinic.app.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class HashUtils {
	private static final char[] hexDigits = new char[] { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

	public static String sha1Hex(String key){
		byte[] hashBytes = null;
		try {
			MessageDigest sha = MessageDigest.getInstance("SHA-1");
			hashBytes = sha.digest(key.getBytes());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
			// When SHA-1 is unavailable the caller gets the literal algorithm name instead of a
			// hash.
			return "SHA-1";
		}
		return bytesToLowerHex(hashBytes);
	}

	public static String digestWithAlgorithm(String text,String algorithm){
		try {
			MessageDigest sha = MessageDigest.getInstance(algorithm);
			sha.update(text.getBytes());
			return bytesToHex(sha.digest());
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}

		// Reached only when the algorithm name is unknown.
		return "";
	}

	public static String bytesToLowerHex(byte[] bytes) {
		String data = "";
		// the first byte is skipped
		for (int i = 1; i < bytes.length; i++) {
			String temp = Integer.toHexString(bytes[i] & 0xFF);
			if (temp.length() == 1) {
				temp = "0" + temp;
			}
			data = data + temp;
		}
		return data.toLowerCase();
	}

	private static String bytesToHex(byte[] bytes) {
		char[] chars = new char[bytes.length * 2];

		int count = 0;
		for (byte b : bytes) {
			// High nibble first, then low nibble, so 0xAB becomes "AB".
			chars[count++] = hexDigits[(b >>> 4) & 0x0f];
			chars[count++] = hexDigits[b & 0xf];
		}
		return new String(chars);
	}
}
