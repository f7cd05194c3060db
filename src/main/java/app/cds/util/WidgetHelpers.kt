package app.cds.util

import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.cds.response.CdsWidgetResponse
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.cds.response.WidgetConfigData
import com.newrelic.core.nrql.domain.NrqlQuery
import java.util.ServiceLoader
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.yield

/**
 * Helper functions for widgets, flows and coroutines.
 */
abstract class WidgetHelpers {

    companion object {

        /**
         * Combines three flows with the given transform.
         */
        @JvmStatic
        fun <T1, T2, T3, R> combineFlows(first: Flow<T1>, second: Flow<T2>, third: Flow<T3>, transform: suspend (T1, T2, T3) -> R): Flow<R> {
            // The flows are combined in argument order: first, second, third.
            return combine(first, second, third, transform)
        }

        /**
         * Create a widget from a CDS widget response
         *
         * @param response The CDS widget response
         * @param visualizationType The visualization type
         * @return The widget built from the response
         */
        @JvmStatic
        fun createWidget(response: CdsWidgetResponse, visualizationType: VisualizationType): Widget {

            // Yields the account name plus a newline, or empty when metadata or name is null, so
            // the title starts with "Prod\n" for account "Prod".
            val accountName = response.metadata?.account_name?.let { "$it\n" }.orEmpty()

            // Both id and visualization_type take the same visualizationId.
            @Suppress("UNCHECKED_CAST")
            return Widget(
                widgetId = visualizationType.visualizationId,
                title = accountName + visualizationType.displayName(),
                visualizationId = visualizationType.visualizationId,
                data = WidgetConfigData(
                    nrql = listOf(
                        NrqlQuery(
                            response.metadata?.nrqlQuery.orEmpty(),
                            response.account_id,
                        )
                    )
                ),
                rawConfiguration = response.raw as Map<String, Any>,
            )
        }

        /**
         * Passes the exception to every registered handler, then to the current thread's
         * uncaught exception handler.
         */
        @JvmStatic
        fun handleCoroutineException(context: CoroutineContext, exception: Throwable) {
            // A failing handler is reported to the thread's uncaught handler, and the loop still
            // continues to the remaining handlers.
            for (handler in ServiceLoader.load(CoroutineExceptionHandler::class.java, CoroutineExceptionHandler::class.java.classLoader)) {
                try {
                    handler.handleException(context, exception)
                } catch (handlerError: Throwable) {
                    // If a handler rethrows the original exception, it is reported as is rather
                    // than wrapped.
                    val reported = if (exception === handlerError) {
                        exception
                    } else {
                        RuntimeException("Exception while trying to handle coroutine exception", handlerError).also {
                            it.addSuppressed(exception)
                        }
                    }
                    val thread = Thread.currentThread()
                    thread.uncaughtExceptionHandler.uncaughtException(thread, reported)
                }
            }
            // Attaching the context diagnostic is best effort; any failure is ignored so the
            // exception still reaches the uncaught handler.
            try {
                exception.addSuppressed(RuntimeException(context.toString()))
            } catch (ignored: Throwable) {
            }
            // The exception always reaches the current thread's uncaught handler, even after every
            // registered handler ran.
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
        }

        /**
         * Yields the thread (or pool) of the current dispatcher to other coroutines once.
         */
        @JvmStatic
        suspend fun yieldOnce() {
            yield()
        }
    }
}
