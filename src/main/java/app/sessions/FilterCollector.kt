/*
 * Adapts flow values in one of three modes, each set by a secondary constructor. Mode 0 turns each
 * Preferences snapshot into an ExpandableRowKt holding the session id and emits it downstream.
 * Mode 1 forwards values while a predicate holds and aborts on the first value that fails it. Mode
 * 2 keeps the first value that matches in a Ref.ObjectRef and aborts.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.sessions

import androidx.datastore.preferences.core.Preferences

import com.google.firebase.sessions.SessionDatastoreImpl

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException

import kotlin.jvm.internal.Ref

class FilterCollector private constructor(
    private val mode: Int,
    private val primary: Any,
    private val secondary: Any,
) : FlowCollector<Any?> {
    constructor(downstream: FlowCollector<ExpandableRowKt?>, datastoreImpl: SessionDatastoreImpl) :
        this(0, downstream, datastoreImpl)

    /**
     * Mode 2 swaps the slots: primary holds the predicate and secondary the result holder, as the
     * casts in emit expect.
     */
    constructor(predicate: suspend (Any?) -> Boolean, result: Ref.ObjectRef<Any?>) :
        this(2, predicate, result)

    constructor(downstream: FlowCollector<Any?>, predicate: suspend (Any?) -> Boolean) :
        this(1, downstream, predicate)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // Preferences.get gives null when SESSION_ID is absent, so that null is what
                // reaches ExpandableRowKt.
                val sessionDetails = ExpandableRowKt((value as Preferences)[SessionKeys.SESSION_ID])
                (primary as FlowCollector<ExpandableRowKt?>).emit(sessionDetails)
            }
            1 -> {
                // Forwards values while the predicate holds, then stops the collection
                if ((secondary as suspend (Any?) -> Boolean)(value)) {
                    (primary as FlowCollector<Any?>).emit(value)
                } else {
                    throw AbortFlowException(this)
                }
            }
            else -> {
                // Keeps the first value that matches the predicate and stops the collection
                if ((primary as suspend (Any?) -> Boolean)(value)) {
                    (secondary as Ref.ObjectRef<Any?>).element = value
                    throw AbortFlowException(this)
                }
            }
        }
    }
}
