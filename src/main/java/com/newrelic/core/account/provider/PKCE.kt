/*
 * Holds a PKCE pair: the verifier is 32 secure random bytes in URL-safe Base64 without padding or
 * wrapping, which gives 43 characters. The challenge is the SHA-256 digest of that string, encoded
 * the same way.
 */
package com.newrelic.core.account.provider

import android.util.Base64
import java.security.MessageDigest
import java.security.SecureRandom

data class PKCE(
    val codeVerifier: String = run {
        val random = SecureRandom()
        val codeVerifierBytes = ByteArray(32)
        random.nextBytes(codeVerifierBytes)
        Base64.encodeToString(codeVerifierBytes, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    },
    val codeChallenge: String = run {
        val bytes: ByteArray = codeVerifier.toByteArray()
        val messageDigest = MessageDigest.getInstance("SHA-256")
        messageDigest.update(bytes, 0, bytes.size)
        val digest = messageDigest.digest()
        Base64.encodeToString(digest, Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)
    }
)
