/*
 * Maps a stored name or a staging flag to an environment; safeValueOf compares case-sensitively,
 * so anything but exactly "STAGING", including "staging", gives PRODUCTION.
 */
package com.pribeto.basemodels.login

enum class Environment(val isStaging: Boolean) {
    STAGING(true),
    PRODUCTION(false);

    companion object {
        fun safeValueOf(environment: String) = if (environment == STAGING.name) {
            STAGING
        } else {
            PRODUCTION
        }

        fun valueOf(isStaging: Boolean) = if (isStaging) {
            STAGING
        } else {
            PRODUCTION
        }
    }
}
