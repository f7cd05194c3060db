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
 * Fields are public so SwitchingProvider2 and the static helpers below can reach them.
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

  public final SwitchingProvider2 provider0;

  public final SwitchingProvider2 provider1;

  public final SwitchingProvider2 provider2;

  public final SwitchingProvider2 provider3;

  /**
   * Typed ProviderFactory rather than SwitchingProvider2 because it holds the result of ScopedProvider.of. The same
   * holds for hurlServiceProvider, dashboardDaoProvider and accountDaoProvider.
   */
  public final ProviderFactory timeRangeFilterProvider;

  /**
   * Built with index 6. getShareLinkProvider reads it directly instead of going through the
   * component.
   */
  public final ProviderFactory hurlServiceProvider;

  public final SwitchingProvider2 provider4;

  public final SwitchingProvider2 provider7;

  public final SwitchingProvider2 provider8;

  public final SwitchingProvider2 provider9;

  public final SwitchingProvider2 provider10;

  public final SwitchingProvider2 provider11;

  public final SwitchingProvider2 provider12;

  public final SwitchingProvider2 provider13;

  public final SwitchingProvider2 provider14;

  public final SwitchingProvider2 provider15;

  public final SwitchingProvider2 provider16;

  public final SwitchingProvider2 provider17;

  public final SwitchingProvider2 provider18;

  public final SwitchingProvider2 provider19;

  public final SwitchingProvider2 provider20;

  public final SwitchingProvider2 provider21;

  public final SwitchingProvider2 provider22;

  public final SwitchingProvider2 provider23;

  public final SwitchingProvider2 provider24;

  public final SwitchingProvider2 provider25;

  public final SwitchingProvider2 provider26;

  public final SwitchingProvider2 provider27;

  public final SwitchingProvider2 provider28;

  /**
   * Index 30, wrapped like timeRangeFilterProvider. It is declared before provider29, matching the construction
   * order.
   */
  public final ProviderFactory dashboardDaoProvider;

  public final SwitchingProvider2 provider29;

  public final SwitchingProvider2 provider31;

  public final SwitchingProvider2 provider32;

  public final SwitchingProvider2 provider33;

  public final SwitchingProvider2 provider34;

  public final SwitchingProvider2 provider35;

  public final SwitchingProvider2 provider36;

  public final SwitchingProvider2 provider37;

  public final SwitchingProvider2 provider38;

  public final SwitchingProvider2 provider39;

  public final SwitchingProvider2 provider40;

  public final SwitchingProvider2 provider41;

  public final SwitchingProvider2 provider42;

  public final SwitchingProvider2 provider43;

  public final SwitchingProvider2 provider44;

  public final SwitchingProvider2 provider45;

  public final SwitchingProvider2 provider46;

  public final SwitchingProvider2 provider47;

  public final SwitchingProvider2 provider48;

  public final SwitchingProvider2 provider49;

  public final SwitchingProvider2 provider50;

  public final SwitchingProvider2 provider51;

  public final SwitchingProvider2 provider52;

  public final SwitchingProvider2 provider53;

  public final SwitchingProvider2 provider54;

  public final SwitchingProvider2 provider55;

  public final SwitchingProvider2 provider56;

  public final SwitchingProvider2 provider57;

  public final SwitchingProvider2 provider58;

  public final SwitchingProvider2 provider59;

  public final SwitchingProvider2 provider60;

  public final SwitchingProvider2 provider61;

  public final SwitchingProvider2 provider62;

  public final SwitchingProvider2 provider63;

  public final SwitchingProvider2 provider64;

  public final SwitchingProvider2 provider65;

  public final SwitchingProvider2 provider66;

  public final SwitchingProvider2 provider67;

  public final SwitchingProvider2 provider68;

  public final SwitchingProvider2 provider69;

  /**
   * Index 71, wrapped like timeRangeFilterProvider. It is declared and built before provider70.
   */
  public final ProviderFactory accountDaoProvider;

  public final SwitchingProvider2 provider70;

  public final SwitchingProvider2 provider72;

  public final SwitchingProvider2 provider73;

  public final SwitchingProvider2 provider74;

  public final SwitchingProvider2 provider75;

  public final SwitchingProvider2 provider76;

  public final SwitchingProvider2 provider77;

  public final SwitchingProvider2 provider78;

  public final SwitchingProvider2 provider79;

  public final SwitchingProvider2 provider80;

  public final SwitchingProvider2 provider81;

  public final SwitchingProvider2 provider82;

  public final SwitchingProvider2 provider83;

  public final SwitchingProvider2 provider84;

  public final SwitchingProvider2 provider85;

  public final SwitchingProvider2 provider86;

  public final SwitchingProvider2 provider87;

  public final SwitchingProvider2 provider88;

  public final SwitchingProvider2 provider89;

  public final SwitchingProvider2 provider90;

  public final SwitchingProvider2 provider91;

  public final SwitchingProvider2 provider92;

  public final SwitchingProvider2 provider93;

  public final SwitchingProvider2 provider94;

  public final SwitchingProvider2 provider95;

  public final SwitchingProvider2 provider96;

  public final SwitchingProvider2 provider97;

  public final SwitchingProvider2 provider98;

  public final SwitchingProvider2 provider99;

  public final SwitchingProvider2 provider100;

  public final SwitchingProvider2 provider101;

  public final SwitchingProvider2 provider102;

  public final SwitchingProvider2 provider103;

  public final SwitchingProvider2 provider104;

  public final SwitchingProvider2 provider105;

  public final SwitchingProvider2 provider106;

  public final SwitchingProvider2 provider107;

  public final SwitchingProvider2 provider108;

  public final SwitchingProvider2 provider109;

  public final SwitchingProvider2 provider110;

  public final SwitchingProvider2 provider111;

  public final SwitchingProvider2 provider112;

  public final SwitchingProvider2 provider113;

  public final SwitchingProvider2 provider114;

  public final SwitchingProvider2 provider115;

  public final SwitchingProvider2 provider116;

  public final SwitchingProvider2 provider117;

  public final SwitchingProvider2 provider118;

  public final SwitchingProvider2 provider119;

  public final SwitchingProvider2 provider120;

  public final SwitchingProvider2 provider121;

  public final SwitchingProvider2 provider122;

  public final SwitchingProvider2 provider123;

  public final SwitchingProvider2 provider124;

  public final SwitchingProvider2 provider125;

  public final SwitchingProvider2 provider126;

  public final SwitchingProvider2 provider127;

  public final SwitchingProvider2 provider128;

  public final SwitchingProvider2 provider129;

  public final SwitchingProvider2 provider130;

  public final SwitchingProvider2 provider131;

  public final SwitchingProvider2 provider132;

  public final SwitchingProvider2 provider133;

  public final SwitchingProvider2 provider134;

  public final SwitchingProvider2 provider135;

  public final SwitchingProvider2 provider136;

  public final SwitchingProvider2 provider137;

  public final SwitchingProvider2 provider138;

  /**
   * The viewModelComponentImpl argument is not stored or used here.
   */
  public ViewModelFactories(AppComponent component, ViewModelComponentImpl viewModelComponentImpl,
      SavedStateHandle savedStateHandleParam) {
    this.component = component;
    this.savedStateHandle = savedStateHandleParam;
    // The integer passed to each SwitchingProvider2 is its index. Each field name matches its
    // index, so when adding a provider take the next unused number and keep name and index in
    // step.
    this.provider0 = new SwitchingProvider2(component, this, 0);
    this.provider1 = new SwitchingProvider2(component, this, 1);
    this.provider2 = new SwitchingProvider2(component, this, 2);
    this.provider3 = new SwitchingProvider2(component, this, 3);
    // Construction does not follow index order: 5 and 6 come before 4, 30 before 29, and 71 before
    // 70. Each wrapped provider is created ahead of its lower neighbour. Since this is passed
    // while the constructor is still running, keep the existing order when inserting new lines.
    this.timeRangeFilterProvider = ScopedProvider.of(new SwitchingProvider2(component, this, 5));
    this.hurlServiceProvider = ScopedProvider.of(new SwitchingProvider2(component, this, 6));
    this.provider4 = new SwitchingProvider2(component, this, 4);
    this.provider7 = new SwitchingProvider2(component, this, 7);
    this.provider8 = new SwitchingProvider2(component, this, 8);
    this.provider9 = new SwitchingProvider2(component, this, 9);
    this.provider10 = new SwitchingProvider2(component, this, 10);
    this.provider11 = new SwitchingProvider2(component, this, 11);
    this.provider12 = new SwitchingProvider2(component, this, 12);
    this.provider13 = new SwitchingProvider2(component, this, 13);
    this.provider14 = new SwitchingProvider2(component, this, 14);
    this.provider15 = new SwitchingProvider2(component, this, 15);
    this.provider16 = new SwitchingProvider2(component, this, 16);
    this.provider17 = new SwitchingProvider2(component, this, 17);
    this.provider18 = new SwitchingProvider2(component, this, 18);
    this.provider19 = new SwitchingProvider2(component, this, 19);
    this.provider20 = new SwitchingProvider2(component, this, 20);
    this.provider21 = new SwitchingProvider2(component, this, 21);
    this.provider22 = new SwitchingProvider2(component, this, 22);
    this.provider23 = new SwitchingProvider2(component, this, 23);
    this.provider24 = new SwitchingProvider2(component, this, 24);
    this.provider25 = new SwitchingProvider2(component, this, 25);
    this.provider26 = new SwitchingProvider2(component, this, 26);
    this.provider27 = new SwitchingProvider2(component, this, 27);
    this.provider28 = new SwitchingProvider2(component, this, 28);
    this.dashboardDaoProvider = ScopedProvider.of(new SwitchingProvider2(component, this, 30));
    this.provider29 = new SwitchingProvider2(component, this, 29);
    this.provider31 = new SwitchingProvider2(component, this, 31);
    this.provider32 = new SwitchingProvider2(component, this, 32);
    this.provider33 = new SwitchingProvider2(component, this, 33);
    this.provider34 = new SwitchingProvider2(component, this, 34);
    this.provider35 = new SwitchingProvider2(component, this, 35);
    this.provider36 = new SwitchingProvider2(component, this, 36);
    this.provider37 = new SwitchingProvider2(component, this, 37);
    this.provider38 = new SwitchingProvider2(component, this, 38);
    this.provider39 = new SwitchingProvider2(component, this, 39);
    this.provider40 = new SwitchingProvider2(component, this, 40);
    this.provider41 = new SwitchingProvider2(component, this, 41);
    this.provider42 = new SwitchingProvider2(component, this, 42);
    this.provider43 = new SwitchingProvider2(component, this, 43);
    this.provider44 = new SwitchingProvider2(component, this, 44);
    this.provider45 = new SwitchingProvider2(component, this, 45);
    this.provider46 = new SwitchingProvider2(component, this, 46);
    this.provider47 = new SwitchingProvider2(component, this, 47);
    this.provider48 = new SwitchingProvider2(component, this, 48);
    this.provider49 = new SwitchingProvider2(component, this, 49);
    this.provider50 = new SwitchingProvider2(component, this, 50);
    this.provider51 = new SwitchingProvider2(component, this, 51);
    this.provider52 = new SwitchingProvider2(component, this, 52);
    this.provider53 = new SwitchingProvider2(component, this, 53);
    this.provider54 = new SwitchingProvider2(component, this, 54);
    this.provider55 = new SwitchingProvider2(component, this, 55);
    this.provider56 = new SwitchingProvider2(component, this, 56);
    this.provider57 = new SwitchingProvider2(component, this, 57);
    this.provider58 = new SwitchingProvider2(component, this, 58);
    this.provider59 = new SwitchingProvider2(component, this, 59);
    this.provider60 = new SwitchingProvider2(component, this, 60);
    this.provider61 = new SwitchingProvider2(component, this, 61);
    this.provider62 = new SwitchingProvider2(component, this, 62);
    this.provider63 = new SwitchingProvider2(component, this, 63);
    this.provider64 = new SwitchingProvider2(component, this, 64);
    this.provider65 = new SwitchingProvider2(component, this, 65);
    this.provider66 = new SwitchingProvider2(component, this, 66);
    this.provider67 = new SwitchingProvider2(component, this, 67);
    this.provider68 = new SwitchingProvider2(component, this, 68);
    this.provider69 = new SwitchingProvider2(component, this, 69);
    this.accountDaoProvider = ScopedProvider.of(new SwitchingProvider2(component, this, 71));
    this.provider70 = new SwitchingProvider2(component, this, 70);
    this.provider72 = new SwitchingProvider2(component, this, 72);
    this.provider73 = new SwitchingProvider2(component, this, 73);
    this.provider74 = new SwitchingProvider2(component, this, 74);
    this.provider75 = new SwitchingProvider2(component, this, 75);
    this.provider76 = new SwitchingProvider2(component, this, 76);
    this.provider77 = new SwitchingProvider2(component, this, 77);
    this.provider78 = new SwitchingProvider2(component, this, 78);
    this.provider79 = new SwitchingProvider2(component, this, 79);
    this.provider80 = new SwitchingProvider2(component, this, 80);
    this.provider81 = new SwitchingProvider2(component, this, 81);
    this.provider82 = new SwitchingProvider2(component, this, 82);
    this.provider83 = new SwitchingProvider2(component, this, 83);
    this.provider84 = new SwitchingProvider2(component, this, 84);
    this.provider85 = new SwitchingProvider2(component, this, 85);
    this.provider86 = new SwitchingProvider2(component, this, 86);
    this.provider87 = new SwitchingProvider2(component, this, 87);
    this.provider88 = new SwitchingProvider2(component, this, 88);
    this.provider89 = new SwitchingProvider2(component, this, 89);
    this.provider90 = new SwitchingProvider2(component, this, 90);
    this.provider91 = new SwitchingProvider2(component, this, 91);
    this.provider92 = new SwitchingProvider2(component, this, 92);
    this.provider93 = new SwitchingProvider2(component, this, 93);
    this.provider94 = new SwitchingProvider2(component, this, 94);
    this.provider95 = new SwitchingProvider2(component, this, 95);
    this.provider96 = new SwitchingProvider2(component, this, 96);
    this.provider97 = new SwitchingProvider2(component, this, 97);
    this.provider98 = new SwitchingProvider2(component, this, 98);
    this.provider99 = new SwitchingProvider2(component, this, 99);
    this.provider100 = new SwitchingProvider2(component, this, 100);
    this.provider101 = new SwitchingProvider2(component, this, 101);
    this.provider102 = new SwitchingProvider2(component, this, 102);
    this.provider103 = new SwitchingProvider2(component, this, 103);
    this.provider104 = new SwitchingProvider2(component, this, 104);
    this.provider105 = new SwitchingProvider2(component, this, 105);
    this.provider106 = new SwitchingProvider2(component, this, 106);
    this.provider107 = new SwitchingProvider2(component, this, 107);
    this.provider108 = new SwitchingProvider2(component, this, 108);
    this.provider109 = new SwitchingProvider2(component, this, 109);
    this.provider110 = new SwitchingProvider2(component, this, 110);
    this.provider111 = new SwitchingProvider2(component, this, 111);
    this.provider112 = new SwitchingProvider2(component, this, 112);
    this.provider113 = new SwitchingProvider2(component, this, 113);
    this.provider114 = new SwitchingProvider2(component, this, 114);
    this.provider115 = new SwitchingProvider2(component, this, 115);
    this.provider116 = new SwitchingProvider2(component, this, 116);
    this.provider117 = new SwitchingProvider2(component, this, 117);
    this.provider118 = new SwitchingProvider2(component, this, 118);
    this.provider119 = new SwitchingProvider2(component, this, 119);
    this.provider120 = new SwitchingProvider2(component, this, 120);
    this.provider121 = new SwitchingProvider2(component, this, 121);
    this.provider122 = new SwitchingProvider2(component, this, 122);
    this.provider123 = new SwitchingProvider2(component, this, 123);
    this.provider124 = new SwitchingProvider2(component, this, 124);
    this.provider125 = new SwitchingProvider2(component, this, 125);
    this.provider126 = new SwitchingProvider2(component, this, 126);
    this.provider127 = new SwitchingProvider2(component, this, 127);
    this.provider128 = new SwitchingProvider2(component, this, 128);
    this.provider129 = new SwitchingProvider2(component, this, 129);
    this.provider130 = new SwitchingProvider2(component, this, 130);
    this.provider131 = new SwitchingProvider2(component, this, 131);
    this.provider132 = new SwitchingProvider2(component, this, 132);
    this.provider133 = new SwitchingProvider2(component, this, 133);
    this.provider134 = new SwitchingProvider2(component, this, 134);
    this.provider135 = new SwitchingProvider2(component, this, 135);
    this.provider136 = new SwitchingProvider2(component, this, 136);
    this.provider137 = new SwitchingProvider2(component, this, 137);
    this.provider138 = new SwitchingProvider2(component, this, 138);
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
