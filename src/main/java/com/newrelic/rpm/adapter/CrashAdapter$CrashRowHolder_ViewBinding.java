/*
 * Binds the nine TextViews of a crash row holder by id from the inflated row view, and releases
 * them on unbind.
 */
package com.newrelic.rpm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

public class CrashAdapter$CrashRowHolder_ViewBinding<T extends CrashAdapter.CrashRowHolder> implements Unbinder {
  protected T target;

  /**
   * Each lookup fails with an exception naming the field if the view with that id is missing or is
   * not a TextView. The row layout must therefore contain all nine ids.
   */
  public CrashAdapter$CrashRowHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.exception = Utils.findRequiredViewAsType(source, R.id.crash_exception_name, "field 'exception'", TextView.class);
    target.version = Utils.findRequiredViewAsType(source, R.id.crash_appversion_text, "field 'version'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.crash_count_text, "field 'count'", TextView.class);
    target.affected = Utils.findRequiredViewAsType(source, R.id.crash_affected_text, "field 'affected'", TextView.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.crash_line_text, "field 'line'", TextView.class);
    target.file = Utils.findRequiredViewAsType(source, R.id.crash_file_text, "field 'file'", TextView.class);
    target.method = Utils.findRequiredViewAsType(source, R.id.crash_method_text, "field 'method'", TextView.class);
    target.lastSeen = Utils.findRequiredViewAsType(source, R.id.crash_lasttseen_text, "field 'lastSeen'", TextView.class);
    target.firstSeen = Utils.findRequiredViewAsType(source, R.id.crash_firstseen_text, "field 'firstSeen'", TextView.class);
  }

  /**
   * Clears every bound field and the target reference. A second call throws IllegalStateException
   * because target is already null.
   */
  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.exception = null;
    target.version = null;
    target.count = null;
    target.affected = null;
    target.line = null;
    target.file = null;
    target.method = null;
    target.lastSeen = null;
    target.firstSeen = null;

    this.target = null;
  }
}
