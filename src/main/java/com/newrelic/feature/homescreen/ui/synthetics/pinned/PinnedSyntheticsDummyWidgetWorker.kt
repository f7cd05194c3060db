/*
 * Completes immediately with success on every run, without doing any work or touching widget
 * state.
 */
package com.newrelic.feature.homescreen.ui.synthetics.pinned

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters

class PinnedSyntheticsDummyWidgetWorker(appContext: Context, workerParams: WorkerParameters) :
    CoroutineWorker(appContext, workerParams) {

    override suspend fun doWork(): Result {
        return Result.success()
    }
}
