/*
 * Pairs an optional Long account id with an optional name.
 */
package com.pribeto.basemodels.favorite

import androidx.annotation.Keep

@Keep
data class EntityAccount(val id: Long? = null, val name: String? = null)
