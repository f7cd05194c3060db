/*
 * Forwards an id plus an optional name and description, unchanged and in the same order, to the
 * wrapped submit callback.
 */
package com.pribeto.feature.dashboard.list.ui

internal class NrpDashboardListRoute7_6_1(
    private val onSubmit: (String, String?, String?) -> Unit
) : Function3<String, String?, String?, Unit> {
    override fun invoke(id: String, name: String?, description: String?) {
        onSubmit(id, name, description)
    }
}
