/*
 * Carries the SAML screen's config through its navigation arguments: toBundle writes it under
 * "activity", and fromBundle reads it back and throws rather than return args without it.
 */
package login

import android.os.Bundle
import androidx.navigation.NavArgs
import com.newrelic.feature.login.saml.SamlFragmentConfig

/** The SAML screen's argument: the config holding the callback intent, under "activity". */
data class SamlFragmentArgs(val activity: SamlFragmentConfig) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putParcelable("activity", activity) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SamlFragmentArgs {
            // The bundle needs this class's loader to unparcel the config class.
            bundle.classLoader = SamlFragmentArgs::class.java.classLoader
            // A missing key and a null value both throw IllegalArgumentException.
            require(bundle.containsKey("activity")) { "Required argument \"activity\" is missing and does not have an android:defaultValue" }
            @Suppress("DEPRECATION")
            val activity = bundle.getParcelable<SamlFragmentConfig>("activity")
                ?: throw IllegalArgumentException("Argument \"activity\" is marked as non-null but was passed a null value.")
            return SamlFragmentArgs(activity)
        }
    }
}
