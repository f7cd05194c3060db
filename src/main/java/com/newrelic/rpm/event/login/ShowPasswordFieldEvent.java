/*
 * A HideProgressEvent subtype with no fields of its own, whose class alone is the message.
 */
package com.newrelic.rpm.event.login;

import com.newrelic.rpm.event.HideProgressEvent;

public class ShowPasswordFieldEvent extends HideProgressEvent {

  public ShowPasswordFieldEvent() {
  }
}
