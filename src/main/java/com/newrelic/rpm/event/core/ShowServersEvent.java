/*
 * Carries no data; its type alone is the whole message.
 */
package com.newrelic.rpm.event.core;

public class ShowServersEvent {

    public ShowServersEvent() {
    }
}
