/*
 * A named filter view holds a list of NrqlFilter conditions and flags for favorite, suggested and
 * selected states.
 */
package infrastructure

import com.newrelic.core.nrql.domain.NrqlFilter

data class InfraSavedView(val name: String, val isFavorite: Boolean, val filter: List<NrqlFilter>, val isSuggestedFilter: Boolean, val isSelected: Boolean) {
    /**
     * This shorter constructor sets isSuggestedFilter and isSelected to false.
     */
    constructor(name: String, isFavorite: Boolean, filter: List<NrqlFilter>) :
            this(name, isFavorite, filter, false, false)
}
