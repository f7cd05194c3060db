/*
 * Collects a flow in a mode picked by kind: kind 0 writes each value, cast to ExpandableRowKt,
 * into the datastore's sessionDetails and keeps collecting; any other kind keeps only the first
 * value in a Ref.ObjectRef and then aborts the flow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sessions

import com.google.firebase.sessions.SessionDatastoreImpl

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

import kotlin.jvm.internal.Ref

class ConfigCollector(
    private val target: Any,
    private val kind: Int,
) : FlowCollector<Any?> {
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> (target as SessionDatastoreImpl).sessionDetails.set(value as ExpandableRowKt?)
            else -> {
                // Keeps the received value and stops the collection
                (target as Ref.ObjectRef<Any?>).element = value
                // The exception names this collector as its owner, so the code that catches it can
                // tell this abort from others.
                throw AbortFlowException(this)
            }
        }
    }
}
