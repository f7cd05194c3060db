/*
 * Builds the login page URL for mobile sign-in, or returns null when URL encoding fails. It picks
 * a base host, resolves the landing destination, then appends a query asking for a code response
 * sent back through the mobile authorize endpoint with the auth scheme's client id.
 */
package login

import com.newrelic.host.AuthScheme.Companion.toAuthScheme
import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.host.AuthScheme
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import java.io.UnsupportedEncodingException
import java.net.URLEncoder

object LoginUrlBuilder {

    fun buildLoginUrl(
        returnTo: String? = null,
        email: String? = null,
        staging: Boolean,
        accountId: String? = null,
        codeChallenge: String?
    ): String? {
        // The app.backend system property, when set, overrides both hosts and gets a trailing
        // slash appended.
        val loginBaseUrl = System.getProperty("app.backend")?.let { "$it/" } ?: if (staging) "https://staging-login.newrelic.com/" else "https://login.newrelic.com/"
        // A logout URL carries the real destination in its "return_to" query parameter
        val finalReturnTo = when {
            returnTo != null && returnTo.contains("logout") -> {
                returnTo.toHttpUrlOrNull()?.queryParameter("return_to")
            }
            else -> null
        } ?: when {
            // Reached when the logout branch yields null: an absent or empty returnTo becomes the
            // login page, otherwise returnTo is kept, even a logout URL lacking return_to.
            returnTo.isNullOrEmpty() -> "${loginBaseUrl}login"
            else -> returnTo
        }

        val authScheme = AuthScheme.toAuthScheme(staging)
        val finalClientId = URLEncoder.encode(authScheme.clientId, "UTF-8")
        val scheme = authScheme.scheme
        val returnToUrl = "${loginBaseUrl}authorization/authorize_for_mobile_saml?client_id=$finalClientId&scheme=$scheme"

        return try {
            val query = mutableListOf<String>()
            if (email != null) {
                query.add("login[email]=${URLEncoder.encode(email, "UTF-8")}")
            }
            query.add("return_to=${URLEncoder.encode(returnToUrl, "UTF-8")}")
            query.add("force_login=${true}")
            query.add("response_mode=code")
            query.add("scheme=$scheme")
            query.add("client_id=$finalClientId")
            if (codeChallenge != null) {
                query.add("code_challenge=$codeChallenge")
            }

            // Only a positive numeric account id is added; zero or negative values are left out.
            if (accountId != null && accountId.toLong() > 0) {
                query.add("account_id=$accountId")
            }

            // A destination that already has a query, such as login?a=1, gets the parameters after
            // &; otherwise they follow ?.
            if (finalReturnTo.contains("?")) {
                "$finalReturnTo&${query.joinToString("&")}"
            } else {
                "$finalReturnTo?${query.joinToString("&")}"
            }
        } catch (ex: UnsupportedEncodingException) {
            NRLogger.logError(LoginUrlBuilder.TAG, ex)
            null
        }
    }
}
