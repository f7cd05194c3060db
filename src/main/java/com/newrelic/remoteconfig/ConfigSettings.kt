package com.newrelic.remoteconfig

import settings.AccountListComposables

/**
 * Applied as a settings block; every call sets fetchInterval to 1.
 */
private object ConfigSettings : (AccountListComposables) -> Unit {
    override fun invoke(settings: AccountListComposables) {
        settings.fetchInterval = 1L
    }
}
