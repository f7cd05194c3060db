/*
 * Holds an optional NerdStoreData payload, which is null when omitted at construction.
 */
package com.pribeto.basemodels.favorite

import androidx.annotation.Keep

@Keep
data class AddOrRemoveFavoritesResponse(val data: NerdStoreData? = null)
