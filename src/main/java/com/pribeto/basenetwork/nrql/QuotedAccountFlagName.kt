/*
 * Maps a feature flag to its display name wrapped in double quotes.
 */
package com.pribeto.basenetwork.nrql

import com.newrelic.analyticslib.FeatureFlag

internal val QuotedAccountFlagName: (FeatureFlag) -> String = { "\"${it.displayName}\"" }
