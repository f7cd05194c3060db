/*
 * Adapts CacheModule, which takes a Context in its constructor, to Dagger's runtime. It
 * contributes bindings for Context, SharedPreferences and GlobalPreferences and lists seven
 * classes whose members may be injected from this module. There is no newModule override, so the
 * caller has to pass a ready CacheModule instance when building the graph. Including UtilityModule
 * and CryptoModule brings their bindings into the same graph. Only the GlobalPreferences binding
 * has dependencies; the other two call their module method directly.
 */
package com.newrelic.rpm.module;

import android.content.Context;
import android.content.SharedPreferences;

import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.preference.GlobalPreferencesImpl;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.Set;

import javax.inject.Provider;

/**
 * Module adapter for {@link CacheModule}.
 *
 * <p>The {@link com.newrelic.rpm.module.CacheModule} module is not instantiated by this adapter.
 */
public final class CacheModule$$ModuleAdapter extends ModuleAdapter<CacheModule> {

  /**
   * Each entry is the members/ prefix followed by a fully qualified class name, and names a class
   * whose members this module's graph can inject.
   */
  private static final String[] INJECTS = {
    "members/com.newrelic.rpm.adapter.ServersAdapter",
    "members/com.newrelic.rpm.NRSettingsActivity",
    "members/com.newrelic.rpm.fragment.login.FingerprintAuthenticationDialogFragment",
    "members/com.newrelic.rpm.NRHawthornDetailActivity",
    "members/com.newrelic.rpm.NRCrashActivity",
    "members/com.newrelic.rpm.NRDetailActivity",
    "members/com.newrelic.rpm.NRIncidentDetailActivity",
  };

  private static final Class<?>[] STATIC_INJECTIONS = {

  };

  private static final Class<?>[] INCLUDES = {
      UtilityModule.class,
      CryptoModule.class,
  };

  public CacheModule$$ModuleAdapter() {
    super(
      CacheModule.class,
      INJECTS,
      STATIC_INJECTIONS,
      false /*overrides*/,
      INCLUDES,
      true /*complete*/,
      true /*library*/);
  }

  @Override
  public final void getBindings(BindingsGroup map, CacheModule module) {
    // Context is unscoped, so each get returns the module's stored Context again. The other two
    // bindings are singletons, as the true flags in their constructors show.
    map.contributeProvidesBinding("android.content.Context", new ProvideContextProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.SharedPreferences", new ProvideSharedPreferencesProvidesAdapter(module));
    map.contributeProvidesBinding("com.newrelic.rpm.preference.GlobalPreferences", new ProvideUserPreferencesProvidesAdapter(module));
  }

  /**
   * Binding for {@link CacheModule#provideContext}.
   */
  public static final class ProvideContextProvidesAdapter
      extends ProvidesBinding<Context>
      implements Provider<Context> {
    private final CacheModule module;

    public ProvideContextProvidesAdapter(CacheModule module) {
      super("android.content.Context", false, "com.newrelic.rpm.module.CacheModule", "provideContext");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Context get() {
      return module.provideContext();
    }
  }

  /**
   * Binding for {@link CacheModule#provideSharedPreferences}.
   */
  public static final class ProvideSharedPreferencesProvidesAdapter
      extends ProvidesBinding<SharedPreferences>
      implements Provider<SharedPreferences> {
    private final CacheModule module;

    public ProvideSharedPreferencesProvidesAdapter(CacheModule module) {
      // true marks the binding as singleton, so the runtime caches the first SharedPreferences
      // returned and hands that same object to every later injection.
      super("android.content.SharedPreferences", true, "com.newrelic.rpm.module.CacheModule", "provideSharedPreferences");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public SharedPreferences get() {
      return module.provideSharedPreferences();
    }
  }

  /**
   * Binding for {@link CacheModule#provideUserPreferences}.
   */
  public static final class ProvideUserPreferencesProvidesAdapter
      extends ProvidesBinding<GlobalPreferences>
      implements Provider<GlobalPreferences> {
    private final CacheModule module;
    private Binding<GlobalPreferencesImpl> prefs;
    private Binding<Context> context;

    public ProvideUserPreferencesProvidesAdapter(CacheModule module) {
      super("com.newrelic.rpm.preference.GlobalPreferences", true, "com.newrelic.rpm.module.CacheModule", "provideUserPreferences");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Both dependencies are looked up by type name. GlobalPreferencesImpl is not contributed by
      // this adapter and must be resolvable elsewhere in the graph, while Context comes from the
      // binding above.
      prefs = (Binding<GlobalPreferencesImpl>) linker.requestBinding("com.newrelic.rpm.preference.GlobalPreferencesImpl", com.newrelic.rpm.module.CacheModule.class, getClass().getClassLoader());
      context = (Binding<Context>) linker.requestBinding("android.content.Context", com.newrelic.rpm.module.CacheModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      getBindings.add(prefs);
      getBindings.add(context);
    }

    @Override
    public GlobalPreferences get() {
      // Resolves the implementation and the Context, then lets the module choose the instance to
      // expose. Because of the singleton flag, this runs once per graph.
      return module.provideUserPreferences(prefs.get(), context.get());
    }
  }
}
