package app.di5;

import androidx.lifecycle.SavedStateHandle;

import app.di4.ScopedProvider;
import inject.ProviderFactory;

// OUT (nothing calls these, and CdsUseCase, DashboardUseCase and their repositories exist nowhere): import cds.CdsRepository;

import com.quararo.keytransaction.ui.KeyTransactionDetailViewModel;
import com.newrelic.core.account.provider.AccountProvider;
import com.newrelic.core.link.ShareLinkProvider;
import com.newrelic.core.link.query.GetShareDetailHurlStateQuery;
import com.newrelic.core.link.service.HurlService;
import com.newrelic.data.dashboard.query.DashboardFilterAttributesQuery;
import com.newrelic.data.dashboard.query.DashboardFilterValuesQuery;
import com.newrelic.data.dashboard.query.DashboardListQuery;
import com.newrelic.data.dashboard.query.DetailedDashboardQuery;
import com.newrelic.data.devices.query.DeviceDeleteMutation;
import com.newrelic.data.devices.query.DeviceListQuery;
import com.newrelic.data.devices.query.DeviceNotifyAllMutation;
import com.newrelic.data.devices.query.DeviceNotifyMutation;
import com.newrelic.data.entity.query.key_transaction.KeyTransactionQuery;
import com.newrelic.domain.devices.dao.DeviceHttpClient;
import com.newrelic.feature.apm.entitydetail.ui.ApmEntityDetailViewModel;
import com.newrelic.feature.browser.ui.BrowserEntityDetailViewModel;
import com.newrelic.feature.explorer.entitydetail.genericentitydetail.GenericEntityDetailViewModel;
import com.newrelic.feature.mobile.ui.MobileEntityDetailViewModel;
import com.newrelic.login.query.InviteTeammateQuery;
// OUT (nothing calls these, and CdsUseCase, DashboardUseCase and their repositories exist nowhere): import com.pribeto.domain.dashboard.usecase.DashboardUseCase;
// OUT (nothing calls these, and CdsUseCase, DashboardUseCase and their repositories exist nowhere): import com.pribeto.domaincds.usecase.CdsUseCase;
import com.squareup.moshi.Moshi;

// OUT (nothing calls these, and CdsUseCase, DashboardUseCase and their repositories exist nowhere): import dashboard.DashboardRepository;
// OUT (nothing calls these, and factory.TaggedFactory, defaults.DefaultDependencies and AppComponent.createFactoryDependency exist nowhere): import defaults.DefaultDependencies;
import app.device.DeviceInfo;
// OUT (nothing calls these, and factory.TaggedFactory, defaults.DefaultDependencies and AppComponent.createFactoryDependency exist nowhere): import factory.TaggedFactory;
import injection.ViewModelInjector;

/**
 * Holds one provider per index from 0 to 138, each built from the same component and this factory.
 * Fields are public so ViewModelSwitchingProvider and the static helpers below can reach them.
 */
public final class ViewModelFactories extends BaseViewModelFactory {
  /**
   * Shared dependencies such as moshiProvider, graphQlClient() and the repository providers are
   * all read through this component.
   */
  public final AppComponent component;

  /**
   * Stored exactly as passed in, and exposed only through getSavedStateHandle.
   */
  public final SavedStateHandle savedStateHandle;

  public final ViewModelSwitchingProvider provider0;

  public final ViewModelSwitchingProvider provider1;

  public final ViewModelSwitchingProvider provider2;

  public final ViewModelSwitchingProvider provider3;

  /**
   * Typed ProviderFactory rather than ViewModelSwitchingProvider because it holds the result of ScopedProvider.of. The same
   * holds for hurlServiceProvider, dashboardDaoProvider and accountDaoProvider.
   */
  public final ProviderFactory timeRangeFilterProvider;

  /**
   * Built with index 6. getShareLinkProvider reads it directly instead of going through the
   * component.
   */
  public final ProviderFactory hurlServiceProvider;

  public final ViewModelSwitchingProvider provider4;

  public final ViewModelSwitchingProvider provider7;

  public final ViewModelSwitchingProvider provider8;

  public final ViewModelSwitchingProvider provider9;

  public final ViewModelSwitchingProvider provider10;

  public final ViewModelSwitchingProvider provider11;

  public final ViewModelSwitchingProvider provider12;

