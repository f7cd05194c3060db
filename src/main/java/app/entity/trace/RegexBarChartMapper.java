/*
 * Turns a pill query row into a BarChartItem, using the title regex from the given
 * BrowserPageViewsConfig to split the facet into a title and a subtitle. Only the first match,
 * searched from index 0, counts. A missing facet, display value or total becomes empty text or
 * zero.
 */
package app.entity.trace;

import chart.ChartFormatter;

import com.newrelic.data.entity.query.EntityPillListQuery;
import com.newrelic.domain.entity.ui.config.pillcharttrace.BrowserPageViewsConfig;
import com.newrelic.widget.compose.dashboard.charts.BarChartItem;
import com.newrelic.widget.ui.data.FormatUnit;
import com.newrelic.widget.ui.util.WidgetValueFormatter;

import java.util.List;

import kotlin.text.Regex;

public final class RegexBarChartMapper implements PillChartMapper {
    public final BrowserPageViewsConfig pillChartConfig;

    public RegexBarChartMapper(BrowserPageViewsConfig browserPageViewsConfig) {
        this.pillChartConfig = browserPageViewsConfig;
    }

    @Override
    public final BarChartItem toBarChartItem(EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery.PillData data) {
        ChartFormatter chartFormatter = WidgetValueFormatter.INSTANCE.getChartFormatter(new FormatUnit(data.getUnit(), null, null, null, null));
        Number displayValue = data.getDisplayValue();
        String formattedValue = chartFormatter.format(displayValue != null ? displayValue.floatValue() : 0.0f);
        String facet = data.getFacet();
        String stringValue = facet == null ? "" : facet;
        // find searches anywhere in the facet, so when the match is used, text outside the match
        // is left out of the title.
        kotlin.text.MatchResult match = this.pillChartConfig.titleRegex.find(stringValue, 0);
        List<String> groups = match != null ? match.getGroupValues() : null;
        String subtitle = null;
        String title;
        // A match with two groups splits the facet into a subtitle and a title
        if (groups != null && groups.size() == 3) {
            // groupValues holds the whole match at index 0, so indexes 1 and 2 are the two capture
            // groups. An optional group that did not take part comes back as empty text.
            subtitle = groups.get(1);
            title = groups.get(2);
        } else {
            // No match, or any other group count, keeps the full facet as the title with a null
            // subtitle.
            title = stringValue;
        }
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
        return new BarChartItem(total, stringValue, display, formattedValue, subtitle, title, false, new android.os.Bundle(), null);
    }
}
