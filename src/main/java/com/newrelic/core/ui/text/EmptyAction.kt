/*
 * No-op callback; INSTANCE offers one shared instance instead of new allocations.
 */
package com.newrelic.core.ui.text

internal open class EmptyAction : kotlin.jvm.functions.Function0<kotlin.Unit> {
    object INSTANCE : EmptyAction() {
    }

    override fun invoke()
    {
    }
}
