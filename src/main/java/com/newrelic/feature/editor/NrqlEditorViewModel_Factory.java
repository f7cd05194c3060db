/*
 * Builds NrqlEditorViewModel instances from seven providers, which the constructor or create()
 * stores. Each get() asks every provider for its current value in a fixed order, casts each one
 * and passes them to newInstance, which runs the view model constructor. Nothing is cached here,
 * so each get() produces a new view model.
 */
package com.newrelic.feature.editor;

import inject.ProviderFactory;

import android.app.Application;

import com.newrelic.core.account.provider.AccountProvider;
import com.newrelic.core.cds.api.CdsService;
import com.newrelic.data.query.api.QueryService;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.List;

public final class NrqlEditorViewModel_Factory implements ProviderFactory {
    /**
     * Fields follow the constructor's parameter order. Each get() result is cast below, so a
     * provider that returns the wrong concrete type fails there with ClassCastException.
     */
    private final ProviderFactory applicationProvider;
    private final ProviderFactory accountProvider;
    private final ProviderFactory queryServiceProvider;
    private final ProviderFactory cdsServiceProvider;
    private final ProviderFactory suggestionsAdapterProvider;
    private final ProviderFactory errorAdapterProvider;
    private final ProviderFactory moshiProvider;

    @Override
    public NrqlEditorViewModel get() {
        // Both adapter providers are cast to raw JsonAdapter, so the list element types that
        // newInstance expects are not checked at this cast.
        return newInstance((Application) applicationProvider.get(), (AccountProvider) accountProvider.get(), (QueryService) queryServiceProvider.get(), (CdsService) cdsServiceProvider.get(), (JsonAdapter) suggestionsAdapterProvider.get(), (JsonAdapter) errorAdapterProvider.get(), (Moshi) moshiProvider.get());
    }

    public NrqlEditorViewModel_Factory(ProviderFactory applicationProvider, ProviderFactory accountProvider, ProviderFactory queryServiceProvider, ProviderFactory cdsServiceProvider, ProviderFactory suggestionsAdapterProvider, ProviderFactory errorAdapterProvider, ProviderFactory moshiProvider) {
        this.applicationProvider = applicationProvider;
        this.accountProvider = accountProvider;
        this.queryServiceProvider = queryServiceProvider;
        this.cdsServiceProvider = cdsServiceProvider;
        this.suggestionsAdapterProvider = suggestionsAdapterProvider;
        this.errorAdapterProvider = errorAdapterProvider;
        this.moshiProvider = moshiProvider;
    }

    /**
     * Static twin of the constructor with the same seven-argument order, so the suggestions
     * adapter provider must come before the error adapter provider.
     */
    public static NrqlEditorViewModel_Factory create(ProviderFactory applicationProvider, ProviderFactory accountProvider, ProviderFactory queryServiceProvider, ProviderFactory cdsServiceProvider, ProviderFactory suggestionsAdapterProvider, ProviderFactory errorAdapterProvider, ProviderFactory moshiProvider) {
        return new NrqlEditorViewModel_Factory(applicationProvider, accountProvider, queryServiceProvider, cdsServiceProvider, suggestionsAdapterProvider, errorAdapterProvider, moshiProvider);
    }

    /**
     * Takes dependencies that are already resolved, so it can build a view model without
     * providers. get() reaches the constructor only through here.
     */
    public static NrqlEditorViewModel newInstance(Application application, AccountProvider accountProvider, QueryService queryService, CdsService cdsService, JsonAdapter<List<EvaluatorSuggestion>> suggestionsAdapter, JsonAdapter<List<EvaluatorSyntaxError>> errorsAdapter, Moshi moshi) {
        return new NrqlEditorViewModel(application, accountProvider, queryService, cdsService, suggestionsAdapter, errorsAdapter, moshi);
    }
}
