package login.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.newrelic.feature.login.R
import com.newrelic.feature.login.saml.SamlFragmentConfig

/** The startup graph's global action to the SAML screen (nav_to_saml); the config goes under "activity". */
data class NavToSamlDirections(val activity: SamlFragmentConfig) : NavDirections {
    override val actionId: Int = R.id.nav_to_saml

    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("activity", activity) }
}
