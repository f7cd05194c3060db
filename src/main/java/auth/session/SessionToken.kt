/*
 * Bundles access and refresh tokens, token type and environment as one immutable value.
 */
package auth.session

import com.newrelic.auth.interceptor.TokenRefreshAuthenticator.TokenRefresher.Environment

data class SessionToken(
    val accessToken: String,
    val refreshToken: String,
    val tokenType: String,
    val environment: Environment
)
