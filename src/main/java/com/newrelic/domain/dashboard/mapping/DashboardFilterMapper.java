/*
 * Derives dashboard filter data from query results. extractTables walks every page and widget of a
 * dashboard entity, rebuilds each widget through WidgetBuilder to obtain its NRQL queries, and
 * passes each FROM-clause match through TableNameFilter to collect table names. Names are gathered
 * per page into an insertion-ordered set and merged into a dashboard-wide one, so each name
 * appears once, in the order first met. Missing widget fields become empty strings, zeros or an
 * empty map before the widget is built. toFilterAttributes separately turns key-set results into
 * sorted FilterAttribute values.
 */
package com.newrelic.domain.dashboard.mapping;

import app.widget4.WidgetBuilder;

import com.newrelic.core.quabedor.response.KeySetResult;
import com.newrelic.core.nrql.domain.FilterAttribute;
import com.newrelic.core.nrql.domain.NrqlQuery;
import com.newrelic.data.dashboard.query.DetailedDashboardQuery.Response.Data.Actor.Entity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

public abstract class DashboardFilterMapper {

    public static List extractTables(Entity entity) {
        // LinkedHashSet keeps first-seen order and drops a table that is named by more than one
        // widget or page.
        final Set tables = new LinkedHashSet();

        final List<Entity.Pages> pagesList = entity.getPages();
        // A dashboard with no page list returns an empty list.
        if (pagesList != null) {
            for (Entity.Pages pages : pagesList) {
                final List<Entity.Pages.Widget> widgets = pages.getWidgets();

                final Set pagesWidget = new LinkedHashSet();

                for (Entity.Pages.Widget widget : widgets) {
                    WidgetBuilder widgetBuilder = WidgetBuilder.INSTANCE;

                    Map rawConfiguration2 = widget.getRawConfiguration();
                    // Missing raw configuration becomes an empty map, so createWidget always
                    // receives a non-null map.
                    if (rawConfiguration2 == null) {
                        rawConfiguration2 = MapsKt.emptyMap();
                    }
                    List<Entity> linkedEntities = widget.getLinkedEntities();

                    ArrayList arrayList3;
                    // Only linked entities with a non-empty guid contribute, and their guids
                    // become the list passed to createWidget; a widget with no linked-entity list
                    // at all passes null instead.
                    if (linkedEntities != null) {
                        final ArrayList withGuid = new ArrayList();
                        for (Entity linkedEntity : linkedEntities) {
                            final String guid = linkedEntity.getGuid();
                            if (guid != null && guid.length() != 0) {
                                withGuid.add(linkedEntity);
                            }
                        }
                        arrayList3 = new ArrayList(CollectionsKt.collectionSizeOrDefault(withGuid, 10));
                        for (Object linkedEntity : withGuid) {
                            arrayList3.add(((Entity) linkedEntity).getGuid());
                        }
                    } else {
                        arrayList3 = null;
                    }

                    final Entity.Pages.Widget.Visualization visualization2 = widget.getVisualization();
                    String visualizationId;
                    // An absent visualization, or one without an id, gives an empty visualization
                    // id.
                    if (visualization2 == null || (visualizationId = visualization2.getId()) == null) {
                        visualizationId = "";
                    }

                    final String widgetId2 = widget.getId();
                    String title2 = widget.getTitle();
                    if (title2 == null) title2 = "";

                    final Entity.Pages.Widget.Layout layout4 = widget.getLayout();
                    Integer row1;
                    int row;
                    // Each layout field falls back to 0 when the layout or that field is null; for
                    // example, a layout with row 3 and no width gives row 3 and width 0.
                    if (layout4 != null && (row1 = layout4.getRow()) != null) {
                        row = row1;
                    } else {
                        row = 0;
                    }
                    int column = 0;
                    final Entity.Pages.Widget.Layout layout5 = widget.getLayout();
                    if (layout5 != null) {
                        final Integer column1 = layout5.getColumn();
                        if (column1 != null) {
                            column = column1;
                        }
                    }
                    final Entity.Pages.Widget.Layout layout7 = widget.getLayout();
                    Integer width1;
                    int width;
                    if (layout7 != null && (width1 = layout7.getWidth()) != null) {
                        width = width1;
                    } else {
                        width = 0;
                    }
                    int height = 0;
                    final Entity.Pages.Widget.Layout layout6 = widget.getLayout();
                    if (layout6 != null) {
                        final Integer height1 = layout6.getHeight();
                        if (height1 != null) {
                            height = height1;
                        }
                    }

                    // Only the NRQL list from the built widget's data is used; the widget itself
                    // is discarded.
                    final List<NrqlQuery> nrql = widgetBuilder.createWidget(rawConfiguration2, arrayList3,
                            visualizationId, widgetId2, title2, row, column, width, height).getData().getNrql();

                    if (nrql != null) {
                        for (NrqlQuery nrql2e : nrql) {
                            // Strip block, "//" and "--" comments before looking for FROM clauses
                            String strippedQuery = new Regex("--[^\n]*").replace(
                                    new Regex("//[^\n]*").replace(
                                    new Regex("/\\*[\\s\\S]*?\\*/").replace(
                                    nrql2e.getNrql(), ""), ""), "");
                            // The FROM pattern, matched case-insensitively, captures a lazy run of
                            // letters, digits, underscores, commas and whitespace up to the next
                            // clause keyword or, with MULTILINE, a line end. For example, 'SELECT
                            // count(*) FROM Transaction, PageView SINCE 1 day ago' captures
                            // 'Transaction, PageView'. Each match is mapped by TableNameFilter to
                            // an iterable whose items are flattened into the page set.
                            pagesWidget.addAll(SequencesKt.toList(SequencesKt.flattenSequenceOfIterable((Sequence) SequencesKt.map(new Regex("FROM\\s+([A-Za-z0-9_,\\s]+?)(?:\\s+(?:SELECT|WHERE|SINCE|UNTIL|FACET|LIMIT|TIMESERIES|WITH|AS)|$)",
                                    SetsKt.setOf(new RegexOption[]{RegexOption.IGNORE_CASE,
                                    RegexOption.MULTILINE})).findAll(strippedQuery, 0), TableNameFilter.INSTANCE))));
                        }
                    }
                }
                // Merging one page at a time keeps the dashboard-wide order grouped by page.
                tables.addAll(pagesWidget);
            }
        }

        return CollectionsKt.toList(tables);
    }

