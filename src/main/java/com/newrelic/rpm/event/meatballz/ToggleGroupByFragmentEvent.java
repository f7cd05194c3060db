/*
 * Carries an Android View reference, held as given and returned by getView.
 */
package com.newrelic.rpm.event.meatballz;

import android.view.View;

public class ToggleGroupByFragmentEvent {

  private View view;

  public ToggleGroupByFragmentEvent(View view) {
    this.view = view;
  }

  public View getView() {
    return view;
  }
}
