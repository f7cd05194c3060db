/*
 * No fields or methods; an instance is distinguished only by its class.
 */
package com.newrelic.rpm.event;

public class ShowEmptyFragmentEvent {
}
