package loginwebview

import android.os.Bundle
import androidx.navigation.NavArgs
import com.newrelic.feature.login.webview.LoginWebViewConfig

/**
 * The web-view login screen's arguments, under the keys its Directions put: the login page
 * ("url"), the user to go back to on back ("revertConfig"), the staging flag ("isStaging") and
 * whether the session cookies are cleared first ("toClearCookies").
 */
data class LoginWebViewArgs(
    val url: String,
    val revertConfig: LoginWebViewConfig? = null,
    val isStaging: Boolean = false,
    val toClearCookies: Boolean = false,
) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply {
        putString("url", url)
        putParcelable("revertConfig", revertConfig)
        putBoolean("isStaging", isStaging)
        putBoolean("toClearCookies", toClearCookies)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginWebViewArgs {
            bundle.classLoader = LoginWebViewArgs::class.java.classLoader
            require(bundle.containsKey("url")) { "Required argument \"url\" is missing and does not have an android:defaultValue" }
            val url = bundle.getString("url") ?: throw IllegalArgumentException("Argument \"url\" is marked as non-null but was passed a null value.")
            @Suppress("DEPRECATION")
            val revertConfig = if (bundle.containsKey("revertConfig")) bundle.getParcelable<LoginWebViewConfig>("revertConfig") else null
            return LoginWebViewArgs(
                url = url,
                revertConfig = revertConfig,
                isStaging = bundle.getBoolean("isStaging", false),
                toClearCookies = bundle.getBoolean("toClearCookies", false),
            )
        }
    }
}
