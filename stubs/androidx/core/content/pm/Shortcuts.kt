// Stand-in for androidx.core.content.pm.ShortcutInfoCompat / ShortcutManagerCompat (core, Android
// only): built on the platform ShortcutInfo / ShortcutManager.
package androidx.core.content.pm

import android.content.Context
import android.content.Intent
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import androidx.core.graphics.drawable.IconCompat

class ShortcutInfoCompat private constructor(val id: String) {
    var shortLabel: CharSequence? = null; private set
    var longLabel: CharSequence? = null; private set
    var icon: IconCompat? = null; private set
    var intents: Array<Intent> = emptyArray(); private set
    var rank: Int = 0; private set
    private lateinit var context: Context

    /**
     * Copies only the labels, icon, intents and rank into the platform ShortcutInfo, while
     * AndroidX copies further fields too.
     */
    fun toShortcutInfo(): ShortcutInfo = ShortcutInfo.Builder(context, id).apply {
        shortLabel?.let { setShortLabel(it) }
        longLabel?.let { setLongLabel(it) }
        icon?.let { setIcon(it.toIcon(context)) }
        if (intents.isNotEmpty()) setIntents(intents)
        setRank(rank)
    }.build()

    class Builder(context: Context, id: String) {
        private val info = ShortcutInfoCompat(id).also { it.context = context }
        fun setShortLabel(label: CharSequence) = apply { info.shortLabel = label }
        fun setLongLabel(label: CharSequence) = apply { info.longLabel = label }
        fun setIcon(icon: IconCompat?) = apply { info.icon = icon }
        fun setIntent(intent: Intent) = apply { info.intents = arrayOf(intent) }
        fun setIntents(intents: Array<Intent>) = apply { info.intents = intents }
        fun setRank(rank: Int) = apply { info.rank = rank }
        fun build(): ShortcutInfoCompat {
            require(!info.shortLabel.isNullOrEmpty()) { "Shortcut must have a non-empty label" }
            require(info.intents.isNotEmpty()) { "Shortcut must have an intent" }
            return info
        }
    }
}

class ShortcutManagerCompat private constructor() {
    companion object {
        private fun manager(context: Context): ShortcutManager? = context.getSystemService(ShortcutManager::class.java)

        @JvmStatic fun pushDynamicShortcut(context: Context, shortcut: ShortcutInfoCompat): Boolean {
            val m = manager(context) ?: return false
            // The platform pushDynamicShortcut exists only from API 30. AndroidX also emulates it
            // on older releases through the add and remove calls.
            m.pushDynamicShortcut(shortcut.toShortcutInfo())
            return true
        }

        @JvmStatic fun removeAllDynamicShortcuts(context: Context) { manager(context)?.removeAllDynamicShortcuts() }

        @JvmStatic fun addDynamicShortcuts(context: Context, shortcuts: List<ShortcutInfoCompat>): Boolean =
            manager(context)?.addDynamicShortcuts(shortcuts.map { it.toShortcutInfo() }) ?: false

        @JvmStatic fun getDynamicShortcuts(context: Context): List<ShortcutInfo> = manager(context)?.dynamicShortcuts ?: emptyList()
    }
}
