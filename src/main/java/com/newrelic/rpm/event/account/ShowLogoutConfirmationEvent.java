/*
 * Empty class whose instances are told apart only by type.
 */
package com.newrelic.rpm.event.account;

public class ShowLogoutConfirmationEvent {
}
