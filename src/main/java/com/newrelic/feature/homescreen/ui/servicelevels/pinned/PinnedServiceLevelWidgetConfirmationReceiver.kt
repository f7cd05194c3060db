/*
 * Handles the broadcast that follows a pin-widget request. It shows a toast, builds a
 * ServiceLevelWidgetConfigState from the intent extras, and merges that state into the JSON
 * ConfigData map kept in shared preferences, keyed by widget id. It then sends a WORK broadcast to
 * ServiceLevelPinnedWidgetReceiver, which reads the same map back, so the write has to finish
 * before the broadcast goes out.
 */
package com.newrelic.feature.homescreen.ui.servicelevels.pinned

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import androidx.core.content.edit
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.domain.homescreen.servicelevel.ConfigData
import com.newrelic.domain.homescreen.servicelevel.ServiceLevelWidgetConfigState

class PinnedServiceLevelWidgetConfirmationReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Toast.makeText(
            context, "Service level widget pinned. Checkout your homescreen.",
            Toast.LENGTH_SHORT
        ).show()
        // -1 marks a missing widget id; such an id is still stored and forwarded, but the WORK
        // handler ignores ids <= 0.
        val appWidgetId = intent.getIntExtra(
            AppWidgetManager.EXTRA_APPWIDGET_ID,
            -1
        )

        // -1L marks a missing user id, and the same holds for the account id below.
        val userId =
            intent.getLongExtra("extras_user_id_key", -1L)
        val accountId =
            intent.getLongExtra("notification_account_id", -1L)
        val isPinWidgetTriggeredFromStagingAccount =
            intent.getBooleanExtra("extras_is_staging_environment", false)
        // The region falls back to us01 when the extra is absent.
        val regionCode =
            intent.getStringExtra("extras_region_code_key") ?: "us01"

        val serviceLevelGuid =
            intent.getStringExtra("extras_service_level_guid_key") ?: ""

        val serviceLevelConfigState = ServiceLevelWidgetConfigState(
            appWidgetId,
            userId,
            accountId,
            isPinWidgetTriggeredFromStagingAccount,
            regionCode,
            serviceLevelGuid
        )

        val gson = Gson()
        val sharedPref = context.getSharedPreferences(
            "com.newrelic.feature.homescreen.pinned.servicelevels.config",
            Context.MODE_PRIVATE
        )

        //Fetch the already stored configuration , update the new configuration stored and commit it.
        val storedConfig = sharedPref.getString(
            "pinnedServiceLevelConfig",
            null
        )
        // The whole map is read, one entry is added, and the map is written back, so entries for
        // other widget ids survive. For example, widget 42 is stored under
        // pinnedServiceLevelConfig|42, and pinning that id again overwrites the entry. A missing
        // or empty string starts a fresh ConfigData.
        val mergedCurrentConfig = if (!storedConfig.isNullOrEmpty()) {
            GsonInstrumentation.fromJson(
                gson,
                storedConfig,
                ConfigData::class.java
            )
        } else {
            ConfigData()
        }

        // apply config state for this app widget id and save to shared prefs with a sync commit.
        mergedCurrentConfig.configMap["pinnedServiceLevelConfig|$appWidgetId"] = serviceLevelConfigState
        // A synchronous commit puts the merged JSON on disk before the sendBroadcast below, and
        // the receiver's WORK handling reads this same preference key.
        sharedPref.edit(commit = true) {
            putString(
                "pinnedServiceLevelConfig",
                GsonInstrumentation.toJson(gson, mergedCurrentConfig)
            )
        }

        // This is an explicit intent with the action WORK;
        // ServiceLevelPinnedWidgetReceiver.onReceive acts only on that action with a positive
        // widget id, logging a Create event and scheduling the periodic work.
        val workIntent =
            Intent(
                context,
                ServiceLevelPinnedWidgetReceiver::class.java
            ).setAction("WORK")
        workIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        workIntent.putExtra("ServiceLevelWidgetConfigStateKey", serviceLevelConfigState)
        context.sendBroadcast(workIntent)
    }
}
