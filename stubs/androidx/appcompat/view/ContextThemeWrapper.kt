// Stand-in for androidx.appcompat.view.ContextThemeWrapper (appcompat, an AAR): the platform one,
// whose getThemeResId() the platform class already has.
package androidx.appcompat.view

import android.content.Context

open class ContextThemeWrapper(base: Context?, private val themeResId: Int) : android.view.ContextThemeWrapper(base, themeResId) {
    constructor(base: Context?, theme: android.content.res.Resources.Theme) : this(base, 0) {
        getTheme().setTo(theme)
    }
}
