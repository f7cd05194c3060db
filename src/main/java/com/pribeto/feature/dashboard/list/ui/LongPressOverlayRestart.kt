/*
 * Holds fixed arguments for a single LongPressOverlay call in a composable function object, so the
 * overlay can be passed around and invoked like a plain composable lambda.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.runtime.Composable
import com.pribeto.basemodels.favorite.Entity

private class LongPressOverlayRestart(
    private val entity: Entity,
    private val threshold: Float,
    private val onEdit: () -> Unit,
    private val onShare: () -> Unit,
    private val onDelete: () -> Unit,
    private val onDismiss: () -> Unit,
    private val selected: Boolean,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        // Every stored value is forwarded unchanged.
        LongPressOverlay(
            entity = entity,
            threshold = threshold,
            onEdit = onEdit,
            onShare = onShare,
            onDelete = onDelete,
            onDismiss = onDismiss,
            selected = selected,
        )
    }
}
