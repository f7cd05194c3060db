/*
 * Defines a worker that does no work and reports success at once; the widget receiver enqueues it
 * as deferred one-time work.
 */
package com.newrelic.feature.homescreen.ui.synthetics.configurable

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class DummyWidgetWorker(
    appContext: Context,
    workerParams: WorkerParameters
) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return Result.success();
    }
}
