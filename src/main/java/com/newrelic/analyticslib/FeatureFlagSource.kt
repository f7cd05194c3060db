/*
 * Lists the three sources that FeatureFlag.getSources may return for a flag.
 */
package com.newrelic.analyticslib

enum class FeatureFlagSource {
    CROSS_ACCOUNT, ACCOUNT, USER
}
