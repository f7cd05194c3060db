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
        // The entity name and account id are Uri-encoded, so reserved characters in them stay
        // inside their own segments.
        val route = "entity_type_instance_route_nested/${entityType}/${Uri.encode(entityName)}/${Uri.encode(accountId)}"
        navController.safeNavigate(route)
    }

}
