package loginmodel

import app.login.navigation.SingleLiveEvent

/** The entered email is not valid. */
object InvalidEmail : SingleLiveEvent<Any?>()

/** No login URL could be built for the email. */
object NoSAMLUrl : SingleLiveEvent<Any?>()
