package com.newrelic.core.account.entity

enum class TokenType {
    X_ACCESS,
    SOCIAL;

    companion object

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
