/*
 * Builds and publishes the app's dynamic launcher shortcuts through ShortcutManagerCompat. Four
 * fixed capability shortcuts are built once per instance, and getEntityShortcut builds entity
 * shortcuts on demand. saveFavoriteEntityNames writes favorite entities as JSON into
 * DashboardPreferences.appShortcutMetaData. update later reads that value together with
 * recentFavoritesOpened to choose which shortcuts to publish, so favorites must be saved before
 * update can reflect them. Every launch intent carries a clicked_shortcut extra that tells
 * favorite shortcuts apart from capability ones.
 */
package com.newrelic.core.link

import okio.Buffer

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat

import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.core.cds.moshi.JsonParsingUtil
import com.newrelic.core.ext.TAG
import com.newrelic.core.favorites.FavoritesManager
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import entity.EntityItem
import preferences.DashboardPreferences

import java.lang.reflect.Type

@Instrumented
class AppShortcutManager(private val context: Context, private val preferences: DashboardPreferences) {

    /**
     * The capability shortcuts are built eagerly when the instance is constructed, each with its
     * own id. update publishes them only when there are neither saved favorites nor recent
     * favorites.
     */
    private val apm = ShortcutInfoCompat.Builder(context, "apm")
        .setShortLabel("APM")
        .setLongLabel("APM")
        .setIcon(IconCompat.createWithResource(context, R.drawable.ic_l3_fill_status))
        .setIntent(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    DeepLinks.entityTypeLink("APM", "APPLICATION", "Services - APM")
                )
            ).apply {
                // The value capability marks a launch as coming from one of the fixed shortcuts
                // rather than from a favorite entity.
                this.putExtra(
                    "clicked_shortcut",
                    "capability"
                )
            })
        .build()

    private val alerts = ShortcutInfoCompat.Builder(context, "alerts")
        .setShortLabel("Alerts")
        .setLongLabel("Alerts")
        .setIcon(IconCompat.createWithResource(context, R.drawable.ic_alert_fill))
        .setIntent(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    DeepLinks.alertTabLink
                )
            ).apply {
                this.putExtra(
                    "clicked_shortcut",
                    "capability"
                )
            })
        .build()

    @SuppressLint("InlinedApi")
    private val dashboards =
        ShortcutInfoCompat.Builder(context, "dashboards")
            .setShortLabel("Dashboards")
            .setLongLabel("Dashboards")
            .setIcon(IconCompat.createWithResource(context, R.drawable.ic_dashboard_fill))
            .setIntent(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(
                        DeepLinks.nrpDashboardTab
                    )
                ).apply {
                    this.putExtra(
                        "clicked_shortcut",
                        "capability"
                    )
                })
            .build()

    private val synthetics = ShortcutInfoCompat.Builder(context, "synthetics")
        .setShortLabel("Synthetics")
        .setLongLabel("Synthetics")
        .setIcon(IconCompat.createWithResource(context, R.drawable.ic_synthetics))
        .setIntent(
            Intent(
                Intent.ACTION_VIEW,
                Uri.parse(
                    DeepLinks.entityTypeLink("SYNTH", "MONITOR", "Synthetics")
                )
            ).apply {
                this.putExtra(
                    "clicked_shortcut",
                    "capability"
                )
            })
        .build()


    @SuppressLint("InlinedApi")
    fun getEntityShortcut(
        label: String,
        deepLink: String,
        guid: String
    ): ShortcutInfoCompat {
        // The guid serves as the shortcut id, so pushing a shortcut for the same entity again
        // replaces the earlier one instead of adding a second. An empty label falls back to
        // Unknown for both the short and the long label.
        return ShortcutInfoCompat.Builder(context, guid)
            .setShortLabel(label.ifEmpty { "Unknown" })
            .setLongLabel(label.ifEmpty { "Unknown" })
            .setIcon(IconCompat.createWithResource(context, R.drawable.ic_stop))
            .setIntent(
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(deepLink)
                ).apply {
                    // The value favorite marks a launch as coming from an entity shortcut, so it
                    // can be told apart from the capability shortcuts.
                    this.putExtra(
                        "clicked_shortcut",
                        "favorite"
                    )
                })
            .build()

    }

    /**
     * Maps each entity to its guid and name, then stores the list as indented JSON. The preference
     * is overwritten on every call, with either the JSON or the fallback text.
     */
    fun saveFavoriteEntityNames(entities: List<EntityItem>) {
        val shortcuts = entities.map {
            FavoritesManager.FavoriteAppShortcut(
                it.guid,
                it.name
            )
        }
        // Fallback stored when the list is too large to serialize
        var serialized = "{\"error\": \"JSON too large to serialize\"}"
        // If building the JSON runs out of memory, the error is swallowed and the fallback string
        // above is what gets stored.
        try {
            val buffer = Buffer()
            val writer = JsonWriter.of(buffer)
            writer.indent = "  "
            Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
                .adapter<List<FavoritesManager.FavoriteAppShortcut>>(List::class.java as Type)
                .toJson(writer, shortcuts)
            // readUtf8 drains the buffer, giving the complete JSON text that the adapter wrote
            // through the writer.
            serialized = buffer.readUtf8()
        } catch (e: OutOfMemoryError) {
        }
        preferences.appShortcutMetaData = serialized
    }

    /**
     * Rebuilds the whole dynamic shortcut set each time, choosing between saved favorites, recent
     * favorites and the fixed capability shortcuts.
     */
    fun update() {
        // Clearing first drops shortcuts for entities that are no longer chosen, because the
        // pushes below only add shortcuts or replace them by id.
        ShortcutManagerCompat.removeAllDynamicShortcuts(context)
        val serializedMetaData = JsonParsingUtil.toList(
            preferences.appShortcutMetaData,
            FavoritesManager.FavoriteAppShortcut::class.java
        )
        val recentFavoritesOpened = JsonParsingUtil.toList(
            preferences.recentFavoritesOpened,
            FavoritesManager.FavoriteAppShortcut::class.java
        )
        LogInstrumentation.d(TAG, serializedMetaData.toString())
        LogInstrumentation.d(TAG, recentFavoritesOpened.toString())
        // Up to MAX_SHORTCUT_COUNT saved favorites always win. For example, with 3 saved favorites
        // all 3 are published even when recent favorites exist. take never trims here, because
        // size is already at most 4.
        if (!serializedMetaData.isNullOrEmpty() && serializedMetaData.size <= MAX_SHORTCUT_COUNT) {
            serializedMetaData.take(MAX_SHORTCUT_COUNT).forEach {
                ShortcutManagerCompat.pushDynamicShortcut(
                    context,
                    getEntityShortcut(
                        it.label, DeepLinks.entityDetailLink(it.guid, ""), it.guid
                    )
                )
            }
        } else if (!serializedMetaData.isNullOrEmpty() && serializedMetaData.size > MAX_SHORTCUT_COUNT && recentFavoritesOpened.isNullOrEmpty()) {
            // This branch is reached only with more than 4 saved favorites and no recent ones. For
            // example, 6 favorites publish the first 4 in saved order.
            serializedMetaData.take(MAX_SHORTCUT_COUNT).forEach {
                ShortcutManagerCompat.pushDynamicShortcut(
                    context,
                    getEntityShortcut(
                        it.label, DeepLinks.entityDetailLink(it.guid, ""), it.guid
                    )
                )
            }
        } else if (recentFavoritesOpened.isNullOrEmpty()) {
            // This branch is reached only when there are no saved favorites and no recent ones.
            // The four capability shortcuts are pushed in this fixed order.
            ShortcutManagerCompat.pushDynamicShortcut(context, synthetics)
            ShortcutManagerCompat.pushDynamicShortcut(context, dashboards)
            ShortcutManagerCompat.pushDynamicShortcut(context, alerts)
            ShortcutManagerCompat.pushDynamicShortcut(context, apm)
        } else {
            // In every other case recent favorites are used, capped at 4. For example, 6 saved
            // favorites and 2 recent ones publish just those 2 recent shortcuts, and no favorites
            // with 5 recent ones publish the first 4.
            recentFavoritesOpened.take(MAX_SHORTCUT_COUNT).forEach {
                ShortcutManagerCompat.pushDynamicShortcut(
                    context,
                    getEntityShortcut(
                        it.label, DeepLinks.entityDetailLink(it.guid, ""), it.guid
                    )
                )
            }
        }
    }

    companion object {
        /**
         * Caps how many entity shortcuts update publishes in one pass, and decides which branch of
         * update applies.
         */
        const val MAX_SHORTCUT_COUNT = 4
    }
}
