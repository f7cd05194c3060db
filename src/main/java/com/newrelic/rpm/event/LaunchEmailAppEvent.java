/*
 * No state at all; only the class type distinguishes an instance.
 */
package com.newrelic.rpm.event;

public class LaunchEmailAppEvent {
}
