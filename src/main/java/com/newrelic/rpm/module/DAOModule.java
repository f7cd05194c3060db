/*
 * Holds one factory method per DAO interface, and each method builds a new implementation from its
 * arguments on every call, with no caching. The per-DAO adapters in DAOModule$$ModuleAdapter
 * supply those arguments from other bindings in the graph, so a method's parameter list and its
 * adapter's get() call must change together. The Context given to the constructor lives as long as
 * the module, and only provideLoginDAO uses it.
 */
package com.newrelic.rpm.module;

import android.content.ContentResolver;
import android.content.Context;

import com.google.gson.Gson;
import com.newrelic.rpm.dao.ApplicationDAO;
import com.newrelic.rpm.dao.ApplicationDAOImpl;
import com.newrelic.rpm.dao.BrowserDAO;
import com.newrelic.rpm.dao.BrowserDAOImpl;
import com.newrelic.rpm.dao.CdsDAO;
import com.newrelic.rpm.dao.CdsDAOImpl;
import com.newrelic.rpm.dao.ErrorEventsDAO;
import com.newrelic.rpm.dao.ErrorEventsDAOImpl;
import com.newrelic.rpm.dao.HawthornDAO;
import com.newrelic.rpm.dao.HawthornDAOImpl;
import com.newrelic.rpm.dao.IndexDAO;
import com.newrelic.rpm.dao.IndexDAOImpl;
import com.newrelic.rpm.dao.LoginDAO;
import com.newrelic.rpm.dao.LoginDAOImpl;
import com.newrelic.rpm.dao.MeatballzDAO;
import com.newrelic.rpm.dao.MeatballzDAOImpl;
import com.newrelic.rpm.dao.MenuDAO;
import com.newrelic.rpm.dao.MenuDAOImpl;
import com.newrelic.rpm.dao.MobileDAO;
import com.newrelic.rpm.dao.MobileDAOImpl;
import com.newrelic.rpm.dao.PluginDAO;
import com.newrelic.rpm.dao.PluginDAOImpl;
import com.newrelic.rpm.dao.PortalDAO;
import com.newrelic.rpm.dao.PortalDAOImpl;
import com.newrelic.rpm.dao.ServerDAO;
import com.newrelic.rpm.dao.ServerDAOImpl;
import com.newrelic.rpm.dao.SyntheticsDAO;
import com.newrelic.rpm.dao.SyntheticsDAOImpl;
import com.newrelic.rpm.dao.TransactionDAO;
import com.newrelic.rpm.dao.TransactionDAOImpl;
import com.newrelic.rpm.preference.GlobalPreferences;
import com.newrelic.rpm.rest.AlertService;
import com.newrelic.rpm.rest.AppDetailService;
import com.newrelic.rpm.rest.BrowserDetailService;
import com.newrelic.rpm.rest.CdsService;
import com.newrelic.rpm.rest.CoreService;
import com.newrelic.rpm.rest.DeviceService;
import com.newrelic.rpm.rest.HawthornService;
import com.newrelic.rpm.rest.InsightsService;
import com.newrelic.rpm.rest.LoginService;
import com.newrelic.rpm.rest.MeatballzService;
import com.newrelic.rpm.rest.MobileDetailService;
import com.newrelic.rpm.rest.QuabeDorService;
import com.newrelic.rpm.rest.PapiService;
import com.newrelic.rpm.rest.PluginDetailService;
import com.newrelic.rpm.rest.PortalService;
import com.newrelic.rpm.rest.ServerDetailService;
import com.newrelic.rpm.rest.SyntheticsService;
import com.newrelic.rpm.rest.TransactionDetailService;

import org.greenrobot.eventbus.EventBus;

public class DAOModule {

	/**
	 * Passed only to LoginDAOImpl. A null Context is accepted here and forwarded as is.
	 */
	private Context mContext;

