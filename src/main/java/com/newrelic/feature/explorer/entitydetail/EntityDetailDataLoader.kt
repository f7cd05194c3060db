/*
 * Loads one entity's detail screen into the view model. It resolves an account id, fetches the
 * entity with its overview visualizations and then its related team entity. On failure it sets
 * ErrorState and stops. On success it switches to the main dispatcher to build the top bar, store
 * the results and refresh the recent-favorites JSON. It sets DataLoaded last.
 */
package com.newrelic.feature.explorer.entitydetail

import analytics.AnalyticsEvents
import app.analytics.AnalyticsEvents2
import app.mobile.breadcrumb.MobileBreadcrumb
import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.core.cds.moshi.JsonParsingUtil
import com.newrelic.core.entity.domain.AlertSeverity
import com.newrelic.core.entity.domain.Entity
import com.newrelic.core.entity.guid.GuidUtil
import com.newrelic.core.ext.TAG
import com.newrelic.core.favorites.FavoritesManager
import com.newrelic.core.link.AppShortcutManager
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import data.DataLoaded
import data.ErrorState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.errors.model.AlertableEntityTopBarData
import okio.Buffer
import java.lang.reflect.Type

/**
 * The account id comes from the guid when that part parses as a Long, otherwise from the current
 * account.
 */
suspend fun EntityDetailViewModel.fetchEntityData(scope: CoroutineScope) {val accountId = GuidUtil.getAccountIdFromGuid(entityGuid)?.toLongOrNull()
            ?: accountProvider.getCurrentAccount()!!.id
        val guidObj = GuidUtil.getDecodedFromGuid(entityGuid)
        // For example, domain "APM" and type "APPLICATION" give "APM_APPLICATION"; an undecodable
        // guid gives an empty string.
        val domainType = guidObj?.let { "${it.domain}_${it.type}" } ?: ""

        val data = entityDao.getEntityWithOverviewVisualizations(
            accountId = accountId,
            guid = entityGuid,
            time = timeRange,
            updatedVariables = chartMap
        )

        data.onFailure {
            if (supportsTimePicker()) {
                AnalyticsEvents.limiter.reportEntityType(domainType)
            }
            uiState.value = ErrorState
        }
        // onFailure does not end the function, so this return is what keeps getOrThrow below from
        // throwing.
        if (data.isFailure) return

        val pair = data.getOrThrow()
        val (payload, results) = pair

        LogInstrumentation.d(scope.TAG, pair.toString())
        // An empty result list is reported the same way as a failure, but loading continues.
        if (results.isEmpty() && supportsTimePicker()) {
            AnalyticsEvents.limiter.reportEntityType(domainType)
        }


        // The label uses the lowercased type, so "APPLICATION" becomes "Entity application
        // detail".
        AnalyticsEvents2.recordEvent(
            MobileBreadcrumb(
                "Explorer",
                "Entity ${payload.type.lowercase()} detail"
            )
        )

        // A failure here is ignored, and pendingItems keeps its previous value.
        val teamData = entityDao.getRelatedTeamEntity(entityGuid, chartMap)
        teamData.onSuccess {
            pendingItems = it
        }

        // All UI-facing writes below happen on the main dispatcher.
        withContext(Dispatchers.Main) {
            // Create the top bar data for the UI state
            val entity: Entity = payload

            val displayName = entity.name
            // Only alertable and summary-metric entities carry a severity; every other entity gets
            // NONE.
            val topBar: AlertableEntityTopBarData = when (entity) {
                is Entity.AlertableEntity -> {
                    AlertableEntityTopBarData(
                        title = displayName,
                        subTitle = null,
                        alertSeverity = entity.alertSeverity
                    )

                }

                is Entity.SummaryMetricEntity -> {
                    AlertableEntityTopBarData(
                        title = displayName,
                        subTitle = null,
                        alertSeverity = entity.alertSeverity
                    )
                }

                else -> {
                    AlertableEntityTopBarData(
                        title = displayName,
                        subTitle = null,
                        alertSeverity = AlertSeverity.NONE

                    )
                }
            }

            uiStateHolder.value = topBar

            loadedEntityRelatedData = results
            // DataLoaded below reads this with !!, so it must be assigned first.
            activeTimeRangeHolder = payload
            val currentEntityGuid = entityGuid
            // The recent-favorites list is only kept for entities that are favorites.
            if (favoritesManager.isFavorite(currentEntityGuid)) {
                val recent = dashboardManager.recentFavoritesOpened
                // An unparseable stored string yields null, which is treated as an empty history.
                val safeList = JsonParsingUtil.toList( recent,
                    FavoritesManager.FavoriteAppShortcut::class.java
                ) ?: emptyList()


                val mutableList = safeList.toMutableList()
                // Any earlier copy of this shortcut is removed before it is appended again.
                val shortcut = FavoritesManager.FavoriteAppShortcut(currentEntityGuid, payload.name)
                mutableList.removeAll { it == shortcut }
                // New entries go at the end, so takeLast drops the oldest; with a cap of 4 and
                // four other entries stored, the first one is dropped.
                mutableList.add(shortcut)
                // Keep at most MAX_SHORTCUT_COUNT shortcuts
                val limitedList = mutableList.takeLast(AppShortcutManager.MAX_SHORTCUT_COUNT)

                // This placeholder is what gets stored if serialization runs out of memory.
                var json = """{"error": "JSON too large to serialize"}"""
                try {
                    val buffer = Buffer()
                    val writer = JsonWriter.of(buffer)
                    writer.setIndent("  ")
                    // The adapter is built for the raw List type, and KotlinJsonAdapterFactory is
                    // added last to serialize the shortcut objects.
                    Moshi.Builder().addLast(KotlinJsonAdapterFactory()).build()
                        .adapter<List<*>>(List::class.java as Type)
                        .toJson(writer, limitedList)
                    json = buffer.readUtf8()
                } catch (e: OutOfMemoryError) {
                    // Keep the error placeholder when the list is too large to serialize
                }
                // The stored value is replaced even when it is the placeholder.
                dashboardManager.recentFavoritesOpened = json

            }
            // A copy of the results is passed, so later changes to the list do not reach the UI
            // state.
            uiState.value = DataLoaded(loadedEntityRelatedData.toMutableList(),timeRange,entityGuid,activeTimeRangeHolder!!)
        }
    }
