/*
 * Builds attribute maps for named app events and sends them one of two ways. When the agent is
 * running, recordEvent records a breadcrumb that holds the event and class names, the account id
 * and name, the user email and the caller's extras. Otherwise it builds a fuller map with device,
 * build and identity details and hands that map to the insights repository. buildEventAttributes
 * does the assembly in both cases and reads the data handler on every call, so the values reflect
 * its state at that moment.
 */
package com.pribeto.basetelemetry;

import kotlin.Lazy;
import kotlin.LazyKt;

import android.os.Build;

import com.newrelic.agent.android.NewRelic;
import com.pribeto.basecommon.NrpBaseDataHandler;
import com.pribeto.datainsights.source.InsightsRepositoryImpl;

import app.device.DeviceInfo;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.text.CharsKt;
import kotlin.text.StringsKt;

import reporters.EventReporter;

public final class EventTrackerImpl implements EventReporter {
    public final NrpBaseDataHandler dataHandler;
    public final DeviceInfo deviceInformation;
    public final InsightsRepositoryImpl insightsProvider;
    /**
     * Each of these lazy values is computed once by its provider, on the first getValue, and then
     * reused; the default Kotlin lazy mode synchronises that first computation. Only the debug
     * branch reads them.
     */
    public final Lazy<String> appName$delegate = LazyKt.lazy(AppNameProviderKt.getAppNameProvider());
    public final Lazy<String> newRelicVersion$delegate = LazyKt.lazy(NewRelicVersionProviderKt.getNewRelicVersionProvider());
    public final Lazy<String> buildType$delegate = LazyKt.lazy(BuildTypeProviderKt.getBuildTypeProvider());
    public final Lazy<String> appVersion$delegate = LazyKt.lazy(AppVersionProviderKt.getAppVersionProvider());

    public EventTrackerImpl(NrpBaseDataHandler nrpBaseDataHandler, DeviceInfo deviceInfo, InsightsRepositoryImpl insightsProvider) {
        this.dataHandler = nrpBaseDataHandler;
        this.deviceInformation = deviceInfo;
        this.insightsProvider = insightsProvider;
    }

    /**
     * additionalAttributes must not be null, because both branches call methods on it; isDebug is
     * true exactly when the agent has not started.
     */
    @Override
    public final void recordEvent(String eventName, String className, Map additionalAttributes) {
        if (NewRelic.isStarted()) {
            LinkedHashMap attributes = buildEventAttributes(eventName, className, additionalAttributes, false);
            // The agent receives a separate copy, so the map built above is not handed to it
            // directly.
            Map breadcrumbAttributes = new LinkedHashMap(attributes);
            if (!additionalAttributes.isEmpty()) {
                breadcrumbAttributes.putAll(additionalAttributes);
            }
            NewRelic.recordBreadcrumb(className, breadcrumbAttributes);
        } else {
            // Without a running agent the event goes to the insights source, with device details attached
            LinkedHashMap attributes2 = buildEventAttributes(eventName, className, additionalAttributes, true);
            this.insightsProvider.recordEventViaApi(attributes2);
        }
    }

