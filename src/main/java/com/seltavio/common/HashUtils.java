package com.seltavio.common;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class HashUtils {
	public static String md5(String input) {
		String md5 = "";
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes() uses the default charset, so non-ASCII input hashes according to that
			// charset. A null input throws NullPointerException.
			md.update(input.getBytes(), 0, input.getBytes().length);
			byte[] byteData = md.digest();
			if (byteData != null) {
				int len = byteData.length;
				char[] hexDigits = "0123456789abcdef".toCharArray();
				StringBuffer sb = new StringBuffer(len * 2);
	            for (int i = 0; i < len; i++) {
	                // Each byte becomes two lowercase hex characters, high nibble first. For
	                // example, 0xA5 becomes "a5", and 16 bytes give 32 characters.
	                sb.append(hexDigits[(byteData[i] >> 4) & 0x0f]);
	                sb.append(hexDigits[byteData[i] & 0x0f]);
	            }
	            md5 = sb.toString();
			}
		} catch (NoSuchAlgorithmException e) {
			// If MD5 is unavailable, the result is an empty string.
			e.printStackTrace();
		}
        return md5;
    }
}
