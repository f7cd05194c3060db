/*
 * Contract for turning one pill query result row into a bar chart item.
 */
package app.entity.trace;

import com.newrelic.data.entity.query.EntityPillListQuery;
import com.newrelic.widget.compose.dashboard.charts.BarChartItem;

public interface PillChartMapper {
    BarChartItem toBarChartItem(EntityPillListQuery.Response.Data.Actor.Account.NrdbQuery.PillData data);
}
