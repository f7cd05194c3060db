/*
 * Parses the resource content as a URI and opens it with a view intent from the given context,
 * doing nothing when canOpen is false.
 */
package com.newrelic.feature.teams

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.newrelic.domain.entity.ui.model.TeamDetail

internal class OpenResource(
    private val context: Context,
    private val resource: TeamDetail.Entity.Resource,
    private val canOpen: Boolean
) {
    operator fun invoke() {
        if (canOpen) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(resource.content))
            // Throws if no installed activity can handle the intent.
            context.startActivity(intent)
        }
    }
}
