package com.newrelic.feature.nrql.results;

public final class R {
    private R() {
    }
}
