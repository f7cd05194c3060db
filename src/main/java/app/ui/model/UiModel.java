/*
 * Contract each UI model fulfils: a breadcrumb state, an extras map and a two-argument trace
 * function.
 */
package app.ui.model;

import java.util.Map;

import kotlin.jvm.functions.Function2;

import app.mobile.breadcrumb.MobileBreadcrumb;

public abstract class UiModel {
    public abstract MobileBreadcrumb getState();

    public abstract Map getExtras();

    public abstract Function2 getTraceDataFunction();
}
