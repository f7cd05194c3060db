/*
 * Turns a pill query row into a BarChartItem, splitting a slash-separated facet into a title and a
 * subtitle when the facet has at least four parts. A missing facet, display value or total becomes
 * empty text or zero, so the item never receives nulls. The value text comes from a chart
 * formatter chosen by the row's unit.
 */
package app.entity.trace;

import chart.ChartFormatter;

import com.newrelic.data.entity.query.EntityPillListQuery;
import com.newrelic.widget.compose.dashboard.charts.BarChartItem;
import com.newrelic.widget.ui.data.FormatUnit;
import com.newrelic.widget.ui.util.WidgetValueFormatter;

import java.util.List;

public final class FacetBarChartMapper implements PillChartMapper {
    @Override
    public final BarChartItem toBarChartItem(EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery.PillData data) {
        String facet = data.getFacet();
        String facetText = facet == null ? "" : facet;
        ChartFormatter chartFormatter = WidgetValueFormatter.INSTANCE.getChartFormatter(new FormatUnit(data.getUnit(), null, null, null, null));
        Number displayValue = data.getDisplayValue();
        String formattedValue = chartFormatter.format(displayValue != null ? displayValue.floatValue() : 0.0f);
        // Splitting keeps empty parts, so "a//b" yields three parts.
        List parts = kotlin.text.StringsKt.split(facetText, new String[]{"/"}, false, 0);
        String first = (String) kotlin.collections.CollectionsKt.firstOrNull(parts);
        String second = (String) kotlin.collections.CollectionsKt.getOrNull(parts, 1);
        String rest = null;
        // rest exists only for four or more parts, which also guarantees first and second. For
        // example, "a/b/c/d/e" gives subtitle "b" and title "a /d/e", and the third part is
        // dropped.
        if (parts.size() > 3) {
            // A limit of -1 joins every remaining part, so the "..." truncation marker is never
            // applied.
            rest = kotlin.collections.CollectionsKt.joinToString((Iterable) parts.subList(3, parts.size()), "/", "", "", -1, "...", null);
        }
        BarChartItem barChartItem;
        if (!(first == null || second == null || rest == null)) {
            Number totalResult = data.getTotalResult();
            Number total = totalResult;
            if (totalResult == null) {
                total = Double.valueOf(0.0d);
            }
            Number displayValue2 = data.getDisplayValue();
            Number display = displayValue2;
            if (displayValue2 == null) {
                display = Double.valueOf(0.0d);
            }
            barChartItem = new BarChartItem(total, facetText, display, formattedValue, second, first + " /" + rest, false, new android.os.Bundle(), null);
        } else {
            Number totalResult3 = data.getTotalResult();
            Number total3 = totalResult3;
            if (totalResult3 == null) {
                total3 = Double.valueOf(0.0d);
            }
            Number displayValue3 = data.getDisplayValue();
            Number display3 = displayValue3;
            if (displayValue3 == null) {
                display3 = Double.valueOf(0.0d);
            }
            barChartItem = new BarChartItem(total3, facetText, display3, formattedValue, null, facetText, false, new android.os.Bundle(), null);
        }
        return barChartItem;
    }
}
