/*
 * Builds the sections of an entity-type list from a search response. Each result type is looked up
 * in the alias map by "domain-type"; types with no entry are dropped, and the rest become
 * EntityTypeItems with a counted label, a category and an icon. The items are sorted by category
 * and text, then split into a leading "Last viewed" entry, three fixed sections ("Your system",
 * "Other entities", "Kubernetes") and one section per remaining category. Each section key is then
 * wrapped in a ListHeader, and four cloud and host categories get longer titles. The alias map is
 * read once in the constructor and shared by every call.
 */
package com.newrelic.domain.entity.mapping;

import app.zennono.EntityData;

import app.errors.model.ListHeader;

import app.compose.helpers.ComposeHelpers;

import app.alias.AliasRepository;


import com.newrelic.data.entity.explorer.EntityTypesQuery;
import com.newrelic.domain.entity.ui.model.EntityTypeItem;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

import org.jetbrains.annotations.NotNull;

public final class EntityTypeMapper {

    /**
     * Alias entries keyed by domain, "-", type (domain X with type Y gives "X-Y"). A type whose
     * key is absent here appears in no section at all.
     */
    public final LinkedHashMap<String, EntityData> typeLabels;

    /**
     * The orderings of sorting.KindComparator (kinds 4 and 5) and app.zennono.SortComparator (mode
     * 0) that this mapper uses, as the plain comparators they were: those merged classes also
     * order types (widgets, traces, reflection declarations, files) this build does not have.
     */
    // Category, "-", then the item text lowercased in the default locale, e.g. "APM-foo".
    private static final Comparator<EntityTypeItem> BY_CATEGORY_AND_TEXT = (a, b) -> kotlin.comparisons.ComparisonsKt.compareValues(
            a.getCategory() + "-" + a.getItemText().toLowerCase(Locale.getDefault()),
            b.getCategory() + "-" + b.getItemText().toLowerCase(Locale.getDefault()));

    /**
     * Used as a first pass before SYSTEM_ORDER. Kotlin's sortedWith is stable, so items that
     * SYSTEM_ORDER treats as equal keep this type order.
     */
    private static final Comparator<EntityTypeItem> BY_TYPE = (a, b) -> kotlin.comparisons.ComparisonsKt.compareValues(a.getType(), b.getType());

    // A fixed order: APM, OpenTelemetry, Hosts, Container, Mobile. Items first matching the same
    // name compare equal; types named by none compare equal.
    private static final Comparator<EntityTypeItem> SYSTEM_ORDER = (a, b) -> {
        // The names are checked in turn, case-sensitively, and the first name contained by either
        // item decides. For "Hosts (3)" against "APM (2)", only b contains "APM", so 1 is returned
        // and b sorts first.
        for (String name : new String[] {"APM", "OpenTelemetry", "Hosts", "Container", "Mobile"}) {
            // A null item or null text counts as matching no name.
            boolean inA = a != null && a.getItemText() != null && kotlin.text.StringsKt.contains(a.getItemText(), name, false);
            boolean inB = b != null && b.getItemText() != null && kotlin.text.StringsKt.contains(b.getItemText(), name, false);
            if (inA && inB) {
                return 0;
            }
            if (inA) {
                return -1;
            }
            if (inB) {
                return 1;
            }
        }
        return 0;
    };

    public EntityTypeMapper(@NotNull AliasRepository aliasRepository) {
        this.typeLabels = aliasRepository.getAliases(true);
    }

    /**
     * The map's insertion order is the section order: the "" key for last viewed, the three fixed
     * sections even when empty, then the other categories in first-seen order. lastCount is only
     * used in the last-viewed label.
     */
    public final LinkedHashMap<ListHeader, List<EntityTypeItem>> groupEntityTypes(int lastCount, List<EntityTypesQuery.Response.Data.Actor.EntitySearch.Type> types) {

        // containsKey is true for a key mapped to null, so the lambda below still checks the entry
        // for null.
        List<EntityTypeItem> itemList = types.stream().filter(type -> typeLabels.containsKey(type.getDomain() + "-" + type.getType()))
                .map(type -> {
                    EntityData entity = typeLabels.get(type.getDomain() + "-" + type.getType());
                    // When the entry or its category is null, the domain stands in as the
                    // category.
                    String label = entity != null && entity.getCategory() != null ? entity.getCategory() : type.getDomain();
                    Integer icon = entity != null ? entity.getIcon() : 2131231001;
                    // The singular display name is used only for a count of exactly 1, and the
                    // plural for every other count, including 0. Each falls back to the raw type
                    // string when missing.
                    String typeName = type.getCount() == 1 ? entity != null && entity.getDisplayName() != null ? entity.getDisplayName() : type.getType() : entity != null && entity.getDisplayNamePlural() != null ? entity.getDisplayNamePlural() : type.getType();

                    // NumberFormat applies the default locale's grouping, so a count of 1234 can
                    // show as "1,234". The resulting text is what the system regex is matched
                    // against later, so the display name decides grouping.
                    return new EntityTypeItem(ComposeHelpers.concatFourStrings(typeName, " (", NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.valueOf(type.getCount())), ")"), label, icon, type.getDomain(), type.getType());
                }).collect(Collectors.toList());

