/*
 * Navigation action to the login email screen that carries a LoginEmailFragmentConfig. Each read
 * of arguments builds a new Bundle and stores the config under the key "config". The config goes
 * in as Parcelable when its type implements Parcelable, and otherwise as Serializable. A type that
 * implements neither makes the getter throw UnsupportedOperationException. The type check runs on
 * the declared class, not on the runtime object.
 */
package app.login2

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.newrelic.feature.login.email.LoginEmailFragmentConfig
import java.io.Serializable

data class ActionLoginErrorFragmentToLoginEmail(
        val config: LoginEmailFragmentConfig
) : NavDirections {
    override val actionId = R.id.action_loginErrorFragment_to_loginEmail

    override val arguments: Bundle
        get() {
            val result = Bundle()
            if (Parcelable::class.java.isAssignableFrom(LoginEmailFragmentConfig::class.java)) {
                result.putParcelable("config", this.config as Parcelable)
            } else {
                if (!Serializable::class.java.isAssignableFrom(LoginEmailFragmentConfig::class.java)) {
                    throw UnsupportedOperationException(LoginEmailFragmentConfig::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putSerializable("config", this.config as Serializable)
            }
            return result
        }
}
