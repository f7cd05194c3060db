/*
 * Binds the views of a browser row into a BrowserRowHolder: nine required views, with the same ids
 * as the application row's name, metrics, no-data, table and stoplight, plus two optional labels.
 * Required lookups throw on a missing or mistyped view, while the optional ones use plain
 * findViewById and leave the field null when the layout has no such view. unbind nulls all eleven
 * fields and may run once.
 */
package com.newrelic.rpm.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

public class BrowsersAdapter$BrowserRowHolder_ViewBinding<T extends BrowsersAdapter.BrowserRowHolder> implements Unbinder {
   protected T target;

   public BrowsersAdapter$BrowserRowHolder_ViewBinding(T target, View source) {
      this.target = target;
      target.name = Utils.findRequiredViewAsType(source, R.id.item_name_text, "field \'name\'", TextView.class);
      target.metric1 = Utils.findRequiredViewAsType(source, R.id.item_first_metric, "field \'metric1\'", TextView.class);
      target.metric2 = Utils.findRequiredViewAsType(source, R.id.item_second_metric, "field \'metric2\'", TextView.class);
      target.metric3 = Utils.findRequiredViewAsType(source, R.id.item_third_metric, "field \'metric3\'", TextView.class);
      target.metric4 = Utils.findRequiredViewAsType(source, R.id.item_fourth_metric, "field \'metric4\'", TextView.class);
      target.metric5 = Utils.findRequiredViewAsType(source, R.id.item_fifth_metric, "field \'metric5\'", TextView.class);
      target.noData = Utils.findRequiredViewAsType(source, R.id.item_no_data, "field \'noData\'", TextView.class);
      target.table = Utils.findRequiredView(source, R.id.metrics_table, "field \'table\'");
      target.stoplight = Utils.findRequiredView(source, R.id.item_stoplight, "field \'stoplight\'");
      // browserLabel and ajaxLabel are optional, so a layout may omit them; BrowsersAdapter checks
      // browserLabel for null before touching either.
      View view = source.findViewById(R.id.browser_label);
      target.browserLabel = view;
      view = source.findViewById(R.id.ajax_label);
      target.ajaxLabel = view;
   }

   public void unbind() {
      BrowsersAdapter.BrowserRowHolder target = this.target;
      // A second unbind throws because target was already cleared.
      if(target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         target.name = null;
         target.metric1 = null;
         target.metric2 = null;
         target.metric3 = null;
         target.metric4 = null;
         target.metric5 = null;
         target.noData = null;
         target.table = null;
         target.stoplight = null;
         target.browserLabel = null;
         target.ajaxLabel = null;
         this.target = null;
      }
   }
}
