/*
 * Holds two shared function instances. One maps one string to a link string, and the other maps
 * two strings to one link string.
 */
package com.pribeto.basenavigation;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public abstract class NrpDeepLinks {
    public static final Function1<String, String> dashboardDetailByGuidLink = NrpDashboardDetailByGuidLinkFunction.INSTANCE;
    public static final Function2<String, String, String> dashboardDetailLink = NrpDashboardDetailLinkFunction.INSTANCE;
}
