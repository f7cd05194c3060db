/*
 * Converts one entity-search result into ServiceLevelData. It reads only the first indicator of
 * the service level and the first objective of that indicator, copies their nested event, query
 * and time-window data into the servicelevel model types, and stores null wherever the source data
 * is absent. From the objective's target and the indicator's events it then derives the target
 * text, a good-events flag, a display precision and three metric expression strings chosen by that
 * flag. The method keeps no state, so calls are independent.
 */
package app.zennono;

import servicelevel.Account2;
import servicelevel.Attainment;
import servicelevel.BadEvents;
import servicelevel.BadSelect;
import servicelevel.Events;
import servicelevel.GoodEvents;
import servicelevel.GoodSelect;
import servicelevel.Indicator;
import servicelevel.Objective;
import servicelevel.ObjectiveQuery;
import servicelevel.GoodEventsResult;
import servicelevel.IndicatorQuery;
import servicelevel.ResultQueries;
import servicelevel.ResultValidEventsQuery;
import servicelevel.Rolling;
import app.errors.model.ServiceLevelData;
import servicelevel.TimeWindow;
import servicelevel.ValidEvents;
import servicelevel.ValidSelect;

import com.newrelic.data.entity.query.ServiceLevelQuery;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import kotlin.collections.EmptyList;

