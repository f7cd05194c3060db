/*
 * Deployment environment; only STAGING reports isStaging as true.
 */
package com.newrelic.core.account.entity

enum class Environment(val isStaging: Boolean) {
    STAGING(isStaging = true),
    PRODUCTION(isStaging = false);

    companion object
}
