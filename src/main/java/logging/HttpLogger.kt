package logging

import com.newrelic.agent.android.instrumentation.LogInstrumentation
import com.newrelic.core.ext.TAG
import okhttp3.logging.HttpLoggingInterceptor

/**
 * Writes the lines HttpLoggingInterceptor logs to the app's log.
 */
class HttpLogger : HttpLoggingInterceptor.Logger {
    override fun log(message: String) {
        LogInstrumentation.d(TAG, message)
    }
}
