/*
 * Exposes the eleven provider methods of UtilityModule to a Dagger 1 object graph. getBindings
 * registers one adapter per method under a string key naming the provided type, and each adapter's
 * get forwards to the module instance. Only the TimeAdapter binding depends on another binding:
 * during attach it links to the List<NRTime> binding and later passes that list into the module,
 * so the linker must attach it before get is called. The class also declares which classes may be
 * member-injected through this module.
 */
package com.newrelic.rpm.module;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.rpm.adapter.TimeAdapter;
import com.newrelic.rpm.model.meatballz.NRTime;
import com.newrelic.rpm.util.CardCreator;
import com.newrelic.rpm.util.MPCardCreator;
import com.newrelic.rpm.util.NetworkUtils;

import dagger.internal.Binding;
import dagger.internal.BindingsGroup;
import dagger.internal.Linker;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import org.greenrobot.eventbus.EventBus;

/**
 * A manifest of {@code @Provides} methods for {@link UtilityModule}.
 */
public final class UtilityModule$$ModuleAdapter extends ModuleAdapter<UtilityModule> {
  /**
   * Keys with the "members/" prefix name classes whose injected fields the graph may fill. Five
   * classes are listed, and Dagger 1 refuses to inject a class that no module in the graph lists
   * here.
   */
  private static final String[] INJECTS = { 
    "members/com.newrelic.rpm.view.MeatballzEventsView", 
    "members/com.newrelic.rpm.adapter.UsersAdapter", 
    "members/com.newrelic.rpm.provider.NewRelicContentProvider", 
    "members/com.newrelic.rpm.fragment.HealthMapSecondaryEntityListFragment", 
    "members/com.newrelic.rpm.adapter.MeatballzTableAdapter", 
  };
  private static final Class<?>[] STATIC_INJECTIONS = { };
  private static final Class<?>[] INCLUDES = { };

  public UtilityModule$$ModuleAdapter() {
    // complete=true asks Dagger to check that every dependency of these bindings is satisfied
    // inside the graph. library=true stops it from reporting bindings that no entry point uses.
    super(UtilityModule.class, INJECTS, STATIC_INJECTIONS, false, INCLUDES, true, true);
  }

