/*
 * Carries one email string in a HideProgressEvent subtype; the value is set once and never
 * changed.
 */
package com.newrelic.rpm.event.login;

import com.newrelic.rpm.event.HideProgressEvent;

public class UserDoesNotExistEvent extends HideProgressEvent {

  private String email;

  public UserDoesNotExistEvent(String email) {
    this.email = email;
  }

  public String getEmail() {
    return email;
  }

}
