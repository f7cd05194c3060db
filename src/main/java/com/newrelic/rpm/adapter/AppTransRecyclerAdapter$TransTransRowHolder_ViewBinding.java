/*
 * Finds the name and value text views and the background view of a transaction row by resource id
 * and stores them in a TransTransRowHolder, throwing if a view is missing; unbind clears them and
 * may run only once.
 */
package com.newrelic.rpm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

public class AppTransRecyclerAdapter$TransTransRowHolder_ViewBinding<T extends AppTransRecyclerAdapter.TransTransRowHolder> implements Unbinder {
   protected T target;

   public AppTransRecyclerAdapter$TransTransRowHolder_ViewBinding(T target, View source) {
      this.target = target;
      target.name = Utils.findRequiredViewAsType(source, R.id.app_trans_name, "field \'name\'", TextView.class);
      target.val = Utils.findRequiredViewAsType(source, R.id.app_trans_val, "field \'val\'", TextView.class);
      target.bg = Utils.findRequiredView(source, R.id.app_trans_bg, "field \'bg\'");
   }

   public void unbind() {
      AppTransRecyclerAdapter.TransTransRowHolder target = this.target;
      // A cleared binding throws instead of unbinding twice.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.name = null;
         target.val = null;
         target.bg = null;
         this.target = null;
      }
   }
}
