/*
 * Serves several unrelated sorts in one Comparator class. Each kind fixes the element type and
 * what arg must hold, and the branches cast without checks, so a wrong pairing throws
 * ClassCastException. Most branches map missing data to a sentinel value before handing off to
 * ArrayUtils.compareNullable. Two branches chain a primary comparator with a tie-breaker, and one
 * defers entirely to a caller-supplied function.
 */
package app.ui.util;

import kotlin.Lazy;

import util.compare.ArrayUtils;

import android.view.ViewGroup;

import app.account.UserAccountListItem;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.newrelic.domain.entity.ui.model.zennono.ApmErrorDetailOccurrenceSummary;
import com.newrelic.widget.ui.data.FormatUnit;
import com.newrelic.widget.ui.util.WidgetValueFormatter;

import db.ClassDescriptor;
import sorting.KindComparator;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

// Shared comparator; kind selects the comparison and arg holds its input.
public final class SortComparator implements Comparator {

    public final int kind;
    public final Object arg;

    /**
     * kind is the second argument, after the input held in arg.
     */
    public SortComparator(Object obj, int i) {
        this.kind = i;
        this.arg = obj;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        int compareTo;
        switch (this.kind) {
            // Orders Pairs by the rank their String key has in the map in arg; absent keys get
            // Integer.MAX_VALUE and go last, e.g. ranks {a=0, b=1} sort c, b, a as a, b, c.
            case 0:
                Map map = (Map) this.arg;
                Integer num = (Integer) map.get((String) ((Pair) obj).getFirst());
                Integer valueOf = Integer.valueOf(num != null ? num.intValue() : Integer.MAX_VALUE);
                Integer num2 = (Integer) map.get((String) ((Pair) obj2).getFirst());
                return ArrayUtils.compareNullable(valueOf, Integer.valueOf(num2 != null ? num2.intValue() : Integer.MAX_VALUE));
            // KindComparator decides first; ties fall back to the map value under "to", and a
            // value that is not a Double counts as null.
            case 1:
                int compare = ((KindComparator) this.arg).compare(obj, obj2);
                if (compare != 0) {
                    return compare;
                }
                Object obj3 = ((Map) obj).get("to");
                Object obj5 = ((Map) obj2).get("to");
                int compareNullable = ArrayUtils.compareNullable(obj3 instanceof Double ? (Double) obj3 : null, obj5 instanceof Double ? (Double) obj5 : null);
                if (compareNullable != 0) {
                    return compareNullable;
                }
                return 0;
            // Compares occurrence summaries by the formatted "timestamp" detail, using the
            // FormatUnit in arg, so the order is that of formatValue's results rather than the raw
            // values.
            case 2:
                ApmErrorDetailOccurrenceSummary apmErrorDetailOccurrenceSummary = (ApmErrorDetailOccurrenceSummary) obj;
                Lazy lazy = WidgetValueFormatter.largePercentFormat;
                Object obj4 = apmErrorDetailOccurrenceSummary.getErrorOccurrenceDetail().get("timestamp");
                FormatUnit formatUnit = (FormatUnit) this.arg;
                return ArrayUtils.compareNullable(WidgetValueFormatter.formatValue(obj4, formatUnit), WidgetValueFormatter.formatValue(((ApmErrorDetailOccurrenceSummary) obj2).getErrorOccurrenceDetail().get("timestamp"), formatUnit));
            case 3:
                ClassDescriptor classDescriptor = (ClassDescriptor) obj;
                // arg maps each descriptor to a key whose string form is compared, so numeric keys
                // compare as text.
                Function1 function1 = (Function1) this.arg;
                return ArrayUtils.compareNullable(function1.invoke(classDescriptor).toString(), function1.invoke((ClassDescriptor) obj2).toString());
            case 4:
                // The Function2 result must be a Number; it is narrowed to int by intValue().
                return ((Number) ((Function2) this.arg).invoke(obj, obj2)).intValue();
            case 5:
                MaterialButton materialButton = (MaterialButton) obj;
                MaterialButton materialButton2 = (MaterialButton) obj2;
                // Buttons order by field t first, then by pressed state, with false before true as
                // Boolean.compareTo ranks false lower.
                int compareTo2 = Boolean.valueOf(materialButton.t).compareTo(Boolean.valueOf(materialButton2.t));
                if (compareTo2 != 0) {
                    return compareTo2;
                }
                int compareTo3 = Boolean.valueOf(materialButton.isPressed()).compareTo(Boolean.valueOf(materialButton2.isPressed()));
                if (compareTo3 != 0) {
                    return compareTo3;
                }
                // Final tie-break is child position in the toggle group in arg; a button not in
                // the group gets -1 and sorts before members.
                ViewGroup materialButtonToggleGroup = (MaterialButtonToggleGroup) this.arg;
                return Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton)).compareTo(Integer.valueOf(materialButtonToggleGroup.indexOfChild(materialButton2)));
            case 6:
                // Orders accounts by where their accountId sits in the list in arg; ids not found
                // get 999, e.g. list [7, 3] sorts ids 5, 3, 7 as 7, 3, 5.
                List list = (List) this.arg;
                Long l = ((UserAccountListItem) obj).accountId;
                int indexOf = list.indexOf(l);
                Integer valueOf2 = indexOf >= 0 ? Integer.valueOf(indexOf) : 999;
                int indexOf2 = list.indexOf(((UserAccountListItem) obj2).accountId);
                return ArrayUtils.compareNullable(valueOf2, indexOf2 >= 0 ? Integer.valueOf(indexOf2) : 999);
            default:
                // Any kind above 6: arg must be another SortComparator, whose result decides
                // first.
                int compare2 = ((SortComparator) this.arg).compare(obj, obj2);
                if (compare2 != 0) {
                    return compare2;
                }
                // Ties break by accountName ignoring case, so both elements must be
                // UserAccountListItem.
                compareTo = String.CASE_INSENSITIVE_ORDER.compare(((UserAccountListItem) obj).accountName, ((UserAccountListItem) obj2).accountName);
                return compareTo;
        }
    }
}
