/*
 * A login event that carries a URL, an access token, a token type and a link flag.
 */
package app.login3

data class ParseLink(
    val url: String,
    val accessToken: String,
    val tokenType: String,
    val isLink: Boolean
) : LoginEvent()
