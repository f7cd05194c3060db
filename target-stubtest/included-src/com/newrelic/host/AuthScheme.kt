package com.newrelic.host

/**
 * The app's OAuth client for each environment: the callback scheme the login pages send the user
 * back to ("newrelic://", "newrelic-staging://") and the client credentials sent with the login,
 * token-refresh and feedback requests.
 */
enum class AuthScheme(
    val scheme: String,
    val clientId: String,
    val clientSecret: String,
    val apiKey: String,
    val guid: String,
) {
    PROD("newrelic", "mobile-app", "mobile-app-secret", "mobile-app-key", "mobile-app-guid"),
    STAGING("newrelic-staging", "mobile-app-staging", "mobile-app-staging-secret", "mobile-app-staging-key", "mobile-app-staging-guid");

    /**
     * The scheme alone, e.g. "newrelic", as the feedback form's platform is written.
     */
    val prefix: String
        get() = scheme

    /**
     * The start of a link that returns to the app, e.g. "newrelic://".
     */
    fun baseUrl(): String = "$scheme://"

    companion object {
        @JvmStatic
        fun toAuthScheme(isStaging: Boolean): AuthScheme = if (isStaging) STAGING else PROD
    }
}
