/*
 * Outermost type: optional Data and optional QuabeDorError list, both null by default.
 */
package com.pribeto.basemodels.teams

import com.pribeto.basemodels.common.QuabeDorError

data class RelationshipsResponse(
    val data: Data? = null,
    val errors : List<QuabeDorError>? = null
)
