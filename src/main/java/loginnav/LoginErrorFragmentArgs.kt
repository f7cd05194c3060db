/*
 * Moves the error screen's message into and out of a navigation Bundle under "message"; fromBundle
 * accepts only a bundle that holds a non-null string there.
 */
package loginnav

import android.os.Bundle
import androidx.navigation.NavArgs

/** The error screen's argument: the message it shows. */
data class LoginErrorFragmentArgs(val message: String) : NavArgs {

    fun toBundle(): Bundle = Bundle().apply { putString("message", message) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): LoginErrorFragmentArgs {
            bundle.classLoader = LoginErrorFragmentArgs::class.java.classLoader
            require(bundle.containsKey("message")) { "Required argument \"message\" is missing and does not have an android:defaultValue" }
            // A missing key and a null string both throw IllegalArgumentException, while an empty
            // message still passes.
            val message = bundle.getString("message") ?: throw IllegalArgumentException("Argument \"message\" is marked as non-null but was passed a null value.")
            return LoginErrorFragmentArgs(message)
        }
    }
}
