/*
 * Hashes text to a lowercase hexadecimal MD5 digest.
 */
package com.gm.lib.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    /**
     * 32位小写MD5，按UTF-8编码
     */
    public static String strToMd5_32(String str) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] digest = md.digest(str.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder(32);
            for (byte b : digest) {
                // Masking with 0xff makes the byte unsigned and %02x pads it, so byte -1 gives
                // "ff" and 10 gives "0a"; 16 bytes yield 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide MD5, so its absence becomes an unchecked error.
            throw new IllegalStateException(e);
        }
    }
}
