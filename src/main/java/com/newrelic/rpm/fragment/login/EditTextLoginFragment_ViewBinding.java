/*
 * Adds the EditText email field on top of the base login binding, reusing its constructor and its
 * unbind guard.
 */
package com.newrelic.rpm.fragment.login;

import android.view.View;
import android.widget.EditText;

import butterknife.internal.Utils;

import com.newrelic.rpm.R;

public class EditTextLoginFragment_ViewBinding<T extends EditTextLoginFragment> extends BaseLoginUIFragment_ViewBinding<T> {
  public EditTextLoginFragment_ViewBinding(T target, View source) {
    super(target, source);

    target.mEmailText = Utils.findRequiredViewAsType(source, R.id.login_email, "field 'mEmailText'", EditText.class);
  }

  @Override
  public void unbind() {
    // Read before super.unbind(), which nulls this.target; on a second unbind the super call
    // throws before the email field is touched.
    T target = this.target;

    super.unbind();

    target.mEmailText = null;
  }
}
