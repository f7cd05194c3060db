/*
 * Turns a three-string pill callback into the four-argument onPillSelected by adding a value taken
 * from the view model when the callback runs.
 */
package com.newrelic.feature.mobile.ui

import kotlin.jvm.internal.Lambda

// Forwards a pill selection together with the current sort key.
internal class MobileEntityHttpErrorsRoutePillDetailCallback(
    private val onPillSelected: (guid: String, accountId: String, active: String?, selectedGroup: String) -> Unit,
    private val viewModel: MobileEntityHttpErrorsViewModel
): Lambda<Unit>(3), Function3<String, String, String, Unit> {
    override fun invoke(guid: String, accountId: String, spanId: String) {
        // This is read again on every call, so it reflects sortByModel at the moment of the tap.
        // It is null when sortByModel or its key is null.
        val active = viewModel.sortByModel?.key
        // The third incoming string, spanId, goes into the selectedGroup slot, after the sort key.
        onPillSelected(guid, accountId, active, spanId)
    }
}
