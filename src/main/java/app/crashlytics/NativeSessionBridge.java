/*
 * Forwards native crash-session queries to a delegate bridge held in delegateRef, and answers with
 * fallbacks while that reference is null: getSession returns the shared DEFAULT_SESSION, and
 * isReady and hasSession return false. Work that needs the native side is not run directly.
 * Opening a session is queued on the deferred nativeListeners component. The constructor also
 * registers a callback with that component.
 */
package app.crashlytics;

import nativesession.Companion;

import deferred.DeferredComponent;

import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import android.util.Log;

import java.util.concurrent.atomic.AtomicReference;

import callbacks.AdministrationContent;

import crashreport.SessionMetadata;

public final class NativeSessionBridge {
    public static final AccountListComposables DEFAULT_SESSION = new AccountListComposables();
    public final AtomicReference delegateRef = new AtomicReference(null);
    public final DeferredComponent nativeListeners;

    public NativeSessionBridge(DeferredComponent nativeListeners) {
        this.nativeListeners = nativeListeners;
        // Passes this bridge to the callback so that code queued for when the component is
        // available can reach it.
        nativeListeners.whenAvailable(new AdministrationContent(this, 9));
    }

    public final AccountListComposables getSession(String sessionId) {
        // Each method reads the reference once into a local, so the null check and the forwarded
        // call see the same delegate.
        NativeSessionBridge nativeSessionBridge = (NativeSessionBridge) this.delegateRef.get();
        return nativeSessionBridge == null ? DEFAULT_SESSION : nativeSessionBridge.getSession(sessionId);
    }

    public final boolean isReady() {
        NativeSessionBridge nativeSessionBridge = (NativeSessionBridge) this.delegateRef.get();
        return nativeSessionBridge != null && nativeSessionBridge.isReady();
    }

    public final boolean hasSession(String sessionId) {
        NativeSessionBridge nativeSessionBridge = (NativeSessionBridge) this.delegateRef.get();
        return nativeSessionBridge != null && nativeSessionBridge.hasSession(sessionId);
    }

    public final void deferOpenSession(String sessionId, long startedAt, SessionMetadata metadata) {
        String message = app.compose.helpers.ComposeHelpers.concatTwoStrings("Deferring native open session: ", sessionId);
        // Level 2 is Log.VERBOSE, so the message is written only when verbose logging is enabled
        // for the FirebaseCrashlytics tag.
        if (Log.isLoggable("FirebaseCrashlytics", 2)) {
            LogInstrumentation.v("FirebaseCrashlytics", message, null);
        }
        // Captures startedAt, sessionId and metadata in a Companion and queues it with
        // whenAvailable, so the open waits until the native component is present.
        this.nativeListeners.whenAvailable(new Companion(startedAt, sessionId, metadata));
    }
}
