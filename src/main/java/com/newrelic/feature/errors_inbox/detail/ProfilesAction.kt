package com.newrelic.feature.errors_inbox.detail

import android.net.Uri
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.domain.entity.ui.model.zennono.ErrorDetailOccurrenceSummary
import profiles.ProfilesDestinationArgs

/**
 * Click handler that packs the occurrence message, error-group guid and group source into
 * ProfilesDestinationArgs. It serializes them with ProfilesDestinationArgs.gson, URI-encodes the
 * result and passes it to onOpenProfiles.
 */
class ProfilesAction(
    private val onOpenProfiles: ((String) -> Unit)?,
    private val summary: ErrorDetailOccurrenceSummary,
    private val errorGroupGuid: String,
    private val groupSource: String,
) : () -> Unit {
    override fun invoke() {
        // With a null onOpenProfiles the click does nothing, and no arguments are built.
        onOpenProfiles?.let { callback ->
            val profilesDestinationArgs = ProfilesDestinationArgs(
                name = summary.message,
                errorGroupGuid = errorGroupGuid,
                groupSource = groupSource,
            )
            val adapter = ProfilesDestinationArgs.gson
            callback(Uri.encode(if (adapter == null) adapter.toJson(profilesDestinationArgs) else GsonInstrumentation.toJson(adapter, profilesDestinationArgs)))
        }
    }
}
