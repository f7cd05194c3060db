package auth.session

import com.newrelic.auth.interceptor.TokenRefreshAuthenticator.TokenRefresher.Environment

/**
 * Keeps the access and refresh tokens together with their environment.
 */
data class SessionToken(
    val access_token: String,
    val refresh_token: String,
    val tokenType: String,
    val environment: Environment
)
