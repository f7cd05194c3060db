package com.newrelic.feature.nrql.editor;

public final class R {
    private R() {
    }

    public static final class raw {
        public static int completer_min = 2131820544;

        private raw() {
        }
    }
}
