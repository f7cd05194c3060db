package login.nav

import android.os.Bundle
import androidx.navigation.NavDirections
import com.newrelic.feature.login.R
import com.newrelic.feature.login.refreshtoken.RefreshTokenFragmentConfig

/** The startup graph's global action to the token-refresh screen (nav_to_refresh_token), with its "config". */
data class NavToRefreshTokenDirections(val config: RefreshTokenFragmentConfig) : NavDirections {
    override val actionId: Int = R.id.nav_to_refresh_token

    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("config", config) }
}
