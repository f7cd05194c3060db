/*
 * Asks the launcher to pin a home-screen widget for the service level the view model currently
 * shows. It reads the current user, account, environment and region, plus the entity GUID, from
 * the view model. It then looks through this app's widget providers for any whose class name
 * contains ServiceLevelPinnedWidgetReceiver. For each match it builds one bundle of those values
 * and a broadcast PendingIntent aimed at PinnedServiceLevelWidgetConfirmationReceiver, so the
 * confirmation receiver gets the same extras when the pin succeeds.
 */
package com.newrelic.feature.explorer.entitydetail.servicelevel

import android.app.Application
import android.appwidget.AppWidgetManager
import android.content.Intent
import android.app.PendingIntent
import androidx.core.os.bundleOf
import com.newrelic.feature.homescreen.ui.servicelevels.pinned.PinnedServiceLevelWidgetConfirmationReceiver

internal class ServiceLevelRouteShareWidget(
    private val viewModel: ServiceLevelViewModel
) {

    // Asks the launcher to pin the service level widget for the current user, account and service level.
    operator fun invoke() {
        with(viewModel) {
            val applicationContext = getApplication<Application>().applicationContext
            val currentUserAndAccountId = accountProvider.getCurrentUserAndAccountId()

            val entityGuid = getEntityGuid()
            val appWidgetManager: AppWidgetManager = AppWidgetManager.getInstance(applicationContext)

            // If no provider matches, nothing is requested; if several match, each one gets its
            // own pin request.
            for (info in appWidgetManager.getInstalledProvidersForPackage(
                applicationContext.packageName,
                null
            )) {
                // This is a case-sensitive substring test on the provider's class name, so
                // renaming that receiver class makes the loop request nothing.
                if (info.provider.className.contains(
                        "ServiceLevelPinnedWidgetReceiver",
                        ignoreCase = false
                    )
                ) {
                    // The same bundle is handed to requestPinAppWidget and copied into the
                    // callback intent. Its keys are plain strings, so any reader must use exactly
                    // these spellings.
                    val extras = bundleOf(
                        "extras_user_id_key" to currentUserAndAccountId.userId,
                        "notification_account_id" to currentUserAndAccountId.accountId,
                        "extras_is_staging_environment" to currentUserAndAccountId.environment.isStaging,
                        "extras_region_code_key" to currentUserAndAccountId.regionCode,
                        "extras_service_level_guid_key" to entityGuid
                    )

                    val intent =
                        Intent(
                            applicationContext,
                            PinnedServiceLevelWidgetConfirmationReceiver::class.java
                        )
                    intent.putExtras(extras)

                    // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent for this
                    // receiver and replaces its extras on each request. FLAG_MUTABLE lets the
                    // system add its own extras when it sends the callback.
                    val alarmIntent =
                        PendingIntent.getBroadcast(
                            applicationContext,
                            0,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE
                        )
                    // The platform may ask the user to confirm. It sends alarmIntent only if the
                    // widget is actually pinned.
                    AppWidgetManager.getInstance(applicationContext)
                        .requestPinAppWidget(info.provider, extras, alarmIntent)
                }
            }
        }
    }
}
