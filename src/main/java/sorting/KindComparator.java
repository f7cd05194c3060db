/*
 * Bundles many unrelated orderings into one raw Comparator, chosen by the int passed to the
 * constructor. Each case casts both arguments to the type that case expects and hands one derived
 * key from each to ArrayUtils.compareValues. Several cases pass the second argument first, which
 * reverses the order for that key. The object sorts nothing itself: a caller must pick the kind
 * that matches the element type of the collection it sorts.
 */
package sorting;

import model.Companion;

import util.ArrayUtils;

import com.newrelic.core.cds.response.Layout;
import com.newrelic.core.cds.response.Widget;
import com.newrelic.core.quabedor.response.KeySetResult;
import com.newrelic.core.nrql.domain.FilterAttribute;
import com.newrelic.core.nrql.domain.FilterItem;
import com.newrelic.core.visualization.domain.VisualizationViewData;
import com.newrelic.data.entity.query.EntityTrace;
import com.newrelic.domain.entity.ui.model.EntityTypeItem;
import com.newrelic.domain.entity.ui.model.profile.SummaryData;
import com.newrelic.widget.compose.dashboard.charts.BarChartItem;

import java.util.Comparator;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;

import app.scope.ClassDeclaration;

public final class KindComparator implements Comparator {
    /**
     * Fixed at construction and read on every compare call; if it does not match the element type,
     * a cast fails with ClassCastException.
     */
    public final int kind;

    public KindComparator(int i) {
        this.kind = i;
    }

