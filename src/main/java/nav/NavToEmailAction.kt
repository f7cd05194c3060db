package nav

import android.content.Intent
import login.nav.FragmentStateBase

/** Startup found no signed-in user (or is adding one): go to the email screen. */
data class NavToEmailAction(val intent: Intent?) : FragmentStateBase()
