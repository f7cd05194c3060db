/*
 * Has no fields, so its class alone tells a receiver what happened.
 */
package com.newrelic.rpm.event.login;

public class RefreshTokenFailedEvent {

  public RefreshTokenFailedEvent() {
  }

}
