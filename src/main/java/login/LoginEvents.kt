package login

import app.login.navigation.SingleLiveEvent

/** Posted after an event has been handled, so a recreated view does not replay it. */
object EventConsumed : SingleLiveEvent<Any?>()

/** Puts the email screen in add-user mode. */
object ShowAddUser : SingleLiveEvent<Any?>()

/** Sign-in failed. */
object SignInFailed : SingleLiveEvent<Any?>()

/** There is no network. */
object NoNetwork : SingleLiveEvent<Any?>()
