// Stand-in for androidx.biometric.BiometricManager (biometric, an AAR): canAuthenticate answered
// from the platform BiometricManager where there is one (Robolectric's shadow), else "no hardware".
package androidx.biometric

import android.content.Context

class BiometricManager private constructor(private val context: Context) {
    interface Authenticators {
        companion object {
            const val BIOMETRIC_STRONG = 0x000F
            const val BIOMETRIC_WEAK = 0x00FF
            const val DEVICE_CREDENTIAL = 1 shl 15
        }
    }

    /**
     * Values go straight to the platform service; before API 30 the library first rejects
     * unsupported authenticator combinations, which this stub skips.
     */
    fun canAuthenticate(authenticators: Int): Int {
        val platform = context.getSystemService(android.hardware.biometrics.BiometricManager::class.java)
            ?: return BIOMETRIC_ERROR_NO_HARDWARE
        return platform.canAuthenticate(authenticators)
    }

    @Deprecated("Use canAuthenticate(int)")
    fun canAuthenticate(): Int = canAuthenticate(Authenticators.BIOMETRIC_WEAK)

    companion object {
        const val BIOMETRIC_SUCCESS = 0
        const val BIOMETRIC_STATUS_UNKNOWN = -1
        const val BIOMETRIC_ERROR_UNSUPPORTED = -2
        const val BIOMETRIC_ERROR_HW_UNAVAILABLE = 1
        const val BIOMETRIC_ERROR_NONE_ENROLLED = 11
        const val BIOMETRIC_ERROR_NO_HARDWARE = 12
        const val BIOMETRIC_ERROR_SECURITY_UPDATE_REQUIRED = 15
        @JvmStatic fun from(context: Context): BiometricManager = BiometricManager(context)
    }
}
