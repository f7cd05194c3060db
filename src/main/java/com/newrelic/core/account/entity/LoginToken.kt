/*
 * Access and refresh token pair; it defaults to PRODUCTION and X_ACCESS when those arguments are
 * omitted.
 */
package com.newrelic.core.account.entity

data class LoginToken(
    val access_token: String,
    val refresh_token: String,
    val environment: Environment = Environment.PRODUCTION,
    val tokenType: TokenType = TokenType.X_ACCESS
)
