/*
 * Draws the three-dot drawable through NrpImage, tinted with a fixed colour literal, and passes
 * "Details" as its content description.
 */
package com.pribeto.feature.dashboard.list.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.ui.state2.IconResource
import com.pribeto.baseui.nrpViews.baseViews.image.NrpImage

/**
 * Stand-alone details icon.
 */
object NrpDashboardListLambda6 {

    @Composable
    operator fun invoke() {
        NrpImage(
            icon = IconResource(resId = R.drawable.nrp_three_dot, color = Color(0xFF293338)),
            contentDescription = "Details"
        )
    }

}
