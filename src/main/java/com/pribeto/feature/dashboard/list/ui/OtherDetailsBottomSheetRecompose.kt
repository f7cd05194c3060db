package com.pribeto.feature.dashboard.list.ui

import androidx.compose.runtime.Composer

import com.pribeto.basemodels.favorite.Entity

/** Re-runs [OtherDetailsBottomSheet] with the captured arguments when its scope recomposes. */
private class OtherDetailsBottomSheetRecompose(
    val entity: Entity?,
    val onDismiss: () -> Unit
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int
    ) {
        // entity may be null and is passed on unchanged; this class does no null handling.
        OtherDetailsBottomSheet(entity = entity, onDismiss = onDismiss)
    }
}
