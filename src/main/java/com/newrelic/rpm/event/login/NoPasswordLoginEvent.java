/*
 * Carries one email string, fixed at construction with no setter, as a HideProgressEvent subtype,
 * so it can be handled wherever that type is expected.
 */
package com.newrelic.rpm.event.login;

import com.newrelic.rpm.event.HideProgressEvent;

public class NoPasswordLoginEvent extends HideProgressEvent {

  private String email;

  public NoPasswordLoginEvent(String email) {
    this.email = email;
  }

  public String getEmail() {
    return email;
  }
}
