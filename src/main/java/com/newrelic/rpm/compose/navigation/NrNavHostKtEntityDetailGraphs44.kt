/*
 * Callback taking an entity type and ID that ignores both and does nothing.
 */
package com.newrelic.rpm.compose.navigation

internal object NrNavHostKtEntityDetailGraphs44 : Function2<String, String, Unit> {
    override fun invoke(entityType: String, entityId: String) {

    }
}
