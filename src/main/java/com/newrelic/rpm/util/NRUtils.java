/*
 * Gathers static helpers used across the app: a device id kept in shared preferences, pixel and
 * screen measures, text and icon choices, crash lookups, Gravatar image addresses, per-account
 * saved filters stored as JSON files, detail-screen intents, and the merge of Hawthorn health data
 * into product models and label rollups. Hawthorn data moves in two steps: getHawthornHealthMap or
 * getHawthornHealthSets first reduce a HawthornHealthStatusResponse, then the
 * addHawthornHealthStatusTo methods write the result into models or rollup labels, with a null map
 * meaning the data could not be had. Saved filters are always read whole through getSavedFilterMap
 * and written whole through saveAllFilters. The only mutable static state is the cached display
 * density; images and filters live in app-private storage.
 */
package com.newrelic.rpm.util;

import android.animation.TimeInterpolator;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import com.github.mikephil.charting.data.LineDataSet;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.Trace;
import com.newrelic.agent.android.tracing.TraceMachine;
import com.google.gson.Gson;
import com.newrelic.rpm.NRDetailActivity;
import com.newrelic.rpm.NRMeatballzActivity;
import com.newrelic.rpm.R;
import com.newrelic.rpm.application.NewRelicApplication;
import com.newrelic.rpm.fragment.MPAppDetailFragment;
import com.newrelic.rpm.fragment.MPBrowserDetailFragment;
import com.newrelic.rpm.fragment.MPMobileDetailFragment;
import com.newrelic.rpm.fragment.MPPluginDetailFragment;
import com.newrelic.rpm.fragment.MPServerDetailFragment;
import com.newrelic.rpm.fragment.MPTransactionDetailFragment;
import com.newrelic.rpm.fragment.SyntheticsDetailFragment;
import com.newrelic.rpm.model.core.AppTransModel;
import com.newrelic.rpm.model.core.ApplicationV2Model;
import com.newrelic.rpm.model.core.BrowserModel;
import com.newrelic.rpm.model.core.CoreType;
import com.newrelic.rpm.model.core.MobileModel;
import com.newrelic.rpm.model.core.PluginModel;
import com.newrelic.rpm.model.core.ServerV2Model;
import com.newrelic.rpm.model.core.SortByModel;
import com.newrelic.rpm.model.core.TransactionV2Model;
import com.newrelic.rpm.model.crash.Crash;
import com.newrelic.rpm.model.crash.CrashAppData;
import com.newrelic.rpm.model.crash.CrashOccurrence;
import com.newrelic.rpm.model.crash.CrashReport;
import com.newrelic.rpm.model.hawthorn.HawthornHealthStatus;
import com.newrelic.rpm.model.hawthorn.HawthornHealthStatusResponse;
import com.newrelic.rpm.model.hawthorn.HawthornSortBy;
import com.newrelic.rpm.model.hawthorn.ViolationListItem;
import com.newrelic.rpm.model.interfaces.CoreListItem;
import com.newrelic.rpm.model.interfaces.CoreReportingItem;
import com.newrelic.rpm.model.meatballz.MBFilter;
import com.newrelic.rpm.model.meatballz.MeatBallFilter;
import com.newrelic.rpm.model.meatballz.NRTime;
import com.newrelic.rpm.model.meatballz.SavedMeatballFilter;
import com.newrelic.rpm.model.nav.PluginMenuItem;
import com.newrelic.rpm.model.rollup.HealthStatusModel;
import com.newrelic.rpm.model.rollup.RollupLabel;
import com.newrelic.rpm.model.rollup.RollupModel;
import com.newrelic.rpm.model.rollup.SavedFilterModel;
import com.newrelic.rpm.model.synthetics.SyntheticsMonitor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Scanner;
import java.util.Set;
import java.util.UUID;

import retrofit2.Response;

/**
 * Every member is static, and the methods marked synchronized share the NRUtils class lock, so the
 * image-save scheduling, the image read, the Hawthorn reductions and the rollup merges exclude
 * each other.
 */
public class NRUtils {

    /**
     * Name of the private app directory shared by saveImageAsPNGToAppStoreage and
     * getPNGImageFromAppStorage; both add ".png" to the given name, so the same name must be
     * passed to both.
     */
    private static final String IMAGE_DIRECTORY = "nr_image";
    /**
     * The sixteen hexadecimal digits getRandomColor draws from, with upper-case letters.
     */
    private static String[] hexColorVals = new String[]{"0", "1", "2", "3", "4", "5", "6", "7", "8", "9", "A", "B", "C", "D", "E", "F"};
    /**
     * Cached display density; -1 marks it as not yet read, and getDensity fills it on the first
     * call that has a non-null context.
     */
    static float mDensity = -1f;

    /**
     * Returns a stored device id: the first call builds it and saves it under "prefs_uuid", and
     * each later call reads the saved string back, so the Build and settings values are only read
     * while nothing is stored.
     */
    public static String getUUID(Context context) {

        SharedPreferences sharedPref = context.getSharedPreferences(
                "prefs_uuid", Context.MODE_PRIVATE);

        String uuid = sharedPref.getString("prefs_uuid", null);

        if (uuid == null) {
            // Each Build field adds one digit, its length modulo 10, after the fixed "35"; a BOARD
            // of seven characters and a BRAND of five add "7" and then "5".
            String m_szDevIDShort = "35" +
                    (Build.BOARD.length() % 10) + (Build.BRAND.length() % 10) +
                    (Build.CPU_ABI.length() % 10) + (Build.DEVICE.length() % 10) +
                    (Build.MANUFACTURER.length() % 10) + (Build.MODEL.length() % 10) +
                    (Build.PRODUCT.length() % 10);
            String serial;
            // Build.SERIAL is read by reflection, so any failure to get it, including a lookup
            // error or a null value, lands in the catch and the literal "Serial" prefix takes its
            // place; both paths still append ANDROID_ID.
            try {
                serial = Build.class.getField("SERIAL").get(null).toString()
                        + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            } catch (Exception e) {
                serial = "Serial" + Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            }

            //UUID
            UUID deviceUuid = new UUID(m_szDevIDShort.hashCode(), serial.hashCode());
            // The UUID's halves are the two int hash codes widened to long, so the same digit
            // string and serial text always give the same id; its text form is what gets stored
            // and returned.
            uuid = deviceUuid.toString();

            // apply() writes the preference in the background; the id is returned at once, and a
            // second call in the same process still finds it because SharedPreferences updates its
            // in-memory copy immediately.
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("prefs_uuid", uuid);
            editor.apply();
        }

        return uuid;
    }

    /**
     * The "\\A" delimiter matches only at the start of input, so next() returns the whole stream
     * as one token, decoded as UTF-8; an empty stream makes next() throw NoSuchElementException.
     */
    public static String getStringFromInputStream(InputStream stream) {
        return new Scanner(stream, "UTF-8").useDelimiter("\\A").next();
    }

    /**
     * Only checks that a password is present: any non-null, non-empty string passes.
     */
    public static boolean isValidPassword(String pass){
        return (pass != null && pass.length() > 0);
    }

    /**
     * A loose check that passes when an "@" and a "." both appear anywhere, in any order, so
     * "a.b@c" passes; email must not be null.
     */
    public static boolean isValidEmail(String email){
        return (email.contains("@") && email.contains("."));
    }

