/*
 * Application object that sets up process-wide services in onCreate and then acts as a shared
 * store reached through the static getInstance(). onCreate publishes itself, builds the object
 * graph used by inject(), prepares the device record (version, name and a persistent id) and
 * creates empty filter stores. Filter state is kept per product id: ids 1003 and 1009 each have
 * their own label list and rollup category, and every other id shares a third set, so each filter
 * call routes on getCurrentProduct(). Saved filters are cached in one map per process, filled
 * lazily or in the background, and written back through NRUtils.
 */
package com.newrelic.rpm.application;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.multidex.MultiDex;
import android.support.v4.util.SparseArrayCompat;
import android.view.ViewConfiguration;

import com.facebook.stetho.Stetho;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.newrelic.core.account.entity.NRDevice;
import com.newrelic.core.account.provider.AccountProvider;
import com.newrelic.domain.entity.cache.EntityCache;
import com.newrelic.feature.login.DeviceProvider;
import com.newrelic.login.query.RegisterDeviceForPushMutation;
import com.newrelic.rpm.R;
import com.newrelic.rpm.model.NRProduct;
import com.newrelic.rpm.model.TrackerName;
import com.newrelic.rpm.model.cds.CdsScope;
import com.newrelic.rpm.model.rollup.RollupCategory;
import com.newrelic.rpm.model.rollup.RollupLabel;
import com.newrelic.rpm.model.rollup.SavedFilterModel;
import com.newrelic.rpm.model.synthetics.SyntheticsLocation;
import com.newrelic.rpm.module.ApiServicesModule;
import com.newrelic.rpm.module.CacheModule;
import com.newrelic.rpm.module.CryptoModule;
import com.newrelic.rpm.module.DAOModule;
import com.newrelic.rpm.module.EndpointModule;
import com.newrelic.rpm.module.InsightsModule;
import com.newrelic.rpm.module.OKHttpClientModule;
import com.newrelic.rpm.module.UtilityModule;
import com.newrelic.rpm.provider.ProviderHelper;
import com.newrelic.rpm.util.NRConfig;
import com.newrelic.rpm.util.NRProductUtil;
import com.newrelic.rpm.util.NRUtils;