    /**
     * Keys go into the LinkedHashMap in a fixed order: workflow and name first, then the set for
     * the chosen branch, then additionalAttributes. A caller key therefore replaces a built-in
     * one; for example, className "Login" with the extra {"name": "X"} ends with name = "X".
     */
    public final LinkedHashMap buildEventAttributes(String eventName, String className, Map additionalAttributes, boolean isDebug) {
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        linkedHashMap.put("workflow", eventName);
        linkedHashMap.put("name", className);
        if (isDebug) {
            // A missing Firebase id becomes the text "no uuid", which fills both the uuid key and
            // the firebaseUuid key.
            String firebaseUuid = this.dataHandler.getFirebaseUuid();
            if (firebaseUuid == null) {
                firebaseUuid = "no uuid";
            }
            boolean isStaging = this.dataHandler.getIsStaging();
            String regionCode = this.dataHandler.getRegionCode();
            // Exactly 23 entries, indices 0 to 22, each set once below; all the keys are distinct,
            // so mapOf keeps every entry in this order.
            Pair[] pairs = new Pair[23];
            pairs[0] = new Pair("eventType", "MobileBreadcrumb");
            pairs[1] = new Pair("buildType", this.buildType$delegate.getValue());
            pairs[2] = new Pair("uuid", firebaseUuid);
            pairs[3] = new Pair("firebaseUuid", firebaseUuid);
            pairs[4] = new Pair("osVersion", this.deviceInformation.release);
            pairs[5] = new Pair("timestamp", Long.valueOf(System.currentTimeMillis()));
            pairs[6] = new Pair("applicationName", "New Relic");
            pairs[7] = new Pair("appName", this.appName$delegate.getValue());
            pairs[8] = new Pair("appVersion", this.appVersion$delegate.getValue());
            pairs[9] = new Pair("deviceType", this.deviceInformation.brand);
            pairs[10] = new Pair("deviceName", DeviceInfo.getDeviceName());
            String fcmToken = this.dataHandler.getFcmToken();
            if (fcmToken == null) {
                fcmToken = "";
            }
            pairs[11] = new Pair("deviceToken", fcmToken);
            // accountID and customerAccountId carry the same value, both read from getAccountId,
            // with null turned into "".
            String accountId = this.dataHandler.getAccountId();
            if (accountId == null) {
                accountId = "";
            }
            pairs[12] = new Pair("accountID", accountId);
            String customerAccountId = this.dataHandler.getAccountId();
            if (customerAccountId == null) {
                customerAccountId = "";
            }
            pairs[13] = new Pair("customerAccountId", customerAccountId);
            String userId = this.dataHandler.getUserId();
            if (userId == null) {
                userId = "";
            }
            pairs[14] = new Pair("userId", userId);
            pairs[15] = new Pair("regionCode", regionCode == null ? "" : regionCode);
            pairs[16] = new Pair("osName", "Android");
            // This string uses the raw values, so a null region code shows as "regionCode=null"
            // here while the regionCode key holds "". Example: "isStaging=true|regionCode=EU".
            pairs[17] = new Pair("description", "isStaging=" + isStaging + "|regionCode=" + regionCode);
            pairs[18] = new Pair("device", DeviceInfo.getDeviceName());
            String manufacturer = Build.MANUFACTURER;
            String model = Build.MODEL;
            // The manufacturer's first letter is capitalised unless the model starts with the manufacturer;
            // in that case the model's first letter is capitalised instead
            String deviceManufacturer = manufacturer;
            // The prefix check is case-sensitive. Example: manufacturer "acme" with model "X1"
            // gives "Acme" and leaves the model as "X1". With model "acme x1", the manufacturer
            // stays "acme" and the model becomes "Acme x1". An empty manufacturer is a prefix of
            // every model, so in that case only the model can change.
            if (!StringsKt.startsWith(model, manufacturer, false) && manufacturer.length() > 0) {
                char first = manufacturer.charAt(0);
                // titlecase uses the default locale; a first character that is not lower case is
                // kept as it is.
                deviceManufacturer = new StringBuilder().append(Character.isLowerCase(first) ? CharsKt.titlecase(first, Locale.getDefault())
                        : String.valueOf(first)).append(manufacturer.substring(1)).toString();
            }
            pairs[19] = new Pair("deviceManufacturer", deviceManufacturer);
            if (StringsKt.startsWith(model, manufacturer, false) && model.length() > 0) {
                char first = model.charAt(0);
                model = new StringBuilder().append(Character.isLowerCase(first) ? CharsKt.titlecase(first, Locale.getDefault())
                        : String.valueOf(first)).append(model.substring(1)).toString();
            }
            pairs[20] = new Pair("deviceModel", model);
            pairs[21] = new Pair("newRelicAgent", "AndroidAgent");
            pairs[22] = new Pair("newRelicVersion", this.newRelicVersion$delegate.getValue());
            linkedHashMap.putAll(MapsKt.mapOf(pairs));
        } else {
            String accountId = this.dataHandler.getAccountId();
            String customerAccountId = accountId == null ? "" : accountId;
            String accountName = this.dataHandler.getAccountName();
            String customerAccountName = accountName == null ? "" : accountName;
            String userEmail = this.dataHandler.getUserEmail();
            String email = userEmail == null ? "" : userEmail;
            linkedHashMap.putAll(MapsKt.mapOf(new Pair("customerAccountId", customerAccountId), new Pair("customerAccountName", customerAccountName), new Pair("email", email)));
        }
        linkedHashMap.putAll(additionalAttributes);
        return linkedHashMap;
    }
}
