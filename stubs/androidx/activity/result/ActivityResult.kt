// Stand-in for androidx.activity.result (activity, Android only): ActivityResult, launchers,
// callbacks and the registry that ComponentActivity and Fragment hand launches to (the activity
// really calls startActivityForResult / requestPermissions and dispatches the answers back).
package androidx.activity.result

import android.app.Activity
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.util.concurrent.atomic.AtomicInteger

class ActivityResult(val resultCode: Int, val data: Intent?) {
    override fun toString(): String =
        "ActivityResult{resultCode=${resultCodeToString(resultCode)}, data=$data}"

    operator fun component1(): Int = resultCode
    operator fun component2(): Intent? = data

    companion object {
        @JvmStatic fun resultCodeToString(resultCode: Int): String = when (resultCode) {
            Activity.RESULT_OK -> "RESULT_OK"
            Activity.RESULT_CANCELED -> "RESULT_CANCELED"
            else -> resultCode.toString()
        }
    }
}

fun interface ActivityResultCallback<O> {
    fun onActivityResult(result: O)
}

abstract class ActivityResultLauncher<I> {
    fun launch(input: I) = launch(input, null)
    abstract fun launch(input: I, options: ActivityOptionsCompat?)
    abstract fun unregister()
    abstract val contract: ActivityResultContract<I, *>
}

fun ActivityResultLauncher<Void?>.launch(options: ActivityOptionsCompat? = null) = launch(null, options)
@JvmName("launchUnit")
fun ActivityResultLauncher<Unit>.launch(options: ActivityOptionsCompat? = null) = launch(Unit, options)

interface ActivityResultRegistryOwner {
    val activityResultRegistry: ActivityResultRegistry
}

interface ActivityResultCaller {
    fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>,
    ): ActivityResultLauncher<I>

    fun <I, O> registerForActivityResult(
        contract: ActivityResultContract<I, O>,
        registry: ActivityResultRegistry,
        callback: ActivityResultCallback<O>,
    ): ActivityResultLauncher<I>
}

/**
 * This stub has no onSaveInstanceState or onRestoreInstanceState, so request codes, launched keys
 * and pending results are lost when the activity is recreated, unlike the library, which saves and
 * restores them.
 */
abstract class ActivityResultRegistry {
    /**
     * Codes count up by one from this start value, unlike the library, which draws a random unused
     * code at or above it for each new key.
     */
    private val nextRequestCode = AtomicInteger(0x10000)
    private val rcToKey = HashMap<Int, String>()
    private val keyToRc = HashMap<String, Int>()
    private val keyToCallback = HashMap<String, CallbackAndContract<*>>()
    private val launchedKeys = ArrayList<String>()
    private val parsedPendingResults = HashMap<String, Any?>()
    private val pendingResults = HashMap<String, ActivityResult>()

    private class CallbackAndContract<O>(val callback: ActivityResultCallback<O>?, val contract: ActivityResultContract<*, O>)

    abstract fun <I, O> onLaunch(
        requestCode: Int,
        contract: ActivityResultContract<I, O>,
        input: I,
        options: ActivityOptionsCompat?,
    )

    fun <I, O> register(
        key: String,
        lifecycleOwner: LifecycleOwner,
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>,
    ): ActivityResultLauncher<I> {
        val lifecycle = lifecycleOwner.lifecycle
        check(!lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            "LifecycleOwner $lifecycleOwner is attempting to register while current state is " +
                "${lifecycle.currentState}. LifecycleOwners must call register before they are STARTED."
        }
        registerKey(key)
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> {
                    keyToCallback[key] = CallbackAndContract(callback, contract)
                    if (parsedPendingResults.containsKey(key)) {
                        @Suppress("UNCHECKED_CAST")
                        val parsed = parsedPendingResults.remove(key) as O
                        callback.onActivityResult(parsed)
                    }
                    pendingResults.remove(key)?.let { callback.onActivityResult(contract.parseResult(it.resultCode, it.data)) }
                }
                Lifecycle.Event.ON_STOP -> keyToCallback.remove(key)
                Lifecycle.Event.ON_DESTROY -> unregister(key)
                else -> {}
            }
        })
        return launcherFor(key, contract)
    }

    fun <I, O> register(
        key: String,
        contract: ActivityResultContract<I, O>,
        callback: ActivityResultCallback<O>,
    ): ActivityResultLauncher<I> {
        registerKey(key)
        keyToCallback[key] = CallbackAndContract(callback, contract)
        if (parsedPendingResults.containsKey(key)) {
            @Suppress("UNCHECKED_CAST")
            callback.onActivityResult(parsedPendingResults.remove(key) as O)
        }
        pendingResults.remove(key)?.let { callback.onActivityResult(contract.parseResult(it.resultCode, it.data)) }
        return launcherFor(key, contract)
    }

    private fun <I, O> launcherFor(key: String, contract: ActivityResultContract<I, O>) =
        object : ActivityResultLauncher<I>() {
            override fun launch(input: I, options: ActivityOptionsCompat?) {
                val requestCode = keyToRc[key] ?: error(
                    "Attempting to launch an unregistered ActivityResultLauncher with contract $contract and input $input."
                )
                launchedKeys.add(key)
                try {
                    onLaunch(requestCode, contract, input, options)
                } catch (e: Exception) {
                    launchedKeys.remove(key)
                    throw e
                }
            }
            override fun unregister() = this@ActivityResultRegistry.unregister(key)
            override val contract: ActivityResultContract<I, *> get() = contract
        }

    /**
     * Unlike the library, this stub keeps the key's pending results and leaves register's
     * lifecycle observer attached, so a later ON_START adds the callback back.
     */
    internal fun unregister(key: String) {
        if (!launchedKeys.contains(key)) keyToRc.remove(key)?.let { rcToKey.remove(it) }
        keyToCallback.remove(key)
    }

    private fun registerKey(key: String) {
        if (keyToRc[key] != null) return
        val rc = nextRequestCode.getAndIncrement()
        rcToKey[rc] = key
        keyToRc[key] = rc
    }

    fun dispatchResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        val key = rcToKey[requestCode] ?: return false
        launchedKeys.remove(key)
        val cc = keyToCallback[key]
        // Delivers whenever a callback is set; the library also needs the key to be among the
        // launched keys, and otherwise stores the result as pending.
        if (cc?.callback != null) {
            @Suppress("UNCHECKED_CAST")
            (cc as CallbackAndContract<Any?>).callback!!.onActivityResult(cc.contract.parseResult(resultCode, data))
        } else {
            parsedPendingResults.remove(key)
            pendingResults[key] = ActivityResult(resultCode, data)
        }
        return true
    }

    fun <O> dispatchResult(requestCode: Int, result: O): Boolean {
        val key = rcToKey[requestCode] ?: return false
        launchedKeys.remove(key)
        val cc = keyToCallback[key]
        if (cc?.callback == null) {
            pendingResults.remove(key)
            parsedPendingResults[key] = result
        } else {
            @Suppress("UNCHECKED_CAST")
            (cc.callback as ActivityResultCallback<O>).onActivityResult(result)
        }
        return true
    }
}
