// Stand-in for androidx.work.ListenableWorker (+ Result), Worker, CoroutineWorker, WorkerParameters and
// ForegroundInfo: the worker classes WorkManager instantiates and runs. CoroutineWorker.doWork runs on
// Dispatchers.Default; setForeground posts the ForegroundInfo's notification while the work runs.
package androidx.work

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.UUID

class WorkerParameters internal constructor(
    val id: UUID,
    val inputData: Data,
    val tags: Set<String>,
    val runAttemptCount: Int,
)

class ForegroundInfo @JvmOverloads constructor(
    val notificationId: Int,
    val notification: Notification,
    val foregroundServiceType: Int = 0,
)

abstract class ListenableWorker(appContext: Context, private val workerParams: WorkerParameters) {
    val applicationContext: Context = appContext.applicationContext ?: appContext
    val id: UUID get() = workerParams.id
    val inputData: Data get() = workerParams.inputData
    val tags: Set<String> get() = workerParams.tags
    val runAttemptCount: Int get() = workerParams.runAttemptCount

    @Volatile
    var isStopped: Boolean = false
        private set

    @Volatile
    internal var foregroundNotificationId: Int? = null

    /** Runs the work to completion; called by WorkManager on a background thread. */
    internal abstract suspend fun runWork(): Result

    internal fun markStopped() { isStopped = true; onStopped() }

    open fun onStopped() {}

    internal fun showForeground(info: ForegroundInfo) {
        val nm = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        nm.notify(info.notificationId, info.notification)
        foregroundNotificationId = info.notificationId
    }

    abstract class Result internal constructor(val outputData: Data) {
        class Success internal constructor(outputData: Data) : Result(outputData) { override fun toString() = "Success" }
        class Failure internal constructor(outputData: Data) : Result(outputData) { override fun toString() = "Failure" }
        class Retry internal constructor() : Result(Data.EMPTY) { override fun toString() = "Retry" }

        companion object {
            @JvmStatic fun success(): Result = Success(Data.EMPTY)
            @JvmStatic fun success(outputData: Data): Result = Success(outputData)
            @JvmStatic fun failure(): Result = Failure(Data.EMPTY)
            @JvmStatic fun failure(outputData: Data): Result = Failure(outputData)
            @JvmStatic fun retry(): Result = Retry()
        }
    }
}

/** Synchronous worker: doWork runs on WorkManager's background executor. */
abstract class Worker(context: Context, workerParams: WorkerParameters) : ListenableWorker(context, workerParams) {
    abstract fun doWork(): Result

    open fun getForegroundInfo(): ForegroundInfo =
        throw IllegalStateException("Expedited WorkRequests require a Worker to provide an implementation for getForegroundInfo()")

    fun setForegroundAsync(foregroundInfo: ForegroundInfo) = showForeground(foregroundInfo)

    override suspend fun runWork(): Result = doWork()
}

abstract class CoroutineWorker(appContext: Context, params: WorkerParameters) : ListenableWorker(appContext, params) {
    abstract suspend fun doWork(): Result

    open suspend fun getForegroundInfo(): ForegroundInfo =
        throw IllegalStateException("Not implemented")

    suspend fun setForeground(foregroundInfo: ForegroundInfo) = showForeground(foregroundInfo)

    override suspend fun runWork(): Result = withContext(Dispatchers.Default) { doWork() }
}
