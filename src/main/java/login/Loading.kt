package login

import app.login3.LoginEvent

/** The session is still being restored. */
object Loading : LoginEvent()
