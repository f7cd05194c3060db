/*
 * Runs when the user saves. The steps are in order: stamp the view model's current configuration
 * with the widget id and deep link, merge it into the JSON map kept in private shared preferences,
 * report success to the launcher, broadcast the same state to the widget receiver, then close the
 * activity. setResult has to come before finish, or the launcher does not get the result.
 */
package com.newrelic.feature.homescreen.ui.synthetics.configurable

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.core.link.DeepLinks
import com.newrelic.domain.homescreen.synthetic.ConfigData

/**
 * Stores the widget's configuration, returns the result to the launcher and asks the widget receiver to refresh.
 */
internal class SaveConfigAction internal constructor(
    private val activity: SyntheticWidgetConfigurationActivity,
    private val appWidgetId: Int,
    private val viewModel: SyntheticWidgetConfigurationViewModel
) : () -> Unit {
    override fun invoke() {
        val configState = viewModel.configState
        // The copy replaces only the widget id and the deep link. The view model's own configState
        // object is left as it was.
        val updatedState = configState.copy(
            appWidgetId = appWidgetId, deepLink = DeepLinks.entityTypeLink(
                "SYNTH",
                "MONITOR",
                "Synthetic monitors"
            )
        )
        val gson = Gson()
        val configData: ConfigData
        val preferences = activity.getSharedPreferences(
            "com.newrelic.feature.homescreen.synthetic.config",
            Context.MODE_PRIVATE
        )
        val prefsConfigExists = preferences.getString("configurableSyntheticConfig", null)
        // A missing or empty stored string starts a fresh ConfigData, so the first widget that is
        // saved creates the map.
        val loadedConfigData: ConfigData =
            if (prefsConfigExists != null && prefsConfigExists.isNotEmpty()) {
                GsonInstrumentation.fromJson(
                    gson,
                    prefsConfigExists,
                    ConfigData::class.java
                )
            } else {
                ConfigData()
            }
        // Each widget has its own entry in the map. For example, id 42 is stored under
        // configurableSyntheticConfig|42. Saving again overwrites that entry and keeps the entries
        // of other widgets.
        loadedConfigData.configMap["configurableSyntheticConfig|" + appWidgetId] =
            updatedState
        configData = loadedConfigData
        val prefs = activity.getSharedPreferences(
            "com.newrelic.feature.homescreen.synthetic.config",
            Context.MODE_PRIVATE
        )
        val editor: SharedPreferences.Editor = prefs.edit()
        editor.putString(
            "configurableSyntheticConfig",
            GsonInstrumentation.toJson(gson, configData)
        )
        // commit writes synchronously, so the JSON is stored before the receiver is notified
        // below.
        editor.commit()
        val resultValue = Intent()
        // Returning RESULT_OK with the widget id tells the widget host that configuration
        // succeeded.
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        resultValue.putExtra("SyntheticWidgetConfigStateKey", updatedState)
        activity.setResult(Activity.RESULT_OK, resultValue)
        // The explicit intent with action WORK goes straight to the widget receiver and carries
        // the same id and state as the result.
        val intent = Intent(
            activity,
            SyntheticConfigurableWidgetReceiver::class.java
        ).setAction("WORK")
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId)
        intent.putExtra("SyntheticWidgetConfigStateKey", updatedState)
        activity.sendBroadcast(intent)
        activity.finish()
    }
}
