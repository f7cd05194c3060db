// Stand-in for androidx.activity.compose rememberLauncherForActivityResult /
// ManagedActivityResultLauncher / LocalActivityResultRegistryOwner (activity-compose, Android
// only): a launcher registered with the activity's ActivityResultRegistry while in the composition.
@file:JvmName("ActivityResultRegistryKt")
package androidx.activity.compose

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.ActivityResultRegistryOwner
import androidx.activity.result.contract.ActivityResultContract
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidedValue
import androidx.compose.runtime.State
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.findViewTreeOwner
import java.util.UUID

object LocalActivityResultRegistryOwner {
    private val LocalComposition = compositionLocalOf<ActivityResultRegistryOwner?> { null }

    val current: ActivityResultRegistryOwner?
        @Composable
        get() = LocalComposition.current
            ?: LocalView.current.findViewTreeOwner(ActivityResultRegistryOwner::class.java)
            ?: findOwner<ActivityResultRegistryOwner>(LocalContext.current)

    infix fun provides(registryOwner: ActivityResultRegistryOwner): ProvidedValue<ActivityResultRegistryOwner?> =
        LocalComposition.provides(registryOwner)
}

@Composable
fun <I, O> rememberLauncherForActivityResult(
    contract: ActivityResultContract<I, O>,
    onResult: (O) -> Unit,
): ManagedActivityResultLauncher<I, O> {
    val currentContract = rememberUpdatedState(contract)
    val currentOnResult = rememberUpdatedState(onResult)
    val key = rememberSaveable { UUID.randomUUID().toString() }
    val registry = checkNotNull(LocalActivityResultRegistryOwner.current) {
        "No ActivityResultRegistryOwner was provided via LocalActivityResultRegistryOwner"
    }.activityResultRegistry
    val holder = remember { ActivityResultLauncherHolder<I>() }
    val launcher = remember { ManagedActivityResultLauncher(holder, currentContract) }
    DisposableEffect(registry, key, contract) {
        holder.launcher = registry.register(key, contract) { currentOnResult.value(it) }
        onDispose { holder.unregister() }
    }
    return launcher
}

class ManagedActivityResultLauncher<I, O> internal constructor(
    private val launcher: ActivityResultLauncherHolder<I>,
    private val currentContract: State<ActivityResultContract<I, O>>,
) : ActivityResultLauncher<I>() {
    override fun launch(input: I, options: ActivityOptionsCompat?) = launcher.launch(input, options)

    @Deprecated("Registration is automatically handled by rememberLauncherForActivityResult", level = DeprecationLevel.ERROR)
    override fun unregister(): Unit = throw UnsupportedOperationException(
        "Registration is automatically handled by rememberLauncherForActivityResult"
    )

    override val contract: ActivityResultContract<I, *> get() = currentContract.value
}

internal class ActivityResultLauncherHolder<I> {
    var launcher: ActivityResultLauncher<I>? = null

    fun launch(input: I, options: ActivityOptionsCompat?) {
        launcher?.launch(input, options) ?: error("Launcher has not been initialized")
    }

    fun unregister() {
        launcher?.unregister() ?: error("Launcher has not been initialized")
    }
}
