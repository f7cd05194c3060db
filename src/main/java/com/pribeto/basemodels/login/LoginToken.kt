/*
 * Holds one login's token pair, defaulting to PRODUCTION and X_ACCESS.
 */
package com.pribeto.basemodels.login

data class LoginToken(
    val access_token: String, //authorization key
    val refresh_token: String,
    val environment: Environment = Environment.PRODUCTION,
    val tokenType: TokenType = TokenType.X_ACCESS
)
