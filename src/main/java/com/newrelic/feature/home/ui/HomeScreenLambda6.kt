/*
 * Builds a fixed sample home screen and hands it to HomeIndexScreen. The sample has one "APM"
 * header mapped to a single critical-severity alertable entity, and five filter chips of which two
 * are switched on. Every callback is a no-op object, so taps do nothing. Nothing is loaded from
 * outside. The only remembered values are the scaffold state and a Boolean flag that starts false.
 */
package com.newrelic.feature.home.ui

import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.newrelic.core.entity.domain.AlertSeverity
import com.newrelic.core.entity.domain.Entity
import entity.EntityItem
import app.filter2.FilterChipData
import app.errors.model.ListHeader
import app.network.EntitiesState

/* ComposableSingletons lambda: HomeIndexScreen with sample data. */
internal object HomeScreenLambda6 {

    @Composable
    operator fun invoke() {
        /* ListHeader("APM", "") */
        val headerText = "APM"
        val headerKey = ""
        // The header is the map key below, so it groups the entity list under "APM".
        val header = ListHeader(headerText, headerKey)

        /* mutableStateListOf(AlertableEntity(...)) */
        val entityId = 1L
        val entityName = "APM"
        val entityType = ""
        val entityGuid = ""
        val alertable = true
        val entityLabel = "Favorite Entity"
        val alertSeverity = AlertSeverity.SEV_CRITICAL
        val domain = null
        val tag = null
        // Arguments are positional. The same true flag fills the fifth and tenth slots, and null
        // fills the domain, tag and last slots.
        val alertableEntity = Entity.AlertableEntity(entityId, entityName, entityType,
            entityGuid, alertable, entityLabel, domain, tag,
            alertSeverity, alertable, null)
        // Compose observes this list. It sits outside remember, so a fresh one is built each time
        // this function runs.
        val entityList = mutableStateListOf<EntityItem>(
            alertableEntity
        )

        /* map1 = mapOf(header to entityList) */
        val map1 = mapOf(header to entityList)

        /* arrayListOf(FilterChipData(...)) */
        val chipLabel1 = "Browser applications"
        val chipKey1 = ""
        val chipState1 = true
        val chip1 = FilterChipData(chipLabel1, chipKey1, chipState1)
        val chipLabel2 = "APM - services"
        val chipKey2 = ""
        val chipState2 = false
        val chip2 = FilterChipData(chipLabel2, chipKey2, chipState2)
        val chipLabel3 = "My system"
        val chipKey3 = ""
        val chipState3 = true
        val chip3 = FilterChipData(chipLabel3, chipKey3, chipState3)
        val chipLabel4 = "Mobile"
        val chipKey4 = ""
        val chipState4 = false
        val chip4 = FilterChipData(chipLabel4, chipKey4, chipState4)
        val chipLabel5 = "Hosts"
        val chipKey5 = ""
        val chipState5 = false
        val chip5 = FilterChipData(chipLabel5, chipKey5, chipState5)
        // The list keeps this order: Browser applications, APM - services, My system, Mobile,
        // Hosts. Only the first and third chips get true as their third argument.
        val filterChips = arrayListOf(chip1, chip2, chip3, chip4, chip5)

        // This one nav object serves all three String callbacks passed below.
        val nav = HomeScreenLambda6Nav
        val cnav = HomeScreenLambda6Cnav
        val fav = HomeScreenLambda6Fav
        val alertsLambda = HomeScreenLambda6Inner1
        val alertSelected = HomeScreenLambda6Inner2
        val scaffoldState = rememberScaffoldState()
        // EntitiesState gets the header-to-entities map, the text "fav" and the chip list, in that
        // order.
        val entitiesState = EntitiesState(map1, "fav", filterChips)
        // Wrapped in remember, so the flag keeps its value across recompositions.
        val previewAlertsState = remember { mutableStateOf(false) }
        // Arguments are positional. nav fills the third, fourth and eighth slots, and
        // Modifier.Companion is the empty modifier. fav, cnav, the two Inner callbacks and the
        // Boolean flag fill the rest.
        HomeIndexScreen(
            scaffoldState,
            entitiesState,
            nav,
            nav,
            Modifier.Companion,
            fav,
            cnav,
            nav,
            alertsLambda,
            previewAlertsState,
            alertSelected,
        )
    }
}
