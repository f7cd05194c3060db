/*
 * Supplies the chat view model's key string by delegating to KeyModule.provide and passing the
 * result through a not-null check before returning it. One shared factory instance lives in
 * InstanceHolder, so create() returns the same object each time. That instance is built when
 * InstanceHolder is first loaded.
 */
package com.newrelic.feature.nrai.chat;

import inject.ProviderFactory;

import checks.ProvidesChecks;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NRAIViewModel_HiltModules_KeyModule_ProvideFactory implements ProviderFactory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NRAIViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = NRAIViewModel_HiltModules.KeyModule.provide();
    ProvidesChecks.checkNotNull(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final NRAIViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NRAIViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static NRAIViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
