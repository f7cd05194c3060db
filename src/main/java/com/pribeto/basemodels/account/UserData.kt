/*
 * Maps a Long key to one user's access and refresh tokens, staging flag and region.
 */
package com.pribeto.basemodels.account

import androidx.annotation.Keep

@Keep
data class UserData(
  val users: Map<Long, User> = mutableMapOf(),
) {
  @Keep
  data class User(
    val accessToken: String,
    val refreshToken: String,
    val tokenType: String?,
    val isStaging: Boolean,
    val region: String,
  )
}