  public final ViewModelSwitchingProvider provider13;

  public final ViewModelSwitchingProvider provider14;

  public final ViewModelSwitchingProvider provider15;

  public final ViewModelSwitchingProvider provider16;

  public final ViewModelSwitchingProvider provider17;

  public final ViewModelSwitchingProvider provider18;

  public final ViewModelSwitchingProvider provider19;

  public final ViewModelSwitchingProvider provider20;

  public final ViewModelSwitchingProvider provider21;

  public final ViewModelSwitchingProvider provider22;

  public final ViewModelSwitchingProvider provider23;

  public final ViewModelSwitchingProvider provider24;

  public final ViewModelSwitchingProvider provider25;

  public final ViewModelSwitchingProvider provider26;

  public final ViewModelSwitchingProvider provider27;

  public final ViewModelSwitchingProvider provider28;

  /**
   * Index 30, wrapped like timeRangeFilterProvider. It is declared before provider29, matching the construction
   * order.
   */
  public final ProviderFactory dashboardDaoProvider;

  public final ViewModelSwitchingProvider provider29;

  public final ViewModelSwitchingProvider provider31;

  public final ViewModelSwitchingProvider provider32;

  public final ViewModelSwitchingProvider provider33;

  public final ViewModelSwitchingProvider provider34;

  public final ViewModelSwitchingProvider provider35;

  public final ViewModelSwitchingProvider provider36;

  public final ViewModelSwitchingProvider provider37;

  public final ViewModelSwitchingProvider provider38;

  public final ViewModelSwitchingProvider provider39;

  public final ViewModelSwitchingProvider provider40;

  public final ViewModelSwitchingProvider provider41;

  public final ViewModelSwitchingProvider provider42;

  public final ViewModelSwitchingProvider provider43;

  public final ViewModelSwitchingProvider provider44;

  public final ViewModelSwitchingProvider provider45;

  public final ViewModelSwitchingProvider provider46;

  public final ViewModelSwitchingProvider provider47;

  public final ViewModelSwitchingProvider provider48;

  public final ViewModelSwitchingProvider provider49;

  public final ViewModelSwitchingProvider provider50;

  public final ViewModelSwitchingProvider provider51;

  public final ViewModelSwitchingProvider provider52;

  public final ViewModelSwitchingProvider provider53;

  public final ViewModelSwitchingProvider provider54;

  public final ViewModelSwitchingProvider provider55;

  public final ViewModelSwitchingProvider provider56;

  public final ViewModelSwitchingProvider provider57;

  public final ViewModelSwitchingProvider provider58;

  public final ViewModelSwitchingProvider provider59;

  public final ViewModelSwitchingProvider provider60;

  public final ViewModelSwitchingProvider provider61;

  public final ViewModelSwitchingProvider provider62;

  public final ViewModelSwitchingProvider provider63;

  public final ViewModelSwitchingProvider provider64;

  public final ViewModelSwitchingProvider provider65;

  public final ViewModelSwitchingProvider provider66;

  public final ViewModelSwitchingProvider provider67;

  public final ViewModelSwitchingProvider provider68;

  public final ViewModelSwitchingProvider provider69;

  /**
   * Index 71, wrapped like timeRangeFilterProvider. It is declared and built before provider70.
   */
  public final ProviderFactory accountDaoProvider;

  public final ViewModelSwitchingProvider provider70;

  public final ViewModelSwitchingProvider provider72;

  public final ViewModelSwitchingProvider provider73;

  public final ViewModelSwitchingProvider provider74;

  public final ViewModelSwitchingProvider provider75;

  public final ViewModelSwitchingProvider provider76;

  public final ViewModelSwitchingProvider provider77;

  public final ViewModelSwitchingProvider provider78;

  public final ViewModelSwitchingProvider provider79;

  public final ViewModelSwitchingProvider provider80;

  public final ViewModelSwitchingProvider provider81;

  public final ViewModelSwitchingProvider provider82;

  public final ViewModelSwitchingProvider provider83;

  public final ViewModelSwitchingProvider provider84;

  public final ViewModelSwitchingProvider provider85;

  public final ViewModelSwitchingProvider provider86;

  public final ViewModelSwitchingProvider provider87;

  public final ViewModelSwitchingProvider provider88;

  public final ViewModelSwitchingProvider provider89;

  public final ViewModelSwitchingProvider provider90;

