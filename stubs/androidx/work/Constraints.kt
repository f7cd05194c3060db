// Stand-in for androidx.work.Constraints, NetworkType, ExistingWorkPolicy, ExistingPeriodicWorkPolicy,
// BackoffPolicy and OutOfQuotaPolicy: the conditions and policies a work request carries. The
// constraints are checked against the device's (Robolectric's) connectivity and battery state.
package androidx.work

import android.content.Context
import android.net.ConnectivityManager
import android.os.BatteryManager

enum class NetworkType { NOT_REQUIRED, CONNECTED }

enum class ExistingWorkPolicy { REPLACE, KEEP }

enum class ExistingPeriodicWorkPolicy { REPLACE, KEEP, CANCEL_AND_REENQUEUE }

enum class BackoffPolicy { EXPONENTIAL, LINEAR }

enum class OutOfQuotaPolicy { RUN_AS_NON_EXPEDITED_WORK_REQUEST }

class Constraints private constructor(
    val requiredNetworkType: NetworkType,
    private val charging: Boolean,
) {
    fun requiresCharging(): Boolean = charging

    /** True when the device state lets work with these constraints run now. */
    internal fun areMet(context: Context): Boolean {
        if (requiredNetworkType != NetworkType.NOT_REQUIRED) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            @Suppress("DEPRECATION")
            if (cm?.activeNetworkInfo?.isConnected != true) return false
        }
        if (charging) {
            val bm = context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager
            if (bm?.isCharging != true) return false
        }
        return true
    }

    override fun toString(): String = "Constraints(network=$requiredNetworkType, charging=$charging)"

    class Builder {
        private var network = NetworkType.NOT_REQUIRED
        private var charging = false
        fun setRequiredNetworkType(networkType: NetworkType): Builder = apply { network = networkType }
        fun setRequiresCharging(requiresCharging: Boolean): Builder = apply { charging = requiresCharging }
        fun build(): Constraints = Constraints(network, charging)
    }

    companion object {
        @JvmField val NONE = Constraints(NetworkType.NOT_REQUIRED, false)
    }
}
