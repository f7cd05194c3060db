/*
 * One class with two roles, chosen by the constructor. The Context constructor builds a plugin
 * setup: addPlugin fills a list, and build orders the plugins, runs four hooks on each, fills
 * defaults and returns a t9.d_2. The cache constructor makes an editor for one entry:
 * getWritableFile and commit lock on the cache, and after commit the editor is closed. Each method
 * casts fields to one role's types, so calling it in the other role throws ClassCastException.
 */
package app.cache2

import D1.r_2
import D1.s_2
import Jb.C_2
import android.content.Context
import android.widget.TextView
import com.google.android.gms.internal.measurement.w_2
import java.util.Collections

/**
 * Acts either as a plugin builder (created from a [Context]) or as an editor of a cache entry
 * (created from a cache and a [CacheEntry]); each field holds a different value in each role.
 */
class PluginBuilder {
    /**
     * Holds the Context in builder role and the CacheEntry in editor role; plugins and bufferType
     * likewise switch between the plugin list and cache, and the flag array and buffer type.
     */
    @JvmField
    val context: Any
    @JvmField
    val plugins: Any
    @JvmField
    val bufferType: Any
    /**
     * Starts true for a builder, where it is passed on to t9.d_2, and false for an editor until
     * commit.
     */
    @JvmField
    var closed = false

    constructor(context: Context) {
        plugins = ArrayList<t9.a_2>(3)
        bufferType = TextView.BufferType.SPANNABLE
        closed = true
        this.context = context
    }

    constructor(cache: coil.disk.a_2, entry: CacheEntry) {
        bufferType = cache
        context = entry
        // Two flags, so any index other than 0 or 1 given to getWritableFile throws
        // ArrayIndexOutOfBoundsException.
        plugins = BooleanArray(2)
    }

    fun addPlugin(plugin: t9.a_2) {
        (plugins as ArrayList<t9.a_2>).add(plugin)
    }

    fun getWritableFile(index: Int): C_2 {
        val cache = bufferType as coil.disk.a_2
        synchronized(cache) {
            check(!closed) { "editor is closed" }
            (plugins as BooleanArray)[index] = true
            val dirtyFile: C_2 = (context as CacheEntry).dirtyFiles[index]
            val result = cache.y
            // Make sure the file exists before it is handed out.
            if (!result.e(dirtyFile)) {
                D.d_2.a(result.j(dirtyFile))
            }
            return dirtyFile
        }
    }

    fun commit(success: Boolean) {
        val cache = bufferType as coil.disk.a_2
        synchronized(cache) {
            check(!closed) { "editor is closed" }
            // The cache is told of the outcome only if this editor is still the entry's current
            // one; either way the editor closes, so a second commit fails the check.
            if ((context as CacheEntry).currentEditor == this) {
                coil.disk.a_2.c(cache, this, success)
            }
            closed = true
        }
    }

    fun build(): t9.d_2 {
        val plugins = this.plugins as ArrayList<t9.a_2>
        check(plugins.isNotEmpty()) {
            "No plugins were added to this builder. Use #usePlugin method to add them"
        }

        // Each plugin is given to m, and the ordered list is then read from l.
        val priorityOrdering = C0.e(plugins)
        plugins.forEach { priorityOrdering.m(it) }
        val sortedPlugins = priorityOrdering.l as ArrayList<t9.a_2>

        val factory = C1.f_2(7)
        val density = (context as Context).resources.displayMetrics.density
        val defaultMetrics = u9.d_2()
        defaultMetrics.e = -1
        defaultMetrics.f = -1
        // Converts dp to pixels with rounding, e.g. density 2.75 gives 8*2.75+0.5 = 22.5,
        // truncated to 22.
        defaultMetrics.d = (8 * density + 0.5f).toInt()
        defaultMetrics.a = (24 * density + 0.5f).toInt()
        defaultMetrics.b = (4 * density + 0.5f).toInt()
        defaultMetrics.c = (1 * density + 0.5f).toInt()
        defaultMetrics.e = (1 * density + 0.5f).toInt()
        defaultMetrics.f = (4 * density + 0.5f).toInt()
        val lifecycle = t9.c_2()
        val collector = r_2(3)
        val theme = r_2(2)
        // Hooks run plugin by plugin in sorted order, always g, f, i, then h.
        sortedPlugins.forEach {
            it.g(factory)
            it.f(lifecycle)
            it.i(collector)
            it.h(theme)
        }

        val mutableConfig = u9.d_2()
        mutableConfig.a = defaultMetrics.a
        mutableConfig.b = defaultMetrics.b
        mutableConfig.c = defaultMetrics.c
        mutableConfig.d = defaultMetrics.d
        mutableConfig.e = defaultMetrics.e
        mutableConfig.f = defaultMetrics.f

        val spans = s_2(Collections.unmodifiableMap(theme.a))
        // Assigned after the hooks, so any a or g a plugin set on lifecycle is replaced here.
        lifecycle.a = mutableConfig
        lifecycle.g = spans
        // Fill in defaults for whatever the plugins left unset.
        if (lifecycle.b == null) {
            lifecycle.b = E9.c_2()
        }
        if (lifecycle.c == null) {
            lifecycle.c = y1.e(0)
        }
        if (lifecycle.d == null) {
            lifecycle.d = Q0.a_2(29)
        }
        if (lifecycle.e == null) {
            lifecycle.e = y1.e(0)
        }
        if (lifecycle.f == null) {
            lifecycle.f = y1.e(0)
        }
        // A fresh t9.c_2 takes the seven values, with defaults now filled in.
        val configuration = t9.c_2()
        configuration.a = lifecycle.a
        configuration.b = lifecycle.b
        configuration.c = lifecycle.c
        configuration.d = lifecycle.d
        configuration.e = lifecycle.e
        configuration.f = lifecycle.f
        configuration.g = lifecycle.g

        val renderer = w_2(11, collector, configuration)
        val parser = C1.f_2(factory)
        val pluginList = Collections.unmodifiableList(sortedPlugins)

        return t9.d_2(bufferType as TextView.BufferType, parser, renderer, pluginList, closed)
    }

}
