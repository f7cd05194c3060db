/*
 * Decrypts AES-GCM cipher text held as Base64, using the UTF-8 bytes of the given secret key as
 * the AES key. Failures are logged and turned into a fallback value rather than thrown.
 */
package com.newrelic.common

import android.util.Base64
import com.newrelic.core.ext.TAG
import java.nio.charset.Charset
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

internal class EncryptionUtil(private val secretKey: String) {
    companion object

    // The first 32 characters hold the Base64 IV, the rest the Base64 cipher text; a shorter value
    // fails in decrypt below, like any other bad value.
    fun decrypt(value: String?): String? {
        val ivParams = value?.take(32)
        val inx = value?.drop(32)
        val iv = try {
            // 32 Base64 characters decode to at most 24 IV bytes. An IV that fails to decode ends
            // the call with an empty string.
            IvParameterSpec(Base64.decode(ivParams, Base64.DEFAULT))
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            return ""
        }
        return decrypt(inx, iv)
    }

    fun decrypt(value: String?, iv: IvParameterSpec, defaultValue: String? = ""): String? {
        return try {
            val decodedValue = Base64.decode(value, Base64.DEFAULT)
            // The key string's UTF-8 byte length must be 16, 24 or 32 for AES; otherwise init
            // throws and defaultValue is returned.
            val keySpec = SecretKeySpec(secretKey.toByteArray(Charset.forName("UTF-8")), "AES")
            val cipher = Cipher.getInstance("AES/GCM/NoPadding")
            cipher.init(Cipher.DECRYPT_MODE, keySpec, iv)
            String( cipher.doFinal(decodedValue), Charsets.UTF_8)
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            defaultValue
        }
    }
}