public abstract class ServiceLevelMapper {
    /**
     * Never returns null: a null entity, a missing service level or an empty indicator list still
     * yields ServiceLevelData, holding an Indicator and an Objective whose fields are all null,
     * the target text null and precision 2.
     */
    public static ServiceLevelData toServiceLevelConfig(ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity entity) {
        List<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator> indicators;
        List<ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective> objectives;
        ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events events3;
        BadEvents badEvents;
        GoodEvents goodEvents;
        ValidEvents validEvents;
        Events events;
        ResultQueries resultQueries;
        ObjectiveQuery objectiveResultQueries;
        TimeWindow timeWindow;
        ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective objective;
        ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel serviceLevel = entity != null ? entity.getServiceLevel() : null;
        // firstOrNull treats an empty indicator list like a missing one, and any further
        // indicators are ignored.
        ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator indicator = (serviceLevel == null || (indicators = serviceLevel.getIndicators()) == null) ? null : CollectionsKt.firstOrNull(indicators);
        if (indicator == null || (objectives = indicator.getObjectives()) == null) {
            objective = null;
        } else {
            // Likewise only the first objective is kept, and only the objectives of the first
            // indicator are read.
            objective = CollectionsKt.firstOrNull(objectives);
        }
        if (indicator != null) {
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events events2 = indicator.getEvents();
            if (events2 != null) {
                ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.Account account = events2.getAccount();
                ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.Account account2;
                // Account2 is built whenever events exist, even with no account, in which case its
                // id and name are both null.
                Account2 account3 = new Account2(account != null ? account.getId() : null, (account2 = events2.getAccount()) != null ? account2.getName() : null);
                ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents badEvents2 = events2.getBadEvents();
                if (badEvents2 != null) {
                    String from = badEvents2.getFrom();
                    ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.BadEvents.Select select = badEvents2.getSelect();
                    // A missing select leaves BadEvents with a null select while its from and
                    // where values are still copied; the good and valid branches below follow the
                    // same pattern.
                    BadSelect badEventsSelect = select != null ? new BadSelect(select.getAttribute(), select.getFunction(), select.getThreshold()) : null;
                    String where = badEvents2.getWhere();
                    badEvents = new BadEvents(from, badEventsSelect, where);
                } else {
                    badEvents = null;
                }
                ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents goodEvents2 = events2.getGoodEvents();
                if (goodEvents2 != null) {
                    String from2 = goodEvents2.getFrom();
                    ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.GoodEvents.Select select2 = goodEvents2.getSelect();
                    GoodSelect goodEventsSelect = select2 != null ? new GoodSelect(select2.getAttribute(), select2.getFunction(), select2.getThreshold()) : null;
                    String where2 = goodEvents2.getWhere();
                    goodEvents = new GoodEvents(from2, goodEventsSelect, where2);
                } else {
                    goodEvents = null;
                }
                ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents validEvents2 = events2.getValidEvents();
                if (validEvents2 != null) {
                    String from3 = validEvents2.getFrom();
                    ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Events.ValidEvents.Select select3 = validEvents2.getSelect();
                    ValidSelect validEventsSelect = select3 != null ? new ValidSelect(select3.getAttribute(), select3.getFunction(), select3.getThreshold()) : null;
                    String where3 = validEvents2.getWhere();
                    validEvents = new ValidEvents(from3, validEventsSelect, where3);
                } else {
                    validEvents = null;
                }
                // Events is built whenever the indicator has events, even if the bad, good and
                // valid groups are all null.
                events = new Events(account3, badEvents, goodEvents, validEvents);
            } else {
                events = null;
            }
        } else {
            events = null;
        }
        if (indicator != null) {
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries resultQueries2 = indicator.getResultQueries();
            if (resultQueries2 != null) {
                ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultGoodEvents goodEvents3 = resultQueries2.getGoodEvents();
                GoodEventsResult resultGoodEvents = goodEvents3 != null ? new GoodEventsResult(goodEvents3.getNrql()) : null;
                ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultIndicator indicator2 = resultQueries2.getIndicator();
                IndicatorQuery resultIndicator = indicator2 != null ? new IndicatorQuery(indicator2.getNrql()) : null;
                ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.ResultQueries.ResultValidEvents validEvents3 = resultQueries2.getValidEvents();
                // Each of the three result queries keeps only its NRQL text; a missing one becomes
                // null inside a ResultQueries that is still built.
                resultQueries = new ResultQueries(resultGoodEvents, resultIndicator, validEvents3 != null ? new ResultValidEventsQuery(validEvents3.getNrql()) : null);
            } else {
                resultQueries = null;
            }
        } else {
            resultQueries = null;
        }
        // The eighth Indicator argument is always an empty list, so nothing from the source fills
        // it; with no indicator, a placeholder with nine nulls is used instead.
        Indicator indicator3 = indicator != null ? new Indicator(indicator.getCreatedAt(), indicator.getDescription(), indicator.getEntityGuid(), events, indicator.getGuid(), indicator.getId(), indicator.getName(), EmptyList.INSTANCE, resultQueries) : new Indicator(null, null, null, null, null, null, null, null, null);
        if (objective != null) {
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries resultQueries3 = objective.getResultQueries();
            if (resultQueries3 != null) {
                ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.ObjectiveResultQueries.Attainment attainment = resultQueries3.getAttainment();
                Attainment attainment2 = attainment != null ? new Attainment(attainment.getNrql()) : null;
                // ObjectiveQuery is built even when the attainment query is absent, and then holds
                // null.
                objectiveResultQueries = new ObjectiveQuery(attainment2);
            } else {
                objectiveResultQueries = null;
            }
        } else {
            objectiveResultQueries = null;
        }
        if (objective != null) {
            ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow timeWindow2 = objective.getTimeWindow();
            if (timeWindow2 != null) {
                ServiceLevelQuery.Response.Data.Actor.EntitySearch.Results.Entity.ServiceLevel.Indicator.Objective.TimeWindow.Rolling rolling = timeWindow2.getRolling();
                Rolling rolling2 = rolling != null ? new Rolling(rolling.getCount(), rolling.getUnit()) : null;
                // A time window without a rolling part still becomes a TimeWindow with a null
                // Rolling.
                timeWindow = new TimeWindow(rolling2);
            } else {
                timeWindow = null;
            }
        } else {
            timeWindow = null;
        }
        // The target passes through unchanged; the placeholder Objective with five nulls is used
        // when there is no objective.
        Objective objective2 = objective != null ? new Objective(objective.getDescription(), objective.getName(), objectiveResultQueries, objective.getTarget(), timeWindow) : new Objective(null, null, null, null, null);
        boolean isGoodEvents = false;
        // String.valueOf renders the target as Double text, so 99.5 stays 99.5 and 99 becomes
        // 99.0, while a missing target or objective becomes the text null.
        String targetText = String.valueOf(objective != null ? objective.getTarget() : null);
        // isGoodEvents is true only when the indicator's events include good events; it picks which formula
        // family the queries below use.
        if (!(indicator == null || (events3 = indicator.getEvents()) == null)) {
            if (events3.getGoodEvents() != null) {
                isGoodEvents = true;
            }
        }
        // A missing target is read as 0.0, whose text gives the fraction 0 and so precision 2,
        // matching the default.
        Double target = objective != null ? objective.getTarget() : null;
        // the digits after the decimal point of the target decide the precision
        String fraction = CollectionsKt.getOrNull(StringsKt.split(String.valueOf(target != null ? target.doubleValue() : 0.0d), new String[]{"."}, false, 0), 1);
        // Precision is the number of fraction digits plus one, capped at 6: 99.5 gives 2, 99.95
        // gives 3, 99.999 gives 4, and six or more digits give 6.
        int attainmentPrecision = 2;
        // fraction is null only when the text has no point, as for NaN or infinite targets, which
        // keeps the default of 2. A target printed in exponent form counts the exponent characters
        // too: 1.0E-5 leaves 0E-5, giving 5.
        if (fraction != null) {
            if (fraction.length() < 6) {
                attainmentPrecision = fraction.length() + 1;
            } else {
                attainmentPrecision = 6;
            }
        }
        // The first string is the compliance percentage, capped at 100: with good events it is
        // good over valid times 100, otherwise valid minus bad over valid, so valid 1000 and bad 5
        // give 99.5. The second string splits the totals into Good and Bad series, with the
        // derived one floored at 0. The third repeats the first under the alias SLO compliance.
        return new ServiceLevelData(indicator3, objective2, targetText, isGoodEvents, attainmentPrecision, isGoodEvents ? "clamp_max(sum(newrelic.sli.good) / sum(newrelic.sli.valid) * 100, 100)" : "clamp_max((sum(newrelic.sli.valid) - sum(newrelic.sli.bad)) / sum(newrelic.sli.valid) * 100, 100)", isGoodEvents ? "sum(newrelic.sli.good) as 'Good', clamp_min(sum(newrelic.sli.valid) - sum(newrelic.sli.good), 0) as 'Bad'" : "clamp_min(sum(newrelic.sli.valid) - sum(newrelic.sli.bad), 0) as 'Good', sum(newrelic.sli.bad) as 'Bad'", isGoodEvents ? "clamp_max(sum(newrelic.sli.good) / sum(newrelic.sli.valid) * 100, 100) as 'SLO compliance'" : "clamp_max((sum(newrelic.sli.valid) - sum(newrelic.sli.bad)) / sum(newrelic.sli.valid) * 100, 100) as 'SLO compliance'");
    }
}
