// Stand-in for com.google.accompanist.systemuicontroller (SystemUiController,
// rememberSystemUiController): sets the status/navigation bar colours and icon contrast on the
// hosting Activity's Window.
package com.google.accompanist.systemuicontroller

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.Window
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.platform.LocalContext

@Stable
interface SystemUiController {
    var isStatusBarVisible: Boolean
    var isNavigationBarVisible: Boolean
    var statusBarDarkContentEnabled: Boolean
    var navigationBarDarkContentEnabled: Boolean
    var systemBarsDarkContentEnabled: Boolean
        get() = statusBarDarkContentEnabled && navigationBarDarkContentEnabled
        set(value) { statusBarDarkContentEnabled = value; navigationBarDarkContentEnabled = value }

    fun setStatusBarColor(color: Color, darkIcons: Boolean = color.luminance() > 0.5f, transformColorForLightContent: (Color) -> Color = { it })
    fun setNavigationBarColor(color: Color, darkIcons: Boolean = color.luminance() > 0.5f, navigationBarContrastEnforced: Boolean = true, transformColorForLightContent: (Color) -> Color = { it })

    fun setSystemBarsColor(color: Color, darkIcons: Boolean = color.luminance() > 0.5f, isNavigationBarContrastEnforced: Boolean = true, transformColorForLightContent: (Color) -> Color = { it }) {
        setStatusBarColor(color, darkIcons, transformColorForLightContent)
        setNavigationBarColor(color, darkIcons, isNavigationBarContrastEnforced, transformColorForLightContent)
    }
}

/**
 * The raw sRGB channels are weighed here, but the Compose luminance() that the library uses
 * linearizes them first: a 0.6 grey gives 0.6 here, so dark icons, and about 0.32 there, so light
 * icons.
 */
private fun Color.luminance(): Float = 0.2126f * red + 0.7152f * green + 0.0722f * blue

private tailrec fun Context.findWindow(): Window? = when (this) {
    is Activity -> window
    is ContextWrapper -> baseContext.findWindow()
    else -> null
}

internal class WindowSystemUiController(private val window: Window?) : SystemUiController {
    private fun flag(flag: Int, on: Boolean) {
        val view = window?.decorView ?: return
        @Suppress("DEPRECATION")
        view.systemUiVisibility = if (on) view.systemUiVisibility or flag else view.systemUiVisibility and flag.inv()
    }

    @Suppress("DEPRECATION")
    private fun has(flag: Int): Boolean = (window?.decorView?.systemUiVisibility ?: 0) and flag != 0

    override var isStatusBarVisible: Boolean
        get() = !has(View.SYSTEM_UI_FLAG_FULLSCREEN)
        set(value) = flag(View.SYSTEM_UI_FLAG_FULLSCREEN, !value)
    override var isNavigationBarVisible: Boolean
        get() = !has(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        set(value) = flag(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION, !value)
    override var statusBarDarkContentEnabled: Boolean
        get() = has(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
        set(value) = flag(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR, value)
    override var navigationBarDarkContentEnabled: Boolean
        get() = has(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
        set(value) = flag(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR, value)

    @Suppress("DEPRECATION")
    override fun setStatusBarColor(color: Color, darkIcons: Boolean, transformColorForLightContent: (Color) -> Color) {
        statusBarDarkContentEnabled = darkIcons
        // The transform runs here when light icons are asked for; the library runs it only when
        // dark icons are asked for but can't be drawn, and its default adds a black scrim.
        window?.statusBarColor = (if (darkIcons) color else transformColorForLightContent(color)).toArgb()
    }

    @Suppress("DEPRECATION")
    override fun setNavigationBarColor(color: Color, darkIcons: Boolean, navigationBarContrastEnforced: Boolean, transformColorForLightContent: (Color) -> Color) {
        navigationBarDarkContentEnabled = darkIcons
        window?.isNavigationBarContrastEnforced = navigationBarContrastEnforced
        window?.navigationBarColor = (if (darkIcons) color else transformColorForLightContent(color)).toArgb()
    }
}

@Composable
fun rememberSystemUiController(window: Window? = null): SystemUiController {
    val context = LocalContext.current
    return remember(context, window) { WindowSystemUiController(window ?: context.findWindow()) }
}
