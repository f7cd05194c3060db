package com.newrelic.feature.entity.host.system

import androidx.activity.result.ActivityResult

// The result of the share sheet is ignored.
internal object ShareLauncherCallback : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {}
}
