/*
 * Refreshes a login session. refreshToken sends the client credentials for the environment and the
 * caller's refresh token to the login host, parses the reply with a lenient Moshi adapter and
 * wraps the outcome in HttpResult. The host and the body are rebuilt from the Environment on each
 * call, so staging and production differ only through getHost and AuthScheme. Each failure path
 * except cancellation records a failure analytics event, logs the error and returns
 * HttpResult.Error. Cancellation is rethrown.
 */
package com.newrelic.login.query

import app.analytics.AppState
import android.os.Parcelable
import androidx.annotation.Keep
import com.newrelic.api.QuerySource
import com.newrelic.common.NRLogger
import com.newrelic.core.account.entity.Environment
import com.newrelic.core.ext.TAG
import com.newrelic.host.AuthScheme
import com.newrelic.host.DynamicHost
import com.newrelic.login.api.LoginService
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import analytics.AnalyticsEvents
import app.features.ProductFeatures
import app.util.buildQueryHeaders
import java.io.IOException
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.parcelize.Parcelize
import okio.BufferedSource
import preferences.LoginPreferences

class RefreshLoginTokenQuery(
  val service: LoginService,
  private val moshi: Moshi,
  private val loginPrefs: LoginPreferences
) {
  /**
   * Lenient, so the parser accepts JSON that strict parsing would reject. It is built from a copy
   * of the shared Moshi with nothing added.
   */
  private val adapter: JsonAdapter<Response> = moshi
    .newBuilder()
    .build()
    .adapter(Response::class.java)
    .lenient()

  /**
   * The EU flag is fixed to false, so only the staging or production choice varies. Any
   * environment other than STAGING gets the non-staging host.
   */
  private fun getHost(environment: Environment): String {
    val isStaging = environment == Environment.STAGING
    return DynamicHost.LOGIN.getHost(
      isEU = false,
      isStaging = isStaging,
    )
  }

  @Keep
  @JsonClass(generateAdapter = true)
  @Parcelize
  data class RefreshBody(
    val client_id: String,
    val client_secret: String,
    val refresh_token: String
  ) : Parcelable

  /**
   * The client id and secret come from the AuthScheme chosen by environment.isStaging. The refresh
   * token is passed through unchanged.
   */
  private fun getRefreshBody(refreshToken: String, environment: Environment): RefreshBody {
    val scheme = AuthScheme.Companion.toAuthScheme(environment.isStaging)
    return RefreshBody(
      client_id = scheme.clientId,
      client_secret = scheme.clientSecret,
      refresh_token = refreshToken,
    )
  }

  suspend fun refreshToken(refreshToken: String, environment: Environment): HttpResult<Response> {
    try {
      // The request, with its headers, URL and body, is built inside the retry block, so each
      // attempt rebuilds it. The numeric arguments go to HttpRetry as given.
      val responseBody = HttpRetry.retryCall(4, 1*1000L, 5*1000L) {
        val result = service.refreshToken(
          headers = buildQueryHeaders(ProductFeatures.MOBILE_APP, QuerySource.Feature.ACCOUNT_INFO),
          url = "https://${getHost(environment)}/api/v1/tokens/refresh",
          refreshBody = getRefreshBody(refreshToken, environment)
        )
        result
      }
      val response = responseBody.source().toResponse()
      if (response != null) {
        val accessToken = response.access_token
        val idToken = response.id_token
        val newRefreshToken = response.refresh_token
        // The refresh fails without an access or id token, or without a new refresh token
        if ((accessToken.isNullOrEmpty() && idToken.isNullOrEmpty()) || newRefreshToken.isNullOrEmpty()) {
          // Reached, for example, when access_token is "" and id_token is absent, or when
          // refresh_token is missing even though both other tokens are present. The event carries
          // the fixed text "null token" rather than an exception.
          val crumb = AnalyticsEvents.getLoginRefreshTokenCallFail()
          AppState.analyticsConfig.markError(crumb)
          val exception = "null token"
          val email = loginPrefs.getLastLoginAttemptEmail() ?: ""
          val attrs = mapOf("exception" to exception, "lastLoginAttemptEmail" to email)
          AppState.analyticsConfig.recordEvent(crumb, attrs)
          NRLogger.logError(TAG, Exception("Failed Login Token Refresh"))
          return HttpResult.Error(Exception("Failed Login Token Refresh"))
        }
        AppState.analyticsConfig.recordEvent(AnalyticsEvents.getLoginRefreshTokenCallSuccess())
        return HttpResult.Success(response)
      } else {
        // A null parse result becomes a NullPointerException so that it reaches the generic catch
        // below and is reported like any other failure.
        throw NullPointerException()
      }
    } catch (e: CancellationException) {
      throw e
    } catch (e: Exception) {
      val crumb = AnalyticsEvents.getLoginRefreshTokenCallFail()
      AppState.analyticsConfig.markError(crumb)
      val ex = "$e"
      val email = loginPrefs.getLastLoginAttemptEmail() ?: ""
      val attrs = mapOf("ex" to ex, "lastLoginAttemptEmail" to email)
      AppState.analyticsConfig.recordEvent(crumb, attrs)
      NRLogger.logError(TAG, e)
      return HttpResult.Error(e)
    }
  }

  /**
   * An extension declared inside the class so it can reach the adapter. It reads one JSON value
   * from the source.
   */
  @Throws(IOException::class)
  fun BufferedSource.toResponse(): Response? {
    return adapter.fromJson(this)
  }

  /**
   * Every field is nullable with a null default, so a reply missing any key still parses. The
   * tokens are checked in refreshToken, not here.
   */
  @JsonClass(generateAdapter = true)
  data class Response(
    val access_token: String? = null,
    val id_token: String? = null,
    val refresh_token: String? = null,
    var expires_at: Long? = null,
    var created_at: Long? = null
  )
}
