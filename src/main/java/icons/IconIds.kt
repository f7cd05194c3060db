package icons

import com.newrelic.rpm.R

/**
 * Drawable ids of the icons the screens name by meaning.
 */
object IconIds {
    val NOTIFICATIONS_OFF = R.drawable.ic_notifications_off
}
