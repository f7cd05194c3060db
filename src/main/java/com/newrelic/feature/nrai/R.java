package com.newrelic.feature.nrai;

public final class R {
    // Prevent instantiations
    private R() {
    }
}
