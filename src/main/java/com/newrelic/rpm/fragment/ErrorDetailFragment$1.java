/*
 * A click listener that toggles the fragment's expandable error message and hands the expander
 * ImageView to the toggle call.
 */
package com.newrelic.rpm.fragment;

import android.view.View;

class ErrorDetailFragment$1 implements View.OnClickListener {
  
  final ErrorDetailFragment fragment;
  
  ErrorDetailFragment$1(ErrorDetailFragment errorDetailFragment) {
    fragment = errorDetailFragment;
  }
  
  @Override
  public void onClick(View view) {
    // Both fields are read at click time, so they must still be bound; after the view binding's
    // unbind they are null.
    fragment.mErrorMsg.toggle(fragment.mTextExpander);
  }
}
