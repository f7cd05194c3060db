/*
 * One Comparator class serves many sort orders, chosen by the sortKind fixed at construction.
 * compare casts both arguments to the type its kind expects, so a comparator must only sort
 * elements of that type or a ClassCastException follows. Most kinds order ascending by one
 * extracted field through ArrayUtils.compareValues.
 */
package app.query;

import app.util.ArrayUtils;

import com.newrelic.core.entity.domain.Entity;
import com.newrelic.core.nrql.domain.FilterAttribute;
import com.newrelic.data.entity.query.EntityTrace;
import com.newrelic.domain.alert.model.Issue;

import app.capture.ReflectFunction;

import java.lang.reflect.Method;
import java.util.Comparator;
import java.util.Locale;

import kotlin.Pair;
import kotlin.reflect.jvm.internal.n;
import kotlin.text.StringsKt;

public final class EntityComparator implements Comparator {
   public final int sortKind;

   public EntityComparator(int sortKind) {
      this.sortKind = sortKind;
   }

   @Override
   public final int compare(Object a, Object b) {
      switch (this.sortKind) {
         case 0:
            return ArrayUtils.compareValues(((EntityTrace)a).getSecondValue(), ((EntityTrace)b).getSecondValue());
         case 1:
            return ArrayUtils.compareValues(((EntityTrace)a).getMessage(), ((EntityTrace)b).getMessage());
         case 2:
            return ArrayUtils.compareValues(((EntityTrace)a).getFirstValue(), ((EntityTrace)b).getFirstValue());
         case 3:
            return ArrayUtils.compareValues(((EntityTrace)a).getKey(), ((EntityTrace)b).getKey());
         case 4:
            return ArrayUtils.compareValues(((EntityTrace)a).getMessage(), ((EntityTrace)b).getMessage());
         case 5:
            // Boxed Long values compared numerically, so 3 sorts before 10.
            return Long.compare((long)((Long)a).longValue(), (long)((Long)b).longValue());
         case 6:
            return ArrayUtils.compareValues(((Method)a).getName(), ((Method)b).getName());
         case 7:
            return ArrayUtils.compareValues(((n)((ReflectFunction)a)).getName(), ((n)((ReflectFunction)b)).getName());
         case 8:
            return ArrayUtils.compareValues((String)((Pair)a).j_2, (String)((Pair)b).j_2);
         case 9:
            // Passing b before a reverses the order, so later date-times sort first.
            return ArrayUtils.compareValues(((Issue.Logs.Log)b).getDateTime(), ((Issue.Logs.Log)a).getDateTime());
         case 10:
            String name = ((Entity.DashboardEntity)a).getName();
            Locale locale = Locale.ROOT;
            String lowered = name.toLowerCase(locale);
            // Names are lowercased with Locale.ROOT so the order does not depend on the device
            // locale, then trimmed, so "  Alpha" and "alpha" compare equal.
            return ArrayUtils.compareValues(StringsKt.trim(lowered).toString(), StringsKt.trim(((Entity.DashboardEntity)b).getName().toLowerCase(locale)).toString());
         default:
            // Any sortKind outside 0 to 10 sorts FilterAttributes by key in reverse, again by
            // swapping b and a.
            return ArrayUtils.compareValues(((FilterAttribute)b).getKey(), ((FilterAttribute)a).getKey());
      }
   }
}
