/*
 * Disables the fragment's resend button before calling requestEmail, so a second tap cannot fire
 * until something re-enables it.
 */
package com.newrelic.rpm.fragment.login;

import android.view.View;

class NoPasswordFragmentClickListener implements View.OnClickListener {
  final NoPasswordFragment fragment;

  NoPasswordFragmentClickListener(NoPasswordFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public void onClick(View view) {
    fragment.mResendButton.setEnabled(false);
    fragment.requestEmail();
  }
}
