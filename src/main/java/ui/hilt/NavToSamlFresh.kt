package ui.hilt

import android.os.Bundle
import androidx.navigation.NavDirections
import com.newrelic.feature.login.R
import com.newrelic.feature.login.saml.SamlFragmentConfig

/** The startup graph's action to a fresh SAML screen (nav_to_saml_fresh); the config goes under "activity". */
data class NavToSamlFresh(val activity: SamlFragmentConfig) : NavDirections {
    override val actionId: Int = R.id.nav_to_saml_fresh

    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("activity", activity) }
}
