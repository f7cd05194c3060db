/*
 * Turns service-level GraphQL search responses and chart rows into home-screen domain objects. One
 * method pairs a page of entity-search results with its next-page cursor as filter items. Another
 * flattens one service-level entity into a ServiceLevel. A third builds widget data from billboard
 * rows and tags. The methods share no state and can be called in any order.
 */
package servicelevel;

import com.newrelic.core.nrql.domain.FilterItem;
import com.newrelic.data.homescreen.query.HomescreenEntitySearchQuery;
import com.newrelic.data.homescreen.query.ServiceLevelQuery;
import com.newrelic.domain.homescreen.servicelevel.ServiceLevel;
import com.newrelic.domain.homescreen.servicelevel.ServiceLevelWidgetData;
import com.newrelic.domain.homescreen.servicelevel.SloCompliance;
import com.newrelic.widget.ui.view.chart.billboard.BillboardView;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.EmptyList;

import scope.TagUtils;

/**
 * Declared abstract and holds only static methods, so callers use it without creating an instance.
 */
public abstract class ServiceLevelMapper {

    /**
     * Maps each search entity to a FilterItem, keeping duplicates and the response order. The
     * result is paired with the response's next cursor so the caller can request the following
     * page.
     */
    public static Pair<String, List<FilterItem>> toFilterItemPage(HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch.Results results) {
        List<HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch.Results.Entity> entities = results.getEntities();
        List<FilterItem> filterItems;
        // A null entity list gives the shared Kotlin EmptyList singleton rather than a new
        // ArrayList, so callers should not try to add to the returned list.
        if (entities != null) {
            filterItems = new ArrayList<>();
            for (HomescreenEntitySearchQuery.Response.Data.Actor.EntitySearch.Results.Entity it : entities) {
                String name;
                String guid;

                // A null entity still yields an item: its name falls back to "n/a" and its guid to
                // an empty string, so the output list always has one item per input slot.
                if (it == null || (name = it.getName()) == null) {
                    name = "n/a";
                }

                if (it == null || (guid = it.getGuid()) == null) {
                    guid = "";
                }

                filterItems.add(new FilterItem(false, name, guid, "string"));
            }
        } else {
            filterItems = EmptyList.INSTANCE;
        }

        // The cursor is passed through unchanged and may be null when the response gives none.
        return new Pair<String, List<FilterItem>>(results.getNextCursor(), filterItems);
    }

