/*
 * Handles the broadcast sent once an issue widget is pinned. It builds a config from the intent
 * extras, using defaults where an extra is missing, and merges it into the JSON map of widget
 * configs kept in shared preferences. It then forwards the config to IssuePinnedWidgetReceiver
 * with action WORK.
 */
package com.newrelic.feature.homescreen.ui.issues.pinned

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.common.date.NRTime
import com.newrelic.domain.homescreen.issue.ConfigData
import com.newrelic.domain.homescreen.issue.IssueWidgetConfigState

class IssueWidgetPinnedReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        Toast.makeText(context, "Active issues widget pinned. Checkout your homescreen.", Toast.LENGTH_SHORT).show()
        // A missing widget id becomes -1, so the config is stored under "pinnedIssueConfig|-1".
        // The user and account ids also default to -1.
        val appWidgetId = intent.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, -1)
        val userId = intent.getLongExtra("extras_user_id_key", -1)
        val accountId = intent.getLongExtra("notification_account_id", -1)
        val isStaging = intent.getBooleanExtra("extras_is_staging_environment", false)
        val regionCode = intent.getStringExtra("extras_region_code_key") ?: "us01"
        // Without a time extra, the query range comes from the default entity-detail NRQL since
        // clause.
        val nrTimeNrqlString = intent.getStringExtra("extras_nr_time_key") ?: NRTime.ENTITY_DETAIL_DEFAULT_TIME.getNrqlSinceFromClause(false)
        val tempIssueWidgetConfigState = IssueWidgetConfigState(appWidgetId, userId, accountId, isStaging, regionCode, nrTimeNrqlString)
        val gson = Gson()
        val sharedPref = context.getSharedPreferences(
            "com.newrelic.feature.homescreen.pinned.issues.config",
            Context.MODE_PRIVATE,
        )
        val json = sharedPref.getString("pinnedIssueConfig", null)
        val configData: ConfigData =
            if (json.isNullOrEmpty()) ConfigData() else GsonInstrumentation.fromJson(gson, json, ConfigData::class.java)
        // Writing to this key replaces any earlier entry for the same widget id, so pinning the
        // same widget again keeps only the latest config.
        configData.configMap["pinnedIssueConfig|$appWidgetId"] = tempIssueWidgetConfigState
        with(context.getSharedPreferences("com.newrelic.feature.homescreen.pinned.issues.config", Context.MODE_PRIVATE).edit()) {
            val newJson = GsonInstrumentation.toJson(gson, configData)
            putString("pinnedIssueConfig", newJson)
            // commit writes synchronously, so the updated map is saved before the broadcast below
            // is sent.
            commit()
        }
        val newIntent = Intent(context, IssuePinnedWidgetReceiver::class.java).apply {
            action = "WORK"
            putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
            putExtra("IssueWidgetConfigStateKey", tempIssueWidgetConfigState)
        }
        context.sendBroadcast(newIntent)
    }
}
