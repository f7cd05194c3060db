// Stand-in for androidx.browser.customtabs.CustomTabsIntent (browser, an AAR): an ACTION_VIEW
// intent for the URL, started as the real one does when no Custom Tabs browser takes it.
package androidx.browser.customtabs

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

class CustomTabsIntent private constructor(@JvmField val intent: Intent, @JvmField val startAnimationBundle: Bundle?) {
    fun launchUrl(context: Context, url: Uri) {
        intent.data = url
        // Adds FLAG_ACTIVITY_NEW_TASK for a non-activity context; the library's launchUrl starts
        // the intent as built, without adding that flag.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent, startAnimationBundle)
    }

    class Builder {
        private val intent = Intent(Intent.ACTION_VIEW).putExtra(EXTRA_SESSION, null as Bundle?)
        fun setShowTitle(showTitle: Boolean) = apply { intent.putExtra(EXTRA_TITLE_VISIBILITY_STATE, if (showTitle) SHOW_PAGE_TITLE else NO_TITLE) }
        fun setToolbarColor(color: Int) = apply { intent.putExtra(EXTRA_TOOLBAR_COLOR, color) }
        fun setUrlBarHidingEnabled(enabled: Boolean) = apply { intent.putExtra(EXTRA_ENABLE_URLBAR_HIDING, enabled) }
        fun build(): CustomTabsIntent = CustomTabsIntent(intent, null)
    }

    companion object {
        const val EXTRA_SESSION = "android.support.customtabs.extra.SESSION"
        const val EXTRA_TITLE_VISIBILITY_STATE = "android.support.customtabs.extra.TITLE_VISIBILITY"
        const val EXTRA_TOOLBAR_COLOR = "android.support.customtabs.extra.TOOLBAR_COLOR"
        const val EXTRA_ENABLE_URLBAR_HIDING = "android.support.customtabs.extra.ENABLE_URLBAR_HIDING"
        const val NO_TITLE = 0
        const val SHOW_PAGE_TITLE = 1
    }
}