    /**
     * Keys that are empty are dropped, and a null type defaults to "string". Duplicate attributes
     * are then collapsed in first-seen order, and the distinct set is sorted by key in descending
     * order.
     */
    public static List<FilterAttribute> toFilterAttributes(List<KeySetResult> keySetResults) {
        Set<FilterAttribute> linkedHashSet = new LinkedHashSet<>();
        Iterator iterator = keySetResults.iterator();
        ArrayList arrayList = new ArrayList();
        while (iterator.hasNext()) {
            KeySetResult keySet = (KeySetResult) iterator.next();
            // Each result must carry a non-null key, because its length is read here.
            if (keySet.getKey().length() > 0) {
                arrayList.add(keySet);
            }
        }
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        iterator = arrayList.iterator();
        while (iterator.hasNext()) {
            KeySetResult keySet2 = (KeySetResult) iterator.next();
            String type = keySet2.getType();
            arrayList2.add(new FilterAttribute(keySet2.getKey(), type != null ? type : "string"));
        }
        // How far duplicates collapse depends on how FilterAttribute defines equality.
        linkedHashSet.addAll(arrayList2);
        // Ordering uses String.compareTo with the arguments swapped, so keys c, a, b come out as
        // c, b, a. Because uppercase letters sort below lowercase ones, a key 'a' lands ahead of
        // 'B' in this descending order.
        return CollectionsKt.toList(CollectionsKt.sortedWith(CollectionsKt.toList(linkedHashSet),
                (FilterAttribute a, FilterAttribute b) -> ComparisonsKt.compareValues(b.getKey(), a.getKey())));
    }
}
