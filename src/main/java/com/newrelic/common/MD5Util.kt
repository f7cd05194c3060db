package com.newrelic.common

import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object MD5Util {
    /**
     * Hashes the string with MD5 and returns the hash in hex format.
     * If hashing fails, the string is returned unchanged.
     *
     * @param message String to be hashed
     * @return String in hex format
     */
    fun md5Hex(message: String): String {
        // On a hashing failure the input string itself is returned, so callers can get back text
        // that is not a hash.
        var message = message
        try {
            val md = MessageDigest.getInstance("MD5")
            // Characters outside CP1252 are replaced during encoding, so different strings can
            // hash the same.
            val array = md.digest(message.toByteArray(Charset.forName("CP1252")))
            message = hex(array)
        } catch (e: NoSuchAlgorithmException) {
        } catch (e: UnsupportedEncodingException) {
        }
        return message
    }

    /**
     * Utility function to convert a byte array into its hex form.
     *
     * @param array Byte array
     * @return String in hex format
     */
    fun hex(array: ByteArray): String {
        val sb = StringBuffer()
        for (i in array.indices) {
            // Setting bit 8 forces three hex digits, and the leading 1 is dropped. For example,
            // byte 5 gives "105" and then "05", and byte -1 gives "1ff" and then "ff".
            sb.append(Integer.toHexString(
                            array.get(i).toInt() and 0xFF or 0x100
                        ).substring(1, 3)
            )
        }
        return sb.toString()
    }
}
