/*
 * Carries one email string, set in the constructor and read only through its getter.
 */
package com.newrelic.rpm.event.login;

public class PassWordFailedEvent {

  private String email;

  public PassWordFailedEvent(String email) {
    this.email = email;
  }

  public String getEmail() {
    return email;
  }
}
