/*
 * Holds no data, so a receiver can tell it apart only by its class.
 */
package com.newrelic.rpm.event.login;

public class NullTokenEvent {

  public NullTokenEvent() {
  }
}
