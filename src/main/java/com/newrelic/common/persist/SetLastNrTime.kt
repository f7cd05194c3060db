package com.newrelic.common.persist

import com.google.gson.Gson
import com.newrelic.common.date.NRTime
import com.pribeto.corepreferences.data.RawPreferenceAccessorImpl
import app.prefs.UserPreferenceKeys

suspend fun GlobalPreferencesImpl.setLastNRTime(time: NRTime) {
    // Written with Gson but read back with owner.json, so both must agree on NRTime field names.
    val value = Gson().toJson(time)
    (rawPreferenceAccessor as RawPreferenceAccessorImpl).putValue(UserPreferenceKeys.lastNrtime, value)
}
