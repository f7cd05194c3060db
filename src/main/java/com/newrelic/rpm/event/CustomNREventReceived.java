/*
 * No fields or methods here; the class type is the only information an instance holds.
 */
package com.newrelic.rpm.event;

public class CustomNREventReceived {
}
