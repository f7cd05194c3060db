/*
 * Holds no state at all; only its class type carries meaning.
 */
package com.newrelic.rpm.event;

public class SpringFinishedEvent {
}
