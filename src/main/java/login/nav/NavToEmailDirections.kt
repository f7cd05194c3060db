package login.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.newrelic.feature.login.R
import com.newrelic.feature.login.email.LoginEmailFragmentConfig

/** The startup graph's global action to the email screen (nav_to_email), with its "config". */
data class NavToEmailDirections(val config: LoginEmailFragmentConfig) : NavDirections {
    override val actionId: Int = R.id.nav_to_email

    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("config", config) }
}
