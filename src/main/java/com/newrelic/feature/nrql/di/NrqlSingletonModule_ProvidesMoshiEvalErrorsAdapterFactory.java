/*
 * Supplies a Moshi JSON adapter for lists of evaluator syntax errors. The get() method takes a
 * Moshi instance from its supplier and asks the singleton module's shared INSTANCE to build the
 * adapter from it. It then passes the result through a not-null check before returning it. The
 * create method only wraps the supplier, so no Moshi instance is requested until get() runs.
 */
package com.newrelic.feature.nrql.di;

import inject.ProviderFactory;

import app.util.KotlinHelpers;

import com.newrelic.feature.editor.EvaluatorSyntaxError;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.List;

@SuppressWarnings("ALL")
public final class NrqlSingletonModule_ProvidesMoshiEvalErrorsAdapterFactory implements ProviderFactory<JsonAdapter<List<EvaluatorSyntaxError>>> {
  private final ProviderFactory<Moshi> moshiProvider;

  public NrqlSingletonModule_ProvidesMoshiEvalErrorsAdapterFactory(
      ProviderFactory<Moshi> moshiProvider) {
    this.moshiProvider = moshiProvider;
  }

  @Override
  public JsonAdapter<List<EvaluatorSyntaxError>> get() {
    return providesMoshiEvalErrorsAdapter(moshiProvider.get());
  }

  public static NrqlSingletonModule_ProvidesMoshiEvalErrorsAdapterFactory create(
      ProviderFactory<Moshi> moshiProvider) {
    return new NrqlSingletonModule_ProvidesMoshiEvalErrorsAdapterFactory(moshiProvider);
  }

  public static JsonAdapter<List<EvaluatorSyntaxError>> providesMoshiEvalErrorsAdapter(Moshi moshi) {
    JsonAdapter<List<EvaluatorSyntaxError>> adapter = NrqlSingletonModule.INSTANCE.providesMoshiEvalErrorsAdapter(moshi);
    KotlinHelpers.checkNotNull(adapter);
    return adapter;
  }
}
