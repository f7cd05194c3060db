/*
 * Holds one Android View reference from the constructor and returns it unchanged from getView.
 */
package com.newrelic.rpm.event.meatballz;

import android.view.View;

public class ToggleHostsFragmentEvent {

  private View view;

  public ToggleHostsFragmentEvent(View view) {
    this.view = view;
  }

  public View getView() {
    return view;
  }

}
