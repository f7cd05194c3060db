// Stand-in for androidx.navigation.NavDirections / NavArgs / NavArgsLazy (navigation-common,
// Android only: the desktop jar has no Bundle-based directions or Safe Args classes).
package androidx.navigation

import android.os.Bundle
import kotlin.reflect.KClass

interface NavDirections {
    val actionId: Int
    val arguments: Bundle
}

interface NavArgs

/** Builds the Safe Args class through its static fromBundle(Bundle), once. */
class NavArgsLazy<Args : NavArgs>(
    private val navArgsClass: KClass<Args>,
    private val argumentProducer: () -> Bundle,
) : Lazy<Args> {
    private var cached: Args? = null

    override val value: Args
        get() {
            cached?.let { return it }
            val method = navArgsClass.java.getMethod("fromBundle", Bundle::class.java)
            @Suppress("UNCHECKED_CAST")
            return (method.invoke(null, argumentProducer()) as Args).also { cached = it }
        }

    override fun isInitialized(): Boolean = cached != null
}
