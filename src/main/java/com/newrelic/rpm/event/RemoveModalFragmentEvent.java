/*
 * Empty class whose type alone is the information it carries.
 */
package com.newrelic.rpm.event;

public class RemoveModalFragmentEvent {
}
