package fragment

/**
 * What ParseLinkViewModel found for a link, for ParseLinkFragment to act on: still loading, an
 * in-app deep link to navigate to, an intent that starts the login flow again under another user,
 * no user that can open it, or a link the app cannot open.
 */
sealed class LinkState {
    object Loading : LinkState()
    data class Deeplink(val navigation: String) : LinkState()
    data class Intent(val url: android.content.Intent) : LinkState()
    object Nothing : LinkState()
    data class Error(val url: String) : LinkState()
}

/** The stored user that can see a link's account, and that account's region. */
data class UserIdResult(val id: Long, val email: String, val regionCode: String)
