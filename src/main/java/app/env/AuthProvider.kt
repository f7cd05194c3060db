package app.env

import com.newrelic.core.account.entity.TokenType

/**
 * How a token of a given type is sent: the header that carries it (X-Access-Token for X_ACCESS
 * tokens, Authorization for SOCIAL ones). An unknown type name is treated as X_ACCESS.
 */
class AuthProvider private constructor(val tokenType: TokenType) {

    val authHeader: String
        get() = tokenType.getAuthHeader()

    companion object {
        @JvmStatic
        fun forTokenType(tokenType: String?): AuthProvider =
            AuthProvider(TokenType.values().firstOrNull { it.name.equals(tokenType, ignoreCase = true) } ?: TokenType.X_ACCESS)
    }
}
