/*
 * Draws the profiles navigation button. Its click runs a ProfilesAction with the stored callback,
 * summary, error-group guid and group source.
 */
package com.newrelic.feature.errors_inbox.detail

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.newrelic.core.ui.button.NavigateButton
import com.newrelic.domain.entity.ui.model.zennono.ErrorDetailOccurrenceSummary

class ProfilesButtonContent(
    private val onOpenProfiles: ((String) -> Unit)?,
    private val summary: ErrorDetailOccurrenceSummary,
    private val errorGroupGuid: String,
    private val groupSource: String,
    ) {
    @Composable
    operator fun invoke() {
        NavigateButton(
            text = stringResource(id = R.string.button_profiles),
            label = "navigate to profiles",
            onClick = ProfilesAction(
                onOpenProfiles = onOpenProfiles,
                summary = summary,
                errorGroupGuid = errorGroupGuid,
                groupSource = groupSource,
            ),
        )
    }
}