import app.analytics.AppState;
import app.di5.BaseApplication;
import appholder.ApplicationHolder;
import dagger.ObjectGraph;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import preferences.DashboardPreferences;
import preferences.LoginPreferences;
import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class NewRelicApplication extends BaseApplication implements DeviceProvider {
    /**
     * This field is set before super.onCreate runs, while getInstance() reads mApp, which is set
     * later in onCreate. Code running inside super.onCreate sees only this field.
     */
    public static NewRelicApplication instance;
    // Set by BaseApplication.onCreate from the object graph.
    public DashboardPreferences dashboardPreferences;
    public LoginPreferences loginPreferences;
    public EntityCache entityCache;
    public AccountProvider accountProvider;
    public RegisterDeviceForPushMutation appDependency;

    /**
     * There is one label list per product group, chosen by getCurrentFilters(). The private
     * getters recreate a list whenever it is null.
     */
    private List<RollupLabel> mAppFilters;
    private List<RollupLabel> mServerFilters;
    private List<RollupLabel> mSyntheticsFilters;

    /**
     * Selected category per product group. A non-null category counts as one extra filter in
     * getCurrentFilterCount().
     */
    private RollupCategory mCurrentAppRollupCategory,mCurrentServRollupCategory,mCurrentSyntheticsRollupCategory;

    private static NewRelicApplication mApp;
    /**
     * Trackers are created on demand, at most one per TrackerName, and are guarded by the
     * synchronized getTracker().
     */
    private HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();

    public NRDevice device;

    /**
     * Built in onCreate and read only by inject(), so calling inject() before onCreate throws
     * NullPointerException.
     */
    private ObjectGraph mObjectGraph;

    //default product
    private static NRProduct mCurrentProduct;

    /**
     * These arrays are filled lazily and hold color resource ids, not resolved color values.
     */
    private static int[] graphColors;
    private static int[] graphColorsMeatballz;
    /**
     * Saved filters of one account, keyed by filter name. Null means not loaded, and the next
     * getSavedFilters() call then loads the map synchronously.
     */
    HashMap<String,SavedFilterModel> mSavedFilters;

    /**
     * Stays as set by setLocations(). onCreate only creates an empty map when none is present.
     */
    private HashMap<String, SyntheticsLocation> mLocations;

    /**
     * Keyed by the account id cast to int.
     */
    private static SparseArrayCompat<CdsScope> scopeFilters;
    public NewRelicApplication() {
    }

    /**
     * Returns null until onCreate has passed the mApp assignment, which comes after
     * super.onCreate.
     */
    public static NewRelicApplication getInstance() {
        return mApp;
    }

    public static NRProduct getCurrentProduct()
    {
        // Defaults to product id 1003 on the first call. The lookup goes through getInstance(), so
        // mApp must already be set.
        if(mCurrentProduct==null)
            mCurrentProduct=NRProductUtil.getNRProduct(NewRelicApplication.getInstance(),1003);

        return mCurrentProduct;
    }

    public void setCurrentProduct(NRProduct product) {

        // Switching the product changes which filter list and category every filter method below
        // reads and writes.
        mCurrentProduct=product;
    }

    public static int[] getGraphColors()
    {
        if(graphColors==null)
        {
            // Fourteen entries: line_chart1 to line_chart10, followed by 12 to 15.
            loadColors();
        }

        return graphColors;
    }

    private static void loadColors()
    {
        if (graphColors == null) {
            graphColors = new int[]{
                    R.color.line_chart1, R.color.line_chart2, R.color.line_chart3, R.color.line_chart4, R.color.line_chart5,
                    R.color.line_chart6, R.color.line_chart7, R.color.line_chart8, R.color.line_chart9, R.color.line_chart10,
                    R.color.line_chart12, R.color.line_chart13, R.color.line_chart14,R.color.line_chart15};
        }
    }

    public static int[] getGraphColorsMeatballz()
    {
        if(graphColorsMeatballz==null)
            loadColorsMeatballz();

        return graphColorsMeatballz;
    }

    private static void loadColorsMeatballz()
    {
        if (graphColorsMeatballz == null) {
            graphColorsMeatballz = new int[]{
                    R.color.mb_area_1,R.color.mb_area_2,R.color.mb_area_3,R.color.mb_area_4,R.color.mb_area_5,
                    R.color.mb_area_6,R.color.mb_area_7,R.color.mb_area_8,R.color.mb_area_9,R.color.mb_area_10,
                    R.color.mb_area_12,R.color.mb_area_13,R.color.mb_area_14,R.color.mb_area_15,R.color.mb_area_16};

        }
    }
    @Override
    public void onCreate() {
        // The object graph is built in super.onCreate and reads the application from the holder.
        instance = ApplicationHolder.application = this;
        super.onCreate();
        // The analytics recorder reads the running application and the signed-in user's
        // preferences from AppState; both are set once the object graph has set loginPreferences.
        AppState.newRelicApp = this;
        AppState.loginPreferences = loginPreferences;

        // In debug builds only, enables Stetho's dumpapp and WebKit inspector.
        if(NRConfig.IS_DEBUG)
            Stetho.initialize(
                    Stetho.newInitializerBuilder(this)
                            .enableDumpapp(Stetho.defaultDumperPluginsProvider(this))
                            .enableWebKitInspector(Stetho.defaultInspectorModulesProvider(this))
                            .build());

        try {

            // Loading the class runs AsyncTask's static initialiser on the thread that runs
            // onCreate, before the tasks started later. Any failure is ignored.
            Class.forName("android.os.AsyncTask");
        } catch(Throwable ignore) {
            // ignored
        }
        // getInstance() and getCurrentProduct() work from here on. The graph created next, from
        // the modules listed, is the one inject() uses.
        mApp = this;

        //Initialize dagger injection
        mObjectGraph  = ObjectGraph.create(new CryptoModule(this),new OKHttpClientModule(this),new InsightsModule(),new EndpointModule(),new CacheModule(this),new ApiServicesModule(),new UtilityModule(this),new DAOModule(this));

        //Pretend there is no hardware menu key so the overflow menu is always shown
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            // getDeclaredField throws if the private field is absent. The empty catch then leaves
            // the platform's menu key setting unchanged.
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if(menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ignored) {
        }

        // Each device field is set in its own try, so one failure leaves the others in place.
        // Failures are reported to the collector.
        device=new NRDevice();
        try
        {
            final String applicationVersionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            device.setApplicationVersion(applicationVersionName);
        }
        catch (final Exception pException)
        {
            NRConfig.logExceptionWithCollector(pException);
        }

        try {
            device.setName(NRUtils.getDeviceName());
        }catch (Exception e)
        {
            NRConfig.logExceptionWithCollector(e);
        }

        //generate a unique id for this device
        try {
            device.setId(NRUtils.getUUID(this));
        }catch (Exception e)
        {
            // As a fallback, an id stored earlier in this preference file is reused, so the id
            // stays the same across launches once it has been made.
            SharedPreferences preferences=getSharedPreferences("prefs_uuid", Context.MODE_PRIVATE);

            String uniqueID = preferences.getString("prefs_uuid", null);

            if(uniqueID==null)
            {
                Random rand = new Random(new Date().getTime());
                // Both strings mix the clock with a time-seeded Random. A device name that is null
                // becomes the text "null" here.
                String first=device.getName()+String.valueOf(rand.nextInt()+new Date().getTime()),second=String.valueOf((new Date().getTime())+rand.nextInt());

                // String hash codes are ints, so each half of the UUID is a sign-extended 32-bit
                // value.
                UUID uuid = new UUID(second.hashCode(), first.hashCode());
                uniqueID=uuid.toString();

                SharedPreferences.Editor editor=preferences.edit();
                editor.putString("prefs_uuid",uniqueID);
                editor.apply();
            }

            // The fallback id is set first, and only then is the original failure logged.
            device.setId(uniqueID);

            NRConfig.logExceptionWithCollector(e);
        }


        // Each onCreate starts with fresh empty lists, and the getters also rebuild a list if it
        // is null.
        mServerFilters=new ArrayList<>();
        mAppFilters=new ArrayList<>();
        mSyntheticsFilters=new ArrayList<>();

        //Load our font
        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                        .setDefaultFontPath("fonts/GothamNarrow-Book.otf")
                        .build()
        );

        if(mLocations==null)
            mLocations=new HashMap<>();

        // The map is static, so one that already exists in the process is kept.
        if(scopeFilters==null)
            scopeFilters=new SparseArrayCompat<>();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        //Needed for multidex support
        MultiDex.install(this);
    }

    public void inject(Object object)
    {
        // Fills the @Inject members of object, such as UsersAdapter's bus, from the graph built in
        // onCreate.
        mObjectGraph.inject(object);
    }

    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {

            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            // The RPM tracker uses a fixed property id. Every other name is built from the
            // analytics_tracker XML resource, and each still gets its own Tracker object.
            Tracker t=(trackerId == TrackerName.RPM_TRACKER) ? GoogleAnalytics.getInstance(this).newTracker("UA-XXXXXXXX-X") :

                    analytics.newTracker(R.xml.analytics_tracker);


            //Enable automatic activity tracking and use ssl
            t.enableAutoActivityTracking(true);
            t.setUseSecure(true);

            mTrackers.put(trackerId, t);
        }

        return mTrackers.get(trackerId);
    }

    public void addFilter(RollupLabel filter)
    {
        // Keeps the current list free of duplicates by equals(), so adding a label that is already
        // there does nothing.
        if(!getCurrentFilters().contains(filter))
            getCurrentFilters().add(filter);

    }

    public void removeFilter(RollupLabel filter)
    {
        // Removes only the first equal label; a label that is absent is ignored.
        getCurrentFilters().remove(filter);
    }

    public RollupCategory getCurrentRollupCategory() {
        // Id 1003 selects the first category, 1009 the second, and any other id the third.
        return (getCurrentProduct().getId()==1003)?mCurrentAppRollupCategory:(getCurrentProduct().getId()==1009)?mCurrentServRollupCategory:mCurrentSyntheticsRollupCategory;
    }

    public void setCurrentRollupCategory(RollupCategory currentRollupCategory) {
        // Writes through getInstance() rather than this, so mApp must be set.
        if(getCurrentProduct().getId()==1003)
            getInstance().mCurrentAppRollupCategory=currentRollupCategory;
        else if(getCurrentProduct().getId()==1009)
            getInstance().mCurrentServRollupCategory=currentRollupCategory;
        else
            getInstance().mCurrentSyntheticsRollupCategory=currentRollupCategory;
    }

    public int getCurrentFilterCount()
    {

        // Returns the size of the current product's label list, plus one when its category is set.
        // For id 1009 with two labels and a category this gives 3; without a category it gives 2.
        return (getCurrentProduct().getId()== 1003)?(mCurrentAppRollupCategory==null)?getAppFilters().size():getAppFilters().size()+1:(getCurrentProduct().getId()== 1009)?(mCurrentServRollupCategory==null)?getServFilters().size():getServFilters().size()+1:(mCurrentSyntheticsRollupCategory==null)?getSyntheticsFilters().size():getSyntheticsFilters().size()+1;
    }

    private List<RollupLabel> getSyntheticsFilters() {

        // The three getters create an empty list on demand, so callers never see null.
        if(this.mSyntheticsFilters ==null)
            mSyntheticsFilters=new ArrayList<>();

        return mSyntheticsFilters;
    }

    private List<RollupLabel> getServFilters() {
        if(mServerFilters==null)
            mServerFilters=new ArrayList<>();

        return mServerFilters;
    }

    private List<RollupLabel> getAppFilters() {
        if(mAppFilters==null)
            mAppFilters=new ArrayList<>();

        return mAppFilters;
    }

    public List<RollupLabel> getCurrentFilters()
    {
        // Returns the live list, so a caller's changes alter the stored filters directly.
        return (getCurrentProduct().getId()== 1003)?getAppFilters():(getCurrentProduct().getId()== 1009)?getServFilters():getSyntheticsFilters();
    }

    public void setCurrentFilters(List<RollupLabel> labels) {
        // Stores a copy, so later changes to labels do not leak in; labels must not be null.
        if(getCurrentProduct().getId()== 1003)
            mAppFilters= new ArrayList<>(labels);
        else if(getCurrentProduct().getId()== 1009)
            mServerFilters= new ArrayList<>(labels);
        else
            mSyntheticsFilters= new ArrayList<>(labels);
    }

    public void clearFiltersAndCategory(int productId)
    {
        //Clear the List
        switch (productId)
        {
            case 1003:
                getAppFilters().clear();
                mCurrentAppRollupCategory=null;
                break;
            case 1009:
                getServFilters().clear();
                mCurrentServRollupCategory=null;
                break;

            case 1015:

                //Clear the filters of every product
                getAppFilters().clear();
                mCurrentAppRollupCategory = null;

                getServFilters().clear();
                mCurrentServRollupCategory = null;

                getSyntheticsFilters().clear();
                mCurrentSyntheticsRollupCategory=null;

                break;
            case 1006:
                getSyntheticsFilters().clear();
                mCurrentSyntheticsRollupCategory=null;
                break;

        }


    }

    public void initSavedFilters(final long accountID)
    {
        // An exception while starting the task is swallowed. The load itself runs on the thread
        // pool with the accountID captured here.
        try
        {
            // Drops the cache (it may hold another account's filters), then loads in the
            // background. When done, the result fills mSavedFilters on the main thread, unless a
            // synchronous load or an edit already filled it in between.
            mSavedFilters = null;
            new AsyncTask<Void, Void, HashMap<String, SavedFilterModel>>() {
                @Override
                protected HashMap<String, SavedFilterModel> doInBackground(Void... params) {
                    return NRUtils.getSavedFilterMap(accountID, NewRelicApplication.this);

                }

                @Override
                protected void onPostExecute(HashMap<String, SavedFilterModel> result) {
                    if (mSavedFilters == null)
                        mSavedFilters = result;
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }catch(Exception e)
        {
            // ignored
        }
    }

    //Saved Filters
    public HashMap<String,SavedFilterModel> getSavedFilters(long accountID)
    {
        // Loads synchronously on the calling thread. Once cached, the map is returned for any
        // accountID until initSavedFilters or clearSavedFilters drops it.
        if(mSavedFilters ==null)
        {
            mSavedFilters = NRUtils.getSavedFilterMap(accountID, NewRelicApplication.getInstance());
        }

        return mSavedFilters;
    }

    public Boolean addSavedFilter(String name, SavedFilterModel filter)
    {
        HashMap<String,SavedFilterModel> map=getSavedFilters(filter.getAccountId());
        // A name that is already present is overwritten. Unlike removeSavedFilter, the write runs
        // synchronously on the calling thread and its result is returned.
        map.put(name, filter);
        //Make sure map gets persisted
        return NRUtils.saveAllFilters(filter.getAccountId(), map, NewRelicApplication.getInstance());

    }

    public void removeSavedFilter(long accountID, SavedFilterModel filter)
    {
        HashMap<String,SavedFilterModel> map=getSavedFilters(accountID);
        // Removes by the filter's name. A copy goes to the background save, so later edits to the
        // cache do not change what gets written.
        map.remove(filter.getName());
        //Make sure map gets persisted
        saveSavedFilters(accountID, new HashMap<>(map));


    }

    public void clearSavedFilters(long accountID)
    {
        // With no cache loaded, an empty map is written for the account.
        if(mSavedFilters==null)
            mSavedFilters=new HashMap<>();

        //Persist a copy of the current filters
        HashMap<String,SavedFilterModel> map=new HashMap<>(mSavedFilters);

        //Drop the in-memory filters so they are reloaded on next access
        mSavedFilters=null;
        // The save runs in the background, so a getSavedFilters() call right after this can reload
        // from storage before the write has finished.
        saveSavedFilters(accountID,map);

    }
    public boolean savedFiltersContains(long accountID,String name)
    {
        // This may trigger the synchronous load in getSavedFilters().
        HashMap<String,SavedFilterModel> map=getSavedFilters(accountID);
        return map.containsKey(name);
    }

    public void saveSavedFilters(final long accountID, final HashMap<String,SavedFilterModel> map)
    {
        // Runs on the thread pool with no result or completion signal, so saves started close
        // together can finish in any order.
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                NRUtils.saveAllFilters(accountID, map, NewRelicApplication.this);
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public NRDevice getDeviceModel() {
        // Built in onCreate, and null before that.
        return device;
    }

    public HashMap<String, SyntheticsLocation> getLocations() {
        // Returns the stored map itself, not a copy.
        return mLocations;
    }

    public void setLocations(HashMap<String, SyntheticsLocation> locations) {
        this.mLocations = locations;
    }

    //Scoped filters, keyed by account id
    public static CdsScope getScopeFilter(long accountID)
    {
        // Returns null when no scopes are stored or none is stored for this account. The key is
        // the account id cast to int, so only its low 32 bits count.
        return (scopeFilters!=null && scopeFilters.size()>0)?scopeFilters.get((int) accountID):null;
    }

    public static void addScopeFilter(CdsScope filter, long accountID)
    {
        if(scopeFilters==null)
            scopeFilters=new SparseArrayCompat<CdsScope>();

        // Replaces any scope already stored under the same int key.
        scopeFilters.put((int)accountID, filter);
    }


    public String getCurrentAccountName(){
        String name;
        // Any exception, including one caused by a null current account, is logged and yields the
        // fixed text "no current account".
        try{
            final String accountName = ProviderHelper.getCurrentAccount(this.getContentResolver()).getAccountName();
            name = accountName;
            }
        catch (Exception e)
        {
            NRConfig.logExceptionWithCollector(e);
            name = "no current account";
        }
        return name;
    }
}
