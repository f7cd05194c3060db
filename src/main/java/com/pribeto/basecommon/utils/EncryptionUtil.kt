/*
 * Encrypts and decrypts strings with AES-GCM, using a key made from the UTF-8 bytes of the given
 * secret. The one-argument encrypt draws a fresh random 24-byte IV and puts its Base64 form in
 * front of the Base64 ciphertext. The one-argument decrypt splits that combined string apart
 * again, so the output of one feeds the other.
 */
package com.pribeto.basecommon.utils

import android.util.Base64

import java.nio.charset.Charset
import java.security.SecureRandom

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class EncryptionUtil(val secretKey: String) {

    fun encrypt(value: String, iv: IvParameterSpec): String? {
        try {
            val key = SecretKeySpec(secretKey.toByteArray(Charset.forName("UTF-8")), "AES")

            val cipher = Cipher.getInstance("AES/GCM/NoPadding")

            cipher.init(Cipher.ENCRYPT_MODE, key, iv)

            val encrypted = cipher.doFinal(value.toByteArray())

            return Base64.encodeToString(encrypted, Base64.DEFAULT)

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return null
    }

    fun decrypt(value: String?, iv: IvParameterSpec, default: String? = ""): String? {
        try {
            val key = SecretKeySpec(secretKey.toByteArray(Charset.forName("UTF-8")), "AES")

            val cipher = Cipher.getInstance("AES/GCM/NoPadding")

            cipher.init(Cipher.DECRYPT_MODE, key, iv)


            // GCM checks the authentication tag in doFinal, so a wrong key, a wrong IV or changed
            // text throws here and the method returns default.
            val decrypted = cipher.doFinal(Base64.decode(value, Base64.DEFAULT))

            return String(decrypted)
        } catch (e: Exception) {
            e.printStackTrace()

            // Failures return the caller's default, which is an empty string unless overridden,
            // instead of throwing.
            return default
        }
    }

    fun encrypt(value: String): String? {
        val iv = randomIv

        val text = encrypt(value, iv)

        // Base64 of 24 IV bytes is exactly 32 characters, which is why decrypt cuts at 32.
        // Removing newlines keeps that offset fixed.
        return text?.let {
            (Base64.encodeToString(iv.iv, Base64.DEFAULT) + it).replace("\n", "")
        }
    }

    fun decrypt(value: String?): String? {
        // The first 32 characters hold the Base64-encoded IV, the rest is the ciphertext
        if (value == null || value.length < 32) return ""
        val iv = value?.substring(0, 32)
        val decipher = value?.substring(32)

        val ivP = IvParameterSpec(Base64.decode(iv, Base64.DEFAULT))

        return decrypt(decipher, ivP)
    }

    companion object {
        val randomIv: IvParameterSpec
            get() {
                val iv = ByteArray(24)
                val secureRandom = SecureRandom()
                secureRandom.nextBytes(iv)
                return IvParameterSpec(iv)
            }
    }
}
