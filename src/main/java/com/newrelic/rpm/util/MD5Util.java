/*
 * Computes the MD5 digest of a string's CP1252 bytes and returns it as lowercase hexadecimal, two
 * digits per byte.
 */
package com.newrelic.rpm.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Util {
    
    public static String hex(byte[] array) {
        
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < array.length; ++i) {
            // OR-ing in 0x100 always gives three hex digits, and substring(1,3) keeps the last
            // two, so each byte is zero-padded: 0x0A becomes "10a" and then "0a".
            sb.append(Integer.toHexString((array[i] & 0xFF) | 0x100).substring(1,3));
        }
        
        return sb.toString();
    }
    
    public static String md5Hex(String message) {
    	
    	String result = null;
        try {
	          
        	MessageDigest md = MessageDigest.getInstance("MD5");
        	result = hex(md.digest(message.getBytes("CP1252")));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException ignore) { }
        
        // This is null if MD5 or CP1252 is unavailable, because both exceptions are caught and
        // dropped.
        return result;
    }
}
