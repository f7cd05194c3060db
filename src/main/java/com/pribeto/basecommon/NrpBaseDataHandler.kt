/*
 * Session values a data handler exposes: a staging flag, the login and refresh tokens, and user,
 * account and region identifiers.
 */
package com.pribeto.basecommon

import com.pribeto.basemodels.account.Account
import com.pribeto.basemodels.login.LoginToken

interface NrpBaseDataHandler {
  fun getIsStaging(): Boolean
  var loginToken: LoginToken?
  val fcmToken: String
  val userEmail: String
  val firebaseUuid: String
  val currentAccount: Account?
  val accountId: String
  val accountName: String
  val userId: String
  val currentRegion: String
  val regionCode: String
  var refreshToken: String
}
