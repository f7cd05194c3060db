/*
 * Describes a navigation action to the destination with this actionId, carrying a URL, an access
 * token, a link flag and a token type. The arguments getter packs the four values into a Bundle
 * under keys that match the property names. Equality, hashing and the text form are all computed
 * from these same four values.
 */
package app.login3

import android.os.Bundle
import androidx.navigation.NavDirections

public class ActionRefreshTokenToParseLinkFragment(
  public val urlToParse: String,
  public val accessToken: String,
  public val isLink: Boolean,
  public val tokenType: String
) : NavDirections {
  public override val actionId: Int = R.id.action_refreshTokenFragment_to_parseLinkFragment

  /**
   * Each read builds a new Bundle, so changes a caller makes to one result do not affect later
   * reads.
   */
  public override val arguments: Bundle
    get() {
      val result = Bundle()
      result.putString("urlToParse", this.urlToParse)
      result.putString("accessToken", this.accessToken)
      result.putBoolean("isLink", this.isLink)
      result.putString("tokenType", this.tokenType)
      return result
    }

  public override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other == null || this::class != other::class) return false

    other as ActionRefreshTokenToParseLinkFragment

    if (urlToParse != other.urlToParse) return false
    if (accessToken != other.accessToken) return false
    if (isLink != other.isLink) return false
    if (tokenType != other.tokenType) return false

    return true
  }

  /**
   * Folds the four fields together with the multiply-by-31 scheme, so instances that are equal
   * under equals also produce the same hash.
   */
  public override fun hashCode(): Int {
    var result = urlToParse.hashCode()
    result = 31 * result + accessToken.hashCode()
    result = 31 * result + isLink.hashCode()
    result = 31 * result + tokenType.hashCode()
    return result
  }

  public override fun toString(): String =
      "ActionRefreshTokenToParseLinkFragment(" + "urlToParse=$urlToParse, " +
      "accessToken=$accessToken, " + "isLink=$isLink, " + "tokenType=$tokenType" + ")"
}
