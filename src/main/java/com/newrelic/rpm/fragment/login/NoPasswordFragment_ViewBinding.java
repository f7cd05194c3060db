package com.newrelic.rpm.fragment.login;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

/**
 * Binds NoPasswordFragment's two buttons and two text views from its layout by id, and on unbind
 * nulls those four fields and drops the target. No click listeners are attached here, so unbind
 * has none to remove; a second unbind throws.
 */
public class NoPasswordFragment_ViewBinding<T extends NoPasswordFragment> implements Unbinder {
  protected T target;

  public NoPasswordFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each view must exist with the given class, or the lookup throws and names the field in its
    // message.
    target.mResendButton = Utils.findRequiredViewAsType(source, R.id.no_pass_resend_button, "field 'mResendButton'", Button.class);
    target.mEmailText = Utils.findRequiredViewAsType(source, R.id.no_pass_open_email, "field 'mEmailText'", TextView.class);
    target.mPrivacyPolictButton = Utils.findRequiredViewAsType(source, R.id.privacy_policy, "field 'mPrivacyPolictButton'", TextView.class);
    target.mCancelButton = Utils.findRequiredViewAsType(source, R.id.no_pass_cancel_button, "field 'mCancelButton'", Button.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mResendButton = null;
    target.mEmailText = null;
    target.mPrivacyPolictButton = null;
    target.mCancelButton = null;

    this.target = null;
  }
}