  public final ViewModelSwitchingProvider provider91;

  public final ViewModelSwitchingProvider provider92;

  public final ViewModelSwitchingProvider provider93;

  public final ViewModelSwitchingProvider provider94;

  public final ViewModelSwitchingProvider provider95;

  public final ViewModelSwitchingProvider provider96;

  public final ViewModelSwitchingProvider provider97;

  public final ViewModelSwitchingProvider provider98;

  public final ViewModelSwitchingProvider provider99;

  public final ViewModelSwitchingProvider provider100;

  public final ViewModelSwitchingProvider provider101;

  public final ViewModelSwitchingProvider provider102;

  public final ViewModelSwitchingProvider provider103;

  public final ViewModelSwitchingProvider provider104;

  public final ViewModelSwitchingProvider provider105;

  public final ViewModelSwitchingProvider provider106;

  public final ViewModelSwitchingProvider provider107;

  public final ViewModelSwitchingProvider provider108;

  public final ViewModelSwitchingProvider provider109;

  public final ViewModelSwitchingProvider provider110;

  public final ViewModelSwitchingProvider provider111;

  public final ViewModelSwitchingProvider provider112;

  public final ViewModelSwitchingProvider provider113;

  public final ViewModelSwitchingProvider provider114;

  public final ViewModelSwitchingProvider provider115;

  public final ViewModelSwitchingProvider provider116;

  public final ViewModelSwitchingProvider provider117;

  public final ViewModelSwitchingProvider provider118;

  public final ViewModelSwitchingProvider provider119;

  public final ViewModelSwitchingProvider provider120;

  public final ViewModelSwitchingProvider provider121;

  public final ViewModelSwitchingProvider provider122;

  public final ViewModelSwitchingProvider provider123;

  public final ViewModelSwitchingProvider provider124;

  public final ViewModelSwitchingProvider provider125;

  public final ViewModelSwitchingProvider provider126;

  public final ViewModelSwitchingProvider provider127;

  public final ViewModelSwitchingProvider provider128;

  public final ViewModelSwitchingProvider provider129;

  public final ViewModelSwitchingProvider provider130;

  public final ViewModelSwitchingProvider provider131;

  public final ViewModelSwitchingProvider provider132;

  public final ViewModelSwitchingProvider provider133;

  public final ViewModelSwitchingProvider provider134;

  public final ViewModelSwitchingProvider provider135;

  public final ViewModelSwitchingProvider provider136;

  public final ViewModelSwitchingProvider provider137;

  public final ViewModelSwitchingProvider provider138;

