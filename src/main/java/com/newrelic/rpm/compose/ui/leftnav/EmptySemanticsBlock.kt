package com.newrelic.rpm.compose.ui.leftnav

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * Shared semantics block that sets nothing.
 */
internal object EmptySemanticsBlock : (SemanticsPropertyReceiver) -> Unit {
    /**
     * As one object, the same instance serves every item that needs no semantics.
     */
    override fun invoke(receiver: SemanticsPropertyReceiver) { /* no-op */ }
}
