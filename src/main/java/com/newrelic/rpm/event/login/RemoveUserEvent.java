/*
 * A marker object with no fields, which handlers can tell apart only by its class.
 */
package com.newrelic.rpm.event.login;

public class RemoveUserEvent {

  public RemoveUserEvent() {
  }

}
