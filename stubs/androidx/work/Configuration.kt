// Stand-in for androidx.work.Configuration (+ Provider) and WorkerFactory: an Application implementing
// Configuration.Provider can give WorkManager a WorkerFactory; workers it doesn't create (null) are
// instantiated by reflection with (Context, WorkerParameters).
package androidx.work

import android.content.Context

abstract class WorkerFactory {
    abstract fun createWorker(appContext: Context, workerClassName: String, workerParameters: WorkerParameters): ListenableWorker?
}

class Configuration private constructor(val workerFactory: WorkerFactory?) {
    interface Provider {
        val workManagerConfiguration: Configuration
    }

    class Builder {
        private var factory: WorkerFactory? = null
        fun setWorkerFactory(workerFactory: WorkerFactory): Builder = apply { factory = workerFactory }
        fun build(): Configuration = Configuration(factory)
    }
}
