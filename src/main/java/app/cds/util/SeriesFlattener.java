package app.cds.util;

import com.newrelic.core.cds.response.Series;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Flattens depth first, so data series come out in tree order.
 */
public final class SeriesFlattener {

    /* Flattens a nested series structure into a list of the series that carry data.
     * A series without data is replaced by its flattened child series.
     * When excludeOtherGroups is set, data series named "Other" or
     * "Unknown Group" are left out. */
    public static ArrayList flattenSeries(boolean excludeOtherGroups, Series series) {
        ArrayList arrayList = new ArrayList();
        // A null series gives an empty list, not an exception.
        Collection data = series != null ? series.getData() : null;
        if (data != null && !data.isEmpty()) {
            // The name check applies only when excludeOtherGroups is true; names are compared
            // ignoring case.
            if (!"Other".equalsIgnoreCase(series.getName()) && !"Unknown Group".equalsIgnoreCase(series.getName()) || !excludeOtherGroups) {
                arrayList.add(series);
            }
        } else if (series != null) {
            List<Series> children = series.getSeries();
            if (children != null) {
                for (Series child : children) {
                    arrayList.addAll(flattenSeries(excludeOtherGroups, child));
                }
            }
        }
        return arrayList;
    }
}
