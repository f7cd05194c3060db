/*
 * Gson-encodes the time and stores it under lastNrtime; null becomes the text "null", which
 * LastNrTimeCollector reads back as a default NRTime.
 */
package com.newrelic.common.persist

import com.google.gson.Gson
import com.newrelic.common.date.NRTime
import preferences.PreferenceStore
import app.prefs.UserPreferenceKeys

suspend fun PreferenceStore.saveLastNRTime(time: NRTime?) {
    val value = Gson().toJson(time)
    putValue(UserPreferenceKeys.lastNrtime, value)
}