  /**
   * The viewModelComponentImpl argument is not stored or used here.
   */
  public ViewModelFactories(AppComponent component, ViewModelComponentImpl viewModelComponentImpl,
      SavedStateHandle savedStateHandleParam) {
    this.component = component;
    this.savedStateHandle = savedStateHandleParam;
    // The integer passed to each ViewModelSwitchingProvider is its index. Each field name matches its
    // index, so when adding a provider take the next unused number and keep name and index in
    // step.
    this.provider0 = new ViewModelSwitchingProvider(component, this, 0);
    this.provider1 = new ViewModelSwitchingProvider(component, this, 1);
    this.provider2 = new ViewModelSwitchingProvider(component, this, 2);
    this.provider3 = new ViewModelSwitchingProvider(component, this, 3);
    // Construction does not follow index order: 5 and 6 come before 4, 30 before 29, and 71 before
    // 70. Each wrapped provider is created ahead of its lower neighbour. Since this is passed
    // while the constructor is still running, keep the existing order when inserting new lines.
    this.timeRangeFilterProvider = ScopedProvider.of(new ViewModelSwitchingProvider(component, this, 5));
    this.hurlServiceProvider = ScopedProvider.of(new ViewModelSwitchingProvider(component, this, 6));
    this.provider4 = new ViewModelSwitchingProvider(component, this, 4);
    this.provider7 = new ViewModelSwitchingProvider(component, this, 7);
    this.provider8 = new ViewModelSwitchingProvider(component, this, 8);
    this.provider9 = new ViewModelSwitchingProvider(component, this, 9);
    this.provider10 = new ViewModelSwitchingProvider(component, this, 10);
    this.provider11 = new ViewModelSwitchingProvider(component, this, 11);
    this.provider12 = new ViewModelSwitchingProvider(component, this, 12);
    this.provider13 = new ViewModelSwitchingProvider(component, this, 13);
    this.provider14 = new ViewModelSwitchingProvider(component, this, 14);
    this.provider15 = new ViewModelSwitchingProvider(component, this, 15);
    this.provider16 = new ViewModelSwitchingProvider(component, this, 16);
    this.provider17 = new ViewModelSwitchingProvider(component, this, 17);
    this.provider18 = new ViewModelSwitchingProvider(component, this, 18);
    this.provider19 = new ViewModelSwitchingProvider(component, this, 19);
    this.provider20 = new ViewModelSwitchingProvider(component, this, 20);
    this.provider21 = new ViewModelSwitchingProvider(component, this, 21);
    this.provider22 = new ViewModelSwitchingProvider(component, this, 22);
    this.provider23 = new ViewModelSwitchingProvider(component, this, 23);
    this.provider24 = new ViewModelSwitchingProvider(component, this, 24);
    this.provider25 = new ViewModelSwitchingProvider(component, this, 25);
    this.provider26 = new ViewModelSwitchingProvider(component, this, 26);
    this.provider27 = new ViewModelSwitchingProvider(component, this, 27);
    this.provider28 = new ViewModelSwitchingProvider(component, this, 28);
    this.dashboardDaoProvider = ScopedProvider.of(new ViewModelSwitchingProvider(component, this, 30));
    this.provider29 = new ViewModelSwitchingProvider(component, this, 29);
    this.provider31 = new ViewModelSwitchingProvider(component, this, 31);
    this.provider32 = new ViewModelSwitchingProvider(component, this, 32);
    this.provider33 = new ViewModelSwitchingProvider(component, this, 33);
    this.provider34 = new ViewModelSwitchingProvider(component, this, 34);
    this.provider35 = new ViewModelSwitchingProvider(component, this, 35);
    this.provider36 = new ViewModelSwitchingProvider(component, this, 36);
    this.provider37 = new ViewModelSwitchingProvider(component, this, 37);
    this.provider38 = new ViewModelSwitchingProvider(component, this, 38);
    this.provider39 = new ViewModelSwitchingProvider(component, this, 39);
    this.provider40 = new ViewModelSwitchingProvider(component, this, 40);
    this.provider41 = new ViewModelSwitchingProvider(component, this, 41);
    this.provider42 = new ViewModelSwitchingProvider(component, this, 42);
    this.provider43 = new ViewModelSwitchingProvider(component, this, 43);
    this.provider44 = new ViewModelSwitchingProvider(component, this, 44);
    this.provider45 = new ViewModelSwitchingProvider(component, this, 45);
    this.provider46 = new ViewModelSwitchingProvider(component, this, 46);
    this.provider47 = new ViewModelSwitchingProvider(component, this, 47);
    this.provider48 = new ViewModelSwitchingProvider(component, this, 48);
    this.provider49 = new ViewModelSwitchingProvider(component, this, 49);
    this.provider50 = new ViewModelSwitchingProvider(component, this, 50);
    this.provider51 = new ViewModelSwitchingProvider(component, this, 51);
    this.provider52 = new ViewModelSwitchingProvider(component, this, 52);
    this.provider53 = new ViewModelSwitchingProvider(component, this, 53);
    this.provider54 = new ViewModelSwitchingProvider(component, this, 54);
    this.provider55 = new ViewModelSwitchingProvider(component, this, 55);
    this.provider56 = new ViewModelSwitchingProvider(component, this, 56);
    this.provider57 = new ViewModelSwitchingProvider(component, this, 57);
    this.provider58 = new ViewModelSwitchingProvider(component, this, 58);
    this.provider59 = new ViewModelSwitchingProvider(component, this, 59);
    this.provider60 = new ViewModelSwitchingProvider(component, this, 60);
    this.provider61 = new ViewModelSwitchingProvider(component, this, 61);
    this.provider62 = new ViewModelSwitchingProvider(component, this, 62);
    this.provider63 = new ViewModelSwitchingProvider(component, this, 63);
    this.provider64 = new ViewModelSwitchingProvider(component, this, 64);
    this.provider65 = new ViewModelSwitchingProvider(component, this, 65);
    this.provider66 = new ViewModelSwitchingProvider(component, this, 66);
    this.provider67 = new ViewModelSwitchingProvider(component, this, 67);
    this.provider68 = new ViewModelSwitchingProvider(component, this, 68);
    this.provider69 = new ViewModelSwitchingProvider(component, this, 69);
    this.accountDaoProvider = ScopedProvider.of(new ViewModelSwitchingProvider(component, this, 71));
    this.provider70 = new ViewModelSwitchingProvider(component, this, 70);
    this.provider72 = new ViewModelSwitchingProvider(component, this, 72);
    this.provider73 = new ViewModelSwitchingProvider(component, this, 73);
    this.provider74 = new ViewModelSwitchingProvider(component, this, 74);
    this.provider75 = new ViewModelSwitchingProvider(component, this, 75);
    this.provider76 = new ViewModelSwitchingProvider(component, this, 76);
    this.provider77 = new ViewModelSwitchingProvider(component, this, 77);
    this.provider78 = new ViewModelSwitchingProvider(component, this, 78);
    this.provider79 = new ViewModelSwitchingProvider(component, this, 79);
    this.provider80 = new ViewModelSwitchingProvider(component, this, 80);
    this.provider81 = new ViewModelSwitchingProvider(component, this, 81);
    this.provider82 = new ViewModelSwitchingProvider(component, this, 82);
    this.provider83 = new ViewModelSwitchingProvider(component, this, 83);
    this.provider84 = new ViewModelSwitchingProvider(component, this, 84);
    this.provider85 = new ViewModelSwitchingProvider(component, this, 85);
    this.provider86 = new ViewModelSwitchingProvider(component, this, 86);
    this.provider87 = new ViewModelSwitchingProvider(component, this, 87);
    this.provider88 = new ViewModelSwitchingProvider(component, this, 88);
    this.provider89 = new ViewModelSwitchingProvider(component, this, 89);
    this.provider90 = new ViewModelSwitchingProvider(component, this, 90);
    this.provider91 = new ViewModelSwitchingProvider(component, this, 91);
    this.provider92 = new ViewModelSwitchingProvider(component, this, 92);
    this.provider93 = new ViewModelSwitchingProvider(component, this, 93);
    this.provider94 = new ViewModelSwitchingProvider(component, this, 94);
    this.provider95 = new ViewModelSwitchingProvider(component, this, 95);
    this.provider96 = new ViewModelSwitchingProvider(component, this, 96);
    this.provider97 = new ViewModelSwitchingProvider(component, this, 97);
    this.provider98 = new ViewModelSwitchingProvider(component, this, 98);
    this.provider99 = new ViewModelSwitchingProvider(component, this, 99);
    this.provider100 = new ViewModelSwitchingProvider(component, this, 100);
    this.provider101 = new ViewModelSwitchingProvider(component, this, 101);
    this.provider102 = new ViewModelSwitchingProvider(component, this, 102);
    this.provider103 = new ViewModelSwitchingProvider(component, this, 103);
    this.provider104 = new ViewModelSwitchingProvider(component, this, 104);
    this.provider105 = new ViewModelSwitchingProvider(component, this, 105);
    this.provider106 = new ViewModelSwitchingProvider(component, this, 106);
    this.provider107 = new ViewModelSwitchingProvider(component, this, 107);
    this.provider108 = new ViewModelSwitchingProvider(component, this, 108);
    this.provider109 = new ViewModelSwitchingProvider(component, this, 109);
    this.provider110 = new ViewModelSwitchingProvider(component, this, 110);
    this.provider111 = new ViewModelSwitchingProvider(component, this, 111);
    this.provider112 = new ViewModelSwitchingProvider(component, this, 112);
    this.provider113 = new ViewModelSwitchingProvider(component, this, 113);
    this.provider114 = new ViewModelSwitchingProvider(component, this, 114);
    this.provider115 = new ViewModelSwitchingProvider(component, this, 115);
    this.provider116 = new ViewModelSwitchingProvider(component, this, 116);
    this.provider117 = new ViewModelSwitchingProvider(component, this, 117);
    this.provider118 = new ViewModelSwitchingProvider(component, this, 118);
    this.provider119 = new ViewModelSwitchingProvider(component, this, 119);
    this.provider120 = new ViewModelSwitchingProvider(component, this, 120);
    this.provider121 = new ViewModelSwitchingProvider(component, this, 121);
    this.provider122 = new ViewModelSwitchingProvider(component, this, 122);
    this.provider123 = new ViewModelSwitchingProvider(component, this, 123);
    this.provider124 = new ViewModelSwitchingProvider(component, this, 124);
    this.provider125 = new ViewModelSwitchingProvider(component, this, 125);
    this.provider126 = new ViewModelSwitchingProvider(component, this, 126);
    this.provider127 = new ViewModelSwitchingProvider(component, this, 127);
    this.provider128 = new ViewModelSwitchingProvider(component, this, 128);
    this.provider129 = new ViewModelSwitchingProvider(component, this, 129);
    this.provider130 = new ViewModelSwitchingProvider(component, this, 130);
    this.provider131 = new ViewModelSwitchingProvider(component, this, 131);
    this.provider132 = new ViewModelSwitchingProvider(component, this, 132);
    this.provider133 = new ViewModelSwitchingProvider(component, this, 133);
    this.provider134 = new ViewModelSwitchingProvider(component, this, 134);
    this.provider135 = new ViewModelSwitchingProvider(component, this, 135);
    this.provider136 = new ViewModelSwitchingProvider(component, this, 136);
    this.provider137 = new ViewModelSwitchingProvider(component, this, 137);
    this.provider138 = new ViewModelSwitchingProvider(component, this, 138);
  }

