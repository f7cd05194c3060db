package com.newrelic.feature.nrql;

public final class R {
    // Prevent instantiations
    private R() {
    }
}
