package login.nav

import android.content.Intent

/** Startup got the browser's login callback: go to the SAML screen with it. */
data class NavToSamlAction(val intent: Intent) : FragmentStateBase()