    /**
     * Hides the soft keyboard for whichever view holds focus; with nothing focused it does
     * nothing, and any exception is printed rather than thrown.
     */
    public static void hideKeyboard(Activity activity){
        try {
            InputMethodManager inputManager = (InputMethodManager)
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE);

            View currentFocus = activity.getCurrentFocus();

            if (currentFocus != null) {
                // HIDE_NOT_ALWAYS hides the keyboard unless it was shown with SHOW_FORCED.
                inputManager.hideSoftInputFromWindow(currentFocus
                        .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Uses the density cached by getDensity, so the value read on the first successful call is
     * used for the rest of the process.
     */
    public static int dpToPx(Context context, float dp) {
        // The scaled value is rounded to the nearest pixel. At density 3.0, 10 dp gives 30,
        // as convertDpToPx gives for the same screen.
        return Math.round(dp * getDensity(context));
    }

    /**
     * The density is read once and kept in mDensity; until some call passes a non-null context the
     * method returns the -1 marker, and dpToPx then multiplies by -1.
     */
    public static float getDensity(Context context) {
        if (mDensity < 0 && context != null) {
            mDensity = context.getResources().getDisplayMetrics().density;
        }
        return mDensity;
    }

    /**
     * Starts an AsyncTask and returns at once; the PNG is written on a background thread, so the
     * lock taken by synchronized covers only starting the task, and the bitmap must stay usable
     * until the write runs. Any write error is swallowed and the caller is not told.
     */
    public static synchronized void saveImageAsPNGToAppStoreage(final String fileName, final Bitmap bitmapImage, final Context context) {

        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                ContextWrapper cw = new ContextWrapper(context);
                // getDir creates the app-private directory if it is not there yet and returns it.
                File directory = cw.getDir(NRUtils.IMAGE_DIRECTORY, Context.MODE_PRIVATE);
                File mypath = new File(directory, fileName + ".png");

                FileOutputStream fos = null;
                try {
                    fos = new FileOutputStream(mypath);
                    // Use the compress method on the BitMap object to write image to the OutputStream
                    bitmapImage.compress(Bitmap.CompressFormat.PNG, 100, fos);
                    fos.close();
                } catch (Exception e) {
                }
                return null;
            }
        }.execute();
    }

    /**
     * Reads back an image saved under the same name; returns null when no such file exists or it
     * can't be decoded, which also happens for a read made before a pending save has finished.
     */
    @Trace
    public static synchronized Bitmap getPNGImageFromAppStorage(Context context, String imageName) {
        // TraceMachine.enterMethod and exitMethod must stay paired on every way out, so the body
        // keeps a single return after exitMethod and catches exceptions instead of letting them
        // escape.
        TraceMachine.enterMethod(null, "NRUtils#getPNGImageFromAppStorage", null);
        Bitmap imageBitmap = null;
        try {
            ContextWrapper cw = new ContextWrapper(context);
            File directory = cw.getDir(NRUtils.IMAGE_DIRECTORY, Context.MODE_PRIVATE);
            File readPath = new File(directory, imageName + ".png");
            imageBitmap = BitmapFactory.decodeFile(readPath.getPath());
        } catch (Exception e) {
        }
        TraceMachine.exitMethod();
        return imageBitmap;
    }

    /**
     * Returns the default display's size in pixels, width in x and height in y.
     */
    public static Point getScreenSize(Context context) {
        Display display = ((WindowManager) context.getSystemService(
                Context.WINDOW_SERVICE)).getDefaultDisplay();
        Point point = new Point();
        display.getSize(point);

        return point;
    }

    /**
     * Picks a drawable for an event: the type text is checked first, in order, so a "Deployment"
     * event gets the deploy icon whatever its priority; priority decides only for other types,
     * with 3 giving critical, any other non-zero value non-critical and 0 the general notification
     * icon. A null type always gives the notification icon.
     */
    public static int getEventIconId(int priority, String eventType) {
        int iconId = R.drawable.ic_android_icons_notifications;
        if (eventType != null) {
            // equals versus contains matters here: "Deployment" and "Note" must match exactly,
            // while "Profile", "Downtime" and "SettingsChangedEvent" match anywhere in the type,
            // so a longer type name holding "Profile" still gets the profiles icon.
            if (eventType.equals("Deployment")) {
                iconId = R.drawable.ic_android_icons_deploy;
            } else if (eventType.contains("Profile")) {
                iconId = R.drawable.ic_android_icons_profiles;
            } else if (eventType.equals("Note")) {
                iconId = R.drawable.ic_android_icons_notes;
            } else if (eventType.contains("Downtime")) {
                iconId = R.drawable.ic_android_icons_downtime;
            } else if (eventType.contains("SettingsChangedEvent")) {
                iconId = R.drawable.ic_android_icons_setting_changes;
            } else if (priority == 3) {
                iconId = R.drawable.ic_android_icons_critical;
            } else if (priority != 0) {
                iconId = R.drawable.ic_android_icons_noncritical;
            }
        }

        return iconId;
    }

    /**
     * Builds a six-digit upper-case hex color such as "3FA09C" from six independent draws, with a
     * new Random on each call.
     */
    public static String getRandomColor() {
        String randomColor = "";
        Random random = new Random();
        // The index comes from all entries of hexColorVals. The result is six digits with
        // no leading '#'.
        int hexIndex = random.nextInt(hexColorVals.length);
        for (int i = 0; i < 6; i++) {
            randomColor += hexColorVals[hexIndex];
            hexIndex = random.nextInt(hexColorVals.length);
        }
        return randomColor;
    }

    /**
     * Names the device as manufacturer plus model, dropping the manufacturer when the model
     * already starts with it: manufacturer "acme" with model "X1" gives "Acme X1", and with model
     * "acme X1" gives "Acme X1". The startsWith test is case-sensitive.
     */
    public static String getDeviceName() {
        String manufacturer = Build.MANUFACTURER;
        String model = Build.MODEL;
        if (model.startsWith(manufacturer)) {
            return capitalize(model);
        } else {
            return capitalize(manufacturer) + " " + model;
        }
    }

    /**
     * Upper-cases only the first character and leaves the rest as given; null or empty input gives
     * "".
     */
    public static String capitalize(String s) {
        if (s == null || s.length() == 0) {
            return "";
        }
        char first = s.charAt(0);
        if (Character.isUpperCase(first)) {
            return s;
        } else {
            return Character.toUpperCase(first) + s.substring(1);
        }
    }

    /**
     * Title-cases text: all of it is lower-cased, then the first letter at the start or after
     * whitespace, a '.' or an apostrophe is upper-cased. "RESPONSE TIME" becomes "Response Time"
     * and "o'neil" becomes "O'Neil"; a digit does not end a word, so "3rd" becomes "3Rd". str must
     * not be null.
     */
    public static String capitalizeString(String str) {
        char[] arr = str.toLowerCase().toCharArray();
        boolean capitalizeNext = false;

        for (int i = 0; i < arr.length; i++) {
            // When capitalizeNext is true the current word's first letter has already been
            // handled; letters are upper-cased only while it is false, and a separator sets it
            // back to false.
            if (!capitalizeNext && Character.isLetter(arr[i])) {
                arr[i] = Character.toUpperCase(arr[i]);
                capitalizeNext = true;
            } else if (Character.isWhitespace(arr[i]) || arr[i] == '.' || arr[i] == '\'') {
                capitalizeNext = false;
            }
        }

        return String.valueOf(arr);
    }

    /**
     * Label for the build kind, chosen by NRConfig.IS_DEBUG.
     */
    public static String getBuildType() {
        return NRConfig.IS_DEBUG ? "staging build" : "production build";
    }

    public static int getCountMP(List<?> dataPointModels, LineDataSet dataSet) {
        int noPointCount = dataPointModels.size();
        // The result is the smaller of the list size and the data set's entry count, or just the
        // list size when there is no data set.
        return dataSet != null ? Math.min(noPointCount, dataSet.getEntryCount()) : noPointCount;
    }

    /**
     * Looks up the plugin whose guid equals the incident id and returns that plugin's id; the
     * first match wins, and -1 means a null argument or no match.
     */
    public static long getPluginIdForIncident(List<PluginMenuItem> pluginItems, String incidentID) {
        if (pluginItems == null || incidentID == null) {
            return -1;
        } else {
            for (PluginMenuItem item : pluginItems) {
                if (incidentID.equals(item.getGuid())) {
                    return item.getId();
                }
            }
            return -1;
        }
    }

    /**
     * Turns a key-to-label map into SortByModel entries whose labels are title-cased by
     * capitalizeString; the order follows the HashMap's iteration, not insertion, and every value
     * must be non-null.
     */
    public static List<SortByModel> getSortByModels(HashMap<String, String> items) {
        Set<String> keys = items.keySet();
        ArrayList<SortByModel> models = new ArrayList<>();
        for (String key : keys) {
            String readable = items.get(key);
            readable = NRUtils.capitalizeString(readable);
            models.add(new SortByModel(key, readable));
        }
        return models;
    }

    /**
     * Finds where currentSortBy sits among the model's sort_by keys in that map's iteration order;
     * 0 comes back both for the first key and for no match or no input.
     */
    public static int getSortByIndex(AppTransModel model, String currentSortBy) {
        int index = 0;
        if (model != null && currentSortBy != null && currentSortBy.length() > 0) {
            ArrayList<String> keys = new ArrayList<>(model.getOptions().getSort_by().keySet());
            int i = 0;
            for (String key : keys) {
                if (key.equals(currentSortBy)) {
                    return i;
                }
                i++;
            }
        }
        return index;
    }

    /**
     * Returns the first crash, in report order, that has a latest occurrence, or null; a non-null
     * report must have a non-null crash list.
     */
    public static Crash findAnyCrash(CrashReport report) {
        Crash anyCrash = null;

        if (report != null) {
            for (Crash crash : report.getCrashes()) {
                if (crash.getLatest_occurrence() != null) {
                    anyCrash = crash;
                    break;
                }
            }
        }

        return anyCrash;
    }

    /**
     * Returns the first crash whose id equals id, or null when the report is null or nothing
     * matches.
     */
    public static Crash findCrashById(CrashReport report, long id) {
        Crash aCrash = null;

        if (report != null) {
            for (Crash crash : report.getCrashes()) {
                if (crash.getId() == id) {
                    aCrash = crash;
                    break;
                }
            }
        }

        return aCrash;
    }

    /**
     * Names the report after its first crash only; a null report or an empty or null crash list
     * gives the "Mobile Crashes" default.
     */
    public static String getAppNameFromCrash(CrashReport report) {
        if (report != null && report.getCrashes() != null && report.getCrashes().size() > 0) {
            Crash theCrash = report.getCrashes().get(0);
            return getAppNameFromCrash(theCrash);
        }
        return "Mobile Crashes";
    }

    /**
     * Walks from crash to latest occurrence to app data; any missing step keeps the "Mobile
     * Crashes" default, while present app data returns whatever getAppName gives.
     */
    public static String getAppNameFromCrash(Crash aCrash) {
        String appName = "Mobile Crashes";

        if (aCrash != null) {
            CrashOccurrence occurrence = aCrash.getLatest_occurrence();

            if (occurrence != null) {
                CrashAppData appData = occurrence.getApp_data();
                if (appData != null) {
                    appName = appData.getAppName();
                }
            }
        }

        return appName;
    }

    /**
     * Builds a Gravatar image address whose size follows the screen density in dpi: below 240
     * gives 64, below 320 gives 96, below 480 gives 128, below 640 gives 192, and 640 or more
     * gives 256, so 320 dpi gives 128. A null email puts "1" where the hash goes.
     */
    public static String getNotificationGravatarString(String email, int density) {

        String imageSize = "64";

        if(density < 240) {
            imageSize = "64";
        } else if (density < 320) {
            imageSize = "96";
        } else if (density < 480){
            imageSize = "128";
        } else if (density < 640){
            imageSize = "192";
        } else if (density < 570) {
            imageSize = "220";
        } else {
            imageSize = "256";
        }

        String gravatarString;
        if (email != null) {
            email = email.trim();
            gravatarString = "http://www.gravatar.com/avatar/" + MD5Util.md5Hex(email) + "?s="+imageSize+"&d=mm";
        } else {
            gravatarString = "http://www.gravatar.com/avatar/" + 1 + "?s="+imageSize+"&d=mm";
        }
        return gravatarString;
    }

    /**
     * Same address form as getNotificationGravatarString but with a fixed size of 600.
     */
    public static String getWearNotificationGravatarString(String email) {
        String gravatarString;
        if (email != null) {
            email = email.trim();
            gravatarString = "http://www.gravatar.com/avatar/" + MD5Util.md5Hex(email) + "?s=600&d=mm";
        } else {
            gravatarString = "http://www.gravatar.com/avatar/" + 1 + "?s=600&d=mm";
        }
        return gravatarString;
    }

    /**
     * Fixed size 100; the email is trimmed and hashed as in the notification variants, and a null
     * email uses "1" in place of the hash.
     */
    public static String getGravatarString(String email) {
        String gravatarString;
        if (email != null) {
            email = email.trim();
            gravatarString = "http://www.gravatar.com/avatar/" + MD5Util.md5Hex(email) + "?s=100&d=mm";
        } else {
            gravatarString = "http://www.gravatar.com/avatar/" + 1 + "?s=100&d=mm";
        }
        return gravatarString;
    }

    /**
     * @param healthStatus - A health status string
     * @return - the health status as an int
     */
    public static int getHealthStatusInt(String healthStatus) {
        // Maps color names and numeric strings onto one scale: 1 for green, 2 for orange or
        // yellow, 3 for red, and -1 for light green, unknown, unavailable, "-1" and "-2"; null or
        // any other text stays 0. The string switch is case-sensitive, so "Green" gives 0.
        int intHealthStatus = 0;

        if (healthStatus != null) {
            switch (healthStatus){
                case "light_green":
                case "-1":
                case "-2":
                case "unknown":
                case "unavailable":
                    intHealthStatus = -1;
                    break;
                case "green":
                case "1":
                    intHealthStatus = 1;
                    break;
                case "orange":
                case "yellow":
                case "2":
                    intHealthStatus = 2;
                    break;
                case "red":
                case "3":
                    intHealthStatus = 3;
                    break;
            }
        }
        return intHealthStatus;
    }

    //Saved Filters
    public static SavedFilterModel getSavedFilter(long accountId, Context context, String key){
        // Loads the account's whole saved-filter map from storage on every call and picks one
        // entry by name; null when that name isn't saved.
        HashMap<String, SavedFilterModel> mapForAccount = getSavedFilterMap(accountId, context);
        SavedFilterModel returnFilter = null;

        if(mapForAccount != null && mapForAccount.containsKey(key)) {
            returnFilter = mapForAccount.get(key);
        }

        return returnFilter;
    }

    /**
     * Returns the key view of a freshly loaded map, or a new empty set; changing it does not touch
     * the stored file.
     */
    public static Set<String> getAllSavedFilterNames(long accountId, Context context){
        HashMap<String, SavedFilterModel> mapForAccount = getSavedFilterMap(accountId, context);
        Set<String> keySet = new HashSet<>();
        if(mapForAccount != null && !mapForAccount.isEmpty()) {
            keySet = mapForAccount.keySet();
        }

        return keySet;
    }
    
    /**
     * Parses the account's stored JSON into a name-to-filter map; a missing, empty or unparseable
     * file gives a new empty map, so callers such as saveFilter can put into the result directly.
     */
    @Trace
    public static HashMap<String, SavedFilterModel> getSavedFilterMap(long accountId, Context context){
        TraceMachine.enterMethod(null, "NRUtils#getSavedFilterMap", null);
        Gson gson = new Gson();
        String savedFilters = getSavedFiltersString(accountId, context);
        HashMap<String, SavedFilterModel> mapForAccount;

        if(savedFilters != null && savedFilters.length() > 0){
            // The anonymous TypeToken subclass carries the full generic type to Gson, so values
            // come back as SavedFilterModel objects rather than generic maps.
            Type type = new TypeToken<HashMap<String, SavedFilterModel>>() { }.getType();
            try {
                mapForAccount = gson.fromJson(savedFilters, type);
            } catch (Exception e){
                mapForAccount = new HashMap<>();
            }
        } else {
            mapForAccount = new HashMap<>();
        }
        TraceMachine.exitMethod();
        return mapForAccount;
    }

    /**
     * Keeps the entries whose getCoreType equals coreTypeKey; the map and each value in it must be
     * non-null, and the order follows HashMap iteration.
     */
    @Trace
    public static List<SavedFilterModel> getSavedFiltersByType(HashMap<String, SavedFilterModel> savedFilterHashMap, int coreTypeKey) {
        TraceMachine.enterMethod(null, "NRUtils#getSavedFiltersByType", null);
        List<SavedFilterModel> filtersForType = new ArrayList<>();
        Set<String> keySet = savedFilterHashMap.keySet();
        for(String key : keySet){
            SavedFilterModel savedFilterModel = savedFilterHashMap.get(key);
            if(savedFilterModel.getCoreType() == coreTypeKey){
                filtersForType.add(savedFilterModel);
            }
        }
        TraceMachine.exitMethod();
        return filtersForType;
    }

    /**
     * A read-modify-write of the account's filters: it loads the full map, puts the entry,
     * replacing any filter of the same name, and rewrites the whole file; the result is
     * saveAllFilters' success flag.
     */
    public static Boolean saveFilter(long accountId, Context context, String filterName, SavedFilterModel filterModel){
        HashMap<String, SavedFilterModel> mapForAccount = getSavedFilterMap(accountId, context);

        mapForAccount.put(filterName, filterModel);

        return saveAllFilters(accountId, mapForAccount, context);
    }

    /**
     * Serializes the map with Gson and replaces the account's file, named from the account id
     * followed by "nr_saved_filters", so account 42 uses "42nr_saved_filters"; MODE_PRIVATE
     * truncates any old content. Returns false on any exception, after printing it.
     */
    @Trace
    public static boolean saveAllFilters(long accountId, HashMap<String, SavedFilterModel> mapForAccount, Context context){
        TraceMachine.enterMethod(null, "NRUtils#saveAllFilters", null);
        boolean success = false;
        Gson gson = new Gson();
        String filterString = gson.toJson(mapForAccount);


        try {
            FileOutputStream fos = context.openFileOutput(String.valueOf(accountId) + "nr_saved_filters", Context.MODE_PRIVATE);
            // getBytes uses the platform default charset, UTF-8 on Android, which matches the
            // default InputStreamReader that getSavedFiltersString reads with.
            fos.write(filterString.getBytes());
            fos.close();
            success = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        TraceMachine.exitMethod();
        return success;
    }

    /**
     * Reads the account's filter file line by line and joins the lines with no separator; Gson
     * writes compact JSON with any newline inside a string escaped, so joining loses nothing.
     */
    @Trace
    public static String getSavedFiltersString(long accountId, Context context) {
        TraceMachine.enterMethod(null, "NRUtils#getSavedFiltersString", null);
        StringBuilder savedFiltersString = new StringBuilder();
        try {
            FileInputStream inputStream = context.openFileInput(String.valueOf(accountId) + "nr_saved_filters");
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line;
            while ((line = reader.readLine()) != null)
                savedFiltersString.append(line);
            reader.close();
        } catch(IOException ioe){
            //no saved file yet, an empty string is returned
        }
        String retString = savedFiltersString.toString();
        TraceMachine.exitMethod();
        return retString;
    }

    /**
     * Keeps servers whose last report time, parsed with NRDateUtils' end-time formatter, is
     * strictly after the cutoff; a null time drops the server silently and an unparseable one
     * drops it after printing the parse error. Returns a new list.
     */
    public static List<ServerV2Model> removeNonReportingServers(List<ServerV2Model> serverModels){
        long minusSeven = NRKeys.DAY_7;

        // Despite its name, now holds the cutoff: the current time minus NRKeys.DAY_7.
        long now = new Date().getTime() - minusSeven;
        Date sevenDaysAgo = new Date();
        sevenDaysAgo.setTime(now);

        List<ServerV2Model>retList = new ArrayList<>();
        // Items are read through CoreReportingItem for getLastReportedAt and cast back to
        // ServerV2Model when kept.
        for(CoreReportingItem model: serverModels){
            if (model.getLastReportedAt() != null) {
                try {
                    String lastReportedString = model.getLastReportedAt();
                    Date date = NRDateUtils.getEndTimeFormatter().parse(lastReportedString);
                    if(date.after(sevenDaysAgo)){
                        retList.add((ServerV2Model)model);
                    }
                } catch (ParseException pe){
                    pe.printStackTrace();
                }
            }
        }
        return retList;
    }

    /**
     * Same seven-day rule and parse handling as removeNonReportingServers, applied to
     * applications.
     */
    public static List<ApplicationV2Model> removeNonReportingApps(List<ApplicationV2Model> applicationModels){
        long minusSeven = NRKeys.DAY_7;

        long now = new Date().getTime() - minusSeven;
        Date sevenDaysAgo = new Date();
        sevenDaysAgo.setTime(now);

        List<ApplicationV2Model>retList = new ArrayList<>();
        for(CoreReportingItem model: applicationModels){
            if (model.getLastReportedAt() != null) {
                try {
                    String lastReportedString = model.getLastReportedAt();
                    Date date = NRDateUtils.getEndTimeFormatter().parse(lastReportedString);
                    if(date.after(sevenDaysAgo)){
                        retList.add((ApplicationV2Model)model);
                    }
                } catch (ParseException pe){
                    pe.printStackTrace();
                }
            }
        }
        return retList;
    }

    /**
     * Prefers the close-chart endpoint and falls back to the open one; the number is the text
     * between the first "=" and the first "&", so "chart?start=1500&end=2000" gives 1500. Both
     * null gives -1, and an endpoint with no "&" after the "=" or non-digits there throws.
     */
    public static long getTimestampFromEndpoint(ViolationListItem endpoint){
        String endpointString;
        if(endpoint.getCloseChartEndpoint() != null){
            endpointString = endpoint.getCloseChartEndpoint();
        } else {
            endpointString = endpoint.getOpenChartEndpoint();
        }

        long retLong = -1;

        if(endpointString != null){
            retLong = Long.parseLong(endpointString.substring(endpointString.indexOf("=")+1, endpointString.indexOf("&")));
        }

        return retLong;
    }

    /**
     * Maps the sort choice to its field name; any other value falls back to "openedAt", and a null
     * sortBy throws on the switch.
     */
    public static String getSortByKey(HawthornSortBy sortBy){
        String key;
        switch (sortBy){
            case ID:
                key = "id";
                break;
            case OPEN_DATE:
                key = "openedAt";
                break;
            case CLOSED_DATE:
                key = "closedAt";
                break;
            case OPEN_VIOLATIONS:
                key = "openViolationCount";
                break;
            default:
                key = "openedAt";
                break;
        }
        return key;
    }

    /**
     * Builds the intent that opens one entity: most types go to NRDetailActivity with the parsed
     * id, title, fragment tag and time, and each known type also sets the app's current product
     * first. A null type gives null; an unknown type gives a bare NRDetailActivity intent with no
     * extras and leaves the product unchanged. Ids are parsed here, so a non-numeric targetId
     * throws NumberFormatException for the numeric types.
     */
    public static Intent getDetailIntentForTargetType(Activity activity, String targetType, String targetId, String targetTitle, String filterId, boolean isHawthornIncident, NRTime time){
        Intent startIntent = null;
        if (targetType != null) {
            startIntent = new Intent(activity, NRDetailActivity.class);
            switch (targetType) {
                case "Application":
                    // The product codes passed here are the same numbers getInteractionName
                    // switches on, with 1003 for applications.
                    NewRelicApplication.getInstance().setCurrentProduct(NRProductUtil.getNRProduct(activity, 1003));
                    startIntent.putExtra("extras_app_id", Long.parseLong(targetId));
                    startIntent.putExtra("current_title", targetTitle);
                    startIntent.putExtra("detail_key", MPAppDetailFragment.TAG);
                    startIntent.putExtra("extras_filter_id", filterId);
                    startIntent.putExtra("extras_incident_time", time);
                    // Only applications store the time under both an incident-time key and the
                    // general time key.
                    startIntent.putExtra("extras_nr_time_key", time);
                    startIntent.putExtra("extras_is_hawthorne_incident", isHawthornIncident);
                    break;
                case "Server":
                    NewRelicApplication.getInstance().setCurrentProduct(NRProductUtil.getNRProduct(activity, 1009));
                    startIntent.putExtra("sever_key_id", Long.parseLong(targetId));
                    startIntent.putExtra("current_title", targetTitle);
                    startIntent.putExtra("extras_nr_time_key", time);
                    startIntent.putExtra("detail_key", MPServerDetailFragment.TAG);
                    startIntent.putExtra("extras_is_hawthorne_incident", isHawthornIncident);
                    break;
                case "BrowserApplication":
                    NewRelicApplication.getInstance().setCurrentProduct(NRProductUtil.getNRProduct(activity, 1005));
                    startIntent.putExtra("extras browser_id", Long.parseLong(targetId));
                    startIntent.putExtra("current_title", targetTitle);
                    startIntent.putExtra("detail_key", MPBrowserDetailFragment.TAG);
                    startIntent.putExtra("extras_nr_time_key", time);
                    startIntent.putExtra("extras_is_hawthorne_incident", isHawthornIncident);
                    break;
                case "KeyTransaction":
                    NewRelicApplication.getInstance().setCurrentProduct(NRProductUtil.getNRProduct(activity, 1004));
                    startIntent.putExtra("transaction_id", Long.parseLong(targetId));
                    startIntent.putExtra("current_title", targetTitle);
                    startIntent.putExtra("detail_key", MPTransactionDetailFragment.TAG);
                    startIntent.putExtra("extras_nr_time_key", time);
                    startIntent.putExtra("extras_is_hawthorne_incident", isHawthornIncident);
                    break;
                case "MobileApplication":
                    NewRelicApplication.getInstance().setCurrentProduct(NRProductUtil.getNRProduct(activity, 1007));
                    startIntent.putExtra("extras_mobile_id", Long.parseLong(targetId));
                    startIntent.putExtra("current_title", targetTitle);
                    startIntent.putExtra("detail_key", MPMobileDetailFragment.TAG);
                    startIntent.putExtra("extras_nr_time_key", time);
                    startIntent.putExtra("extras_is_hawthorne_incident", isHawthornIncident);
                    break;
                case "Plugin":
                case "Plugins":
                    // Plugins take two ids: filterId holds the plugin id and targetId the
                    // component id, both parsed as int.
                    NewRelicApplication.getInstance().setCurrentProduct(NRProductUtil.getNRProduct(activity, 10010));
                    startIntent.putExtra("extras_plugin_id", Integer.parseInt(filterId));
                    startIntent.putExtra("extras_plugin_component_id", Integer.parseInt(targetId));
                    startIntent.putExtra("current_title", targetTitle);
                    startIntent.putExtra("detail_key", MPPluginDetailFragment.TAG);
                    startIntent.putExtra("extras_nr_time_key", time);
                    startIntent.putExtra("extras_is_hawthorne_incident", isHawthornIncident);
                    break;
                case "SYNTHETICS":
                case "Monitor":
                    NewRelicApplication.getInstance().setCurrentProduct(NRProductUtil.getNRProduct(activity, 1006));
                    // Synthetics monitor ids are passed on unparsed, as strings.
                    startIntent.putExtra("synthetics_key_id", targetId);
                    startIntent.putExtra("current_title", targetTitle);
                    startIntent.putExtra("detail_key", SyntheticsDetailFragment.TAG);
                    startIntent.putExtra("extras_nr_time_key", time);
                    startIntent.putExtra("is_from_link", false);
                    startIntent.putExtra("extras_is_hawthorne_incident", isHawthornIncident);
                    break;

                case "INFRASTRUCTURE" :
                    NewRelicApplication.getInstance().setCurrentProduct(NRProductUtil.getNRProduct(activity, 1008));
                    // Infrastructure replaces the intent with one for NRMeatballzActivity,
                    // discarding the detail intent made above.
                    startIntent = new Intent(activity, NRMeatballzActivity.class);
                    String savedFilterKey = targetId;
                    // Only the text after the last ':' is kept as the entity name, so "a:b:web-01"
                    // gives "web-01"; an id with no ':' is used whole, and a null targetId throws
                    // here.
                    if(savedFilterKey.contains(":")){
                        savedFilterKey = savedFilterKey.substring(savedFilterKey.lastIndexOf(":") + 1);
                    }

                    // The saved filter holds one "and" clause, a single "=" test of entityName
                    // against that name, and is flagged as an incident starting at the incident's
                    // start time; time must be non-null on this path.
                    SavedMeatballFilter savedFilter = new SavedMeatballFilter();
                    savedFilter.setName(targetTitle);
                    savedFilter.setIncident(true);
                    savedFilter.setStartTime(time.getStartTime());
                    MBFilter filter = new MBFilter();
                    MeatBallFilter meatBallFilter = new MeatBallFilter();
                    ArrayList<Map<String, Map<String, String>>> andListForSave = new ArrayList<>();
                    Map<String, Map<String, String>> andMapForSave = new HashMap<>();
                    Map<String, String> innerAndMap = new HashMap<>();
                    innerAndMap.put("entityName", savedFilterKey);
                    andMapForSave.put("=", innerAndMap);
                    andListForSave.add(andMapForSave);
                    filter.setAnd(andListForSave);
                    meatBallFilter.setFilters(filter);
                    savedFilter.setData(meatBallFilter);

                    startIntent.putExtra("extras_saved_meatball_filter_key", savedFilter);

                    startIntent.putExtra("extras_incident_start_time", time.getStartTime());
                    startIntent.putExtra("current_title", targetTitle);
                    startIntent.putExtra("is_from_link", false);
                    startIntent.putExtra("extras_nr_time_key", time);
                    startIntent.putExtra("extras_is_hawthorne_incident", isHawthornIncident);
                    break;
                default:
                    break;
            }
        }
        return startIntent;
    }

    /**
     * Request code per target type; null or an unlisted type gives -1, and "SYNTHETICS" and
     * "Monitor" share 1111, as they share a case in getDetailIntentForTargetType.
     */
    public static int getRequestCodeForTargetType(String targetType){
        int reqCode = -1;
        if (targetType != null) {

            switch (targetType) {
                case "Application":
                    reqCode = 111;
                    break;
                case "Server":
                    reqCode = 222;
                    break;
                case "BrowserApplication":
                    reqCode = 888;
                    break;
                case "KeyTransaction":
                    reqCode = 444;
                    break;
                case "MobileApplication":
                    reqCode = 333;
                    break;
                case "Plugin":
                    reqCode = 777;
                    break;
                case "SYNTHETICS":
                case "Monitor":
                    reqCode = 1111;
                    break;
                case "INFRASTRUCTURE":
                    reqCode = 2222;
                    break;
            }
        }
        return reqCode;
    }

    /**
     * Reduces the response to a map from target instance id to status; status 0 is stored as 1, so
     * 0 and 1 both count as green, and with duplicate ids the last one wins. A null response gives
     * an empty map; a non-null one must carry a non-null status list.
     */
    @Trace
    public static synchronized HashMap<Long, Integer> getHawthornHealthMap(HawthornHealthStatusResponse statusResponse){
        TraceMachine.enterMethod(null, "NRUtils#getHawthornHealthMap", null);
        HashMap<Long, Integer>retMap = new HashMap<Long, Integer>();

        if (statusResponse != null) {
            List<HawthornHealthStatus> incidentList = statusResponse.getTarget_statuses();
            for (HawthornHealthStatus hawthornHealthStatus : incidentList) {
                int status = hawthornHealthStatus.getStatus();
                retMap.put(hawthornHealthStatus.getTargetInstanceId(), status == 0 ? 1 : status);
            }
        }
        TraceMachine.exitMethod();
        return retMap;
    }

    /**
     * Sorts target ids into "red" (3), "orange" (2) and "green" (0 or 1) sets and leaves other
     * statuses out. A null response returns null rather than an empty map, which
     * addHawthornHealthStatusToRollups reads as the service being unavailable.
     */
    @Trace
    public static synchronized HashMap<String, Set<Long>> getHawthornHealthSets(HawthornHealthStatusResponse statusResponse){
        TraceMachine.enterMethod(null, "NRUtils#getHawthornHealthSets", null);
        HashMap<String, Set<Long>> retMap = null;

        if (statusResponse != null) {
            List<HawthornHealthStatus> incidentList = statusResponse.getTarget_statuses();
            retMap = new HashMap<>();

            Set<Long> healthRed = new HashSet<>();
            Set<Long> healthOrange = new HashSet<>();
            Set<Long> healthGreen = new HashSet<>();
            for (HawthornHealthStatus hawthornHealthStatus : incidentList) {
                switch (hawthornHealthStatus.getStatus()){
                    case 3:
                        healthRed.add(hawthornHealthStatus.getTargetInstanceId());
                        break;
                    case 2:
                        healthOrange.add(hawthornHealthStatus.getTargetInstanceId());
                        break;
                    case 0:
                    case 1:
                        // This writes back into the response object, so after the call a status of
                        // 0 reads as 1 to any other user of the same response.
                        hawthornHealthStatus.setStatus(1);
                        healthGreen.add(hawthornHealthStatus.getTargetInstanceId());
                        break;
                }
            }
            retMap.put("red", healthRed);
            retMap.put("orange", healthOrange);
            retMap.put("green", healthGreen);
        }
        TraceMachine.exitMethod();
        return retMap;
    }

    ////////////////////////////////////////////
    //This section adds the Hawthorn Status back into the 'normal' product entities
    ////////////////////////////////////////////

    @Trace
    public static List<ApplicationV2Model> addHawthornHealthStatusToApps(HashMap<Long, Integer> hawthornHashMap, List<ApplicationV2Model> appModels) {
        // Sets each app's int health status: the Hawthorn value when its id is in the map and the
        // app reports, 0 when it doesn't report, -1 when it reports but Hawthorn has no entry, and
        // -2 for every app when the map is null. The list is changed in place and returned as
        // given; a null list comes back null.
        TraceMachine.enterMethod(null, "NRUtils#addHawthornHealthStatusToApps", null);
        if(hawthornHashMap != null && appModels != null){
            //we have to put Hawthorn status in there
            for(ApplicationV2Model model : appModels){
                // Reporting is tested in the first branch too, so a non-reporting app gets 0 even
                // when Hawthorn has a status for it.
                if(hawthornHashMap.containsKey(model.getId()) && model.isReporting()){
                    model.setIntHealthStatus(hawthornHashMap.get(model.getId()));
                } else if(!model.isReporting()){
                    model.setIntHealthStatus(0);
                } else {
                    model.setIntHealthStatus(-1);
                }
            }
        } else if (hawthornHashMap == null && appModels != null) {
            // could not retrieve Hawthorn info
            for(ApplicationV2Model model : appModels){
                model.setIntHealthStatus(-2);
            }
        }
        TraceMachine.exitMethod();
        return appModels;
    }

    @Trace
    public static List<ServerV2Model> addHawthornHealthStatusToServers(HashMap<Long, Integer> hawthornHashMap, List<ServerV2Model> serverModels){
        // Same four-way rule as addHawthornHealthStatusToApps, written through setIntStatus; the
        // else-if is reached with a non-null list only when the map is null.
        TraceMachine.enterMethod(null, "NRUtils#addHawthornHealthStatusToServers", null);
        if(hawthornHashMap != null && serverModels != null){
            //we have to put Hawthorn status in there
            for(ServerV2Model model : serverModels){
                if(hawthornHashMap.containsKey(model.getId()) && model.isReporting()){
                    model.setIntStatus(hawthornHashMap.get(model.getId()));
                } else if(!model.isReporting()){
                    model.setIntStatus(0);
                } else {
                    model.setIntStatus(-1);
                }
            }
        } else if (serverModels != null) {
            // could not retrieve Hawthorn info
            for(ServerV2Model model : serverModels){
                model.setIntStatus(-2);
            }
        }
        TraceMachine.exitMethod();
        return serverModels;
    }

    @Trace
    public static List<MobileModel> addHawthornHealthStatusToMobile(HashMap<Long, Integer> hawthornHashMap, List<MobileModel> mobileModels) {
        // Same rule for mobile apps, written through setHealth_status.
        TraceMachine.enterMethod(null, "NRUtils#addHawthornHealthStatusToMobile", null);
        if(hawthornHashMap != null && mobileModels != null){
            //we have to put Hawthorn status in there
            for(MobileModel model : mobileModels){
                if(hawthornHashMap.containsKey(model.getId()) && model.isReporting()){
                    model.setHealth_status(hawthornHashMap.get(model.getId()));
                } else if(!model.isReporting()){
                    model.setHealth_status(0);
                } else {
                    model.setHealth_status(-1);
                }
            }
        } else if (mobileModels != null) {
            // could not retrieve Hawthorn info
            for(MobileModel model : mobileModels){
                model.setHealth_status(-2);
            }
        }
        TraceMachine.exitMethod();
        return mobileModels;
    }

    @Trace
    public static List<BrowserModel> addHawthornHealthStatusToBrowsers(HashMap<Long, Integer> hawthornHashMap, List<BrowserModel> browserModels){
        // Same rule for browser apps, written through setIntStatus.
        TraceMachine.enterMethod(null, "NRUtils#addHawthornHealthStatusToBrowsers", null);
        if(hawthornHashMap != null && browserModels != null){
            //we have to put Hawthorn status in there
            for(BrowserModel model : browserModels){
                if(hawthornHashMap.containsKey(model.getId()) && model.isReporting()){
                    model.setIntStatus(hawthornHashMap.get(model.getId()));
                } else if(!model.isReporting()){
                    model.setIntStatus(0);
                } else {
                    model.setIntStatus(-1);
                }
            }
        } else if (browserModels != null) {
            // could not retrieve Hawthorn info
            for(BrowserModel model : browserModels){
                model.setIntStatus(-2);
            }
        }
        TraceMachine.exitMethod();
        return browserModels;
    }

    @Trace
    public static List<TransactionV2Model> addHawthornHealthStatusToTransactions(HashMap<Long, Integer> hawthornHashMap, List<TransactionV2Model> transactionModels){
        // Same rule for key transactions, written through setIntStatus.
        TraceMachine.enterMethod(null, "NRUtils#addHawthornHealthStatusToTransactions", null);
        if(hawthornHashMap != null && transactionModels != null){
            //we have to put Hawthorn status in there
            for(TransactionV2Model model : transactionModels){
                if(hawthornHashMap.containsKey(model.getId()) && model.isReporting()){
                    model.setIntStatus(hawthornHashMap.get(model.getId()));
                } else if(!model.isReporting()){
                    model.setIntStatus(0);
                } else {
                    model.setIntStatus(-1);
                }
            }
        } else if (transactionModels != null) {
            // could not retrieve Hawthorn info
            for(TransactionV2Model model : transactionModels){
                model.setIntStatus(-2);
            }
        }
        TraceMachine.exitMethod();
        return transactionModels;
    }

    @Trace
    public static List<PluginModel> addHawthornHealthStatusToPlugins(HashMap<Long, Integer> hawthornHashMap, List<PluginModel> pluginModels){
        // Same rule for plugins, but keyed by component id instead of getId and written through
        // setStatus.
        TraceMachine.enterMethod(null, "NRUtils#addHawthornHealthStatusToPlugins", null);
        if(hawthornHashMap != null && pluginModels != null){
            //we have to put Hawthorn status in there
            for(PluginModel model : pluginModels){
                // The cast to long is needed because the map keys are Long; an int would box to
                // Integer, which never equals a Long key, so each lookup would miss.
                if(hawthornHashMap.containsKey((long)model.getCompId()) && model.isReporting()){
                    model.setStatus(hawthornHashMap.get((long) model.getCompId()));
                } else if(!model.isReporting()){
                    model.setStatus(0);
                } else {
                    model.setStatus(-1);
                }
            }
        } else if (pluginModels != null) {
            // could not retrieve Hawthorn info
            for(PluginModel model : pluginModels){
                model.setStatus(-2);
            }
        }
        TraceMachine.exitMethod();
        return pluginModels;
    }

    @Trace
    public static synchronized RollupModel addHawthornHealthStatusToRollups(HashMap<String, Set<Long>> hawthornHealthHashMap, RollupModel rollupModel, CoreType coreType){
        // For each label with links of the given product, splits that label's ids into red, orange
        // and green by the Hawthorn sets and moves ids Hawthorn does not report to light green.
        // Labels without matching links are dropped; only APPLICATION, SERVER and SYNTHETICS can
        // match, so any other core type yields no labels. A null map marks each kept label's
        // health model as unavailable and leaves its sets as they were; a non-null rollup must
        // have a non-null label list.
        TraceMachine.enterMethod(null, "NRUtils#addHawthornHealthStatusToRollups", null);
        // Labels are read before rollupModel is replaced, so a null rollup gives an empty loop and
        // a new RollupModel with an empty label list.
        List<RollupLabel> labels = rollupModel == null ? new ArrayList<RollupLabel>() : rollupModel.getLabels();
        boolean isServicesAvailable = (hawthornHealthHashMap != null);
        rollupModel = rollupModel == null ? new RollupModel() : rollupModel;
        Set<Long> healthRed = new HashSet<>();
        Set<Long> healthOrange = new HashSet<>();
        Set<Long> healthGreen = new HashSet<>();
        List<RollupLabel> finalLabels = new ArrayList<>();
        for(RollupLabel label : labels){
            if(label.getLinks() != null){
                if((coreType == CoreType.APPLICATION && (label.getLinks().getApplications() != null && !label.getLinks().getApplications().isEmpty()))
                        || (coreType == CoreType.SERVER && (label.getLinks().getServers() != null && !label.getLinks().getServers().isEmpty()))
                        || (coreType == CoreType.SYNTHETICS && (label.getLinks().getMonitors() != null && !label.getLinks().getMonitors().isEmpty()))){
                    //we're good
                } else {
                    //not a match for this product
                    continue;
                }
            } else {
                //no links for this label
                continue;
            }
            HealthStatusModel serviceModel;
            if(coreType == CoreType.APPLICATION){
                serviceModel = label.getApplication_health_status();
            } else if(coreType == CoreType.SERVER){
                serviceModel = label.getServer_health_status();
            } else{
                // Any type reaching this branch is SYNTHETICS, since the link test above lets no
                // other type through, so monitor health is used.
                serviceModel = label.getMonitor_health_status();
            }

            boolean labelServicesAvailable = isServicesAvailable;
            if(serviceModel != null){
                serviceModel.setIsServiceAvailable(isServicesAvailable);
            } else {
                // Only this label, which has no health model, is left without Hawthorn sets.
                labelServicesAvailable = false;
            }

            if(labelServicesAvailable){
                // allCores is the model's own red set, not a copy, so the addAll calls and the
                // later removeAll change that set in place; it ends up as the light-green set once
                // setRed gives the model a new red set.
                HashSet<Long> allCores = serviceModel.getRed();
                allCores.addAll(serviceModel.getOrange());
                allCores.addAll(serviceModel.getGreen());

                //let's get rid of the ones in Hawthorn
                Set<Long> hawthRed = hawthornHealthHashMap.get("red");
                Set<Long> hawthOrange = hawthornHealthHashMap.get("orange");
                Set<Long> hawthGreen = hawthornHealthHashMap.get("green");

                // The map must hold "red", "orange" and "green", or the copies and removeAll get
                // null. getHawthornHealthSets always puts all three.
                // Each label gets sets of its own, holding only its own ids that Hawthorn reports.
                healthRed = new HashSet<>(hawthRed);
                healthRed.retainAll(allCores);
                healthOrange = new HashSet<>(hawthOrange);
                healthOrange.retainAll(allCores);
                healthGreen = new HashSet<>(hawthGreen);
                healthGreen.retainAll(allCores);

                // After these removals allCores holds only the label's ids that Hawthorn reported
                // in none of its three sets.
                allCores.removeAll(hawthRed);
                allCores.removeAll(hawthOrange);
                allCores.removeAll(hawthGreen);

                // For example, label red {1} and green {2,5} with Hawthorn red {2,9} gives red {2}
                // and light green {1,5}.
                serviceModel.setRed((HashSet<Long>) healthRed);
                serviceModel.setOrange((HashSet<Long>) healthOrange);
                serviceModel.setGreen((HashSet<Long>) healthGreen);

                //...and the remaining ones become light green
                serviceModel.setLightGreen(allCores);
            }

            // The health model goes back into the slot it was read from, so a label whose model
            // was null keeps null.
            if(coreType == CoreType.APPLICATION) {
                label.setApplication_health_status(serviceModel);
            } else if(coreType == CoreType.SERVER){
                label.setServer_health_status(serviceModel);
            } else {
                label.setMonitor_health_status(serviceModel);
            }

            finalLabels.add(label);
        }

        // The rollup keeps only the labels that passed the link test, replacing its old list.
        rollupModel.setLabels(finalLabels);
        TraceMachine.exitMethod();
        return rollupModel;
    }

    /**
     * Looks up the platform's "status_bar_height" dimension by name and returns its pixel size, or
     * 0 when no such resource id is found.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Trace
    public static HashMap<String, Set<Long>>getHealthStatusFromSyntheticsMonitors(List<SyntheticsMonitor> monitors){
        // Sorts monitors by stoplight value into "gray" (0), "green" (1), "orange" (2) and "red"
        // (3) sets of their crc values and skips other values. All four keys are always present,
        // empty when monitors is null, so callers can read any of them without a null check.
        TraceMachine.enterMethod(null, "NRUtils#getHealthStatusFromSyntheticsMonitors", null);
        HashMap<String, Set<Long>>retMap = new HashMap<>();

        Set<Long> green = new HashSet<>();
        Set<Long> orange = new HashSet<>();
        Set<Long> red = new HashSet<>();
        Set<Long> gray = new HashSet<>();
        if (monitors != null) {
            for (SyntheticsMonitor mon : monitors) {
                switch (mon.getStoplight()) {
                    case 0:
                        gray.add(mon.getCrc());
                        break;
                    case 1:
                        green.add(mon.getCrc());
                        break;
                    case 2:
                        orange.add(mon.getCrc());
                        break;
                    case 3:
                        red.add(mon.getCrc());
                        break;
                }
            }
        }

        retMap.put("red", red);
        retMap.put("green", green);
        retMap.put("orange", orange);
        retMap.put("gray", gray);
        TraceMachine.exitMethod();
        return retMap;
    }

    @Trace
    public static synchronized RollupModel addHawthornHealthStatusToSyntheticsRollups(HashMap<String, Set<Long>> hawthornHealthHashMap, RollupModel rollupModel){
        // Gives every label with monitor links the same account-wide sets from the map, not
        // per-label ones, with an empty light-green set; null labels and labels without monitor
        // links are dropped. The map must be non-null and hold HashSet values under "gray", "red",
        // "orange" and "green", as getHealthStatusFromSyntheticsMonitors builds.
        TraceMachine.enterMethod(null, "NRUtils#addHawthornHealthStatusToSyntheticsRollups", null);
        List<RollupLabel> labels = rollupModel == null || rollupModel.getLabels() == null ? new ArrayList<RollupLabel>() : rollupModel.getLabels();
        rollupModel = rollupModel == null ? new RollupModel() : rollupModel;
        HashSet<Long> empty = new HashSet<>();
        // One HealthStatusModel is shared by all kept labels, so a change to one label's monitor
        // health shows on every label.
        HealthStatusModel serviceModel = new HealthStatusModel();
        serviceModel.setIsServiceAvailable(true);
        List<RollupLabel> finalLabels = new ArrayList<>();
        for(RollupLabel label : labels){
            if(label == null || label.getLinks() == null || label.getLinks().getMonitors() == null || label.getLinks().getMonitors().isEmpty()){
                //not a match for this product
                continue;
            }

            // Each pass sets the same values on the shared model, so the outcome equals setting
            // them once.
            serviceModel.setGray((HashSet<Long>) hawthornHealthHashMap.get("gray"));
            serviceModel.setRed((HashSet<Long>) hawthornHealthHashMap.get("red"));
            serviceModel.setOrange((HashSet<Long>) hawthornHealthHashMap.get("orange"));
            serviceModel.setGreen((HashSet<Long>) hawthornHealthHashMap.get("green"));
            serviceModel.setLightGreen(empty);

            label.setMonitor_health_status(serviceModel);

            finalLabels.add(label);
        }

        rollupModel.setLabels(finalLabels);
        TraceMachine.exitMethod();
        return rollupModel;
    }

    /**
     * Keeps items whose last report, parsed with the end-time formatter, is strictly after the
     * current time minus NRKeys.MIN_10; null or unparseable times drop the item. Kept items are
     * cast to CoreListItem, so list elements must implement both interfaces.
     */
    public static List<CoreListItem> removeNonReporting(ArrayList<? extends CoreReportingItem> coreModels){
        long tenMins = NRKeys.MIN_10;

        // As in the seven-day filters, now holds the cutoff time rather than the current time.
        long now = new Date().getTime() - tenMins;
        Date tenBefore = new Date();
        tenBefore.setTime(now);

        List<CoreListItem>retList = new ArrayList<>();
        for(CoreReportingItem model: coreModels){
            if (model.getLastReportedAt() != null) {
                try {
                    String lastReportedString = model.getLastReportedAt();
                    Date date = NRDateUtils.getEndTimeFormatter().parse(lastReportedString);
                    if(date.after(tenBefore)){
                        retList.add((CoreListItem)model);
                    }
                } catch (ParseException pe){
                    pe.printStackTrace();
                }
            }
        }
        return retList;

    }

    /**
     * Wraps the Retrofit response's HTTP status message in a plain Throwable.
     */
    public static Throwable getThrowable(Response<?> response){
        return new Throwable(response.message());
    }

    /**
     * Parses pluginId once and stamps it on every model; a non-numeric id throws
     * NumberFormatException, and a null list or id does nothing.
     */
    public static void addPluginId(List<PluginModel> modelList, String pluginId){
        if(modelList != null && pluginId != null){
            int pluginIdInt = Integer.parseInt(pluginId);
            for(PluginModel model : modelList){
                model.setPluginId(pluginIdInt);
            }
        }
    }

    /**
     * Names the list screen for a product code, using the same codes passed to
     * NRProductUtil.getNRProduct in getDetailIntentForTargetType; unlisted codes give
     * "generic_list_view".
     */
    public static String getInteractionName(int mType){
        String interactionString = "generic_list_view";
        switch (mType){
            case 1003:
                interactionString = "applications list screen";
                break;
            case 1007:
                interactionString = "mobiles list screen";
                break;
            case 1005:
                interactionString = "browser list screen";
                break;
            case 1006:
                interactionString = "synthetics list screen";
                break;
            case 1009:
                interactionString = "servers list screen";
                break;
            case 1004:
                interactionString = "transactions list screen";
                break;
            case 10010:
                interactionString = "plugin list screen";
                break;
            case 1001:
                interactionString = "hawthorn list screen";
                break;
            case 1000:
                interactionString = "Legacy Incident List";
                break;
        }
        return interactionString;
    }

    /**
     * Loads the platform fast_out_slow_in interpolator on Lollipop and later, where that resource
     * exists, and decelerate_cubic on older versions.
     */
    public static TimeInterpolator getLinearOutSlowInInterpolator(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return AnimationUtils.loadInterpolator(context, android.R.interpolator.fast_out_slow_in);
        } else {
            return AnimationUtils.loadInterpolator(context, android.R.interpolator.decelerate_cubic);
        }
    }
    /**
     * Scales by densityDpi over the 160 dpi baseline, read fresh from the default display on each
     * call, and rounds to the nearest pixel: 420 dpi and 10 dp give 26.25, so 26. Unlike dpToPx
     * nothing is cached.
     */
    public static int convertDpToPx(Context context, float dp){
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        int pixels = Math.round(metrics.densityDpi / 160f * dp);
        return pixels;
    }
} // end of NRUtils
