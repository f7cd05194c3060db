/*
 * Turns a pill query row into a BarChartItem that shows the whole facet as its title, with no
 * subtitle and no splitting. The display value goes through a chart formatter picked from the
 * row's unit. A missing display value, total or facet becomes zero or empty text. The mapper is
 * stateless, so one shared instance serves every caller.
 */
package app.entity.trace;

import android.os.Bundle;

import chart.ChartFormatter;

import com.newrelic.data.entity.query.EntityPillListQuery;
import com.newrelic.widget.compose.dashboard.charts.BarChartItem;
import com.newrelic.widget.ui.data.FormatUnit;
import com.newrelic.widget.ui.util.WidgetValueFormatter;

public final class PlainBarChartMapper implements PillChartMapper {
    public static final PlainBarChartMapper instance = new PlainBarChartMapper();

    @Override
    public final BarChartItem toBarChartItem(EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery.PillData data) {
        ChartFormatter chartFormatter = WidgetValueFormatter.INSTANCE.getChartFormatter(new FormatUnit(data.getUnit(), null, null, null, null));
        Number displayValue = data.getDisplayValue();
        // A missing display value is formatted as 0.0f, which matches the zero numeric value
        // passed below.
        String formattedValue = chartFormatter.format(displayValue != null ? displayValue.floatValue() : 0.0f);
        Number totalResult = data.getTotalResult();
        Number total = (totalResult == null) ? Double.valueOf(0.0d) : totalResult;
        String facet = data.getFacet();
        String facetText = (facet == null) ? "" : facet;
        Number displayValue2 = data.getDisplayValue();
        Number displayValue3 = (displayValue2 == null) ? Double.valueOf(0.0d) : displayValue2;
        return new BarChartItem(total, facetText, displayValue3, formattedValue, null, facetText, false, new Bundle(), null);
    }
}
