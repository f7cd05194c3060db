// Stand-in for androidx.work.WorkRequest, OneTimeWorkRequest(Builder) and PeriodicWorkRequest(Builder):
// what to run (the worker class) and how (input data, constraints, delay, backoff, period).
package androidx.work

import java.time.Duration
import java.util.UUID
import java.util.concurrent.TimeUnit

abstract class WorkRequest internal constructor(
    val id: UUID,
    internal val workerClassName: String,
    internal val inputData: Data,
    internal val constraints: Constraints,
    internal val initialDelayMillis: Long,
    internal val backoffPolicy: BackoffPolicy,
    internal val backoffDelayMillis: Long,
    internal val expedited: OutOfQuotaPolicy?,
    val tags: Set<String>,
) {
    /** Repeat interval for periodic work, 0 for one-time work. */
    internal open val intervalMillis: Long get() = 0L

    val stringId: String get() = id.toString()

    abstract class Builder<B : Builder<B, W>, W : WorkRequest> internal constructor(workerClass: Class<out ListenableWorker>) {
        internal val workerClassName: String = workerClass.name
        internal var inputData: Data = Data.EMPTY
        internal var constraints: Constraints = Constraints.NONE
        internal var initialDelayMillis = 0L
        internal var backoffPolicy = BackoffPolicy.EXPONENTIAL
        internal var backoffDelayMillis = DEFAULT_BACKOFF_DELAY_MILLIS
        internal var expedited: OutOfQuotaPolicy? = null
        internal val tags = linkedSetOf(workerClass.name)

        @Suppress("UNCHECKED_CAST")
        private fun self(): B = this as B

        fun setInputData(inputData: Data): B { this.inputData = inputData; return self() }
        fun setConstraints(constraints: Constraints): B { this.constraints = constraints; return self() }
        fun setInitialDelay(duration: Long, timeUnit: TimeUnit): B { initialDelayMillis = timeUnit.toMillis(duration); return self() }
        fun setInitialDelay(duration: Duration): B { initialDelayMillis = duration.toMillis(); return self() }
        fun setBackoffCriteria(backoffPolicy: BackoffPolicy, backoffDelay: Long, timeUnit: TimeUnit): B {
            this.backoffPolicy = backoffPolicy
            backoffDelayMillis = timeUnit.toMillis(backoffDelay).coerceIn(MIN_BACKOFF_MILLIS, MAX_BACKOFF_MILLIS)
            return self()
        }
        fun setBackoffCriteria(backoffPolicy: BackoffPolicy, duration: Duration): B =
            setBackoffCriteria(backoffPolicy, duration.toMillis(), TimeUnit.MILLISECONDS)
        fun setExpedited(policy: OutOfQuotaPolicy): B { expedited = policy; return self() }
        fun addTag(tag: String): B { tags += tag; return self() }

        abstract fun build(): W
    }

    companion object {
        const val DEFAULT_BACKOFF_DELAY_MILLIS = 30_000L
        const val MIN_BACKOFF_MILLIS = 10_000L
        const val MAX_BACKOFF_MILLIS = 5 * 60 * 60 * 1000L
    }
}

class OneTimeWorkRequest private constructor(b: Builder) : WorkRequest(
    UUID.randomUUID(), b.workerClassName, b.inputData, b.constraints, b.initialDelayMillis,
    b.backoffPolicy, b.backoffDelayMillis, b.expedited, b.tags.toSet(),
) {
    class Builder(workerClass: Class<out ListenableWorker>) : WorkRequest.Builder<Builder, OneTimeWorkRequest>(workerClass) {
        /**
         * This build checks nothing and always returns a request; WorkManager's build throws
         * IllegalArgumentException when an expedited request has an initial delay or requires
         * device idle.
         */
        override fun build(): OneTimeWorkRequest = OneTimeWorkRequest(this)
    }

    companion object {
        @JvmStatic fun from(workerClass: Class<out ListenableWorker>): OneTimeWorkRequest = Builder(workerClass).build()
    }
}

class PeriodicWorkRequest private constructor(b: Builder) : WorkRequest(
    UUID.randomUUID(), b.workerClassName, b.inputData, b.constraints, b.initialDelayMillis,
    b.backoffPolicy, b.backoffDelayMillis, b.expedited, b.tags.toSet(),
) {
    override val intervalMillis: Long = b.repeatIntervalMillis

    class Builder : WorkRequest.Builder<Builder, PeriodicWorkRequest> {
        internal val repeatIntervalMillis: Long

        constructor(workerClass: Class<out ListenableWorker>, repeatInterval: Duration) : super(workerClass) {
            repeatIntervalMillis = maxOf(repeatInterval.toMillis(), MIN_PERIODIC_INTERVAL_MILLIS)
        }

        constructor(workerClass: Class<out ListenableWorker>, repeatInterval: Long, repeatIntervalTimeUnit: TimeUnit) : super(workerClass) {
            repeatIntervalMillis = maxOf(repeatIntervalTimeUnit.toMillis(repeatInterval), MIN_PERIODIC_INTERVAL_MILLIS)
        }

        /**
         * This build accepts a request on which setExpedited was called; WorkManager's periodic
         * builder throws IllegalArgumentException there, because periodic work cannot be
         * expedited.
         */
        override fun build(): PeriodicWorkRequest = PeriodicWorkRequest(this)
    }

    companion object {
        const val MIN_PERIODIC_INTERVAL_MILLIS = 15 * 60 * 1000L
    }
}

inline fun <reified W : ListenableWorker> OneTimeWorkRequestBuilder(): OneTimeWorkRequest.Builder =
    OneTimeWorkRequest.Builder(W::class.java)

inline fun <reified W : ListenableWorker> PeriodicWorkRequestBuilder(repeatInterval: Duration): PeriodicWorkRequest.Builder =
    PeriodicWorkRequest.Builder(W::class.java, repeatInterval)

inline fun <reified W : ListenableWorker> PeriodicWorkRequestBuilder(repeatInterval: Long, repeatIntervalTimeUnit: TimeUnit): PeriodicWorkRequest.Builder =
    PeriodicWorkRequest.Builder(W::class.java, repeatInterval, repeatIntervalTimeUnit)
