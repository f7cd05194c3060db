/*
 * Supplies the feedback view model's key string: provide() takes the name from KeyModule, runs it
 * through a not-null check and returns it unchanged. The get() method just calls provide(). The
 * create() method always returns the one instance kept in InstanceHolder, which the JVM builds
 * lazily the first time that holder class is accessed.
 */
package com.newrelic.feature.nrai.feedback;

import inject.ProviderFactory;

import checks.ProvidesChecks;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NRAIFeedbackViewModel_HiltModules_KeyModule_ProvideFactory implements ProviderFactory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static NRAIFeedbackViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.getInstance();
  }

  public static String provide() {
    String key = NRAIFeedbackViewModel_HiltModules.KeyModule.provide();
    ProvidesChecks.checkNotNull(key);
    return key;
  }

  public static final class InstanceHolder {
    private static final NRAIFeedbackViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NRAIFeedbackViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }

    public static NRAIFeedbackViewModel_HiltModules_KeyModule_ProvideFactory getInstance() {
      return INSTANCE;
    }
  }
}
