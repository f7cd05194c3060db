/*
 * Wires the two views of an agent filter row into a RealAgentHolder by resource id, failing fast
 * if either is missing or of the wrong type, and later releases them; unbind may run only once per
 * binding.
 */
package com.newrelic.rpm.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

public class AgentAdapter$RealAgentHolder_ViewBinding<T extends AgentAdapter.RealAgentHolder> implements Unbinder {
   protected T target;

   public AgentAdapter$RealAgentHolder_ViewBinding(T target, View source) {
      this.target = target;
      target.label = Utils.findRequiredViewAsType(source, R.id.apm_filter_name, "field \'label\'", TextView.class);
      target.icon = Utils.findRequiredViewAsType(source, R.id.apm_filter_selected_icon, "field \'icon\'", ImageView.class);
   }

   public void unbind() {
      AgentAdapter.RealAgentHolder target = this.target;
      // A second unbind finds target already null and throws rather than silently passing.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.label = null;
         target.icon = null;
         this.target = null;
      }
   }
}
