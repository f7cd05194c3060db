/*
 * Registers AccountModule's two provider methods with Dagger's runtime graph, keyed by the
 * NRAccount and NRUser class names. The constructor passes ModuleAdapter the module class, an
 * empty injects list, no static injections, the UtilityModule include, and the overrides, complete
 * and library flags. Each binding runs the same sequence: attach asks the Linker for a
 * ContentResolver binding, getDependencies reports it, and get resolves it and calls the matching
 * module method. This adapter contributes no ContentResolver binding, so linking needs one from
 * elsewhere in the graph.
 */
package com.newrelic.rpm.module;

import android.content.ContentResolver;

import com.newrelic.rpm.model.login.NRAccount;
import com.newrelic.rpm.model.login.NRUser;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Module adapter for {@link com.newrelic.rpm.module.AccountModule}.
 */
public final class AccountModule$$ModuleAdapter extends ModuleAdapter<com.newrelic.rpm.module.AccountModule> {

  private static final String[] INJECTS = {

  };

  private static final Class<?>[] STATIC_INJECTIONS = {

  };

  private static final Class<?>[] INCLUDES = {
      UtilityModule.class,
  };

  public AccountModule$$ModuleAdapter() {
    super(
      com.newrelic.rpm.module.AccountModule.class,
      INJECTS,
      STATIC_INJECTIONS,
      false /*overrides*/,
      INCLUDES,
      true /*complete*/,
      true /*library*/);
  }

  /**
   * AccountModule has a no-argument constructor, so the runtime can create the module itself when
   * no instance is supplied.
   */
  @Override
  public final com.newrelic.rpm.module.AccountModule newModule() {
    return new com.newrelic.rpm.module.AccountModule();
  }

  @Override
  public final void getBindings(BindingsGroup map, com.newrelic.rpm.module.AccountModule module) {
    // Keys are bare fully qualified type names with no qualifier, so every plain NRAccount or
    // NRUser injection point resolves to these bindings.
    map.contributeProvidesBinding("com.newrelic.rpm.model.login.NRAccount", new ProvideCurrentAccountProvidesAdapter(module));
    map.contributeProvidesBinding("com.newrelic.rpm.model.login.NRUser", new ProvideCurrentUserProvidesAdapter(module));
  }

  /**
   * Binding for {@link com.newrelic.rpm.module.AccountModule#provideCurrentAccount}.
   */
  public static final class ProvideCurrentAccountProvidesAdapter
      extends ProvidesBinding<NRAccount>
      implements Provider<NRAccount> {
    private final com.newrelic.rpm.module.AccountModule module;
    private Binding<ContentResolver> resolver;

    public ProvideCurrentAccountProvidesAdapter(com.newrelic.rpm.module.AccountModule module) {
      // The false argument makes the binding unscoped, so every get calls provideCurrentAccount
      // again instead of reusing an earlier account.
      super("com.newrelic.rpm.model.login.NRAccount", false, "com.newrelic.rpm.module.AccountModule", "provideCurrentAccount");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Runs during linking, before any get; until then resolver is null.
      resolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", com.newrelic.rpm.module.AccountModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(resolver);
    }

    @Override
    public NRAccount get() {
      return module.provideCurrentAccount(resolver.get());
    }
  }

  /**
   * Binding for {@link com.newrelic.rpm.module.AccountModule#provideCurrentUser}.
   */
  public static final class ProvideCurrentUserProvidesAdapter
      extends ProvidesBinding<NRUser>
      implements Provider<NRUser> {
    private final com.newrelic.rpm.module.AccountModule module;
    private Binding<ContentResolver> resolver;

    public ProvideCurrentUserProvidesAdapter(com.newrelic.rpm.module.AccountModule module) {
      // Unscoped like the account binding, so each injection reads the user afresh.
      super("com.newrelic.rpm.model.login.NRUser", false, "com.newrelic.rpm.module.AccountModule", "provideCurrentUser");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      resolver = (Binding<ContentResolver>) linker.requestBinding("android.content.ContentResolver", com.newrelic.rpm.module.AccountModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(resolver);
    }

    @Override
    public NRUser get() {
      return module.provideCurrentUser(resolver.get());
    }
  }
}
