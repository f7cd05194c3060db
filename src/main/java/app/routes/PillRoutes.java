/*
 * The four pill route singletons; here http requests come before http errors, the reverse of
 * EntityDetailRoutes.
 */
package app.routes;

import kotlin.collections.CollectionsKt;

import java.util.List;

public abstract class PillRoutes {
    public static final List routes = CollectionsKt.listOf(new PillRoute[]{CrashesPillRoute.INSTANCE, HttpRequestsPillRoute.INSTANCE, HttpErrorsPillRoute.INSTANCE, HandledExceptionsPillRoute.INSTANCE});
}