  /**
   * Static accessor so code outside the instance can reach timeRangeFilterProvider given only the factory.
   */
  public static ProviderFactory getTimeRangeFilterProvider(ViewModelFactories factories) {
    return factories.timeRangeFilterProvider;
  }

  public static SavedStateHandle getSavedStateHandle(ViewModelFactories factories) {
    return factories.savedStateHandle;
  }

  /**
   * The one infrastructure filter store of the app (id 91), so every infrastructure screen and
   * filter editor sees the same filters.
   */
  public static app.infra.filters.InfraFilterRepository createInfraFilterRepository(ViewModelFactories factories) {
    return (app.infra.filters.InfraFilterRepository) AppComponent.getRelationshipsProvider(factories.component).get();
  }

  /**
   * Each call builds a new query. The Moshi instance comes from moshiProvider.get(), cast because
   * that provider returns Object. The argument order varies between query classes: this one takes
   * the client first, while createDashboardFilterValuesQuery takes Moshi first. Match each
   * constructor when editing.
   */
  public static DashboardFilterAttributesQuery createDashboardFilterAttributesQuery(ViewModelFactories factories) {
    AppComponent component = factories.component;
    return new DashboardFilterAttributesQuery(component.graphQlClient(), (Moshi) component.moshiProvider.get());
  }

