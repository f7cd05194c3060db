/*
 * Sorts table rows by one column. Kinds 0 and 1 take plain Lists as rows, all other kinds take
 * Pairs whose second element is the row List. Even kinds 0, 2 and 4 sort ascending and the rest
 * descending, done by reading the second argument first. Cells that are not Comparable count as
 * null, and Kotlin's compareValues puts null before any value.
 */
package app.ui.util;

import kotlin.comparisons.ComparisonsKt;

import com.newrelic.core.entity.domain.AlertSeverity;
import com.newrelic.core.entity.domain.Entity;

import java.util.Comparator;
import java.util.List;

import kotlin.Pair;

// Compares rows by the column at index; kind selects row shape and sort direction.
public final class ListColumnComparator implements Comparator {

    public final int kind;
    public final int index;

    /**
     * Parameters come as (index, kind); both are int, so swapped arguments still compile.
     */
    public ListColumnComparator(int index, int kind) {
        this.kind = kind;
        this.index = index;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.kind) {
            case 0:
                // A row with fewer than index + 1 cells throws IndexOutOfBoundsException.
                Object obj3 = ((List) first).get(this.index);
                Comparable comparable = obj3 instanceof Comparable ? (Comparable) obj3 : null;
                Object obj4 = ((List) second).get(this.index);
                return ComparisonsKt.compareValues(comparable, obj4 instanceof Comparable ? (Comparable) obj4 : null);
            // Descending: same as kind 0 with the second row read first, so null cells sort last.
            case 1:
                Object obj5 = ((List) second).get(this.index);
                Comparable comparable2 = obj5 instanceof Comparable ? (Comparable) obj5 : null;
                Object obj6 = ((List) first).get(this.index);
                return ComparisonsKt.compareValues(comparable2, obj6 instanceof Comparable ? (Comparable) obj6 : null);
            // Severity compares by ordinal, so order follows AlertSeverity's declaration order;
            // cells without an alertable entity or severity map to Integer.MIN_VALUE and lead,
            // e.g. ordinals 2, none, 0 sort as none, 0, 2.
            case 2:
                Object obj7 = ((List) ((Pair) first).getSecond()).get(this.index);
                Entity.AlertableEntity entity = obj7 instanceof Entity.AlertableEntity ? (Entity.AlertableEntity) obj7 : null;
                AlertSeverity severity = entity != null ? entity.getAlertSeverity() : null;
                Object obj8 = ((List) ((Pair) second).getSecond()).get(this.index);
                Entity.AlertableEntity entity2 = obj8 instanceof Entity.AlertableEntity ? (Entity.AlertableEntity) obj8 : null;
                AlertSeverity severity2 = entity2 != null ? entity2.getAlertSeverity() : null;
                return ComparisonsKt.compareValues(severity != null ? Integer.valueOf(severity.ordinal()) : Integer.valueOf(Integer.MIN_VALUE), severity2 != null ? Integer.valueOf(severity2.ordinal()) : Integer.valueOf(Integer.MIN_VALUE));
            // Descending by severity: the arguments are swapped and missing severity maps to
            // Integer.MAX_VALUE, which after the swap also puts it first, e.g. ordinals 2, none, 0
            // sort as none, 2, 0.
            case 3:
                Object obj9 = ((List) ((Pair) second).getSecond()).get(this.index);
                Entity.AlertableEntity entity3 = obj9 instanceof Entity.AlertableEntity ? (Entity.AlertableEntity) obj9 : null;
                AlertSeverity severity3 = entity3 != null ? entity3.getAlertSeverity() : null;
                Object obj10 = ((List) ((Pair) first).getSecond()).get(this.index);
                Entity.AlertableEntity entity4 = obj10 instanceof Entity.AlertableEntity ? (Entity.AlertableEntity) obj10 : null;
                AlertSeverity severity4 = entity4 != null ? entity4.getAlertSeverity() : null;
                return ComparisonsKt.compareValues(severity3 != null ? Integer.valueOf(severity3.ordinal()) : Integer.valueOf(Integer.MAX_VALUE), severity4 != null ? Integer.valueOf(severity4.ordinal()) : Integer.valueOf(Integer.MAX_VALUE));
            // Ascending by the cell of the Pair's row, with nulls first.
            case 4:
                Object obj13 = ((List) ((Pair) first).getSecond()).get(this.index);
                Comparable comparable3 = obj13 instanceof Comparable ? (Comparable) obj13 : null;
                Object obj14 = ((List) ((Pair) second).getSecond()).get(this.index);
                return ComparisonsKt.compareValues(comparable3, obj14 instanceof Comparable ? (Comparable) obj14 : null);
            // Every kind above 4 sorts descending by the cell of the Pair's row, so nulls come
            // last.
            default:
                Object obj15 = ((List) ((Pair) second).getSecond()).get(this.index);
                Comparable comparable4 = obj15 instanceof Comparable ? (Comparable) obj15 : null;
                Object obj16 = ((List) ((Pair) first).getSecond()).get(this.index);
                return ComparisonsKt.compareValues(comparable4, obj16 instanceof Comparable ? (Comparable) obj16 : null);
        }
    }
}
