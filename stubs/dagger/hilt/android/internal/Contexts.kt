// Stand-in for dagger.hilt.android.internal.Contexts (hilt-android): the Application behind a Context.
package dagger.hilt.android.internal

import android.app.Application
import android.content.Context
import android.content.ContextWrapper

object Contexts {
    @JvmStatic fun getApplication(context: Context): Application {
        if (context is Application) return context
        var unwrapped: Context? = context
        while (unwrapped is ContextWrapper) {
            if (unwrapped is Application) return unwrapped
            unwrapped = unwrapped.baseContext
        }
        throw IllegalStateException("Could not find an Application in the given context: $context")
    }
}
