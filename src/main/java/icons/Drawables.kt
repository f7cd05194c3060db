package icons

import com.newrelic.rpm.R

/**
 * Drawable ids of the icons the APM screens show beside their entries.
 */
object Drawables {
    /** The icon of the APM detail's language (runtime) entry. */
    val languageIconRes: Int = R.drawable.ic_apm_language
}
