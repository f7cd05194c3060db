package com.newrelic.feature.homescreen.ui.visualization.pinned

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

/**
 * Enqueued from onEnabled with a ten-year delay, and its result carries no data.
 */
class PinnedVizDummyWidgetWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        // This is a dummy worker and immediately returns a successful result
        return Result.success()
    }
}
