/*
 * Picks the HTTP header name a token is sent under: X-Access-Token for X_ACCESS, Authorization for
 * SOCIAL.
 */
package com.pribeto.basemodels.login

enum class TokenType {
    X_ACCESS,
    SOCIAL;

    val authHeader: String
        get() {
            return when (this) {
                X_ACCESS -> HEADER_ACCESS_TOKEN
                SOCIAL -> HEADER_AUTHORIZATION
            }
        }

    companion object {
        const val HEADER_ACCESS_TOKEN = "X-Access-Token"
        const val HEADER_AUTHORIZATION = "Authorization"

        fun getSafeValue(value: String?): TokenType {
            // Lowercasing makes the match case-insensitive, so "Social" gives SOCIAL; null or any
            // other text gives X_ACCESS.
            val value = value?.lowercase()
            return when (value) {
                "social" -> SOCIAL
                else -> X_ACCESS
            }
        }
    }
}
