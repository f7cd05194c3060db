/*
 * Fills MeatballzTableAdapter's color and drawable fields from resources, using the given
 * context's theme, with one lookup per annotated field. The View constructor only passes on the
 * view's context. unbind just drops the target reference and throws IllegalStateException on a
 * second call, while the values already set on the adapter stay.
 */
package com.newrelic.rpm.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.newrelic.rpm.R;

public class MeatballzTableAdapter_ViewBinding<T extends MeatballzTableAdapter> implements Unbinder {
  protected T target;

  @Deprecated
  public MeatballzTableAdapter_ViewBinding(T target, View source) {
    this(target, source.getContext());
  }

  public MeatballzTableAdapter_ViewBinding(T target, Context context) {
    this.target = target;

    // Resources and theme are read once and reused for all ten lookups.
    Resources res = context.getResources();
    Resources.Theme theme = context.getTheme();
    target.inactiveCircle = Utils.getDrawable(res, theme, R.drawable.inactive_circle);
    target.sortDrawable = Utils.getDrawable(res, theme, R.drawable.mb_table_sort_icon);
    target.reverseSortDrawable = Utils.getDrawable(res, theme, R.drawable.mb_table_reverse_sort_icon);
    target.filterDrawable = Utils.getDrawable(res, theme, R.drawable.mb_table_filter_icon);
    target.blueBgColor = Utils.getColor(res, theme, R.color.baseline_grey);
    target.labelColor = Utils.getColor(res, theme, R.color.dark_text);
    target.valColor = Utils.getColor(res, theme, R.color.nr_text_color_default);
    target.linkColor = Utils.getColor(res, theme, R.color.nr_active_blue);
    target.oddBackground = Utils.getColor(res, theme, R.color.nr_card_selected_color);
    target.evenBackground = Utils.getColor(res, theme, R.color.nr_card_color);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;
  }
}
