package app.icons

import androidx.annotation.DrawableRes

/**
 * A drawable resource as a MenuIcon.
 */
data class IconResource(@DrawableRes val resId: Int) : MenuIcon()
