/*
 * Holds two static lookup tables and declares the grouping step that subclasses implement.
 * attributeGroups maps a group key to attribute names and knownAttributeNames lists further
 * attribute names; both are built once in the static initializer when the class loads. Subclasses
 * turn key results into display rows through groupAttributes.
 */
package com.newrelic.domain.entity.ui.provider;

import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;

import com.newrelic.core.quabedor.response.KeySetResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.Pair;

/**
 * Base for providers that sort attribute keys into labelled groups.
 */
public abstract class BaseEntityAttributeProvider {

    /**
     * Built with Kotlin mapOf, so iteration follows the written order: custom, device, connection,
     * location, additional. Each value is a mutable ArrayList from arrayListOf, and the custom
     * entry starts with no names.
     */
    public static final Map<String, List<String>> attributeGroups;

    public static final List<String> knownAttributeNames;

    static {
        attributeGroups = MapsKt.mapOf(new Pair[]{new Pair("custom", new ArrayList()), new Pair("device", CollectionsKt.arrayListOf(new String[]{"architecture", "deviceGroup", "deviceManufacturer", "deviceModel", "deviceName", "deviceType", "orientation", "osBuild", "osName", "osMajorVersion", "osVersion", "platform", "platformVersion", "screenResolution"})), new Pair("connection", CollectionsKt.arrayListOf(new String[]{"asn", "asnOwner", "carrier", "networkStatus", "connectionType"})), new Pair("location", CollectionsKt.arrayListOf(new String[]{"city", "countryCode", "regionCode"})), new Pair("additional", CollectionsKt.arrayListOf(new String[]{"appImageUuid", "appBuild", "bundleId", "crashFingerprint", "deviceUuid", "diskAvailable", "newRelicVersion", "processId", "sessionId", "symbolicated", "timeSinceLastInteraction", "userImageUuids", "timeSinceLoad"}))});
        List names = CollectionsKt.listOf(new String[]{"appName", "appId", "appVersionId", "category", "device", "deviceUuid", "exceptionAppBuildUuid", "firebaseUuid", "fullOSVersion", "fingerprint", "handledExceptionUuid", "install", "interactionHistory", "interactionDuration", "isFirstOccurrence", "memoryUsage", "modelNumber", "name", "networkErrorCode", "newRelicAgent", "memUsageMb", "requestErrorFingerprint", "requestFingerprint", "occurrenceId", "timestamp", "occurrenceTimestamp", "parentProcessId", "processId", "processName", "processPath", "responseBody", "reportedTimestampMs", "requestUuid", "runTime", "sessionCrashed", "size", "upgradeFrom", "uuid", "vendorUUID", "sessionDuration"});
        knownAttributeNames = names;
    }

    /**
     * Receives the key results to group and returns the rows to show; EntityAttributeProvider
     * returns header rows, each followed by that group's rows.
     */
    public abstract ArrayList groupAttributes(List<KeySetResult> list);
}
