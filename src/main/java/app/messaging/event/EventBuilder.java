/*
 * Collects the fields of one messaging client event through setters and turns them into a
 * MessageEvent with build. Fields are public and mutable, and any left unset reach MessageEvent as
 * null or zero. build can be called again after further setters, each time creating a new
 * MessageEvent from the current values.
 */
package app.messaging.event;

import com.google.firebase.messaging.reporting.MessagingClientEvent$Event;
import com.google.firebase.messaging.reporting.MessagingClientEvent$MessageType;
import com.google.firebase.messaging.reporting.MessagingClientEvent$SDKPlatform;

public final class EventBuilder {

    public String collapseKey;
    public String projectNumber;
    public String topic;
    public MessagingClientEvent$Event event;
    public String instanceId;
    public String messageId;
    public MessagingClientEvent$MessageType messageType;
    public String packageName;
    /**
     * priority, ttl and timestampMillis stay at 0 until they are set.
     */
    public int priority;
    public long timestampMillis;
    public MessagingClientEvent$SDKPlatform sdkPlatform;
    public String label;
    public int ttl;

    /**
     * Arguments follow the MessageEvent constructor order, not the field order, so a new field
     * must be placed here to match that constructor.
     */
    public final MessageEvent build() {
        return new MessageEvent(this.timestampMillis, this.messageId, this.instanceId, this.messageType, this.sdkPlatform, this.packageName, this.projectNumber, this.priority, this.ttl, this.label, this.event, this.collapseKey, this.topic);
    }

    public final void setCollapseKey(String collapseKey) {
        this.collapseKey = collapseKey;
    }

    public final void setProjectNumber(String projectNumber) {
        this.projectNumber = projectNumber;
    }

    public final void setTopic(String topic) {
        this.topic = topic;
    }

    /**
     * This method takes no argument and always sets MESSAGE_DELIVERED, so that is the only event
     * value this builder can record.
     */
    public final void markMessageDelivered() {
        this.event = MessagingClientEvent$Event.MESSAGE_DELIVERED;
    }

    public final void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    public final void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public final void setMessageType(MessagingClientEvent$MessageType messageType) {
        this.messageType = messageType;
    }

    public final void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public final void setPriority(int priority) {
        this.priority = priority;
    }

    public final void setTimestampMillis(long timestampMillis) {
        this.timestampMillis = timestampMillis;
    }

    public final void setAndroidPlatform() {
        this.sdkPlatform = MessagingClientEvent$SDKPlatform.ANDROID;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setTtl(int ttl) {
        this.ttl = ttl;
    }
}
