/*
 * Saves the fragment's message string into a Bundle and reads it back on restore, so the value
 * survives the fragment being recreated.
 */
package com.newrelic.rpm.fragment;

import android.os.Bundle;

import icepick.Bundler;
import icepick.Injector;

import java.util.HashMap;
import java.util.Map;

public class EmptyFragment$$Icepick<T extends EmptyFragment>
  extends Injector.Object<T>
{
  private static final Map<String, Bundler<?>> BUNDLERS = new HashMap();
  private static final Injector.Helper H = new Injector.Helper("com.newrelic.rpm.fragment.EmptyFragment$$Icepick.", BUNDLERS);
  
  @Override
  public void restore(T fragment, Bundle bundle)
  {
    // A null bundle means there is no saved state, so the message is left as it is and the
    // superclass restore is skipped as well.
    if (bundle == null) {
      return;
    }
    fragment.message = H.getString(bundle, "message");
    super.restore(fragment, bundle);
  }
  
  @Override
  public void save(T fragment, Bundle bundle)
  {
    super.save(fragment, bundle);
    H.putString(bundle, "message", fragment.message);
  }
}
