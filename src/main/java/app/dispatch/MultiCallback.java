/*
 * Bundles many single-method callbacks into one class: each instance holds a target object and an
 * integer kind, and most callback methods cast the target to the type they expect and act on it.
 * The methods that several call sites share (continueTask, construct, execute, onComplete) switch
 * on kind to pick a branch. The rest ignore kind and treat target the same way every time. The
 * branches cover posting a gzipped JSON batch over HTTP, activating fetched remote config,
 * finishing crash report uploads, SQLite maintenance on the event store, and copying remote config
 * values into a local map. Casts are unchecked, so each kind must be paired with the matching
 * target type or the call fails with ClassCastException.
 */
package app.dispatch;

import abtclient.ExperimentRegistry;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.activity.result.ActivityResultCallback;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.FragmentResultListener;
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;
import androidx.navigation.NavController;
import androidx.navigation.NavHostController;
import androidx.navigation.fragment.FragmentKt;

import cct.TransportBackend;

import cctmodel.BatchedRequest;
import cctmodel.ResponseParser;

import collectionutil.CollectionSizes;

import com.google.android.gms.cloudmessaging.CloudMessage;
import com.google.firebase.abt.AbtException;
import com.google.firebase.encoders.EncodingException;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigException;
import com.google.gson.internal.ConstructorConstructor;
import com.google.gson.internal.ObjectConstructor;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;
import com.newrelic.agent.android.instrumentation.URLConnectionInstrumentation;
import com.newrelic.agent.android.instrumentation.androidx.navigation.NavigationController;
import com.newrelic.core.ext.UiExtensionsKt;
import com.newrelic.feature.editor.QueryEvaluator;
import com.newrelic.feature.login.webview.LoginWebViewFragment;
import com.newrelic.remoteconfig.RemoteConfigProvider;
import com.newrelic.remoteconfig.RemoteConfigRepository;

import app.crypto.MultiTypeHolder;

import configclient.RemoteConfig;

import configstore.ConfigCache;
import configstore.ConfigSnapshot;
import configstore.ConfigStorage;
import configstore.FetchedConfig;

import crashreport.ReportLogger;
import crashreport.StateSubscriber;

import encoding.DataEncoder;

import eventmodel.AppEvent;

import events.EventCatalog;
import events.EventDispatcher;

import eventstore.CleanupOperation;
import eventstore.EventStore;

import guard.GuardedWork;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.lang.reflect.Constructor;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledFuture;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import jsonencoding.JsonEncoderConfig;
import jsonencoding.JsonEncoderContext;

import kotlin.jvm.functions.Function2;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import logging.Logs;

import mapping.ContextRowMapper;

import messagingstore.MessagingStore;

import metrics.ClientMetrics;

import org.json.JSONArray;
import org.json.JSONException;
import org.liquidplayer.javascript.JSContext;
import org.liquidplayer.javascript.JSException;

import publishing.PublishTask;

import reports.PendingReport;
import reports.ReportResult;

import requests.RequestSender;

import rollouts.RolloutsMapper;

import rolloutsmodel.RolloutsSnapshot;

import scheduling.EventUploader;
import scheduling.MetricsUploader;

import sessions.SessionEvent;
import sessions.SessionEvents;

import support.FieldHolder;

import taskutil.TaskResults;

import tasks.CompletionListener;
import tasks.SuccessListener;
import tasks.SuccessStep;
import tasks.TaskContinuation;
import tasks.TaskHandle;

import textcharsets.TextCharsets;

import transformers.PayloadTransformer;

import transport.TransportTarget;

/**
 * Shared implementation of several callback interfaces; {@code kind} selects the behaviour
 * of the methods that serve more than one purpose.
 */
