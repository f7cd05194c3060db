package app.cds.util

import app.coroutine.CoroutineContextArg
import classref.ClassReference
import com.newrelic.core.cds.VisualizationType
import com.newrelic.core.cds.response.CdsWidgetResponse
import com.newrelic.core.cds.response.Widget
import com.newrelic.core.cds.response.WidgetConfigData
import com.newrelic.core.nrql.domain.NrqlQuery
import common.UnitValue
import continuations.ContinuationSupport
import dispatch.ExceptionHandlers
import dispatch.InterceptedContinuation
import exceptions.ExceptionUtils
import flow.CombinedFlow
import flow.FlowSource
import keys.ActionKey
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.i
import kotlinx.coroutines.flow.o_2
import kotlinx.coroutines.internal.DiagnosticCoroutineContextException
import nodes.Node
import nodes.NodeContext
import scope.YieldMarker
import transform.CombineTransform
import action.KeyedAction
import visitor.Visitor

/**
 * Helper functions for widgets, flows and coroutines.
 */
abstract class WidgetHelpers {

    abstract fun visit(visitor: Visitor, context: NodeContext)

    abstract fun findNode(name: String): Node

    companion object {

        /**
         * Combines three flows with the given transform.
         */
        @JvmStatic
        fun combineFlows(first: o_2<*>, second: o_2<*>, third: o_2<*>, transform: CombineTransform): CombinedFlow {
            // The flows are passed to CombinedFlow in argument order: first, second, third.
            val flows = arrayOf<FlowSource<*>>(first, second, third)
            return CombinedFlow(flows, transform)
        }

        @JvmStatic
        fun createAction(reference: ClassReference, key: ActionKey): KeyedAction {
            return KeyedAction(key)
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
            return Widget(
                id = visualizationType.visualizationId,
                title = accountName + i.n(visualizationType),
                visualization_type = visualizationType.visualizationId,
                config = WidgetConfigData(
                    nrql_queries = listOf(
                        NrqlQuery(
                            response.metadata?.nrqlQuery.orEmpty(),
                            response.account_id,
                        )
                    )
                ),
                raw_configuration = response.raw,
            )
        }

        /**
         * Passes the exception to every registered handler, then to the current thread's
         * uncaught exception handler.
         */
        @JvmStatic
        fun handleCoroutineException(context: CoroutineContextArg, exception: Throwable) {
            // A failing handler is reported to the thread's uncaught handler, and the loop still
            // continues to the remaining handlers.
            for (handler in ExceptionHandlers.handlers) {
                try {
                    handler.handleException(context, exception)
                } catch (handlerError: Throwable) {
                    // If a handler rethrows the original exception, it is reported as is rather
                    // than wrapped.
                    val reported = if (exception === handlerError) {
                        exception
                    } else {
                        RuntimeException("Exception while trying to handle coroutine exception", handlerError).also {
                            ExceptionUtils.addSuppressed(it, exception)
                        }
                    }
                    val thread = Thread.currentThread()
                    thread.uncaughtExceptionHandler.uncaughtException(thread, reported)
                }
            }
            // Attaching the context diagnostic is best effort; any failure is ignored so the
            // exception still reaches the uncaught handler.
            try {
                ExceptionUtils.addSuppressed(exception, DiagnosticCoroutineContextException(context))
            } catch (ignored: Throwable) {
            }
            // The exception always reaches the current thread's uncaught handler, even after every
            // registered handler ran.
            val thread = Thread.currentThread()
            thread.uncaughtExceptionHandler.uncaughtException(thread, exception)
        }

        /**
         * Re-dispatches the intercepted continuation once; returns the suspension marker
         * when it was dispatched.
         */
        @JvmStatic
        fun yieldOnce(impl: ContinuationImpl): Any {
            val context = impl.context
            kotlinx.coroutines.b.f(context)
            val intercepted = ContinuationSupport.intercept(impl)
            // Without an InterceptedContinuation, nothing is dispatched and Unit is returned.
            val continuation = intercepted as? InterceptedContinuation
            val suspended = COROUTINE_SUSPENDED
            val unit = UnitValue.INSTANCE
            val result: Any
            if (continuation == null) {
                result = unit
            } else {
                val dispatcher = continuation.dispatcher
                // Both branches dispatch with Unit as the pending state; only the context differs.
                if (dispatcher.isDispatchNeeded(context)) {
                    continuation.pendingState = unit
                    continuation.resumeMode = 1
                    dispatcher.dispatchYield(context, continuation)
                } else {
                    // When no dispatch is needed, the context is tagged with YieldMarker before
                    // dispatching.
                    val yieldContext = context.plus(YieldMarker(YieldMarker.Key))
                    continuation.pendingState = unit
                    continuation.resumeMode = 1
                    dispatcher.dispatchYield(yieldContext, continuation)
                }
                result = suspended
            }
            // The result is either the suspension marker or Unit.
            if (result === suspended) {
                return result
            }
            return unit
        }
    }
}
