/*
 * Supplies a shared do-nothing callback to serve as the default load-more handler.
 */
package com.pribeto.baseui.nrpViews.baseViews.collections

private object NrpListOnLoadMore : () -> Unit {
    override fun invoke() {
        // No-op default
    }
}
