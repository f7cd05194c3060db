/*
 * A CoroutineWorker whose doWork returns success at once without doing anything;
 * ServiceLevelPinnedWidgetReceiver keeps one enqueued with a very long delay.
 */
package com.newrelic.feature.homescreen.ui.servicelevels.pinned

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/**
 *
 * Dummy worker which does nothing.
 *
 */
class PinnedServiceLevelDummyWidgetWorker(appContext: Context, params: WorkerParameters) :
    CoroutineWorker(appContext, params) {

    override suspend fun doWork(): Result {
        return Result.success()
    }
}
