/*
 * Asks the home screen to pin the issue widget, preloaded with the current user, account, staging
 * flag, region and default time range. It walks the widget providers installed for this app's
 * package. For each provider whose class name contains IssuePinnedWidgetReceiver, it builds one
 * bundle. That bundle serves as the pin request's extras and as the extras of a success broadcast
 * to IssueWidgetPinnedReceiver.
 */
package com.newrelic.feature.alert.compose

import android.app.Application
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Intent
import androidx.core.os.bundleOf
import com.newrelic.common.date.NRTime
import com.newrelic.feature.homescreen.ui.issues.pinned.IssueWidgetPinnedReceiver

internal class AlertsRoutePinWidget(
    private val viewModel: AlertsViewModel
) : () -> Unit {
    override fun invoke() {
        val context = viewModel.getApplication<Application>().applicationContext
        val currentUserAndAccountId = viewModel.accountProvider.getCurrentUserAndAccountId()
        // Computed once before the loop, so every matching provider gets the same since clause.
        val defaultNrTime = NRTime.ENTITY_DETAIL_DEFAULT_TIME.getNrqlSinceFromClause(false)

        AppWidgetManager.getInstance(context)
            .getInstalledProvidersForPackage(context.packageName, null)
            .forEach { providerInfo ->
                if (providerInfo.provider.className.contains("IssuePinnedWidgetReceiver")) {
                    val bundle = bundleOf(
                        "extras_user_id_key" to currentUserAndAccountId.userId,
                        "notification_account_id" to currentUserAndAccountId.accountId,
                        "extras_is_staging_environment" to currentUserAndAccountId.environment.isStaging,
                        "extras_region_code_key" to currentUserAndAccountId.regionCode,
                        "extras_nr_time_key" to defaultNrTime
                    )
                    // Broadcast sent once the widget has been pinned
                    val successCallback = Intent(
                        context,
                        IssueWidgetPinnedReceiver::class.java
                    ).apply { putExtras(bundle) }

                    // Request code 0 with FLAG_UPDATE_CURRENT makes repeat calls reuse one
                    // PendingIntent, replacing its extras with the latest bundle.
                    val pendingIntent = PendingIntent.getBroadcast(
                        context, 0, successCallback,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                    )

                    AppWidgetManager.getInstance(context)
                        .requestPinAppWidget(providerInfo.provider, bundle, pendingIntent)
                }
            }
    }
}
