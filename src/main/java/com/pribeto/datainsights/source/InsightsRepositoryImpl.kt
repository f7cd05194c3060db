/*
 * Posts an event map to the insights service without blocking: each call launches a coroutine that
 * decrypts the insert key, builds source headers, serializes the map to JSON and sends it, and the
 * caller never sees the outcome.
 */
package com.pribeto.datainsights.source

import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.pribeto.basecommon.utils.EncryptionUtil
import com.pribeto.basemodels.common.QuerySourceHeader
import com.pribeto.datainsights.InsightsService
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class InsightsRepositoryImpl(
    private val insightsService: InsightsService,
    private val coroutineScope: CoroutineScope
) {

    fun recordEventViaApi(
        events: LinkedHashMap<String, Any>
    ) {
        // The post lives only as long as coroutineScope, so cancelling that scope abandons pending
        // sends.
        coroutineScope.launch {
            try {
                // The insert key is kept encrypted and decrypted for each request
                val encryptionUtil = EncryptionUtil("ayGuMSuDrRqaZclG")
                val key = "V4SI1VZGPUHEBFncWfWj3MzQMQTNqX1cx69ZLEbwPuVifU/segwapH+dmA1N4Fd+fy4RZaeQelwtEksIFzGHysspAqSnyla8w/qQFEk="
                val insertKey = encryptionUtil.decrypt(key)

                val apiHeaders = QuerySourceHeader.getCcuHeaders(
                    QuerySourceHeader.MOBILE_APP,
                    QuerySourceHeader.Feature.ACCOUNT_INFO
                )

                // LinkedHashMap keeps insertion order, so the JSON fields follow the order in
                // which entries were added.
                val requestBody =
                    GsonInstrumentation.toJson(Gson(), events)
                        .toRequestBody("application/json".toMediaTypeOrNull())

                // With a Response return type, HTTP error statuses don't throw, so only exceptions
                // reach the catch.
                insightsService.postDataToInsights(
                    apiHeaders,
                    insertKey.orEmpty(),
                    requestBody
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

}
