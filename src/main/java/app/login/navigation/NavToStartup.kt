/*
 * Describes navigation along the startup action, carrying one required StartupFragmentConfig as
 * the only argument under "config".
 */
package app.login.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.newrelic.feature.login.startup.StartupFragmentConfig
import java.io.Serializable

data class NavToStartup(
  val config: StartupFragmentConfig
) : NavDirections {
  override val actionId: Int = R.id.to_startup

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // Parcelable is tried before Serializable. A config type that is neither throws on each read
      // of arguments, not when the object is built.
      if (Parcelable::class.java.isAssignableFrom(StartupFragmentConfig::class.java)) {
        result.putParcelable("config", this.config as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(StartupFragmentConfig::class.java)) {
        result.putSerializable("config", this.config as Serializable)
      } else {
        throw UnsupportedOperationException(StartupFragmentConfig::class.java.getName() +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