public final class MultiCallback implements SuccessStep, CompletionListener, TaskContinuation, SuccessListener,
        ActivityResultCallback, PayloadTransformer, InputConnectionCompat.OnCommitContentListener,
        FragmentResultListener, RequestSender, ReadOnlyProperty, ObjectConstructor,
        JSContext.IJSExceptionHandler, GuardedWork {
    /**
     * Selects the branch in the methods that switch on it; a value that matches no case falls to
     * that method's default branch.
     */
    public final int kind;

    /**
     * The object each callback acts on; its required type depends on the method called and, for
     * the switched methods, on kind.
     */
    public final Object target;

    /**
     * Stores both values as given; nothing ties kind to the target's type, so a mismatch only
     * shows up as a ClassCastException when a callback runs.
     */
    public MultiCallback(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Ignores the incoming result and returns an already-completed handle holding the target
     * config, so the next step in the chain receives that config instead.
     */
    @Override
    public TaskHandle onSuccessStep(Object result) {
        return TaskResults.completed((FetchedConfig) this.target);
    }

    /**
     * Posts one batched request and maps the outcome to a result. The holder's first slot is the
     * URL, the second an optional API key, and the third the body. Write-time connection failures
     * become 500 and other write failures 400. A redirect carries the Location URL, a 200 carries
     * the next-request delay parsed from the body, and any other code is returned with neither.
     */
    public com.google.crypto.tink.shaded.protobuf.d_2 send(MultiTypeHolder request) throws IOException {
        try {
            TransportBackend backend = (TransportBackend) this.target;
            // The tag is built here and again after the response; logging is skipped unless the
            // platform allows info level (4) for that tag.
            String requestTag = "TRuntime.".concat("CctTransportBackend");
            boolean loggable = Log.isLoggable(requestTag, 4);
            URL url = (URL) request.first;
            if (loggable) {
                LogInstrumentation.i(requestTag, String.format("Making request to: %s", url));
            }
            // The connection is opened through the instrumentation helper rather than used
            // directly; the cast assumes the URL is HTTP or HTTPS.
            HttpURLConnection connection = (HttpURLConnection) URLConnectionInstrumentation.openConnection(url.openConnection());
            // The connect timeout is fixed at 30 seconds while the read timeout comes from the
            // backend, so the two can differ.
            connection.setConnectTimeout(30000);
            connection.setReadTimeout(backend.readTimeout);
            connection.setDoOutput(true);
            // Redirects are not followed: 301, 302 and 307 go back to the caller with the Location
            // URL so it can decide whether to resend.
            connection.setInstanceFollowRedirects(false);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("User-Agent", "datatransport/3.3.0 android/");
            // The body is written through a gzip stream below, matching this header; the response
            // may also come back gzipped, which the read path checks.
            connection.setRequestProperty("Content-Encoding", "gzip");
            connection.setRequestProperty("Content-Type", "application/json");
            connection.setRequestProperty("Accept-Encoding", "gzip");
            String apiKey = (String) request.second;
            if (apiKey != null) {
                connection.setRequestProperty("X-Goog-Api-Key", apiKey);
            }
            // Resources close in reverse order, gzip stream first, which writes the gzip trailer
            // before the connection stream closes. The JSON writer must be flushed inside this
            // block or its buffered text would never reach the gzip stream.
            try (OutputStream outputStream = connection.getOutputStream();
                 OutputStream stream = new GZIPOutputStream(outputStream)) {
                DataEncoder dataEncoder = backend.dataEncoder;
                BatchedRequest body = (BatchedRequest) request.third;
                BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(stream));
                JsonEncoderConfig config = (JsonEncoderConfig) dataEncoder.config;
                // The context reuses the encoder's object, value and fallback encoders and its
                // null-handling flag, writing JSON straight into the gzip stream.
                JsonEncoderContext context = new JsonEncoderContext(writer, config.objectEncoders, config.valueEncoders,
                        config.fallbackEncoder, config.ignoreNullValues);
                context.add(body);
                context.finish();
                context.jsonWriter.flush();
            } catch (ConnectException | UnknownHostException e) {
                Logs.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                return new com.google.crypto.tink.shaded.protobuf.d_2(500, null, 0L);
            } catch (EncodingException | IOException e) {
                Logs.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                return new com.google.crypto.tink.shaded.protobuf.d_2(400, null, 0L);
            }
            // getResponseCode blocks until the status line arrives; its IOExceptions are rethrown
            // by the outer catch.
            int responseCode = connection.getResponseCode();
            Integer statusCode = responseCode;
            String statusTag = "TRuntime.".concat("CctTransportBackend");
            if (Log.isLoggable(statusTag, 4)) {
                LogInstrumentation.i(statusTag, String.format("Status Code: %d", statusCode));
            }
            // In these calls the header value comes first and the format string last.
            Logs.debug(connection.getHeaderField("Content-Type"), "CctTransportBackend", "Content-Type: %s");
            Logs.debug(connection.getHeaderField("Content-Encoding"), "CctTransportBackend",
                    "Content-Encoding: %s");
            // Example: 307 skips this block and returns the Location URL; 404 returns at once with
            // no URL and zero delay; only 200 reads the body.
            if (responseCode != 302 && responseCode != 301 && responseCode != 307) {
                if (responseCode != 200) {
                    return new com.google.crypto.tink.shaded.protobuf.d_2(responseCode, null, 0L);
                }
                // Decompresses only when the server declares gzip encoding, otherwise reads the
                // raw stream; both streams close when the block ends.
                try (InputStream inputStream = connection.getInputStream();
                     InputStream stream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                             ? new GZIPInputStream(inputStream)
                             : inputStream) {
                    // Only nextRequestMillis is kept from the parsed response; the rest of the
                    // body is discarded.
                    long nextRequestMillis = ResponseParser.parse(new BufferedReader(new InputStreamReader(stream))).nextRequestMillis;
                    return new com.google.crypto.tink.shaded.protobuf.d_2(responseCode, null, nextRequestMillis);
                }
            }
            // A redirect with no Location header gives null here, and new URL then throws, which
            // the outer catch rethrows.
            String location = connection.getHeaderField("Location");
            return new com.google.crypto.tink.shaded.protobuf.d_2(responseCode, new URL(location), 0L);
        } catch (Throwable undeclared) {
            // Rethrows unchanged through sneakyThrow, so callers see the original exception type
            // rather than a wrapper.
            throw sneakyThrow(undeclared);
        }
    }

    /**
     * Serialises a session event to JSON with the shared session encoder, logs it at debug level,
     * and returns the JSON as bytes in the default text charset. Uses neither target nor kind;
     * value must be a SessionEvent.
     */
    @Override
    public Object apply(Object value) {
        SessionEvent event = (SessionEvent) value;
        String json = SessionEvents.encoder.encode(event);
        LogInstrumentation.d("EventGDTLogger", "Session Event: ".concat(json));
        return json.getBytes(TextCharsets.DEFAULT);
    }

    /**
     * Kinds 4 and 15 return whether the task succeeded as a Boolean. Kind 16 releases a latch and
     * returns null. Any other kind ignores the task and returns the handle from the target
     * report's call.
     */
    @Override
    public Object continueTask(TaskHandle task) {
        switch (kind) {
            // Activation. On success the fetched cache is cleared: its cached task becomes a
            // completed null task and its backing file is deleted, each under that object's own
            // lock so concurrent users see either the old or the cleared state.
            case 4:
                {
                    RemoteConfig remoteConfig = (RemoteConfig) this.target;
                    boolean activated;
                    if (task.isSuccessful()) {
                        ConfigCache fetchedConfigs = remoteConfig.fetchedConfigs;
                        synchronized (fetchedConfigs) {
                            fetchedConfigs.cachedTask = TaskResults.completed(null);
                        }
                        ConfigStorage storage = fetchedConfigs.storage;
                        synchronized (storage) {
                            storage.context.deleteFile(storage.fileName);
                        }
                        // The task result is the activated snapshot; a null result is logged as an
                        // error but still reported as activated.
                        ConfigSnapshot snapshot = (ConfigSnapshot) task.getResult();
                        if (snapshot != null) {
                            JSONArray experiments = snapshot.abtExperiments;
                            ExperimentRegistry registry = remoteConfig.experimentRegistry;
                            // Experiments are pushed only when a registry exists; parse and
                            // registry errors are logged and do not stop the rollouts step below.
                            if (registry != null) {
                                try {
                                    registry.replaceAll(RemoteConfig.toExperimentMaps(experiments));
                                } catch (JSONException e) {
                                    LogInstrumentation.e("FirebaseRemoteConfig",
                                            "Could not parse ABT experiments from the JSON response.", e);
                                } catch (AbtException e) {
                                    LogInstrumentation.w("FirebaseRemoteConfig", "Could not update ABT experiments.",
                                            e);
                                }
                            }
                            RolloutsHandler rolloutsHandler = remoteConfig.rolloutsHandler;
                            try {
                                // The snapshot is mapped to rollouts state once, then one publish
                                // task per subscriber goes to the executor, so subscribers are
                                // notified asynchronously; a mapping failure skips all of them.
                                RolloutsSnapshot rollouts = ((RolloutsMapper) rolloutsHandler.stateFactory).toState(snapshot);
                                for (StateSubscriber subscriber : (Set<StateSubscriber>) rolloutsHandler.subscribers) {
                                    ((Executor) rolloutsHandler.executor).execute(new PublishTask(subscriber, rollouts, 0));
                                }
                            } catch (FirebaseRemoteConfigException e) {
                                LogInstrumentation.w("FirebaseRemoteConfig",
                                        "Exception publishing RolloutsState to subscribers. Continuing to listen for changes.",
                                        e);
                            }
                        } else {
                            LogInstrumentation.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                        }
                        activated = true;
                    } else {
                        activated = false;
                    }
                    return activated;
                }
            // Crash report upload result. On success the local report file is deleted; a failed
            // delete is only logged as a warning, and the method still returns true.
            case 15:
                {
                    boolean enqueued;
                    if (task.isSuccessful()) {
                        ReportResult report = (ReportResult) task.getResult();
                        ReportLogger logger = ReportLogger.shared;
                        logger.debug("Crashlytics report successfully enqueued to DataTransport: " + report.sessionId);
                        File reportFile = report.reportFile;
                        if (reportFile.delete()) {
                            logger.debug("Deleted report file: " + reportFile.getPath());
                        } else {
                            logger.warn("Crashlytics could not delete report file: " + reportFile.getPath(), null);
                        }
                        enqueued = true;
                    } else {
                        // On failure the report file stays on disk and the task's exception is
                        // logged.
                        LogInstrumentation.w("FirebaseCrashlytics",
                                "Crashlytics report could not be enqueued to DataTransport", task.getException());
                        enqueued = false;
                    }
                    return enqueued;
                }
            // Counts the target latch down once whatever the task's outcome, letting a waiting
            // thread continue.
            case 16:
                ((CountDownLatch) this.target).countDown();
                return null;
            default:
                // Ignores the task and chains into the pending report's call, whose result must be
                // a TaskHandle.
                return (TaskHandle) ((PendingReport) this.target).call();
        }
    }

    /**
     * Kind 12 hands the target to ConstructorConstructor as a Constructor; any other kind passes
     * it as a Class.
     */
    @Override
    public Object construct() {
        switch (kind) {
            case 12:
                return ConstructorConstructor.s((Constructor) target);
            default:
                return ConstructorConstructor.e((Class) target);
        }
    }

    /**
     * Runs one event store maintenance job chosen by kind. Kinds 19 and 21 and the default open
     * their own transaction, while kind 20 uses the store's transaction helper.
     */
    @Override
    public Object execute() {
        Object target = this.target;
        switch (kind) {
            case 19:
                {
                    EventStore store = (EventStore) target;
                    int defaultValue = ClientMetrics.DEFAULT_VALUE;
                    // The holder and map are handed to the row function along with the store; the
                    // values set here are their starting state.
                    FieldHolder builder = new FieldHolder(14);
                    builder.first = null;
                    builder.second = new ArrayList<>();
                    builder.third = null;
                    builder.fourth = "";
                    HashMap map = new HashMap<>();
                    SQLiteDatabase database = store.getDatabase();
                    // setTransactionSuccessful runs only if the query and mapping finish, and
                    // endTransaction always runs, so an exception rolls the transaction back and
                    // propagates.
                    database.beginTransaction();
                    ClientMetrics metrics;
                    try {
                        metrics = (ClientMetrics) EventStore.withCursor(SQLiteInstrumentation.rawQuery(database,
                                "SELECT log_source, reason, events_dropped_count FROM log_event_dropped", new String[0]),
                                new MultiFunction(store, map, builder, 7));
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return metrics;
                }
            // Computes the cutoff as now minus retention and runs the cleanup operation with it
            // inside a store transaction, returning its Integer result. Example: at clock time
            // 1,000,000 ms with 600,000 ms retention, the cutoff is 400,000.
            case 20:
                {
                    EventStore store = (EventStore) target;
                    long cutoff = store.clock.getTime() - store.config.retentionMillis;
                    Integer removed = (Integer) store.inTransaction(new CleanupOperation(store, cutoff));
                    return removed;
                }
            // Clears every dropped-event count and stamps the last metrics upload time with the
            // current clock in one transaction, so both changes apply together or not at all.
            case 21:
                {
                    EventStore store = (EventStore) ((MetricsUploader) target).eventStore;
                    SQLiteDatabase database = store.getDatabase();
                    database.beginTransaction();
                    try {
                        database.compileStatement("DELETE FROM log_event_dropped").execute();
                        database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms="
                                + store.clock.getTime()).execute();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    return null;
                }
            // Default: finds each transport context that still has at least one event, using the
            // join on context_id with distinct so each context appears once, and schedules an
            // upload for it.
            default:
                {
                    EventUploader uploader = (EventUploader) target;
                    SQLiteDatabase database = ((EventStore) uploader.eventStore).getDatabase();
                    database.beginTransaction();
                    List list;
                    try {
                        list = (List) EventStore.withCursor(SQLiteInstrumentation.rawQuery(database,
                                "SELECT distinct t._id, t.backend_name, t.priority, t.extras FROM transport_contexts AS t, events AS e WHERE e.context_id = t._id",
                                new String[0]), new ContextRowMapper());
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                    }
                    // Scheduling runs after the transaction has ended, so no transaction is open
                    // while it runs; with no pending events the list is empty and nothing is
                    // scheduled.
                    for (TransportTarget context : (List<TransportTarget>) list) {
                        uploader.scheduler.schedule(context, 1, false);
                    }
                    return null;
                }
        }
    }

    /**
     * Does nothing when the message is null.
     */
    @Override
    public void onSuccess(Object result) {
        CloudMessage message = (CloudMessage) result;
        MessagingStore store = FirebaseMessaging.k;
        FirebaseMessaging messaging = (FirebaseMessaging) this.target;
        if (message != null) {
            kotlin.collections.c_2.u(message.j);
            messaging.e();
        }
    }

    /**
     * Forwards the target, owner and property unchanged.
     */
    @Override
    public Object getValue(Object thisRef, KProperty property) {
        return SavedStateHandleSaverKt.b(target, thisRef, property);
    }

    /**
     * Routes JavaScript exceptions from the script context to the target evaluator's handler.
     */
    @Override
    public void handle(JSException exception) {
        QueryEvaluator.onScriptException((QueryEvaluator) target, exception);
    }

    /**
     * Any activity result, whatever its value, pops the back stack of the target login fragment's
     * nav controller. Host controllers go through the instrumentation helper instead of popping
     * directly.
     */
    @Override
    public void onActivityResult(Object result) {
        KProperty[] delegatedProperties = LoginWebViewFragment.$$delegatedProperties;
        NavController navController = FragmentKt.findNavController((LoginWebViewFragment) target);
        if (!(navController instanceof NavHostController)) {
            navController.popBackStack();
            return;
        }
        NavigationController.popBackStack((NavHostController) navController);
    }

    /**
     * Forwards the content, flags and options with the target view and returns that call's result.
     */
    @Override
    public boolean onCommitContent(InputContentInfoCompat inputContentInfoCompat, int flags, Bundle opts) {
        return InputConnectionCompat.a((View) target, inputContentInfoCompat, flags, opts);
    }

    /**
     * Forwards the request key and result with the target function.
     */
    @Override
    public void onFragmentResult(String requestKey, Bundle result) {
        androidx.fragment.app.FragmentKt.a((Function2) target, requestKey, result);
    }

    /**
     * Kinds 1 to 3 ignore the task. The default copies remote config values into the repository's
     * local map and persists the agent logging config. Any throwable is rethrown through
     * sneakyThrow.
     */
    @Override
    public void onComplete(TaskHandle task) {
        try {
            switch (kind) {
                case 1:
                    IntentHandler.handle((Intent) this.target);
                    return;
                case 2:
                    ((ResultRelay) this.target).completion.complete(null);
                    return;
                case 3:
                    ((ScheduledFuture) this.target).cancel(false);
                    return;
                default:
                    {
                        boolean successful = task.isSuccessful();
                        RemoteConfigRepository repository = (RemoteConfigRepository) this.target;
                        Map localConfig = repository.localConfig;
                        // Only a successful fetch copies values; on failure only the kill switch
                        // is reread, and a fetch-failed event is logged and tracked.
                        if (successful) {
                            boolean killSwitch = repository.remoteConfig.getBoolean("feature_dialog_kill_switch");
                            boolean appVersion = repository.remoteConfig.getBoolean("feature_dialog_app_version");
                            String featureDialogJson = repository.remoteConfig.getString("feature_dialog_config");
                            String agentLoggingJson = repository.remoteConfig.getString("agent_logging_config");
                            // These entries store the raw strings or booleans from remote config;
                            // only feature dialogs, what's new and agent logging are parsed below.
                            localConfig.put("android_app_update_config",
                                    repository.remoteConfig.getString("android_app_update_config"));
                            localConfig.put("nrai_config", repository.remoteConfig.getString("nrai_config"));
                            localConfig.put("agent_logging_config", agentLoggingJson);
                            localConfig.put("android_app_feedback_config",
                                    repository.remoteConfig.getString("android_app_feedback_config"));
                            localConfig.put("notification_use_workmanager",
                                    repository.remoteConfig.getBoolean("notification_use_workmanager"));
                            LogInstrumentation.d(UiExtensionsKt.getTAG(repository),
                                    kotlin.text.b.d("Remote config fetched: \n              |kill switch: " + killSwitch
                                    + "\n              |appversion: " + appVersion + "\n              |config: " + featureDialogJson
                                    + "\n              |agentLogging: " + agentLoggingJson + "\n              "));
                            localConfig.put("feature_dialog_kill_switch", killSwitch);
                            localConfig.put("feature_dialog_app_version", appVersion);
                            // If the parse returns null, any earlier feature_dialog_config entry
                            // stays in the local map.
                            List dialogConfigs = (List) repository.featureDialogAdapter.fromJson(featureDialogJson);
                            if (dialogConfigs != null) {
                                Iterable iterable = (Iterable) dialogConfigs;
                                // Any capacity below 16 is raised to 16. Example: a helper result
                                // of 7 gives 16, while 40 stays 40.
                                int capacity = kotlin.collections.c_2.w(CollectionSizes.sizeOrDefault(iterable, 10));
                                int initialCapacity = capacity < 16 ? 16 : capacity;
                                // Keyed by feature name, so for duplicate names the last config
                                // wins while the key keeps its first-insertion position.
                                Map byFeature = new LinkedHashMap<>(initialCapacity);
                                for (Object item : iterable) {
                                    byFeature.put(((RemoteConfigProvider.FeatureDialogConfig) item).getFeatureName(), item);
                                }
                                localConfig.put("feature_dialog_config", byFeature);
                            }
                            String whatsNewJson = repository.remoteConfig.getString("whats_new_features");
                            List whatsNew = (List) repository.whatsNewAdapter.fromJson(whatsNewJson);
                            if (whatsNew != null) {
                                localConfig.put("whats_new_features", whatsNew);
                            }
                            // The agent logging JSON is saved to preferences only if it parses to
                            // a non-null config, so an unparseable string never replaces the
                            // stored value.
                            if ((RemoteConfigProvider.AgentLoggingConfig) repository.agentLoggingAdapter.fromJson(agentLoggingJson) != null) {
                                SharedPreferences.Editor editor = repository.preferences.edit();
                                editor.putString("agent_logging_config", agentLoggingJson);
                                editor.apply();
                                editor.apply();
                            }
                            LogInstrumentation.d(UiExtensionsKt.getTAG(repository), "Local config: " + localConfig);
                        } else {
                            // Even after a failed fetch the kill switch is refreshed from remote
                            // config, and the fetch-failed event is both logged and tracked.
                            localConfig.put("feature_dialog_kill_switch",
                                    repository.remoteConfig.getBoolean("feature_dialog_kill_switch"));
                            AppEvent event = EventCatalog.configFetchFailed;
                            EventDispatcher.log(event);
                            EventDispatcher.track(event);
                        }
                        return;
                    }
            }
        } catch (Throwable undeclared) {
            // Same rethrow as in send: checked exceptions pass through with their original type.
            throw sneakyThrow(undeclared);
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the compiler needs no throws
        // clause. The return type lets callers write throw sneakyThrow(...) so flow analysis sees
        // the branch end.
        throw (T) thrown;
    }
}
