/*
 * Holds one of two matching behaviours, chosen by the constructor used, with mode deciding how
 * every override casts the shared source and state fields. In mode 0, d reports whether the
 * reference is still empty and a fills it at most once. In mode 1, d runs the callback and latches
 * a flag in a one-element array. L then reads the result: the stored Scope, or the flag.
 */
package app.predicate

import java.io.Serializable

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import kotlin.jvm.internal.i

import app.scope.Scope

/**
 * Mode 0 stores the first item accepted by the predicate in the given reference;
 * mode 1 sets the flag once the callback has returned true and then stops matching.
 */
class FirstMatchCollector : i {
    val mode: Int
    val source: Any
    val state: Serializable

    constructor(
        predicate: Function1<Scope?, Boolean>,
        destination: Ref.ObjectRef<*>
    ) : super() {
        mode = 0
        source = destination
        state = predicate as Lambda<*>
    }

    constructor(callback: Function1<Any?, Boolean>, block: BooleanArray) : super() {
        mode = 1
        source = callback as Any
        state = block
    }

    override fun L(): Any? {
        return when (mode) {
            0 -> (source as Ref.ObjectRef<*>).element as Scope?
            else -> (state as BooleanArray)[0]
        }
    }

    override fun a(value: Any?) {
        when (mode) {
            0 -> {
                val scope = value as Scope?
                val ref = source as Ref.ObjectRef<Any?>
                // The null check keeps the first accepted scope, and accepting a null scope leaves
                // the reference empty.
                if (ref.element == null && (state as Function1<Scope?, Boolean>)(scope)) {
                    ref.element = scope
                }
            }
            else -> Unit
        }
    }

    override fun d(value: Any?): Boolean {
        return when (mode) {
            0 -> {
                val scope = value as Scope?
                (source as Ref.ObjectRef<*>).element == null
            }
            else -> {
                val isFs = (source as Function1<Any?, Boolean>)(value)
                val state = this.state as BooleanArray
                // The flag is never cleared, so d returns false for every later value even when
                // the callback returns false.
                if (isFs) state[0] = true
                !state[0]
            }
        }
    }
}
