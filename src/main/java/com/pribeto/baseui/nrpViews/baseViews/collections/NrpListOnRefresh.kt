/*
 * Supplies a shared do-nothing callback to serve as the default refresh handler.
 */
package com.pribeto.baseui.nrpViews.baseViews.collections

private object NrpListOnRefresh : () -> Unit {
    override fun invoke() {
        // No-op default
    }
}