  @Override
  public void getBindings(BindingsGroup map, UtilityModule module) {
    // Lookup is by exact string, so each key must match the fully qualified type string that
    // injection sites request; a key that differs is simply not found.
    map.contributeProvidesBinding("com.newrelic.rpm.util.NetworkUtils", new ProvideNetworkUtilsProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.gson.Gson", new ProvideGsonProvidesAdapter(module));
    map.contributeProvidesBinding("android.view.inputmethod.InputMethodManager", new ProvideInputMethodManagerProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.ContentResolver", new ProvideContentResolverProvidesAdapter(module));
    map.contributeProvidesBinding("org.greenrobot.eventbus.EventBus", new ProvideEventBusProvidesAdapter(module));
    map.contributeProvidesBinding("com.newrelic.rpm.util.CardCreator", new ProvidesCardCreatorProvidesAdapter(module));
    map.contributeProvidesBinding("com.newrelic.rpm.util.MPCardCreator", new ProvidesMPCardCreatorProvidesAdapter(module));
    map.contributeProvidesBinding("com.google.gson.GsonBuilder", new ProvidesGsonBuilderProvidesAdapter(module));
    map.contributeProvidesBinding("android.content.res.Resources", new ProvidesResourcesProvidesAdapter(module));
    // Generic types are keyed with their type argument spelled out. This key must equal the one
    // ProvideTimeAdapterProvidesAdapter requests in attach.
    map.contributeProvidesBinding("java.util.List<com.newrelic.rpm.model.meatballz.NRTime>", new ProvidesTimePickerListProvidesAdapter(module));
    map.contributeProvidesBinding("com.newrelic.rpm.adapter.TimeAdapter", new ProvideTimeAdapterProvidesAdapter(module));
  }

  /**
   * A {@code Binding<NetworkUtils>} which was generated from {@link UtilityModule#provideNetworkUtils()}.
   */
  public static final class ProvideNetworkUtilsProvidesAdapter extends ProvidesBinding<NetworkUtils>
      implements Provider<NetworkUtils> {
    /**
     * This is the module instance supplied to getBindings, and get calls into it.
     */
    private final UtilityModule module;

    public ProvideNetworkUtilsProvidesAdapter(UtilityModule module) {
      // Non-singleton, so each resolution calls provideNetworkUtils and receives a new
      // NetworkUtils built on the module's Context.
      super("com.newrelic.rpm.util.NetworkUtils", false, "com.newrelic.rpm.module.UtilityModule", "provideNetworkUtils");
      this.module = module;
      // Library bindings are exempt from the unused-binding check when the graph is validated.
      setLibrary(true);
    }

    @Override
    public NetworkUtils get() {
      return module.provideNetworkUtils();
    }
  }

  /**
   * A {@code Binding<Gson>} which was generated from {@link UtilityModule#provideGson()}.
   */
  public static final class ProvideGsonProvidesAdapter extends ProvidesBinding<Gson>
      implements Provider<Gson> {
    private final UtilityModule module;

    public ProvideGsonProvidesAdapter(UtilityModule module) {
      // The true flag matches the @Singleton on provideGson: the graph caches the first Gson and
      // returns that same instance on every later request.
      super("com.google.gson.Gson", true, "com.newrelic.rpm.module.UtilityModule", "provideGson");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Gson get() {
      return module.provideGson();
    }
  }

  /**
   * A {@code Binding<InputMethodManager>} which was generated from {@link UtilityModule#provideInputMethodManager()}.
   */
  public static final class ProvideInputMethodManagerProvidesAdapter extends ProvidesBinding<InputMethodManager>
      implements Provider<InputMethodManager> {
    private final UtilityModule module;

    public ProvideInputMethodManagerProvidesAdapter(UtilityModule module) {
      // Not a singleton, so each resolution asks the module's Context for the system service
      // again.
      super("android.view.inputmethod.InputMethodManager", false, "com.newrelic.rpm.module.UtilityModule", "provideInputMethodManager");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public InputMethodManager get() {
      return module.provideInputMethodManager();
    }
  }

  /**
   * A {@code Binding<ContentResolver>} which was generated from {@link UtilityModule#provideContentResolver()}.
   */
  public static final class ProvideContentResolverProvidesAdapter extends ProvidesBinding<ContentResolver>
      implements Provider<ContentResolver> {
    private final UtilityModule module;

    public ProvideContentResolverProvidesAdapter(UtilityModule module) {
      // Singleton, so the first ContentResolver taken from the Context is reused for every
      // injection.
      super("android.content.ContentResolver", true, "com.newrelic.rpm.module.UtilityModule", "provideContentResolver");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public ContentResolver get() {
      return module.provideContentResolver();
    }
  }

  /**
   * A {@code Binding<EventBus>} which was generated from {@link UtilityModule#provideEventBus()}.
   */
  public static final class ProvideEventBusProvidesAdapter extends ProvidesBinding<EventBus>
      implements Provider<EventBus> {
    private final UtilityModule module;

    public ProvideEventBusProvidesAdapter(UtilityModule module) {
      // Singleton, and the module already returns the process-wide default bus, so caching here
      // never creates a second bus.
      super("org.greenrobot.eventbus.EventBus", true, "com.newrelic.rpm.module.UtilityModule", "provideEventBus");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public EventBus get() {
      return module.provideEventBus();
    }
  }

  /**
   * A {@code Binding<CardCreator>} which was generated from {@link UtilityModule#providesCardCreator()}.
   */
  public static final class ProvidesCardCreatorProvidesAdapter extends ProvidesBinding<CardCreator>
      implements Provider<CardCreator> {
    private final UtilityModule module;

    public ProvidesCardCreatorProvidesAdapter(UtilityModule module) {
      // Non-singleton, so each injection point receives its own new CardCreator.
      super("com.newrelic.rpm.util.CardCreator", false, "com.newrelic.rpm.module.UtilityModule", "providesCardCreator");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public CardCreator get() {
      return module.providesCardCreator();
    }
  }

  /**
   * A {@code Binding<MPCardCreator>} which was generated from {@link UtilityModule#providesMPCardCreator()}.
   */
  public static final class ProvidesMPCardCreatorProvidesAdapter extends ProvidesBinding<MPCardCreator>
      implements Provider<MPCardCreator> {
    private final UtilityModule module;

    public ProvidesMPCardCreatorProvidesAdapter(UtilityModule module) {
      // Non-singleton, so each injection point receives its own new MPCardCreator.
      super("com.newrelic.rpm.util.MPCardCreator", false, "com.newrelic.rpm.module.UtilityModule", "providesMPCardCreator");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public MPCardCreator get() {
      return module.providesMPCardCreator();
    }
  }

  /**
   * A {@code Binding<GsonBuilder>} which was generated from {@link UtilityModule#providesGsonBuilder()}.
   */
  public static final class ProvidesGsonBuilderProvidesAdapter extends ProvidesBinding<GsonBuilder>
      implements Provider<GsonBuilder> {
    private final UtilityModule module;

    public ProvidesGsonBuilderProvidesAdapter(UtilityModule module) {
      // Non-singleton, so each injection gets a fresh GsonBuilder that already carries the lenient
      // Double adapter; settings one caller adds to its builder do not reach other callers.
      super("com.google.gson.GsonBuilder", false, "com.newrelic.rpm.module.UtilityModule", "providesGsonBuilder");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public GsonBuilder get() {
      return module.providesGsonBuilder();
    }
  }

  /**
   * A {@code Binding<Resources>} which was generated from {@link UtilityModule#providesResources()}.
   */
  public static final class ProvidesResourcesProvidesAdapter extends ProvidesBinding<Resources>
      implements Provider<Resources> {
    private final UtilityModule module;

    public ProvidesResourcesProvidesAdapter(UtilityModule module) {
      // Non-singleton, though each call returns whatever Resources the module's Context supplies.
      super("android.content.res.Resources", false, "com.newrelic.rpm.module.UtilityModule", "providesResources");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public Resources get() {
      return module.providesResources();
    }
  }

  /**
   * A {@code Binding<List<NRTime>>} which was generated from {@link UtilityModule#providesTimePickerList()}.
   */
  public static final class ProvidesTimePickerListProvidesAdapter extends ProvidesBinding<List<NRTime>>
      implements Provider<List<NRTime>> {
    private final UtilityModule module;

    public ProvidesTimePickerListProvidesAdapter(UtilityModule module) {
      // Non-singleton, so each resolution rebuilds the eleven-entry list and stamps every entry
      // with the current time again.
      super("java.util.List<com.newrelic.rpm.model.meatballz.NRTime>", false, "com.newrelic.rpm.module.UtilityModule", "providesTimePickerList");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public List<NRTime> get() {
      return module.providesTimePickerList();
    }
  }

  /**
   * A {@code Binding<TimeAdapter>} which was generated from {@link UtilityModule#provideTimeAdapter(List)}.
   */
  public static final class ProvideTimeAdapterProvidesAdapter extends ProvidesBinding<TimeAdapter>
      implements Provider<TimeAdapter> {
    private final UtilityModule module;
    /**
     * Set by attach and null until the linker attaches this binding, so get depends on attach
     * having run first.
     */
    private Binding<List<NRTime>> items;

    public ProvideTimeAdapterProvidesAdapter(UtilityModule module) {
      super("com.newrelic.rpm.adapter.TimeAdapter", false, "com.newrelic.rpm.module.UtilityModule", "provideTimeAdapter");
      this.module = module;
      setLibrary(true);
    }

    @Override
    public void attach(Linker linker) {
      // Asks the linker for the List<NRTime> binding under the same key string registered in
      // getBindings, naming UtilityModule as the requester. The cast is unchecked because the
      // linker hands back a binding of unknown type.
      items = (Binding<List<NRTime>>) linker.requestBinding("java.util.List<com.newrelic.rpm.model.meatballz.NRTime>", UtilityModule.class, getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
      // Reports the list as a provision dependency so graph validation sees the edge from
      // TimeAdapter to List<NRTime>. No members-injection dependencies are added.
      getBindings.add(items);
    }

    @Override
    public TimeAdapter get() {
      // Because the list binding is not a singleton, items.get() builds a new list on each call,
      // so every TimeAdapter receives its own freshly stamped list.
      return module.provideTimeAdapter(items.get());
    }
  }
}
