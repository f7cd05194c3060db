/*
 * Wraps opening the release notes link as a no-argument function, so it can be passed directly as
 * a click callback.
 */
package com.newrelic.feature.settings.ui

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.newrelic.remoteconfig.RemoteConfigProvider

class OpenReleaseNotes(
    private val context: Context,
    private val releaseNotes: RemoteConfigProvider.ReleaseNotes
) : () -> Unit {

    override fun invoke() {
        // The URL from the remote config is opened by whichever app handles a view intent.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(releaseNotes.releaseUrl))
        context.startActivity(intent)
    }
}
