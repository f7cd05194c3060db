package providers;

import android.content.Context;
// OUT (nothing calls provideResources, and modules.CoreModule exists nowhere): import android.content.res.Resources;

import com.newrelic.core.cds.moshi.NRGsonConverterFactory;
import com.newrelic.core.cds.request.CdsDashboardVariablesQueryV3;
import com.newrelic.core.favorites.FavoritesManager;
import com.newrelic.core.link.service.HurlService;
import com.newrelic.data.dashboard.query.DashboardFilterAttributesQuery;
import com.newrelic.data.dashboard.query.DashboardFilterValuesQuery;
import com.newrelic.data.dashboard.query.DashboardListQuery;
import com.newrelic.data.dashboard.query.DetailedDashboardQuery;
import com.newrelic.data.entity.favorite.EntityFavoritesQueryV2;
import com.newrelic.data.feedback.api.FeedbackService;
import com.newrelic.data.query.api.QueryService;
import com.newrelic.domain.dashboard.dao.DashboardDAOImpl;
import com.newrelic.domain.entity.cache.EntityCache;
import com.newrelic.domain.entity.mapping.EntityMapper;
// OUT (nothing calls this twin of FeatureProviders.provideTimePicker, and modules.CoreModule exists nowhere): import com.newrelic.feature.timepicker.TimeChangeListenerRegistry;
import com.pribeto.data.dashboard.DashboardApiService;
import com.pribeto.data.dashboard.DashboardEntitiesRepositoryImpl;
import com.pribeto.data.dashboard.DashboardVariablesRepositoryImpl;
import com.pribeto.data.entity.FavoritesApiService;
import com.pribeto.data.entity.FavoritesRepositoryImpl;
import com.pribeto.data.entityfilter.NrpEntityFilterApiService;
import com.pribeto.data.entityfilter.source.NrpEntityFilterListRepositoryImpl;
import com.pribeto.datacds.CdsApiService;

import inject.ProviderFactory;

// OUT (nothing calls provideResources, and modules.CoreModule exists nowhere): import modules.CoreModule;

import network.DefaultSource;
import app.network.NetworkConfig;
import network.RetrofitFactory;

import okhttp3.OkHttpClient;

// OUT (nothing calls this twin of FeatureProviders.provideTimePicker, and modules.CoreModule exists nowhere): import preferences.PreferenceStore;

import retrofit2.Retrofit;

import app.variable.VariableDataStore;

import template.TemplateTree;

import app.time.TimeRangeFilter;

/**
 * Static factory methods. Each call creates a new object and nothing is cached here.
 */
public abstract class ServiceProviders implements ProviderFactory {
    public static final TemplateTree provideMetricMetadataSource(final app.store.Store lc, Context context) {
        try {
            // The asset stream opened here is handed to TemplateTree and is not closed by this
            // method.
            return new TemplateTree(context.getAssets().open("metric_metadata_templates.yaml"));
        } catch (Throwable thrown) {
            // The leading throw only satisfies the compiler's return check. sneakyThrow itself
            // throws the original exception, such as the IOException for a missing asset.
            throw sneakyThrow(thrown);
        }
    }

    // OUT (nothing calls provideResources, and modules.CoreModule exists nowhere): public static final Resources provideResources(final CoreModule lc, Context context) {
        // OUT (nothing calls provideResources, and modules.CoreModule exists nowhere): return context.getResources();
    // OUT (nothing calls provideResources, and modules.CoreModule exists nowhere): }

    // OUT (nothing calls this twin of FeatureProviders.provideTimePicker, and modules.CoreModule exists nowhere): public static final TimeChangeListenerRegistry provideTimePicker(final CoreModule lc, PreferenceStore prefsStore) {
        // OUT (nothing calls this twin of FeatureProviders.provideTimePicker, and modules.CoreModule exists nowhere): return new TimeChangeListenerRegistry(prefsStore);
    // OUT (nothing calls this twin of FeatureProviders.provideTimePicker, and modules.CoreModule exists nowhere): }

    public static final TimeRangeFilter provideDefaultSource() {
        return new TimeRangeFilter(DefaultSource.DEFAULT);
    }

    public static final QueryService provideQuabeDorQueryService(OkHttpClient quabeDorOkHttpClient) {
        // Builds a new Retrofit instance per call over the supplied client, unlike the providers
        // below that reuse an injected Retrofit: the app's standard Gson one, as the other
        // quabedor services, which writes a query's variables by their own class.
        Retrofit retrofit = app.network.NetworkConfigFactory.create(quabeDorOkHttpClient, "https://dynamic.quabedor");
        return retrofit.create(QueryService.class);
    }

    public static final FeedbackService provideFeedbackService(OkHttpClient feedbackOkHttpClient) {
        Retrofit retrofit = network.RetrofitFactory.create(feedbackOkHttpClient, "https://dynamic.feedback");
        return retrofit.create(FeedbackService.class);
    }

    public static final NrpEntityFilterApiService provideEntityFilterApi(Retrofit retrofit) {
        return retrofit.create(NrpEntityFilterApiService.class);
    }

    public static final NrpEntityFilterListRepositoryImpl provideEntityFilterSource(NrpEntityFilterApiService api) {
        return new NrpEntityFilterListRepositoryImpl(api);
    }

    public static final DashboardApiService provideDashboardApi(Retrofit retrofit) {
        return retrofit.create(DashboardApiService.class);
    }

    public static final DashboardDAOImpl provideDashboardRepository(CdsDashboardVariablesQueryV3 variablesQuery, FavoritesManager favoritesManager, DashboardFilterAttributesQuery filterAttributesQuery, DashboardFilterValuesQuery filterValuesQuery, DashboardListQuery dashboardListQuery, DetailedDashboardQuery detailedDashboardQuery, EntityFavoritesQueryV2 entityFavoritesQuery, EntityCache entityCache, EntityMapper entityMapper) {
        return new DashboardDAOImpl(variablesQuery, favoritesManager, filterAttributesQuery, filterValuesQuery, dashboardListQuery, detailedDashboardQuery, entityFavoritesQuery, entityCache, entityMapper);
    }

    public static final DashboardEntitiesRepositoryImpl provideDashboardDataSource(DashboardApiService api) {
        return new DashboardEntitiesRepositoryImpl(api);
    }

    public static final DashboardVariablesRepositoryImpl provideCdsDashboardService(CdsApiService api, VariableDataStore variableDataStore) {
        return new DashboardVariablesRepositoryImpl(api, variableDataStore);
    }

    public static final FavoritesApiService provideFavoritesApi(Retrofit retrofit) {
        return retrofit.create(FavoritesApiService.class);
    }

    public static final FavoritesRepositoryImpl provideEntityFavoritesSource(FavoritesApiService api) {
        return new FavoritesRepositoryImpl(api);
    }

    public static final HurlService provideHurlService(NetworkConfig environment, OkHttpClient webOkHttpClient) {
        // Built inline with NRGsonConverterFactory as the converter, so responses are parsed by it
        // rather than by whatever RetrofitFactory configures.
        return new Retrofit.Builder().client(webOkHttpClient).baseUrl("https://dynamic.hurl").addConverterFactory(NRGsonConverterFactory.create()).build().create(HurlService.class);
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
