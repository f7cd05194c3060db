package com.newrelic.core.account.entity

enum class TokenType {
    X_ACCESS,
    SOCIAL;

    companion object {
        /**
         * The constant with this name, ignoring case; null or an unknown name gives X_ACCESS.
         */
        fun fromName(name: String?): TokenType =
            entries.firstOrNull { it.name.equals(name, ignoreCase = true) } ?: X_ACCESS
    }

    /**
     * The when is exhaustive, so any new constant must add its header here.
     */
    fun getAuthHeader(): String {
        return when (this) {
            X_ACCESS -> "X-Access-Token"
            SOCIAL -> "Authorization"
        }
    }
}
