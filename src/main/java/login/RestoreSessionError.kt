package login

import app.login3.LoginEvent

/** The session could not be restored; [message] tells why (a generic text when null). */
data class RestoreSessionError(val message: String?) : LoginEvent()
