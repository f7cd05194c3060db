/*
 * Holds two nested parts for the chat view model: BindsModule declares a binding of it as a
 * ViewModel, and KeyModule returns its fully qualified class name as the lookup key.
 */
package com.newrelic.feature.nrai.chat;

import androidx.lifecycle.ViewModel;

public final class NRAIViewModel_HiltModules {
  private NRAIViewModel_HiltModules() {
  }

  public abstract static class BindsModule {
    private BindsModule() {
    }

    public abstract ViewModel binds(NRAIViewModel vm);
  }

  public static final class KeyModule {
    private KeyModule() {
    }

    public static String provide() {
      return "com.newrelic.feature.nrai.chat.NRAIViewModel"; 
    }
  }
}
