/*
 * Fetches, deletes and sends test pushes to an account's mobile devices through QuabedorServiceV2,
 * and turns each raw response into an HttpResult. Every method follows the same path: it passes
 * the service request to HttpRetry.retryCall with 3, parses the response body source with the
 * matching query or mutation object, and logs any exception and returns it as HttpResult.Error
 * instead of throwing. The class keeps no state beyond its injected collaborators, so its methods
 * can be called in any order.
 */
package com.newrelic.domain.devices.dao

import com.newrelic.common.NRLogger
import com.newrelic.core.ext.TAG
import com.newrelic.core.quabedor.api.QuabedorServiceV2
import com.newrelic.data.devices.query.DeviceDeleteMutation
import com.newrelic.data.devices.query.DeviceListQuery
import com.newrelic.data.devices.query.DeviceNotifyAllMutation
import com.newrelic.data.devices.query.DeviceNotifyMutation
import com.newrelic.network.http.HttpResult
import com.newrelic.network.http.HttpRetry

class DeviceHttpClient(
    private val quabedorService: QuabedorServiceV2,
    private val deviceListQuery: DeviceListQuery,
    private val deviceDeleteMutation: DeviceDeleteMutation,
    private val deviceNotifyAllMutation: DeviceNotifyAllMutation,
    private val deviceNotifyMutation: DeviceNotifyMutation
) {

    suspend fun getDevicesListResult(accountId: Long): HttpResult<List<DeviceListQuery.Response.Data.ActorWithPushNotification.MobileDeviceListHolder.MobileDevice>> {
        return try {
            val response = HttpRetry.retryCall(3) {
                quabedorService.getDevicesListRequest(accountId)
            }
            val data = deviceListQuery.toResponse(response.source())
            // A null anywhere in the parsed chain yields an empty list, so a response with no
            // device data is reported as Success(emptyList()) rather than as an error.
            val devicesList = data?.data?.actor?.mobilePushNotification?.devices ?: listOf()
            HttpResult.Success(devicesList)
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    suspend fun deleteDeviceResult(accountId: Long, uuid: String): HttpResult<Boolean> {
        return try {
            val response = HttpRetry.retryCall(3) {
                quabedorService.deleteDeviceRequest(accountId, uuid)
            }
            val data = deviceDeleteMutation.toResponse(response.source())
            // The nullable String equals extension returns false for a null message, so a missing
            // or non-"Success" message gives Success(false); only exceptions produce Error.
            HttpResult.Success(data?.data?.mobilePushNotificationRemoveDevice?.message.equals("Success"))
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    suspend fun notifyAllDevicesResult(accountId: Long): HttpResult<Boolean> {
        return try {
            val response = HttpRetry.retryCall(3) {
                quabedorService.notifyAllDevicesRequest(accountId)
            }
            val data = deviceNotifyAllMutation.toResponse(response.source())
            HttpResult.Success(data?.data?.mobilePushNotificationSendTestPush?.message.equals("Success"))
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }

    suspend fun notifyDeviceResult(accountId: Long, uuid: String): HttpResult<Boolean> {
        return try {
            val response = HttpRetry.retryCall(3) {
                quabedorService.notifyDeviceRequest(accountId, uuid)
            }
            val data = deviceNotifyMutation.toResponse(response.source())
            // This reads the same mobilePushNotificationSendTestPush field as
            // notifyAllDevicesResult, and the comparison is case-sensitive, so a message of
            // "success" maps to false.
            HttpResult.Success(data?.data?.mobilePushNotificationSendTestPush?.message.equals("Success"))
        } catch (e: Exception) {
            NRLogger.logError(TAG, e)
            HttpResult.Error(e)
        }
    }
}
