/*
 * Orders saved views so that selected ones come first, by comparing the negated isSelected flags,
 * where false sorts before true.
 */
package ordering;

import kotlin.comparisons.ComparisonsKt;

import infrastructure.InfraSavedView;

import java.util.Comparator;

public final class VisibleFirstComparator implements Comparator<InfraSavedView> {
    @Override
    public final int compare(InfraSavedView first, InfraSavedView second) {
        return ComparisonsKt.compareValues(Boolean.valueOf(!first.isSelected()), Boolean.valueOf(!second.isSelected()));
    }
}
