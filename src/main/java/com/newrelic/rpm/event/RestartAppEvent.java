/*
 * Empty class with nothing to read except its type.
 */
package com.newrelic.rpm.event;

public class RestartAppEvent {
}
