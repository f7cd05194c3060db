/*
 * Serializes a log event into six named fields in a fixed order: timestamp as a long, then type,
 * app, device, log and rollouts. The first argument is cast to LogEventData and the second to
 * ValueEncoder.
 */
package app.lifecycle2;

import java.io.IOException;

import data.encoding.FieldDescriptor;
import data.encoding.ObjectEncoder;
import data.encoding.ValueEncoder;

public final class EventEncoder implements ObjectEncoder {
    public static final EventEncoder INSTANCE = new EventEncoder();

    public static final FieldDescriptor TIMESTAMP = FieldDescriptor.of("timestamp");

    public static final FieldDescriptor TYPE = FieldDescriptor.of("type");

    public static final FieldDescriptor APP = FieldDescriptor.of("app");

    public static final FieldDescriptor DEVICE = FieldDescriptor.of("device");

    public static final FieldDescriptor LOG = FieldDescriptor.of("log");

    public static final FieldDescriptor ROLLOUTS = FieldDescriptor.of("rollouts");

    @Override
    public void encode(
            Object o,
            Object o2)
            throws IOException {
        LogEvent logEvent = (LogEvent) o;
        ValueEncoder conversionData = (ValueEncoder) o2;

        String conversionData1 = ((LogEventData) logEvent).type;
        // Only timestamp uses the long-specific call; the other five values go through the generic
        // encode, in the same order the descriptors are declared.
        conversionData.encodeLong(TIMESTAMP, ((LogEventData) logEvent).timestamp);
        conversionData.encode(TYPE, conversionData1);
        conversionData.encode(APP, ((LogEventData) logEvent).app);
        conversionData.encode(DEVICE, ((LogEventData) logEvent).device);
        conversionData.encode(LOG, ((LogEventData) logEvent).log);
        conversionData.encode(ROLLOUTS, ((LogEventData) logEvent).rollouts);
    }
}
