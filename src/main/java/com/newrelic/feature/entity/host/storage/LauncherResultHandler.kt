/*
 * Acts as one shared activity-result callback whose invoke takes the result and does nothing with
 * it.
 */
package com.newrelic.feature.entity.host.storage

import androidx.activity.result.ActivityResult

@Suppress("PrivatePropertyName")
internal object LauncherResultHandler : (ActivityResult) -> Unit {
    override fun invoke(result: ActivityResult) {
    }
}
