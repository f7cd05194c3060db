/*
 * Describes a navigation action to the startup destination, carrying a StartupFragmentConfig as
 * its only argument. The arguments getter picks how the config is stored in the Bundle: as a
 * Parcelable, otherwise as a Serializable, otherwise it throws. Equality and hashing use only the
 * config.
 */
package app.login3

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.newrelic.feature.login.startup.StartupFragmentConfig
import java.io.Serializable

public class NavToStartup(
  public val config: StartupFragmentConfig
) : NavDirections {
  public override val actionId: Int = R.id.nav_to_startup

  public override val arguments: Bundle
    @Suppress("CAST_NEVER_SUCCEEDS")
    get() {
      val result = Bundle()
      // The check runs on the declared class and not on the runtime object, so every instance
      // takes the same branch. Parcelable wins when the class implements both, and reading
      // arguments throws if it implements neither.
      if (Parcelable::class.java.isAssignableFrom(StartupFragmentConfig::class.java)) {
        result.putParcelable("config", this.config as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(StartupFragmentConfig::class.java)) {
        result.putSerializable("config", this.config as Serializable)
      } else {
        throw UnsupportedOperationException(StartupFragmentConfig::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as NavToStartup

    if (config != other.config) return false

    return true
  }

  public override fun hashCode(): Int = config.hashCode()

  public override fun toString(): String = "NavToStartup(" + "config=$config" + ")"
}
