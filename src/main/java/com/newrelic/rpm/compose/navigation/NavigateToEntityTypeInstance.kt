package com.newrelic.rpm.compose.navigation

import android.net.Uri
import androidx.navigation.NavHostController
import com.newrelic.core.ext.safeNavigate

/**
 * Invoked with an entity type, an entity name and an account id to open the entity type instance
 * screen.
 */
class NavigateToEntityTypeInstance(private val navController: NavHostController) :
    (String, String, String) -> Unit {
    override fun invoke(entityType: String, entityName: String, accountId: String) {
        // Only the account id is Uri-encoded, so reserved characters in it stay inside its own
        // segment.
        val route = "entity_type_instance_route_nested/${entityType}/${entityName}/${Uri.encode(accountId)}"
        navController.safeNavigate(route)
    }

}