    /**
     * Reads only the first indicator of the entity and only the first objective of that indicator;
     * later ones are ignored. Every nested block that is missing becomes null in the result, while
     * Indicator and Objective themselves are never null. It also derives the target text, the
     * display precision and three metric query strings.
     */
    public static ServiceLevel toServiceLevel(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity entity) {
        ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel serviceLevelData;
        List<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator> indicators;
        ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator indicatorData;
        // firstOrNull covers both a null and an empty indicator list, so indicatorData is null
        // when the entity, its service level or its indicators are absent.
        if (entity != null && (serviceLevelData = entity.getServiceLevel()) != null
                && (indicators = serviceLevelData.getIndicators()) != null) {
            indicatorData = kotlin.collections.CollectionsKt.firstOrNull(indicators);
        } else {
            indicatorData = null;
        }

        List<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective> objectives;
        ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective objectiveData;
        // Objectives are reached only through the first indicator, so without an indicator there
        // is no objective either.
        if (indicatorData != null && (objectives = indicatorData.getObjectives()) != null) {
            objectiveData = kotlin.collections.CollectionsKt.firstOrNull(objectives);
        } else {
            objectiveData = null;
        }

        ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events eventData;
        Events events;
        if (indicatorData != null && (eventData = indicatorData.getEvents()) != null) {
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.Account accountData;
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.Account accountData1;
            // The account is fetched twice, once for the id and once for the name; each read is
            // null-checked on its own, and Account2 is created even when both values are null.
            Account2 account = new Account2((accountData = eventData.getAccount()) != null ? accountData.getId() : null,
                    (accountData1 = eventData.getAccount()) != null ? accountData1.getName() : null);

            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents badEventsData = eventData.getBadEvents();
            BadEvents badEvents;
            // Bad, good and valid event blocks follow the same pattern: a missing block gives
            // null, and a block without a select keeps its from and where with a null select.
            if (badEventsData != null) {
                String from = badEventsData.getFrom();
                ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents.Select select = badEventsData.getSelect();
                BadSelect badEventsSelect = select != null
                        ? new BadSelect(select.getAttribute(), select.getFunction(), select.getThreshold())
                        : null;
                String where = badEventsData.getWhere();
                badEvents = new BadEvents(from, badEventsSelect, where);
            } else {
                badEvents = null;
            }

            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents goodEventsData = eventData.getGoodEvents();
            GoodEvents goodEvents;
            if (goodEventsData != null) {
                String from = goodEventsData.getFrom();
                ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents.Select select = goodEventsData.getSelect();
                GoodSelect goodEventsSelect = select != null
                        ? new GoodSelect(select.getAttribute(), select.getFunction(), select.getThreshold())
                        : null;
                String where = goodEventsData.getWhere();
                goodEvents = new GoodEvents(from, goodEventsSelect, where);
            } else {
                goodEvents = null;
            }

            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents validEventsData = eventData.getValidEvents();
            ValidEvents validEvents;
            if (validEventsData != null) {
                String from = validEventsData.getFrom();
                ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents.Select select = validEventsData.getSelect();
                ValidSelect validEventsSelect = select != null
                        ? new ValidSelect(select.getAttribute(), select.getFunction(), select.getThreshold())
                        : null;
                String where = validEventsData.getWhere();
                validEvents = new ValidEvents(from, validEventsSelect, where);
            } else {
                validEvents = null;
            }

            // Events is built whenever the indicator has an events block, even if all three event
            // kinds are null.
            events = new Events(account, badEvents, goodEvents, validEvents);
        } else {
            events = null;
        }

        ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries resultQueriesData;
        ResultQueries resultQueries;
        if (indicatorData != null && (resultQueriesData = indicatorData.getResultQueries()) != null) {
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultGoodEvents resultGoodEvents = resultQueriesData.getGoodEvents();
            GoodEventsResult goodEventsResult = resultGoodEvents != null ? new GoodEventsResult(resultGoodEvents.getNrql()) : null;
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultIndicator resultIndicator = resultQueriesData.getIndicator();
            IndicatorQuery indicatorQuery = resultIndicator != null ? new IndicatorQuery(resultIndicator.getNrql()) : null;
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultValidEvents resultValidEvents = resultQueriesData.getValidEvents();
            ResultValidEventsQuery validEventsResult = resultValidEvents != null ? new ResultValidEventsQuery(resultValidEvents.getNrql()) : null;
            resultQueries = new ResultQueries(goodEventsResult, indicatorQuery, validEventsResult);
        } else {
            resultQueries = null;
        }

        // Without an indicator, a placeholder with nine null fields is used instead of null. With
        // one, the eighth constructor argument is always an empty list, whatever the response
        // holds.
        Indicator indicator = indicatorData != null
                ? new Indicator(indicatorData.getCreatedAt(), indicatorData.getDescription(), indicatorData.getEntityGuid(), events,
                indicatorData.getGuid(), indicatorData.getId(), indicatorData.getName(), EmptyList.INSTANCE, resultQueries)
                : new Indicator(null, null, null, null, null, null, null, null, null);

        ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries objectiveResultQueries;
        ObjectiveQuery objectiveQuery;
        if (objectiveData != null && (objectiveResultQueries = objectiveData.getResultQueries()) != null) {
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries.Attainment attainmentData = objectiveResultQueries.getAttainment();
            Attainment attainment = attainmentData != null ? new Attainment(attainmentData.getNrql()) : null;
            objectiveQuery = new ObjectiveQuery(attainment);
        } else {
            objectiveQuery = null;
        }

        ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow timeWindowData;
        TimeWindow timeWindow;
        if (objectiveData != null && (timeWindowData = objectiveData.getTimeWindow()) != null) {
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow.Rolling rollingData = timeWindowData.getRolling();
            Rolling rolling = rollingData != null ? new Rolling(rollingData.getCount(), rollingData.getUnit()) : null;
            timeWindow = new TimeWindow(rolling);
        } else {
            timeWindow = null;
        }

        // Without an objective, this builds a placeholder with all five fields null, matching the
        // indicator placeholder.
        Objective objective = objectiveData != null
                ? new Objective(objectiveData.getDescription(), objectiveData.getName(), objectiveQuery, objectiveData.getTarget(), timeWindow)
                : new Objective(null, null, null, null, null);

        // String.valueOf on a null Double gives the text "null", so a missing objective or target
        // produces "null" here rather than an empty string.
        String target = String.valueOf(objectiveData != null ? objectiveData.getTarget() : null);

        // Checks for a good-events block on the first indicator. This choice decides which pair of
        // metric queries is used further down.
        ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents justHasGoodEvents = null;
        if (indicatorData != null) {
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events indicatorEvents = indicatorData.getEvents();
            if (indicatorEvents != null) {
                justHasGoodEvents = indicatorEvents.getGoodEvents();
            }
        }
        boolean hasGoodEvents = justHasGoodEvents != null;

        Double targetData;
        double targetValue;
        // A missing target becomes 0.0 for the precision calculation only; the target string and
        // Objective keep the unconverted value.
        if (objectiveData != null && (targetData = objectiveData.getTarget()) != null) {
            targetValue = targetData;
        } else {
            targetValue = 0.0;
        }

        // Precision follows the decimal places of the target: 2 without a fraction, at most 6
        String[] separators = {"."};
        int precision = 6;
        // The target's decimal text is split on the dot and the part after it is taken. 99.95
        // gives "95", length 2, so precision is 3. 99.0 gives "0", length 1, so precision is 2.
        // 99.123456 gives a length of 6, so precision stays 6. The fraction is null only when the
        // text has no dot.
        String fraction = kotlin.collections.CollectionsKt.getOrNull(kotlin.text.StringsKt.split(String.valueOf(targetValue), separators, false, 0), 1);
        if (fraction == null) {
            precision = 2;
        } else if (fraction.length() < 6) {
            precision = fraction.length() + 1;
        }

        // With good events, compliance is good over valid times 100. Without them, it is valid
        // minus bad over valid: for valid 200 and bad 10 this gives 190 / 200 * 100 = 95.
        // clamp_max caps the result at 100 in both forms.
        String allMetricsGoodEventsQuery = hasGoodEvents
                ? "clamp_max(sum(newrelic.sli.good) / sum(newrelic.sli.valid) * 100, 100)"
                : "clamp_max((sum(newrelic.sli.valid) - sum(newrelic.sli.bad)) / sum(newrelic.sli.valid) * 100, 100)";
        String allMetricsSeriesQuery = hasGoodEvents
                ? "sum(newrelic.sli.good) as 'Good', clamp_min(sum(newrelic.sli.valid) - sum(newrelic.sli.good), 0) as 'Bad'"
                : "clamp_min(sum(newrelic.sli.valid) - sum(newrelic.sli.bad), 0) as 'Good', sum(newrelic.sli.bad) as 'Bad'";
        String allMetricsCompliance = hasGoodEvents
                ? "clamp_max(sum(newrelic.sli.good) / sum(newrelic.sli.valid) * 100, 100) as 'SLO compliance'"
                : "clamp_max((sum(newrelic.sli.valid) - sum(newrelic.sli.bad)) / sum(newrelic.sli.valid) * 100, 100) as 'SLO compliance'";
        String errorMessage = "";

        return new ServiceLevel(indicator, objective, target, hasGoodEvents, precision, allMetricsGoodEventsQuery, allMetricsSeriesQuery, allMetricsCompliance, false, errorMessage);
    }

