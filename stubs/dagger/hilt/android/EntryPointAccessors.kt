// Stand-in for dagger.hilt.android.EntryPointAccessors (hilt-android): entry points looked up on
// the Application, an activity, a fragment or a view's context.
package dagger.hilt.android

import android.app.Activity
import android.content.Context
import android.view.View
import dagger.hilt.EntryPoints
import dagger.hilt.android.internal.Contexts

object EntryPointAccessors {
    @JvmStatic fun <T> fromApplication(context: Context, entryPoint: Class<T>): T =
        EntryPoints.get(Contexts.getApplication(context.applicationContext), entryPoint)

    @JvmStatic fun <T> fromActivity(activity: Activity, entryPoint: Class<T>): T = EntryPoints.get(activity, entryPoint)

    @JvmStatic fun <T> fromFragment(fragment: androidx.fragment.app.Fragment, entryPoint: Class<T>): T = EntryPoints.get(fragment, entryPoint)

    @JvmStatic fun <T> fromView(view: View, entryPoint: Class<T>): T = EntryPoints.get(view, entryPoint)

    inline fun <reified T : Any> fromApplication(context: Context): T = fromApplication(context, T::class.java)
    inline fun <reified T : Any> fromActivity(activity: Activity): T = fromActivity(activity, T::class.java)
}
