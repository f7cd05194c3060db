package loginstate

/** What the SAML login has come to, as SamlViewModel posts it. */
sealed class LoginState

/** The login is still being processed. */
object LoadingState : LoginState()

/** The login failed; [message] is shown, or a generic error when null. */
data class LoginErrorState(val message: String?) : LoginState()

/** The login could not go on for a reason the user is told in [message]. */
data class LoginMessageState(val message: String) : LoginState()

/** The user is logged in with [accessToken] of [tokenType]. */
data class LoginSuccessState(val accessToken: String, val tokenType: String) : LoginState()