        // Sorting once here means every section and dynamic category keeps category-then-text
        // order.
        itemList = CollectionsKt.sortedWith(itemList, BY_CATEGORY_AND_TEXT);
        // containsMatchIn finds these words anywhere, ignoring case, so "Hosts (3)" matches
        // "host".
        Regex systemRegex = new Regex("(opentelemetry|apm|host|container|mobile application|browser application|synthetic monitor|workload|secure credential)",
                RegexOption.IGNORE_CASE);

        // Types whose text names one of the system kinds, e.g. "Hosts (3)".
        Function1<EntityTypeItem, Boolean> yourSystemFilter = item -> systemRegex.containsMatchIn(item.getItemText());

        // Types outside the system kinds that carry the generic "Other" category.
        Function1<EntityTypeItem, Boolean> otherEntitiesFilter = item -> !systemRegex.containsMatchIn(item.getItemText()) && "Other".equalsIgnoreCase(item.getCategory());

        // Types of the Kubernetes category.
        Function1<EntityTypeItem, Boolean> kubernetesFilter = item -> "Kubernetes".equalsIgnoreCase(item.getCategory());

        Map<String, List<EntityTypeItem>> groupedByCategory = new LinkedHashMap<>();

        // This single entry sits under the empty key. The default branch of the switch turns that
        // key into a ListHeader with an empty title.
        groupedByCategory.put("", Collections.singletonList(new EntityTypeItem(ComposeHelpers.appendIntAndSuffix(lastCount, "Last viewed (", ")"), "", 2131231139, "", "APPLICATION")));
        // The list is sorted by type first, then stable-sorted by SYSTEM_ORDER, so the fixed
        // system order wins and type order breaks ties.
        groupedByCategory.put("Your system",
                CollectionsKt.sortedWith(itemList.stream().filter(yourSystemFilter::invoke)
                        .sorted(BY_TYPE)
                        .collect(Collectors.toList())
                        , SYSTEM_ORDER));

        groupedByCategory.put("Other entities",
                itemList.stream().filter(otherEntitiesFilter::invoke).collect(Collectors.toList()));

        // This filter does not exclude system matches, so a Kubernetes item whose text matches the
        // regex lands in both sections.
        groupedByCategory.put("Kubernetes",
                itemList.stream().filter(kubernetesFilter::invoke).collect(Collectors.toList()));


        // Only items rejected by all three filters get a section of their own category.
        List<EntityTypeItem> remainingItems = itemList.stream()
                .filter(item ->
                        !yourSystemFilter.invoke(item)
                                && !otherEntitiesFilter.invoke(item)
                                && !kubernetesFilter.invoke(item)
                )
                .collect(Collectors.toList());

        // Items outside the fixed sections are grouped by category, keeping their order
        Map<String, List<EntityTypeItem>> dynamicGrouped = new LinkedHashMap<>();
        for (EntityTypeItem item : remainingItems) {
            // computeIfAbsent creates each category list on first sight. Because itemList is
            // already sorted by category, each list comes out contiguous and in order.
            dynamicGrouped.computeIfAbsent(item.getCategory(), key -> new ArrayList<>()).add(item);
        }

        if (!dynamicGrouped.isEmpty()) {
            // putAll appends new keys after the fixed sections. A key already present keeps its
            // place and has its list replaced.
            groupedByCategory.putAll(dynamicGrouped);
        }
        Iterator<Map.Entry<String, List<EntityTypeItem>>> iterator = groupedByCategory.entrySet().iterator();
        // mapCapacity sizes the map for the known entry count, so it does not resize while
        // filling.
        LinkedHashMap<ListHeader, List<EntityTypeItem>> modifiedGroups = new LinkedHashMap<>(MapsKt.mapCapacity(groupedByCategory.size()));
        while (iterator.hasNext()) {
            Map.Entry<String, List<EntityTypeItem>> entry = iterator.next();
            String key = entry.getKey();
            ListHeader newKey;

            // Only these four keys get a different title. The original key is always kept as the
            // header's second argument.
            switch (key) {
                case "AWS":
                    newKey = new ListHeader("Amazon Web Services", key);
                    break;
                case "Azure":
                    newKey = new ListHeader("Microsoft Azure", key);
                    break;
                case "GCP":
                    newKey = new ListHeader("Google Cloud Platform", key);
                    break;
                case "On host integrations":
                    newKey = new ListHeader("On Host", key);
                    break;
                default:
                    newKey = new ListHeader(key, key);
                    break;
            }
            modifiedGroups.put(newKey, entry.getValue());
        }
        return modifiedGroups;
    }
}
