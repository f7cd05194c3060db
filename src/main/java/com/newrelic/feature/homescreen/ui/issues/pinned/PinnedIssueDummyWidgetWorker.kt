/*
 * A worker that does nothing and reports success right away.
 */
package com.newrelic.feature.homescreen.ui.issues.pinned

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class PinnedIssueDummyWidgetWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {
    override suspend fun doWork(): Result = Result.success()
}
