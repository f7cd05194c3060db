/*
 * Describes navigation along the login web view action, packing the url, the optional revert
 * config and two flags into the argument Bundle. Each read of arguments builds a new Bundle.
 */
package app.login.navigation

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.newrelic.feature.login.webview.LoginWebViewConfig
import java.io.Serializable

data class NavToLoginWebView(
  val url: String,
  val revertConfig: LoginWebViewConfig? = null,
  val isStaging: Boolean,
  val toClearCookies: Boolean
) : NavDirections {
  override val actionId: Int = R.id.to_login_webview

  override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("url", this.url)
      // The check picks putParcelable or putSerializable by what LoginWebViewConfig implements.
      if (Parcelable::class.java.isAssignableFrom(LoginWebViewConfig::class.java)) {
        // A null revertConfig is stored as a null entry under its key. If LoginWebViewConfig is
        // neither Parcelable nor Serializable, the key is left out of the Bundle.
        result.putParcelable("revertConfig", this.revertConfig as Parcelable?)
      } else if (Serializable::class.java.isAssignableFrom(LoginWebViewConfig::class.java)) {
        result.putSerializable("revertConfig", this.revertConfig as Serializable?)
      }
      result.putBoolean("isStaging", this.isStaging)
      result.putBoolean("toClearCookies", this.toClearCookies)
      return result
    }
}
