// Stand-in for com.google.firebase.messaging.FirebaseMessaging (Firebase Cloud Messaging): no server; the registration
// token is made on this device once and kept until deleted; topic subscriptions are recorded in memory.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.UUID;

public class FirebaseMessaging {
    private static FirebaseMessaging instance;

    private String token;
    private boolean autoInitEnabled = true;
    private final Set<String> topics = new LinkedHashSet<>();

    private FirebaseMessaging() {}

    public static synchronized FirebaseMessaging getInstance() {
        if (instance == null) instance = new FirebaseMessaging();
        return instance;
    }

    public synchronized Task<String> getToken() {
        if (token == null) token = "local-" + UUID.randomUUID().toString().replace("-", "");
        return Tasks.forResult(token);
    }

    public synchronized Task<Void> deleteToken() {
        token = null;
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> subscribeToTopic(String topic) {
        // The topic is kept exactly as given; the library strips a leading /topics/ and rejects
        // names with characters it does not allow.
        topics.add(topic);
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> unsubscribeFromTopic(String topic) {
        topics.remove(topic);
        return Tasks.forResult(null);
    }

    public synchronized Set<String> getTopics() { return new LinkedHashSet<>(topics); }

    public synchronized boolean isAutoInitEnabled() { return autoInitEnabled; }

    public synchronized void setAutoInitEnabled(boolean enabled) { autoInitEnabled = enabled; }
}
