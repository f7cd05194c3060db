/*
 * Wraps an Android Bundle of extras, which getExtras returns as the same instance rather than a
 * copy.
 */
package com.newrelic.rpm.event;

import android.os.Bundle;

public class ShowAppTransEvent {

    private Bundle extras;

    public ShowAppTransEvent(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }
}
