/*
 * Wires a FingerprintAuthenticationDialogFragment to its layout: each required view is looked up
 * by id and stored in a fragment field, and the cancel and second dialog buttons also get click
 * listeners that forward to the fragment's handlers. The binding keeps its own references to those
 * two button views so unbind can still detach their listeners after the fragment's fields are
 * nulled. unbind clears all ten view fields, removes both listeners and drops the target; a second
 * call throws.
 */
package com.newrelic.rpm.fragment.login;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

public class FingerprintAuthenticationDialogFragment_ViewBinding<T extends FingerprintAuthenticationDialogFragment> implements Unbinder {
  protected T target;

  /**
   * Kept apart from the fragment's button fields so unbind can reach the views after nulling those
   * fields.
   */
  private View cancelButtonView;
  private View secondDialogButtonView;

  public FingerprintAuthenticationDialogFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for both clickable buttons: each is found once as a plain View, then cast for the
    // field, so the field and the listener refer to the same view object.
    View view;
    target.mPasswordContent = Utils.findRequiredView(source, R.id.fingerprint_new_password_parent, "field 'mPasswordContent'");
    target.mEmailTextView = Utils.findRequiredViewAsType(source, R.id.fingerprint_email_np, "field 'mEmailTextView'", TextView.class);
    target.mFingerprintContent = Utils.findRequiredView(source, R.id.fingerprint_container, "field 'mFingerprintContent'");
    target.mBackupContent = Utils.findRequiredView(source, R.id.backup_container, "field 'mBackupContent'");
    target.printIcon = Utils.findRequiredViewAsType(source, R.id.fingerprint_icon, "field 'printIcon'", ImageView.class);
    target.printIconNp = Utils.findRequiredViewAsType(source, R.id.fingerprint_icon_np, "field 'printIconNp'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.fingerprint_status, "field 'status'", TextView.class);
    target.statusNp = Utils.findRequiredViewAsType(source, R.id.fingerprint_status_np, "field 'statusNp'", TextView.class);
    // The error text names both the field and the handler, since a missing id would break both.
    view = Utils.findRequiredView(source, R.id.cancel_button, "field 'mCancelButton' and method 'onCancelClicked'");
    target.mCancelButton = Utils.castView(view, R.id.cancel_button, "field 'mCancelButton'", Button.class);
    cancelButtonView = view;
    // ButterKnife's debouncing listener drops further clicks until a reset posted to the main
    // thread runs, so a fast double tap reaches onCancelClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.second_dialog_button, "field 'mSecondDialogButton' and method 'onSecondDialogClicked'");
    target.mSecondDialogButton = Utils.castView(view, R.id.second_dialog_button, "field 'mSecondDialogButton'", Button.class);
    secondDialogButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondDialogClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mPasswordContent = null;
    target.mEmailTextView = null;
    target.mFingerprintContent = null;
    target.mBackupContent = null;
    target.printIcon = null;
    target.printIconNp = null;
    target.status = null;
    target.statusNp = null;
    target.mCancelButton = null;
    target.mSecondDialogButton = null;

    // Removing the listeners stops the views from holding the anonymous classes, which capture the
    // fragment.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    secondDialogButtonView.setOnClickListener(null);
    secondDialogButtonView = null;

    this.target = null;
  }
}