    /**
     * Any kind without its own case, such as a negative one or one above 28, falls to default and
     * compares EntityTrace messages.
     */
    @Override
    public final int compare(Object d1, Object d2) {
        Integer num;
        Integer num2;
        switch (this.kind) {
            case 1:
                // Widget column order; a missing layout yields a null key, and the handling of
                // null is left to ArrayUtils.compareValues.
                Layout layout = ((Widget) d1).getLayout();
                // num3 is declared here but shares the switch scope with case 0, which assigns it
                // before reading it, so this declaration must stay ahead of case 0's use.
                Integer num3 = null;
                if (layout != null) {
                    num = layout.getColumn();
                } else {
                    num = null;
                }
                Layout layout2 = ((Widget) d2).getLayout();
                if (layout2 != null) {
                    num3 = layout2.getColumn();
                }
                return ArrayUtils.compareValues(num, num3);
            case 2:
                // Compares the Integer held in each Pair's k field.
                return ArrayUtils.compareValues((Integer) ((Pair) d1).k, (Integer) ((Pair) d2).k);
            case 3:
                // The "from" entry is read from d2 first and passed first, so the order is
                // reversed; a missing or non-Double value becomes null.
                Object obj = ((Map) d2).get("from");
                Double d = null;
                Double secondFrom;
                if (obj instanceof Double) {
                    secondFrom = (Double) obj;
                } else {
                    secondFrom = null;
                }
                Object obj2 = ((Map) d1).get("from");
                if (obj2 instanceof Double) {
                    d = (Double) obj2;
                }
                return ArrayUtils.compareValues(secondFrom, d);
            case 4:
                EntityTypeItem entityTypeItem = (EntityTypeItem) d1;
                // The key is category, a hyphen, then itemText lowercased in the default locale;
                // the first key is built by a helper from those same parts.
                String str = entityTypeItem.category;
                Locale locale = Locale.getDefault();
                String str2 = androidx.compose.compiler.plugins.kotlin.inference.a_2.m(str, "-", entityTypeItem.itemText.toLowerCase(locale));
                EntityTypeItem entityTypeItem2 = (EntityTypeItem) d2;
                String str3 = entityTypeItem2.category;
                Locale locale2 = Locale.getDefault();
                return ArrayUtils.compareValues(str2, str3 + "-" + entityTypeItem2.itemText.toLowerCase(locale2));
            case 5:
                return ArrayUtils.compareValues(((EntityTypeItem) d1).type, ((EntityTypeItem) d2).type);
            case 6:
                // Orders filter attributes by key length, so "ab" comes before "abc" whatever the
                // letters are.
                return ArrayUtils.compareValues(Integer.valueOf(((FilterAttribute) d1).getKey().length()), Integer.valueOf(((FilterAttribute) d2).getKey().length()));
            case 7:
                return ArrayUtils.compareValues(Boolean.valueOf(((FilterItem) d1).isSelected()), Boolean.valueOf(((FilterItem) d2).isSelected()));
            case 8:
                // Reversed order of bar values, done by passing d2 first; with values 5 and 9, the
                // 9 item sorts ahead.
                return ArrayUtils.compareValues(Double.valueOf(((BarChartItem) d2).getValue().doubleValue()), Double.valueOf(((BarChartItem) d1).getValue().doubleValue()));
            case 9:
                return ArrayUtils.compareValues(((Companion) d1).sortKey, ((Companion) d2).sortKey);
            case 10:
                // Reversed order of exclusive duration, again by argument swap.
                return ArrayUtils.compareValues(((SummaryData.SummarySegmentData) d2).getExclusiveDuration(), ((SummaryData.SummarySegmentData) d1).getExclusiveDuration());
            case 11:
                // The key comes from the b() result of a helper applied to each declaration.
                return ArrayUtils.compareValues(kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a_2.g((ClassDeclaration) d1).b(), kotlin.reflect.jvm.internal.impl.resolve.descriptorUtil.a_2.g((ClassDeclaration) d2).b());
            case 12:
                return ArrayUtils.compareValues(Double.valueOf(((VisualizationViewData.BarChartData.BarChartItem) d2).getValue().doubleValue()), Double.valueOf(((VisualizationViewData.BarChartData.BarChartItem) d1).getValue().doubleValue()));
            case 13:
                // Cases 13 to 15 are identical and compare KeySetResult keys.
                return ArrayUtils.compareValues(((KeySetResult) d1).getKey(), ((KeySetResult) d2).getKey());
            case 14:
                return ArrayUtils.compareValues(((KeySetResult) d1).getKey(), ((KeySetResult) d2).getKey());
            case 15:
                return ArrayUtils.compareValues(((KeySetResult) d1).getKey(), ((KeySetResult) d2).getKey());
            case 16:
                // Compares the String keys of map entries; a non-String key throws
                // ClassCastException.
                return ArrayUtils.compareValues((String) ((Map.Entry) d1).getKey(), (String) ((Map.Entry) d2).getKey());
            case 17:
                // Cases 17 to 28 sort EntityTrace rows by one field each; the same field appears
                // under several kind numbers.
                return ArrayUtils.compareValues(((EntityTrace) d1).getFirstValue(), ((EntityTrace) d2).getFirstValue());
            case 18:
                // Reversed by first occurrence, since d2 is passed first.
                return ArrayUtils.compareValues(((EntityTrace) d2).getFirstOccurrence(), ((EntityTrace) d1).getFirstOccurrence());
            case 19:
                // Counts are turned into Float and compared in reversed order.
                return ArrayUtils.compareValues(Float.valueOf(((EntityTrace) d2).getCount().floatValue()), Float.valueOf(((EntityTrace) d1).getCount().floatValue()));
            case 20:
                return ArrayUtils.compareValues(((EntityTrace) d1).getSecondValue(), ((EntityTrace) d2).getSecondValue());
            case 21:
                return ArrayUtils.compareValues(((EntityTrace) d1).getFirstValue(), ((EntityTrace) d2).getFirstValue());
            case 22:
                return ArrayUtils.compareValues(((EntityTrace) d1).getMessage(), ((EntityTrace) d2).getMessage());
            case 23:
                return ArrayUtils.compareValues(((EntityTrace) d1).getFirstValue(), ((EntityTrace) d2).getFirstValue());
            case 24:
                return ArrayUtils.compareValues(((EntityTrace) d2).getFirstOccurrence(), ((EntityTrace) d1).getFirstOccurrence());
            case 25:
                return ArrayUtils.compareValues(Float.valueOf(((EntityTrace) d2).getCount().floatValue()), Float.valueOf(((EntityTrace) d1).getCount().floatValue()));
            case 26:
                return ArrayUtils.compareValues(((EntityTrace) d1).getMessage(), ((EntityTrace) d2).getMessage());
            case 27:
                return ArrayUtils.compareValues(((EntityTrace) d1).getFirstValue(), ((EntityTrace) d2).getFirstValue());
            case 28:
                return ArrayUtils.compareValues(((EntityTrace) d1).getKey(), ((EntityTrace) d2).getKey());
            default:
                return ArrayUtils.compareValues(((EntityTrace) d1).getMessage(), ((EntityTrace) d2).getMessage());
            // Placed after default but still matched by value; a null layout or null row counts as
            // row 0, so widgets without a row sort with row 0.
            case 0:
                Layout layout3 = ((Widget) d1).getLayout();
                if (layout3 != null) {
                    num2 = layout3.getRow();
                } else {
                    num2 = null;
                }
                if (num2 == null) {
                    num2 = 0;
                }
                Layout layout4 = ((Widget) d2).getLayout();
                if (layout4 != null) {
                    num3 = layout4.getRow();
                } else {
                    num3 = null;
                }
                if (num3 == null) {
                    num3 = 0;
                }
                return ArrayUtils.compareValues(num2, num3);
        }
    }
}
