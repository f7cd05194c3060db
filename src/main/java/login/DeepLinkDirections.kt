package login

import android.os.Bundle
import androidx.navigation.NavDirections
import com.newrelic.feature.login.R

/**
 * The startup graph's global action to the link screen (nav_to_parse_link): the link to open and
 * the token it is opened with.
 */
data class DeepLinkDirections(
    val urlToParse: String,
    val accessToken: String,
    val tokenType: String,
    val isLink: Boolean = false,
) : NavDirections {
    override val actionId: Int = R.id.nav_to_parse_link

    override val arguments: Bundle
        get() = Bundle().apply {
            putString("urlToParse", urlToParse)
            putString("accessToken", accessToken)
            putString("tokenType", tokenType)
            putBoolean("isLink", isLink)
        }
}
