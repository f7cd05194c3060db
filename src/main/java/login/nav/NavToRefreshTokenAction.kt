package login.nav

import android.content.Intent

/** Startup decided to restore the session: go to the token-refresh screen with the start intent. */
data class NavToRefreshTokenAction(
    val intent: Intent?,
    val isLink: Boolean = false,
    val isNotification: Boolean = false,
) : FragmentStateBase()
