/*
 * Encodes the text as UTF-8, hashes it with MessageDigest and writes each digest byte as two hex
 * digits, giving 40 characters.
 */
package com.mivinex.app.qhmott.ui.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * SHA-1 digest of a text, as lower-case hex.
 */
public class SHAUtils {

    public static String encryptToSHA(String info) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(info.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns a negative byte such as -1 into 255, printed as "ff";
                // %02x pads small values, so 10 prints as "0a".
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            // Both checked exceptions are rethrown unchecked; a null info instead throws
            // NullPointerException from getBytes.
            throw new IllegalStateException(e);
        }
    }
}
