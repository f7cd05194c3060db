package app.di5;

import androidx.lifecycle.SavedStateHandle;

import cds.CdsRepository;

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
import com.newrelic.domain.devices.dao.DeviceDao;
import com.newrelic.feature.apm.entitydetail.ui.ApmEntityDetailViewModel;
import com.newrelic.feature.browser.ui.BrowserEntityDetailViewModel;
import com.newrelic.feature.explorer.entitydetail.genericentitydetail.GenericEntityDetailViewModel;
import com.newrelic.feature.mobile.ui.MobileEntityDetailViewModel;
import com.newrelic.login.query.InviteTeammateQuery;
import com.pribeto.domain.dashboard.usecase.DashboardUseCase;
import com.pribeto.domaincds.usecase.CdsUseCase;
import com.squareup.moshi.Moshi;

import dashboard.DashboardRepository;
import defaults.DefaultDependencies;
import deviceinfo.DeviceInfo;
import factory.TaggedFactory;
import injection.ViewModelInjector;

/**
 * Holds one provider per index from 0 to 138, each built from the same component and this factory.
 * Fields are public so SwitchingProvider and the static helpers below can reach them.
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

  public final SwitchingProvider provider0;

  public final SwitchingProvider provider1;

  public final SwitchingProvider provider2;

  public final SwitchingProvider provider3;

  /**
   * Typed K9.a_2 rather than SwitchingProvider because it holds the result of q9.c_2.a. The same
   * holds for hurlServiceProvider, provider30 and provider71.
   */
  public final K9.a_2 provider5;

  /**
   * Built with index 6. createShareLinkProvider reads it directly instead of going through the
   * component.
   */
  public final K9.a_2 hurlServiceProvider;

  public final SwitchingProvider provider4;

  public final SwitchingProvider provider7;

  public final SwitchingProvider provider8;

  public final SwitchingProvider provider9;

  public final SwitchingProvider provider10;

  public final SwitchingProvider provider11;

  public final SwitchingProvider provider12;

  public final SwitchingProvider provider13;

  public final SwitchingProvider provider14;

  public final SwitchingProvider provider15;

  public final SwitchingProvider provider16;

  public final SwitchingProvider provider17;

  public final SwitchingProvider provider18;

  public final SwitchingProvider provider19;

  public final SwitchingProvider provider20;

  public final SwitchingProvider provider21;

  public final SwitchingProvider provider22;

  public final SwitchingProvider provider23;

  public final SwitchingProvider provider24;

  public final SwitchingProvider provider25;

  public final SwitchingProvider provider26;

  public final SwitchingProvider provider27;

  public final SwitchingProvider provider28;

  /**
   * Index 30, wrapped like provider5. It is declared before provider29, matching the construction
   * order.
   */
  public final K9.a_2 provider30;

  public final SwitchingProvider provider29;

  public final SwitchingProvider provider31;

  public final SwitchingProvider provider32;

  public final SwitchingProvider provider33;

  public final SwitchingProvider provider34;

  public final SwitchingProvider provider35;

  public final SwitchingProvider provider36;

  public final SwitchingProvider provider37;

  public final SwitchingProvider provider38;

  public final SwitchingProvider provider39;

  public final SwitchingProvider provider40;

  public final SwitchingProvider provider41;

  public final SwitchingProvider provider42;

  public final SwitchingProvider provider43;

  public final SwitchingProvider provider44;

  public final SwitchingProvider provider45;

  public final SwitchingProvider provider46;

  public final SwitchingProvider provider47;

  public final SwitchingProvider provider48;

  public final SwitchingProvider provider49;

  public final SwitchingProvider provider50;

  public final SwitchingProvider provider51;

  public final SwitchingProvider provider52;

  public final SwitchingProvider provider53;

  public final SwitchingProvider provider54;

  public final SwitchingProvider provider55;

  public final SwitchingProvider provider56;

  public final SwitchingProvider provider57;

  public final SwitchingProvider provider58;

  public final SwitchingProvider provider59;

  public final SwitchingProvider provider60;

  public final SwitchingProvider provider61;

  public final SwitchingProvider provider62;

  public final SwitchingProvider provider63;

  public final SwitchingProvider provider64;

  public final SwitchingProvider provider65;

  public final SwitchingProvider provider66;

  public final SwitchingProvider provider67;

  public final SwitchingProvider provider68;

  public final SwitchingProvider provider69;

  /**
   * Index 71, wrapped like provider5. It is declared and built before provider70.
   */
  public final K9.a_2 provider71;

  public final SwitchingProvider provider70;

  public final SwitchingProvider provider72;

  public final SwitchingProvider provider73;

  public final SwitchingProvider provider74;

  public final SwitchingProvider provider75;

  public final SwitchingProvider provider76;

  public final SwitchingProvider provider77;

  public final SwitchingProvider provider78;

  public final SwitchingProvider provider79;

  public final SwitchingProvider provider80;

  public final SwitchingProvider provider81;

  public final SwitchingProvider provider82;

  public final SwitchingProvider provider83;

  public final SwitchingProvider provider84;

  public final SwitchingProvider provider85;

  public final SwitchingProvider provider86;

  public final SwitchingProvider provider87;

  public final SwitchingProvider provider88;

  public final SwitchingProvider provider89;

  public final SwitchingProvider provider90;

  public final SwitchingProvider provider91;

  public final SwitchingProvider provider92;

  public final SwitchingProvider provider93;

  public final SwitchingProvider provider94;

  public final SwitchingProvider provider95;

  public final SwitchingProvider provider96;

  public final SwitchingProvider provider97;

  public final SwitchingProvider provider98;

  public final SwitchingProvider provider99;

  public final SwitchingProvider provider100;

  public final SwitchingProvider provider101;

  public final SwitchingProvider provider102;

  public final SwitchingProvider provider103;

  public final SwitchingProvider provider104;

  public final SwitchingProvider provider105;

  public final SwitchingProvider provider106;

  public final SwitchingProvider provider107;

  public final SwitchingProvider provider108;

  public final SwitchingProvider provider109;

  public final SwitchingProvider provider110;

  public final SwitchingProvider provider111;

  public final SwitchingProvider provider112;

  public final SwitchingProvider provider113;

  public final SwitchingProvider provider114;

  public final SwitchingProvider provider115;

  public final SwitchingProvider provider116;

  public final SwitchingProvider provider117;

  public final SwitchingProvider provider118;

  public final SwitchingProvider provider119;

  public final SwitchingProvider provider120;

  public final SwitchingProvider provider121;

  public final SwitchingProvider provider122;

  public final SwitchingProvider provider123;

  public final SwitchingProvider provider124;

  public final SwitchingProvider provider125;

  public final SwitchingProvider provider126;

  public final SwitchingProvider provider127;

  public final SwitchingProvider provider128;

  public final SwitchingProvider provider129;

  public final SwitchingProvider provider130;

  public final SwitchingProvider provider131;

  public final SwitchingProvider provider132;

  public final SwitchingProvider provider133;

  public final SwitchingProvider provider134;

  public final SwitchingProvider provider135;

  public final SwitchingProvider provider136;

  public final SwitchingProvider provider137;

  public final SwitchingProvider provider138;

  /**
   * The viewModelComponentImpl argument is not stored or used here.
   */
  public ViewModelFactories(AppComponent component, ViewModelComponentImpl viewModelComponentImpl,
      SavedStateHandle savedStateHandleParam) {
    this.component = component;
    this.savedStateHandle = savedStateHandleParam;
    // The integer passed to each SwitchingProvider is its index. Each field name matches its
    // index, so when adding a provider take the next unused number and keep name and index in
    // step.
    this.provider0 = new SwitchingProvider(component, this, 0);
    this.provider1 = new SwitchingProvider(component, this, 1);
    this.provider2 = new SwitchingProvider(component, this, 2);
    this.provider3 = new SwitchingProvider(component, this, 3);
    // Construction does not follow index order: 5 and 6 come before 4, 30 before 29, and 71 before
    // 70. Each wrapped provider is created ahead of its lower neighbour. Since this is passed
    // while the constructor is still running, keep the existing order when inserting new lines.
    this.provider5 = q9.c_2.a(new SwitchingProvider(component, this, 5));
    this.hurlServiceProvider = q9.c_2.a(new SwitchingProvider(component, this, 6));
    this.provider4 = new SwitchingProvider(component, this, 4);
    this.provider7 = new SwitchingProvider(component, this, 7);
    this.provider8 = new SwitchingProvider(component, this, 8);
    this.provider9 = new SwitchingProvider(component, this, 9);
    this.provider10 = new SwitchingProvider(component, this, 10);
    this.provider11 = new SwitchingProvider(component, this, 11);
    this.provider12 = new SwitchingProvider(component, this, 12);
    this.provider13 = new SwitchingProvider(component, this, 13);
    this.provider14 = new SwitchingProvider(component, this, 14);
    this.provider15 = new SwitchingProvider(component, this, 15);
    this.provider16 = new SwitchingProvider(component, this, 16);
    this.provider17 = new SwitchingProvider(component, this, 17);
    this.provider18 = new SwitchingProvider(component, this, 18);
    this.provider19 = new SwitchingProvider(component, this, 19);
    this.provider20 = new SwitchingProvider(component, this, 20);
    this.provider21 = new SwitchingProvider(component, this, 21);
    this.provider22 = new SwitchingProvider(component, this, 22);
    this.provider23 = new SwitchingProvider(component, this, 23);
    this.provider24 = new SwitchingProvider(component, this, 24);
    this.provider25 = new SwitchingProvider(component, this, 25);
    this.provider26 = new SwitchingProvider(component, this, 26);
    this.provider27 = new SwitchingProvider(component, this, 27);
    this.provider28 = new SwitchingProvider(component, this, 28);
    this.provider30 = q9.c_2.a(new SwitchingProvider(component, this, 30));
    this.provider29 = new SwitchingProvider(component, this, 29);
    this.provider31 = new SwitchingProvider(component, this, 31);
    this.provider32 = new SwitchingProvider(component, this, 32);
    this.provider33 = new SwitchingProvider(component, this, 33);
    this.provider34 = new SwitchingProvider(component, this, 34);
    this.provider35 = new SwitchingProvider(component, this, 35);
    this.provider36 = new SwitchingProvider(component, this, 36);
    this.provider37 = new SwitchingProvider(component, this, 37);
    this.provider38 = new SwitchingProvider(component, this, 38);
    this.provider39 = new SwitchingProvider(component, this, 39);
    this.provider40 = new SwitchingProvider(component, this, 40);
    this.provider41 = new SwitchingProvider(component, this, 41);
    this.provider42 = new SwitchingProvider(component, this, 42);
    this.provider43 = new SwitchingProvider(component, this, 43);
    this.provider44 = new SwitchingProvider(component, this, 44);
    this.provider45 = new SwitchingProvider(component, this, 45);
    this.provider46 = new SwitchingProvider(component, this, 46);
    this.provider47 = new SwitchingProvider(component, this, 47);
    this.provider48 = new SwitchingProvider(component, this, 48);
    this.provider49 = new SwitchingProvider(component, this, 49);
    this.provider50 = new SwitchingProvider(component, this, 50);
    this.provider51 = new SwitchingProvider(component, this, 51);
    this.provider52 = new SwitchingProvider(component, this, 52);
    this.provider53 = new SwitchingProvider(component, this, 53);
    this.provider54 = new SwitchingProvider(component, this, 54);
    this.provider55 = new SwitchingProvider(component, this, 55);
    this.provider56 = new SwitchingProvider(component, this, 56);
    this.provider57 = new SwitchingProvider(component, this, 57);
    this.provider58 = new SwitchingProvider(component, this, 58);
    this.provider59 = new SwitchingProvider(component, this, 59);
    this.provider60 = new SwitchingProvider(component, this, 60);
    this.provider61 = new SwitchingProvider(component, this, 61);
    this.provider62 = new SwitchingProvider(component, this, 62);
    this.provider63 = new SwitchingProvider(component, this, 63);
    this.provider64 = new SwitchingProvider(component, this, 64);
    this.provider65 = new SwitchingProvider(component, this, 65);
    this.provider66 = new SwitchingProvider(component, this, 66);
    this.provider67 = new SwitchingProvider(component, this, 67);
    this.provider68 = new SwitchingProvider(component, this, 68);
    this.provider69 = new SwitchingProvider(component, this, 69);
    this.provider71 = q9.c_2.a(new SwitchingProvider(component, this, 71));
    this.provider70 = new SwitchingProvider(component, this, 70);
    this.provider72 = new SwitchingProvider(component, this, 72);
    this.provider73 = new SwitchingProvider(component, this, 73);
    this.provider74 = new SwitchingProvider(component, this, 74);
    this.provider75 = new SwitchingProvider(component, this, 75);
    this.provider76 = new SwitchingProvider(component, this, 76);
    this.provider77 = new SwitchingProvider(component, this, 77);
    this.provider78 = new SwitchingProvider(component, this, 78);
    this.provider79 = new SwitchingProvider(component, this, 79);
    this.provider80 = new SwitchingProvider(component, this, 80);
    this.provider81 = new SwitchingProvider(component, this, 81);
    this.provider82 = new SwitchingProvider(component, this, 82);
    this.provider83 = new SwitchingProvider(component, this, 83);
    this.provider84 = new SwitchingProvider(component, this, 84);
    this.provider85 = new SwitchingProvider(component, this, 85);
    this.provider86 = new SwitchingProvider(component, this, 86);
    this.provider87 = new SwitchingProvider(component, this, 87);
    this.provider88 = new SwitchingProvider(component, this, 88);
    this.provider89 = new SwitchingProvider(component, this, 89);
    this.provider90 = new SwitchingProvider(component, this, 90);
    this.provider91 = new SwitchingProvider(component, this, 91);
    this.provider92 = new SwitchingProvider(component, this, 92);
    this.provider93 = new SwitchingProvider(component, this, 93);
    this.provider94 = new SwitchingProvider(component, this, 94);
    this.provider95 = new SwitchingProvider(component, this, 95);
    this.provider96 = new SwitchingProvider(component, this, 96);
    this.provider97 = new SwitchingProvider(component, this, 97);
    this.provider98 = new SwitchingProvider(component, this, 98);
    this.provider99 = new SwitchingProvider(component, this, 99);
    this.provider100 = new SwitchingProvider(component, this, 100);
    this.provider101 = new SwitchingProvider(component, this, 101);
    this.provider102 = new SwitchingProvider(component, this, 102);
    this.provider103 = new SwitchingProvider(component, this, 103);
    this.provider104 = new SwitchingProvider(component, this, 104);
    this.provider105 = new SwitchingProvider(component, this, 105);
    this.provider106 = new SwitchingProvider(component, this, 106);
    this.provider107 = new SwitchingProvider(component, this, 107);
    this.provider108 = new SwitchingProvider(component, this, 108);
    this.provider109 = new SwitchingProvider(component, this, 109);
    this.provider110 = new SwitchingProvider(component, this, 110);
    this.provider111 = new SwitchingProvider(component, this, 111);
    this.provider112 = new SwitchingProvider(component, this, 112);
    this.provider113 = new SwitchingProvider(component, this, 113);
    this.provider114 = new SwitchingProvider(component, this, 114);
    this.provider115 = new SwitchingProvider(component, this, 115);
    this.provider116 = new SwitchingProvider(component, this, 116);
    this.provider117 = new SwitchingProvider(component, this, 117);
    this.provider118 = new SwitchingProvider(component, this, 118);
    this.provider119 = new SwitchingProvider(component, this, 119);
    this.provider120 = new SwitchingProvider(component, this, 120);
    this.provider121 = new SwitchingProvider(component, this, 121);
    this.provider122 = new SwitchingProvider(component, this, 122);
    this.provider123 = new SwitchingProvider(component, this, 123);
    this.provider124 = new SwitchingProvider(component, this, 124);
    this.provider125 = new SwitchingProvider(component, this, 125);
    this.provider126 = new SwitchingProvider(component, this, 126);
    this.provider127 = new SwitchingProvider(component, this, 127);
    this.provider128 = new SwitchingProvider(component, this, 128);
    this.provider129 = new SwitchingProvider(component, this, 129);
    this.provider130 = new SwitchingProvider(component, this, 130);
    this.provider131 = new SwitchingProvider(component, this, 131);
    this.provider132 = new SwitchingProvider(component, this, 132);
    this.provider133 = new SwitchingProvider(component, this, 133);
    this.provider134 = new SwitchingProvider(component, this, 134);
    this.provider135 = new SwitchingProvider(component, this, 135);
    this.provider136 = new SwitchingProvider(component, this, 136);
    this.provider137 = new SwitchingProvider(component, this, 137);
    this.provider138 = new SwitchingProvider(component, this, 138);
  }

  /**
   * Static accessor so code outside the instance can reach provider5 given only the factory.
   */
  public static K9.a_2 getProvider5(ViewModelFactories factories) {
    return factories.provider5;
  }

  public static SavedStateHandle getSavedStateHandle(ViewModelFactories factories) {
    return factories.savedStateHandle;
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
  public static DeviceDao createDeviceDao(ViewModelFactories factories) {
    AppComponent component = factories.component;
    return new DeviceDao(component.graphQlClient(), new DeviceListQuery((Moshi) component.moshiProvider.get()),
        new DeviceDeleteMutation((Moshi) component.moshiProvider.get()),
        new DeviceNotifyAllMutation((Moshi) component.moshiProvider.get()),
        new DeviceNotifyMutation((Moshi) component.moshiProvider.get()));
  }

  /**
   * Returns a new use case on every call, over whatever cdsRepositoryProvider supplies.
   */
  public static CdsUseCase createCdsUseCase(ViewModelFactories factories) {
    return new CdsUseCase((CdsRepository) factories.component.cdsRepositoryProvider.get());
  }

  public static DashboardUseCase createDashboardUseCase(ViewModelFactories factories) {
    return new DashboardUseCase((DashboardRepository) factories.component.dashboardRepositoryProvider.get());
  }

  /**
   * Identical to createDashboardUseCase, and so is createDashboardUseCase3. Each returns its own
   * DashboardUseCase over the same repository provider, so a change to one likely belongs in all
   * three.
   */
  public static DashboardUseCase createDashboardUseCase2(ViewModelFactories factories) {
    return new DashboardUseCase((DashboardRepository) factories.component.dashboardRepositoryProvider.get());
  }

  public static DashboardUseCase createDashboardUseCase3(ViewModelFactories factories) {
    return new DashboardUseCase((DashboardRepository) factories.component.dashboardRepositoryProvider.get());
  }

  /**
   * The factories argument is unused. The dependencies come from DefaultDependencies.create()
   * rather than the component.
   */
  public static TaggedFactory createDefaultTaggedFactory(ViewModelFactories factories) {
    return new TaggedFactory(DefaultDependencies.create(), 12);
  }

  /**
   * Unlike createDefaultTaggedFactory, the dependency here is derived from the component.
   */
  public static TaggedFactory createComponentTaggedFactory(ViewModelFactories factories) {
    return new TaggedFactory(AppComponent.createFactoryDependency(factories.component), 24);
  }

  /**
   * Sets DeviceInfo on a view model that has already been constructed, so it must run after
   * construction. The four inject methods below do the same for their own view model types.
   */
  public static void injectApmEntityDetailViewModel(ViewModelFactories factories, ApmEntityDetailViewModel model) {
    ViewModelInjector.injectDeviceInfo(model, (DeviceInfo) factories.component.deviceInfoProvider.get());
  }

  public static void injectBrowserEntityDetailViewModel(ViewModelFactories factories,
      BrowserEntityDetailViewModel model) {
    ViewModelInjector.injectDeviceInfo(model, (DeviceInfo) factories.component.deviceInfoProvider.get());
  }

  public static void injectGenericEntityDetailViewModel(ViewModelFactories factories,
      GenericEntityDetailViewModel model) {
    ViewModelInjector.injectDeviceInfo(model, (DeviceInfo) factories.component.deviceInfoProvider.get());
  }

  public static void injectKeyTransactionDetailViewModel(ViewModelFactories factories,
      KeyTransactionDetailViewModel model) {
    ViewModelInjector.injectDeviceInfo(model, (DeviceInfo) factories.component.deviceInfoProvider.get());
  }

  public static void injectMobileEntityDetailViewModel(ViewModelFactories factories,
      MobileEntityDetailViewModel model) {
    ViewModelInjector.injectDeviceInfo(model, (DeviceInfo) factories.component.deviceInfoProvider.get());
  }

  public static InviteTeammateQuery createInviteTeammateQuery(ViewModelFactories factories) {
    AppComponent component = factories.component;
    return new InviteTeammateQuery((Moshi) component.moshiProvider.get(), component.graphQlClient());
  }

  public static KeyTransactionQuery createKeyTransactionQuery(ViewModelFactories factories) {
    AppComponent component = factories.component;
    return new KeyTransactionQuery(component.graphQlClient(), (Moshi) component.moshiProvider.get());
  }

  /**
   * A new GetShareDetailHurlStateQuery is built on each call, but the HurlService comes from this
   * factory's hurlServiceProvider (index 6). Account data comes from the component.
   */
  public static ShareLinkProvider createShareLinkProvider(ViewModelFactories factories) {
    AppComponent component = factories.component;
    return new ShareLinkProvider((AccountProvider) component.accountProvider.get(),
        new GetShareDetailHurlStateQuery((Moshi) component.moshiProvider.get(),
            (HurlService) factories.hurlServiceProvider.get()));
  }
}