  /** The new dashboard's detail filter reads attributes and values through the dashboard data source (id 72). */
  public static com.pribeto.domain.dashboard.usecase.DashboardUseCases createDashboardFilterAttributesUseCase(ViewModelFactories factories) {
    return new com.pribeto.domain.dashboard.usecase.DashboardUseCases(factories.component.nrpDashboardListRepositoryProvider.get());
  }

  public static com.pribeto.domain.dashboard.usecase.DashboardUseCases createDashboardFilterValuesUseCase(ViewModelFactories factories) {
    return new com.pribeto.domain.dashboard.usecase.DashboardUseCases(factories.component.nrpDashboardListRepositoryProvider.get());
  }

  public static DashboardFilterValuesQuery createDashboardFilterValuesQuery(ViewModelFactories factories) {
    AppComponent component = factories.component;
    return new DashboardFilterValuesQuery((Moshi) component.moshiProvider.get(), component.graphQlClient());
  }

  public static DashboardListQuery createDashboardListQuery(ViewModelFactories factories) {
    AppComponent component = factories.component;
    return new DashboardListQuery((Moshi) component.moshiProvider.get(), component.graphQlClient());
  }

  public static DetailedDashboardQuery createDetailedDashboardQuery(ViewModelFactories factories) {
    AppComponent component = factories.component;
    return new DetailedDashboardQuery(component.graphQlClient(), (Moshi) component.moshiProvider.get());
  }

