/*
 * Describes a navigation action to the login error destination, carrying one message string.
 * Equality, hashing and the text form depend only on that message.
 */
package app.login3

import android.os.Bundle
import androidx.navigation.NavDirections

public class NavLoginError(
  public val message: String
) : NavDirections {
  public override val actionId: Int = R.id.nav_login_error

  /**
   * Each read builds a new Bundle holding the message under the key "message".
   */
  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("message", this.message)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as NavLoginError

    if (message != other.message) return false

    return true
  }

  public override fun hashCode(): Int = message.hashCode()

  public override fun toString(): String = "NavLoginError(" + "message=$message" + ")"
}
