/*
 * Supplies a Moshi JSON adapter for lists of evaluator suggestions, in the same way as the
 * syntax-errors adapter factory but for a different element type. Each get() call takes a Moshi
 * instance from the supplier and has the singleton module's shared INSTANCE build the adapter. It
 * runs the adapter through a not-null check and returns it, and this class keeps no copy of it.
 */
package com.newrelic.feature.nrql.di;

import inject.ProviderFactory;

import app.util.KotlinHelpers;

import com.newrelic.feature.editor.EvaluatorSuggestion;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.List;

@SuppressWarnings("ALL")
public final class NrqlSingletonModule_ProvidesMoshiEvalSuggestionsAdapterFactory implements ProviderFactory<JsonAdapter<List<EvaluatorSuggestion>>> {
  private final ProviderFactory<Moshi> moshiProvider;

  public NrqlSingletonModule_ProvidesMoshiEvalSuggestionsAdapterFactory(
      ProviderFactory<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public JsonAdapter<List<EvaluatorSuggestion>> get() {
    return providesMoshiEvalSuggestionsAdapter(moshiProvider.get());
  }

  public static NrqlSingletonModule_ProvidesMoshiEvalSuggestionsAdapterFactory create(
      ProviderFactory<Moshi> moshiProvider) {
    return new NrqlSingletonModule_ProvidesMoshiEvalSuggestionsAdapterFactory(moshiProvider);
  }

  public static JsonAdapter<List<EvaluatorSuggestion>> providesMoshiEvalSuggestionsAdapter(
      Moshi moshi) {
    JsonAdapter<List<EvaluatorSuggestion>> adapter = NrqlSingletonModule.INSTANCE.providesMoshiEvalSuggestionsAdapter(moshi);
    KotlinHelpers.checkNotNull(adapter);
    return adapter;
  }
}
