/*
 * Supplies the fixed endpoint settings the app connects to. Each method builds one endpoint object
 * from a base URL and a display label, takes no input and reads no state. The paired adapter
 * routes requests for each endpoint type to these methods. Because every method is marked
 * singleton, the graph keeps the first object each one builds.
 */
package com.newrelic.rpm.module;

import com.newrelic.rpm.model.NREndpoint;
import com.newrelic.rpm.model.cds.CdsEndpoint;
import com.newrelic.rpm.model.hawthorn.HawthornEndpoint;
import com.newrelic.rpm.model.healthmap.PortalEndpoint;
import com.newrelic.rpm.model.login.LoginEndpoint;
import com.newrelic.rpm.model.meatballz.MeatballzEndpoint;
import com.newrelic.rpm.model.quabedor.QuabeDorEndpoint;
import com.newrelic.rpm.model.papi.PapiEndpoint;
import com.newrelic.rpm.model.synthetics.SyntheticsEndpoint;

import javax.inject.Singleton;

/**
 * Needs a public no-argument constructor, because the adapter's newModule calls new
 * EndpointModule().
 */
public class EndpointModule {

    @Singleton
    public NREndpoint provideEndpoint() {
        // NREndpoint and PapiEndpoint get the same base URL with different labels, so changing the
        // host in one method leaves the other unchanged.
        return new NREndpoint("https://api.monitoring.example/", "Staging NR Host Server");
    }

    @Singleton
    public HawthornEndpoint provideHawthornEndpoint() {
        return new HawthornEndpoint("https://alerts.monitoring.example/", "Staging Alerts Server");
    }

    @Singleton
    public LoginEndpoint provideLoginEndpoint() {
        return new LoginEndpoint("https://login.monitoring.example/", "Staging Login Server");
    }

    @Singleton
    public SyntheticsEndpoint provideSyntheticsEndpoint() {
        return new SyntheticsEndpoint("https://synthetics.monitoring.example/", "Staging Synthetics Server");
    }

    @Singleton
    public PapiEndpoint providePapiEndpoint() {
        return new PapiEndpoint("https://api.monitoring.example/", "Papi Staging");
    }

    @Singleton
    public MeatballzEndpoint provideMeatballzEndpoint() {
        return new MeatballzEndpoint("https://infrastructure-data.monitoring.example/", "Meatballz");
    }

    @Singleton
    public QuabeDorEndpoint provideQuabeDorEndpoint() {
        return new QuabeDorEndpoint("https://nerd-graph.service.monitoring.example/", "Nerd graph");
    }

    @Singleton
    public CdsEndpoint provideCdsEndpoint() {
        return new CdsEndpoint("https://chartdata.service.monitoring.example/", "cds");
    }

    @Singleton
    public PortalEndpoint providePortalEndpoint() {
        return new PortalEndpoint("https://portal.service.monitoring.example/", "portal");
    }

}
