package com.newrelic.domain.entity.mapping;

import app.zennono.EntityData;
import app.zennono.SortComparator;

import app.errors.model.ListHeader;

import app.compose.helpers.ComposeHelpers;

import app.alias.AliasRepository;

import sorting.KindComparator;

import com.newrelic.data.entity.explorer.EntityTypesQuery;
import com.newrelic.domain.entity.ui.model.EntityTypeItem;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collections;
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

/**
 * Builds the sectioned entity-type list: a "Last viewed" row, three fixed sections, then one
 * section per leftover category, each keyed by a display header.
 */
public final class EntityTypeMapper {

    /**
     * Aliases are keyed by domain and type joined with a hyphen, so "APM" and "APPLICATION" give
     * "APM-APPLICATION".
     */
    public final LinkedHashMap<String, EntityData> typeLabels;

    public EntityTypeMapper(@NotNull AliasRepository aliasRepository) {
        this.typeLabels = aliasRepository.getAliases(true);
    }

    public final LinkedHashMap<ListHeader, List<EntityTypeItem>> groupEntityTypes(int lastCount, List<EntityTypesQuery.Response.Data.Actor.EntitySearch.Type> types) {

        // Types with no alias entry are dropped here, so they never reach any section.
        List<EntityTypeItem> itemList = types.stream().filter(type -> typeLabels.containsKey(type.getDomain() + "-" + type.getType()))
                .map(type -> {
                    EntityData entity = typeLabels.get(type.getDomain() + "-" + type.getType());
                    // The section falls back to the raw domain when the alias has no category.
                    String label = entity != null && entity.category != null ? entity.category : type.getDomain();
                    Integer icon = entity != null ? entity.icon : 2131231001;
                    // A count of exactly 1 takes the singular display name and any other count,
                    // including 0, the plural; either falls back to the raw type.
                    String typeName = type.getCount() == 1 ? entity != null && entity.displayName != null ? entity.displayName : type.getType() : entity != null && entity.displayNamePlural != null ? entity.displayNamePlural : type.getType();

                    // The count is formatted in the device locale, so 1234 shows as "(1,234)" in
                    // US English and "(1.234)" in German.
                    return new EntityTypeItem(icon, ComposeHelpers.concatFourStrings(typeName, " (", NumberFormat.getNumberInstance(Locale.getDefault()).format(Integer.valueOf(type.getCount())), ")"), label, type.getDomain(), type.getType());
                }).collect(Collectors.toList());

        // Sorted once here; the filtered sections below keep this order because sequential streams
        // preserve encounter order.
        itemList = CollectionsKt.sortedWith(itemList, new KindComparator(4));
        // Case-insensitive alternatives shared by the system and other-entities filters.
        Regex systemRegex = new Regex("(opentelemetry|apm|host|container|mobile application|browser application|synthetic monitor|workload|secure credential)",
                RegexOption.IGNORE_CASE);

        Function1<EntityTypeItem, Boolean> yourSystemFilter = new EntityTypeMapper$formatList$yourSystemFilter$1(systemRegex);

        Function1<EntityTypeItem, Boolean> otherEntitiesFilter = new EntityTypeMapper$formatList$otherEntitiesFilter$1(systemRegex);

        Function1<EntityTypeItem, Boolean> kubernetesFilter = EntityTypeMapper$formatList$kubernetesFilter$1.INSTANCE;

        // Insertion order is the display order: last viewed, the three fixed sections, then
        // dynamic categories in first-seen order.
        Map<String, List<EntityTypeItem>> groupedByCategory = new LinkedHashMap<>();

        // Always present under an empty key, even when lastCount is 0.
        groupedByCategory.put("", Collections.singletonList(new EntityTypeItem(2131231139, ComposeHelpers.appendIntAndSuffix(lastCount, "Last viewed (", ")"), "", "", "APPLICATION")));
        // Both sorts are stable, so items tied under SortComparator(0) keep their
        // KindComparator(5) order.
        groupedByCategory.put("Your system",
                CollectionsKt.sortedWith(itemList.stream().filter(yourSystemFilter::invoke)
                        .sorted(new KindComparator(5))
                        .collect(Collectors.toList())
                        , new SortComparator(0)));

        // Fixed sections are added even when their list is empty.
        groupedByCategory.put("Other entities",
                itemList.stream().filter(otherEntitiesFilter::invoke).collect(Collectors.toList()));

        groupedByCategory.put("Kubernetes",
                itemList.stream().filter(kubernetesFilter::invoke).collect(Collectors.toList()));


        // Whatever none of the three filters claims falls to the per-category groups.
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
            dynamicGrouped.computeIfAbsent(item.category, key -> new ArrayList<>()).add(item);
        }

        if (!dynamicGrouped.isEmpty()) {
            groupedByCategory.putAll(dynamicGrouped);
        }
        Iterator<Map.Entry<String, List<EntityTypeItem>>> iterator = groupedByCategory.entrySet().iterator();
        // Sized up front for the known entry count; LinkedHashMap carries the section order into
        // the result.
        LinkedHashMap<ListHeader, List<EntityTypeItem>> modifiedGroups = new LinkedHashMap<>(MapsKt.mapCapacity(groupedByCategory.size()));
        while (iterator.hasNext()) {
            Map.Entry<String, List<EntityTypeItem>> entry = iterator.next();
            String key = entry.getKey();
            ListHeader newKey;

            // Cloud and integration categories get full header titles and keep the original key as
            // the second value. Every other key is used for both, so the "Last viewed" header is
            // ("", "").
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
