package com.newrelic.rpm.fragment.login;

import android.view.View;

import butterknife.internal.Utils;

import com.greenhalolabs.emailautocompletetextview.EmailAutoCompleteTextView;
import com.newrelic.rpm.R;

/**
 * Extends the base login binding with the autocomplete email field, relying on the base
 * constructor for the shared views.
 */
public class LoginFragment_ViewBinding<T extends LoginFragment> extends BaseLoginUIFragment_ViewBinding<T> {
  public LoginFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mEmailText = Utils.findRequiredViewAsType(source, R.id.login_email, "field 'mEmailText'", EmailAutoCompleteTextView.class);
  }

  @Override
  public void unbind() {
    // Captured before super.unbind() sets this.target to null; otherwise the email field could not
    // be cleared.
    T target = this.target;

    super.unbind();

    target.mEmailText = null;
  }
}
