/*
 * Turns entity type and domain enum constants into small fixed case numbers through arrays indexed
 * by ordinal, filled once when the class loads. Constants that are not listed keep the default 0,
 * so a switch over these arrays falls to its default branch for them.
 */
package app.nav.menu;

import com.newrelic.core.entity.guid.GuidDomain;
import com.newrelic.core.entity.guid.GuidType;

public abstract class GuidSwitchMaps {
    public static final int[] $SwitchMap$com$newrelic$core$entity$guid$GuidType;
    public static final int[] $SwitchMap$com$newrelic$core$entity$guid$GuidDomain;

    static {
        // The array is sized from the current enum, so every ordinal is a valid index. Each
        // assignment is wrapped so that a constant missing at run time is skipped instead of
        // failing class initialisation.
        int[] typeMap = new int[GuidType.values().length];
        try {
            typeMap[GuidType.KEY_TXN.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[GuidType.SERVICE_LEVEL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[GuidType.KUBERNETES_CLUSTER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[GuidType.WORKLOADS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$newrelic$core$entity$guid$GuidType = typeMap;
        // Domain cases run from 1 for APM to 8 for NR1; for example, BROWSER maps to 2 and any
        // unlisted domain to 0.
        int[] domainMap = new int[GuidDomain.values().length];
        try {
            domainMap[GuidDomain.APM.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            domainMap[GuidDomain.BROWSER.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            domainMap[GuidDomain.EXT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            domainMap[GuidDomain.MOBILE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            domainMap[GuidDomain.SYNTH.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            domainMap[GuidDomain.LOG.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            domainMap[GuidDomain.INFRA.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            domainMap[GuidDomain.NR1.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$newrelic$core$entity$guid$GuidDomain = domainMap;
    }
}