  /**
   * moshiProvider.get() is called four times, once for each query or mutation. Whether they share
   * one Moshi depends on that provider, not on this method.
   */
  public static DeviceHttpClient createDeviceRepository(ViewModelFactories factories) {
    AppComponent component = factories.component;
    return new DeviceHttpClient(component.graphQlClient(), new DeviceListQuery((Moshi) component.moshiProvider.get()),
        new DeviceDeleteMutation((Moshi) component.moshiProvider.get()),
        new DeviceNotifyAllMutation((Moshi) component.moshiProvider.get()),
        new DeviceNotifyMutation((Moshi) component.moshiProvider.get()));
  }

  // OUT (nothing calls these, and CdsUseCase, DashboardUseCase and their repositories exist nowhere): /**
   // OUT (nothing calls these, and CdsUseCase, DashboardUseCase and their repositories exist nowhere): * Returns a new use case on every call, over whatever cdsRepositoryProvider supplies.
   // OUT (nothing calls these, and CdsUseCase, DashboardUseCase and their repositories exist nowhere): */
  // OUT (nothing calls these, and CdsUseCase, DashboardUseCase and their repositories exist nowhere): public static CdsUseCase createCdsUseCase(ViewModelFactories factories) {
    // OUT (nothing calls these, and CdsUseCase, DashboardUseCase and their repositories exist nowhere): return new CdsUseCase((CdsRepository) factories.component.cdsRepositoryProvider.get());
  // OUT (nothing calls these, and CdsUseCase, DashboardUseCase and their repositories exist nowhere): }

  // OUT (nothing calls these, and CdsUseCase, DashboardUseCase and their repositories exist nowhere): public static DashboardUseCase createDashboardUseCase(ViewModelFactories factories) {
    // OUT (nothing calls these, and CdsUseCase, DashboardUseCase and their repositories exist nowhere): return new DashboardUseCase((DashboardRepository) factories.component.dashboardRepositoryProvider.get());
  // OUT (nothing calls these, and CdsUseCase, DashboardUseCase and their repositories exist nowhere): }

  // OUT (nothing calls these, and CdsUseCase, DashboardUseCase and their repositories exist nowhere): /**
   // OUT (nothing calls these, and CdsUseCase, DashboardUseCase and their repositories exist nowhere): * Identical to createDashboardUseCase, and so is createDashboardUseCase3. Each returns its own
   // OUT (nothing calls these, and CdsUseCase, DashboardUseCase and their repositories exist nowhere): * DashboardUseCase over the same repository provider, so a change to one likely belongs in all
   // OUT (nothing calls these, and CdsUseCase, DashboardUseCase and their repositories exist nowhere): * three.
   // OUT (nothing calls these, and CdsUseCase, DashboardUseCase and their repositories exist nowhere): */
  // OUT (nothing calls these, and CdsUseCase, DashboardUseCase and their repositories exist nowhere): public static DashboardUseCase createDashboardUseCase2(ViewModelFactories factories) {
    // OUT (nothing calls these, and CdsUseCase, DashboardUseCase and their repositories exist nowhere): return new DashboardUseCase((DashboardRepository) factories.component.dashboardRepositoryProvider.get());
  // OUT (nothing calls these, and CdsUseCase, DashboardUseCase and their repositories exist nowhere): }

  // OUT (nothing calls these, and CdsUseCase, DashboardUseCase and their repositories exist nowhere): public static DashboardUseCase createDashboardUseCase3(ViewModelFactories factories) {
    // OUT (nothing calls these, and CdsUseCase, DashboardUseCase and their repositories exist nowhere): return new DashboardUseCase((DashboardRepository) factories.component.dashboardRepositoryProvider.get());
  // OUT (nothing calls these, and CdsUseCase, DashboardUseCase and their repositories exist nowhere): }

  // OUT (nothing calls these, and factory.TaggedFactory, defaults.DefaultDependencies and AppComponent.createFactoryDependency exist nowhere): /**
   // OUT (nothing calls these, and factory.TaggedFactory, defaults.DefaultDependencies and AppComponent.createFactoryDependency exist nowhere): * The factories argument is unused. The dependencies come from DefaultDependencies.create()
   // OUT (nothing calls these, and factory.TaggedFactory, defaults.DefaultDependencies and AppComponent.createFactoryDependency exist nowhere): * rather than the component.
   // OUT (nothing calls these, and factory.TaggedFactory, defaults.DefaultDependencies and AppComponent.createFactoryDependency exist nowhere): */
  // OUT (nothing calls these, and factory.TaggedFactory, defaults.DefaultDependencies and AppComponent.createFactoryDependency exist nowhere): public static TaggedFactory createDefaultTaggedFactory(ViewModelFactories factories) {
    // OUT (nothing calls these, and factory.TaggedFactory, defaults.DefaultDependencies and AppComponent.createFactoryDependency exist nowhere): return new TaggedFactory(DefaultDependencies.create(), 12);
  // OUT (nothing calls these, and factory.TaggedFactory, defaults.DefaultDependencies and AppComponent.createFactoryDependency exist nowhere): }

