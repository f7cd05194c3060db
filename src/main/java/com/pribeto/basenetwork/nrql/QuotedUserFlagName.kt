/*
 * Maps a feature flag to its display name enclosed in double quotes.
 */
package com.pribeto.basenetwork.nrql

import com.newrelic.analyticslib.FeatureFlag

internal val QuotedUserFlagName: (FeatureFlag) -> String = { "\"${it.displayName}\"" }
