/*
 * Binds a BaseLoginUIFragment to its inflated layout and clears the view fields again on unbind.
 * The constructor looks up eight required views by id in the source view and assigns them straight
 * to the fragment's fields, then reads four strings from the source's resources. Subclass bindings
 * run this constructor first and add their own views after it. unbind may run only once per
 * binding, since a second call throws.
 */
package com.newrelic.rpm.fragment.login;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

public class BaseLoginUIFragment_ViewBinding<T extends BaseLoginUIFragment> implements Unbinder {
  /**
   * Holds the fragment only between construction and unbind; null afterwards marks the binding as
   * cleared.
   */
  protected T target;

  public BaseLoginUIFragment_ViewBinding(T target, View source) {
    this.target = target;

    // ButterKnife's findRequired lookups throw if the id is absent from the layout or the view is
    // not of the given class; the quoted text names the field in that error.
    target.mLoginText = Utils.findRequiredViewAsType(source, R.id.login_text, "field 'mLoginText'", TextView.class);
    target.mLoginParent = Utils.findRequiredView(source, R.id.login_input_layout, "field 'mLoginParent'");
    target.mLoginButton = Utils.findRequiredViewAsType(source, R.id.login_button, "field 'mLoginButton'", Button.class);
    target.mNoPassText = Utils.findRequiredViewAsType(source, R.id.login_no_password, "field 'mNoPassText'", TextView.class);
    target.mPasswordText = Utils.findRequiredViewAsType(source, R.id.login_password, "field 'mPasswordText'", TextView.class);
    target.mPrivacyButton = Utils.findRequiredViewAsType(source, R.id.login_privacy_policy, "field 'mPrivacyButton'", TextView.class);
    target.mImageView = Utils.findRequiredViewAsType(source, R.id.login_image, "field 'mImageView'", ImageView.class);
    target.mSpinner = Utils.findRequiredViewAsType(source, R.id.login_spinner_layout, "field 'mSpinner'", RelativeLayout.class);

    // Strings come from the source view's resources, so they follow that view's configuration, and
    // unbind leaves them in place.
    Resources res = source.getResources();
    target.loginButtonString = res.getString(R.string.next);
    target.noPassButtonString = res.getString(R.string.i_dont_have_a_password);
    target.refreshingString = res.getString(R.string.refreshing_token);
    target.loginTextString = res.getString(R.string.login_with_exisitng_account);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoginText = null;
    target.mLoginParent = null;
    target.mLoginButton = null;
    target.mNoPassText = null;
    target.mPasswordText = null;
    target.mPrivacyButton = null;
    target.mImageView = null;
    target.mSpinner = null;

    this.target = null;
  }
}
