/*
 * Copies the four views of a user row into a UserRowHolder by resource id, and fails at once if
 * any is missing or of the wrong type. unbind() clears them again.
 */
package com.newrelic.rpm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

public class UsersAdapter$UserRowHolder_ViewBinding<T extends UsersAdapter.UserRowHolder> implements Unbinder {
  protected T target;

  public UsersAdapter$UserRowHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'name'", TextView.class);
    target.email = Utils.findRequiredViewAsType(source, R.id.user_email, "field 'email'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.user_icon, "field 'icon'", ImageView.class);
    target.removeButton = Utils.findRequiredViewAsType(source, R.id.user_remove_button, "field 'removeButton'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind() throws, because target is nulled at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.name = null;
    target.email = null;
    target.icon = null;
    target.removeButton = null;

    this.target = null;
  }
}
