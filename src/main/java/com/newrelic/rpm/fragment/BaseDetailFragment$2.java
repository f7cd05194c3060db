/*
 * Builds a lookup table that turns a GraphName constant into a fixed case number for a switch in
 * BaseDetailFragment. The table is filled once, when the class is first loaded, and is read by
 * indexing it with a constant's ordinal; the value found picks the case. Because the table is
 * keyed by ordinal at runtime, the case numbers stay stable even if GraphName's constants are
 * reordered.
 */
package com.newrelic.rpm.fragment;

import com.newrelic.rpm.model.graphing.GraphName;

class BaseDetailFragment$2 {
    // Maps each GraphName ordinal to its case index in BaseDetailFragment's switch
    static final int[] $SwitchMap$com$newrelic$rpm$model$graphing$GraphName = new int[GraphName.values().length];

    static {
        // The array has one slot per GraphName constant, and any constant not assigned below keeps
        // 0, which matches none of the case numbers 1 to 28.
        try {
            // Example: if AppserverResponseTime has ordinal 0, slot 0 becomes 1, and a switch on
            // that constant goes to case 1.
            $SwitchMap$com$newrelic$rpm$model$graphing$GraphName[GraphName.AppserverResponseTime.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        // Each assignment sits in its own try block. If the GraphName class loaded at runtime
        // lacks one of these names, only that NoSuchFieldError is swallowed, and the remaining
        // entries are still filled instead of class initialization failing.
        try {
            $SwitchMap$com$newrelic$rpm$model$graphing$GraphName[GraphName.AppserverErrorRate.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$newrelic$rpm$model$graphing$GraphName[GraphName.BrowserAjaxThroughput.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$newrelic$rpm$model$graphing$GraphName[GraphName.BrowserAjaxTime.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$newrelic$rpm$model$graphing$GraphName[GraphName.BrowserPLApdex.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$newrelic$rpm$model$graphing$GraphName[GraphName.BrowserPLThroughput.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$newrelic$rpm$model$graphing$GraphName[GraphName.BrowserPLTime.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$newrelic$rpm$model$graphing$GraphName[GraphName.BrowserJSError.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        // Case numbers follow the order in which constants are listed here, 1 through 28, not
        // their ordinals, and no two entries share a number, so each listed constant reaches its
        // own case.
        try {
            $SwitchMap$com$newrelic$rpm$model$graphing$GraphName[GraphName.BrowserResponseTime.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$newrelic$rpm$model$graphing$GraphName[GraphName.TransAppServerResponseTime.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$newrelic$rpm$model$graphing$GraphName[GraphName.TransBrowserResponseTime.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$newrelic$rpm$model$graphing$GraphName[GraphName.MobileNetworkFailure.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$newrelic$rpm$model$graphing$GraphName[GraphName.MobileHTTPErrorRate.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$newrelic$rpm$model$graphing$GraphName[GraphName.ServerCPU.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$newrelic$rpm$model$graphing$GraphName[GraphName.ServerNetworkIO.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$newrelic$rpm$model$graphing$GraphName[GraphName.ServerMemory.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$newrelic$rpm$model$graphing$GraphName[GraphName.MobileHTTPResponseTime.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$newrelic$rpm$model$graphing$GraphName[GraphName.MobileAppLaunch.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            // AppserverThroughput gets 19 wherever it is declared in GraphName; only this table
            // links it to case 19.
            $SwitchMap$com$newrelic$rpm$model$graphing$GraphName[GraphName.AppserverThroughput.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$newrelic$rpm$model$graphing$GraphName[GraphName.BrowserThroughput.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$newrelic$rpm$model$graphing$GraphName[GraphName.TransAppServerThroughput.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$newrelic$rpm$model$graphing$GraphName[GraphName.TransBrowserThroughput.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$newrelic$rpm$model$graphing$GraphName[GraphName.AppserverApdex.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$newrelic$rpm$model$graphing$GraphName[GraphName.BrowserApdex.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$newrelic$rpm$model$graphing$GraphName[GraphName.TransAppServerApdex.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$newrelic$rpm$model$graphing$GraphName[GraphName.TransBrowserApdex.ordinal()] = 26;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$newrelic$rpm$model$graphing$GraphName[GraphName.TransAppServerErrorRate.ordinal()] = 27;
        } catch (NoSuchFieldError e) {}
        try {
            // ServerDiskIO is the last entry listed, so 28 is the highest case number; a new
            // GraphName constant needs its own line here before a switch can have a case for it.
            $SwitchMap$com$newrelic$rpm$model$graphing$GraphName[GraphName.ServerDiskIO.ordinal()] = 28;
        } catch (NoSuchFieldError e) {}
    }
}
