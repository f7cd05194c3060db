/*
 * Singleton activity-result handler that ignores every result, including null.
 */
package com.newrelic.feature.entity.host.process

import androidx.activity.result.ActivityResult

internal object LauncherResultCallback : Function1<ActivityResult?, Unit> {
    override fun invoke(result: ActivityResult?) {}
}
