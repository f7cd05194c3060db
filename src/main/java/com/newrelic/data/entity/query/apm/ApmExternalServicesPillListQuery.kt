/*
 * Models a nested JSON reply as a chain of wrappers: Response, then Data, Actor, Account and
 * NrdbQuery, whose results list holds ExternalServicesPill rows. Moshi reads each level with its
 * own adapter class, and pills are Parcelable so they can be passed through Android bundles.
 */
package com.newrelic.data.entity.query.apm

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

class ApmExternalServicesPillListQuery {
  @JsonClass(generateAdapter = true)
  data class Response(
    val data: Data? = null,
  ) {
    @JsonClass(generateAdapter = true)
    data class Data(
      val actor: Actor? = null,
    ) {
      @JsonClass(generateAdapter = true)
      data class Actor(
        val account: Account? = null,
      ) {
        @JsonClass(generateAdapter = true)
        data class Account(
          val nrql: NrdbQuery? = null,
        ) {
          @JsonClass(generateAdapter = true)
          data class NrdbQuery(
            val results: List<ExternalServicesPill>?
          ) {
            @Parcelize
            @JsonClass(generateAdapter = true)
            data class ExternalServicesPill(
              val facet: String,
              var displayValue: Number? = null,
              var calculatedDisplayString: String? = null,
              var displayUnit: String = "%",
            ) : Parcelable
          }
        }
      }
    }
  }
}
