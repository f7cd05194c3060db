package ordering;

import kotlin.comparisons.ComparisonsKt;

import infrastructure.InfraSavedView;

import java.util.Comparator;

/**
 * Orders saved views by their negated isSelected flag, which inverts the order that comparing the
 * flag itself would give.
 */
public final class VisibleFirstComparator implements Comparator<InfraSavedView> {
    @Override
    public final int compare(InfraSavedView d1, InfraSavedView d2) {
        return ComparisonsKt.compareValues(Boolean.valueOf(!d1.isSelected()), Boolean.valueOf(!d2.isSelected()));
    }
}