  // OUT (nothing calls these, and factory.TaggedFactory, defaults.DefaultDependencies and AppComponent.createFactoryDependency exist nowhere): /**
   // OUT (nothing calls these, and factory.TaggedFactory, defaults.DefaultDependencies and AppComponent.createFactoryDependency exist nowhere): * Unlike createDefaultTaggedFactory, the dependency here is derived from the component.
   // OUT (nothing calls these, and factory.TaggedFactory, defaults.DefaultDependencies and AppComponent.createFactoryDependency exist nowhere): */
  // OUT (nothing calls these, and factory.TaggedFactory, defaults.DefaultDependencies and AppComponent.createFactoryDependency exist nowhere): public static TaggedFactory createComponentTaggedFactory(ViewModelFactories factories) {
    // OUT (nothing calls these, and factory.TaggedFactory, defaults.DefaultDependencies and AppComponent.createFactoryDependency exist nowhere): return new TaggedFactory(AppComponent.createFactoryDependency(factories.component), 24);
  // OUT (nothing calls these, and factory.TaggedFactory, defaults.DefaultDependencies and AppComponent.createFactoryDependency exist nowhere): }

  /**
   * Sets DeviceInfo on a view model that has already been constructed, so it must run after
   * construction. The four inject methods below do the same for their own view model types.
   */
  public static void injectApmEntityDetailViewModel(ViewModelFactories factories, ApmEntityDetailViewModel model) {
    ViewModelInjector.injectDeviceInfo(model, (preferences.DashboardPreferences) factories.component.deviceInfoProvider.get());
  }

  public static void injectBrowserEntityDetailViewModel(ViewModelFactories factories,
      BrowserEntityDetailViewModel model) {
    ViewModelInjector.injectDeviceInfo(model, (preferences.DashboardPreferences) factories.component.deviceInfoProvider.get());
  }

  public static void injectGenericEntityDetailViewModel(ViewModelFactories factories,
      GenericEntityDetailViewModel model) {
    injection.ViewModelInjector.injectDeviceInfo(model, (preferences.DashboardPreferences) factories.component.deviceInfoProvider.get());
  }

  public static void injectKeyTransactionDetailViewModel(ViewModelFactories factories,
      KeyTransactionDetailViewModel model) {
    ViewModelInjector.injectDeviceInfo(model, (preferences.DashboardPreferences) factories.component.deviceInfoProvider.get());
  }

  public static void injectMobileEntityDetailViewModel(ViewModelFactories factories,
      MobileEntityDetailViewModel model) {
    ViewModelInjector.injectDeviceInfo(model, (preferences.DashboardPreferences) factories.component.deviceInfoProvider.get());
  }

  public static InviteTeammateQuery createInviteTeammateQuery(ViewModelFactories factories) {
    AppComponent component = factories.component;
    return new InviteTeammateQuery((Moshi) component.moshiProvider.get(), component.graphQlClient());
  }

  public static com.newrelic.data.entity.query.key_transaction.KeyTransactionQuery createKeyTransactionQuery(ViewModelFactories factories) {
    AppComponent component = factories.component;
    return new com.newrelic.data.entity.query.key_transaction.KeyTransactionQuery(component.graphQlClient(), (Moshi) component.moshiProvider.get());
  }

  /**
   * A new GetShareDetailHurlStateQuery is built on each call, but the HurlService comes from this
   * factory's hurlServiceProvider (index 6). Account data comes from the component.
   */
  public static ShareLinkProvider getShareLinkProvider(ViewModelFactories factories) {
    AppComponent component = factories.component;
    return new ShareLinkProvider((AccountProvider) component.accountProvider.get(),
        new GetShareDetailHurlStateQuery((Moshi) component.moshiProvider.get(),
            (HurlService) factories.hurlServiceProvider.get()));
  }
}
