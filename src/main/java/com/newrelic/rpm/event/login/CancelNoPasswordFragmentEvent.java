/*
 * Empty marker event; its type alone signals cancelling the no-password fragment.
 */
package com.newrelic.rpm.event.login;

public class CancelNoPasswordFragmentEvent {



}