	/**
	 * The adapter receives this instance in getBindings and never creates one itself.
	 */
	public DAOModule(final Context context) {
		mContext = context;
	}


	public LoginDAO provideLoginDAO(
			InsightsService insightsService,
			ContentResolver resolver,
			GlobalPreferences prefs,
			LoginService loginService,
			AlertService alertService,
			DeviceService deviceService) {

		// Puts mContext first and reorders the rest for the implementation: deviceService moves
		// ahead of loginService and alertService, and resolver moves from second to last.
		return new LoginDAOImpl(mContext, insightsService, prefs, deviceService, loginService, alertService, resolver);
	}


	/**
	 * Like the other two-argument factories, this passes the resolver and then the service
	 * straight to the constructor.
	 */
	public SyntheticsDAO provideSyntheticsDAO(
			ContentResolver resolver,
			SyntheticsService sService) {
		return new SyntheticsDAOImpl(resolver, sService);
	}

	public HawthornDAO provideHawthornDAO(
			ContentResolver resolver,
			HawthornService hawthornService,
			EventBus eventBus) {

		return new HawthornDAOImpl(resolver, hawthornService, eventBus);
	}

	public ApplicationDAO provideApplicationDAO(
			ContentResolver resolver,
			AppDetailService service,
			CdsService cds,
			EventBus bus) {

		return new ApplicationDAOImpl(resolver, service, cds, bus);
	}

	public MenuDAO provideMenuDAO(
			ContentResolver resolver,
			GlobalPreferences pref,
			CoreService service,
			QuabeDorService nerdService,
			EventBus bus) {

		return new MenuDAOImpl(resolver, pref, service, nerdService, bus);
	}

	public MobileDAO provideMobileDAO(
			ContentResolver resolver,
			MobileDetailService service) {

		return new MobileDAOImpl(resolver, service);
	}

	public ServerDAO provideServerDAO(
			ContentResolver resolver,
			ServerDetailService service) {

		return new ServerDAOImpl(resolver, service);
	}

	public TransactionDAO provideTransactionDAO(
			ContentResolver resolver,
			TransactionDetailService service) {

		return new TransactionDAOImpl(resolver, service);
	}

	public PluginDAO providePluginDAO(
			ContentResolver resolver,
			PluginDetailService service) {

		return new PluginDAOImpl(resolver, service);
	}

	public BrowserDAO provideBrowserDAO(
			ContentResolver resolver,
			BrowserDetailService service) {

		return new BrowserDAOImpl(resolver, service);
	}

	public IndexDAO providePapiDAO(
			ContentResolver resolver,
			GlobalPreferences pref,
			PapiService service,
			HawthornService hService,
			SyntheticsService sService,
			CoreService coreService) {

		// All six arguments pass through in the order received, so IndexDAOImpl's constructor
		// takes the same sequence.
		return new IndexDAOImpl(resolver, pref, service, hService, sService, coreService);
	}

	public MeatballzDAO provideMeatDAO(
			ContentResolver resolver,
			GlobalPreferences pref,
			MeatballzService service,
			EventBus bus,
			Gson gson) {

		// Moves the bus from fourth to first for MeatballzDAOImpl. The other four keep their
		// relative order.
		return new MeatballzDAOImpl(bus, resolver, pref, service, gson);
	}

	public ErrorEventsDAO provideErrorEventsDAO(
			EventBus bus,
			ContentResolver resolver,
			CoreService service) {

		return new ErrorEventsDAOImpl(bus, resolver, service);
	}

	public CdsDAO providesCdsDAO(
			EventBus bus,
			CdsService service) {

		// Reverses the parameters: CdsDAOImpl takes the service first and the bus second.
		return new CdsDAOImpl(service, bus);
	}

	public PortalDAO providesPortalDAO(
			EventBus bus,
			PortalService service) {

		// The same reversal as providesCdsDAO, so PortalDAOImpl also takes the service before the
		// bus.
		return new PortalDAOImpl(service, bus);
	}
}
