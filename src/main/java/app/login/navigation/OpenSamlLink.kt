/*
 * Event carrying a SAML link url and whether it targets staging.
 */
package app.login.navigation

data class OpenSamlLink(
    val url: String,
    val isStaging: Boolean,
) : SingleLiveEvent<Any?>()
