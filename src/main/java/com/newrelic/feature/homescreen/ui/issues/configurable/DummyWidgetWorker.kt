/*
 * Runs as a WorkManager coroutine worker that does nothing and reports success every time it runs.
 */
package com.newrelic.feature.homescreen.ui.issues.configurable

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class DummyWidgetWorker(appContext: Context, workerParams: WorkerParameters) : CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result {
        return Result.success()
    }
}
