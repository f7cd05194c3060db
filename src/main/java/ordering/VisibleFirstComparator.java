package ordering;

import util.ArrayUtils;

import infrastructure.InfraSavedView;

import java.util.Comparator;

/**
 * Orders saved views by their negated isSelected flag, which inverts the order that comparing the
 * flag itself would give.
 */
public final class VisibleFirstComparator implements Comparator {
    @Override
    public final int compare(Object d1, Object d2) {
        return ArrayUtils.compareValues(Boolean.valueOf(!((InfraSavedView) d1).isSelected), Boolean.valueOf(!((InfraSavedView) d2).isSelected));
    }
}
