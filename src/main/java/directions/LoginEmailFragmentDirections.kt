/*
 * The email screen's navigation action carries the SSO URL and two flags. It exposes the action id
 * and a Bundle of those values, and a static factory builds the action.
 */
package directions

import android.os.Bundle
import androidx.navigation.NavDirections
import com.newrelic.feature.login.R

/** The email screen's actions. */
object LoginEmailFragmentDirections {

    /** To the web-view login (action_loginEmailFragment_to_loginSsoFragment) on [url]. */
    data class ActionLoginEmailFragmentToLoginSsoFragment(
        val url: String,
        val isStaging: Boolean = false,
        val toClearCookies: Boolean = false,
    ) : NavDirections {
        override val actionId: Int = R.id.action_loginEmailFragment_to_loginSsoFragment

        /**
         * The getter builds a fresh Bundle on each access.
         */
        override val arguments: Bundle
            get() = Bundle().apply {
                // These keys must match the argument names the SSO destination reads.
                putString("url", url)
                putBoolean("isStaging", isStaging)
                putBoolean("toClearCookies", toClearCookies)
            }
    }

    /**
     * JvmStatic lets Java call this without the object instance, and both flags default to false.
     */
    @JvmStatic
    fun actionLoginEmailFragmentToLoginSsoFragment(url: String, isStaging: Boolean = false, toClearCookies: Boolean = false): NavDirections =
        ActionLoginEmailFragmentToLoginSsoFragment(url, isStaging, toClearCookies)
}
