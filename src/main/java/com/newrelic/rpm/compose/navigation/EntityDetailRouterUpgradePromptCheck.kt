/*
 * Reports whether EntityDetailNavigation's supported entity types contain the given entityGuid.
 */
package com.newrelic.rpm.compose.navigation

internal class EntityDetailRouterUpgradePromptCheck(val entityGuid: String) : () -> Boolean {
    override fun invoke(): Boolean {
        return EntityDetailNavigation.supportedEntityTypes.contains(entityGuid)
    }
}