    /**
     * Builds widget data from billboard rows, taking the target and period from the tags. The from
     * and until bounds, the NRQL flag, the account name, the title and the guid pass through
     * unchanged.
     */
    public static ServiceLevelWidgetData toWidgetData(
            long from, long until, boolean isNrqlBased,
            String accountName, String errorBudgetWidgetTitle,
            List data, List tags, String sloGuid) {
        // Presized from the size of data.
        List<SloCompliance> termSeries = new ArrayList<>(data.size());

        // Every element of data must be a BillboardView.Data with at least one value; another type
        // fails the cast, and an empty values list fails get(0).
        for (Object item : data) {
            BillboardView.Data it = (BillboardView.Data) item;
            // Only the first value of each row is used. String.valueOf turns a null value string
            // into the text "null".
            String valueString = String.valueOf(it.getValues().get(0).getValueString());
            Integer thresholdColor = it.getValues().get(0).getThresholdColor();
            int x;
            // A missing threshold color becomes 0, so every SloCompliance gets an int color.
            if (thresholdColor != null) {
                x = thresholdColor;
            } else {
                x = 0;
            }
            termSeries.add(new SloCompliance(valueString, x));
        }

        // When TagUtils finds no target or period tag and returns null, an empty string is used
        // instead, so both fields are never null.
        String tagTarget = TagUtils.getTagValue("nr.sloTarget", tags);
        String sloTarget;
        if (tagTarget != null) {
            sloTarget = tagTarget;
        } else {
            sloTarget = "";
        }

        String tagPeriod = TagUtils.getTagValue("nr.sloPeriod", tags);
        String period;
        if (tagPeriod != null) {
            period = tagPeriod;
        } else {
            period = "";
        }

        // The current wall-clock time in milliseconds is taken here, at mapping time, and passed
        // alongside the caller's from and until bounds.
        return new ServiceLevelWidgetData(sloGuid, errorBudgetWidgetTitle, sloTarget, period, termSeries, System.currentTimeMillis(), from, until, isNrqlBased, accountName);
    }
}
