/*
 * Holds the variables and the response shape for the device-removal mutation, and parses a
 * response body through a Response adapter obtained from the supplied Moshi. Every response
 * property is nullable and defaults to null, so a missing key at any level yields null instead of
 * an error.
 */
package com.newrelic.data.devices.query

import graphql.QueryVariables
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonClass
import com.squareup.moshi.Moshi
import okio.BufferedSource

public class DeviceDeleteMutation(
  private val moshi: Moshi,
) {
  private val adapter: JsonAdapter<Response> = moshi.adapter(Response::class.java)

  /**
   * Parses the whole JSON body from source in one call. Moshi's parse errors propagate to the
   * caller.
   */
  public fun toResponse(source: BufferedSource): Response? = adapter.fromJson(source)

  public data class DeviceDeleteVariables(
    private val deviceId: String,
  ) : QueryVariables()

  @JsonClass(generateAdapter = true)
  public data class Response(
    public val `data`: Data? = null,
  ) {
    @JsonClass(generateAdapter = true)
    public data class Data(
      public val mobilePushNotificationRemoveDevice: MobilePushNotificationRemoveDevice? = null,
    ) {
      @JsonClass(generateAdapter = true)
      public data class MobilePushNotificationRemoveDevice(
        public val message: String? = null,
        public val deviceId: String? = null,
      )
    }
  }

  public companion object
}
