// Stand-in for androidx.compose.material3.windowsizeclass.calculateWindowSizeClass(activity)
// (AndroidWindowSizeClass.android.kt, Android only; the served desktop jar has only the no-argument
// one): the size class of the activity's window, from its display metrics and configuration.
@file:JvmName("AndroidWindowSizeClass_androidKt")
package androidx.compose.material3.windowsizeclass

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.dp

@ExperimentalMaterial3WindowSizeClassApi
@Composable
fun calculateWindowSizeClass(activity: Activity): WindowSizeClass {
    LocalConfiguration.current
    val metrics = activity.resources.displayMetrics
    val decor = activity.window?.decorView
    val wPx = if (decor != null && decor.width > 0) decor.width else metrics.widthPixels
    val hPx = if (decor != null && decor.height > 0) decor.height else metrics.heightPixels
    val size = DpSize((wPx / metrics.density).dp, (hPx / metrics.density).dp)
    return WindowSizeClass.calculateFromSize(size)
}
