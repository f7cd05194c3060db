// Stand-in for androidx.multidex.MultiDexApplication / MultiDex (multidex, an AAR): nothing to
// install on the JVM.
package androidx.multidex

import android.app.Application
import android.content.Context

open class MultiDexApplication : Application()

object MultiDex {
    @JvmStatic fun install(context: Context) {}
}
