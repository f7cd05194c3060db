package com.newrelic.feature.homescreen.ui.servicelevels.configurable

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

// Placeholder worker that does no work and always succeeds
class DummyWidgetWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {
    /**
     * The receiver enqueues this with a 3650-day delay; running it changes nothing.
     */
    override suspend fun doWork(): Result {
        return Result.success()
    }
}
