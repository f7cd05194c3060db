/*
 * Handles the broadcast that confirms a synthetic monitor widget was pinned. It shows a toast,
 * then builds a SyntheticWidgetConfigState from the intent extras, using a fallback value for each
 * extra that is missing. It saves that state in shared preferences. The saved value is a single
 * Gson-serialized ConfigData whose configMap keeps one entry per widget id, so every call reads,
 * updates and rewrites the whole map. After the write, it sends a WORK broadcast to
 * PinnedSyntheticWidgetReceiver with the widget id and the state.
 */
package com.newrelic.feature.homescreen.ui.synthetics.pinned

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.google.gson.Gson
import com.newrelic.common.date.NRTime
import com.newrelic.domain.homescreen.synthetic.ConfigData
import com.newrelic.domain.homescreen.synthetic.SyntheticWidgetConfigState

class PinnedSyntheticsWidgetConfirmationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Toast.makeText(
            context,
            "Synthetics monitor widget pinned. Checkout your homescreen.",
            Toast.LENGTH_SHORT
        ).show()

        // -1 stands in when the extra is absent, and then becomes part of the map key below.
        val id = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)

        val accountId = intent.getLongExtra("notification_account_id", -1)

        val userId = intent.getLongExtra("extras_user_id_key", -1)

        val isStagingData =
            intent.getBooleanExtra("extras_is_staging_environment", false)

        val regionCode = intent.getStringExtra("extras_region_code_key") ?: "us01"

        val nrTimeWindow =
            intent.getStringExtra("extras_nr_time_key")
                ?: NRTime.ENTITY_DETAIL_DEFAULT_TIME.getNrqlSinceFromClause(false)

        val widgetTitle = intent.getStringExtra("title_key") ?: "Monitor"

        // A missing GUID gives a list with one empty string, not an empty list.
        val entityGuid = intent.getStringExtra("entityGuid") ?: ""

        val accountName = intent.getStringExtra("current_account")

        val deepLink = intent.getStringExtra("deep_link_key")

        val state = SyntheticWidgetConfigState(
            id,
            userId,
            accountName,
            accountId,
            isStagingData,
            regionCode,
            listOf(entityGuid),
            widgetTitle,
            deepLink
        )

        val localState = state.copy(id)

        val gson = Gson()

        val preferences =
            context.getSharedPreferences(
                "com.newrelic.feature.homescreen.synthetic.config",
                Context.MODE_PRIVATE
            )
        // null when nothing has been stored yet
        val shared =
            preferences.getString("pinnedSyntheticConfig", null)

        // Both a missing value and an empty stored string start a fresh ConfigData.
        var configData: ConfigData = if (shared.isNullOrEmpty()) {
            ConfigData()
        } else {
            gson.fromJson(shared, ConfigData::class.java)
        }

        // The key is per widget id, so pinning again with the same id replaces the earlier entry.
        configData.configMap["pinnedSyntheticConfig|$id"] = localState
        val editor =
            context.getSharedPreferences(
                "com.newrelic.feature.homescreen.synthetic.config",
                Context.MODE_PRIVATE
            ).edit()
        editor.putString(
            "pinnedSyntheticConfig",
            gson.toJson(configData)
        )
        // commit writes synchronously, so the updated map is persisted before the WORK broadcast
        // below is sent.
        editor.commit()

        val workIntent = Intent(
            context,
            PinnedSyntheticWidgetReceiver::class.java
        ).setAction("WORK")
        workIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        // The broadcast carries state, not localState.
        workIntent.putExtra("SyntheticWidgetConfigStateKey", state)
        context.sendBroadcast(workIntent)
    }
}
