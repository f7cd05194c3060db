// Stand-in for androidx.localbroadcastmanager.content.LocalBroadcastManager (an AAR): in-process
// broadcasts, matched by IntentFilter and delivered on the main looper (sendBroadcastSync: at once).
package androidx.localbroadcastmanager.content

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Looper

class LocalBroadcastManager private constructor(private val appContext: Context) {
    private class Registration(val filter: IntentFilter, val receiver: BroadcastReceiver)
    private val registrations = ArrayList<Registration>()
    private val handler = Handler(Looper.getMainLooper())

    fun registerReceiver(receiver: BroadcastReceiver, filter: IntentFilter) {
        synchronized(registrations) { registrations.add(Registration(filter, receiver)) }
    }

    fun unregisterReceiver(receiver: BroadcastReceiver) {
        synchronized(registrations) { registrations.removeAll { it.receiver === receiver } }
    }

    private fun matching(intent: Intent): List<BroadcastReceiver> = synchronized(registrations) {
        registrations.filter {
            it.filter.match(intent.action, intent.resolveTypeIfNeeded(appContext.contentResolver), intent.scheme, intent.data, intent.categories, "LocalBroadcastManager") >= 0
        }.map { it.receiver }
    }

    fun sendBroadcast(intent: Intent): Boolean {
        val receivers = matching(intent)
        if (receivers.isEmpty()) return false
        // Receivers unregistered before the posted delivery still get the intent here, while the
        // library skips them.
        handler.post { for (r in receivers) r.onReceive(appContext, intent) }
        return true
    }

    fun sendBroadcastSync(intent: Intent) {
        for (r in matching(intent)) r.onReceive(appContext, intent)
    }

    companion object {
        private var instance: LocalBroadcastManager? = null
        /**
         * The library keeps one instance per process. Here a different application context
         * replaces it with a new instance that has no registrations.
         */
        @JvmStatic fun getInstance(context: Context): LocalBroadcastManager = synchronized(this) {
            instance?.takeIf { it.appContext === context.applicationContext }
                ?: LocalBroadcastManager(context.applicationContext).also { instance = it }
        }
    }
}
