/*
 * Decides whether passkeys can be used on this device for a given relying party and publishes each
 * verdict. check runs its gates in a fixed order: Android version, Google Play Services, device
 * lock or strong biometric, then a Credential Manager lookup. It returns at the first gate that
 * fails, so a later gate runs only when every earlier one passed. Each returned result passes
 * through report, which stores it in resultFlow, stores a JSON copy in eventFlow, records an
 * analytics event and writes a debug log, so the two flows hold the outcome of the latest check.
 */
package com.newrelic.auth.passkey

import android.content.Context
import android.os.Build
import androidx.biometric.BiometricManager
import androidx.credentials.CredentialManager
import androidx.credentials.GetCredentialRequest
import androidx.credentials.GetPublicKeyCredentialOption
import androidx.credentials.PublicKeyCredential
import androidx.credentials.exceptions.GetCredentialException
import androidx.credentials.exceptions.GetCredentialProviderConfigurationException
import androidx.credentials.exceptions.NoCredentialException
import app.analytics.AnalyticsEvents
import app.analytics.AnalyticsEvents2
import com.google.android.gms.common.GoogleApiAvailability
import com.google.android.gms.common.GoogleApiAvailabilityLight
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import kotlinx.coroutines.flow.MutableStateFlow
import org.json.JSONObject
import passkey.AvailabilityResult

object PasskeyAvailabilityChecker {

    /**
     * UNKNOWN is produced only when the OS is too old to ask. UNSUPPORTED covers every failed gate
     * and provider error. NO_CREDENTIALS means registration is possible but nothing can sign in
     * yet. AVAILABLE means matching credentials exist.
     */
    enum class Availability {
        AVAILABLE,

        NO_CREDENTIALS,

        UNSUPPORTED,

        UNKNOWN,
    }

    /**
     * Holds the latest result of any check and stays null until the first check completes; as a
     * StateFlow it keeps only the newest value.
     */
    val resultFlow = MutableStateFlow<AvailabilityResult?>(null)

    /**
     * Holds the same result as a JSON object with the keys availability, reason, canRegister and
     * canAuthenticate, and is set right after resultFlow so both describe the same check.
     */
    val eventFlow = MutableStateFlow<JSONObject?>(null)

    private fun report(result: AvailabilityResult) {
        resultFlow.value = result

        val json = JSONObject().apply {
            put("availability", result.availability.name)
            put("reason", result.reason)
            put("canRegister", result.canRegister)
            put("canAuthenticate", result.canAuthenticate)
        }
        eventFlow.value = json

        // The analytics attributes mirror the JSON keys above, so a key renamed in one place
        // should be renamed in the other to keep event and flow consumers aligned.
        AnalyticsEvents2.recordEvent(
            AnalyticsEvents.passkeyAvailability,
            AnalyticsEvents2.toAttributes(
                mapOf(
                    "availability" to result.availability.name,
                    "reason" to result.reason,
                    "canRegister" to result.canRegister,
                    "canAuthenticate" to result.canAuthenticate,
                ),
            ),
        )

        LogInstrumentation.d(
            "PasskeyAvailability",
            "availability=${result.availability}, canRegister=${result.canRegister}, " +
                    "canAuthenticate=${result.canAuthenticate}, reason=${result.reason}",
        )
    }

    suspend fun check(context: Context, rpId: String): AvailabilityResult {
        // Example: on SDK 33 this returns UNKNOWN with a reason ending "Current SDK: 33" and both
        // flags false. The gate also keeps prepareGetCredential, which needs API 34, from running
        // on older releases.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            return AvailabilityResult(
                Availability.UNKNOWN,
                "Requires Android 14 (API 34)+. Current SDK: ${Build.VERSION.SDK_INT}",
                false, false,
            ).also(::report)
        }

        val gpsStatus = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(
            context,
            GoogleApiAvailabilityLight.GOOGLE_PLAY_SERVICES_VERSION_CODE,
        )
        // 0 is the Play Services success code, and any other status yields UNSUPPORTED with that
        // status number in the reason.
        if (gpsStatus != 0) {
            return AvailabilityResult(
                Availability.UNSUPPORTED,
                "Google Play Services unavailable (status=$gpsStatus)",
                false, false,
            ).also(::report)
        }

        // The combined flags pass when either a strong biometric or a screen-lock PIN, pattern or
        // password is set up, so the device is unsupported only when neither is usable.
        val bioStatus = BiometricManager.from(context).canAuthenticate(
            BiometricManager.Authenticators.DEVICE_CREDENTIAL or
                    BiometricManager.Authenticators.BIOMETRIC_STRONG,
        )
        if (bioStatus != BiometricManager.BIOMETRIC_SUCCESS) {
            return AvailabilityResult(
                Availability.UNSUPPORTED,
                "Biometric check failed (code=$bioStatus)",
                false, false,
            ).also(::report)
        }

        try {
            val credentialManager = CredentialManager.create(context)
            val requestJson = """{"rpId":"$rpId","challenge":"","userVerification":"preferred"}"""

            // The returned value reports whether passkey credentials exist; a failure of this call
            // decides the other results.
            val response = credentialManager.prepareGetCredential(
                GetCredentialRequest(
                    listOf(GetPublicKeyCredentialOption(requestJson)),
                ),
            )
            // Turning an empty lookup into NoCredentialException sends it through the same catch
            // as a provider-reported no-credential case, so both end in one NO_CREDENTIALS result.
            if (!response.hasCredentialResults(PublicKeyCredential.TYPE_PUBLIC_KEY_CREDENTIAL)) {
                throw NoCredentialException("No passkey credentials for rpId=$rpId")
            }

            return AvailabilityResult(
                Availability.AVAILABLE,
                "Passkey credentials can be found for rpId=$rpId",
                canRegister = true,
                canAuthenticate = true,
            ).also(::report)
        } catch (e: NoCredentialException) {
            // NoCredentialException and GetCredentialProviderConfigurationException are subtypes
            // of GetCredentialException, so their catches must stay ahead of it. This branch
            // allows registration while reporting that sign-in is unavailable.
            return AvailabilityResult(
                Availability.NO_CREDENTIALS,
                "No credentials for rpId=$rpId, but registration is possible",
                canRegister = true,
                canAuthenticate = false,
            ).also(::report)
        } catch (e: GetCredentialProviderConfigurationException) {
            return AvailabilityResult(
                Availability.UNSUPPORTED, "Credential provider blocked by policy: ${e.message}", false, false,
            ).also(::report)
        } catch (e: GetCredentialException) {
            return AvailabilityResult(
                Availability.UNSUPPORTED, "Credential provider error: ${e.message}", false, false,
            ).also(::report)
        } catch (e: Exception) {
            // Any other exception still produces a reported UNSUPPORTED result instead of escaping
            // to the caller.
            return AvailabilityResult(
                Availability.UNSUPPORTED, "Unexpected error: ${e.message}", false, false,
            ).also(::report)
        }
    }

}
