/*
 * Supplies shared helpers from one Android Context held for the module's whole life: system
 * services, content access, resources, a JSON builder that reads unparseable doubles as 0.0, and a
 * list of eleven NRTime entries along with the adapter that shows them. Most methods build a new
 * object on each call; the three marked @Singleton return objects the graph caches.
 * providesTimePickerList and provideTimeAdapter work as a pair, with the second taking the list
 * the graph resolved from the first.
 */
package com.newrelic.rpm.module;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.view.inputmethod.InputMethodManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import com.newrelic.rpm.R;
import com.newrelic.rpm.adapter.TimeAdapter;
import com.newrelic.rpm.model.meatballz.NRTime;
import com.newrelic.rpm.util.CardCreator;
import com.newrelic.rpm.util.MPCardCreator;
import com.newrelic.rpm.util.NRKeys;
import com.newrelic.rpm.util.NetworkUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

public class UtilityModule {

    /**
     * Every provider that needs Android services, strings or resources reads them from this
     * Context.
     */
    private final Context mContext;

    public UtilityModule(Context context) {
        mContext = context;
    }

    public NetworkUtils provideNetworkUtils() {
        return new NetworkUtils(mContext);
    }

    @Singleton
    public Gson provideGson() {
        return new Gson();
    }

    public InputMethodManager provideInputMethodManager() {
        return (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    @Singleton
    public ContentResolver provideContentResolver() {
        return mContext.getContentResolver();
    }

    @Singleton
    public EventBus provideEventBus() {
        // Returns the library's process-wide default bus, so code that calls EventBus.getDefault
        // directly shares one bus with injected code.
        return EventBus.getDefault();
    }

    public CardCreator providesCardCreator() {
        return new CardCreator();
    }

    public MPCardCreator providesMPCardCreator() {
        return new MPCardCreator();
    }

    public GsonBuilder providesGsonBuilder() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Doubles that fail to parse are read as 0.0
        gsonBuilder.registerTypeAdapter(Double.class, new TypeAdapter<Double>() {
            @Override
            public void write(JsonWriter out, Double value) throws IOException {
                if (value == null) {
                    out.nullValue();
                } else {
                    out.value(value);
                }
            }

            @Override
            public Double read(JsonReader in) throws IOException {
                // A JSON null is consumed so the reader moves on to the next token, and it maps to
                // a null Double rather than to 0.0.
                if (in.peek() == JsonToken.NULL) {
                    in.nextNull();
                    return null;
                }
                // nextString also accepts a numeric token and returns its text, so both 1.5 and
                // "1.5" parse to 1.5. An object, array or boolean token makes it throw instead of
                // falling back to 0.0.
                String value = in.nextString();
                try{
                    return Double.valueOf(value);
                } catch (NumberFormatException nfe){
                    // Text such as "n/a" makes Double.valueOf throw; the value then becomes 0.0,
                    // and the rest of the document still parses.
                    return 0.0;
                }

            }
        });
        // The builder is returned without calling create(), so callers can add further settings
        // before building their Gson.
        return gsonBuilder;
    }

    public Resources providesResources(){
        return mContext.getResources();
    }

    public List<NRTime> providesTimePickerList(){
        // Labels come from the Context's string resources, a long form and a short form per entry,
        // so they follow the current configuration's locale. The list keeps the order in which
        // entries are added.
        List<NRTime> times = new ArrayList<NRTime>(10);
        // Each entry reads System.currentTimeMillis on its own, so the stamps record when this
        // list was built, not when it is used.
        times.add(new NRTime(mContext.getString(R.string.five_min), mContext.getString(R.string.five_m), NRKeys.MIN_5,
                System.currentTimeMillis()));
        times.add(new NRTime(mContext.getString(R.string.thirty_min), mContext.getString(R.string.thirty_m), NRKeys.MIN_30,
                System.currentTimeMillis()));
        times.add(new NRTime(mContext.getString(R.string.sixty_min), mContext.getString(R.string.sixty_m), NRKeys.MIN_60,
                System.currentTimeMillis()));
        times.add(new NRTime(mContext.getString(R.string.three_hr), mContext.getString(R.string.three_h), NRKeys.HOUR_3,
                System.currentTimeMillis()));
        times.add(new NRTime(mContext.getString(R.string.six_hr), mContext.getString(R.string.six_h), NRKeys.HOUR_6,
                System.currentTimeMillis()));
        times.add(new NRTime(mContext.getString(R.string.twelve_hr), mContext.getString(R.string.twelve_h), NRKeys.HOUR_12, System.currentTimeMillis()));
        times.add(new NRTime(mContext.getString(R.string.twenty_four_hr), mContext.getString(R.string.twenty_four_h), NRKeys.HOUR_24, System.currentTimeMillis()));
        times.add(new NRTime(mContext.getString(R.string.three_day), mContext.getString(R.string.three_d), NRKeys.DAY_3, System.currentTimeMillis()));
        times.add(new NRTime(mContext.getString(R.string.seven_day), mContext.getString(R.string.seven_d), NRKeys.DAY_7, System.currentTimeMillis()));
        times.add(new NRTime(mContext.getString(R.string.thirty_day), mContext.getString(R.string.thirty_d), NRKeys.DAY_30, System.currentTimeMillis()));
        times.add(new NRTime(mContext.getString(R.string.ninety_day), mContext.getString(R.string.ninety_d), NRKeys.DAY_90, System.currentTimeMillis()));
        return times;
    }

    public TimeAdapter provideTimeAdapter(List<NRTime> times) {
        // The list comes from the graph's List<NRTime> binding, not from a direct call to
        // providesTimePickerList, and the adapter also keeps the module's Context.
        return new TimeAdapter(times, mContext);
    }

}
